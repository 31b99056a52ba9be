/*
 * Answers a click on a cash request with a coming-soon confirm dialog. The dialog's website button
 * is handled by WebsiteActionListener, which reaches the fragment through this listener.
 */
package com.almenix.view.fragment;

import com.almenix.R;
import com.almenix.ui.adapter.CashRequestAdapter;
import com.almenix.utils.Dialogs;

class ComingSoonListener implements CashRequestAdapter.OnRequestClickListener{

    final WalletCashRequestFragment fragment;

    ComingSoonListener(WalletCashRequestFragment walletCashRequestFragment) {
        fragment = walletCashRequestFragment;
    }

    @Override
    public void onRequestClick(String id) {
        // The clicked id is not used, so every request gets the same dialog.
        new Dialogs(fragment.getString(R.string.coming_soon_title), fragment.getString(R.string.coming_soon_subtitle))
                .showConfirm(fragment.getContext(),
                        fragment.getActivity(),
                        fragment.getString(R.string.go_to_website),
                        new WebsiteActionListener(this));
    }

}
