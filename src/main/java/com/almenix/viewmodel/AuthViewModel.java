/*
 * Declares a view model with no members of its own beyond what it inherits from BaseViewModel.
 */
package com.almenix.viewmodel;

import com.almenix.account.base.BaseViewModel;

public class AuthViewModel extends BaseViewModel {
}
