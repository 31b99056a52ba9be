package com.almenix.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almenix.R;
import com.almenix.binding.LoadingContentBinding;
import com.almenix.model.ActionHandler;
import com.almenix.model.Campaign2;
import com.almenix.model.ShippingInfo;
import com.almenix.model.TaggedValue;
import com.almenix.social.model.CampaignStatus;
import com.almenix.ui.adapter.ChannelAdapter;
import com.almenix.utils.AppUtils;
import com.almenix.utils.Dialogs;
import com.almenix.view.activity.CampaignRootActivity;
import com.almenix.view.activity.EmailVerificationActivity;
import com.almenix.view.activity.ShippingInfoActivity;
import com.almenix.viewmodel.CampaignDetailModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

/**
 * Shows one campaign, loaded by the id in the fragment arguments, and reacts to tagged events
 * posted by its CampaignDetailModel through the Observer callback.
 */
public class CampaignDetailFragment extends BaseFragment implements Observer {

    public String TAG = CampaignDetailFragment.class.getSimpleName();

    /**
     * setListener accepts only a CampaignRootActivity, so that activity must implement this
     * interface for the assignment to compile.
     */
    public interface CampaignDetailListener {
        void onDetailsDeclined();
        void onCampaignStatusChanged(int campaignStatus);
    }

    //region attributes


    private LoadingContentBinding binding;

    // Analytics
    private FirebaseAnalytics analytics;

    // toolbar stuff
    private boolean enableBack = false;       //indica se la navigation bar ha il tasto back
    private boolean showBusiness = true;      //indica quale lista di campagne mostrare

    // view models

    CampaignDetailModel viewModel;

    // State variables

    private String campaignId = null; // the campaign we want to show

    /**
     * Stays null until setListener is called; handleJoinResult checks for null before using it.
     */
    CampaignDetailListener detailListener;

    //endregion


    //region screen  management

    /**
     * Init analytics
     */
    private void initAnalytics () {
        this.analytics = AppUtils.getAnalytics (this, TAG);
    }

    /*
        Reads the values from parameters passed during fragment creation process.
     */
    private void readCampaignId () {
        //retrieve parameters passed during fragment creation
        Bundle arguments = getArguments ( );

        // The key must match the one written by newInstance; a missing key leaves campaignId null.
        this.campaignId = arguments.getString ("com.almenix.CAMPAIGN_ID");
    }

    /**
     * Shows a dialog telling the user that the campaign is waiting for approval.
     */
    private void showWaitingApprovalDialog () {
        Context ctx = requireContext ();
        Dialogs dialog = new Dialogs (ctx, R.string.campaigns_status_waiting_approval_title,
                R.string.campaigns_status_waiting_approval_subtitle
        );
        dialog.showConfirmNoCaps (ctx, requireActivity (), R.string.dialog_ok_gotit, null);
    }
    //endregion

    public CampaignDetailFragment () {
    }

    //region fragment lifecycle

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated (savedInstanceState);
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        // 600 is the request code used when opening EmailVerificationActivity; after a successful
        // verification the campaign is reloaded.
        if (requestCode == 600 && resultCode == Activity.RESULT_OK) {
            viewModel.refresh ( );
        } else if (requestCode == 700 && resultCode == Activity.RESULT_OK) {
            // 700 is the request code used when opening ShippingInfoActivity; its result carries
            // the shipping info under this key, and the join is sent with it.
            ShippingInfo shippingInfo = (ShippingInfo) data.getSerializableExtra ("com.almenix.SHIPPING_INFO");

            // Now perform campaign join
            viewModel.joinWithPayload (viewModel.getCampaign ().campaignId, shippingInfo);
        }

    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        if (getArguments ( ) != null) {
            enableBack = getArguments ( ).getBoolean ("enable_back");
        }
        initAnalytics ( );
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before inflateBinding, because the view model is built there with campaignId.
        readCampaignId ( );
        // inflateBinding also creates viewModel, so the observe and loadCampaign calls below
        // depend on it running first.
        View v = inflateBinding (inflater, container);

        // Setup recycler view to manage channels
        setupRecycler (binding.recyclerView);

        // Setup all stuff required to perform communication to/from server and with listener (activity)
        observe (viewModel);

        setupListeners ( );

        // Starts loading campaign data
        viewModel.loadCampaign (campaignId);

        return v;
    }

    @Override
    public void setUserVisibleHint (boolean isVisibleToUser) {
        super.setUserVisibleHint (isVisibleToUser);

        // This can be called before onCreateView, while viewModel is still null; the selection is
        // then skipped.
        if (isVisibleToUser) {
            // Only when the fragment becomes visible
            if (viewModel != null)
                viewModel.onCampaignSelected (campaignId);
        }
    }

    private void setupListeners () {
        // None
    }

    //endregion

    //region CampaignModel events

    @Override
    public void update (Observable observable, Object o) {

        //region message handling
        if (observable instanceof CampaignDetailModel) {
            CampaignDetailModel model = (CampaignDetailModel) observable;

            // Campaigns joined
            if (o instanceof TaggedValue) {
                TaggedValue data = (TaggedValue) o;

                if (data.tag.equals ("campaign_detail_join")) {
                    AppUtils.logEvent (analytics, TAG, "join_in_campaign");

                    handleJoinResult (data);
                } else if (data.tag.equals ("campaign_detail_decline")) {
                    AppUtils.logEvent (analytics, TAG, "campaign_decline");

                    // requireActivity throws IllegalStateException when the fragment is detached.
                    Activity owner = requireActivity ( );

                    // A CampaignRootActivity host returns the type "personal", which
                    // CampaignListFragment reads under request code 201 to switch to the personal
                    // list.
                    if (owner instanceof CampaignRootActivity) {
                        Intent intent = new Intent ( );
                        intent.putExtra ("com.almenix.CAMPAIGN_TYPE", "personal");
                        owner.setResult (Activity.RESULT_OK, intent);
                        owner.finish (); //finishing activity
                    } else {
                        owner.finish (); //finishing activity
                    }
                } else if (data.tag.equals ("channel_list")) {
                    // Updating channel list
                    ChannelAdapter adapter = (ChannelAdapter) binding.recyclerView.getAdapter ( );

                    // The listener is set again on every channel list update, before the items are
                    // replaced.
                    adapter.setListener (new NotificationItemListener (this));
                    adapter.setItems (model.getChannels ( ));
                } else if (data.tag.equals ("open_dialog_campaign_waiting_approval")) {
                    showWaitingApprovalDialog();
                } else if (data.tag.equals ("navigation_shipping_info")) {
                    // The result comes back in onActivityResult under code 700 and triggers the
                    // join.
                    startActivityForResult (new Intent (getContext(), ShippingInfoActivity.class), 700);
                } else if (data.tag.equals ("navigation_verify_email")) {
                        // Request code 600; a successful result reloads the campaign.
                        startActivityForResult (new Intent(getContext(), EmailVerificationActivity.class),
                        600);
                } else if (data.tag.equals ("campaign_detail_product_preview")) {
                    (new Dialogs ( )).showImagePreview (requireContext(), requireActivity (), model.getCampaign ( ).product != null ? model.getCampaign( ).product.image : "");
                }
            }
        }
        //endregion message handling

        // Generic model messages
        try {
            // Runs for every notification, including the tagged ones handled above. requireContext
            // and requireActivity throw IllegalStateException when the fragment is detached; that
            // is caught and only logged.
            ActionHandler handler = new ActionHandler (
                    requireContext ( ),
                    requireActivity ( ),
                    o
            );
            handler.showMessage ( );
            handler.execute ( );
        } catch (IllegalStateException i) {
            i.printStackTrace ( );
        }

    }

    private void handleJoinResult (TaggedValue data) {

        // For the join tag the value must be a Campaign2, or the cast throws ClassCastException.
        Campaign2 joinedCampaign = (Campaign2)data.value;

        // The listener is told only when the campaign is joined and its status is no longer NEW.
        if (joinedCampaign.isJoin &&
            !CampaignStatus.fromString(joinedCampaign.status).equals(CampaignStatus.NEW)) {
            // Modifying local campaign status
            if (detailListener != null)
                detailListener.onDetailsDeclined();
        }

    }

    //endregion

    //region view initialization

    /*
            Inflates the layout using the binding utility.
     */
    private View inflateBinding (LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the container adds the returned root itself.
        binding = DataBindingUtil.inflate (inflater, R.layout.activity_campaign_detail, container, false);
        View root = binding.getRoot ( );

        // make links in the message view clickable
        binding.messageView.setMovementMethod (LinkMovementMethod.getInstance ( ));

        // block focus on the descendants of the scroll view and of the recycler view

        binding.scrollView.setFocusable (true);
        binding.scrollView.setFocusableInTouchMode (true);
        // The scroll view takes focus itself and blocks its descendants, so children such as the
        // recycler view don't take focus when content loads.
        binding.scrollView.setDescendantFocusability (ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        binding.recyclerView.setFocusable (false);
        binding.recyclerView.setFocusableInTouchMode (false);
        binding.recyclerView.setDescendantFocusability (ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // Built only after campaignId has been read in onCreateView.
        viewModel = new CampaignDetailModel (getActivity ( ), getActivity ( ), campaignId);
        binding.setViewModel (viewModel);

        return root;
    }


    private void observe (Observable observable) {
        observable.addObserver (this);
    }

    private void setupRecycler (RecyclerView recycler) {
        // Must stay a ChannelAdapter, because update casts it when the channel list arrives.
        recycler.setAdapter (new ChannelAdapter ( ));
        recycler.setLayoutManager (new LinearLayoutManager (getContext ( )));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration (getContext(), DividerItemDecoration.VERTICAL);
    }

    //endregion

    public static CampaignDetailFragment newInstance (String campaignId, boolean enableLeftSideMenuButton) {
        // Arguments survive fragment recreation; the keys here are the ones read by onCreate and
        // readCampaignId.
        CampaignDetailFragment fragment = new CampaignDetailFragment ( );

        Bundle arguments = new Bundle ( );
        arguments.putBoolean ("enable_back", enableLeftSideMenuButton);
        arguments.putString ("com.almenix.CAMPAIGN_ID", campaignId);
        fragment.setArguments (arguments);
        return fragment;
    }

    /**
     * Only a CampaignRootActivity is accepted as the detail listener.
     */
    public void setListener (CampaignRootActivity owner) {
        detailListener = owner;
    }

}
