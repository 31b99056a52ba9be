/*
 * Resets the host's pending action on every change of the current Facebook profile, whatever the
 * previous and current profiles are.
 */
package com.almenix.viewmodel;

class FacebookTokenTracker extends com.facebook.ProfileTracker {
    final SocialChannelPresenter host;

    FacebookTokenTracker(SocialChannelPresenter host) {
        this.host = host;
    }

    @Override
    protected void onCurrentProfileChanged(com.facebook.Profile previous, com.facebook.Profile current) {
        host.resetPendingAction();
    }
}
