/*
 * Fragment showing a paged, pull-to-refresh notification list backed by data binding. The binding,
 * toolbar presenter and notifications view model are created once in onCreateView. After that, the
 * fragment observes both models and receives every change through update. There, the tag of each
 * TaggedValue decides whether to configure the toolbar, go back, fill the adapter or open a tapped
 * notification. Scrolling to the end asks the view model for the next page through
 * EndlessScrollListener.
 */
package com.almenix.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almenix.R;
import com.almenix.model.ActionHandler;
import com.almenix.model.ResponseWrapper;
import com.almenix.model.TaggedValue;
import com.almenix.binding.RefreshListBinding;
import com.almenix.ui.adapter.NotificationAdapter;
import com.almenix.listener.scroll.EndOfListListener;
import com.almenix.viewmodel.NotificationsViewModel2;
import com.almenix.viewmodel.ToolbarPresenter;

import java.util.Observable;
import java.util.Observer;

public class NotificationListFragment extends BaseFragment implements Observer {

    public String TAG = NotificationListFragment.class.getSimpleName();
    RefreshListBinding binding;
    NotificationsViewModel2 viewModel;
    private ToolbarPresenter toolbarViewModel;
    /**
     * Read from the "enable_back" argument in onCreate and handed to the toolbar presenter, so it
     * must be set before the first onCreateView.
     */
    private boolean enableBack = false;
    private EndOfListListener scrollListener = new EndlessScrollListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            enableBack = getArguments().getBoolean("enable_back");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding outlives the view, so setup and the first load run only once, and later
        // calls return the same root. inflateBinding must come first because it creates the models
        // that the next steps use.
        if (binding == null) {
            // フラグメントのデータバインディング設定
            inflateBinding(inflater, container);
            setupList(binding.recyclerView);
            // モデルの変更監視
            observeModel(toolbarViewModel);
            observeModel(viewModel);

            // 初回ロード
            toolbarViewModel.notifyToolbarSetup();
            // The results come back through update under the "notifications_list" tag.
            viewModel.refresh();
        }
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();

        viewModel.fetchEvents();
    }

    @Override
    public void onResume() {
        super.onResume();

        viewModel.postReadEvents();
    }

    @Override
    public void update(Observable o, Object arg) {

        if (o instanceof ToolbarPresenter && arg instanceof TaggedValue) {
            String tag = ((TaggedValue) arg).tag;
            switch (tag) {
                case "toolbar_setup": {

                    // Installs the bound toolbar as the action bar, with no home or up button.
                    if (binding.appBarBinding.toolbar != null) {
                        ((AppCompatActivity)getActivity()).setSupportActionBar(binding.appBarBinding.toolbar);
                        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
                        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    }
                }
                break;
                case "toolbar_back": {
                    // The back tag is forwarded to the parent only when a listener is set.
                    if (listener != null) {
                        listener.onBack();
                    }
                } /*親にバックするを通知する*/
                break;

                default:
                    break;
            }
        }

        if (o instanceof NotificationsViewModel2 && arg instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) arg;
            String tag = taggedValue.tag;
            switch (tag) {
                case "notifications_list": // リスト表示用タグの実装
                {
                    NotificationAdapter adapter = (NotificationAdapter) binding.recyclerView.getAdapter();
                    // A fresh click listener is attached on each list update; taps load the tapped
                    // notification's detail.
                    adapter.setListener(new NotificationsUpdateListener(this));
                    adapter.setItems(((NotificationsViewModel2) o).getNotifications());
                    // Stops the swipe-refresh spinner once the new items are set.
                    binding.refreshLayout.setRefreshing(false);
                }
                break;
                // This case has no break, so it falls into the empty default and then leaves the
                // switch.
                case "navigation_new_activity": {
                    if (listener != null) {
                        ResponseWrapper notification = (ResponseWrapper) taggedValue.value;
                        FragmentNavigator.Builder builder = new FragmentNavigator.Builder(notification);
                        FragmentNavigator navigator = builder.build();
                        navigator.navigate(this);
                    }
                }
                default: {
                }
                break;
            }
        }

        // Runs on every update, whatever its tag. requireContext and requireActivity throw
        // IllegalStateException when the fragment is detached; that exception is caught and
        // printed.
        try {
            ActionHandler handler = new ActionHandler(requireContext(), requireActivity(), arg);
            handler.showMessage();
            handler.execute();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the back flag under the key that onCreate reads.
     */
    public static NotificationListFragment newInstance(boolean needBack) {
        NotificationListFragment fragment = new NotificationListFragment();

        Bundle args = new Bundle();
        args.putBoolean("enable_back", needBack);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * databindingのセットアップ
     * @param inflater {@link LayoutInflater} レイアウトのインフレーター
     * @param container {@link ViewGroup} 親となるグループ
     * @return {@link View} バインディングを設定したViewのViewGroup
     */
    private View inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // The view is not attached to the container, because the fragment returns the root for the
        // framework to attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_list, container, false);
        View rootView = binding.getRoot();

        // ここでモデルの生成とセットを行う
        toolbarViewModel = new ToolbarPresenter(enableBack, getString(R.string.notifications_toolbar), false, false);
        binding.setAccountModel(toolbarViewModel);

        viewModel = new NotificationsViewModel2(getActivity(), getActivity());
        binding.setFeedModel(viewModel);


        return rootView;
    }

    /**
     * リストのセットアップ
     * @param recyclerView {@link RecyclerView} 適用先リストビュー
     */
    private void setupList(RecyclerView recyclerView) {

        SwipeRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.setOnRefreshListener(new ChannelDetailRefreshListener(this));
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty; update fills it when the first page arrives.
        recyclerView.setAdapter(new NotificationAdapter());

        // EndlessScrollListener asks for page itemCount / 9 + 1, so with 18 items loaded it
        // requests page 3.
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void observeModel(Observable observable) {
        // Registers this fragment so that update receives the model's notifications.
        observable.addObserver(this);
    }
}
