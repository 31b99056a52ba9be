/*
 * Handles a Twitter login result for SocialChannelPresenter. On success it stores a StringBundle
 * on the host holding the auth token, a login kind, the Firebase instance id, the platform and a
 * fixed version string. It then builds the payload passed to saveChannel: a "type" from
 * channelResolver and a "token" object. A failure shows the error message in a short toast and
 * detaches the channel.
 */
package com.almenix.viewmodel;

import android.util.Log;
import android.widget.Toast;

import com.almenix.model.StringBundle;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

class TwitterLoginCallback extends Callback<TwitterSession> {
    final SocialChannelPresenter host;

    TwitterLoginCallback(SocialChannelPresenter host) {
        this.host = host;
    }

    @Override
    public void success(Result<TwitterSession> result) {
        host.socialConfig = new StringBundle();
        host.socialConfig.first = result.data.getAuthToken().token;
        host.socialConfig.second = "oauth-twitter";
        host.socialConfig.third = FirebaseInstanceId.getInstance().getId();
        host.socialConfig.fourth = "android";
        host.socialConfig.fifth = "2.0.1";

        // Get data to send to server
        JsonObject token = new JsonObject();
        token.addProperty("oauth_token", result.data.getAuthToken().token);
        token.addProperty("oauth_token_secret", result.data.getAuthToken().secret);
        // The long id is boxed so addProperty stores it as a JSON number rather than a string.
        token.addProperty("user_id", Long.valueOf(result.data.getUserId()));
        token.addProperty("screen_name", result.data.getUserName());

        JsonObject data = new JsonObject();
        data.addProperty("type", host.channelResolver.getKey());
        // Nested as an object, so the payload has the form {"type": key, "token": {four fields}}.
        data.add("token", token);

        host.saveChannel(data);
    }

    @Override
    public void failure(TwitterException e) {
        // Logged with an empty tag.
        Log.d("", e.toString());
        Toast.makeText(host.context, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        // Clearing these two fields is the same detach step the Facebook callback performs on
        // cancel or error.
        host.channelAttached = false;
        host.channelId = null;
    }
}
