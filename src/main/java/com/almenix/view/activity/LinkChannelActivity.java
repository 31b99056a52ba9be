/*
 * Shows the user's linked social channels in a list and the channel types still open to linking in
 * a three-column grid, and turns taps on either into link, renew or remove requests. The activity
 * observes three presenters: ToolbarPresenter for the action bar and back, ChannelLinksModel for
 * list contents, reloads and the Facebook page list, and SocialChannelPresenter for provider
 * logins, whose payloads it forwards to ChannelLinksModel to add or renew. Facebook pages take
 * their own path through ChoosePageActivity and onActivityResult. Every notification, whatever its
 * source, also reaches ActionHandler.
 */
package com.almenix.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.binding.MainScreenBinding2;
import com.almenix.model.ActionHandler;
import com.almenix.model.TaggedValue;
import com.almenix.model.TypedRequest;
import com.almenix.model.UserAccount;
import com.almenix.model.UserProfile;
import com.almenix.social.model.LinkableChannel;
import com.almenix.utils.Dialogs;
import com.almenix.viewmodel.ChannelLinksModel;
import com.almenix.viewmodel.SocialChannelPresenter;
import com.almenix.viewmodel.ToolbarPresenter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Linked social channels: lists the linked ones (tap to renew an expired token or remove one),
 * offers the linkable ones, and saves what the social login (SocialChannelPresenter) or the
 * Facebook page chooser gives.
 */
public class LinkChannelActivity extends CustomAppCompatActivity implements Observer {

    // Request code of the Facebook page chooser.
    private static final int CHOOSE_PAGE_REQUEST = 440;

    // Whether the chosen page renews the linked channel pageChannelId instead of adding one.
    private boolean pageAttach;
    /**
     * The linked channel to renew when pageAttach is set. Both fields are kept here because the
     * page choice comes back later through onActivityResult, not as a return value of startLink.
     */
    private String pageChannelId;

    /**
     * Generated binding for activity_link_channel; update reaches the toolbar, the list and the
     * grid through it.
     */
    private MainScreenBinding2 binding;
    private ToolbarPresenter toolbarPresenter;
    /**
     * Sends the load, link and renew requests and reports their results as TaggedValue
     * notifications that update handles.
     */
    ChannelLinksModel channelListModel;
    /**
     * Runs the provider login for every type except fbpage; its payloads come back tagged
     * addSocialChannel or updateSocialChannel.
     */
    SocialChannelPresenter channelLinker;

    /**
     * Creates the presenters, so it must run before the observe calls in onCreate; the social
     * presenter is given savedInstanceState before it is bound to the layout.
     */
    private void bindLayout(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_link_channel);
        toolbarPresenter = new ToolbarPresenter(true, getString(R.string.social_link_channel_title), false, false);
        channelListModel = new ChannelLinksModel(this, this, 220);
        channelLinker = new SocialChannelPresenter(this, this);
        channelLinker.initialize(savedInstanceState);
        binding.setToolbarPresenter(toolbarPresenter);
        binding.setSocialChannelPresenter(channelLinker);
        binding.setChannelLinksModel(channelListModel);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that its fonts apply to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout(savedInstanceState);
        // The observers are registered before any refresh starts, so the first results reach
        // update.
        observe(toolbarPresenter);
        observe(channelListModel);
        observe(channelLinker);
        // Both adapters start empty; update fills them through setItems when the model reports a
        // load.
        binding.listView.setAdapter(new LinkedChannelAdapter(this));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(new LinkableChannelAdapter(this));

        // Makes the toolbar presenter send toolbar_setup, which installs the bound toolbar as the
        // action bar in update.
        toolbarPresenter.notifyToolbarSetup();
        // The answers arrive as update_channel_linked and update_channel_linkable.
        channelListModel.refresh();
        channelListModel.refreshLinkable();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page chooser's result is handled here; every other request code goes to the
        // social presenter first, then to the model.
        if (requestCode == CHOOSE_PAGE_REQUEST) {
            // A cancelled chooser changes nothing; the extra is only read on RESULT_OK.
            if (resultCode == RESULT_OK) {
                UserAccount page = data.getParcelableExtra("pageSelected");
                // The payload carries type fbpage, the page's token and the page's own id as
                // channel_id.
                JsonObject payload = new JsonObject();
                payload.addProperty("type", "fbpage");
                payload.addProperty("token", page.accessToken);
                payload.addProperty("channel_id", page.id);
                // pageAttach, set by startLink, chooses renew or add; a renewal targets the linked
                // channel's id saved then, not the chosen page's id.
                if (pageAttach) {
                    channelListModel.updateChannelToken(payload, pageChannelId);
                } else {
                    channelListModel.linkChannel(payload);
                }
            }
        } else {
            channelLinker.handleActivityResult(requestCode, resultCode, data);
            channelListModel.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Each block checks both the source and that arg is a TaggedValue; an unknown tag matches
        // no case and only the ActionHandler below acts on it.
        if (o instanceof ToolbarPresenter && arg instanceof TaggedValue) {
            switch (((TaggedValue) arg).tag) {
                case "toolbar_setup":
                    Toolbar toolbar = binding.mRowBinding.toolbar;
                    // Without a bound toolbar the action bar is left unset.
                    if (toolbar != null) {
                        setSupportActionBar(toolbar);
                    }
                    break;
                case "toolbar_back":
                    onBackPressed();
                    break;
            }
        }

        if (o instanceof ChannelLinksModel && arg instanceof TaggedValue) {
            TaggedValue value = (TaggedValue) arg;
            switch (value.tag) {
                // The casts hold because onCreate installed exactly these adapters; a null list
                // from the model becomes an empty one in setItems.
                case "update_channel_linked":
                    ((LinkedChannelAdapter) binding.listView.getAdapter()).setItems(channelListModel.getLinkedChannels());
                    break;
                case "update_channel_linkable":
                    ((LinkableChannelAdapter) binding.recyclerView.getAdapter()).setItems(channelListModel.getLinkableChannels());
                    break;
                // The grid is refreshed at once; LinkChannelCallback's onStart runs directly when
                // the answer has no message, otherwise the alert runs it as its callback.
                case "reloaddata":
                    channelListModel.refreshLinkable();
                    // The add answer carries the server's message, shown before the lists reload.
                    if (value.value instanceof JsonObject && ((JsonObject) value.value).has("message")) {
                        new Dialogs("", ((JsonObject) value.value).get("message").getAsString())
                                .showAlertWithCallback(this, this, new LinkChannelCallback(this));
                    } else {
                        new LinkChannelCallback(this).onStart();
                    }
                    break;
                // The value is the page list; null becomes an empty list, and it is copied into an
                // ArrayList because the intent extra requires one.
                case "toselectfacebookpage":
                    @SuppressWarnings("unchecked")
                    List<UserAccount> pages = (List<UserAccount>) value.value;
                    Intent intent = new Intent(this, ChoosePageActivity.class);
                    intent.putParcelableArrayListExtra("pages", new ArrayList<>(pages != null ? pages : Collections.<UserAccount>emptyList()));
                    // Started for a result so the choice returns to onActivityResult under
                    // CHOOSE_PAGE_REQUEST.
                    startActivityForResult(intent, CHOOSE_PAGE_REQUEST);
                    break;
            }
        }

        if (o instanceof SocialChannelPresenter && arg instanceof TaggedValue) {
            TaggedValue value = (TaggedValue) arg;
            switch (value.tag) {
                case "addSocialChannel":
                    channelListModel.linkChannel((JsonObject) value.value);
                    break;
                // The payload must carry channel_id: the channel to renew is read from it.
                case "updateSocialChannel":
                    JsonObject payload = (JsonObject) value.value;
                    channelListModel.updateChannelToken(payload, payload.get("channel_id").getAsString());
                    break;
            }
        }

        // Dialogs and API errors are shown whatever sent them.
        ActionHandler handler = new ActionHandler(this, this, arg);
        handler.showMessage();
        handler.execute();
    }

    private void observe(Observable observable) {
        observable.addObserver(this);
    }

    /**
     * Starts the social login for a channel type; with attach set, the token renews the linked
     * channel socialId instead of adding one.
     */
    void startLink(String type, boolean attach, String socialId) {
        // type must not be null. For fbpage the social presenter is not used at all; the model
        // answers with toselectfacebookpage carrying the pages.
        if (type.equals("fbpage")) {
            // Pages come from the linked Facebook profile: the chooser opens once they are loaded.
            pageAttach = attach;
            pageChannelId = socialId;
            channelListModel.onChannelLinked(new TypedRequest(type));
            return;
        }
        // The attach flag and channel id are set before onSocialSelected, the call that starts the
        // login.
        channelLinker.setChannelAttached(attach);
        channelLinker.setChannelId(socialId);
        channelLinker.setSocialProfile(new TypedRequest(type));
        channelLinker.onSocialSelected();
    }

    /**
     * The linked channels. Tapping one with an expired token renews it; tapping another asks
     * whether to remove it.
     */
    static class LinkedChannelAdapter extends BaseAdapter {

        /**
         * Used for startLink and as the context of the dialogs.
         */
        final LinkChannelActivity activity;
        /**
         * Starts empty so getCount is valid before the first load.
         */
        private List<UserProfile> items = Collections.emptyList();

        LinkedChannelAdapter(LinkChannelActivity activity) {
            this.activity = activity;
        }

        void setItems(List<UserProfile> items) {
            this.items = items != null ? items : Collections.<UserProfile>emptyList();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public UserProfile getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row if given one; the platform's two-line row shows the username
            // and the type label.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            UserProfile account = getItem(position);
            ((TextView) row.findViewById(android.R.id.text1)).setText(account.username);
            ((TextView) row.findViewById(android.R.id.text2)).setText(account.typeLabel);
            // The listener is set on every bind so that a recycled row acts on the account it now
            // shows.
            row.setOnClickListener(v -> {
                // Boolean.TRUE.equals treats a null tokenExpired as not expired, so such a row
                // asks to remove instead of renewing.
                if (Boolean.TRUE.equals(account.tokenExpired)) {
                    activity.startLink(account.type, true, account.socialId);
                } else {
                    // The confirm dialog shows the username; LinkChannelItemListener gets this
                    // adapter and the account.
                    new Dialogs(activity.getString(R.string.social_unlink_title), account.username)
                            .showConfirm(activity, activity, activity.getString(R.string.social_unlink_confirm),
                                    new LinkChannelItemListener(this, account));
                }
            });
            return row;
        }
    }

    /**
     * The channel types that can still be linked, one icon each; tapping one starts its login.
     */
    static class LinkableChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        final LinkChannelActivity activity;
        /**
         * Starts empty so getItemCount is valid before the first load.
         */
        private List<TypedRequest> items = Collections.emptyList();

        LinkableChannelAdapter(LinkChannelActivity activity) {
            this.activity = activity;
        }

        void setItems(List<TypedRequest> items) {
            this.items = items != null ? items : Collections.<TypedRequest>emptyList();
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView icon = new ImageView(parent.getContext());
            // 64 dp in pixels, truncated: at density 2.0 each icon is a 128 px square.
            int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
            icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(icon) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TypedRequest item = items.get(position);
            // LinkableChannel maps the type to its icon; the raw type is the content description.
            LinkableChannel channel = new LinkableChannel(item.type);
            ((ImageView) holder.itemView).setImageResource(channel.getIconRes());
            holder.itemView.setContentDescription(item.type);
            // Always a new link: attach is false and there is no channel id.
            holder.itemView.setOnClickListener(v -> activity.startLink(item.type, false, null));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
