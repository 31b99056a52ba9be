/*
 * Notifier that takes the NamedItem at the picked position in its list and passes it to the
 * payment fragment's view model; change notifications are ignored.
 */
package com.almenix.view.fragment;

import com.almenix.callback.Notifier;
import com.almenix.model.NamedItem;

import java.util.List;

/**
 * 項目選択肢
 */
class MessageClickListener implements Notifier {

    final PaymentInfoFragment host;
    final List items;

    MessageClickListener(PaymentInfoFragment host, List items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public void notifyPosition(int position) {
        NamedItem target = (NamedItem) items.get(position);
        host.viewModel.selectNamedItem(target);
    }

    @Override
    public void notifyChanged() {
    }
}
