package com.almenix.viewmodel;

import android.util.Log;
import android.widget.Toast;

import com.almenix.model.StringBundle;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.twitter.sdk.android.core.E;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.c_2;
import com.twitter.sdk.android.core.q;

class TwitterLoginCallback extends c_2<E> {
    final SocialChannelPresenter host;

    TwitterLoginCallback(SocialChannelPresenter host) {
        this.host = host;
    }

    @Override
    public void a(q<E> result) {
        // socialConfig is replaced on each success and filled before saveChannel is called.
        host.socialConfig = new StringBundle();
        host.socialConfig.first = result.a.a().a;
        host.socialConfig.second = "oauth-twitter";
        host.socialConfig.third = FirebaseInstanceId.getInstance().c();
        host.socialConfig.fourth = "android";
        host.socialConfig.fifth = "2.0.1";

        // Get data to send to server
        JsonObject token = new JsonObject();
        // The same value is stored in socialConfig.first.
        token.addProperty("oauth_token", result.a.a().a);
        token.addProperty("oauth_token_secret", result.a.a().b);
        // Boxed as Long so the JSON carries a number, not a string.
        token.addProperty("user_id", Long.valueOf(result.a.c()));
        token.addProperty("screen_name", result.a.d());

        JsonObject data = new JsonObject();
        data.addProperty("type", host.channelResolver.getType());
        data.add("token", token);

        host.saveChannel(data);
    }

    @Override
    public void a(TwitterException e) {
        Log.d("", e.toString());
        Toast.makeText(host.context, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        // Clearing the channel state lets a later attempt start from scratch.
        host.channelAttached = false;
        host.channelId = null;
    }
}
