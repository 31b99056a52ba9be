/*
 * Handles a tap on a cash request badge. It first redraws the whole owning adapter through the
 * holder's adapter reference, then passes the captured record's conversion id to the request
 * listener, if one is set.
 */
package com.almenix.ui.adapter;

import android.view.View;

import com.almenix.model.ConversionRecord;

class CashRequestClickListener implements View.OnClickListener {

    final CashRequestAdapter.CashRequestViewHolder holder;
    final CashRequestAdapter.OnRequestClickListener listener;
    final ConversionRecord item;

    CashRequestClickListener(CashRequestAdapter.CashRequestViewHolder holder,
                             CashRequestAdapter.OnRequestClickListener listener, ConversionRecord item) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onRequestClick(item.conversionId);
        }
    }
}
