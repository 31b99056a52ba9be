/*
 * Receives row taps from the draft list and turns them into view model actions. Publishing,
 * waiting and published drafts open a preview; edit and add taps post
 * "navigation_channel_create_draft"; publish taps are gated on storage permissions. It reads the
 * view model's package-private context, activity, channel and fragment fields directly.
 */
package com.almenix.viewmodel;

import android.os.Bundle;
import android.util.Log;

import com.almenix.R;
import com.almenix.model.Campaign;
import com.almenix.model.Content;
import com.almenix.model.TaggedValue;
import com.almenix.social.model.ChannelSection;
import com.almenix.listener.DraftListener;
import com.almenix.utils.Dialogs;
import com.almenix.utils.android.permission.PermissionUtils;
import com.almenix.utils.constants.PermissionGroups;
import com.almenix.view.fragment.ChannelDetailFragment;

import java.util.Arrays;
import java.util.Locale;

class ChannelDraftListener implements DraftListener {
    final ChannelDetailViewModel viewModel;

  ChannelDraftListener(final ChannelDetailViewModel viewModel) {
      this.viewModel = viewModel;

    }

    @Override
    public void onPublishingTap(Content draft) {
        Log.e("ChannelDetailViewModel", draft.status);
        viewModel.openDraftPreview(draft);
    }

    @Override
    public void onWaitingTap(Content draft) {
        viewModel.openDraftPreview(draft);
    }

    /**
     * All storage permissions must already be granted. The channel type is then upper-cased with
     * Locale.ROOT, so device locale rules cannot change letters, and passed to
     * SectionKind.valueOf, which throws for an unknown name. FBPROFILE and INSTAGRAM_PROFILE get a
     * publish prompt with PricingRequestListener. FBPAGE, TWPROFILE, BLOG and VK_PROFILE get an
     * auto-publication confirm with PricingRequestFallbackListener. Example: "fbpage" becomes
     * FBPAGE and shows the confirm.
     */
    @Override
    public void onPublishTap(Content draft) {
        Log.e("ChannelDetailViewModel", draft.status);

        String [] PERMISSIONS = PermissionGroups.STORAGE_PERMISSIONS;

        if (PermissionUtils.areAllPermissionsGranted(viewModel.context, Arrays.asList(PERMISSIONS))) {

            ChannelSection.SectionKind kindOfSection = ChannelSection.SectionKind.valueOf(viewModel.channel.type.toUpperCase(Locale.ROOT));

            switch (kindOfSection){
                case FBPROFILE:
                case INSTAGRAM_PROFILE:
                    new Dialogs().showPublishPrompt(viewModel.context, viewModel.activity, R.string.draft_pubblication_title, R.string.draft_pubblication_subtitle, new PricingRequestListener(this, draft));
                    break;
                case FBPAGE:
                case TWPROFILE:
                case BLOG:
                case VK_PROFILE:
                    new Dialogs().showPublishConfirm(viewModel.context, viewModel.activity, R.string.draft_autopubblication_title, R.string.draft_autopubblication_subtitle, new PricingRequestFallbackListener(this, draft));
                    break;
            }

        } else {
            // Permissions are requested only through a ChannelDetailFragment, so the result comes
            // back via that fragment. Otherwise an error prompt is shown with no listener.
            if (viewModel.fragment instanceof ChannelDetailFragment) {
                // request code 2 is the one expected by onRequestPermissionsResult
                viewModel.fragment.requestPermissions(PERMISSIONS, 2);
            } else {
                new Dialogs().showPublishPrompt(viewModel.context, viewModel.activity, R.string.exception_error, R.string.unknown_error, null);
            }
        }

    }

    @Override
    public void onPublishedTap(Content draft) {
        Log.e("ChannelDetailViewModel", draft.status);
        viewModel.openDraftPreview(draft);
    }

    /**
     * Edit and add taps both post the same navigation message with the draft, the channel and the
     * selected campaign in one Bundle.
     */
    @Override
    public void onEditTap(Content draft) {
        Log.e("ChannelDetailViewModel", draft.status);
        Bundle dataBundle = new Bundle();
        dataBundle.putParcelable("com.almenix.DRAFT_OBJECT", draft);
        dataBundle.putParcelable("com.almenix.CHANNEL_OBJECT", viewModel.getChannel());
        dataBundle.putParcelable("com.almenix.ACTIVITY_OBJECT", viewModel.getSelectedActivity());

        //set message
        viewModel.setChanged();
        viewModel.notifyObservers(new TaggedValue("navigation_channel_create_draft", dataBundle));

    }

    @Override
    public void onAddTap(Content draft) {
        Log.e("ChannelDetailViewModel", draft.status);
        Campaign dataCampaigns = viewModel.getSelectedActivity();

        Bundle dataBundle = new Bundle();
        dataBundle.putParcelable("com.almenix.CHANNEL_OBJECT", viewModel.getChannel());
        dataBundle.putParcelable("com.almenix.ACTIVITY_OBJECT", dataCampaigns);
        dataBundle.putParcelable("com.almenix.DRAFT_OBJECT", draft);

        //set message
        viewModel.setChanged();
        viewModel.notifyObservers(new TaggedValue("navigation_channel_create_draft", dataBundle));
    }
}
