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

/**
 * Base for the home layout. The constructor receives every view of the layout in a fixed order but
 * keeps only those exposed as fields; the app bar, collapsing toolbar and several layouts and
 * texts are dropped.
 */
public abstract class HomeBinding extends ViewDataBinding {

    /**
     * Always 0; it is assigned once in the static block and never changed.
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

    public HomeViewModelNew viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views map by position, not by name. cardView2 becomes cv, relativeLayout6
     * cvRvExerciseToRevise, textView7 tvHomeCollapse, textView10 tvPrompt, textView11 tvTitle and
     * textView12 tvLearnNow. Reordering the subclass's arguments silently swaps which view each
     * field holds.
     */
    public HomeBinding(Object obj, View view, int i, CardView cardView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, CardView cardView2, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RatingBar ratingBar, ImageView imageView, ImageView imageView2, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, RelativeLayout relativeLayout7, RecyclerView recyclerView, RecyclerView recyclerView2, NestedScrollView nestedScrollView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, RelativeLayout relativeLayout8) {
        super(obj, view, i);
        this.cardBackgroundInfo = cardView;
        this.containerAppBar = relativeLayout;
        this.containerFavouriteLess = relativeLayout2;
        this.containerGoPremium = relativeLayout3;
        this.containerInfo = relativeLayout4;
        this.cv = cardView2;
        this.cvRvExerciseToRevise = relativeLayout6;
        this.ratingTest = ratingBar;
        this.ratingTestInfo = imageView;
        this.ratingTestInfoPremium = imageView2;
        this.rvExtorevise = recyclerView;
        this.rvFavlesshome = recyclerView2;
        this.scrollContent = nestedScrollView;
        this.tvAverageTestTitleInfo = textView;
        this.tvAverageTestTitleInfoPremium = textView2;
        this.tvHomeCollapse = textView7;
        this.tvPrompt = textView10;
        this.tvTitle = textView11;
        this.tvLearnNow = textView12;
    }

    public abstract void setViewModel(HomeViewModelNew homeViewModelNew);

    /** Inflates fragment_home; the data-binding mapper builds its HomeFragmentBinding. */
    public static HomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.ixnenix.specializedenglishgrammar.R.layout.fragment_home, parent, attachToParent);
    }

    public RecyclerView getRvExtoreviseHome() {
        return rvExtorevise;
    }

    public RecyclerView getRvFavLessonHome() {
        return rvFavlesshome;
    }
}
