/*
 * Binds a campaign list screen. The screen has an included app bar that receives a
 * ToolbarPresenter, two header text views whose clicks switch a CampaignListViewModel between
 * personal and top campaigns, a loading indicator, and either the recycler view or a buttons
 * layout. Both view models are observed through numbered slots, whose notifications OR bits into
 * mDirtyFlags. executeBindings clears those bits, refreshes the views whose masks match, forwards
 * the presenter to the included toolbar binding and then runs that binding's own pending work.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.almenix.R;
import com.almenix.callback.click.PositionClickListener;
import com.almenix.viewmodel.CampaignListViewModel;
import com.almenix.viewmodel.ToolbarPresenter;
import com.almenix.account.base.BaseViewModel;
import com.wang.avi.AVLoadingIndicatorView;

public class ListLoadingBinding extends CampaignListBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // The app_bar_main layout is included inside the view at index 1 and bound into slot 7 of
        // the 10-slot bindings array.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(
                1,
                new String[]{"app_bar_main"},
                new int[]{7},
                new int[]{R.layout.app_bar_main});
        viewIds = new SparseIntArray();
        // swipeContainer and lottie carry no binding expressions, so they are placed at slots 8
        // and 9 by id.
        viewIds.put(R.id.swipeContainer, 8);
        viewIds.put(R.id.lottie, 9);
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView firstTextView;
    @NonNull
    private final TextView secondTextView;
    @NonNull
    private final LinearLayout buttonsLayout;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * mCallback2 and mCallback3 dispatch positions 1 and 2 to onItemClick.
     */
    private final View.OnClickListener mCallback3;

    public ListLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
    }
    private ListLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed slots: 0 holds the toolbar presenter, 1 is handled as the included toolbar
        // binding, 2 holds the list view model, and 3 holds the presenter again as forwarded to
        // the toolbar.
        super(bindingComponent, root, 4
            , (RecyclerView) bindings[6]
            , (AVLoadingIndicatorView) bindings[4]
            , (LottieAnimationView) bindings[9]
            , (SwipeRefreshLayout) bindings[8]
            , (AppBarMainBinding) bindings[7]
            );
        this.recyclerView.setTag(null);
        this.loadingIndicator.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.firstTextView = (TextView) bindings[2];
        this.firstTextView.setTag(null);
        this.secondTextView = (TextView) bindings[3];
        this.secondTextView.setTag(null);
        this.buttonsLayout = (LinearLayout) bindings[5];
        this.buttonsLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 1);
        mCallback3 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 82 sets the toolbar presenter and id 51 the list view model; other ids return false.
        if (82 == variableId) {
            setToolbarViewModel((ToolbarPresenter) variable);
        }
        else if (51 == variableId) {
            setViewModel((CampaignListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included toolbar also counts, because executeBindings runs it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80, the full-refresh bit, and is part of every mask below. The toolbar is
            // invalidated too, so it rebinds all of its own views.
            mDirtyFlags = 128;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setToolbarViewModel(@Nullable ToolbarPresenter viewModel) {
        // Slot 0 now observes the presenter; bit 0x1 makes the next pass forward it to the
        // toolbar.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CampaignListViewModel detail) {
        // Slot 2 now observes the list view model; bit 0x4 is in every mask that reads it.
        updateRegistration(2, detail);
        this.mDetail = detail;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ToolbarPresenter) object, fieldId);
            case 1 :
                return onChangeItem((AppBarMainBinding) object, fieldId);
            case 2 :
                return onChangeDetail((CampaignListViewModel) object, fieldId);
            case 3 :
                return onChangeToolbarPresenter((ToolbarPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ToolbarPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 from slot 1 sets 0x2, which no mask in executeBindings tests.
     */
    private boolean onChangeItem(AppBarMainBinding Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 (all properties) sets 0x4. Id 88 sets 0x10 for the tab mask 0x94, id 25 sets 0x20
     * for the loading mask 0xa4, and id 8 sets 0x40 for the empty mask 0xc4.
     */
    private boolean onChangeDetail(CampaignListViewModel Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * A slot 3 change sets 0x8, which makes the next pass forward the presenter to the toolbar
     * again.
     */
    private boolean onChangeToolbarPresenter(ToolbarPresenter ToolbarPresenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarPresenter viewModel = mViewModel;
        CampaignListViewModel detail = mDetail;
        ToolbarPresenter toolbarPresenter = null;

        // Forwarding runs on 0x1, 0x8 or 0x80. Registering the same presenter in slot 3 means its
        // all-properties notifications also set 0x8.
        if ((dirtyFlags & 0x89L) != 0) {
            if (viewModel != null) {
                toolbarPresenter = viewModel;
            }
            updateRegistration(3, toolbarPresenter);
        }
        // The list stays visible unless the detail reports it is empty.
        int recyclerVisibility = View.VISIBLE;
        boolean detailLoading;
        boolean firstTabSelected;
        boolean secondTabSelected;
        int buttonsVisibility;
        if ((dirtyFlags & 0xf4L) != 0) {
            // isLoading is read only when the loading mask matches; otherwise the value stays
            // false and is not written.
            detailLoading = (dirtyFlags & 0xa4L) != 0 && detail != null ? detail.isLoading() : false;
            if ((dirtyFlags & 0x94L) != 0) {
                if (detail != null) {
                    firstTabSelected = detail.isFirstTabSelected();
                } else {
                    firstTabSelected = false;
                }
                // Example: a null detail gives firstTabSelected false and secondTabSelected true,
                // so the second header view gets the selected styling.
                secondTabSelected = !firstTabSelected;
            } else {
                firstTabSelected = false;
                secondTabSelected = false;
            }
            long emptyFlags = dirtyFlags & 0xc4L;
            if (emptyFlags != 0) {
                boolean detailEmpty;
                if (detail != null) {
                    detailEmpty = detail.isEmpty();
                } else {
                    // A null detail counts as not empty, so the list is shown and the buttons are
                    // hidden.
                    detailEmpty = false;
                }
                if (emptyFlags != 0) {
                    if (detailEmpty) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }
                // the buttons replace the list when there is nothing to show
                buttonsVisibility = detailEmpty ? View.VISIBLE : View.GONE;
                if (detailEmpty) {
                    recyclerVisibility = View.GONE;
                }
            } else {
                // This default is never applied, because the 0xc4 visibility write below is
                // skipped whenever this branch runs.
                buttonsVisibility = View.VISIBLE;
            }
        } else {
            buttonsVisibility = View.VISIBLE;
            secondTabSelected = false;
            detailLoading = false;
            firstTabSelected = false;
        }

        if ((dirtyFlags & 0xc4L) != 0) {
            // Example: an empty detail sets the recycler to GONE and the buttons to VISIBLE; a
            // non-empty detail does the reverse.
            this.recyclerView.setVisibility(recyclerVisibility);
            this.buttonsLayout.setVisibility(buttonsVisibility);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // BaseViewModel.setVisible receives the detail's isLoading result for the loading
            // indicator.
            BaseViewModel.setVisible(this.loadingIndicator, detailLoading);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The position callbacks read mDetail at click time, so they are attached only on a
            // full refresh.
            this.firstTextView.setOnClickListener(mCallback2);
            this.secondTextView.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            // Both header views are restyled together, with opposite flags whenever the detail is
            // present.
            BaseViewModel.setFontAndBackground(this.firstTextView, firstTabSelected);
            BaseViewModel.setFontAndBackground(this.secondTextView, secondTabSelected);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // Passes the presenter, or null when none is set, to the included toolbar binding.
            this.toolbar.setViewModel(toolbarPresenter);
        }
        // The toolbar's own bindings run after the forward, so it shows the new presenter in the
        // same pass.
        executeBindingsOn(toolbar);
    }
    @Override
    public final void onItemClick(int position, View v) {
        // Position 1, from firstTextView, calls showPersonalCampaigns; position 2, from
        // secondTextView, calls showTopCampaigns. Nothing happens when no view model is set.
        switch(position) {
            case 1: {
                // localize variables for thread safety
                CampaignListViewModel detail = mDetail;
                // mDetail is read once into a local, so the check and the call use the same
                // reference.
                boolean detailJavaLangObjectNull = (detail) != (null);
                if (detailJavaLangObjectNull) {
                    detail.showPersonalCampaigns();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                CampaignListViewModel detail = mDetail;
                boolean detailJavaLangObjectNull = (detail) != (null);
                if (detailJavaLangObjectNull) {
                    detail.showTopCampaigns();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
