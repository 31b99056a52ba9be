/*
 * Notifier that takes the TaxInfo at the picked position in its list and passes it to the payment
 * fragment's view model; change notifications are ignored.
 */
package com.almenix.view.fragment;

import com.almenix.callback.Notifier;
import com.almenix.model.TaxInfo;

import java.util.List;

/**
 * 税情報選択肢
 */
class SummaryClickListener implements Notifier {

    final PaymentInfoFragment host;
    final List items;

    SummaryClickListener(PaymentInfoFragment host, List items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public void notifyPosition(int position) {
        TaxInfo target = (TaxInfo) items.get(position);
        host.viewModel.selectTaxInfo(target);
    }

    @Override
    public void notifyChanged() {
    }
}
