/*
 * Holds screen identifiers for analytics: the simple class names of activities and fragments, and
 * report names built by lowercasing a phrase and replacing each space with an underscore. All
 * values are computed once, when the class initializes.
 */
package com.almenix.utils.constants;

import com.almenix.view.activity.CampaignRootActivity;
import com.almenix.view.activity.ContactActivity;
import com.almenix.view.activity.LinkChannelActivity;
import com.almenix.view.activity.PaymentActivity;
import com.almenix.view.fragment.CampaignListFragment;
import com.almenix.view.fragment.ProfileFragment;
import com.almenix.view.fragment.WalletCreditFragment;
import com.almenix.view.fragment.WalletFragment;

public final class ScreenNames {
    /**
     * getSimpleName gives the bare class name without its package, e.g. "ProfileFragment", so
     * renaming a class changes the logged value.
     */
    public static final String profileFragmentName = ProfileFragment.class.getSimpleName();
    public static final String contactActivityName = ContactActivity.class.getSimpleName();

    public static final String paymentActivityName = PaymentActivity.class.getSimpleName();
    public static final String linkChannelActivityName = LinkChannelActivity.class.getSimpleName();
    public static final String campaignRootActivityName = CampaignRootActivity.class.getSimpleName();

    public static final String channelsFragmentName = CampaignListFragment.class.getSimpleName();
    public static final String paymentsFragmentName = WalletCreditFragment.class.getSimpleName();
    public static final String creditsFragmentName = WalletFragment.class.getSimpleName();

    /**
     * "Profile" becomes "profile".
     */
    public static final String profileScreen = "Profile".toLowerCase().replace(" ", "_");
    /**
     * toLowerCase() without arguments uses the default locale of the device.
     */
    public static final String settingsScreen = "schermata settings".toLowerCase().replace(" ", "_");
    public static final String paymentsScreen = "schermata payments".toLowerCase().replace(" ", "_");
    public static final String channelsScreen = "schermata channels".toLowerCase().replace(" ", "_");

    /**
     * Yields "schermata_campagna", the prefix that CampaignRootActivity.logScreenView extends with
     * the campaign name.
     */
    public static final String campaignScreen = "schermata campagna".toLowerCase().replace(" ", "_");
    /**
     * Mixed case is flattened too, so this yields "schermata_top_campaigns".
     */
    public static final String topCampaignsScreen = "schermata top Campaigns".toLowerCase().replace(" ", "_");
    /**
     * "Schermata my campaigns" becomes "schermata_my_campaigns", with the same lowercase prefix as
     * the others.
     */
    public static final String myCampaignsScreen = "Schermata my campaigns".toLowerCase().replace(" ", "_");

    public static final String creditsScreen = "schermata credits".toLowerCase().replace(" ", "_");
    public static final String creditsHistoryScreen = "schermata credits history".toLowerCase().replace(" ", "_");
    public static final String cashScreen = "schermata cash".toLowerCase().replace(" ", "_");
    public static final String cashHistoryScreen = "schermata cash history".toLowerCase().replace(" ", "_");
}
