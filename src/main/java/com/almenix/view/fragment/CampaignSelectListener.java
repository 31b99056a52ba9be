/*
 * Opens the campaign screen for a picked campaign; a returned campaign type makes the fragment
 * reload business or personal campaigns.
 */
package com.almenix.view.fragment;

import android.content.Intent;

import com.almenix.ui.adapter.CampaignAdapter;
import com.almenix.view.activity.CampaignRootActivity;

class CampaignSelectListener implements CampaignAdapter.CampaignListener {
    final CampaignListFragment owner;

    CampaignSelectListener(CampaignListFragment owner) { this.owner = owner; }

    @Override
    public void onNavigate(String campaignId) {
        Intent intent = new Intent(owner.getActivity(), CampaignRootActivity.class);
        intent.putExtra("com.almenix.CAMPAIGN_ID", campaignId);
        // Code 201 must match the check in onActivityResult.
        owner.startActivityForResult(intent, 201);
    }
}
