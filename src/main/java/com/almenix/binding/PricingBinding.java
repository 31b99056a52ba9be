/*
 * Binds a pricing screen to an EventPricingModel that is observed as local field 0. Property
 * changes set dirty bits, and executeBindings takes and clears them under the lock. It then passes
 * the model's loading flag to the progress frame's visibility and wires the subtitle view's click
 * to the model's save handler. That handler is one SaveClickListener, created lazily and
 * re-pointed at the current model.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.viewmodel.EventPricingModel;
import com.almenix.account.base.BaseViewModel;

public class PricingBinding extends DraftLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These three views have ids but no binding expressions; mapBindings places them at indexes 3
     * to 5 so the base class can hold them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header_indicator, 3);
        sViewsWithIds.put(R.id.headerTitle, 4);
        sViewsWithIds.put(R.id.list_pricing, 5);
    }
    
    private SaveClickListener saveListener;

    /**
     * Bits: 0x1 means the model was replaced or fieldId 0 fired, 0x2 loading (fieldId 25), 0x4 a
     * full invalidation. The constructor's invalidateAll replaces the initial -1.
     */
    private long dirtyFlags = -1L;

    public PricingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PricingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CoordinatorLayout) bindings[0]
                , (FrameLayout) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[5]
                , (FrameLayout) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.progressFrame.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // rebind
        invalidateAll();
    }

    @Override
    public void setDraft(EventPricingModel Draft) {
        updateRegistration(0, Draft);
        this.draft = Draft;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChange((EventPricingModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean propertyShow = false;
        EventPricingModel draft = this.draft;
        SaveClickListener draftSaveFromModel = null;
        // Example: a loading change sets only 0x2. Since 0x2 & 7 is non-zero, visibility is
        // refreshed, but 0x2 & 5 is zero, so the click listener is left as it was.
        if ((dirtyFlags & 7) != 0) {
            if (draft != null) {
                // read draft.loading
                propertyShow = draft.isLoading();
            }
            // A null model leaves draftSaveFromModel null, so the block below clears the
            // subtitle's click listener.
            if ((dirtyFlags & 5) != 0 && draft != null) {
                if (saveListener == null) {
                    saveListener = new SaveClickListener();
                }
                // One listener instance is reused across passes and pointed at the current model.
                draftSaveFromModel = saveListener.setViewModel(draft);
            }
        }
        if ((dirtyFlags & 7) != 0) {
            BaseViewModel.setVisible(this.progressFrame, propertyShow);
        }
        if ((dirtyFlags & 5) != 0) {
            this.subtitleView.setOnClickListener(draftSaveFromModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setDraft((EventPricingModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks (7 and 5), so a full pass refreshes visibility and re-attaches
            // the listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public static class SaveClickListener implements android.view.View.OnClickListener {
        private EventPricingModel viewModel;

        /**
         * Returns this only for a non-null model, so the caller gets null to attach when there is
         * nothing to call.
         */
        public SaveClickListener setViewModel(EventPricingModel viewModel) {
            this.viewModel = viewModel;
            return ((viewModel == null) ? null : this);
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onClickSave(arg0);
        }
    }

    /**
     * fieldId 0 marks the whole model as changed (0x1); unknown ids set no bit and return false.
     */
    private boolean onFieldChange(EventPricingModel draft, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
