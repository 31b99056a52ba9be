/*
 * Provides a BaseViewModel that adds no state or behaviour of its own.
 */
package com.almenix.viewmodel;

import com.almenix.account.base.BaseViewModel;

public class PlaceholderViewModel extends BaseViewModel {
    public PlaceholderViewModel() {
        super();
    }
}
