/*
 * Notifier that takes the Currency at the picked position in its list and passes it to the payment
 * fragment's view model; change notifications are ignored.
 */
package com.almenix.view.fragment;

import com.almenix.callback.Notifier;
import com.almenix.model.Currency;

import java.util.List;

/**
 * 通貨選択肢
 */
class ProfileClickListener implements Notifier {

    final PaymentInfoFragment host;
    final List items;

    ProfileClickListener(PaymentInfoFragment host, List items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public void notifyPosition(int position) {
        Currency target = (Currency) items.get(position);
        host.viewModel.selectCurrency(target);
    }

    @Override
    public void notifyChanged() {
    }
}
