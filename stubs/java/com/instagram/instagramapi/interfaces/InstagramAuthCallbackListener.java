package com.instagram.instagramapi.interfaces;

import com.instagram.instagramapi.exceptions.InstagramException;

import social.instagram.auth.model.AccessToken;

/**
 * Stand-in for the Instagram auth library's listener of the authorization outcome (not served
 * here).
 */
public interface InstagramAuthCallbackListener {

    void onSuccess(AccessToken accessToken);

    void onError(InstagramException exception);
}
