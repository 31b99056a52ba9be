package com.almenix.view.fragment;

import android.support.v7.widget.RecyclerView;

import com.almenix.listener.scroll.EndOfListListener;

/**
 *  Handles the end of list event by loading more campaigns.
 *
 */
class EndlessScrollListener2 extends EndOfListListener {
    final CampaignListFragment owner;

    EndlessScrollListener2(CampaignListFragment owner) { this.owner = owner; }

    @Override
    public void onLoadMore() {
        // With 25 items loaded, integer division gives 25 / 10 + 1 = 3. A missing adapter counts
        // as 0 items and requests page 1.
        RecyclerView.Adapter adapter = owner.binding.recyclerView.getAdapter ( );
        // pages hold ten items each
        int nextPage = (adapter != null ? adapter.getItemCount ( ) : 0) / 10 + 1;

        // A page already on its way is not asked for again (EndOfListListener calls this on every
        // scroll event at the end).
        if (!owner.viewModel.isEndReached( ) && !owner.viewModel.isLoading( )) {
            owner.viewModel.loadCampaignPage (nextPage);
        }
    }
}
