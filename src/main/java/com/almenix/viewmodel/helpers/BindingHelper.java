package com.almenix.viewmodel.helpers;

import android.view.View;

/**
 * Binding adapter that PaymentDataBinding calls and BaseViewModel lacks; the visibility and
 * enabled-state adapters it uses are BaseViewModel's.
 */
public class BindingHelper {

    public static void setClickable(View view, boolean clickable) {
        view.setClickable(clickable);
    }
}
