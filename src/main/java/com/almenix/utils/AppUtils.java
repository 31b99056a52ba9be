/*
 * Collects stateless static helpers that callers use one at a time: value checks, screen and view
 * geometry, height animations, file and MIME handling, URL opening, Firebase Analytics logging and
 * alert dialogs. No fields are shared, so no call order is needed between methods. A few chains
 * exist: openUrl goes through parseUrl, getMediaType goes through getMimeType, and scrollToView
 * relies on the recursive getDeepChildOffset. The analytics getters return null on failure, and
 * the log methods catch the resulting NullPointerException and report it to Crashlytics rather
 * than crash.
 */
package com.almenix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.MimeTypeMap;
import android.widget.ScrollView;

import com.almenix.R;
import com.almenix.FeatureFlags;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;

public class AppUtils {
    /**
     * Treats each known type differently: a Boolean is returned as is, and a String counts only
     * when not empty. A Double counts when it is zero or more, an Integer when it is zero or more,
     * and an ArrayList when it has elements. Any other object counts when non-null. Null matches
     * no instanceof check and falls to the last branch, giving false. For example, -0.5 gives
     * false, while 0 and Integer 0 both give true.
     */
    public static boolean hasContent(Object data){
        if(data instanceof Boolean){
            return (Boolean)data;
        }else if(data instanceof String){
            return (!((String)data == null || ((String) data).equals("")));
        }else if(data instanceof Double){
            return ((Double)data >= 0);
        }else if(data instanceof Integer){
            return (!((Integer)data <= -1));
        }else if(data instanceof ArrayList){
            return (!((ArrayList)data == null || ((ArrayList)data).size() <= 0));
        }else{
            return data != null;
        }

    }

    /**
     * Same checks as hasContent except that Booleans have no branch of their own. A Boolean falls
     * to the non-null case, so Boolean.FALSE returns true here while hasContent returns false.
     */
    public static boolean isNonEmpty(Object data) {
        if (data instanceof String) {
            if (data != null && !((String) data).equals("")) {
                return true;
            }
        } else if (data instanceof Double) {
            if ((Double) data >= 0) {
                return true;
            }
        } else if (data instanceof Integer) {
            if ((Integer) data > -1) {
                return true;
            }
        } else if (data instanceof ArrayList) {
            if (data != null && ((ArrayList) data).size() > 0) {
                return true;
            }
        } else {
            if (data != null)
                return true;
        }
        return false;
    }

    /**
     * Divides screen width in dp by the wanted column width, truncating. For example, 1080 px at
     * density 3 is 360 dp, and with spanWidth 0 the default of 180 gives 2. The result is 0 when
     * the screen is narrower than one span.
     */
    public static int getSpanCount(Context context, int spanWidth) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // screen width in dp
        float widthDp = dm.widthPixels / dm.density;
        return (int)(widthDp / (spanWidth <= 0 ? 180 : spanWidth));
    }

    /**
     * Treats the URI path as a local file path. The buffer is sized from File.length() before the
     * stream opens, so a missing file yields a zero-length array. IOExceptions are only printed,
     * and whatever array exists is returned.
     */
    public static byte[] readFileBytes(Uri uri) {
        String path = uri.getPath();
        File file;
        byte[] bytes = null;
        FileInputStream fileInputStream = null;
        try {
            file = new File(path);
            bytes = new byte[(int)file.length()];
            fileInputStream = new FileInputStream(file);
            fileInputStream.read(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    /**
     * Uses the current measured height as the start height, so the view must already have been
     * measured. The duration in ms equals the height in dp: 300 px at density 2 gives 150 ms.
     */
    public static void collapse(final View view, Animation.AnimationListener animationListener) {
        final int originalHeight = view.getMeasuredHeight();
        Animation animation = new CollapseAnimation(view, originalHeight);
        if (animationListener != null) {
            animation.setAnimationListener(animationListener);
        }
        animation.setDuration((int)(originalHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    /**
     * Both formats use the default locale. Input that does not match inputDateFormat returns null
     * rather than throwing.
     */
    public static String convertDateFormat(String inputDate, String inputDateFormat, String outputDateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(inputDateFormat);
        Date date;
        try {
            date = formatter.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        SimpleDateFormat newFormat = new SimpleDateFormat(outputDateFormat);
        return newFormat.format(date);
    }

    /**
     * Reads the media duration in milliseconds and checks it against the bounds. Releasing happens
     * in finally, so the retriever is freed even when setDataSource rethrows.
     */
    public static boolean isDurationWithin(Uri uri, long min, long max) {
        // sanity check
        if (min > max) {
            return false;
        }

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String time;
        try {
            try {
                retriever.setDataSource(uri.getPath());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                throw e;
            }
            time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If the file has no duration metadata, time is null and parseLong throws
        // NumberFormatException.
        long timeInMillis = Long.parseLong(time);

        // boundary check
        if (max < 0) {
            return true;
        }
        // A negative min removes only the lower bound. For example, with min 1000 and max 5000, a
        // duration of 3000 passes and 6000 fails.
        if ((min >= 0) && timeInMillis < min) {
            return false;
        }
        // Reaching this with max 0 always fails, because max < 0 was handled above.
        if (max <= 0 || timeInMillis > max) {
            return false;
        }
        return true;
    }

    /**
     * If no app handles ACTION_VIEW, startActivity throws ActivityNotFoundException;
     * isIntentAvailable can be used to check first. An empty url gives the intent null data.
     */
    public static void openUrl(Activity activity, String url) {
        Uri uri = parseUrl(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * The drawable must be a BitmapDrawable, otherwise the cast throws ClassCastException. It is
     * encoded at JPEG quality 100.
     */
    public static byte[] drawableToJpegBytes(Drawable drawable) {
        byte[] bytes = null;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        if (byteArray != null) {
            bytes = byteArray;
        }
        return bytes;
    }

    public static Uri parseUrl(String url) {
        if (url.isEmpty()) {
            return null;
        }

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return Uri.parse("http://" + url);
        } else {
            return Uri.parse(url);
        }
    }

    /**
     * Keeps only the top-level part of the MIME type, so image/png becomes image. Returns null
     * when the extension is unknown.
     */
    public static String getMediaType(Uri uri) {
        String mediaType = null;
        if (uri != null) {
            String mimeType = getMimeType(uri);
            if (mimeType != null) {
                mediaType = MediaType.parse(mimeType).type();
            }
        }
        return mediaType;
    }

    public static String getMimeType(Uri uri) {
        String mimeType = null;
        if (uri != null) {
            // The last path segment is encoded before extension lookup so that spaces and other
            // reserved characters in file names do not break getFileExtensionFromUrl.
            String uriString = Uri.encode(uri.getLastPathSegment());
            String uriExtension = MimeTypeMap.getFileExtensionFromUrl(uriString);
            if (uriExtension != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(uriExtension);
            }
        }

        return mimeType;
    }

    public static void expand(final View view, Animation.AnimationListener animationListener) {
        // Measures at the parent's exact width with unbounded height to find the full content
        // height. The parent must therefore be a View that has already been laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // Starts the layout at one pixel before making the view visible, so it grows from nearly
        // collapsed instead of flashing at full size.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new ExpandAnimation(view, targetHeight);
        if (animationListener != null) {
            animation.setAnimationListener(animationListener);
        }
        animation.setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    /**
     * Overwrites any existing cache file with the same name. A failed open or write is only
     * printed and the file's Uri is still returned; null is returned only when closing fails.
     */
    public static Uri saveToCache(Context context, byte[] bytes, String fileName) {
        File file = new File(context.getCacheDir(), fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(bytes);
        } catch (FileNotFoundException e) {
            System.out.println("File not found" + e);
        } catch (IOException ioe) {
            System.out.println("Exception while writing file " + ioe);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ioe) {
                System.out.println("Error while closing stream: " + ioe);
                return null;
            }
        }
        return Uri.fromFile(file);
    }

    /**
     * PNG is lossless, so the quality value has no effect. Closing a ByteArrayOutputStream does
     * not discard the bytes already copied out.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        byte[] bitmapdata = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        bitmapdata = bos.toByteArray();
        try {
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bitmapdata;
    }

    /**
     * Reads metrics from the default display through WindowManager, whereas getSpanCount reads
     * them from the context's resources.
     */
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        Display display;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics;
    }

    /**
     * Scrolls so that the view's top sits one view height below the top of the visible area. For
     * example, an offset of 800 and a height of 100 scroll to y 700.
     */
    public static void scrollToView(ScrollView scrollViewParent, View view) {
        // Get deepChild Offset
        Point childOffset = new Point();
        getDeepChildOffset(scrollViewParent, view.getParent(), view, childOffset);
        // Scroll to the child.
        scrollViewParent.smoothScrollTo(0, childOffset.y - view.getHeight());
    }

    /**
     * Adds the child's position inside its parent at each level and walks up until the direct
     * child of mainParent has been added. For example, a view at top 50 inside a layout at top 300
     * gives y 350. The view must be a descendant of mainParent, or the walk leaves the view tree
     * and the cast fails.
     */
    public static void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child, final Point accumulatedOffset) {
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    /**
     * The lookup throws NameNotFoundException for an unknown package, and that exception is the
     * false result.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isIntentAvailable(Context context, final Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities with CATEGORY_DEFAULT, which are the ones
        // startActivity can resolve implicitly.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Returns null when the instance cannot be obtained. The screen name is sent to Crashlytics to
     * show where the failure happened.
     */
    public static FirebaseAnalytics getAnalytics(Activity activity, String screenName) {
        FirebaseAnalytics firebaseAnalytics = null;
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            Crashlytics.log("Error occurred while attempting to get an FirebaseAnalytics Instance.");
            Crashlytics.log(screenName);
        }
        return firebaseAnalytics;
    }

    public static FirebaseAnalytics getAnalytics(Fragment fragment, String screenName) {
        FirebaseAnalytics firebaseAnalytics = null;
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(fragment.requireContext());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            Crashlytics.log("Error occurred while attempting to get an FirebaseAnalytics Instance.");
            Crashlytics.log(screenName);
        }
        return firebaseAnalytics;
    }

    /**
     * Does nothing while FeatureFlags.ENABLED is false. A null analytics instance from
     * getAnalytics is reported to Crashlytics instead of crashing the caller.
     */
    public static void logScreenView(Activity activity, FirebaseAnalytics firebaseAnalytics, String screenName, String screenClass) {
        try {
            if (FeatureFlags.ENABLED)
                firebaseAnalytics.setCurrentScreen(activity, screenName, screenClass);
        } catch (NullPointerException nullE) {
            nullE.printStackTrace();
            Crashlytics.logException(nullE);
            Crashlytics.log("FirebaseAnalytics Instance mustn't null to log event.");
            Crashlytics.log(activity.getClass().getSimpleName());
        }
    }

    /**
     * The bundle is passed to logEvent as given. A null instance is handled the same way as in
     * logScreenView.
     */
    public static void logEventWithBundle(FirebaseAnalytics firebaseAnalytics, String screenName, String event, Bundle bundle) {
        try {
            if (FeatureFlags.ENABLED)
                firebaseAnalytics.logEvent(event, bundle);
        } catch (NullPointerException nullE) {
            nullE.printStackTrace();
            Crashlytics.logException(nullE);
            Crashlytics.log("FirebaseAnalytics Instance mustn't null to log event");
            Crashlytics.log(screenName);
        }
    }

    /**
     * Equivalent to logEventWithBundle with a null bundle.
     */
    public static void logEvent(FirebaseAnalytics firebaseAnalytics, String screenName, String event) {
        try {
            if (FeatureFlags.ENABLED)
                firebaseAnalytics.logEvent(event, null);
        } catch (NullPointerException nullE) {
            nullE.printStackTrace();
            Crashlytics.logException(nullE);
            Crashlytics.log("FirebaseAnalytics Instance mustn't null to log event");
            Crashlytics.log(screenName);
        }
    }


    /**
     * getWindow() is used only after create(), so the window exists when its background is
     * replaced before show(). The OK button closes the dialog through CancelListener built with
     * null.
     */
    public static void showDialog(Context context, Activity activity, String title, String message) {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_ok, new CancelListener(null));
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.color.fui_transparent);
        dialog.show();
    }

    /**
     * Same dialog as showDialog, but the OK button's FinishActivityListener receives the given
     * activity, while context only supplies the style.
     */
    public static void showDialogAndFinish(Context context, Activity activity, String title, String message) {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_ok, new FinishActivityListener(activity));
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.color.fui_transparent);
        dialog.show();
    }

}
