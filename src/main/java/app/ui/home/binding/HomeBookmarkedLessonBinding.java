package app.ui.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixnenix.specializedenglishgrammar.ui.home.HomeViewModelNew;

/**
 * Base for the included bookmarked-lesson layout. It keeps two icons and two texts, and drops the
 * CardView and the first TextView it is handed.
 */
public abstract class HomeBookmarkedLessonBinding extends ViewDataBinding {
    public final ImageView ivBookmark;

    public final ImageView ivRemove;

    public final TextView tvLessonSubtitle;

    public final TextView tvLessonTitle;

    public HomeViewModelNew viewModel;

    /**
     * Views map by position: textView2 becomes tvLessonTitle and textView3 tvLessonSubtitle.
     */
    public HomeBookmarkedLessonBinding(Object obj, View view, int i, CardView cardView, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.ivBookmark = imageView;
        this.ivRemove = imageView2;
        this.tvLessonTitle = textView2;
        this.tvLessonSubtitle = textView3;
    }

    public abstract void setViewModel(HomeViewModelNew homeViewModelNew);

}
