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

/**
 * Base for the layout with a fragment container, toolbar, bottom navigation and three image views.
 * Only the three images are kept as fields; the other views it receives are dropped.
 */
public abstract class BasedBinding extends ViewDataBinding {
    public final ImageView ivFirst;

    public final ImageView ivSecond;

    public final ImageView ivThird;

    public BasedViewModel viewModel;

    /**
     * Views map by position, not by parameter name: imageView becomes ivFirst, imageView2 ivSecond
     * and imageView3 ivThird, even though relativeLayout sits between them.
     */
    public BasedBinding(Object obj, View view, int i, FragmentContainerView fragmentContainerView, Toolbar toolbar,
                        BottomNavigationView bottomNavigationView, ImageView imageView, ImageView imageView2,
                        RelativeLayout relativeLayout, ImageView imageView3, TextView textView) {
        super(obj, view, i);
        this.ivFirst = imageView;
        this.ivSecond = imageView2;
        this.ivThird = imageView3;
    }

    public abstract void setViewModel(BasedViewModel based_viewmodel);
}
