/*
 * Abstract data-binding base for a screen with a toolbar, bottom navigation and three image views.
 * A subclass passes in the inflated views and implements setViewModel to push a BasedViewModel
 * into them.
 */
package app.ui.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixnenix.specializedenglishgrammar.ui.based.BasedViewModel;

public abstract class BasedBinding extends ViewDataBinding {
    public final ImageView ivFirst;

    public final ImageView ivSecond;

    public final ImageView ivThird;

    public BasedViewModel viewModel;

    /**
     * Of the views passed in, only the three image views are kept as fields; the container,
     * toolbar, navigation bar, relative layout and text view are accepted but not stored.
     */
    public BasedBinding(Object bindingComponent, View root, int localFieldCount,
                        FragmentContainerView fragmentContainerView, Toolbar toolbar,
                        BottomNavigationView bottomNavigationView, ImageView ivFirst, ImageView ivSecond,
                        RelativeLayout relativeLayout, ImageView ivThird, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
    }

    public abstract void setViewModel(BasedViewModel viewModel);
}
