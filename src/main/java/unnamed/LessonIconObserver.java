/*
 * Observer that swaps an icon on MainLessonActivity according to a Boolean value. Kind 0 shows the
 * red or outlined favorite icon on img_fav_topic. Kind 1 shows the clicked or unclicked bookmark
 * icon on img_lastlearned. The ImageView is fetched through findCachedView on every change.
 */
package unnamed;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.ixnenix.specializedenglishgrammar.R;
import com.ixnenix.specializedenglishgrammar.ui.Learning.MainLessonActivity;

public final class LessonIconObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                Boolean favorite = (Boolean) value;
                // Unboxing a null value throws NullPointerException, so the observed data must
                // only hold true or false.
                if (favorite) {
                    ((ImageView) ((MainLessonActivity) target).findCachedView(R.id.img_fav_topic)).setImageResource(R.drawable.ic_favorite_red);
                } else {
                    ((ImageView) ((MainLessonActivity) target).findCachedView(R.id.img_fav_topic)).setImageResource(R.drawable.ic_favoriteless);
                }
                break;
            case 1:
                Boolean bookmarked = (Boolean) value;
                if (bookmarked) {
                    ((ImageView) ((MainLessonActivity) target).findCachedView(R.id.img_lastlearned)).setImageResource(R.drawable.clicked_bookmarked_red);
                } else {
                    ((ImageView) ((MainLessonActivity) target).findCachedView(R.id.img_lastlearned)).setImageResource(R.drawable.unclicked_bookmark);
                }
                break;
            default:
                // Any kind other than 0 or 1 throws NullPointerException on the first change.
                throw null;
        }
    }

    public LessonIconObserver(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
