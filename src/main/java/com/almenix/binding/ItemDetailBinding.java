/*
 * Binds a contract item row to a ContractViewModel. It shows a date-range title, an amount line
 * made of formattedAmount plus the contract currency symbol, the contract message as subtitle, and
 * a background colour from elementColor. Replacing the model, or a change to one of the tracked
 * properties, ORs bits into mDirtyFlags. executeBindings takes and clears them and updates only
 * the matching views. The container's click listener is attached once and calls onNavigateClick on
 * whichever model is current when the click happens.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.callback.click.PositionClickListener;
import com.almenix.viewmodel2.ContractViewModel;

public class ItemDetailBinding extends ItemLayoutBinding implements PositionClickListener.PositionClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; mapBindings alone finds all six.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final View mItemView;
    private final TextView mTitleView;
    private final LinearLayout mContainer;
    // listeners
    private final View.OnClickListener mClickListener;
    // state
    private long mDirtyFlags = -1L;

    public ItemDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the FrameLayout root passed as badge, 1 mItemView, 2 mTitleView, 3
        // title, 4 subtitle and 5 mContainer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[0]
            );
        this.title.setTag(null);
        this.mItemView = (View) bindings[1];
        this.mItemView.setTag(null);
        this.mTitleView = (TextView) bindings[2];
        this.mTitleView.setTag(null);
        this.mContainer = (LinearLayout) bindings[5];
        this.mContainer.setTag(null);
        this.subtitle.setTag(null);
        this.badge.setTag(null);
        setRootTag(root);
        // listeners
        this.mClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x20 is the full-invalidation bit. It is the only bit that attaches the
                // container's click listener, so that happens on the first bind and after later
                // invalidateAll calls, not on model changes.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is accepted; the rest return false.
        if (33 == variableId) {
            setItem((ContractViewModel) variable);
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
                return onChangeItem((ContractViewModel) object, fieldId);
        }
        return false;
    }
    // maps the changed property id to its dirty flag
    private boolean onChangeItem(ContractViewModel Item, int fieldId) {
        // Id 0, all properties changed, maps to the same bit as a new model and refreshes every
        // model-driven view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(ContractViewModel Item) {
        // Switches observation to the new model so its notifications reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock; changes that arrive later set new bits and schedule another
            // pass.
            mDirtyFlags = 0;
        }
        int itemElementColor = 0;
        int itemElementColorAndroidSupportV4ContentContextCompatGetColorGetRootGetContextItemElementColor = 0;
        java.lang.String javaLangStringItemFormattedAmountItemContractCurrencySymbol = null;
        java.lang.String itemContractMessage = null;
        java.lang.String itemDateRangeText = null;
        java.lang.String itemFormattedAmount = null;
        com.almenix.model.ConversionRecord itemContract = null;
        com.almenix.model.Currency itemContractCurrency = null;
        ContractViewModel item = mItem;

        // For example, id 17 sets 0x10, so only the 0x31 block runs and only title receives the
        // new dateRangeText.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x2dL) != 0) {

                // contract and formattedAmount are both read when either of their properties
                // changes, because the amount line needs both; "40" with symbol "$" gives "40 $".
                if (item != null) {
                    // read Item.contract
                    itemContract = item.getContract();
                    // read Item.formattedAmount
                    itemFormattedAmount = item.getFormattedAmount();
                }

                // read Item.contract.currency
                itemContractCurrency = (itemContract != null) ? itemContract.currency : null;
                // read Item.formattedAmount + " "
                javaLangStringItemFormattedAmountItemContractCurrencySymbol = itemFormattedAmount + " ";

                // read Item.formattedAmount + " " + Item.contract.currency.symbol
                javaLangStringItemFormattedAmountItemContractCurrencySymbol = javaLangStringItemFormattedAmountItemContractCurrencySymbol + ((itemContractCurrency != null) ? itemContractCurrency.symbol : null);

                // 0x29 lies inside 0x2d, so the message reuses the contract fetched just above; a
                // change with id 69 alone skips it.
                if ((dirtyFlags & 0x29L) != 0) {
                    // read Item.contract.message
                    itemContractMessage = (itemContract != null) ? itemContract.message : null;
                }
            }
            // elementColor is a colour resource. It is resolved through ContextCompat with the
            // root view's context and then set as mItemView's background.
            if ((dirtyFlags & 0x23L) != 0) {

                if (item != null) {
                    // read Item.elementColor
                    itemElementColor = item.getElementColor();
                }
                // read ContextCompat.getColor(getRoot().getContext(), Item.elementColor)
                itemElementColorAndroidSupportV4ContentContextCompatGetColorGetRootGetContextItemElementColor = android.support.v4.content.ContextCompat.getColor(getRoot().getContext(), itemElementColor);
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (item != null) {
                    // read Item.dateRangeText
                    itemDateRangeText = item.getDateRangeText();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemDateRangeText);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mItemView, android.databinding.adapters.Converters.convertColorToDrawable(itemElementColorAndroidSupportV4ContentContextCompatGetColorGetRootGetContextItemElementColor));
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, javaLangStringItemFormattedAmountItemContractCurrencySymbol);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.mContainer.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemContractMessage);
        }
    }
    @Override
        public final void onItemClick(int position, android.view.View v) {
        // item
        ContractViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // Position and view are ignored; with no model set, the click does nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            item.onNavigateClick();
        }
    }
}
