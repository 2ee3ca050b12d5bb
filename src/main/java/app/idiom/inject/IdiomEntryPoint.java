package app.idiom.inject;

import com.ixnenix.specializedenglishgrammar.ui.idioms.Idiom;

/**
 * IdiomInjectListener casts generatedComponent() to this, passing the activity as Idiom.
 */
public interface IdiomEntryPoint {
    void inject(Idiom activity);
}
