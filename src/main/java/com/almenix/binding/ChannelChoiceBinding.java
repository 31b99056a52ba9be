/*
 * Binds a layout to a CronScanModel list state. The state is observed as local field 0, and each
 * property change only sets a dirty bit and requests a rebind under the object lock.
 * executeBindings later copies and clears those bits under the same lock, then writes visibility,
 * alpha, clickability and click listeners to the views outside it. Title clicks travel through a
 * PositionClickListener into onItemClick, while the close button gets a reused ChoiceClickHandler
 * pointing at the current state.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.almenix.R;
import com.almenix.callback.click.PositionClickListener;
import com.almenix.viewmodel.CronScanModel;
import com.almenix.account.base.BaseViewModel;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * recyclerView, loadingIndicator and mListState are not declared here and come from
 * LinkableListBaseBinding; implementing the position callback lets the title click reach the
 * current state without another listener class.
 */
public class ChannelChoiceBinding extends LinkableListBaseBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout ids to their slot in the bindings array: main, lottie and choice_container land
     * in slots 6, 7 and 8.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main, 6);
        sViewsWithIds.put(R.id.lottie, 7);
        sViewsWithIds.put(R.id.choice_container, 8);
    }

    /**
     * Created on the first bind with a non-null state and reused afterwards, so the close button
     * keeps one listener instance whose target is swapped.
     */
    private ChoiceClickHandler mClickHandler;

    private final CoordinatorLayout mainLayout;

    private final LinearLayout choiceContainer;

    private final TextView titleView;

    private final ImageButton closeButton;

    /**
     * Built once with position 1; it forwards title clicks to onItemClick, which ignores the
     * position.
     */
    private final View.OnClickListener mCallback86;

    public ChannelChoiceBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the root's bound views into an array of length 9; its indexes must match
        // sViewsWithIds and the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChannelChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the list state, registered at id 0, is observed;
        // slots 8, 2, 1, 7 and 6 go to the base class.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[8]
                , (RecyclerView) bindings[2]
                , (AVLoadingIndicatorView) bindings[1]
                , (LottieAnimationView) bindings[7]
                , (RelativeLayout) bindings[6]
        );
        // The tags only help mapBindings find views, so each is cleared once its view is held.
        this.recyclerView.setTag(null);
        this.loadingIndicator.setTag(null);
        this.mainLayout = (CoordinatorLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.choiceContainer = (LinearLayout) bindings[3];
        this.choiceContainer.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.closeButton = (ImageButton) bindings[5];
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback86 = new PositionClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x10 and schedules a first bind, so every view
        // is written once even before a state is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings (0x1f, 0x19, 0x15, 0x13,
                // 0x11), so this single bit makes every group of views rewrite.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is accepted, the same id setListState notifies; any other id returns
        // false to report it was not applied.
        if (33 == variableId) {
            setListState((CronScanModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListState(CronScanModel listState) {
        // Moves the observer at local id 0 onto the new state, so its later property changes
        // arrive in onFieldChange.
        updateRegistration(0, listState);
        this.mListState = listState;
        synchronized(this) {
            // Bit 0x1 means the whole state object changed; it is in every mask, so all dependent
            // views refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registration; returning true asks for a rebind, false ignores
        // the change.
        switch (localFieldId) {
            case 0 :
                return onChangeListState((CronScanModel) object, fieldId);
        }
        return false;
    }
    // maps the property ids of the list state to dirty flags
    private boolean onChangeListState(CronScanModel ListState, int fieldId) {
        // Property id 0 sets 0x1 for the whole object; 25 sets 0x2, tested only with the loading
        // check; 70 sets 0x4, used for the choiceEmpty visibilities; 46 sets 0x8, used for
        // contentEmpty alpha and clickability. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during the view writes
            // sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean contentEmpty = false;
        boolean loading = false;
        float titleViewAndroidAlphaTitleViewAndroidAlphaAnimateAndroidAlphaFloat_1 = 0f;
        // With a null state safeUnbox yields false, so the list shows, the choice container hides,
        // the title sits at alpha 0.5 and is not clickable, loading stays false and the close
        // button loses its listener.
        CronScanModel listState = mListState;
        int choiceEmpty = 0;
        boolean listStateChoiceEmpty = false;
        ChoiceClickHandler listStateClosePopupAndroidViewViewOnClickListenerNull = null;
        int choiceEmptyGoneVisible = 0;

        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {
                    // read listState.contentEmpty
                    contentEmpty = safeUnbox(listState != null ? listState.getContentEmpty() : null);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(contentEmpty) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                    }

                        // read listState.contentEmpty ? 1.0f : 0.5f
                        titleViewAndroidAlphaTitleViewAndroidAlphaAnimateAndroidAlphaFloat_1 = contentEmpty ? 1.0f : 0.5f;
                }
                // For example, if only property 70 changes, dirtyFlags is 0x4: 0x15 matches but
                // 0x19, 0x13 and 0x11 do not, so only the two visibilities are recomputed and
                // written.
                if ((dirtyFlags & 0x15L) != 0) {
                    // read listState.choiceEmpty
                    listStateChoiceEmpty = safeUnbox(listState != null ? listState.getChoiceEmpty() : null);
                    if((dirtyFlags & 0x15L) != 0) {
                        if(listStateChoiceEmpty) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x200L;
                        }
                    }

                    // read listState.choiceEmpty ? View.VISIBLE : View.GONE
                    choiceEmpty = listStateChoiceEmpty ? View.VISIBLE : View.GONE;
                    // read listState.choiceEmpty ? View.GONE : View.VISIBLE
                    choiceEmptyGoneVisible = listStateChoiceEmpty ? View.GONE : View.VISIBLE;
                }
            // The close listener depends only on the object itself (0x1 or 0x10), not on any
            // single property.
            if ((dirtyFlags & 0x11L) != 0) {
                if (listState != null) {
                    if (mClickHandler == null) {
                        mClickHandler = new ChoiceClickHandler();
                    }
                    // setValue returns the handler itself for a non-null state; with a null state
                    // this branch is skipped and the listener stays null.
                    listStateClosePopupAndroidViewViewOnClickListenerNull = mClickHandler.setValue(listState);
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (listState != null) {
                    // read listState.loading
                    loading = listState.isLoading();
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The list and the choice container are set opposite each other: choiceEmpty true
            // shows the container and hides the list.
            this.recyclerView.setVisibility(choiceEmptyGoneVisible);
            this.choiceContainer.setVisibility(choiceEmpty);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            BaseViewModel.setVisible(this.loadingIndicator, loading);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // setAlpha is only available from API 11
            if (getBuildSdkInt() >= 11) {
                this.titleView.setAlpha(titleViewAndroidAlphaTitleViewAndroidAlphaAnimateAndroidAlphaFloat_1);
            }
            // setOnClick attaches the title listener and makes the title clickable only when
            // contentEmpty is true, which is also when its alpha is 1.0.
            ViewBindingAdapter.setOnClick(this.titleView, mCallback86, contentEmpty);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // A null listener leaves the close button with no click action.
            this.closeButton.setOnClickListener(listStateClosePopupAndroidViewViewOnClickListenerNull);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        CronScanModel listState = mListState;

        boolean listStateJavaLangObjectNull = (listState != null);
        if (listStateJavaLangObjectNull) {
                listState.confirmChoice();
        }
    }
    /**
     * Static, so it holds no reference to the binding; setValue swaps the state it acts on at each
     * bind.
     */
    public static class ChoiceClickHandler implements View.OnClickListener {
        private CronScanModel value;
        public ChoiceClickHandler setValue(CronScanModel value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener and clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having received a non-null state; the binding only attaches this
            // listener in that case.
            this.value.closePopup(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
