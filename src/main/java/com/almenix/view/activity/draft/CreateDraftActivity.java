/*
 * Hosts the screen for writing a post for a campaign channel: it reads campaign, channel and draft
 * ids from the Intent, loads the draft as a Report, shows its images as tabs and its tags as
 * tappable hashtags, and submits text plus a chosen image. Submission is a chain of asynchronous
 * calls: proceedWithUpload validates, uploadImageFirstStep posts JSON metadata,
 * uploadImageSecondStep sends imageBytes as multipart to the returned upload URL, and
 * DraftImageUploadCallback then calls submitDraft, whose DraftSubmitCallback shows the submitted
 * dialog. The steps share selectedImage, draftData, imageBytes and the nextId/notApprovedList pair
 * that picks the draft id.
 */
package com.almenix.view.activity.draft;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.almenix.R;
import com.almenix.model.TicketResponse;
import com.almenix.model.content.Image;
import com.almenix.model.content.Report;
import com.almenix.model.content.Tag;
import com.almenix.data.repository.DraftsEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.utils.AppUtils;
import com.almenix.utils.Dialogs;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.ButtonUtils;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.view.activity.CarouselPhotoActivity;
import com.almenix.view.activity.CustomAppCompatActivity;
import com.almenix.view.customs.TabItemView;
import com.almenix.view.fragment.PreviewDialogFragment;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("FieldCanBeLocal")
public class CreateDraftActivity extends CustomAppCompatActivity {
    private Context context;

    private FlexboxLayoutManager layoutManager;
    /**
     * Built with the activity itself, but only attached in addTextWatcher, after bindViews has
     * found postText.
     */
    private TextWatcher textWatcher = new CreateDraftActivityWatcher(this);

    private ImageView draftImage;
    RecyclerView hashtagList;
    EditText postText;
    private TabLayout tabLayout;
    private Button zoomButton;
    private FrameLayout loadingView;
    private TextView reasonTitleView;
    private TextView reasonView;
    private LinearLayout otherTypeLayout;
    private LinearLayout shareTypeLayout;

    // initialized in onCreate
    private PreferencesHelper prefs;

    // initialized in readIntentExtras
    private String channelActivityType;
    private String campaignId;
    private String channelId;
    private String nextId;
    /**
     * Together with nextId this picks the draft id: nextId when present, otherwise the first entry
     * of this list.
     */
    private ArrayList<String> notApprovedList;

    private long draftId = -1;

    // state related fields
    private Report draftData;
    /**
     * Stays true unless the Intent carries isNewDraft=false; false makes applyDraftData prefill
     * the text and show the reason.
     */
    private Boolean isNewDraft = true;
    /**
     * Set only when an image is picked in onActivityResult; validateDraft refuses to submit while
     * it is empty.
     */
    Image selectedImage;
    /**
     * The image body that uploadImageSecondStep sends; it must hold the JPEG bytes before that
     * step runs.
     */
    byte[] imageBytes;

    /**
     * Must run after setContentView, and before addTextWatcher and saveDraft, which use the views
     * found here.
     */
    private void bindViews() {
        otherTypeLayout = (LinearLayout) findViewById(R.id.llType_other);
        shareTypeLayout = (LinearLayout) findViewById(R.id.llType_share);
        otherTypeLayout.setVisibility(View.GONE);
        shareTypeLayout.setVisibility(View.VISIBLE);
        zoomButton = (Button) findViewById(R.id.zoom);
        // The zoom button stays hidden until onActivityResult confirms a picked image.
        zoomButton.setVisibility(View.GONE);

        tabLayout = findViewById(R.id.tabs);

        draftImage = findViewById(R.id.iv_draft_activity);
        postText = findViewById(R.id.et_post);
        hashtagList = findViewById(R.id.rv_hashtag);
        reasonTitleView = findViewById(R.id.reasonTitle);
        reasonView = findViewById(R.id.reason);
        loadingView = findViewById(R.id.loading);

        // A click on the image frame opens the picker with no position extra, unlike a click on a
        // tab.
        findViewById(R.id.frame_image).setOnClickListener(view ->
                OnSelectPhoto(view));

        setupPostListeners();
        findViewById(R.id.upper).setFocusable(true);
    }

    private void setupPostListeners() {
        // A tap starts one scroll thread; focus gain starts a delayed one, so both can run for the
        // same touch.
        postText.setOnClickListener(v -> new CreateDraftScrollThread(this).start());
        postText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                new DelayedScrollThread(this).start();
            }
        });
    }

    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.black));
        }
    }

    private void addTextWatcher() {
        postText.addTextChangedListener(textWatcher);
    }

    public void OnBack(View view) {
        super.onBackPressed();
    }

    /**
     * Shows nothing until an image with a non-empty URL has been picked.
     */
    public void OnPreview(View view) {
        if (selectedImage != null && !selectedImage.url.isEmpty()) {
            new Dialogs("", "").showImagePreview(this, this, selectedImage.url);
        }
    }

    /**
     * Requires draftData to be loaded, since its image list is passed on; a TabItemView also
     * passes its position so the picker can open on that image.
     */
    public void OnSelectPhoto(View view) {
        Intent intent = new Intent(context, CarouselPhotoActivity.class);
        intent.putParcelableArrayListExtra("com.almenix.CHANNEL_ACTIVITY_LINK_IMAGE", (ArrayList<Image>) draftData.images);
        if (view instanceof TabItemView) {
            intent.putExtra("com.almenix.INTENT_CHANNEL_ACTIVITY_IMAGE_POSITION", ((TabItemView) view).getPosition());
        }
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200: {
                if (resultCode == RESULT_OK) {
                    // A result without the position extra leaves the current selection unchanged.
                    if (data.hasExtra("com.almenix.INTENT_CHANNEL_ACTIVITY_IMAGE_POSITION")) {
                        // The position indexes draftData.images; for position 2 the third image is
                        // loaded, tab 2 is selected and becomes selectedImage.
                        short position = data.getShortExtra("com.almenix.INTENT_CHANNEL_ACTIVITY_IMAGE_POSITION", (short) 0);
                        Glide.with(context).load(draftData.images.get(position).url).into(draftImage);
                        selectTab(position);
                        selectedImage = draftData.images.get(position);
                        zoomButton.setVisibility(View.VISIBLE);
                        refreshSubmitButton();
                    }
                }
                break;
            }
            // Returning with RESULT_OK from request 871 starts the upload chain, which still
            // validates first.
            case 871: {
                if (resultCode == RESULT_OK) {
                    proceedWithUpload();
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_draft);

        context = this;
        prefs = PreferencesProvider.getPreferences(this);

        setupStatusBar();
        readIntentExtras();
        bindViews();

        addTextWatcher();

        saveDraft(campaignId, channelId, channelActivityType);
    }

    public void onPreview(View view) {
        showPreview();
    }

    /**
     * Validation with dialogs on; if the image or text is missing, nothing is sent.
     */
    public void proceedWithUpload() {
        if (validateDraft(true)) {
            requestImageUpload();
        }
    }

    private void requestImageUpload() {
        JSONObject draftMediaJson = new JSONObject();
        try {
            draftMediaJson.put("type", "image/jpeg");
            // With nextId null and notApprovedList ["a7"], the filename becomes "a7.jpeg"; if a
            // JSONException occurs, the chain stops here.
            draftMediaJson.put("filename", (nextId != null ? nextId : notApprovedList.get(0)).concat(".jpeg"));
        } catch (JSONException ex) {
            ex.printStackTrace();
            return;
        }
        uploadImageFirstStep(draftMediaJson);
    }

    /**
     * Third and last request: it sends draft_id, the draft's type, the current text and a media
     * object holding the picked image's url and type.
     */
    final void submitDraft() {
        String currentDraftId = nextId == null ? notApprovedList.get(0) : nextId;

        JsonObject media = new JsonObject();
        media.addProperty("url", selectedImage.url);
        media.addProperty("type", selectedImage.type);

        JsonObject post = new JsonObject();
        post.addProperty("draft_id", currentDraftId);
        post.addProperty("type", draftData.type);
        post.addProperty("text", postText.getText().toString());
        post.add("media", media);

        RetrofitProvider.createService(DraftsEndpoint.class)
                .draftSaveOrUpdatePostThirdStep(
                        RequestHeaders.authHeaders(prefs.getString("token", "")),
                        campaignId,
                        channelId,
                        post)
                .enqueue(new DraftSubmitCallback(this));
    }

    /**
     * Takes the loaded Report and stores it in draftData before anything reads it, since the tabs,
     * the hashtags and OnSelectPhoto all depend on it.
     */
    void applyDraftData(Report data) {
        draftData = data;

        // For an existing draft, the saved text and reviewer reason replace the hashtag list.
        if (!isNewDraft) {
            postText.setText(draftData.text);
            hashtagList.setVisibility(View.GONE);
            reasonTitleView.setVisibility(View.VISIBLE);
            reasonView.setText(draftData.reason);

            // The Handler uses the calling thread's looper, and the scroll to the upper view runs
            // 500 ms later.
            new Handler().postDelayed(() -> {
                AppUtils.scrollToView(
                        (ScrollView) findViewById(R.id.configurableScrollView),
                        findViewById(R.id.upper));
            }, 500);
        }

        // Tabs are built before refreshSubmitButton so that the button reflects the state after
        // loading, which is still disabled until an image is picked.
        setupChannelTabs(data);
        setupHashtags(data.tags);
        refreshSubmitButton();
    }

    private void setupHashtags(List<Tag> data) {
        if (data != null) {
            layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexDirection(0);
            layoutManager.setFlexWrap(1);
            layoutManager.setJustifyContent(0);

            hashtagList.setLayoutManager(layoutManager);
            // Each tag becomes one row; tapping a row appends to postText through
            // HashtagTouchListener.
            hashtagList.setAdapter(new HashtagAdapter(data));
        }
    }

    private void setupChannelTabs(Report channelActivity) {
        // A null Report or null image list adds no tabs and shows no error.
        if (channelActivity != null && channelActivity.images != null) {
            addChannelTabs(channelActivity.images);
            try {
                // With an empty image list, getTabAt(0) returns null and select() throws; the
                // catch turns that into the no-photo error dialog.
                TabLayout.Tab tab = tabLayout.getTabAt(0);
                tab.select();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                AppUtils.showDialog(
                        context,
                        this,
                        getResources().getString(R.string.channel_draft_error),
                        getResources().getString(R.string.channel_draft_error_no_photo));
            }
        }
    }

    /**
     * Silent validation drives only the enabled state, with no dialogs, so it can be called on
     * each tap or pick.
     */
    final void refreshSubmitButton() {
        Button submitButton = findViewById(R.id.submit);
        ButtonUtils.setButtonEnabled(submitButton, validateDraft(false));
    }

    /**
     * The tab position equals the index in the image list, which onActivityResult later uses to
     * look up draftData.images.
     */
    private void addChannelTabs(List<Image> images) {
        int position = 0;
        for (Image image : images) {
            addChannelTab(image, position);
            position++;
        }
    }

    /**
     * Checks the image first and the text second, so at most one dialog is shown, and only when
     * the caller asks for it.
     */
    private boolean validateDraft(boolean displayValidationErrorDialog) {
        if (!AppUtils.isNonEmpty(selectedImage)) {
            if (displayValidationErrorDialog) {
                AppUtils.showDialog(context,
                        this,
                        getResources().getString(R.string.channel_draft_error),
                        getResources().getString(R.string.channel_draft_error_photo));
            }
            return false;
        }
        if (!AppUtils.isNonEmpty(postText.getText().toString())) {
            if (displayValidationErrorDialog) {
                AppUtils.showDialog(context,
                        this,
                        getResources().getString(R.string.channel_draft_error),
                        getResources().getString(R.string.channel_draft_error_post));
            }
            return false;
        }
        return true;
    }

    private void selectTab(short position) {
        // The currently selected tab is read before select() changes the selection, so its
        // indicator can be cleared.
        TabItemView selectedTabItemView = (TabItemView) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getCustomView();
        TabItemView tabItemView = (TabItemView) tabLayout.getTabAt(position).getCustomView();

        selectedTabItemView.setIndicatorSelected(false);
        tabItemView.setIndicatorSelected(true);
        // The scroll happens before select, so the chosen tab is brought into view as it becomes
        // selected.
        tabLayout.setScrollPosition(position, 0, false);
        tabLayout.getTabAt(position).select();
    }

    private void addChannelTab(Image image, int position) {
        TabItemView tabItemView = new TabItemView(context);
        tabItemView.setPosition(position);
        tabItemView.loadImage(image.thumbnail);
        tabItemView.setIndicatorSelected(false);
        // Each tab's listener is bound to this activity; its position was set above for the
        // picker's Intent.
        tabItemView.setOnClickListener(new PhotoPickerClickListener(this));

        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(tabItemView);
        tabLayout.addTab(tab);
    }

    /**
     * Shown after a successful submit; what happens on dismiss is decided by
     * CreateDraftResultListener.
     */
    final void showSubmittedDialog() {
        new Dialogs().showDraftSubmitted(
                context,
                this,
                R.string.draft_submitted_title,
                R.string.empty,
                new CreateDraftResultListener(this));
    }

    /**
     * Null-guarded because callbacks may call it before bindViews has set loadingView.
     */
    void showLoading(boolean show) {
        if (loadingView != null) {
            loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * First request, made from onCreate; the loader stays visible until its callback responds.
     */
    private void saveDraft(String campaignId, String channelId, String channelActivityType) {
        showLoading(true);
        DraftsEndpoint draftsEndpoint = RetrofitProvider.createService(DraftsEndpoint.class);
        draftsEndpoint.draftPost(
                RequestHeaders.authHeaders(prefs.getString("token", "")),
                campaignId,
                channelId, nextId == null ? (notApprovedList.size() > 0 ? notApprovedList.get(0) : null) : nextId,

                channelActivityType)
                .enqueue(new DraftCreateCallback(this));
    }

    private void uploadImageFirstStep(JSONObject draftMediaJson) {
        showLoading(true);

        DraftsEndpoint draftsEndpoint = RetrofitProvider.createService(DraftsEndpoint.class);
        // The first upload step posts the filename and MIME type as a JSON body with the token
        // headers.
        @SuppressWarnings("ConstantConditions")
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                draftMediaJson.toString());
        draftsEndpoint.draftImageUploadFirstStep(
                RequestHeaders.authHeaders(prefs.getString("token", "")),
                body)
                .enqueue(new DraftUpdateCallback(this));
    }

    /**
     * Builds a separate Retrofit client with 20-second timeouts, because the file host differs
     * from the app's API host.
     */
    void downloadImage(TicketResponse ticketResponse, String url) throws MalformedURLException {
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        String protocol = (new URL(url)).getProtocol();
        String host = (new URL(url)).getAuthority();

        retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                .baseUrl(protocol.concat("://").concat(host))
                .client(client)
                .build();

        DraftsEndpoint draftsEndpoint = retrofit.create(DraftsEndpoint.class);
        draftsEndpoint.downloadFile((new URL(url)).getFile().substring(1))
                .enqueue(new MediaDownloadCallback(this, ticketResponse));
    }

    /**
     * Second step: sends imageBytes to the upload URL taken from the first step's response.
     */
    void uploadImageSecondStep(TicketResponse uploadIdResponse) throws MalformedURLException {
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        String protocol = (new URL(uploadIdResponse.ticket.uploadUrl)).getProtocol();
        // Uses getHost, so any port is not part of the base URL; the full uploadUrl is still
        // passed to the call itself.
        String host = (new URL(uploadIdResponse.ticket.uploadUrl)).getHost();

        retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                .baseUrl(protocol.concat("://").concat(host))
                .client(client)
                .build();

        // The multipart field is always named image, with filename image.jpeg and type image/jpeg,
        // whatever the source image was.
        MultipartBody.Part image = MultipartBody.Part.createFormData(
                "image",
                "image.jpeg",
                RequestBody.create(MediaType.parse("image/jpeg"), imageBytes));
        DraftsEndpoint draftsEndpoint = retrofit.create(DraftsEndpoint.class);
        draftsEndpoint.draftImageUploadSecondStep(uploadIdResponse.ticket.uploadUrl, image)
                .enqueue(new DraftImageUploadCallback(this));
    }

    private void showPreview() {
        // The preview gets PNG bytes of the shown image together with the current text.
        PreviewDialogFragment dialogFragment = PreviewDialogFragment.newInstance(getPreviewImageBytes(), postText.getText().toString());
        dialogFragment.setListener(new CreateDraftDialogListener(this, dialogFragment));
        dialogFragment.show(getSupportFragmentManager(), "FRAGMENT PREVIEW");
    }

    private byte[] getPreviewImageBytes() {
        // Without a drawable, the placeholder bitmap is never compressed, so an empty array is
        // returned.
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (draftImage.getDrawable() != null) {
            bitmap = ((BitmapDrawable) draftImage.getDrawable()).getBitmap();
            bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        }
        return bos.toByteArray();
    }

    private void readIntentExtras() {
        try {
            // READ CHANNEL ACTIVITY TYPE
            channelActivityType = (getIntent().hasExtra("com.almenix.CHANNEL_ACTIVITY_TYPE")) ? getIntent().getStringExtra("com.almenix.CHANNEL_ACTIVITY_TYPE") : null;
            campaignId = (getIntent().hasExtra("com.almenix.CAMPAIGN_ID")) ? getIntent().getStringExtra("com.almenix.CAMPAIGN_ID") : null;
            channelId = (getIntent().hasExtra("com.almenix.CHANNEL_ID")) ? getIntent().getStringExtra("com.almenix.CHANNEL_ID") : null;
            // A missing extra counts as a new draft, so only an explicit false marks an existing
            // one.
            isNewDraft = !getIntent().hasExtra("isNewDraft") || getIntent().getBooleanExtra("isNewDraft", true);
            nextId = getIntent().hasExtra("nextID") ? getIntent().getStringExtra("nextID") : null;
            notApprovedList = getIntent().hasExtra("notApprovedList") ? getIntent().getStringArrayListExtra("notApprovedList") : null;

        } catch (NullPointerException ex) {
            Log.e("CreateDraftActivity", ex.getMessage());
            finish();
        }
    }

    /**
     * An inner class, so it can keep a reference to the outer activity for HashtagTouchListener to
     * use.
     */
    class HashtagViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        Tag item;
        boolean selected = false;
        /**
         * One listener per holder, so a touch acts on the item this holder was last bound to.
         */
        View.OnTouchListener touchListener = new HashtagTouchListener(this);

        final CreateDraftActivity activity;

        public HashtagViewHolder(View itemView) {
            super(itemView);
            this.activity = CreateDraftActivity.this;

            this.rootView = itemView;
        }

        public void bind(Tag item) {
            this.item = item;
            ((TextView) this.rootView.findViewById(R.id.tv_hashtag)).setText(item.text);
            this.rootView.setOnTouchListener(touchListener);
        }
    }

    class HashtagAdapter extends RecyclerView.Adapter<HashtagViewHolder> {
        private List<Tag> items;

        public HashtagAdapter(List<Tag> data) {
            this.items = data;

        }

        @Override
        public void onBindViewHolder(HashtagViewHolder holder, int position) {
            // Positions beyond the list, or a null list, leave the row unbound instead of
            // throwing.
            if (items == null || items.size() <= position) {
                return;
            }

            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return this.items != null ? this.items.size() : 0;
        }

        @Override
        public HashtagViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.list_item_hashtag_channel, viewGroup, false);

            return new HashtagViewHolder(view);
        }
    }
}
