/*
 * Binds one settings row, a checkbox and a label inside a relative layout, to a
 * SelectableViewModel. Setting the item or receiving its change events sets bits in mDirtyFlags
 * and requests a rebind. executeBindings then reads the item's checked state and selectable text,
 * and updates only the views whose bits are set. The checkbox's click listener is a
 * PositionClickListener built with this binding as its callback, and onItemClick forwards the
 * clicked view to the item's onCheckedChanged.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemRowBinding extends com.almenix.binding.SettingsRowBinding implements com.almenix.callback.click.PositionClickListener.PositionClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mCallback;

    public ItemRowBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the three tagged views and returns them by index: 0 is the root
        // layout, 1 the checkbox and 2 the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local slot; slot 0 holds the settings item, as onFieldChange and
        // setSettingsItem show.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[1]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        // mapBindings has already located the views through their tags, so the tags are cleared
        // here.
        this.mCheckBox.setTag(null);
        this.mLabelView.setTag(null);
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Built once and reused, because this row has a single click target with the fixed
        // position 1.
        mCallback = new com.almenix.callback.click.PositionClickListener(this, 1);
        // Replaces the all-ones start value with 0x8 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.almenix.viewmodel2.SelectableViewModel settingsItem = mSettingsItem;
        boolean settingsItemChecked = false;
        java.lang.String settingsItemSelectableText = null;
        java.lang.CharSequence htmlFromHtmlSettingsItemSelectableText = null;

        // Example: a field 10 change leaves 0x2. Since 0x2 & 0xb is non-zero the checkbox is
        // refreshed, and since 0x2 & 0xd is zero the label is left alone.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                // safeUnbox turns a missing item or a null checked value into false, so the box
                // shows unchecked.
                settingsItemChecked = ViewDataBinding.safeUnbox(settingsItem != null ? settingsItem.getChecked() : null);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                com.almenix.model.TextMessage settingsItemSelectable = null;
                if (settingsItem != null) {
                    settingsItemSelectable = settingsItem.getSelectable();
                }
                if (settingsItemSelectable != null) {
                    settingsItemSelectableText = settingsItemSelectable.text;
                }
                // The text is parsed as HTML markup before display; a null selectable or null text
                // reaches the label as null.
                htmlFromHtmlSettingsItemSelectableText = settingsItemSelectableText != null ? Html.fromHtml(settingsItemSelectableText) : null;
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mCheckBox, settingsItemChecked);
        }
        // The listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mCheckBox.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mLabelView, htmlFromHtmlSettingsItemSelectableText);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (33 == variableId) {
            setSettingsItem((com.almenix.viewmodel2.SelectableViewModel) variable);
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
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, because 0x8 is in every mask and so already covers all
            // pending work.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.almenix.viewmodel2.SelectableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.almenix.viewmodel2.SelectableViewModel Item, int fieldId) {
        // fieldId 0 signals that every property changed, and it sets the same bit as a new item
        // (0x1).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSettingsItem(com.almenix.viewmodel2.SelectableViewModel SettingsItem) {
        // Moves the change listener from the old item to the new one before storing it; passing
        // null only unregisters it.
        updateRegistration(0, SettingsItem);
        this.mSettingsItem = SettingsItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        com.almenix.viewmodel2.SelectableViewModel settingsItem = mSettingsItem;
        boolean settingsItemJavaLangObjectNull = false;

        // With no item bound, a click does nothing.
        settingsItemJavaLangObjectNull = (settingsItem) != (null);
        if (settingsItemJavaLangObjectNull) {
            settingsItem.onCheckedChanged(callbackArg_0);
        }
    }
    // one bit per observed value; 0x8 rebinds everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
