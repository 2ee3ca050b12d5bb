package androidx.databinding;

/**
 * What the data-binding compiler generates for each app: the component that would hand out
 * instance binding adapters. This app's adapters are static, so it has no members.
 */
public interface DataBindingComponent {
}
