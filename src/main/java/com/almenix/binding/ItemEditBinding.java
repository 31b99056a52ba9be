/*
 * Abstract base for an editable event row. It holds a label TextView, an EditText and the
 * EventViewModel presenter, while subclasses supply the views through the constructor and
 * implement setPresenter to bind them.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almenix.viewmodel2.PricingPlanViewModel;

public abstract class ItemEditBinding extends ViewDataBinding {

    protected ItemEditBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView mLabelView
        , EditText mInputEdit
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mLabelView = mLabelView;
        this.mInputEdit = mInputEdit;
    }

    public abstract void setPresenter(PricingPlanViewModel.PricingEventView.EventViewModel presenter);

    //BEGIN DATA BINDING VARIABLES

    public final TextView mLabelView;
    public final EditText mInputEdit;

    /**
     * This field is protected, so InputTextListener in the same package reads the current
     * presenter straight from it.
     */
    protected PricingPlanViewModel.PricingEventView.EventViewModel mPresenter;

    //END DATA BINDING VARIABLES
}
