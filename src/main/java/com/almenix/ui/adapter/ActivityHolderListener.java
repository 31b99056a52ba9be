/*
 * Activity-row listener that carries a channel row holder, with no callbacks of its own.
 */
package com.almenix.ui.adapter;

class ActivityHolderListener implements ActivityAdapter.ActivityItemListener {

    final ChannelAdapter.ChannelViewHolder holder;

    ActivityHolderListener(ChannelAdapter.ChannelViewHolder holder) {
        this.holder = holder;
    }

}
