/*
 * Lets the user compose a draft post with one photo or video and text, upload the media, and save
 * the draft on the server. onCreate reads the intent extras, builds the views, requests the draft
 * through postDraft and, when no channel type was passed, fetches the channel detail. Picked media
 * arrives in onActivityResult, which stores mediaUri and its MIME type and refreshes the submit
 * button. prepareUpload then runs a ticket request, the byte upload to the ticket's storage URL,
 * and saveDraft. saveDraftImage does both upload steps in UploadDraftTask with JPEG bytes taken
 * from the displayed image. saveDraft needs draftData and uploadResponse to be set first.
 */
package com.almenix.view.activity.draft;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.almenix.model.Channel;
import com.almenix.model.TicketResponse;
import com.almenix.model.content.Report;
import com.almenix.model.content.Tag;
import com.almenix.social.model.ChannelSection;
import com.almenix.social.model.PostType;
import com.almenix.data.repository.CampaignsEndpoint;
import com.almenix.data.repository.DraftsEndpoint;
import com.almenix.data.repository.network.RequestHeaders;
import com.almenix.data.repository.network.RetrofitProvider;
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

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CreateDraftVideoActivity extends CustomAppCompatActivity {

    Context context;
    private PreferencesHelper sharedPrefs;
    /**
     * Post type from the intent. "share" keeps the share layout; "video_native" switches both
     * pickers to video and labels the take button for video; any other value uses the image
     * pickers.
     */
    String activityType;
    PreviewDialogFragment previewFragment;

    RecyclerView hashtagList;
    EditText postText;
    private FrameLayout loadingView;
    private LinearLayout otherTypeLayout;
    private LinearLayout shareTypeLayout;
    private Button zoomButton;
    private TextView reasonTitleView;
    private TextView reasonView;
    private TextView extraInfoView;
    private ImageView draftImage;
    private TabLayout tabLayout;

    private Button takeTypeButton;

    /**
     * Set by onDraftLoaded. saveDraft reads its type, so the draft must have loaded before a save.
     */
    private Report draftData;
    /**
     * The picked file. validateDraft requires it, prepareUpload reads its bytes, and both previews
     * show it.
     */
    private Uri mediaUri;
    /**
     * Filled by prepareUpload just before the upload starts; uploadToStorage sends it as the
     * octet-stream body.
     */
    private byte[] imageBytes;
    private String mediaMimeType;
    /**
     * Parsed from the MIME type that the file extension yields. Its string becomes the "type"
     * field of the ticket request in uploadDraftImage.
     */
    private MediaType mediaType;

    /**
     * Ticket from the first upload step. saveDraft copies its mediaUrl and type into the "media"
     * object.
     */
    private TicketResponse uploadResponse;
    /**
     * Stays true unless the intent carries "isNewDraft" set to false. In that case onDraftLoaded
     * fills in the saved text and shows the reason.
     */
    private Boolean isNewDraft = true;

    private FlexboxLayoutManager layoutManager;
    private String channelType;
    private String channelId;
    private String campaignId;
    /**
     * Draft id source. When nextId is null, the first entry of notApprovedList is used instead,
     * both for file names and for draft_id.
     */
    private String nextId;
    private ArrayList<String> notApprovedList;

    private TextWatcher postTextWatcher = new CreateDraftVideoTextWatcher(this);

    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        // The layout must be set before initViews looks up views. readIntentExtras must run before
        // initViews, because initViews branches on activityType and channelType.
        setContentView( R.layout.activity_create_draft );
        context = this;
        sharedPrefs = PreferencesProvider.getPreferences( context );

        this.configureStatusBar();
        this.readIntentExtras();

        this.initViews();

        // Registered only after initViews, since postText is null until then.
        this.registerTextWatcher();
        // Loads the draft for this campaign, channel and post type; the loading overlay stays up
        // until the callback.
        this.postDraft( this.campaignId, this.channelId, this.activityType );

    }

    private void configureStatusBar() {
        // setStatusBarColor exists only from API 21. It also needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to take effect.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            Window window = this.getWindow();
            window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
            window.setStatusBarColor( getResources().getColor( android.R.color.black ) );
        }
    }

    private void registerTextWatcher() {
        this.postText.addTextChangedListener( this.postTextWatcher );
    }

    /**
     * Runs the ticket request and the storage upload in UploadDraftTask, which decides in
     * onPostExecute whether to save.
     */
    final void saveDraftImage() throws MalformedURLException {

        // Loading is shown first and hidden again if building the parameters fails, so the overlay
        // does not stay up.
        this.setLoading( true );

        JSONObject uploadParams = new JSONObject();
        try {
            uploadParams.put("type", "image/jpeg" );
            // Example: nextId "abc" gives "abc.jpeg". With nextId null and notApprovedList
            // ["d1","d2"], the name is "d1.jpeg".
            String filename = ((this.nextId != null)?this.nextId:notApprovedList.get( 0 )).concat( ".jpeg" );
            uploadParams.put( "filename", filename );
        } catch( JSONException e ) {
            e.printStackTrace();
            this.setLoading( false );
            return;
        }

        // A failed task leads to the error toast in onPostExecute.
        UploadDraftTask uploadDraftTask = new UploadDraftTask();
        uploadDraftTask.execute( uploadParams );

    }

    /**
     * Validates silently (show is false), so no dialog appears. The button is enabled only when
     * both media and text are present.
     */
    final void updateSubmitButton() {
        Button submitButton = (Button) this.findViewById( R.id.submit );
        ButtonUtils.setButtonEnabled( submitButton, this.validateDraft( false ) );
    }

    /**
     * Third step of the upload. uploadResponse and draftData must already be set, because their
     * fields are read directly.
     */
    final void saveDraft() {

        String draftId = this.nextId != null ? this.nextId : this.notApprovedList.get( 0 );

        JsonObject image = new JsonObject();
        image.addProperty( "url", this.uploadResponse.ticket.mediaUrl );
        image.addProperty( "type", this.uploadResponse.ticket.type );

        JsonObject json = new JsonObject();
        json.addProperty( "draft_id", draftId );
        json.addProperty( "type", this.draftData.type );
        json.addProperty( "text", postText.getText().toString() );
        json.add( "media", image );

        // The saved token, or an empty string when none is stored, goes into the auth headers.
        HashMap<String, String> headers = RequestHeaders.authHeaders( sharedPrefs.getString( "token", "" ));

        DraftsEndpoint draftStep3 = RetrofitProvider.createService( DraftsEndpoint.class );
        draftStep3.draftSaveOrUpdatePostThirdStep( headers, this.campaignId, this.channelId, json )
                .enqueue( new CreateDraftVideoSubmitCallback( this ) );

    }

    final void showSubmittedDialog() {
        Dialogs dialog = new Dialogs();
        dialog.showDraftSubmitted( this.context, this, R.string.draft_submitted_title, R.string.empty,
                new CreateDraftVideoResultListener( this ) );
    }

    private void initViews() {
        this.otherTypeLayout = (LinearLayout) findViewById( R.id.llType_other );
        this.shareTypeLayout = (LinearLayout) findViewById( R.id.llType_share );
        this.zoomButton = (Button) findViewById( R.id.zoom );
        this.tabLayout = (TabLayout) findViewById( R.id.tabs );

        this.draftImage = (ImageView) findViewById( R.id.iv_draft_activity );

        this.postText = (EditText) findViewById( R.id.et_post );
        this.hashtagList = (RecyclerView) findViewById( R.id.rv_hashtag );
        this.reasonTitleView = (TextView) findViewById( R.id.reasonTitle );
        this.reasonView = (TextView) findViewById( R.id.reason );
        this.extraInfoView = (TextView) findViewById( R.id.extra_info );

        this.loadingView = (FrameLayout) findViewById( R.id.loading );
        this.takeTypeButton = (Button) findViewById( R.id.takeType );

        // The zoom button stays hidden until media is picked; onActivityResult shows it.
        this.zoomButton.setVisibility( View.GONE );

        // For "share", the layout visibilities from the XML are left as they are.
        if ( !"share".equals( this.activityType ) ) {

            this.otherTypeLayout.setVisibility( View.VISIBLE );
            this.shareTypeLayout.setVisibility( View.GONE );
            this.tabLayout.setVisibility( View.GONE );

            if ( "video_native".equals( this.activityType ) ) {
                this.takeTypeButton.setText( R.string.draft_video_take_video );
            } else {
                this.takeTypeButton.setText( R.string.draft_share_take_photo );
            }
        }
        this.setClickListeners();
        // Without a channel type from the intent, the channel detail is fetched. onChannelLoaded
        // then sets channelType and updates the extra info.
        if ( this.channelType != null ) {
            this.updateExtraInfo();
        } else {
            Log.e( "CreateDraftVideoActivity", "mChannelType is null, call detail from channel_id" );
            this.loadChannelDetail( this.campaignId, this.channelId );
        }
    }

    private void setClickListeners() {
        // A click starts CreateDraftVideoScrollThread and gaining focus starts
        // CreateDraftVideoDelayedScrollThread. Losing focus does nothing.
        this.postText.setOnClickListener(
                view -> (new CreateDraftVideoScrollThread( CreateDraftVideoActivity.this ) ).start() );
        this.postText.setOnFocusChangeListener(
                ( view, hasFocus ) -> {

                    if ( hasFocus ) {
                        ( new CreateDraftVideoDelayedScrollThread( this ) ).start();
                    }
                }
        );
    }

    private void readIntentExtras() {

        // Each missing extra leaves its field null. A NullPointerException while reading is logged
        // and the activity is finished.
        try {
            this.activityType = ( getIntent().hasExtra( "com.almenix.CHANNEL_ACTIVITY_TYPE" ) ) ?
                    getIntent().getStringExtra( "com.almenix.CHANNEL_ACTIVITY_TYPE" ) : null;
            this.channelType = ( getIntent().hasExtra( "com.almenix.CHANNEL_TYPE" ) ) ?
                    getIntent().getStringExtra( "com.almenix.CHANNEL_TYPE" ) : null;
            this.campaignId = ( getIntent().hasExtra( "com.almenix.CAMPAIGN_ID" ) ) ?
                    getIntent().getStringExtra( "com.almenix.CAMPAIGN_ID" ) : null;
            this.channelId = ( getIntent().hasExtra( "com.almenix.CHANNEL_ID" ) ) ?
                    getIntent().getStringExtra( "com.almenix.CHANNEL_ID" ) : null;
            // Absent extra gives true. Present extra gives its own value, so only an explicit
            // false marks an existing draft.
            this.isNewDraft = ( !getIntent().hasExtra( "isNewDraft" ) ) ||
                    getIntent().getBooleanExtra( "isNewDraft", true );
            this.nextId = ( getIntent().hasExtra( "nextID" ) ) ?
                    getIntent().getStringExtra( "nextID" ) : null;
            this.notApprovedList = ( getIntent().hasExtra( "notApprovedList" ) ) ?
                    getIntent().getStringArrayListExtra( "notApprovedList" ) : null;
        } catch ( NullPointerException e ) {
            Log.e( "CreateDraftVideoActivity", e.getMessage() );
            finish();
        }
    }

    /**
     * Shows a channel-specific hint only for the video_native post type. Twitter and Instagram
     * profiles each get their own text; other channels leave the view unchanged.
     */
    private void updateExtraInfo() {
        ChannelSection channelSection = new ChannelSection( this.channelType );

        if (( new PostType( this.activityType ).getType() ).equals( "video_native" )) {

            switch ( channelSection.getKey() ) {
                case "twprofile":
                    this.extraInfoView.setText( R.string.draft_video_twitter_extra );
                    this.extraInfoView.setVisibility( View.VISIBLE );
                    break;
                case "instagram_profile":
                    this.extraInfoView.setText( R.string.draft_video_instagram_extra );
                    this.extraInfoView.setVisibility( View.VISIBLE );
                    break;
            }
        }
    }

    public void OnBack( View view ) {
        super.onBackPressed();
    }

    /**
     * Does nothing until media has been picked. Otherwise it shows the full media preview for
     * mediaUri.
     */
    public void OnPreview( View view ) {
        if ( this.mediaUri != null ) {
            Dialogs dialogs = new Dialogs("", "");
            dialogs.showMediaPreview( CreateDraftVideoActivity.this, this, mediaUri, true );
        }
    }

    /**
     * Opens PreviewDialogFragment with the current text and media, unlike OnPreview, which shows
     * only the media.
     */
    public void onPreview( View view ) {
        this.showPreview();
    }

    /**
     * The gallery opens when neither storage permission is denied. Otherwise permissions are
     * requested under code 900, and onRequestPermissionsResult opens the gallery once they are
     * granted.
     */
    public void OnSelectMedia( View view ) {
        if ( ContextCompat.checkSelfPermission( this.context, Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_DENIED &&
                ContextCompat.checkSelfPermission( this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_DENIED ) {
            this.openGalleryPicker();
        } else {
            ActivityCompat.requestPermissions( this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE }, 900 );
        }
    }

    /**
     * The camera opens when none of the three permissions is denied. Otherwise a request goes out
     * under code 901, which onRequestPermissionsResult handles.
     */
    public void OnTakeMedia( View view ) {
        if ( ContextCompat.checkSelfPermission( this.context, Manifest.permission.CAMERA ) != PackageManager.PERMISSION_DENIED &&
                ContextCompat.checkSelfPermission( this.context, Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_DENIED &&
                ContextCompat.checkSelfPermission( this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_DENIED ) {
            this.openCameraPicker();
        } else {
            ActivityCompat.requestPermissions( this,
                    new String[] { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE },
                    901
            );
        }
    }

    /**
     * video_native records MP4 video; every other type takes a JPG photo. Results come back
     * through the picker request codes in onActivityResult.
     */
    private void openCameraPicker() {
        switch ( this.activityType ) {
            case "video_native":
                VideoPicker.Builder videoPicker = new VideoPicker.Builder( this );
                videoPicker.setSource( VideoPicker.Source.CAMERA );
                videoPicker.setMode( VideoPicker.Mode.DEFAULT );
                videoPicker.setFormat( VideoPicker.Format.MP4 );
                videoPicker.start();
                break;
            default:
                ImagePicker.Builder imagePicker = new ImagePicker.Builder( this );
                imagePicker.setSource( ImagePicker.ImagePickerSource.CAMERA );
                imagePicker.setQuality( ImagePicker.ImagePickerQuality.DEFAULT );
                imagePicker.setFormat( ImagePicker.Format.JPG );
                imagePicker.start();
                break;
        }
    }

    /**
     * Picked files are placed under pickedVideo/ or pickedImage/ in the app's cache directory.
     */
    private void openGalleryPicker() {
        switch ( this.activityType ) {
            case "video_native":
                VideoPicker.Builder videoPicker = new VideoPicker.Builder( this );
                videoPicker.setSource( VideoPicker.Source.GALLERY );
                videoPicker.setDirectory( getCacheDir().getAbsolutePath() + "/pickedVideo/" );
                videoPicker.setFormat( VideoPicker.Format.MP4 );
                videoPicker.setEnabled( true );
                videoPicker.start();
                break;
            default:
                ImagePicker.Builder imagePicker = new ImagePicker.Builder( this );
                imagePicker.setSource( ImagePicker.ImagePickerSource.GALLERY );
                imagePicker.setDirectory( getCacheDir().getAbsolutePath() + "/pickedImage/" );
                imagePicker.start();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String permissions[], int[] grantResults ) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        // Each code reopens the picker it came from once PermissionUtils.allGranted accepts the
        // results. A refusal shows a toast, and other codes are ignored.
        switch ( requestCode ) {
            case 901: {
                if ( PermissionUtils.allGranted( grantResults ) ) {
                    this.openCameraPicker();
                } else {
                    Toast.makeText( this, R.string.permission_camera_danied, Toast.LENGTH_LONG ).show();
                }
                break;
            }
            case 900: {
                if ( PermissionUtils.allGranted( grantResults ) ) {
                    this.openGalleryPicker();
                } else {
                    Toast.makeText( this, "External read storage permission is require", Toast.LENGTH_LONG ).show();
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        switch ( requestCode ) {
            case VideoPicker.VIDEO_PICKER_REQUEST_CODE:

                if ( resultCode == Activity.RESULT_OK ) {
                    ChannelSection channelSection = new ChannelSection( this.channelType );

                    // Bounds are in milliseconds. Channels other than the two keys below pass -1
                    // as the upper bound.
                    long maxDuration = -1;

                    switch ( channelSection.getKey() ) {
                        case "twprofile":
                            // duration : 140 seconds
                            maxDuration = 140000;
                            break;
                        case "instagram_profile":
                            // duration : 60 seconds
                            maxDuration = 60000;
                            break;
                    }
                    ArrayList<String> pickerResult = data.getStringArrayListExtra( "EXTRA_VIDEO_PATH" );
                    // Only the first returned path is used.
                    Uri mediaUri = Uri.parse( pickerResult.get( 0 ) );

                    // Only media that passes the duration check is stored and shown. Otherwise the
                    // previous mediaUri stays unchanged.
                    if ( AppUtils.isDurationWithin( mediaUri, -1, maxDuration ) ) {
                        this.mediaUri = Uri.parse( pickerResult.get( 0 ) );
                        Glide.with( this ).load( mediaUri.getPath() ).into( this.draftImage );

                        // Example: a path ending in "clip.mp4" gives extension "mp4", then
                        // "video/mp4", and the matching MediaType.
                        mediaMimeType = getMimeType( mediaUri );
                        mediaType = MediaType.parse( mediaMimeType );
                        this.zoomButton.setVisibility( View.VISIBLE );
                        this.updateSubmitButton();
                    } else {
                        // Picks the Instagram or Twitter limit message by channel key, or the
                        // generic one for any other channel.
                        Toast.makeText( this,
                                ( channelSection.getKey().equals( "instagram_profile" ) ) ?
                                R.string.draft_video_instagram_exceeded_threshold : (
                                        ( channelSection.getKey().equals( "twprofile" ) ) ?
                                                R.string.draft_video_twitter_exceeded_threshold : R.string.draft_video_exceeded_threshold
                                ), Toast.LENGTH_LONG
                        ).show();
                    }
                }
                break;

            case ImagePicker.IMAGE_PICKER_REQUEST_CODE:
                if ( resultCode == Activity.RESULT_OK ) {
                    // Images skip the duration check and are stored directly.
                    ArrayList<String> pickerResult = data.getStringArrayListExtra( "EXTRA_IMAGE_PATH" );
                    this.mediaUri = Uri.parse( pickerResult.get( 0 ) );
                    Glide.with( this ).load( mediaUri.getPath() ).into( this.draftImage );

                    mediaMimeType = getMimeType( this.mediaUri );
                    mediaType = MediaType.parse( mediaMimeType );
                    this.zoomButton.setVisibility( View.VISIBLE );
                    this.updateSubmitButton();
                }
                break;

            // Request 871 starts the upload only on RESULT_OK.
            case 871:
                if ( resultCode == Activity.RESULT_OK ) {
                    this.prepareUpload();
                }
        }
    }

    /**
     * The bytes are read before validation, so imageBytes already holds the file when
     * uploadDraftImage runs. Validation shows an error dialog on failure.
     */
    public void prepareUpload() {

        this.imageBytes = AppUtils.readFileBytes( this.mediaUri );

        if ( this.validateDraft( true ) ) {
            this.uploadDraftImage();
        }

    }

    private String getMimeType( Uri uri ) {
        // The extension comes from the last path segment. MimeTypeMap returns null for an
        // extension it does not know.
        String extension = MimeTypeMap.getFileExtensionFromUrl( uri.getLastPathSegment() );
        if ( extension != null ) {
            return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension( extension );
        }
        return null;
    }

    /**
     * Builds the ticket request. Example: nextId "abc" and a uri ending in "clip.mp4" give
     * filename "abc.mp4" and type "video/mp4".
     */
    private void uploadDraftImage() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put( "type", this.mediaType.toString() );
            String filename = ((this.nextId != null)?this.nextId:notApprovedList.get( 0 )).concat( this.getFileExtension( mediaUri ) );
            jsonObject.put( "filename", filename );
        } catch ( JSONException e ) {
            e.printStackTrace();
        }

        this.uploadFirstStep( jsonObject );
    }

    /**
     * Posts the parameters as a JSON body with auth headers. The loading overlay stays up while
     * CreateDraftVideoCallback handles the ticket.
     */
    private void uploadFirstStep( JSONObject jsonObject ) {
        this.setLoading( true );
        DraftsEndpoint draftStep1 = RetrofitProvider.createService( DraftsEndpoint.class );
        RequestBody body = RequestBody.create( MediaType.parse("application/json; charset=utf-8"), jsonObject.toString() );
        Call<TicketResponse> call = draftStep1.draftImageUploadFirstStep(
                RequestHeaders.authHeaders( sharedPrefs.getString( "token", "" ) ), body);

        call.enqueue( new CreateDraftVideoCallback( this ) );
    }

    private void uploadToStorage( TicketResponse uploadData ) throws MalformedURLException {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout( 20, TimeUnit.SECONDS )
                .readTimeout( 20, TimeUnit.SECONDS )
                .writeTimeout( 20, TimeUnit.SECONDS )
                .build();
        String protocol = new URL( uploadData.ticket.uploadUrl ).getProtocol();
        String host = new URL( uploadData.ticket.uploadUrl ).getHost();
        String base_url = protocol.concat("://").concat( host );
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl( base_url )
                .client( client )
                .build();
        RequestBody requestBody = RequestBody.create( MediaType.parse( "application/octet-stream" ), this.imageBytes );
        DraftsEndpoint storageEndpoint = retrofit.create( DraftsEndpoint.class );

        Call<ResponseBody> uploadCall = storageEndpoint.draftImageUploadSecondStep( uploadData.ticket.uploadUrl, requestBody );
        uploadCall.enqueue( new CreateDraftVideoNativeCallback( this ) );

    }

    /**
     * The fragment is kept in a field so CreateDraftVideoDialogListener can reach it.
     */
    private void showPreview() {
        this.previewFragment = PreviewDialogFragment.newInstanceWithUri(
                null, this.postText.getText().toString(), this.mediaUri );
        this.previewFragment.setListener( new CreateDraftVideoDialogListener( this ) );
        this.previewFragment.show( this.getSupportFragmentManager(), "FRAGMENT PREVIEW" );
    }

    private byte[] readImageBytes() {

        // Without a drawable, an empty array is returned
        Bitmap blankBitmap = Bitmap.createBitmap( 1, 1, Bitmap.Config.ALPHA_8 );
        ByteArrayOutputStream blank = new ByteArrayOutputStream();

        ByteArrayOutputStream stream = blank;
        // The drawable must be a BitmapDrawable, or the cast throws. JPEG matches the .jpeg name
        // and image/jpeg type used for the upload.
        if ( this.draftImage.getDrawable() != null ) {
            BitmapDrawable drawable = (BitmapDrawable) this.draftImage.getDrawable();
            Bitmap bitmap = drawable.getBitmap();
            stream = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting.
            bitmap.compress( Bitmap.CompressFormat.JPEG, 100, stream );
        }
        return stream.toByteArray();
    }

    /**
     * Adds a leading dot, so "mp4" becomes ".mp4", ready to append to the draft id.
     */
    private String getFileExtension( Uri uri ) {
        return "." + MimeTypeMap.getFileExtensionFromUrl( uri.getLastPathSegment() );
    }

    /**
     * The ticket is stored before the storage upload starts, since saveDraft reads its media URL
     * afterwards.
     */
    void onUploadResponse( TicketResponse ticketResponse ) throws MalformedURLException {
        this.uploadResponse = ticketResponse;
        this.uploadToStorage( ticketResponse );
    }

    /**
     * For an existing draft, it restores the saved text, hides the hashtag list and shows the
     * reason. Hashtags are set in every case.
     */
    void onDraftLoaded( Report draft ) {
        this.draftData = draft;
        if (!this.isNewDraft) {
            this.postText.setText( this.draftData.text );
            this.hashtagList.setVisibility( View.GONE );
            this.reasonTitleView.setVisibility( View.VISIBLE );
            this.reasonView.setText( this.draftData.reason );
            // The scroll runs 500 ms later, after the text and visibility changes above have been
            // posted to the UI thread.
            new Handler().postDelayed(
                    () -> {
                        ScrollView scrollView = (ScrollView) findViewById( R.id.configurableScrollView );
                        View childView = findViewById( R.id.upper );
                        AppUtils.scrollToView( scrollView, childView );
                    }, 500 );
        }
        this.setHashtags( draft.tags );
        // Runs after the text may have been filled in, so the button reflects the restored draft.
        this.updateSubmitButton();
    }

    void onChannelLoaded( Channel channel ) {
        ChannelSection channelSection = new ChannelSection( channel.type );
        // channelType keeps the section key, not the raw channel type, and updateExtraInfo wraps
        // it in ChannelSection again.
        this.channelType = channelSection.getKey();
        this.updateExtraInfo();
    }

    /**
     * With null tags the list gets no adapter. Otherwise tags flow in rows that wrap and are
     * aligned to the start.
     */
    private void setHashtags( List<Tag> tags ) {

        if ( tags != null ) {
            this.layoutManager = new FlexboxLayoutManager( this.context );
            this.layoutManager.setFlexDirection( FlexDirection.ROW );
            this.layoutManager.setFlexWrap( FlexWrap.WRAP );
            this.layoutManager.setJustifyContent( JustifyContent.FLEX_START );

            this.hashtagList.setLayoutManager( this.layoutManager );

            HashtagAdapter hashtagAdapter = new HashtagAdapter( tags );
            this.hashtagList.setAdapter( hashtagAdapter );
        }

    }

    /**
     * Media is checked before text, and the first failure returns false. When show is true, the
     * matching error dialog is also displayed.
     */
    private Boolean validateDraft( Boolean show ) {
        Boolean isValidImage = AppUtils.isNonEmpty( this.mediaUri );
        if ( !isValidImage ) {
            String title = getResources().getString( R.string.channel_draft_error );
            String message = getResources().getString( R.string.channel_draft_error_photo );
            if ( show ) {
                AppUtils.showDialog( this.context, this, title, message );
            }
            return false;
        }

        Boolean isValidText = AppUtils.isNonEmpty( this.postText.getText().toString() );
        if ( !isValidText ) {
            String title = getResources().getString( R.string.channel_draft_error );
            String message = getResources().getString( R.string.channel_draft_error_post );
            if ( show ) {
                AppUtils.showDialog( this.context, this, title, message );
            }
            return false;
        }

        return true;
    }

    /**
     * The null check lets this run before initViews has assigned loadingView.
     */
    void setLoading( boolean loading ) {
        if ( this.loadingView != null ) {
            this.loadingView.setVisibility( loading ? View.VISIBLE : View.GONE );
        }
    }

    private void postDraft( String campaignId, String channelId, String postType ) {
        this.setLoading( true );
        DraftsEndpoint draftEndpoint = RetrofitProvider.createService( DraftsEndpoint.class );
        HashMap<String, String> headers = RequestHeaders.authHeaders( sharedPrefs.getString( "token", "" ) );

        // Example: nextId null with notApprovedList ["d1","d2"] gives "d1"; an empty list gives a
        // null draft id.
        String draftId = (this.nextId != null)?nextId:(
                ( this.notApprovedList.size() > 0 )?
                        this.notApprovedList.get( 0 ):
                        null
        );

        draftEndpoint.draftPost( headers, campaignId, channelId, draftId, postType )
                .enqueue( new CreateDraftVideoUploadCallback( this ) );
    }

    /**
     * Fetches the channel so its type can drive updateExtraInfo. Loading stays shown during the
     * request.
     */
    private void loadChannelDetail( String campaignId, String channelId ) {
        this.setLoading( true );
        CampaignsEndpoint campaignsEndpoint = RetrofitProvider.createService( CampaignsEndpoint.class );
        HashMap<String, String> headers = RequestHeaders.authHeaders( sharedPrefs.getString( "token", "" ) );
        campaignsEndpoint.channelDetail( headers, campaignId, channelId )
                .enqueue( new CreateDraftVideoDataCallback( this ) );

    }

    /**
     * Runs the ticket request and the storage upload with blocking execute() calls off the UI
     * thread. It returns true only when storage answers with success and an empty body.
     */
    private class UploadDraftTask extends AsyncTask<JSONObject, Void, Boolean> {

        private Exception error;
        private TicketResponse uploadData = null;
        private ResponseBody responseBody = null;

        @Override
        protected Boolean doInBackground( JSONObject... params ) {
            try {
                JSONObject jsonObject = params[0];
                DraftsEndpoint draftStep1 = RetrofitProvider.createService( DraftsEndpoint.class );
                RequestBody body = RequestBody.create( MediaType.parse("application/json; charset=utf-8"), jsonObject.toString() );

                // A non-successful ticket response throws with the error body's text, so the task
                // ends with false.
                Response<TicketResponse> callResponse = draftStep1.draftImageUploadFirstStep(
                        RequestHeaders.authHeaders( sharedPrefs.getString( "token", "" ) ),
                        body
                ).execute();

                if ( callResponse.isSuccessful() ) {
                    this.uploadData = callResponse.body();
                } else {
                    throw new Exception( callResponse.errorBody().string() );
                }

                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout( 20, TimeUnit.SECONDS )
                        .readTimeout( 20, TimeUnit.SECONDS )
                        .writeTimeout( 20, TimeUnit.SECONDS )
                        .build();
                // Same base-URL derivation as uploadToStorage: scheme and host only, with the full
                // uploadUrl passed to the call.
                String protocol = new URL( this.uploadData.ticket.uploadUrl ).getProtocol();
                String host = new URL( this.uploadData.ticket.uploadUrl ).getHost();
                String base_url = protocol.concat( "://" ).concat( host );

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl( base_url )
                        .client( client )
                        .build();
                RequestBody requestBody = RequestBody.create( MediaType.parse("image/jpeg"), readImageBytes() );
                MultipartBody.Part uploadFile = MultipartBody.Part.createFormData( "image", "image.jpeg", requestBody );

                // The body sent to storage is this octet-stream of the displayed image's JPEG
                // bytes.
                RequestBody requestJpeg = RequestBody.create( MediaType.parse("application/octet-stream"), readImageBytes() );
                DraftsEndpoint storageEndpoint = retrofit.create( DraftsEndpoint.class );

                Response<ResponseBody> storageResponse = storageEndpoint.draftImageUploadSecondStep( this.uploadData.ticket.uploadUrl, requestJpeg ).execute();
                if ( storageResponse.isSuccessful() ) {
                    this.responseBody = storageResponse.body();
                    // An empty storage response means the upload succeeded
                    if( this.responseBody.bytes().length <= 0 ) {
                        return true;
                    }
                }
                // Reached on a non-successful response or a non-empty body. Either way the catch
                // below stores the error and the task returns false.
                throw new Exception( this.responseBody.string() );


            } catch ( Exception e ) {
                this.error = e;
            }
            return false;
        }

        @Override
        protected void onPostExecute( Boolean result ) {
            // Runs on the UI thread. On success, saveDraft keeps the overlay up until its own
            // callback; on failure, loading is hidden and a toast appears.
            if ( result ) {
                saveDraft();
            } else {
                setLoading( false );
                Toast.makeText( CreateDraftVideoActivity.this, "Error saved Draft", Toast.LENGTH_LONG ).show();
            }
        }
    }

    class HashtagAdapter extends RecyclerView.Adapter<HashtagViewHolder> {

        private List<Tag> items;

        public HashtagAdapter( List<Tag> items ) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder( HashtagViewHolder hashtagViewHolder, int position ) {
            // Binds only positions inside the list, so a shorter or null list leaves the holder
            // unbound.
            if ( this.items != null ) {
                if ( this.items.size() > position ) {
                    hashtagViewHolder.bindHashtag( this.items.get( position ) );
                }
            }
        }

        @Override
        public int getItemCount() {
            return ( this.items != null ) ? this.items.size() : 0;
        }

        @Override
        public HashtagViewHolder onCreateViewHolder( ViewGroup viewGroup, int viewType ) {
            View itemView = LayoutInflater.from( viewGroup.getContext() )
                    .inflate( R.layout.list_item_hashtag_channel, viewGroup, false );

            return new HashtagViewHolder( itemView );
        }
    }

    /**
     * Holds one hashtag row. The touch listener receives the holder, so it can read the bound tag
     * and the selected flag.
     */
    class HashtagViewHolder extends RecyclerView.ViewHolder {

        final CreateDraftVideoActivity activity = CreateDraftVideoActivity.this;
        Tag hashtag;
        boolean selected = false;
        private View rowView;
        /**
         * One listener per holder, reused each time the holder is bound to a new tag.
         */
        View.OnTouchListener touchListener = new CreateDraftVideoHashtagTouchListener( this );
        public HashtagViewHolder( View view ) {
            super( view );
            this.rowView = view;
        }

        public void bindHashtag( Tag hashtag ) {
            this.hashtag = hashtag;
            ( (TextView) this.rowView.findViewById( R.id.tv_hashtag ) ).setText( hashtag.text );

            this.rowView.setOnTouchListener( this.touchListener );

        }
    }

}
