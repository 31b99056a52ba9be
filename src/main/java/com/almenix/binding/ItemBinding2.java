/*
 * Binds one PricingPlanViewModel to a toggle row. The model supplies the plan's icon and name, a
 * click on the row calls onExpandClick, expanded drives a slide of the switch layout, and
 * allSelected sets the switch's checked state. Setting the model, or a change to one of its
 * observed properties, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock and refreshes only the views that depend on them. A
 * user toggle of the switch is reported back through ToggleCheckListener.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.model.PluginInfo;
import com.almenix.account.base.BaseViewModel;
import com.almenix.viewmodel2.PricingPlanViewModel;

public class ItemBinding2 extends ToggleRowBinding {

    public ItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array from the root view; the view with id parent_events is
        // placed at index 6 through VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }
    private ItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field (slot 0, the item model), and array slots 2, 6, 5 and
        // 3 become the superclass's icon, parent-events layout, switch and title views.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[6]
                , (Switch) bindings[5]
                , (TextView) bindings[3]
                );
        this.iconView.setTag(null);
        this.mParentLayout = (LinearLayout) bindings[0];
        this.mParentLayout.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[1];
        this.mRootLayout.setTag(null);
        this.mSwitchLayout = (LinearLayout) bindings[4];
        this.mSwitchLayout.setTag(null);
        this.toggle.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning only 0x10 still refreshes every view, because each mask tested in
                // executeBindings (0x13, 0x11, 0x15, 0x19) contains 0x10; this bit alone also
                // attaches the switch listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is accepted and routed to setItemModel; any other id returns false,
        // so the caller can tell this layout has no such variable.
        if (33 == variableId) {
            setItemModel((PricingPlanViewModel) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((PricingPlanViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(PricingPlanViewModel Item, int fieldId) {
        // fieldId 0 stands for a change of the whole object and sets the model bit; 95, 28 and 59
        // set the pricingPlan, expanded and allSelected bits listed in the flag mapping. Returning
        // true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItemModel(PricingPlanViewModel ItemModel) {
        // Moves observer slot 0 onto the new model and drops the listener on the old one, so the
        // new model's property changes reach onChangeItem.
        updateRegistration(0, ItemModel);
        this.itemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together means a change that arrives while the views are
        // being updated sets new bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PricingPlanViewModel itemModel = this.itemModel;
        String itemModelPricingPlanIcon = null;
        String itemModelPricingPlanName = null;
        ItemBinding2.ClickHandler itemModelJavaLangObjectNullClickHandler = null;
        Boolean itemModelExpanded = null;
        boolean itemModelAllSelected = false;

        // Each block's mask is its own property bit plus 0x11 (model replaced or full
        // invalidation). For example, a change to expanded alone sets 0x4, so only the 0x15 block
        // reads getExpanded and only slideLayout runs below.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x15L) != 0) {

                        if (itemModel != null) {
                            // read itemModel.expanded
                            itemModelExpanded = itemModel.getExpanded();
                        }
                }
                if ((dirtyFlags & 0x13L) != 0) {
                        // read itemModel.pricingPlan
                        PluginInfo itemModelPricingPlan = null;
                    if (itemModel != null) {
                        itemModelPricingPlan = itemModel.getPricingPlan();
                    }


                    if (itemModelPricingPlan != null) {
                        itemModelPricingPlanIcon = itemModelPricingPlan.icon;
                        itemModelPricingPlanName = itemModelPricingPlan.name;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {

                        // A single ClickHandler is made on first use and then re-pointed at the
                        // current model. With a null model the handler stays null and the row's
                        // click listener is cleared.
                        if (itemModel != null) {
                            // read itemModel::onExpandClick
                            itemModelJavaLangObjectNullClickHandler = (((mHandler == null) ? (mHandler = new ItemBinding2.ClickHandler()) : mHandler).withItem(itemModel));
                        }
                }
                // safeUnbox turns a null Boolean, or the null that stands in for a missing model,
                // into false, so the switch shows unchecked.
                if ((dirtyFlags & 0x19L) != 0) {

                        // read itemModel.allSelected
                        itemModelAllSelected = ViewDataBinding.safeUnbox(itemModel != null ? itemModel.getAllSelected() : null);
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            BaseViewModel.loadImage(this.iconView, itemModelPricingPlanIcon);
            TextViewBindingAdapter.setText(this.titleText, itemModelPricingPlanName);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.mRootLayout.setOnClickListener(itemModelJavaLangObjectNullClickHandler);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            BaseViewModel.slideLayout(this.mSwitchLayout, itemModelExpanded);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.toggle, itemModelAllSelected);
        }
        // mSwitchListener is handed to setListeners as the inverse-binding listener so that user
        // toggles flow back. It never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.toggle, null, mSwitchListener);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements View.OnClickListener {
        private PricingPlanViewModel mItem;

        /**
         * Returns null for a null value, so the result can go straight to setOnClickListener and
         * clear it.
         */
        public ClickHandler withItem(PricingPlanViewModel value) {
            mItem = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {

            this.mItem.onExpandClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): itemModel.pricingPlan
        flag 2 (0x4L): itemModel.expanded
        flag 3 (0x8L): itemModel.allSelected
        flag 4 (0x10L): null
    flag mapping end*/
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.parent_events, 6);
    }
    // views
    private final LinearLayout mSwitchLayout;
    private final LinearLayout mParentLayout;
    private final RelativeLayout mRootLayout;
    // listeners
    private ItemBinding2.ClickHandler mHandler;
    private InverseBindingListener mSwitchListener = new ToggleCheckListener(this);
    }
