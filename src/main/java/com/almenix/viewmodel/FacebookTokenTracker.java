package com.almenix.viewmodel;

class FacebookTokenTracker extends com.facebook.O {
    final SocialChannelPresenter host;

    FacebookTokenTracker(SocialChannelPresenter host) {
        this.host = host;
    }

    @Override
    protected void a(com.facebook.K previous, com.facebook.K current) {
        // Every call resets the host's pending action, whatever the two values hold.
        host.resetPendingAction();
    }
}
