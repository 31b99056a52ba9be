/*
 * Calls onLoadMore whenever a scroll leaves the adapter's last item fully visible in a linear
 * layout; subclasses supply the loading.
 */
package com.almenix.listener.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndOfListListener extends RecyclerView.OnScrollListener {

    public abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // check if scrolled at last position
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        boolean atLastItem = false;
        if (linearLayoutManager != null) {
            if (linearLayoutManager.getChildCount() > 0) {
                // With 10 items, a last fully visible position of 9 triggers the load; it fires
                // again on each later scroll event while 9 stays visible, so onLoadMore must
                // tolerate repeats.
                if (null != adapter && linearLayoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1)
                    atLastItem = true;
            }
        } else { // report the missing layout manager without crashing
            try {
                throw new RuntimeException("layoutManager must not be null");
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

        }
        if (atLastItem)
            onLoadMore();
    }

}
