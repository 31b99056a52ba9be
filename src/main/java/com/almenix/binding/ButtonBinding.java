/*
 * Abstract binding base that holds the Button of its layout; a subclass passes that view to the
 * constructor after mapping the layout.
 */
package com.almenix.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

public abstract class ButtonBinding extends ViewDataBinding {
    public final Button button;

    protected ButtonBinding(android.databinding.DataBindingComponent component, View root, int localField,
                            Button btn) {
        super(component, root, localField);
        this.button = btn;
    }
}
