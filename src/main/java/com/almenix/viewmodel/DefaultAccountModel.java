/*
 * Declares no members of its own, so it behaves exactly as BaseViewModel does.
 */
package com.almenix.viewmodel;

import com.almenix.account.base.BaseViewModel;

public class DefaultAccountModel extends BaseViewModel {
}
