/*
 * Provides the screen where a text-only draft post for a campaign channel is loaded, edited,
 * previewed and submitted. onCreate reads the campaign, channel, activity type and draft-id
 * extras, builds the views, then requests the draft through postDraft, whose result goes to
 * CreateDraftTextUploadCallback. bindDraft fills the text, tags and rejection reason from a loaded
 * Report and stores it in draft, which OnSelectPhoto and saveDraft later read. Submitting checks
 * that the text is not empty, then sends it through saveDraft. The load and the save pick the
 * draft id by the same rule.
 */
package com.almenix.view.activity.draft;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.almenix.R;
import com.almenix.data.repository.DraftsEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
import com.almenix.model.content.Report;
import com.almenix.model.content.Tag;
import com.almenix.utils.AppUtils;
import com.almenix.utils.Dialogs;
import com.almenix.utils.PreferencesProvider;
import com.almenix.utils.android.ButtonUtils;
import com.almenix.utils.android.PreferencesHelper;
import com.almenix.view.activity.CarouselPhotoActivity;
import com.almenix.view.activity.CustomAppCompatActivity;
import com.almenix.view.fragment.PreviewDialogFragment;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateDraftTextActivity extends CustomAppCompatActivity {
  private PreferencesHelper prefs;
  EditText postText;
  //Image bottom
  private Button zoomButton;
  //Hashtags
  RecyclerView hashtagList;
  private FlexboxLayoutManager flexboxLayoutManager;
  //reasons
  private TextView reasonTitle;
  private TextView reasonText;

  //Android
  private LinearLayout upperLayout;
  private View fakeSpacing;
  private FrameLayout loadingLayout;
  //vars
  private Context context;

  //new draft vs editing draft
  private Boolean isNewDraft = true;

  //loading data for the dfh
  private String activityType;
  private String campaignId;
  private String channelId;

  /**
   * Holds the Report passed to bindDraft and stays null until then, so OnSelectPhoto and saveDraft
   * must only run after a draft has been bound.
   */
  private Report draft;

  private String nextId;
  /**
   * Used only when nextId is absent; its first entry then becomes the draft id for both the load
   * and the save requests.
   */
  private ArrayList<String> notApprovedList;

  //TYPEWATCHER
  private TextWatcher textWatcher = new CreateDraftTextActivityWatcher(this);

  private void initViews() {
    upperLayout = findViewById(R.id.upper);
    // Calling removeViewAt(0) twice drops the first two children, because the second child shifts
    // to index 0 after the first removal.
    upperLayout.removeViewAt(0);
    upperLayout.removeViewAt(0);
    zoomButton = findViewById(R.id.zoom);
    zoomButton.setVisibility(View.GONE);
    fakeSpacing = findViewById(R.id.fake_spacing);
    fakeSpacing.setVisibility(View.VISIBLE);
    postText = findViewById(R.id.et_post);
    hashtagList = findViewById(R.id.rv_hashtag);
    reasonTitle = findViewById(R.id.reasonTitle);
    reasonText = findViewById(R.id.reason);
    if(isNewDraft){
    } else {
    }
    loadingLayout = findViewById(R.id.loading);
    initListeners();
    findViewById(R.id.upper).setFocusable(true);
  }

  //init all the listeners
  private void initListeners() {
    // Each click or focus gain starts a new thread object, so repeated taps start several threads.
    postText.setOnClickListener(v -> new CreateDraftTextScrollThread(this).start());
    //start a thread when the post gets the focus
    postText.setOnFocusChangeListener((v, hasFocus) -> {
      if(hasFocus){
        new CreateDraftTextDelayedScrollThread(this).start();
      }
    });
  }

  public void OnBack(View view) {
    super.onBackPressed();
  }

  public void OnSelectPhoto(View view) {
    Intent intent = new Intent(context, CarouselPhotoActivity.class);
    // The draft's image list travels under the carousel's image extra, and request code 200
    // identifies this launch.
    intent.putParcelableArrayListExtra("com.almenix.CHANNEL_ACTIVITY_LINK_IMAGE", (ArrayList<? extends Parcelable>) draft.images);
    startActivityForResult(intent, 200);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The order matters: readIntentExtras sets the ids postDraft sends, and initViews must run
    // before postDraft so that setLoading finds loadingLayout and can show the overlay.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_draft);
    context = this;
    prefs = PreferencesProvider.getPreferences(CreateDraftTextActivity.this);
    configureStatusBar();
    readIntentExtras();
    initViews();
    addTextWatcher();
    postDraft(campaignId, channelId, activityType);
  }

  public void onPreview(View view) {
    showPreview();
  }

  public void submit() {
    // Passing true makes a failed check show the error dialog instead of failing silently.
    if (validatePost(true)) {
      saveDraft();
    }
  }

  //Accessory functions
  void bindDraft(Report loadedDraft) {
    draft = loadedDraft;
    // An existing draft gets its saved text and the server's reason, and its hashtag row is
    // hidden, though showHashtags below still attaches an adapter to it.
    if (!isNewDraft) {
      postText.setText(draft.text);
      hashtagList.setVisibility(View.GONE);
      reasonTitle.setVisibility(View.VISIBLE);
      reasonText.setText(draft.reason);
      //this scrolls the screen down first
      Handler handler = new Handler();
      // The 500 ms delay lets the layout settle before the scroll view is moved to the upper
      // block.
      handler.postDelayed(() -> AppUtils.scrollToView(((ScrollView) findViewById(R.id.configurableScrollView)), findViewById(R.id.upper)), 500);
    }
    showHashtags(draft.tags);
    // Runs after setText so the submit button reflects the text just loaded.
    updateSubmitButton();
  }

  private void readIntentExtras() {
    try {
      activityType = getIntent().hasExtra("com.almenix.CHANNEL_ACTIVITY_TYPE") ? getIntent().getStringExtra("com.almenix.CHANNEL_ACTIVITY_TYPE") : null;
      campaignId = getIntent().hasExtra("com.almenix.CAMPAIGN_ID") ? getIntent().getStringExtra("com.almenix.CAMPAIGN_ID") : null;
      channelId = getIntent().hasExtra("com.almenix.CHANNEL_ID") ? getIntent().getStringExtra("com.almenix.CHANNEL_ID") : null;
      // Evaluates to false only when the extra is present and false; a missing extra counts as a
      // new draft.
      isNewDraft = !getIntent().hasExtra("isNewDraft") || getIntent().getBooleanExtra("isNewDraft", true);
      nextId = getIntent().hasExtra("nextID") ? getIntent().getStringExtra("nextID") : null;
      notApprovedList = getIntent().hasExtra("notApprovedList") ? getIntent().getStringArrayListExtra("notApprovedList") : null;
    } catch (NullPointerException e) {
      Log.e("CreateDraftActivity", e.getMessage());
      finish();
    }
  }

  /**
   * Change status bar color for Android 5.0 or higher.
   */
  private void configureStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = this.getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(this.getResources().getColor(android.R.color.black));
    }
  }

  private void addTextWatcher() {
    postText.addTextChangedListener(textWatcher);
  }

  final void showSubmittedDialog() {
    Dialogs dialog = new Dialogs();
    dialog.showDraftSubmitted(context, this, R.string.draft_submitted_title, R.string.empty, new CreateDraftTextResultListener(this));
  }

  final void updateSubmitButton() {
    // Uses the same check as submit but with false, so the button toggles without showing a
    // dialog.
    ButtonUtils.setButtonEnabled(((Button) findViewById(R.id.submit)), (validatePost(false)));
  }

  //API
  private void postDraft(String campaignId, String channelId, String activityType) {
    setLoading(true);
    DraftsEndpoint endpoint = RetrofitProvider.createService(DraftsEndpoint.class);
    HashMap<String, String> headers = RequestHeaders.authHeaders(prefs.getString("token", ""));
    // The id falls back from nextId to the first not-approved id to null; with nextId null and
    // notApprovedList ["a","b"], the request uses "a".
    String id = nextId;
    if (id == null) {
      if (notApprovedList != null && notApprovedList.size() > 0) {
        id = notApprovedList.get(0);
      } else {
        id = null;
      }
    }
    endpoint.draftPost(headers, campaignId, channelId, id, activityType)
            .enqueue(new CreateDraftTextUploadCallback(this));
  }

  private void saveDraft() {
    // Repeats the id rule from postDraft so the save targets the same draft that was loaded.
    String draftId = nextId != null ? nextId : (notApprovedList != null && notApprovedList.size() > 0 ? notApprovedList.get(0) : null);
    JsonObject params = new JsonObject();
    params.addProperty("draft_id", draftId);
    // The type comes from the bound draft, while the text is read live from the editor rather than
    // from draft.text.
    params.addProperty("type", draft.type);
    params.addProperty("text", postText.getText().toString());
    RetrofitProvider.createService(DraftsEndpoint.class)
            .draftSaveOrUpdatePostThirdStep(RequestHeaders.authHeaders(prefs.getString("token", ""))
                    , campaignId, channelId, params)
            .enqueue(new CreateDraftTextSubmitCallback(this));
  }

  //Preview
  private void showPreview() {
    // The preview gets a bundled text-post drawable converted to JPEG bytes, along with the
    // current editor text.
    PreviewDialogFragment fragment = PreviewDialogFragment.newInstance(AppUtils.drawableToJpegBytes(context.getResources().getDrawable(R.drawable.dfh_text_post)), postText.getText().toString());
    //set the listener and callback
    fragment.setListener(new CreateDraftTextDialogListener(this, fragment));
    fragment.setOnShownListener(new CreateDraftTextDialogCallback(this, fragment));
    fragment.show(getSupportFragmentManager(), "FRAGMENT PREVIEW");
  }

  class HashtagAdapter extends RecyclerView.Adapter<HashtagViewHolder> {
    private List<Tag> hashtags;

    public HashtagAdapter(List<Tag> hashtags) {
      this.hashtags = hashtags;
    }

    @Override
    public void onBindViewHolder(HashtagViewHolder holder, int position) {
      // The bounds check skips binding when the list is null or shorter than the requested
      // position.
      if (hashtags != null && hashtags.size() > position) {
        holder.bind(hashtags.get(position));
      }
    }

    @Override
    public int getItemCount() {
      return hashtags != null ? hashtags.size() : 0;
    }

    @Override
    public HashtagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_hashtag_channel, parent, false);
      return new HashtagViewHolder(itemView);
    }
  }

  class HashtagViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keeps the outer activity so the touch listener, which is given this holder, can reach the
     * screen.
     */
    final CreateDraftTextActivity activity = CreateDraftTextActivity.this;
    /**
     * Starts unselected for each new holder, and holders are reused across rows by RecyclerView.
     */
    boolean selected = false;
    Tag hashtag;
    View.OnTouchListener touchListener = new CreateDraftTextHashtagTouchListener(this);
    private View itemView;

    public HashtagViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
    }

    public void bind(Tag hashtag) {
      this.hashtag = hashtag;
      ((TextView) itemView.findViewById(R.id.tv_hashtag)).setText(hashtag.text);
      // The same touch listener instance is reattached on every bind, and it reads the hashtag
      // stored just above.
      itemView.setOnTouchListener(touchListener);
    }
  }

  private void showHashtags(List<Tag> hashtags) {
    if (hashtags != null) {
      // A null tag list leaves the RecyclerView without a layout manager or adapter, so no tags
      // appear.
      flexboxLayoutManager = new FlexboxLayoutManager(context);
      flexboxLayoutManager.setFlexDirection(0);
      flexboxLayoutManager.setFlexWrap(1);
      flexboxLayoutManager.setJustifyContent(0);
      hashtagList.setLayoutManager(flexboxLayoutManager);
      hashtagList.setAdapter(new HashtagAdapter(hashtags));
    }
  }

  //Validation
  private Boolean validatePost(Boolean showErrorIfNeeded) {
    // Both submit and updateSubmitButton depend on this single check that the text is non-empty.
    if (!AppUtils.isNonEmpty(postText.getText().toString())) {
      if (showErrorIfNeeded) {
        AppUtils.showDialog(context, this, getResources().getString(R.string.channel_draft_error), getResources().getString(R.string.channel_draft_error_post));
      }
      return false;
    }
    return true;
  }

  void setLoading(boolean loading) {
    // The null check lets this run safely before initViews has assigned loadingLayout, in which
    // case it does nothing.
    if (loadingLayout != null) {
      loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
  }
}
