/*
 * Combines Hilt's view-model factories entry point with the view-model component marker for a
 * generated component.
 */
package app.di;

public abstract class DialogComponent implements
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.components.ViewModelComponent {
}
