/*
 * A lifecycle callback that does nothing on onStart. On onStop it dispatches the stored content as
 * a draft to the target's view model, in a section built from that model's channel type.
 */
package com.almenix.viewmodel;

import com.almenix.callback.LifecycleCallback;
import com.almenix.model.Content;
import com.almenix.social.model.ChannelSection;

/**
 * Pricing request listener
 */
class PricingRequestFallbackListener implements LifecycleCallback {
    final ChannelDraftListener target;
    final Content account;


    PricingRequestFallbackListener(ChannelDraftListener target, Content account) {
        this.target = target;
        this.account = account;
    }


    @Override
    public void onStart() {}


    @Override
    public void onStop() {
        // Any exception, such as one from a null channel, is printed and dropped, so exceptions
        // never leave onStop.
        try{
            target.viewModel.dispatchDraft(
                    account,
                    new ChannelSection(target.viewModel.channel.type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
