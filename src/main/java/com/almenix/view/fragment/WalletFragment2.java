/*
 * Wallet screen with a toolbar and a child frame that holds either the credits section or the cash
 * section. The tab comes from the arguments at creation, or from restoreState. onCreateView builds
 * two view models, observes both, triggers toolbar setup and asks the wallet model to open credits
 * or cash. Both models report back through update with tagged values. Toolbar tags install the
 * action bar, go back, open a chat or show notifications through the host; wallet tags replace the
 * child frame with the matching section. onResume asks the wallet model to reload.
 */
package com.almenix.view.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almenix.R;
import com.almenix.binding.BaseMainActivityBinding;
import com.almenix.model.TaggedValue;
import com.almenix.utils.AppUtils;
import com.almenix.viewmodel.ToolbarPresenter;
import com.almenix.viewmodel.WalletViewModel;
import com.facebook.messenger.MessengerUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Observable;
import java.util.Observer;

public class WalletFragment2 extends BaseFragment implements Observer {

    private ToolbarPresenter toolbarModel;
    private WalletViewModel navigationModel;

    private BaseMainActivityBinding binding;
    private String tag = WalletFragment2.class.getSimpleName();

    /**
     * Read from the enable_back argument and passed to the toolbar model.
     */
    private boolean enableBack = false;
    /**
     * -1 means not chosen yet. onCreateView opens credits for 0 and cash for any other value.
     */
    private int selectedTab = -1;

    public static WalletFragment2 newInstance(boolean enableBack) {
        WalletFragment2 fragment = new WalletFragment2();
        Bundle args = new Bundle();
        args.putBoolean("enable_back", enableBack);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each call replaces the frame's content and records the transaction on the child back stack,
     * so repeated switches add up entries.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }

    private FirebaseAnalytics analytics;

    private void initAnalytics() {
        this.analytics = AppUtils.getAnalytics(this, tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            enableBack = getArguments().getBoolean("enable_back");

            // Fills the tab only when restoreState has not already set it. A sub_tab of 0 or less,
            // including a missing key that reads as 0, maps to 0 (credits); any positive value
            // maps to 1 (cash).
            if (selectedTab == -1) {
                selectedTab = getArguments().getInt("sub_tab");
                selectedTab = selectedTab <= 0 ? 0 : 1;
            }
        }
        initAnalytics();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateView(inflater, container, savedInstanceState);

        bindBinding(binding);
        observe(toolbarModel);
        observe(navigationModel);

        // Observers are registered first, so notices caused by these calls reach update.
        toolbarModel.notifyToolbarSetup();

        if (selectedTab == 0) {
            navigationModel.openCreditWallet();
        } else {
            navigationModel.openCashWallet();
        }

        return rootView;
    }

    /**
     * Runs on every resume, including the first one after onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        navigationModel.reload();
    }

    /**
     * Serves both observed models, told apart by type. Each tag is first mapped to an action
     * number and then the action runs; unknown tags leave the action at -1, so nothing happens.
     */
    @Override
    public void update(Observable o, Object arg) {
        int action = -1;
        if (o instanceof ToolbarPresenter) {
            if (arg instanceof TaggedValue) {
                action = -1;
                TaggedValue tv = (TaggedValue) arg;
                String tag = tv.tag;
                switch (tag) {
                    case "toolbar_setup":
                        action = 0;
                        break;
                    case "toolbar_back":
                        action = 1;
                        break;
                    case "toolbar_open_messages":
                        action = 2;
                        break;
                    case "toolbar_open_notifications":
                        action = 3;
                        break;
                }
                switch (action) {
                    case 0:
                        // The toolbar is installed only when the app bar's model is bound, with
                        // the home and up indicators turned off. The casts require the host to be
                        // an AppCompatActivity.
                        if (binding.appBarBinding.appBarModel != null) {
                            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.appBarBinding.toolbar);
                            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
                            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                        }
                        break;
                    case 1:
                        // Back is delegated to the host callback, which is null when the host does
                        // not implement it.
                        if (listener != null) {
                            listener.onBack();
                        }
                        break;
                    case 2:
                        AppUtils.logEvent(analytics, this.tag, "click_sulla_chat");
                        // If Messenger is installed, a view intent opens the page link in it;
                        // otherwise the Messenger store listing opens.
                        if (MessengerUtils.hasMessengerInstalled(getActivity())) {
                            Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.me/ExamplePage"));
                            startActivity(facebookIntent);
                        } else {
                            MessengerUtils.openMessengerInPlayStore(getActivity());
                        }
                        break;
                    case 3:
                        FragmentCallback callback = listener;
                        if (callback != null) {
                            // Asks the host to show a new notification list fragment.
                            callback.showFragment(NotificationListFragment.newInstance(true));
                        }
                        break;
                }
            }
        }
        if (o instanceof WalletViewModel) {
            if (arg instanceof TaggedValue) {
                TaggedValue tv = (TaggedValue) arg;
                String tag = tv.tag;
                action = -1;
                switch (tag) {
                    case "navigation_wallet_credit":
                        action = 0;
                        break;
                    case "navigation_wallet_cash":
                        action = 1;
                        break;
                }
                switch (action) {
                    case 0:
                        // Replaces the frame with a new section instance on every notice.
                        replaceFragment(WalletCreditFragment.newInstance());
                        break;
                    case 1:
                        replaceFragment(WalletFragment.newInstance());
                        break;
                }
            }
        }
    }

    /**
     * Reads the tab from TAB_INDEX, the key FragmentNavigator sets (0 for credits, 1 for cash); a
     * missing key reads as 0. If this runs before onCreate, the value it sets stops the argument
     * from overriding it.
     */
    @Override
    public void restoreState(Bundle state) {
        super.restoreState(state);

        if (state != null) {
            selectedTab = state.getInt("com.almenix.TAB_INDEX");
        }
    }

    private View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, container, false);
        View rootView = binding.getRoot();

        toolbarModel = new ToolbarPresenter(enableBack, "", true, true);
        binding.setToolbarModel(toolbarModel);

        navigationModel = new WalletViewModel();
        binding.setWalletModel(navigationModel);

        return rootView;
    }

    private void bindBinding(BaseMainActivityBinding binding) {

    }

    private void observe(Observable observable) {
        observable.addObserver(this);
    }

}
