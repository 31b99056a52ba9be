/*
 * Passed to the confirm dialog shown when the campaign list lacks price data; its onStop opens the
 * payment screen and onStart does nothing.
 */
package com.almenix.view.fragment;

import android.content.Intent;

import com.almenix.callback.LifecycleCallback;
import com.almenix.view.activity.PaymentActivity;

class PaymentRedirectListener implements LifecycleCallback {
    final CampaignListFragment owner;

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        owner.startActivity(new Intent(owner.getActivity(), PaymentActivity.class));
    }

    PaymentRedirectListener(CampaignListFragment owner) { this.owner = owner; }
}
