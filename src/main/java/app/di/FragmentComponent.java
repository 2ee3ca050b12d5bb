/*
 * Adds Hilt's activity-retained component builder entry point to AppComponent's App injection for
 * a generated component.
 */
package app.di;

public abstract class FragmentComponent implements
        AppComponent,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
