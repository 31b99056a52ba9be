/*
 * Holds a terms list layout's views as public final fields set once in the constructor, together
 * with a WalletCreditPickerViewModel reference that a subclass stores through setViewModel. It
 * binds nothing itself; reading the model and updating these views is left to a subclass's
 * executeBindings.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenix.viewmodel.WalletCreditPickerViewModel;

public abstract class TermsBindingBase extends ViewDataBinding {

    public final TextView mTitle;

    public final LinearLayout mContainer;

    public final LinearLayout mListContainer;

    public final RecyclerView mList;

    public final View mDivider;

    public final TextView mFooter;

    /**
     * Protected so an implementing subclass can write it in setViewModel and read it while
     * binding; null until set.
     */
    protected WalletCreditPickerViewModel mTermsList;

    /**
     * localFieldCount is passed to ViewDataBinding and bounds how many observable slots a subclass
     * can register.
     */
    protected TermsBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView title, LinearLayout container, LinearLayout listContainer, RecyclerView list, View divider, TextView footer) {
        super(bindingComponent, root, localFieldCount);
        this.mTitle = title;
        this.mContainer = container;
        this.mListContainer = listContainer;
        this.mList = list;
        this.mDivider = divider;
        this.mFooter = footer;
    }

    public abstract void setViewModel(WalletCreditPickerViewModel viewModel);
}
