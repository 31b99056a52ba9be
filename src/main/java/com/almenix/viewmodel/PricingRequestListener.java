/*
 * Ignores onStart. On onStop it hands the stored content to the target view model's dispatchDraft,
 * together with a ChannelSection for that model's channel type.
 */
package com.almenix.viewmodel;

import com.almenix.callback.LifecycleCallback;
import com.almenix.model.Content;
import com.almenix.social.model.ChannelSection;

/**
 * Pricing request listener
 */
class PricingRequestListener implements LifecycleCallback {
    final ChannelDraftListener target;
    final Content account;


    PricingRequestListener(ChannelDraftListener target, Content account) {
        this.target = target;
        this.account = account;
    }


    @Override
    public void onStart() {}


    @Override
    public void onStop() {
        // Exceptions from the dispatch, including a null channel, are printed and swallowed here
        // instead of reaching the caller.
        try{
            target.viewModel.dispatchDraft(
                    account,
                    new ChannelSection(target.viewModel.channel.type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
