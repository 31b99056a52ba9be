package com.almenix.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.almenix.R;
import com.almenix.data.repository.network.ApiErrorHandler;
import com.almenix.binding.CampaignListBinding;
import com.almenix.model.TaggedValue;
import com.almenix.listener.scroll.EndOfListListener;
import com.almenix.ui.adapter.CampaignAdapter;
import com.almenix.utils.AppUtils;
import com.almenix.utils.Dialogs;
import com.almenix.utils.constants.ScreenNames;
import com.almenix.viewmodel.CampaignListViewModel;
import com.almenix.viewmodel.ToolbarPresenter;
import com.facebook.messenger.MessengerUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

/**
 * Paged campaign list with pull-to-refresh and load-more. It reacts to tagged events from the
 * toolbar presenter and the list view model.
 */
public class CampaignListFragment extends BaseFragment implements Observer {

    public String TAG = CampaignListFragment.class.getSimpleName ( );

    //region attributes

    CampaignListBinding binding;
    /**
     * binding and viewModel are package-private so the scroll, refresh and selection listeners in
     * this package can reach them.
     */
    CampaignListViewModel viewModel;

    // Analytics
    private FirebaseAnalytics analytics;

    // toolbar stuff
    private boolean enableBack = false;       //indica se la navigation bar ha il tasto back
    /**
     * Flipped by the campaign type returned from the detail screen and passed to resetAndLoad.
     */
    private boolean showBusiness = true;      //indica quale lista di campagne mostrare

    private ToolbarPresenter toolbarViewModel;

    // event handler for the on end of list event
    private EndOfListListener scrollListener = new EndlessScrollListener2 (this);


    //endregion

    //region screen  management


    /**
     * Init analytics
     */
    private void initAnalytics () {
        analytics = AppUtils.getAnalytics (this, TAG);
    }

    public CampaignListFragment () {
    }

    //endregion

    //region fragment lifecycle

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        // viewModel is created in onCreateView, which runs before onActivityCreated, so it is set
        // here.
        super.onActivityCreated (savedInstanceState);

        // refresh the list
        viewModel.refresh ( );
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);

        // 201 is the request code used by CampaignSelectListener.
        if (requestCode == 201) {

            // checking if a new type of campaign is set
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.hasExtra ("com.almenix.CAMPAIGN_TYPE")) {

                    // récoltation de la valeur
                    String campaignType = data.getStringExtra ("com.almenix.CAMPAIGN_TYPE");

                    // The comparison ignores case, so "PERSONAL" also selects the personal list;
                    // any other type selects the business list.
                    showBusiness = !campaignType.toLowerCase ( ).equals ("personal");
                    // The toolbar is set up again, then the list is cleared and reloaded for the
                    // chosen type.
                    toolbarViewModel.notifyToolbarSetup ( );

                    // reset the list
                    viewModel.resetAndLoad (showBusiness, true);
                }
            }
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
        // inflateBinding creates both view models, so it must run before setupRecycler, the
        // observe calls and notifyToolbarSetup.
        View v = inflateBinding (inflater, container);

        setupToolbar (binding, getString (R.string.campaigns_toolbar));

        // Setup recycler view to manage campaigns
        setupRecycler (binding.recyclerView);

        // Setup all stuff required to perform communication to/from server and with listener (activity)
        observe (toolbarViewModel);
        // Both observers are registered before notifyToolbarSetup below, so any event it posts
        // reaches update.
        observe (viewModel);

        // Now notifies global setup
        toolbarViewModel.notifyToolbarSetup ( );

        return v;
    }


    @Override
    public void onResume () {
        super.onResume ( );

        viewModel.onResume ( );
    }

    //endregion

    //region CampaignModel events

    @Override
    public void update (Observable observable, Object o) {

        //
        //  ToolbarModel messages
        //
        if (observable instanceof ToolbarPresenter) {
            if (o instanceof TaggedValue) {
                TaggedValue value = (TaggedValue) o;

                // Ok, choose what to do according to the kind of event

                int command;
                // Tags are first mapped to numeric commands. Unknown tags give -1, which matches
                // no case in the second switch.
                switch (value.tag) {
                    case "toolbar_open_notifications":
                        command = 3;
                        break;
                    case "toolbar_open_messages":
                        command = 2;
                        break;
                    case "toolbar_back":
                        command = 1;
                        break;
                    case "toolbar_setup":
                        command = 0;
                        break;
                    default:
                        command = -1;
                        break;
                }

                // Let's do the job
                switch (command) {
                    case 3:
                        // The callback may be null when no host has set it; the notifications
                        // screen is then not shown.
                        FragmentCallback callback = listener;

                        if (callback != null)
                            callback.showFragment (NotificationListFragment.newInstance (true));

                        break;
                    case 2:

                        // this is the user wants to see the chat
                        AppUtils.logEventWithBundle (analytics, TAG, "click_sulla_chat", null);

                        // if Messenger is installed then open the chat directly
                        if (MessengerUtils.hasMessengerInstalled (getActivity ( ))) {
                            Intent intent = new Intent (Intent.ACTION_VIEW, Uri.parse ("https://m.me/ExampleBrand"));
                            startActivity (intent);
                        } else {
                            // Otherwise open google play
                            MessengerUtils.openMessengerInPlayStore (getActivity ( ));
                        }
                        break;
                    case 1:
                        if (listener != null)
                            listener.onBack ( );
                        break;
                    case 0:
                        // The app bar binding may hold no toolbar; the support action bar
                        // is set only when it exists, as in setupToolbar.
                        if (binding.toolbar.toolbar != null) {
                            ((AppCompatActivity) getActivity ( )).setSupportActionBar (binding.toolbar.toolbar);
                            ((AppCompatActivity) getActivity ( )).getSupportActionBar ( ).setDisplayShowHomeEnabled (false);
                            ((AppCompatActivity) getActivity ( )).getSupportActionBar ( ).setDisplayHomeAsUpEnabled (false);
                        }
                        break;
                }

            }
        }

        //
        //  CampaignModel query result handling
        //

        if (observable instanceof CampaignListViewModel) {

            // Specific action for campaign list model
            if (o instanceof TaggedValue) {
                TaggedValue value = (TaggedValue) o;

                int command;
                String tag = value.tag;
                // Any other tag, including the list-loaded event, falls to the default branch,
                // which shows the items.
                switch (tag) {
                    case "click":
                        command = 1;
                        break;
                    case "open_dialog_missing_price_data":
                        command = 0;
                        break;
                    default:
                        command = -1;
                        break;
                }

                switch (command) {
                    case 1:
                        // Sends an event regarding the user who began to navigate a screen
                        new Handler ( ).postDelayed (
                                () -> {
                                    // Runs 3 seconds after the event, and logs nothing once the
                                    // user has left the screen. A value other than "personal"
                                    // logs the top-campaigns screen.
                                    if (!isAdded ( )) {
                                        return;
                                    }
                                    String screenName = value.value.equals ("personal") ? ScreenNames.myCampaignsScreen : ScreenNames.topCampaignsScreen;

                                    AppUtils.logScreenView (requireActivity ( ), analytics, screenName, ScreenNames.channelsFragmentName);
                                }, 3000);
                        break;
                    case 0:
                        // Launch dialog that leads the user to the payment screen
                        Dialogs dlg = new Dialogs (getString (R.string.payment_pricing_need_title),
                                getString (R.string.payment_pricing_need_subtitle)
                        );
                        // Confirming leads through PaymentRedirectListener to PaymentActivity.
                        dlg.showConfirm (getContext ( ), getActivity ( ), getString (R.string.go_to_profile), new PaymentRedirectListener (this));
                        break;
                    default:
                        // Shows the loaded campaigns
                        CampaignAdapter adapter = (CampaignAdapter) binding.recyclerView.getAdapter ( );

                        // start accepting clicks
                        adapter.setListener (new CampaignSelectListener (this));
                        // The listener is set before the items, so the new rows accept clicks.
                        adapter.setItems (((CampaignListViewModel) observable).getItems ( ));

                        // stop the refresh indicator
                        binding.refreshLayout.setRefreshing (false);
                        break;
                }
            }

            // Checked separately from the TaggedValue handling above; API errors are shown as a
            // short toast.
            if (o instanceof ApiErrorHandler) {

                ApiErrorHandler data = (ApiErrorHandler) o;
                Toast.makeText (getActivity ( ), data.getErrorMessage ( ), Toast.LENGTH_SHORT).show ( );

            }
        }
    }

    //endregion

    //region view initialization

    /*
          Inflates the layout using the binding utility.
     */
    private View inflateBinding (LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate (inflater, R.layout.fragment_campaign_list, container, false);
        View root = binding.getRoot ( );

        // Creating model view to communicate with toolbar
        toolbarViewModel = new ToolbarPresenter (enableBack, "", true, true);
        binding.setToolbarViewModel (toolbarViewModel);

        // setta il modello di base
        viewModel = new CampaignListViewModel (getActivity ( ), getActivity ( ));
        binding.setViewModel (viewModel);

        return root;
    }

    private void setupToolbar (CampaignListBinding binding, String title) {

        binding.toolbar.root.setVisibility (View.VISIBLE);

        // Set click listener
        binding.toolbar.root.setOnClickListener (new BackClickListener (this));

        // Without back navigation the back button is hidden, and with it the back click
        // listener set above.
        if (enableBack) {
            binding.toolbar.root.setVisibility (View.VISIBLE);
        } else {
            binding.toolbar.root.setVisibility (View.GONE);
        }
        binding.toolbar.contentLayout.setText (title);
        binding.toolbar.contentLayout.setVisibility (View.VISIBLE);

        if (binding.toolbar.toolbar != null) {
            ((AppCompatActivity) getActivity ( )).setSupportActionBar (binding.toolbar.toolbar);
            ((AppCompatActivity) getActivity ( )).getSupportActionBar ( ).setDisplayShowHomeEnabled (false);
            ((AppCompatActivity) getActivity ( )).getSupportActionBar ( ).setDisplayHomeAsUpEnabled (false);
        }
    }

    /**
     * The adapter set here must stay a CampaignAdapter, because update casts it. The scroll
     * listener derives the next page from its item count.
     */
    private void setupRecycler (RecyclerView recycler) {

        // Pull-to-refresh restarts from page 1 through RefreshListener.
        SwipeRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.setOnRefreshListener (new RefreshListener (this));

        // determines the swiperefreshlayout color
        refreshLayout.setColorSchemeResources (R.color.colorPrimary);

        // let's configure the recycler
        recycler.setLayoutManager (new LinearLayoutManager (requireActivity ( )));
        recycler.setItemAnimator (new DefaultItemAnimator ( ));

        // Builds the internal adapter
        recycler.setAdapter (new CampaignAdapter ( ));

        // this will notify the listview that we have reached the end of the list
        // and we want to request more items
        recycler.addOnScrollListener (scrollListener);
    }


    private void observe (Observable observable) {
        observable.addObserver (this);
    }

    //endregion

    /*
            Factory method
     */
    public static CampaignListFragment newInstance (boolean enableLeftNavigationButton) {
        // The arguments keep enable_back across recreation; onCreate reads them.
        CampaignListFragment fragment = new CampaignListFragment ( );

        Bundle arguments = new Bundle ( );
        arguments.putBoolean ("enable_back", enableLeftNavigationButton);
        fragment.setArguments (arguments);
        return fragment;
    }
}
