/*
 * Full-screen preview dialog for a draft, built from arguments holding image bytes, a text and an
 * optional media Uri. onCreate decodes the bytes into a bitmap and reads the rest.
 * onActivityCreated finds the views, hides buttons switched off through the setters, wires the
 * clicks and chooses the content: an image Uri is shown directly, a video Uri plays in a JzvdStd
 * player with the bitmap as thumbnail, and any other type or a missing Uri shows the bitmap. With
 * neither a Uri nor a bitmap, the dialog dismisses itself. Save and back stop all videos and then
 * call the PreviewActionListener.
 */
package com.almenix.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.almenix.R;
import com.almenix.utils.AppUtils;
import com.almenix.utils.Dialogs;

import okhttp3.MediaType;

public class PreviewDialogFragment extends DialogFragment {

    /**
     * Decoded in onCreate; null when the "image" bytes are absent or BitmapFactory cannot decode
     * them.
     */
    private Bitmap bitmap;

    /**
     * When present, it decides the content shown, ahead of bitmap.
     */
    private Uri mediaUri;

    private String text;

    ImageView imagePreview;

    TextView textPreview;

    Button saveButton;

    ImageButton backButton;

    ImageButton backToEditButton;

    FrameLayout previewFrame;

    JzvdStd videoPlayer;

    Context context = null;

    View rootView;

    /**
     * These three flags are read only in onActivityCreated, so they must be set before then to
     * have any effect.
     */
    private boolean showSaveButton = true;

    private boolean showBackToEditButton = true;

    private boolean showPreviewButton = true;

    /**
     * Cleared in onDetach, after which save and back reach no listener.
     */
    private PreviewActionListener listener;

    /**
     * Called from onAttach and again each time setUserVisibleHint reports visible, so it can fire
     * more than once per instance.
     */
    private PreviewShownListener shownListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();
        if (this.getArguments() != null) {
            // A missing "image" entry leaves bitmap null.
            byte[] imageBlob = this.getArguments().getByteArray("image");
            if (imageBlob != null) {
                bitmap = BitmapFactory.decodeByteArray(imageBlob, 0, imageBlob.length);
            }

            text = this.getArguments().getString("text");

            mediaUri = this.getArguments().getParcelable("uri.media");
        }

        // setStyle only applies before the dialog is created, so it is set here in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FragmentDialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_preview_draft, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getDialog() is null when this fragment is embedded instead of shown as a dialog; the
        // back-key hook is then skipped.
        Dialog dialog = getDialog();

        if (dialog != null) {

            // Releasing back runs the back button's action, then returns false so the dialog's own
            // back handling still runs. Every other key event, including back press-down, is
            // passed on unconsumed.
            dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // backButton is assigned further down, which works because this lambda only
                    // runs on a later key event.
                    backButton.callOnClick();
                    return false;
                }
                return false;
            });
        }

        imagePreview = rootView.findViewById(R.id.ivImagePreview);
        textPreview = rootView.findViewById(R.id.tvTextPreview);
        saveButton = rootView.findViewById(R.id.savePreview);
        backButton = rootView.findViewById(R.id.back);
        backToEditButton = rootView.findViewById(R.id.backToEdit);
        previewFrame = rootView.findViewById(R.id.preview);

        if (!showSaveButton) {
            saveButton.setVisibility(View.GONE);
        }
        if (!showBackToEditButton) {
            backToEditButton.setVisibility(View.GONE);
        }
        if (!showPreviewButton) {
            previewFrame.setVisibility(View.GONE);
        }

        saveButton.setOnClickListener(new PreviewSaveClickListener(this));

        backButton.setOnClickListener(view -> onBackAction());

        backToEditButton.setOnClickListener(v -> onBackAction());

        // With no media Uri, the bitmap is encoded as PNG bytes and saved to the cache as
        // tempfile.jpg, and saveToCache's result is previewed instead; this repeats on every
        // click.
        previewFrame.setOnClickListener(v -> new Dialogs().showMediaPreview(getContext(), getActivity(), mediaUri == null ?
            AppUtils.saveToCache(requireContext(), AppUtils.bitmapToPngBytes(bitmap), "tempfile.jpg")
            : mediaUri, true));

        if (mediaUri != null) {

            // Only the top-level MIME type decides the branch: for example, "video/mp4" gives
            // "video" and "image/png" gives "image".
            String type = MediaType.parse(AppUtils.getMimeType(mediaUri)).type();

            switch (type) {

                case "image":
                    showImageFromUri(null);
                    break;

                case "video":
                    showVideo(null);

                    break;

                // Any other type, such as "audio", falls back to the bitmap from the arguments.
                default:
                    showImage();
                    break;

            }

        } else if (bitmap != null)
            showImage();
        else
            dismiss();

        // Runs even after dismiss() above; a null text leaves the preview text empty.
        textPreview.setText(text);

    }

    /**
     * Jzvd.releaseAllVideos is a static call that stops every Jzvd player, not just videoPlayer;
     * it only runs when a video was set up here.
     */
    public void onBackAction() {

        if (videoPlayer != null)
            cn.jzvd.Jzvd.releaseAllVideos();

        if (listener != null)
            listener.onBack();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Dropping the listener and view references and stopping playback keeps a detached
        // fragment from calling back or playing on.
        listener = null;
        if (videoPlayer != null)
            cn.jzvd.Jzvd.releaseAllVideos();
        videoPlayer = null;
        imagePreview = null;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (shownListener != null)
            shownListener.onShown();
    }

    @Override
    public void onStart() {
        super.onStart();

        getDialog();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && shownListener != null) {

            shownListener.onShown();
        }
    }

    /**
     * Create a new instance of the previewer
     */
    public static PreviewDialogFragment newInstance(byte[] image, String text) {

        // A null image is allowed: bitmap then stays null, and without a Uri the dialog dismisses
        // itself once its view is set up.
        PreviewDialogFragment fragment = new PreviewDialogFragment();
        Bundle args = new Bundle();
        args.putByteArray("image", image);
        args.putString("text", text);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Create a new instance of the previewer
     */
    public static PreviewDialogFragment newInstanceWithUri(byte[] image, String text, Uri mediaUri) {

        // Like newInstance plus the media Uri, which is shown in preference to the image; the
        // image bytes still serve as the video thumbnail.
        PreviewDialogFragment fragment = new PreviewDialogFragment();
        Bundle args = new Bundle();
        args.putByteArray("image", image);
        args.putString("text", text);
        args.putParcelable("uri.media", mediaUri);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Show preview
     */
    private void showImage() {
        imagePreview.setImageBitmap(bitmap);
        imagePreview.setVisibility(View.VISIBLE);
    }

    /**
     * Show preview
     */
    private void showVideo(LinearLayout media) {

        // The player is looked up only here, so videoPlayer stays null for image previews and the
        // release calls are skipped for them.
        videoPlayer = rootView.findViewById(R.id.videoplayer);
        cn.jzvd.JZDataSource dataSource = new cn.jzvd.JZDataSource(mediaUri);
        videoPlayer.setUp(dataSource, 0);

        Glide.with(context)
            .load(bitmap)
            .into(videoPlayer.thumbImageView);

        // Clearing the fullscreen button's bitmap removes its icon; the button itself stays in the
        // layout.
        videoPlayer.fullscreenButton.setImageBitmap(null);
        videoPlayer.setVisibility(View.VISIBLE);
    }

    /**
     * Show preview
     */
    private void showImageFromUri(LinearLayout media) {

        imagePreview.setImageURI(mediaUri);
        imagePreview.setVisibility(View.VISIBLE);
    }

    /**
     * Set listeners
     */
    public void setListener(PreviewActionListener listener) {
        this.listener = listener;
    }

    public void setShowSaveButton(boolean showSaveButton) {
        this.showSaveButton = showSaveButton;
    }

    public void setShowBackToEditButton(boolean showBackToEditButton) {
        this.showBackToEditButton = showBackToEditButton;
    }

    public void setShowPreviewButton(boolean showPreviewButton) {
        this.showPreviewButton = showPreviewButton;
    }

    /**
     * Mirrors onBackAction: stops all Jzvd players, then notifies the listener if one is set.
     */
    public void onSave() {
        if (videoPlayer != null)
            cn.jzvd.Jzvd.releaseAllVideos();

        if (listener != null)
            listener.onSave();
    }

    public void setOnShownListener(PreviewShownListener listener) {
        this.shownListener = listener;
    }

    /**
     * Host callbacks for the save and back actions, registered with setListener.
     */
    public interface PreviewActionListener {

        void onSave();

        void onBack();

    }

    public interface PreviewShownListener {

        void onShown();
    }

}
