/*
 * Notifier that takes the BankAccountOption at the picked position in its list and passes it to
 * the payment fragment's view model; change notifications are ignored.
 */
package com.almenix.view.fragment;

import com.almenix.callback.Notifier;
import com.almenix.model.BankAccountOption;

import java.util.List;

/**
 * 振込口座選択肢
 */
class HashtagClickListener implements Notifier {

    final PaymentInfoFragment host;
    final List items;

    HashtagClickListener(PaymentInfoFragment host, List items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public void notifyPosition(int position) {
        BankAccountOption target = (BankAccountOption) items.get(position);
        host.viewModel.selectBankAccount(target);
    }

    @Override
    public void notifyChanged() {
    }
}
