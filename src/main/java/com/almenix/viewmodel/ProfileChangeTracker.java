package com.almenix.viewmodel;

/**
 * Any call to a resets the owner's pending action, whatever the two values are.
 */
class ProfileChangeTracker extends com.facebook.O {

    final SocialLoginPresenter owner;

    ProfileChangeTracker(SocialLoginPresenter socialLoginPresenter) {

        owner = socialLoginPresenter;
    }

    @Override
    protected void a(com.facebook.K oldProfile, com.facebook.K newProfile) {

        owner.resetPendingAction();

    }


}
