package com.almenix.viewmodel;

/**
 * Any profile change resets the owner's pending action, whatever the two values are.
 */
class ProfileChangeTracker extends com.facebook.ProfileTracker {

    final SocialLoginPresenter owner;

    ProfileChangeTracker(SocialLoginPresenter socialLoginPresenter) {

        owner = socialLoginPresenter;
    }

    @Override
    protected void onCurrentProfileChanged(com.facebook.Profile oldProfile, com.facebook.Profile newProfile) {

        owner.resetPendingAction();

    }


}
