package app.favorite.idiom;

/**
 * ExerciseFragmentBase casts generatedComponent() to this and passes itself as
 * FavoriteIdiomFragment.
 */
public interface FragmentEntryPoint {
    void inject(FavoriteIdiomFragment fragment);
}
