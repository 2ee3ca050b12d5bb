/*
 * Binds HomeViewModelNew to the home screen layout, which includes the bookmarked-lesson layout as
 * a nested binding. Six LiveData fields of the view model are observed in slots 0 to 5. When one
 * changes, onFieldChange sets its dirty bit, and the next executeBindings pass reloads only the
 * values whose masks match, updating visibility, the rating, texts and the nested binding. Six
 * click listeners route through onItemClick, which posts Event values to the view model.
 * dirtyFlags is read and cleared only under the instance lock, and setLifecycleOwner and
 * invalidateAll are also forwarded to layoutBookmarked.
 */
package app.ui.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixnenix.specializedenglishgrammar.R;
import com.ixnenix.specializedenglishgrammar.ui.home.HomeViewModelNew;

import app.auth.Event;
import app.database.dao.BookmarkDao;
import app.fragment.home.inject.HomeScoreData;
import app.fragment.home.inject.HomeViewData;
import app.lesson.model.FavLessonData;
import app.lesson.model.HomeModel;
import app.ui.click.OnItemClickListener;

import kotlin.Unit;

public class HomeFragmentBinding extends HomeBinding implements OnItemClickListener.Listener {
    /**
     * Declares that the view in slot 4 holds one included layout, layout_bookmarked_lesson, whose
     * binding is stored in slot 16.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views found by id fill slots 17 to 31. Slots 0 to 15 are located through their binding tags,
     * and slot 16 holds the include.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final View.OnClickListener premiumClickListener;
    public final View.OnClickListener learnNowClickListener;
    public final View.OnClickListener seeMoreExClickListener;
    public final View.OnClickListener lessonClickListener;
    public final View.OnClickListener idiomClickListener;
    public final View.OnClickListener seeMoreFavClickListener;
    /**
     * Nested binding for the include in slot 16. It receives the view model and runs its own
     * pending bindings at the end of this binding's executeBindings.
     */
    public final HomeBookmarkedLessonBinding layoutBookmarked;
    /**
     * Root CoordinatorLayout taken from slot 0.
     */
    public final CoordinatorLayout mboundView0;
    // Dirty-flag bits 1..32 track the observed LiveData fields, 64 the view model, 128 the one-time listener setup.
    public long dirtyFlags;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(32);
        INCLUDES.layouts[4] = new String[]{"layout_bookmarked_lesson"};
        INCLUDES.indexes[4] = new int[]{16};
        INCLUDES.layoutIds[4] = new int[]{R.layout.layout_bookmarked_lesson};
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.img_empty_home, 17);
        sparseIntArray.put(R.id.tv_empty_home, 18);
        sparseIntArray.put(R.id.rv_fav_lesson_home, 19);
        sparseIntArray.put(R.id.tv_fav_lesson_title_home, 20);
        sparseIntArray.put(R.id.cv_rv_exercise_to_revise, 21);
        sparseIntArray.put(R.id.rv_extorevise_home, 22);
        sparseIntArray.put(R.id.tv_extorevise_title_home, 23);
        sparseIntArray.put(R.id.rl_idiom_content, 24);
        sparseIntArray.put(R.id.img_idiom, 25);
        sparseIntArray.put(R.id.tv_idiom_mp, 26);
        sparseIntArray.put(R.id.tv_idiomtitledesc, 27);
        sparseIntArray.put(R.id.newhomeappbar, 28);
        sparseIntArray.put(R.id.newhomecollapsingtoolbar, 29);
        sparseIntArray.put(R.id.view_appbar, 30);
        sparseIntArray.put(R.id.tv_go_premium, 31);
    }

    public HomeFragmentBinding(DataBindingComponent bindingComponent, View view) {
        // The 32 slots are 0 to 15 for tagged views, 16 for the include and 17 to 31 for id-mapped
        // views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 32, INCLUDES, VIEWS_WITH_IDS));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // For example, slot 1 becomes cvRvExerciseToRevise while slot 21 is passed as the unstored
        // relativeLayout5. The local field count of 6 matches the six LiveData slots handled in
        // onFieldChange.
        super(bindingComponent, view, 6, (CardView) bindings[15], (RelativeLayout) bindings[7], (RelativeLayout) bindings[5], (RelativeLayout) bindings[9], (RelativeLayout) bindings[4], (CardView) bindings[2], (RelativeLayout) bindings[21], (RelativeLayout) bindings[1], (RatingBar) bindings[10], (ImageView) bindings[17], (ImageView) bindings[25], (AppBarLayout) bindings[28], (CollapsingToolbarLayout) bindings[29], (RelativeLayout) bindings[24], (RecyclerView) bindings[22], (RecyclerView) bindings[19], (NestedScrollView) bindings[3], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[18], (TextView) bindings[23], (TextView) bindings[20], (TextView) bindings[31], (TextView) bindings[14], (TextView) bindings[26], (TextView) bindings[27], (TextView) bindings[13], (TextView) bindings[8], (TextView) bindings[6], (RelativeLayout) bindings[30]);
        this.dirtyFlags = -1;
        // Once mapped, each of these views is held in a field, and its binding tag is cleared.
        this.cardBackgroundInfo.setTag((Object) null);
        this.containerAppBar.setTag((Object) null);
        this.containerFavouriteLess.setTag((Object) null);
        this.containerGoPremium.setTag((Object) null);
        this.containerInfo.setTag((Object) null);
        this.cv.setTag((Object) null);
        this.cvRvExerciseToRevise.setTag((Object) null);
        this.ratingTest.setTag((Object) null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.mboundView0 = coordinatorLayout;
        coordinatorLayout.setTag((Object) null);
        HomeBookmarkedLessonBinding homeBookmarkedLessonBinding = (HomeBookmarkedLessonBinding) bindings[16];
        this.layoutBookmarked = homeBookmarkedLessonBinding;
        // The include is contained only when slot 16 held a binding.
        if (homeBookmarkedLessonBinding != null) {
            setContainedBinding(homeBookmarkedLessonBinding);
        }
        this.scrollContent.setTag((Object) null);
        this.tvAverageTestTitleInfo.setTag((Object) null);
        this.tvAverageTestTitleInfoPremium.setTag((Object) null);
        this.tvHomeCollapse.setTag((Object) null);
        this.tvPrompt.setTag((Object) null);
        this.tvTitle.setTag((Object) null);
        this.tvLearnNow.setTag((Object) null);
        // Tagging the root with R.id.dataBinding lets the library look this binding up from the
        // view.
        view.setTag(R.id.dataBinding, this);
        // Source ids map as follows: 1 seeMoreFav on cv, 2 lesson on containerInfo, 3 learnNow on
        // tvLearnNow, 4 premium on tvTitle, 5 idiom on containerGoPremium, and 6 seeMoreEx on
        // cardBackgroundInfo. They are attached in executeBindings when bit 128 is set.
        this.premiumClickListener = new OnItemClickListener(this, 4);
        this.learnNowClickListener = new OnItemClickListener(this, 3);
        this.seeMoreExClickListener = new OnItemClickListener(this, 6);
        this.lessonClickListener = new OnItemClickListener(this, 2);
        this.idiomClickListener = new OnItemClickListener(this, 5);
        this.seeMoreFavClickListener = new OnItemClickListener(this, 1);
        // invalidateAll() replaces the -1 set above with the setup bit 128 alone and resets the include in the
        // same step.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean hasViewModel = true;
        switch (sourceId) {
            case 1:
                HomeViewModelNew homeViewModelNew = this.viewModel;
                if (homeViewModelNew == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    homeViewModelNew.seeMoreFavLive.setValue(new Event<>(Unit.INSTANCE));
                    return;
                }
                return;
            case 2:
                HomeViewModelNew homeViewModelNew2 = this.viewModel;
                if (homeViewModelNew2 != null) {
                    // A lesson click needs the current homeData value and its bookmarked lesson,
                    // and if either is null nothing is posted. Otherwise the lesson's unique id is
                    // sent, so an id of 12 posts an Event holding 12.
                    HomeModel homeModel = homeViewModelNew2.homeData.getValue();
                    if (homeModel != null) {
                        FavLessonData favLessonData = homeModel.getBookmarkLessonData();
                        if (favLessonData != null) {
                            homeViewModelNew2.lessonClickLive.setValue(new Event<>(Integer.valueOf(favLessonData.getUniqueId())));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                HomeViewModelNew homeViewModelNew3 = this.viewModel;
                if (homeViewModelNew3 == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    homeViewModelNew3.learnNowLive.setValue(new Event<>(Unit.INSTANCE));
                    return;
                }
                return;
            case 4:
                HomeViewModelNew homeViewModelNew4 = this.viewModel;
                if (homeViewModelNew4 != null) {
                    // Forwards the current bookmarkClickReadOnly value, so true posts Event(true)
                    // and false posts Event(false). If no value has been set, nothing is posted.
                    Boolean bookmarkClick = homeViewModelNew4.bookmarkClickReadOnly.getValue();
                    if (bookmarkClick != null) {
                        homeViewModelNew4.premiumCheckLive.setValue(new Event<>(bookmarkClick));
                        return;
                    }
                    return;
                }
                return;
            case 5:
                HomeViewModelNew homeViewModelNew5 = this.viewModel;
                if (homeViewModelNew5 == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    homeViewModelNew5.idiomLive.setValue(new Event<>(Unit.INSTANCE));
                    return;
                }
                return;
            case 6:
                HomeViewModelNew homeViewModelNew6 = this.viewModel;
                if (homeViewModelNew6 == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    homeViewModelNew6.seeMoreExLive.setValue(new Event<>(Unit.INSTANCE));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        // Copying and clearing the flags under the lock means a change that lands mid-pass sets
        // new bits and triggers another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass uses the same view model even if setViewModel runs during
        // it.
        HomeViewModelNew homeViewModelNew = this.viewModel;
        Integer averageScore = null;
        String averageScoreTitle;
        String avgScoreText;
        Boolean bookmarkClick;
        boolean exToReviseEmpty;
        boolean bookmarkedLessonEmpty;
        boolean contentIsEmpty;
        boolean contentVisible;
        int averageScoreRes;
        boolean starLayoutAvoid;
        float starRates;
        boolean favLessonEmpty;
        String proficiencyLevel;
        // 255 is the union of every bit. When none is set, all derived values keep the defaults in
        // the final else branch.
        if ((255 & flags) != 0) {
            // Each mask is a slot's own bit plus 64 (view model) and 128 (setup). For example, 193
            // = 1 + 64 + 128 for averageScoreTitleReadOnly; likewise 194 is averageScoreState, 196
            // bookmarkClickReadOnly, 200 proficiencyLevelText, 208 homeState and 224 greeting.
            if ((flags & 193) != 0) {
                LiveData liveData;
                if (homeViewModelNew != null) {
                    liveData = homeViewModelNew.averageScoreTitleReadOnly;
                } else
                    liveData = null;
                // Registration moves the slot to the current view model's LiveData, or clears it
                // when the view model is null. After that, a replaced view model's LiveData no
                // longer sets bits here.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    averageScoreTitle = (String) liveData.getValue();
                } else
                    averageScoreTitle = null;
            } else
                averageScoreTitle = null;
            if ((flags & 194) != 0) {
                LiveData<HomeScoreData> liveData2;
                if (homeViewModelNew != null) {
                    liveData2 = homeViewModelNew.averageScoreState;
                } else
                    liveData2 = null;
                updateLiveDataRegistration(1, liveData2);
                HomeScoreData homeScoreData = liveData2 != null ? liveData2.getValue() : null;
                // A null HomeScoreData leaves the rating at 0.0, the score text null and
                // starLayoutAvoid false.
                if (homeScoreData != null) {
                    starRates = homeScoreData.starRates;
                    starLayoutAvoid = homeScoreData.isStarLayoutAvoid;
                    avgScoreText = homeScoreData.avgScoreText;
                } else {
                    avgScoreText = null;
                    starLayoutAvoid = false;
                    starRates = 0.0f;
                }
            } else {
                avgScoreText = null;
                starLayoutAvoid = false;
                starRates = 0.0f;
            }
            if ((flags & 196) != 0) {
                LiveData liveData3;
                if (homeViewModelNew != null) {
                    liveData3 = homeViewModelNew.bookmarkClickReadOnly;
                } else
                    liveData3 = null;
                updateLiveDataRegistration(2, liveData3);
                if (liveData3 != null) {
                    bookmarkClick = (Boolean) liveData3.getValue();
                } else
                    bookmarkClick = null;
            } else {
                bookmarkClick = null;
            }
            if ((flags & 200) != 0) {
                LiveData<String> liveData4;
                if (homeViewModelNew != null) {
                    liveData4 = homeViewModelNew.proficiencyLevelText;
                } else
                    liveData4 = null;
                updateLiveDataRegistration(3, liveData4);
                if (liveData4 != null) {
                    proficiencyLevel = liveData4.getValue();
                } else
                    proficiencyLevel = null;
            } else
                proficiencyLevel = null;
            if ((flags & 208) != 0) {
                LiveData<HomeViewData> liveData5;
                if (homeViewModelNew != null) {
                    liveData5 = homeViewModelNew.homeState;
                } else
                    liveData5 = null;
                updateLiveDataRegistration(4, liveData5);
                HomeViewData homeViewData = liveData5 != null ? liveData5.getValue() : null;
                // With no HomeViewData, every empty flag is false, so contentVisible below becomes
                // true.
                if (homeViewData != null) {
                    exToReviseEmpty = homeViewData.exToReviseEmpty;
                    bookmarkedLessonEmpty = homeViewData.bookmarkedLessonEmpty;
                    contentIsEmpty = homeViewData.contentIsEmpty;
                    favLessonEmpty = homeViewData.favLessonEmpty;
                } else {
                    contentIsEmpty = false;
                    favLessonEmpty = false;
                    bookmarkedLessonEmpty = false;
                    exToReviseEmpty = false;
                }
                // scrollContent receives contentIsEmpty itself, while cvRvExerciseToRevise
                // receives this negation. For example, contentIsEmpty true gives true for
                // scrollContent and false for cvRvExerciseToRevise.
                contentVisible = !contentIsEmpty;
            } else {
                contentIsEmpty = false;
                favLessonEmpty = false;
                contentVisible = false;
                bookmarkedLessonEmpty = false;
                exToReviseEmpty = false;
            }
            if ((flags & 224) != 0) {
                LiveData<Integer> liveData6;
                if (homeViewModelNew != null) {
                    liveData6 = homeViewModelNew.greeting;
                } else
                    liveData6 = null;
                updateLiveDataRegistration(5, liveData6);
                if (liveData6 != null) {
                    averageScore = liveData6.getValue();
                }
                // A missing greeting value becomes 0.
                averageScoreRes = averageScore == null ? 0 : averageScore.intValue();
            } else
                averageScoreRes = 0;
        } else {
            averageScoreTitle = null;
            avgScoreText = null;
            bookmarkClick = null;
            proficiencyLevel = null;
            averageScoreRes = 0;
            starRates = 0.0f;
            contentIsEmpty = false;
            favLessonEmpty = false;
            contentVisible = false;
            bookmarkedLessonEmpty = false;
            exToReviseEmpty = false;
            starLayoutAvoid = false;
        }
        if ((128 & flags) != 0) {
            // Listeners are attached only on the setup pass, which invalidateAll also triggers.
            this.cardBackgroundInfo.setOnClickListener(this.seeMoreExClickListener);
            this.containerGoPremium.setOnClickListener(this.idiomClickListener);
            this.containerInfo.setOnClickListener(this.lessonClickListener);
            this.cv.setOnClickListener(this.seeMoreFavClickListener);
            this.tvTitle.setOnClickListener(this.premiumClickListener);
            this.tvLearnNow.setOnClickListener(this.learnNowClickListener);
        }
        if ((196 & flags) != 0) {
            // For example, a null bookmarkClickReadOnly value or a null view model passes null for
            // cardBackgroundInfo.
            BookmarkDao.BindingAdapters.setVisible(this.cardBackgroundInfo, bookmarkClick, true);
        }
        if ((208 & flags) != 0) {
            BookmarkDao.BindingAdapters.setVisible(this.containerAppBar, exToReviseEmpty, true);
            BookmarkDao.BindingAdapters.setVisible(this.containerFavouriteLess, favLessonEmpty, true);
            BookmarkDao.BindingAdapters.setVisible(this.containerInfo, bookmarkedLessonEmpty, true);
            BookmarkDao.BindingAdapters.setVisible(this.cvRvExerciseToRevise, contentVisible, true);
            BookmarkDao.BindingAdapters.setVisible(this.scrollContent, contentIsEmpty, true);
        }
        if ((flags & 194) != 0) {
            RatingBar ratingBar = this.ratingTest;
            // setRating is skipped when the bar already shows the value; for example, 3.5 already
            // shown and 3.5 loaded makes no call.
            if (ratingBar.getRating() != starRates) {
                ratingBar.setRating(starRates);
            }
            BookmarkDao.BindingAdapters.setVisible(this.ratingTest, starLayoutAvoid, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAverageTestTitleInfoPremium, avgScoreText);
            BookmarkDao.BindingAdapters.setVisible(this.tvAverageTestTitleInfoPremium, starLayoutAvoid, true);
        }
        if ((192 & flags) != 0) {
            // Mask 192 fires for a new view model or the setup pass, passing the view model,
            // possibly null, down to the include.
            this.layoutBookmarked.setViewModel(homeViewModelNew);
        }
        if ((flags & 193) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAverageTestTitleInfo, averageScoreTitle);
        }
        if ((flags & 224) != 0) {
            // The int overload of setText takes a string resource id, so greeting is used
            // as one here.
            this.tvHomeCollapse.setText(averageScoreRes);
        }
        if ((flags & 200) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrompt, proficiencyLevel);
        }
        // The include's own pending bindings run at the end of every pass, even when none of this
        // binding's bits were set.
        executeBindingsOn(this.layoutBookmarked);
    }

    /**
     * Also pending while layoutBookmarked.hasPendingBindings() reports true, even if this binding's own flags are
     * clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutBookmarked.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Resetting to 128 alone still refreshes everything, because every mask tested in executeBindings() includes
     * 128.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128;
        }
        // Invalidating the include in the same call makes its next pass refresh all of its views
        // together with this one.
        this.layoutBookmarked.invalidateAll();
        super.requestRebind();
    }

    /**
     * Slots 0-5 set bits 1, 2, 4, 8, 16 and 32, in the order executeBindings() registers them:
     * averageScoreTitleReadOnly, averageScoreState, bookmarkClickReadOnly, proficiencyLevelText,
     * homeState, greeting. Only change code 0 schedules a pass.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        changed = true;
                    }
                }
                return changed;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                        changed = true;
                    }
                }
                return changed;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                        changed = true;
                    }
                }
                return changed;
            }
            case 4: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                        changed = true;
                    }
                }
                return changed;
            }
            case 5: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                        changed = true;
                    }
                }
                return changed;
            }
            default:
                // Only slots 0 to 5 are registered, so any other slot is reported as unchanged.
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The include gets the same owner, so its LiveData observations follow the same lifecycle
        // as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutBookmarked.setLifecycleOwner(lifecycleOwner);
    }

    public @Override
    void setViewModel(HomeViewModelNew homeViewModelNew) {
        this.viewModel = homeViewModelNew;
        synchronized (this) {
            // Every mask in executeBindings includes bit 64, so the next pass reloads and
            // re-registers all six slots against the new view model.
            this.dirtyFlags |= 64;
        }
        // Reports variable id 1, the view model, to property-change listeners.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        setViewModel((HomeViewModelNew) variable);
        return true;
    }
}
