/*
 * Per-item lifecycle callback for the linked-channel adapter. Start does nothing. Stop asks the
 * activity's channel list model to unlink the account by its id and type, but only when the
 * account is marked deletable.
 */
package com.almenix.view.activity;

import com.almenix.callback.LifecycleCallback;
import com.almenix.model.UserProfile;

class LinkChannelItemListener implements LifecycleCallback {

    final LinkChannelActivity.LinkedChannelAdapter parent;
    final UserProfile account;

    LinkChannelItemListener(LinkChannelActivity.LinkedChannelAdapter parent, UserProfile account) {
        this.parent = parent;
        this.account = account;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

        if (account.canDelete) {
            parent.activity.channelListModel.unlinkChannel(account.id, account.type);
        }
    }
}
