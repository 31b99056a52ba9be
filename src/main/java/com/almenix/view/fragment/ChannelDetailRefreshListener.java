/*
 * Reloads the notification list from its first page on pull-to-refresh by calling loadPage(1) on
 * the owning fragment's view model.
 */
package com.almenix.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ChannelDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NotificationListFragment fragment;

    ChannelDetailRefreshListener(NotificationListFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onRefresh() {
        this.fragment.viewModel.loadPage(1);
    }
}
