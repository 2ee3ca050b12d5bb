package app.ui.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ixnenix.specializedenglishgrammar.R;
import com.ixnenix.specializedenglishgrammar.ui.home.HomeViewModelNew;

import app.fragment.home.inject.HomeViewData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

/**
 * Keeps the bookmarked-lesson card in step with the view model. Bits in dirtyFlags: 1 means
 * homeState changed, 2 means a new view model was set, and 4 is set by the constructor and
 * invalidateAll().
 */
public class LastLearnedBinding extends HomeBookmarkedLessonBinding {

    // region properties

    public static final SparseIntArray SPARSE_VIEW_IDS;
    public long dirtyFlags;

    //root layout
    public final RelativeLayout mcvLastLearnedContent;

    // endregion

    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        // The values are slots in the array built by the constructor: slot 4 is the thumbnail, 5
        // the label and 6 the card.
        SPARSE_VIEW_IDS.put(R.id.img_lastlearnedonHome, 4); // thumbnail
        SPARSE_VIEW_IDS.put(R.id.tv_last_learned, 5); // last learned label
        SPARSE_VIEW_IDS.put(R.id.cv_lastlearned_content, 6); // content card
    }

    public LastLearnedBinding(androidx.databinding.DataBindingComponent bindingComp, View v) {
        // The array has 7 slots; the private constructor reads slots 0 to 6, so the size and
        // SPARSE_VIEW_IDS must change together.
        this(bindingComp, v, ViewDataBinding.mapBindings(bindingComp, v, 7, null, SPARSE_VIEW_IDS));
    }

    // the views are mapped once and handed in here
    private LastLearnedBinding(androidx.databinding.DataBindingComponent bindingComp, View v, Object[] bindings) {
        super(bindingComp,
                v,
                1,
                (CardView) bindings[6],
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        this.dirtyFlags = -1;

        this.ivBookmark.setTag(null);
        this.mcvLastLearnedContent = (RelativeLayout) bindings[0];
        this.mcvLastLearnedContent.setTag(null);
        this.tvLessonTitle.setTag(null); // lesson title
        this.tvLessonSubtitle.setTag(null); // lesson subtitle
        v.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 4 is set here, which is enough for the first executeBindings() pass to fill every view,
            // since its mask is 7.
            this.dirtyFlags = 4L;
        }

        requestRebind();
    }

    // region override methods

    @Override
    public void executeBindings() {

        long flags;
        // Flags are read and cleared under one lock, so a change that arrives mid-update sets a
        // bit again and is not lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        HomeViewModelNew viewModel = this.viewModel;
        long maskedFlags = 7L & flags;
        String lessonTitleString = null;
        String featuredVideoIdentifier = null;
        String videoDescriptionString = null;

        // check if page needs an update
        if (maskedFlags != 0) {

            LiveData<HomeViewData> liveData = null;
            if (viewModel != null) {
                liveData = viewModel.homeState;
            }
            // Slot 0 matches the case that onFieldChange sends to onChangeViewModelHomeState.
            updateLiveDataRegistration(0, liveData);

            HomeViewData data = null;
            if (liveData != null) {
                data = liveData.getValue();
            }

            // With no data, all three strings stay null and both text views get null below.
            if (data != null) {
                featuredVideoIdentifier = data.bookmarkVideo;
                videoDescriptionString = data.bookmarkDescription;
                lessonTitleString = data.bookmarkTitle;
            }
        }

        if (maskedFlags != 0) {

            // load thumbnail
            ImageView imgLastLearned = this.ivBookmark;

            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imgLastLearned, "imageView");

            // With no video identifier the image view keeps whatever it showed before.
            if (featuredVideoIdentifier != null) {
                FitCenter bitmapTransform = new FitCenter();
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                // Both options use the unavailable-thumbnail drawable. Keep them in step with
                // AppUtils.loadThumbnail.
                options.error(R.drawable.video_lesson_unavailable_thumbnail);
                options.placeholder(R.drawable.video_lesson_unavailable_thumbnail);

                options.optionalTransform(bitmapTransform);

                Glide.with((imgLastLearned).getContext()).
                        load(imgLastLearned.getContext().getString(R.string.str_thumbnail_url, featuredVideoIdentifier))
                        .apply(options)
                        .into(imgLastLearned);
            }

            // set video description
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvLessonSubtitle, videoDescriptionString);

            // set lesson title
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvLessonTitle, lessonTitleString);
        }
    }

    @Override
    public boolean hasPendingBindings() {

        // True while any bit is still pending, including bits set after the last
        // executeBindings().
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them, so a pending 1 or 2 is dropped. Bit 4
            // alone still triggers the full update.
            this.dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int observableFieldId, Object _object, int fieldId) {

        // Only field 0 is handled; any other id reports no change.
        switch (observableFieldId) {
            case 0: {
                return onChangeViewModelHomeState((androidx.lifecycle.LiveData) _object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setViewModel(HomeViewModelNew viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is added to any pending bits rather than replacing them.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        setViewModel((HomeViewModelNew) variable);
        return true;
    }

    // endregion

    // region private methods

    private boolean onChangeViewModelHomeState(androidx.lifecycle.LiveData liveData, int position) {
        // Only field id 0 marks the binding dirty. Other ids are ignored.
        if (position != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    // endregion
}
