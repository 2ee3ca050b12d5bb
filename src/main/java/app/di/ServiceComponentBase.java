/*
 * Marks a generated activity-retained component that also exposes Hilt's activity component
 * builder and retained lifecycle entry points.
 */
package app.di;

public abstract class ServiceComponentBase implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
