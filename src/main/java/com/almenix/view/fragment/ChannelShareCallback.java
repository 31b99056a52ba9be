package com.almenix.view.fragment;

import android.util.Log;

import com.almenix.social.model.ChannelSection;
import com.almenix.utils.Dialogs;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import java.util.Locale;

/**
 * Result of a Facebook share started from ChannelDetailFragment. On success the publish is logged
 * for the channel's kind and the listener is notified.
 */
class ChannelShareCallback implements FacebookCallback<Sharer.Result> {
    final ChannelDetailFragment owner;

    ChannelShareCallback(ChannelDetailFragment owner) { this.owner = owner; }

    @Override
    public void onCancel() {
        Log.e ("ChannelDetailFragment", "facebook profile pubblication cancelled");
    }

    /**
     * The channel type is upper-cased to match a SectionKind constant; valueOf throws
     * IllegalArgumentException for a type with no match.
     */
    @Override
    public void onSuccess(Sharer.Result result) {
        // Logs the publish under the kind of the presenter's channel
        if (owner.presenter != null)
            owner.trackPublish(
                    ChannelSection.SectionKind.valueOf (owner.presenter.getChannel ( ).type.toUpperCase (Locale.ROOT))
            );

        ChannelDetailFragment.ChannelDetailListener cb = owner.channelListener;

        // A missing listener throws here, after the publish has already been logged.
        if (cb == null)
            throw new NullPointerException ("mComunicatorRootListener must not be null");

        // Now let the listener decide what to do ...
        cb.onChannelCompleted (owner.channelId);
        owner.replaceChildFragment (owner);
    }

    /**
     * The error is shown as an alert with the exception message.
     */
    @Override
    public void onError(FacebookException e) {
        (new Dialogs ("Error", e.getLocalizedMessage ( ))).showAlert (owner.getContext ( ), owner.getActivity ( ));
    }
}
