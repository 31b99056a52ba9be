/*
 * Bridges a StringCallback to a PaymentInfoFragment: each string value it receives goes to the
 * fragment's applyAddress, while change and position notices go to CallbackUtils along with this
 * forwarder.
 */
package com.almenix.view.fragment;

import com.almenix.callback.CallbackUtils;
import com.almenix.callback.StringCallback;

public final class EventForwarder implements StringCallback {
    private final PaymentInfoFragment target;

    public EventForwarder(PaymentInfoFragment target) {
        this.target = target;
    }

    @Override
    public void notifyChanged() {
        CallbackUtils.dispatch(this);
    }

    @Override
    public void notifyPosition(int index) {
        CallbackUtils.dispatchIndex(this, index);
    }

    @Override
    public final void onValue(String value) {
        this.target.applyAddress(value);
    }
}
