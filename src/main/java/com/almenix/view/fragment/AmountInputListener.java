/*
 * Passes amount text typed on the credit conversion screen to the parent fragment's view model as
 * a whole number of credits.
 */
package com.almenix.view.fragment;

import com.almenix.callback.NamedCallback;

class AmountInputListener implements NamedCallback {

    final WalletCreditConversionFragment parent;

    AmountInputListener(WalletCreditConversionFragment walletCreditConversionFragment) {

        parent = walletCreditConversionFragment;

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onNamed(String text) {
        // Integer.parseInt turns "25" into 25 and throws NumberFormatException on empty,
        // non-numeric or out-of-int-range text.
        parent.viewModel.setSelectedCredits(Integer.parseInt(text));
    }
}
