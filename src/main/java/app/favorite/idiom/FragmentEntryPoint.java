package app.favorite.idiom;

/**
 * ExerciseFragmentBase casts a() to this and passes itself as FavoriteIdiomFragment.
 */
public interface FragmentEntryPoint {
    void inject(FavoriteIdiomFragment fragment);
}
