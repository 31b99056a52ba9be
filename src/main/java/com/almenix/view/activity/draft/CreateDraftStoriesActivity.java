/*
 * Runs the screen for writing a story draft: the user attaches an image or video from the camera
 * or the gallery, writes the post text and submits it. onCreate reads the intent extras, binds the
 * views and loads the draft, and onDraftLoaded fills the form. A picked file is uploaded in two
 * steps. First a JSON request gets a ticket from the drafts endpoint. Then the raw bytes go to the
 * ticket's uploadUrl, and saveDraft posts the text with the ticket's media url and type. mediaUri,
 * mediaType, imageBytes, uploadResponse, nextId and notApprovedIds carry state between these
 * steps.
 */
package com.almenix.view.activity.draft;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.almenix.R;
import com.almenix.data.repository.DraftsEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.TicketResponse;
import com.almenix.model.content.Report;
import com.almenix.model.content.Tag;
import com.almenix.social.model.ChannelSection;
import com.almenix.social.model.PostType;
import com.almenix.utils.AppUtils;
import com.almenix.utils.Dialogs;
import com.almenix.utils.ImagePicker;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.VideoPicker;
import com.almenix.utils.android.ButtonUtils;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.utils.android.permission.PermissionUtils;
import com.almenix.view.activity.CustomAppCompatActivity;
import com.almenix.view.fragment.PreviewDialogFragment;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class CreateDraftStoriesActivity extends CustomAppCompatActivity {
    /**
     * Comes from the CHANNEL_ACTIVITY_TYPE extra. Any value other than "share" switches the screen
     * to the other-type layout. It is also sent to loadDraft as the area type and to PostType in
     * updateExtraInfo.
     */
    String activityType;
    private Report draftDetail;
    private FlexboxLayoutManager hashtagLayoutManager;
    RecyclerView hashtagList;
    private LinearLayout otherTypeLayout;
    private LinearLayout shareTypeLayout;
    private Context activityContext;
    /**
     * Holds the bytes sent by startSecondStepUpload. onMediaPicked fills it from mediaUri just
     * before the upload starts.
     */
    private byte[] imageBytes;
    /**
     * Set only by picker results. validateDraft tests this field to decide whether media is
     * attached, and its last path segment supplies the mime type and the file extension.
     */
    private Uri mediaUri;

    private Button takeTypeButton;
    /**
     * Derived from the file extension, so it stays null when MimeTypeMap knows no type for that
     * extension.
     */
    private String mediaMimeType;
    private MediaType mediaType;

    private Button zoomButton;
    /**
     * Ticket returned by the first upload step. saveDraft reads its mediaUrl and type, so it must
     * be set before saveDraft runs.
     */
    private TicketResponse uploadResponse;

    PreviewDialogFragment previewFragment;
    EditText postEditText;
    private TextView reasonView;
    private TextView reasonTitleView;
    private TextView extraInfoView;
    private TabLayout tabLayout;
    private ImageView draftImageView;
    private String channelType;
    private String campaignId;
    private String channelId;
    /**
     * True unless the intent carries isNewDraft=false. When false, onDraftLoaded copies in the
     * stored text and the rejection reason.
     */
    private Boolean isNewDraft = true;
    /**
     * Fallback source of the draft id. Its first entry is used whenever nextId is null.
     */
    private ArrayList<String> notApprovedIds;
    private String nextId;
    private FrameLayout loadingLayout;
    /**
     * Built during field initialisation with this activity, but attached only after bindViews has
     * found postEditText.
     */
    private TextWatcher postTextWatcher = new CreateDraftStoriesTextWatcher(this);
    private PreferencesHelper preferences;

    private void applyStatusBarColor() {
        // setStatusBarColor exists only from API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.black));
        }
    }

    private void addPostTextWatcher() {
        this.postEditText.addTextChangedListener(this.postTextWatcher);
    }

    final void showDraftSubmitted() {
        // The result listener is given this activity, so the dialog's outcome comes back here.
        new Dialogs().showDraftSubmitted(this.activityContext, this, R.string.draft_submitted_title, R.string.empty, new CreateDraftStoriesResultListener(this));
    }

    /**
     * The camera variant: the positive button records MP4 video and the negative button takes a
     * JPG photo. Both pickers start from this activity, so their results come back through
     * onActivityResult under their request codes.
     */
    private void showTakeMediaDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setMessage(R.string.select_file).setPositiveButton(R.string.video, (di, i) -> {
            VideoPicker.Builder pickerBuilder = new VideoPicker.Builder(CreateDraftStoriesActivity.this);
            pickerBuilder.setSource(VideoPicker.Source.CAMERA);
            pickerBuilder.setMode(VideoPicker.Mode.DEFAULT);
            pickerBuilder.setFormat(VideoPicker.Format.MP4);
            pickerBuilder.start();
        }).setNegativeButton(R.string.image, (di, i) -> {
            ImagePicker.Builder pickerBuilder = new ImagePicker.Builder(CreateDraftStoriesActivity.this);
            pickerBuilder.setSource(ImagePicker.ImagePickerSource.CAMERA);
            pickerBuilder.setQuality(ImagePicker.ImagePickerQuality.DEFAULT);
            pickerBuilder.setFormat(ImagePicker.Format.JPG);
            pickerBuilder.start();
        });
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.color.fui_transparent);
        dialog.show();
    }

    final void submitDraftImage() throws MalformedURLException {
        // The overlay is raised before the JSON is built and is lowered again by
        // onDraftUploadFinished on failure.
        showLoading(true);
        JSONObject uploadRequest = new JSONObject();
        try {
            uploadRequest.put("type", "image/jpeg");
            // The file name is the draft id plus ".jpeg". The id is nextId, or else the first
            // not-approved id, so id "42" gives "42.jpeg".
            uploadRequest.put("filename", (this.nextId != null ? this.nextId : this.notApprovedIds.get(0)).concat(".jpeg"));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Both upload steps run in the background; onDraftUploadFinished then saves the draft or
        // reports the failure on the UI thread.
        new DraftUploadTask().execute(uploadRequest);
    }

    private void onDraftUploadFinished(Boolean success) {
        // Runs on the UI thread through onPostExecute. On success the overlay stays up while
        // saveDraft's request is in flight.
        if (success) {
            saveDraft();
        } else {
            showLoading(false);
            Toast.makeText(this, "Error saved Draft", Toast.LENGTH_LONG).show();
        }
    }

    final void updateSubmitButton() {
        // Passing false runs validation without dialogs, so the button only reflects whether both
        // media and text are present.
        ButtonUtils.setButtonEnabled((Button) findViewById(R.id.submit), validateDraft(false));
    }

    /**
     * The gallery variant. Picked files go to the pickedVideo/ or pickedImage/ folder under the
     * app cache directory.
     */
    private void showSelectMediaDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setMessage(R.string.select_file).setPositiveButton(R.string.video, (di, i) -> {
            VideoPicker.Builder pickerBuilder = new VideoPicker.Builder(CreateDraftStoriesActivity.this);
            pickerBuilder.setSource(VideoPicker.Source.GALLERY);
            pickerBuilder.setDirectory(CreateDraftStoriesActivity.this.getCacheDir().getAbsolutePath() + "/pickedVideo/");
            pickerBuilder.setFormat(VideoPicker.Format.MP4);
            pickerBuilder.start();
        }).setNegativeButton(R.string.image, (di, i) -> {
            ImagePicker.Builder pickerBuilder = new ImagePicker.Builder(CreateDraftStoriesActivity.this);
            pickerBuilder.setSource(ImagePicker.ImagePickerSource.GALLERY);
            pickerBuilder.setDirectory(CreateDraftStoriesActivity.this.getCacheDir().getAbsolutePath() + "/pickedImage/");
            pickerBuilder.start();
        });
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.color.fui_transparent);
        dialog.show();
    }

    private void uploadDraftImage() {
        JSONObject uploadRequest = new JSONObject();
        try {
            // The mime type of the picked file, for example "video/mp4" for an MP4 clip.
            uploadRequest.put("type", this.mediaType.toString());
            // The extension comes from the file name, so id "42" with a file ending in ".mp4"
            // gives "42.mp4". If put throws, the request is sent with whatever fields were already
            // added.
            uploadRequest.put("filename", (this.nextId != null ? this.nextId : this.notApprovedIds.get(0)).concat(getFileExtension(this.mediaUri)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uploadFirstStep(uploadRequest);
    }

    /**
     * Must run after readIntentExtras, because it branches on activityType and channelType.
     */
    private void bindViews() {
        this.otherTypeLayout = (LinearLayout) findViewById(R.id.llType_other);
        this.shareTypeLayout = (LinearLayout) findViewById(R.id.llType_share);
        this.zoomButton = (Button) findViewById(R.id.zoom);
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        this.draftImageView = (ImageView) findViewById(R.id.iv_draft_activity);
        this.postEditText = (EditText) findViewById(R.id.et_post);
        this.hashtagList = (RecyclerView) findViewById(R.id.rv_hashtag);
        this.reasonTitleView = (TextView) findViewById(R.id.reasonTitle);
        this.reasonView = (TextView) findViewById(R.id.reason);
        this.extraInfoView = (TextView) findViewById(R.id.extra_info);
        this.loadingLayout = (FrameLayout) findViewById(R.id.loading);
        this.takeTypeButton = (Button) findViewById(R.id.takeType);
        // The zoom button stays hidden until a picker result sets mediaUri.
        this.zoomButton.setVisibility(View.GONE);
        if (!"share".equals(this.activityType)) {
            this.otherTypeLayout.setVisibility(View.VISIBLE);
            this.shareTypeLayout.setVisibility(View.GONE);
            this.tabLayout.setVisibility(View.GONE);
            this.takeTypeButton.setText(R.string.draft_stories_take_media);
        }
        setListeners();
        findViewById(R.id.upper).setFocusable(true);
        if (this.channelType != null) {
            updateExtraInfo();
        } else {
            Log.e("CreateDraftActivity", "mChannelType is null assuming instagram in this case/controller");
            this.channelType = "instagram_profile";
            updateExtraInfo();
        }
    }

    private void setListeners() {
        // A click starts a scroll thread straight away, while gaining focus starts the delayed
        // variant. Either way the text field is scrolled into view after the keyboard appears.
        this.postEditText.setOnClickListener(view -> new ScrollDraftStoriesThread(CreateDraftStoriesActivity.this).start());
        this.postEditText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                new ScrollDraftStoriesDelayThread(CreateDraftStoriesActivity.this).start();
            }
        });
    }

    final void saveDraft() {
        // The same id rule as the upload file name: nextId, or else the first not-approved id, so
        // the saved draft matches the uploaded file.
        String draftId = this.nextId;
        if (draftId == null) {
            draftId = this.notApprovedIds.get(0);
        }
        // The request body has draft_id, type from the loaded draft, text and a nested media
        // object with url and type from the ticket. draftDetail and uploadResponse must both be
        // set before this runs.
        JsonObject media = new JsonObject();
        media.addProperty("url", this.uploadResponse.ticket.mediaUrl);
        media.addProperty("type", this.uploadResponse.ticket.type);
        JsonObject post = new JsonObject();
        post.addProperty("draft_id", draftId);
        post.addProperty("type", this.draftDetail.type);
        post.addProperty("text", this.postEditText.getText().toString());
        post.add("media", media);
        RetrofitProvider.createService(DraftsEndpoint.class).draftSaveOrUpdatePostThirdStep(RequestHeaders.authHeaders(this.preferences.getString("token", "")), this.campaignId, this.channelId, post).enqueue(new CreateDraftStoriesSubmitCallback(this));
    }

    private void showPreview() {
        // The preview gets null as its first argument, plus the current text and the picked media
        // uri.
        this.previewFragment = PreviewDialogFragment.newInstanceWithUri(null, this.postEditText.getText().toString(), this.mediaUri);
        this.previewFragment.setListener(new PreviewListenerImpl(this));
        this.previewFragment.show(getSupportFragmentManager(), "FRAGMENT PREVIEW");
    }

    /**
     * Returns an empty array when the view has no drawable. A drawable that is present must be a
     * BitmapDrawable for the cast. The bitmap is encoded as JPEG at quality 100.
     */
    private byte[] getImageBytes() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        if (this.draftImageView.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) this.draftImageView.getDrawable()).getBitmap();
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Every absent extra leaves its field null. For isNewDraft an absent extra gives true and a
     * present one gives its boolean value.
     */
    private void readIntentExtras() {
        try {
            this.activityType = getIntent().hasExtra("com.almenix.CHANNEL_ACTIVITY_TYPE") ? getIntent().getStringExtra("com.almenix.CHANNEL_ACTIVITY_TYPE") : null;
            this.channelType = getIntent().hasExtra("com.almenix.CHANNEL_TYPE") ? getIntent().getStringExtra("com.almenix.CHANNEL_TYPE") : null;
            this.campaignId = getIntent().hasExtra("com.almenix.CAMPAIGN_ID") ? getIntent().getStringExtra("com.almenix.CAMPAIGN_ID") : null;
            this.channelId = getIntent().hasExtra("com.almenix.CHANNEL_ID") ? getIntent().getStringExtra("com.almenix.CHANNEL_ID") : null;
            this.isNewDraft = !getIntent().hasExtra("isNewDraft") || getIntent().getBooleanExtra("isNewDraft", true);
            this.nextId = getIntent().hasExtra("nextID") ? getIntent().getStringExtra("nextID") : null;
            this.notApprovedIds = getIntent().hasExtra("notApprovedList") ? getIntent().getStringArrayListExtra("notApprovedList") : null;
        } catch (NullPointerException e) {
            Log.e("CreateDraftActivity", e.getMessage());
            finish();
        }
    }

    /**
     * Shows an extra hint only when PostType maps activityType to "video_native".
     */
    private void updateExtraInfo() {
        ChannelSection section = new ChannelSection(this.channelType);
        if (new PostType(this.activityType).getType().equals("video_native")) {
            String key = section.getKey();
            // 65535 is the largest char value and marks "no key matched". The hash test only
            // narrows the candidates and equals decides. "instagram_profile" sets 0 and
            // "twprofile" sets 1, and any other key leaves the hint view unchanged.
            char c = 65535;
            int hashCode = key.hashCode();
            if (hashCode != -1451923940) {
                if (hashCode == 1715253702 && key.equals("twprofile")) {
                    c = 1;
                }
            } else if (key.equals("instagram_profile")) {
                c = 0;
            }
            if (c != 0) {
                if (c == 1) {
                    this.extraInfoView.setText(R.string.draft_video_twitter_extra);
                    this.extraInfoView.setVisibility(View.VISIBLE);
                }
            } else {
                this.extraInfoView.setText(R.string.draft_video_instagram_extra);
                this.extraInfoView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void OnBack(View view) {
        super.onBackPressed();
    }

    public void OnPreview(View view) {
        // A preview opens only after a picker has set both mediaType and mediaUri.
        if (this.mediaType.type() != null && this.mediaUri != null) {
            new Dialogs("", "").showMediaPreview(this, this, this.mediaUri, true);
        }
    }

    public void OnSelectMedia(View view) {
        // -1 is PackageManager.PERMISSION_DENIED. The dialog opens only if both storage
        // permissions are granted. Otherwise request code 900 is sent, and
        // onRequestPermissionsResult opens the dialog if the user grants them.
        if (ContextCompat.checkSelfPermission(this.activityContext, "android.permission.READ_EXTERNAL_STORAGE") != -1 && ContextCompat.checkSelfPermission(this.activityContext, "android.permission.WRITE_EXTERNAL_STORAGE") != -1) {
            showSelectMediaDialog();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 900);
        }
    }

    public void OnTakeMedia(View view) {
        // Checks camera and both storage permissions. The request uses code 901, which
        // onRequestPermissionsResult maps to the camera dialog.
        if (ContextCompat.checkSelfPermission(this.activityContext, "android.permission.CAMERA") != -1 && ContextCompat.checkSelfPermission(this.activityContext, "android.permission.READ_EXTERNAL_STORAGE") != -1 && ContextCompat.checkSelfPermission(this.activityContext, "android.permission.WRITE_EXTERNAL_STORAGE") != -1) {
            showTakeMediaDialog();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"}, 901);
        }
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code maps to one result: 871 goes straight to onMediaPicked, the image
        // picker's code carries EXTRA_IMAGE_PATH and the video picker's code carries
        // EXTRA_VIDEO_PATH. Only RESULT_OK is acted on, and only the first path in the list is used.
        if (requestCode != 871) {
            if (requestCode != ImagePicker.IMAGE_PICKER_REQUEST_CODE) {
                if (requestCode == VideoPicker.VIDEO_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
                    // Only the first path in the picker's list is used. Glide loads the file path
                    // into the draft image view as the visible thumbnail.
                    this.mediaUri = Uri.parse(data.getStringArrayListExtra("EXTRA_VIDEO_PATH").get(0));
                    Glide.with(this).load(this.mediaUri.getPath()).into(this.draftImageView);
                    // The mime type and the parsed MediaType are stored together, because
                    // OnPreview needs mediaType and uploadDraftImage sends its string form.
                    this.mediaMimeType = getMimeType(this.mediaUri);
                    this.mediaType = MediaType.parse(this.mediaMimeType);
                    this.zoomButton.setVisibility(View.VISIBLE);
                    updateSubmitButton();
                }
            } else if (resultCode == RESULT_OK) {
                this.mediaUri = Uri.parse(data.getStringArrayListExtra("EXTRA_IMAGE_PATH").get(0));
                Glide.with(this).load(this.mediaUri.getPath()).into(this.draftImageView);
                this.mediaMimeType = getMimeType(this.mediaUri);
                this.mediaType = MediaType.parse(this.mediaMimeType);
                this.zoomButton.setVisibility(View.VISIBLE);
                updateSubmitButton();
            }
        } else if (resultCode == RESULT_OK) {
            onMediaPicked();
        }
    }

    @Override // android.support.v4.app.FragmentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: preferences must exist before loadDraft reads the token, extras must
        // be read before bindViews and loadDraft, and the watcher needs postEditText from
        // bindViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_draft);
        this.activityContext = this;
        this.preferences = PreferencesProvider.getPreferences(this);
        applyStatusBarColor();
        readIntentExtras();
        bindViews();
        addPostTextWatcher();
        loadDraft(this.campaignId, this.channelId, this.activityType);
    }

    public void onPreview(View view) {
        showPreview();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 900 opens the gallery dialog and code 901 the camera dialog, and only when every
        // requested permission was granted. Any other code is ignored.
        if (requestCode != 900) {
            if (requestCode == 901) {
                if (PermissionUtils.allGranted(grantResults)) {
                    showTakeMediaDialog();
                } else {
                    Toast.makeText(this, R.string.permission_camera_danied, Toast.LENGTH_LONG).show();
                }
            }
        } else if (PermissionUtils.allGranted(grantResults)) {
            showSelectMediaDialog();
        } else {
            Toast.makeText(this, "External read storage permission is require", Toast.LENGTH_LONG).show();
        }
    }

    public void onMediaPicked() {
        // The file is read just before validation. validateDraft(true) shows a dialog for missing
        // media or text, and only a valid draft starts the upload.
        this.imageBytes = AppUtils.readFileBytes(this.mediaUri);
        if (validateDraft(true)) {
            uploadDraftImage();
        }
    }

    private String getMimeType(Uri uri) {
        String mimeType = null;
        // The extension is taken from the last path segment, so "photo.jpg" gives "jpg" and
        // MimeTypeMap maps it to "image/jpeg". Without a known mapping the result is null.
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(uri.getLastPathSegment());
        if (fileExtensionFromUrl != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
        }
        return mimeType;
    }

    private String getFileExtension(Uri uri) {
        // Puts a dot before the extension, so "clip.mp4" yields ".mp4" for the upload file name.
        return ".".concat(MimeTypeMap.getFileExtensionFromUrl(uri.getLastPathSegment()));
    }

    private void startSecondStepUpload(TicketResponse t) throws MalformedURLException {
        // A separate client with 20-second connect, read and write timeouts is used for the
        // storage host instead of the shared provider.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS).build();
        // Retrofit needs a base URL, so only the protocol and host of uploadUrl are kept. The full
        // uploadUrl, with path and query, is then passed to the endpoint method.
        String baseUrl = new URL(t.ticket.uploadUrl).getProtocol() + "://" + new URL(t.ticket.uploadUrl).getHost();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client).build();
        // The bytes read in onMediaPicked are sent raw as application/octet-stream.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), this.imageBytes);
        retrofit.create(DraftsEndpoint.class).draftImageUploadSecondStep(t.ticket.uploadUrl, body).enqueue(new CreateDraftStoriesNativeCallback(this));
    }

    void onDraftLoaded(Report draft) {
        this.draftDetail = draft;
        // An existing draft gets its text and rejection reason shown and the hashtag list hidden.
        // The scroll to the upper view is delayed by 500 ms so that the layout has finished before
        // it scrolls.
        if (!this.isNewDraft) {
            this.postEditText.setText(this.draftDetail.text);
            this.hashtagList.setVisibility(View.GONE);
            this.reasonTitleView.setVisibility(View.VISIBLE);
            this.reasonView.setText(this.draftDetail.reason);
            new Handler().postDelayed(() -> AppUtils.scrollToView((ScrollView) CreateDraftStoriesActivity.this.findViewById(R.id.configurableScrollView), CreateDraftStoriesActivity.this.findViewById(R.id.upper)), 500L);
        }
        // Hashtags are set up for both new and existing drafts, even though the list is hidden for
        // existing ones.
        setupHashtags(draft.tags);
        updateSubmitButton();
    }

    private void setupHashtags(List<Tag> list) {
        // A null tag list leaves the RecyclerView with no adapter. Otherwise the tags wrap across
        // rows aligned to the start.
        if (list != null) {
            this.hashtagLayoutManager = new FlexboxLayoutManager(this.activityContext);
            this.hashtagLayoutManager.setFlexDirection(FlexDirection.ROW);
            this.hashtagLayoutManager.setFlexWrap(FlexWrap.WRAP);
            this.hashtagLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            this.hashtagList.setLayoutManager(this.hashtagLayoutManager);
            this.hashtagList.setAdapter(new HashtagAdapter(list));
        }
    }

    /**
     * Media is checked before text, so at most one dialog appears. With media but empty text, for
     * example, only the post-text dialog shows and false is returned. The result is true only when
     * both are non-empty.
     */
    private Boolean validateDraft(Boolean showDialogs) {
        boolean result = true;
        Boolean nonEmptyUrl = AppUtils.isNonEmpty(this.mediaUri);
        Boolean nonEmpty = AppUtils.isNonEmpty(this.postEditText.getText().toString());
        if (!nonEmptyUrl) {
            result = false;
            if (showDialogs) {
                AppUtils.showDialog(this.activityContext, this, getResources().getString(R.string.channel_draft_error), getResources().getString(R.string.channel_draft_error_photo));
            }
        } else if (!nonEmpty) {
            result = false;
            if (showDialogs) {
                AppUtils.showDialog(this.activityContext, this, getResources().getString(R.string.channel_draft_error), getResources().getString(R.string.channel_draft_error_post));
            }
        }
        return result;
    }

    void showLoading(boolean visible) {
        FrameLayout frameLayout = this.loadingLayout;
        // loadingLayout is null until bindViews runs, and this check turns earlier calls into
        // no-ops.
        if (frameLayout != null) {
            frameLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void loadDraft(String campaignId, String channelId, String areaType) {
        showLoading(true);
        DraftsEndpoint endpoint = RetrofitProvider.createService(DraftsEndpoint.class);
        HashMap<String, String> headers = RequestHeaders.authHeaders(preferences.getString("token", ""));
        // Uses nextId when present, then the first not-approved id, and sends null when the list
        // is empty.
        String draftId = nextId;
        if (draftId == null) {
            if (notApprovedIds.size() > 0) {
                draftId = notApprovedIds.get(0);
            } else {
                draftId = null;
            }
        }
        // The callback is given this activity, and onDraftLoaded is where a loaded Report is
        // applied.
        endpoint.draftPost(headers, campaignId, channelId, draftId, areaType).enqueue(new CreateDraftStoriesUploadCallback(this));
    }

    private void uploadFirstStep(JSONObject uploadRequest) {
        showLoading(true);
        DraftsEndpoint endpoint = RetrofitProvider.createService(DraftsEndpoint.class);
        // The ticket request is the JSON built by uploadDraftImage, sent as UTF-8 JSON with auth
        // headers from the stored token, where an empty string is the default.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), uploadRequest.toString());
        endpoint.draftImageUploadFirstStep(RequestHeaders.authHeaders(preferences.getString("token", "")), body).enqueue(new CreateDraftStoriesDataCallback(this));
    }

    void onUploadResponse(TicketResponse t) throws MalformedURLException {
        // The ticket is kept on the activity before the second step starts because saveDraft later
        // reads ticket.mediaUrl and ticket.type from this field.
        this.uploadResponse = t;
        startSecondStepUpload(t);
    }

    /**
     * Runs the same two upload steps with blocking execute calls on a background thread. It uses
     * bytes re-encoded from the image view rather than the imageBytes field. Any exception,
     * including a failed response, is stored in error and turns into false.
     */
    private class DraftUploadTask extends AsyncTask<JSONObject, Void, Boolean> {
        private Exception error;
        private TicketResponse uploadResponse;
        private ResponseBody responseBody;

        private DraftUploadTask() {
            this.uploadResponse = null;
            this.responseBody = null;
        }

        @Override // android.os.AsyncTask
        protected Boolean doInBackground(JSONObject... requests) {
            try {
                JSONObject uploadRequest = requests[0];
                DraftsEndpoint endpoint = RetrofitProvider.createService(DraftsEndpoint.class);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), uploadRequest.toString());
                // The first step returns the ticket, whose uploadUrl also sets the base URL for
                // the second step.
                Response<TicketResponse> ticketResponse = endpoint.draftImageUploadFirstStep(RequestHeaders.authHeaders(CreateDraftStoriesActivity.this.preferences.getString("token", "")), body).execute();
                if (ticketResponse.isSuccessful()) {
                    this.uploadResponse = ticketResponse.body();
                    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS).build();
                    Retrofit retrofit = new Retrofit.Builder().baseUrl(new URL(this.uploadResponse.ticket.uploadUrl).getProtocol() + "://" + new URL(this.uploadResponse.ticket.uploadUrl).getHost()).client(client).build();
                    MultipartBody.Part.createFormData("image", "image.jpeg", RequestBody.create(MediaType.parse("image/jpeg"), CreateDraftStoriesActivity.this.getImageBytes()));
                    // getImageBytes gives a JPEG at quality 100, or an empty array when the image
                    // view has no drawable.
                    Response<ResponseBody> storageResponse = retrofit.create(DraftsEndpoint.class).draftImageUploadSecondStep(this.uploadResponse.ticket.uploadUrl, RequestBody.create(MediaType.parse("application/octet-stream"), CreateDraftStoriesActivity.this.getImageBytes())).execute();
                    if (storageResponse.isSuccessful()) {
                        this.responseBody = storageResponse.body();
                        // an empty response body means the upload succeeded
                        if (this.responseBody.bytes().length <= 0) {
                            return true;
                        }
                    }
                    // Reached when the storage call fails or returns a non-empty body. The body
                    // text becomes the exception message.
                    throw new Exception(this.responseBody.string());
                }
                // A failed ticket request ends here, with the server's error body as the message.
                throw new Exception(ticketResponse.errorBody().string());
            } catch (Exception e) {
                this.error = e;
                return false;
            }
        }

        @Override // android.os.AsyncTask
        protected void onPostExecute(Boolean result) {
            CreateDraftStoriesActivity.this.onDraftUploadFinished(result);
        }
    }

    /**
     * Shows the draft's suggested tags. Each row is inflated from list_item_hashtag_channel and
     * bound through HashtagViewHolder.
     */
    class HashtagAdapter extends RecyclerView.Adapter<HashtagViewHolder> {
        private List<Tag> items;

        public HashtagAdapter(List<Tag> list) {
            this.items = list;
        }

        @Override // android.support.v7.widget.RecyclerView.Adapter
        public void onBindViewHolder(HashtagViewHolder hashtagViewHolder, int position) {
            List<Tag> list = this.items;
            // Binding is skipped when the position is past the end of the list, so a shorter list
            // never throws here.
            if (list != null && list.size() > position) {
                hashtagViewHolder.bind(this.items.get(position));
            }
        }

        @Override // android.support.v7.widget.RecyclerView.Adapter
        public int getItemCount() {
            List<Tag> list = this.items;
            // A null list counts as zero items.
            return list != null ? list.size() : 0;
        }

        @Override // android.support.v7.widget.RecyclerView.Adapter
        public HashtagViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_hashtag_channel, viewGroup, false);
            return new HashtagViewHolder(itemView);
        }
    }

    /**
     * Holds one tag row, the bound Tag and a selected flag that starts false. The shared touch
     * listener is built with this holder.
     */
    class HashtagViewHolder extends RecyclerView.ViewHolder {
        final CreateDraftStoriesActivity activity = CreateDraftStoriesActivity.this;
        Tag hashtag;
        private View itemView;
        boolean selected = false;
        View.OnTouchListener touchListener = new CreateDraftStoriesHashtagTouchListener(this);

        public HashtagViewHolder(View view) {
            super(view);
            this.itemView = view;
        }

        public void bind(Tag hashtag) {
            this.hashtag = hashtag;
            ((TextView) this.itemView.findViewById(R.id.tv_hashtag)).setText(hashtag.text);
            // Every bind attaches the same per-holder touch listener, so a recycled row keeps
            // working for its new tag.
            this.itemView.setOnTouchListener(this.touchListener);
        }
    }
}
