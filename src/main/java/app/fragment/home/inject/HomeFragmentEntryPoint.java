package app.fragment.home.inject;

import com.ixnenix.specializedenglishgrammar.ui.home.HomeFragments;

/**
 * HomeFragmentBase casts generatedComponent() to this, passing itself as HomeFragments.
 */
public interface HomeFragmentEntryPoint {
    void inject(HomeFragments fragment);
}
