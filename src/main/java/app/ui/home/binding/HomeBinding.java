/*
 * Abstract data-binding base for the home screen, holding nineteen of the inflated views as public
 * fields along with a HomeViewModelNew. A concrete subclass supplies the views in constructor
 * order and implements setViewModel. inflate goes through DataBindingUtil, and two getters return
 * the two recycler views.
 */
package app.ui.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixnenix.specializedenglishgrammar.ui.home.HomeViewModelNew;

public abstract class HomeBinding extends ViewDataBinding {

    /**
     * Assigned 0 in the static initializer, not at its declaration.
     */
    public static final int DEFAULT_VALUE;

    public final CardView cardBackgroundInfo;

    public final RelativeLayout containerAppBar;

    public final RelativeLayout containerFavouriteLess;

    public final RelativeLayout containerGoPremium;

    public final RelativeLayout containerInfo;

    public final CardView cv;

    public final RelativeLayout cvRvExerciseToRevise;

    public final RatingBar ratingTest;

    public final ImageView ratingTestInfo;

    public final ImageView ratingTestInfoPremium;

    public final RecyclerView rvExtorevise;

    public final RecyclerView rvFavlesshome;

    public final NestedScrollView scrollContent;

    public final TextView tvAverageTestTitleInfo;

    public final TextView tvAverageTestTitleInfoPremium;

    public final TextView tvHomeCollapse;

    public final TextView tvPrompt;

    public final TextView tvTitle;

    public final TextView tvLearnNow;

    /**
     * Not assigned in this class; the subclass stores the value passed to setViewModel here.
     */
    public HomeViewModelNew viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views map by position. Reordering the subclass's arguments silently swaps which view each
     * field holds.
     */
    public HomeBinding(Object bindingComponent, View root, int localFieldCount, CardView cardBackgroundInfo, RelativeLayout containerAppBar, RelativeLayout containerFavouriteLess, RelativeLayout containerGoPremium, RelativeLayout containerInfo, CardView cv, RelativeLayout relativeLayout5, RelativeLayout cvRvExerciseToRevise, RatingBar ratingTest, ImageView ratingTestInfo, ImageView ratingTestInfoPremium, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, RelativeLayout relativeLayout7, RecyclerView rvExtorevise, RecyclerView rvFavlesshome, NestedScrollView scrollContent, TextView tvAverageTestTitleInfo, TextView tvAverageTestTitleInfoPremium, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView tvHomeCollapse, TextView textView8, TextView textView9, TextView tvPrompt, TextView tvTitle, TextView tvLearnNow, RelativeLayout relativeLayout8) {
        // Only nineteen parameters are stored. The app bar, collapsing toolbar, relativeLayout5,
        // relativeLayout7, relativeLayout8 and the numbered text views are dropped after the super
        // call.
        super(bindingComponent, root, localFieldCount);
        this.cardBackgroundInfo = cardBackgroundInfo;
        this.containerAppBar = containerAppBar;
        this.containerFavouriteLess = containerFavouriteLess;
        this.containerGoPremium = containerGoPremium;
        this.containerInfo = containerInfo;
        this.cv = cv;
        this.cvRvExerciseToRevise = cvRvExerciseToRevise;
        this.ratingTest = ratingTest;
        this.ratingTestInfo = ratingTestInfo;
        this.ratingTestInfoPremium = ratingTestInfoPremium;
        this.rvExtorevise = rvExtorevise;
        this.rvFavlesshome = rvFavlesshome;
        this.scrollContent = scrollContent;
        this.tvAverageTestTitleInfo = tvAverageTestTitleInfo;
        this.tvAverageTestTitleInfoPremium = tvAverageTestTitleInfoPremium;
        this.tvHomeCollapse = tvHomeCollapse;
        this.tvPrompt = tvPrompt;
        this.tvTitle = tvTitle;
        this.tvLearnNow = tvLearnNow;
    }

    public abstract void setViewModel(HomeViewModelNew homeViewModelNew);

    /** Inflates fragment_home; the data-binding mapper builds its HomeFragmentBinding. */
    public static HomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the root is returned unattached and parent only supplies
        // layout parameters. The result is cast to HomeBinding.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.ixnenix.specializedenglishgrammar.R.layout.fragment_home, parent, attachToParent);
    }

    /**
     * Both getters return the same instances as the public rvExtorevise and rvFavlesshome fields.
     */
    public RecyclerView getRvExtoreviseHome() {
        return rvExtorevise;
    }

    public RecyclerView getRvFavLessonHome() {
        return rvFavlesshome;
    }
}
