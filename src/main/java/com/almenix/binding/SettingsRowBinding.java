/*
 * Abstract base for a settings row that holds a checkbox, a label and the root layout as public
 * views, plus the SelectableViewModel shown in the row. Subclasses supply the views in that
 * constructor order and implement setSettingsItem.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almenix.viewmodel2.SelectableViewModel;

public abstract class SettingsRowBinding extends ViewDataBinding {

    protected SettingsRowBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CheckBox mCheckBox
        , TextView mLabelView
        , RelativeLayout mRootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCheckBox = mCheckBox;
        this.mLabelView = mLabelView;
        this.mRootLayout = mRootLayout;
    }

    public abstract void setSettingsItem(SelectableViewModel settingsItem);

    /**
     * Returns whatever mSettingsItem holds, which is null until a subclass assigns it.
     */
    public SelectableViewModel getSettingsItem() {
        return mSettingsItem;
    }

    //BEGIN DATA BINDING VARIABLES

    public final CheckBox mCheckBox;
    public final TextView mLabelView;
    public final RelativeLayout mRootLayout;

    protected SelectableViewModel mSettingsItem;

    //END DATA BINDING VARIABLES
}
