/*
 * Handles a row selection from the channel adapter on a campaign detail screen. It reports the
 * position plus one (so position 0 becomes index 1) to the fragment's detail listener, but only
 * when the campaign is joined and its status is neither "new" nor "closed".
 */
package com.almenix.view.fragment;

import com.almenix.model.Campaign2;
import com.almenix.ui.adapter.ChannelAdapter;

class NotificationItemListener implements ChannelAdapter.ChannelListener {
    final CampaignDetailFragment owner;

    NotificationItemListener(CampaignDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSelect(int position) {
        int index = position + 1;

        Campaign2 campaign = owner.viewModel.getCampaign();
        if (campaign.isJoin && !campaign.status.equals("new") && !campaign.status.equals("closed")) {
            if (owner.detailListener != null) {
                owner.detailListener.onCampaignStatusChanged(index);
            }
        }
    }

}
