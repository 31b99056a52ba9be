/*
 * Notifier that passes the keyword string at the picked position in its list to the payment
 * fragment's view model; change notifications are ignored.
 */
package com.almenix.view.fragment;

import com.almenix.callback.Notifier;

import java.util.List;

/**
 * キーワード選択肢
 */
class KeywordClickListener implements Notifier {

    final PaymentInfoFragment host;
    final List items;

    KeywordClickListener(PaymentInfoFragment host, List items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public void notifyPosition(int position) {
        String target = (String) items.get(position);
        host.viewModel.selectKeyword(target);
    }

    @Override
    public void notifyChanged() {
    }
}
