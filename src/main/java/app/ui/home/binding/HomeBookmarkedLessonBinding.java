/*
 * Abstract binding for the bookmarked-lesson layout, keeping the bookmark and remove icons and the
 * lesson title and subtitle text views. A subclass implements setViewModel, which
 * HomeFragmentBinding calls to pass its HomeViewModelNew down to this included layout.
 */
package app.ui.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixnenix.specializedenglishgrammar.ui.home.HomeViewModelNew;

public abstract class HomeBookmarkedLessonBinding extends ViewDataBinding {
    public final ImageView ivBookmark;

    public final ImageView ivRemove;

    public final TextView tvLessonSubtitle;

    public final TextView tvLessonTitle;

    public HomeViewModelNew viewModel;

    /**
     * The card view and the first text view are accepted but not kept.
     */
    public HomeBookmarkedLessonBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, ImageView ivBookmark, ImageView ivRemove, TextView textView, TextView tvLessonTitle, TextView tvLessonSubtitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivBookmark = ivBookmark;
        this.ivRemove = ivRemove;
        this.tvLessonTitle = tvLessonTitle;
        this.tvLessonSubtitle = tvLessonSubtitle;
    }

    public abstract void setViewModel(HomeViewModelNew homeViewModelNew);

}
