package app.favorite.lesson;

/**
 * BaseFragmentInjectable casts generatedComponent() to this, passing itself as
 * FavoriteLessonFragment.
 */
public interface BaseFragmentEntryPoint {
    void inject(FavoriteLessonFragment fragment);
}
