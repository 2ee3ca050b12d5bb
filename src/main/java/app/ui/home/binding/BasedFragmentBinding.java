/*
 * Binds a BasedViewModel to its layout. mapBindings collects the views into an array by slot, the
 * constructor wires two click listeners and schedules a first pass, and executeBindings applies
 * the dirty bits set by setViewModel, onFieldChange and invalidateAll. The view model's buyLive is
 * observed through slot 0 and drives ivThird's visibility. Clicks on ivFirst and ivSecond come
 * back through onItemClick, which posts one-shot Event values to the view model. dirtyFlags is
 * shared by all of these callers and is read or written only under the instance lock.
 */
package app.ui.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixnenix.specializedenglishgrammar.R;
import com.ixnenix.specializedenglishgrammar.ui.based.BasedViewModel;

import app.auth.Event;
import app.database.dao.BookmarkDao;
import app.ui.click.OnItemClickListener;

import kotlin.Unit;


public class BasedFragmentBinding extends BasedBinding implements OnItemClickListener.Listener {
    /**
     * Views found by id fill slots 4 to 8. Slots 0 to 3 hold the views whose tags the constructor
     * clears.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Each listener calls onItemClick with its own source id: 1 for ivSecond and 2 for ivFirst.
     */
    public final View.OnClickListener ivSecondClickListener;
    public final View.OnClickListener ivFirstClickListener;
    // Dirty-flag bits: 1 buyLive, 2 view model, 4 one-time listener setup.
    public long dirtyFlags;
    public final CoordinatorLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.newhome_ad_container, 4);
        sparseIntArray.put(R.id.home_fragment_toolbar, 5);
        sparseIntArray.put(R.id.tv_hf_bartitle, 6);
        sparseIntArray.put(R.id.container2, 7);
        sparseIntArray.put(R.id.home_navigation, 8);
    }

    public BasedFragmentBinding(DataBindingComponent bindingComponent, View view) {
        // The array has 9 entries, one for each of slots 0 through 8; no included layouts are
        // passed.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, (ViewDataBinding.IncludedLayouts) null, VIEWS_WITH_IDS));
    }

    private BasedFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (FragmentContainerView) bindings[7], (Toolbar) bindings[5],
                (BottomNavigationView) bindings[8], (ImageView) bindings[2], (ImageView) bindings[1],
                (RelativeLayout) bindings[4], (ImageView) bindings[3], (TextView) bindings[6]);
        // Every bit is set while fields are assigned; the synchronized block below narrows this to
        // the setup bit.
        this.dirtyFlags = -1;
        this.ivFirst.setTag((Object) null);
        this.ivSecond.setTag((Object) null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.ivThird.setTag((Object) null);
        // Tagging the root with R.id.dataBinding lets the data-binding library find this binding
        // from the view later.
        view.setTag(R.id.dataBinding, this);
        this.ivSecondClickListener = new OnItemClickListener(this, 1);
        this.ivFirstClickListener = new OnItemClickListener(this, 2);
        // After construction only the setup bit is pending. Because executeBindings() tests mask 7, which
        // includes 4, the first pass still registers slot 0, with null if there is no view model
        // yet.
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Flags are copied and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BasedViewModel basedViewModel = this.viewModel;
        Boolean buyFlag = null;
        // Mask 7 covers buyLive, the view model and setup. A new view model must re-register slot
        // 0 even when buyLive did not fire; with no view model, null is registered and buyFlag
        // stays null.
        if ((flags & 7) != 0) {
            LiveData liveData;
            if (basedViewModel != null) {
                liveData = basedViewModel.buyLive;
            } else
                liveData = null;
            // Registering slot 0 replaces the previously observed LiveData, so only the current
            // view model's buyLive can set bit 1.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                buyFlag = (Boolean) liveData.getValue();
            }
        }
        // Listeners are attached only on the setup pass; the same listener objects stay in place
        // afterwards.
        if ((4 & flags) != 0) {
            this.ivFirst.setOnClickListener(this.ivFirstClickListener);
            this.ivSecond.setOnClickListener(this.ivSecondClickListener);
        }
        if ((flags & 7) != 0) {
            // For example, buyLive holding true passes true for ivThird; with no view model or no
            // value yet, null is passed.
            BookmarkDao.BindingAdapters.setVisible(this.ivThird, buyFlag, false);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean hasViewModel = false;
        if (sourceId != 1) {
            if (sourceId == 2) {
                BasedViewModel basedViewModel = this.viewModel;
                if (basedViewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    basedViewModel.firstIconClick.setValue(new Event<>(Unit.INSTANCE));
                }
            }
        } else {
            BasedViewModel basedViewModel = this.viewModel;
            if (basedViewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                basedViewModel.secondIconClick.setValue(new Event<>(Unit.INSTANCE));
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Setting only bit 4 is enough to refresh every view, since executeBindings() treats bit 4 as part of mask
     * 7.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (buyLive) is observed. Change code 0 sets bit 1 and returns true so a rebind
        // is scheduled; any other code or slot returns false.
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    public @Override
    void setViewModel(BasedViewModel basedViewModel) {
        // Bit 2 makes the next pass read buyLive from the new view model and re-register slot 0.
        // notifyPropertyChanged(1) reports the view-model variable, which setVariable also maps to
        // id 1.
        this.viewModel = basedViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1, the view model, is handled; any other id returns false and changes
        // nothing.
        if (variableId != 1) return false;
        setViewModel((BasedViewModel) variable);
        return true;
    }
}
