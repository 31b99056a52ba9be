package com.almenix.view.fragment;

import android.support.v7.widget.RecyclerView;

import com.almenix.listener.scroll.EndOfListListener;

/**
 * リスト最後まで到達時の処理
 */
class EndlessScrollListener extends EndOfListListener {

    final NotificationListFragment owner;

    EndlessScrollListener(NotificationListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {

        RecyclerView.Adapter adapter = owner.binding.recyclerView.getAdapter();
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        // Pages are 1-based with 9 items each. 0 items gives page 1 and 18 gives page 3, and a
        // partial 20 still gives 3.
        final int page = itemCount / 9 + 1;
        // Skipped once a short page has come back, so scrolling past the last page does not
        // request it again, and while a page is on its way (EndOfListListener calls this on every
        // scroll event at the end).
        if (!owner.viewModel.isEndReached() && !owner.viewModel.isLoading()) {
            owner.viewModel.loadPage(page);
        }
    }
}
