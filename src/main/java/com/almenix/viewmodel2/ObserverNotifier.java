package com.almenix.viewmodel2;

import com.almenix.account.base.BaseViewModel;

/**
 * Tells a view model's data-binding observers that one of its properties (a BR id) changed.
 */
public class ObserverNotifier {

    public static void notifyChange(BaseViewModel viewModel, int propertyId) {
        viewModel.propertyRegistry.notifyChange(viewModel, propertyId);
    }
}
