/*
 * Lifecycle callback that asks the payment fragment to replace its child fragment with itself,
 * both on start and on stop.
 */
package com.almenix.view.fragment;

import com.almenix.callback.LifecycleCallback;

class NavigationCallback implements LifecycleCallback {

    final PaymentInfoFragment host;

    NavigationCallback(PaymentInfoFragment host) {
        this.host = host;
    }

    @Override
    public void onStart() {
        host.replaceChildFragment(host);
    }

    @Override
    public void onStop() {
        host.replaceChildFragment(host);

    }
}
