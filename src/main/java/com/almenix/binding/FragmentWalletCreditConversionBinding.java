/*
 * Keeps the credit conversion screen in step with a WalletCreditPickerViewModel: the balance text,
 * the selected credits label, whether the convert button is enabled, and two click handlers.
 * setViewModel and the view model's property changes OR bits into mDirtyFlags. executeBindings
 * then snapshots and clears those bits and updates only the views whose mask overlaps them. Every
 * mask includes 0x10, so invalidateAll refreshes everything. Six of the views are handed to the
 * base class; the selected credits label and the convert button are held here.
 */
package com.almenix.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.viewmodel.WalletCreditPickerViewModel;

/**
 * Binds fragment_wallet_credit_conversion to a WalletCreditPickerViewModel. Views: root
 * LinearLayout (slot 0), then tagged binding_1 to binding_8: the balance (mTitle), the picker row
 * that opens the credit picker (mContainer), the selected credits label, the convert button, the
 * list container, the package list, the divider and the footer. Dirty bits: 0x1 view model, 0x2
 * user detail (63), 0x4 selected credits (74), 0x8 minimum credits (7), 0x10 full rebind.
 */
public class FragmentWalletCreditConversionBinding extends TermsBindingBase {

    /**
     * With no includes and no id table, every slot except the root is filled by matching a
     * binding_N tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x10 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final TextView selectedCreditsView;
    private final Button convertButton;
    // listeners
    private PickerClickListener mPickerListener;
    private ConvertClickListener mConvertListener;

    public FragmentWalletCreditConversionBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight tagged views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentWalletCreditConversionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, observes the view model. Slots 1, 2, 5, 6, 7 and 8 go to the
        // base fields; slots 3 and 4 stay here.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[8]
            );
        // The locating tags are cleared on the base views first, then on the views held locally
        // below.
        this.mTitle.setTag(null);
        this.mContainer.setTag(null);
        this.mListContainer.setTag(null);
        this.mList.setTag(null);
        this.mDivider.setTag(null);
        this.mFooter.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedCreditsView = (TextView) bindings[3];
        this.selectedCreditsView.setTag(null);
        this.convertButton = (Button) bindings[4];
        this.convertButton.setTag(null);
        setRootTag(root);
        // Comes after every view field is assigned, because the pass it requests reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask in executeBindings, so this bit alone rebinds all views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 33 is accepted; any other id returns false and leaves the binding unchanged.
        if (33 == variableId) {
            setViewModel((WalletCreditPickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(WalletCreditPickerViewModel viewModel) {
        // Registering as local field 0 routes view model changes through onChangeViewModel.
        updateRegistration(0, viewModel);
        // Stored in the base field mTermsList, which executeBindings reads. Storing it before the
        // dirty bit is set means the next pass sees the new object.
        this.mTermsList = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 33 changed.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((WalletCreditPickerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its bit: 63 gives 0x2, 74 gives 0x4 and 7 gives 0x8. Any other id
     * returns false and no rebind follows.
     */
    private boolean onChangeViewModel(WalletCreditPickerViewModel viewModel, int fieldId) {
        if (fieldId == com.almenix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 7) {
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
        // Reading and clearing under the lock means bits set during the pass survive for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletCreditPickerViewModel viewModel = mTermsList;
        String viewModelBalance = null;
        String viewModelSelectedCreditsLabel = null;
        boolean viewModelCanConvert = false;
        View.OnClickListener pickerListener = null;
        View.OnClickListener convertListener = null;

        // With no view model the texts are cleared, the button is disabled and no listener is set.
        if (viewModel != null) {
            // 0x13 means full rebind, new view model or user detail (63); a change to 74 alone
            // (0x04) does not re-read the balance.
            if ((dirtyFlags & 0x13L) != 0) {
                viewModelBalance = viewModel.getBalance();
            }
            // 0x1d means full rebind, minimum (7), selected (74) or new view model. A
            // selected-credits change (0x04) refreshes this label but not the button, because 0x04
            // & 0x1b is 0.
            if ((dirtyFlags & 0x1dL) != 0) {
                viewModelSelectedCreditsLabel = viewModel.getSelectedCreditsLabel();
            }
            // 0x1b means full rebind, minimum (7), user detail (63) or new view model. safeUnbox
            // turns a null Boolean into false, so a missing answer disables the button.
            if ((dirtyFlags & 0x1bL) != 0) {
                viewModelCanConvert = safeUnbox(viewModel.canConvert());
            }
            // Listeners are rebound only on a new view model or a full rebind.
            if ((dirtyFlags & 0x11L) != 0) {
                pickerListener = (((mPickerListener == null) ? (mPickerListener = new PickerClickListener()) : mPickerListener).setValue(viewModel));
                convertListener = (((mConvertListener == null) ? (mConvertListener = new ConvertClickListener()) : mConvertListener).setValue(viewModel));
            }
        }
        // This runs with or without a view model, so a null view model writes null and clears the
        // balance text.
        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, viewModelBalance);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.selectedCreditsView, viewModelSelectedCreditsLabel);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.convertButton.setEnabled(viewModelCanConvert);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // mContainer is the picker row from slot 2. With a null view model, both listeners are
            // null and any earlier handlers are removed.
            this.mContainer.setOnClickListener(pickerListener);
            this.convertButton.setOnClickListener(convertListener);
        }
    }

    public static FragmentWalletCreditConversionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's; a null tag throws as well.
        if (!"layout/fragment_wallet_credit_conversion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWalletCreditConversionBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to openCreditPicker. setValue returns null for a null view model, so no
     * listener is attached.
     */
    public static class PickerClickListener implements View.OnClickListener {
        private WalletCreditPickerViewModel value;

        public PickerClickListener setValue(WalletCreditPickerViewModel value) {
            this.value = value;
            // Returns itself only for a non-null view model, so onClick never runs with a null
            // value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.openCreditPicker(view);
        }
    }
    /**
     * Forwards clicks to onConvertClicked. A null view model yields no listener.
     */
    public static class ConvertClickListener implements View.OnClickListener {
        private WalletCreditPickerViewModel value;

        public ConvertClickListener setValue(WalletCreditPickerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Called only while attached, which setValue allows only for a non-null view model.
            this.value.onConvertClicked(view);
        }
    }
}
