/*
 * Turns a click on the campaign list toolbar's root view into onBack on the fragment's callback,
 * ignoring clicks while none is set.
 */
package com.almenix.view.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CampaignListFragment owner;

    BackClickListener(CampaignListFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        BaseFragment.FragmentCallback cb = owner.listener;
        if (cb != null) {
            cb.onBack ();
        }
    }
}
