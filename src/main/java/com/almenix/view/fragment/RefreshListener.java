/*
 * A swipe-to-refresh reloads campaigns from page 1; the fragment stops the spinner when the view
 * model reports loaded items.
 */
package com.almenix.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CampaignListFragment owner;

    RefreshListener(CampaignListFragment owner) { this.owner = owner; }

    @Override
    public void onRefresh() {
        owner.viewModel.loadCampaignPage(1);
    }
}
