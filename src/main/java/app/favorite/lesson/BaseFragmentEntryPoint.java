package app.favorite.lesson;

/**
 * BaseFragmentInjectable casts a() to this, passing itself as FavoriteLessonFragment.
 */
public interface BaseFragmentEntryPoint {
    void inject(FavoriteLessonFragment fragment);
}
