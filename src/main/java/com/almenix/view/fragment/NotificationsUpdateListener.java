/*
 * Click listener that passes a tapped notification's id to the list fragment's view model to load
 * its detail. It does nothing while that view model has not been created.
 */
package com.almenix.view.fragment;

import com.almenix.model.ResponseWrapper;

class NotificationsUpdateListener implements com.almenix.ui.adapter.NotificationAdapter.OnItemClickListener {

    final NotificationListFragment owner;

    NotificationsUpdateListener(NotificationListFragment owner) {
        this.owner = owner;
    }

    /**
     * タップされた通知をビューモデルに渡す。
     * @param response {@link ResponseWrapper} タップされたレスポンスラッパー
     */
    @Override
    public void onItemClick(ResponseWrapper response) {
        if (owner.viewModel != null) {
            owner.viewModel.loadDetail(response.id);
        }
    }
}
