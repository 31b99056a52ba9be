/*
 * Builds and shows the app's modal dialogs: plain alerts, confirm prompts, value and date pickers,
 * and image or video previews. Title and message are stored on the instance by a constructor and
 * read by the alert and confirm methods; methods that take their own title arguments ignore those
 * fields. Each show method sets up an AlertDialog or a layout-based Dialog, wires its buttons,
 * reports the user's choice through the given callback and then dismisses. LifecycleCallback's
 * onStart and onStop map to different buttons in different methods, so check each method before
 * reusing it.
 */
package com.almenix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.almenix.R;
import com.almenix.account.base.FadeInImageListener;
import com.almenix.callback.LifecycleCallback;
import com.almenix.callback.NamedCallback;
import com.almenix.callback.Notifier;
import com.almenix.callback.StringCallback;
import com.almenix.utils.android.TouchImageView;
import com.shawnlin.numberpicker.NumberPicker;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Dialogs {
    /**
     * title and message stay null after the no-argument constructor, since only the other
     * constructors assign them.
     */
    private String title;
    private String message;

    public Dialogs() {
    }

    /**
     * OK has an empty handler because an AlertDialog dismisses itself after any of its buttons is
     * clicked.
     */
    public void showAlert (final Context context, final Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        AlertDialog alert = dialog.create();
        alert.getWindow().setBackgroundDrawableResource(R.color.fui_transparent);
        alert.show();
    }

    /**
     * Same as showAlert, except that OK also finishes the given activity, closing the screen
     * behind the alert.
     */
    public void showAlertOpening (final Context context, final Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                activity.finish();
            }
        });
        AlertDialog alert = dialog.create();
        alert.getWindow().setBackgroundDrawableResource(R.color.fui_transparent);
        alert.show();
    }

    public Dialogs(String title, String message) {
        this.title = title;
        this.message = message;
    }

    /**
     * Uses its title and subtitle resource arguments, which shadow the fields. The close button
     * calls onStart, when a callback is given, before dismissing.
     */
    public void showDraftSubmitted (final Context context, final Activity activity, int title, int subtitle, final LifecycleCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialogStyleTransparent);
        dialog.setContentView(R.layout.dialog_draft_submited);
        ImageButton close = dialog.findViewById(R.id.dialog_close);
        close.setOnClickListener(view -> {
            if (callback != null) {
                callback.onStart();
            }
            dialog.dismiss();
        });
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_subtitle)).setText(subtitle);
        dialog.show();
    }

    /**
     * Resolves string resources, with -1 as "none": passing -1 as message stores "" instead of
     * calling getString.
     */
    public Dialogs (Context context, int title, int message) {
        this.title = title != -1 ? context.getString(title) : "";
        this.message = message != -1 ? context.getString(message) : "";
    }

    /**
     * title and message are read with isEmpty, so both must be non-null, as the String or resource
     * constructor leaves them. OK dismisses first, then calls onStart.
     */
    public void showAlertWithCallback(final Context context, final Activity activity, LifecycleCallback callback) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        dialog.setTitle(title.isEmpty() ? "" : title);
        dialog.setMessage(message.isEmpty() ? "" : message);
        dialog.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (callback != null) {
                    callback.onStart();
                }
            }
        });
        AlertDialog alert = dialog.create();
        // Guarded here, whereas showAlert and showAlertOpening call getWindow() directly.
        if (alert.getWindow() != null) {
            //noinspection ConstantConditions
            alert.getWindow().setBackgroundDrawableResource(R.color.fui_transparent);
        }
        alert.show();
    }

    /**
     * The button text comes from confirmed. Here close calls onStart and confirm calls onStop, the
     * reverse of showConfirmWithTitle, showConfirmWithButtonRes and showConfirmNoCaps.
     */
    public void showConfirm (final Context context, final Activity activity, String confirmed, final LifecycleCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialogStyleTransparent);
        dialog.setContentView(R.layout.dialog_confirm);
        ImageButton close = dialog.findViewById(R.id.dialog_close);
        Button confirm = dialog.findViewById(R.id.dialog_confirm);
        confirm.setText(confirmed);
        close.setOnClickListener(v -> {
            if (callback != null) {
                callback.onStart();
            }
            dialog.dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (callback != null) {
                callback.onStop();
            }
            dialog.dismiss();
        });
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        TextView subtitle = dialog.findViewById(R.id.dialog_subtitle);
        subtitle.setText(message);
        // Hides the subtitle when the message gives empty text, so the layout shows no blank line.
        subtitle.setVisibility(subtitle.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        dialog.show();
    }

    /**
     * The confirm button keeps the layout's own text; confirmed, when non-null, replaces the
     * stored title as the heading. Close calls onStop and confirm calls onStart.
     */
    public void showConfirmWithTitle (final Context context, final Activity activity, String confirmed, final LifecycleCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialogStyleTransparent);
        dialog.setContentView(R.layout.dialog_confirm);
        ImageButton close = dialog.findViewById(R.id.dialog_close);
        Button confirm = dialog.findViewById(R.id.dialog_confirm);
        close.setOnClickListener(v -> {
            if (callback != null) {
                callback.onStop();
            }
            dialog.dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (callback != null)  {
                callback.onStart();
            }
            dialog.dismiss();
        });
        TextView title_view = dialog.findViewById(R.id.dialog_title);
        title_view.setText(confirmed == null ? title : confirmed);
        // Hides the heading when the chosen text is empty, e.g. confirmed null and a title built
        // from -1.
        title_view.setVisibility(title_view.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        TextView subtitle = dialog.findViewById(R.id.dialog_subtitle);
        // A null message is mapped to "" so the visibility check below sees empty text and hides
        // the view.
        subtitle.setText(message == null ? "" : message);
        subtitle.setVisibility((subtitle.getText().toString().isEmpty() ? View.GONE : View.VISIBLE));
        dialog.show();
    }

    /**
     * Like showConfirm, but the button text comes from a string resource and the mapping is the
     * opposite: close calls onStop, confirm calls onStart.
     */
    public void showConfirmWithButtonRes (final Context context, final Activity activity, int confirmed, final LifecycleCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialogStyleTransparent);
        dialog.setContentView(R.layout.dialog_confirm);
        ImageButton close = dialog.findViewById(R.id.dialog_close);
        Button confirm = dialog.findViewById(R.id.dialog_confirm);
        confirm.setText(confirmed);
        close.setOnClickListener(v -> {
            if (callback != null) {
                callback.onStop();
            }
            dialog.dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (callback != null) {
                callback.onStart();
            }
            dialog.dismiss();
        });
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        TextView subtitle = dialog.findViewById(R.id.dialog_subtitle);
        subtitle.setText(message);
        subtitle.setVisibility(subtitle.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        dialog.show();
    }

    /**
     * Uses dialog_publish_confirm with a fixed publish label on the confirm button; title and
     * subtitle_text shadow the fields. Close calls onStart, confirm calls onStop, and the subtitle
     * is never hidden.
     */
    public void showPublishConfirm (final Context context, final Activity activity, int title, int subtitle_text, final LifecycleCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialogStyleTransparent);
        dialog.setContentView(R.layout.dialog_publish_confirm);
        ImageButton close = dialog.findViewById(R.id.dialog_close);
        Button confirm = dialog.findViewById(R.id.dialog_confirm);
        confirm.setText(R.string.dialog_autopublish_publish);
        close.setOnClickListener(v -> {
            if (callback != null) {
                callback.onStart();
            }
            dialog.dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (callback != null) {
                callback.onStop();
            }
            dialog.dismiss();
        });
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        TextView subtitle = dialog.findViewById(R.id.dialog_subtitle);
        subtitle.setText(subtitle_text);
        dialog.show();
    }

    /**
     * Same as showPublishConfirm, except that the confirm button keeps the layout's label.
     */
    public void showPublishPrompt (final Context context, final Activity activity, int title, int subtitle_text, final LifecycleCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialogStyleTransparent);
        dialog.setContentView(R.layout.dialog_publish_confirm);
        ImageButton close = dialog.findViewById(R.id.dialog_close);
        Button confirm = dialog.findViewById(R.id.dialog_confirm);
        close.setOnClickListener(v -> {
            if (callback != null) {
                callback.onStart();
            }
            dialog.dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (callback != null) {
                callback.onStop();
            }
            dialog.dismiss();
        });
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        TextView subtitle = dialog.findViewById(R.id.dialog_subtitle);
        subtitle.setText(subtitle_text);
        dialog.show();
    }

    /**
     * Same as showConfirmWithButtonRes, but setAllCaps(false) turns off any all-caps transform
     * from the button's style.
     */
    public void showConfirmNoCaps (final Context context, final Activity activity, int confirmed, final LifecycleCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialogStyleTransparent);
        dialog.setContentView(R.layout.dialog_confirm);
        ImageButton close = dialog.findViewById(R.id.dialog_close);
        Button confirm = dialog.findViewById(R.id.dialog_confirm);
        confirm.setText(confirmed);
        confirm.setAllCaps(false);
        close.setOnClickListener(v -> {
            if (callback != null) {
                callback.onStop();
            }
            dialog.dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (callback != null) {
                callback.onStart();
            }
            dialog.dismiss();
        });
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        TextView subtitle = dialog.findViewById(R.id.dialog_subtitle);
        subtitle.setText(message);
        subtitle.setVisibility(subtitle.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        dialog.show();
    }

    /**
     * Picker positions run 0 to values.length - 1, one per displayed string. Close calls
     * notifyChanged; confirm sends the picked index to notifyPosition, e.g. values {"S","M","L"}
     * with "M" picked sends 1. callback is used without a null check, so it must be non-null.
     */
    public void showValuePicker (Context context, String title, String[] values, final Notifier callback) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialogStyleTransparent);
        dialog.setContentView(R.layout.dialog_value_picker);
        final NumberPicker picker = dialog.findViewById(R.id.dialog_value_picker);
        picker.setMaxValue(values.length - 1);
        picker.setMinValue(0);
        picker.setDisplayedValues(values);
        ImageButton close = dialog.findViewById(R.id.dialog_close);
        Button confirm = dialog.findViewById(R.id.dialog_confirm);
        close.setOnClickListener(v -> {
            callback.notifyChanged();
            dialog.dismiss();
        });
        confirm.setOnClickListener(v -> {
            int position = picker.getValue();
            callback.notifyPosition(position);
            dialog.dismiss();
        });
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        dialog.show();
    }

    /**
     * Confirm hands back the displayed string rather than its index (onNamed), and close calls
     * onStop.
     */
    public void showValuePickerWithCallback (Context context, Activity activity, String title, String[] values, final NamedCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialogStyleTransparent);
        dialog.setContentView(R.layout.dialog_value_picker);
        final NumberPicker picker = dialog.findViewById(R.id.dialog_value_picker);
        // Positions 0 to length - 1, as in showValuePicker: confirm reads the displayed value at
        // the picked position.
        picker.setMaxValue(values.length - 1);
        picker.setMinValue(0);
        picker.setDisplayedValues(values);
        ImageButton close = dialog.findViewById(R.id.dialog_close);
        Button confirm = dialog.findViewById(R.id.dialog_confirm);
        close.setOnClickListener(v -> {
            if (callback != null) {
                callback.onStop();
            }
            dialog.dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (callback != null) {
                // Indexes the picker's own displayed array by its value, so values {"S","M","L"}
                // with value 1 hand "M" to onNamed.
                callback.onNamed(picker.getDisplayedValues()[picker.getValue()]);
            }
            dialog.dismiss();
        });
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        dialog.show();

    }

    /**
     * value_date is read as day-month-year with '/' or '-' separators. A null or unparseable value
     * leaves the calendar at the current time, because the exception is thrown before setTime
     * runs.
     */
    public void showDatePicker (final Context context, String value_date, final StringCallback callback) {
        SimpleDateFormat dateFormat;
        final Calendar calendar = Calendar.getInstance();
        if (value_date != null) {
            dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            try {
                calendar.setTime(dateFormat.parse(value_date.replace("/", "-")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // From API 26 on, a custom layout with explicit cancel and confirm buttons is used. Older
        // versions use the platform DatePickerDialog, which reports only a set date and never
        // reports a cancel (notifyChanged).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_datepicker);
            CustomDatePicker picker = dialog.findViewById(R.id.datePicker);
            Button cancel = dialog.findViewById(R.id.dialog_close);
            Button confirm = dialog.findViewById(R.id.dialog_confirm);
            // Dates after the current moment cannot be chosen.
            picker.setMaxDate(new Date().getTime());
            picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            // Keeps calendar in step with the picker, because confirm reads calendar, not the
            // picker.
            picker.setOnDateChangedListener((datePicker, y, m, d) -> calendar.set(y, m, d));
            cancel.setOnClickListener(view -> {
                if (callback != null) {
                    callback.notifyChanged();
                }
                dialog.dismiss();
            });
            confirm.setOnClickListener(view -> {
                if (callback != null) {
                    // Calendar.MONTH is zero-based, hence the + 1. Fields are not zero-padded, so
                    // day 5 with MONTH 2 gives "5/3/" followed by the year, a form the parse above
                    // accepts back.
                    callback.onValue(String.format("%d/%d/%d", calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)));
                }
                dialog.dismiss();
            });
            dialog.show();
        } else {
            // Fires only when the user sets a date; the result string is built exactly as in the
            // custom dialog.
            DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.AppTheme_DatePicker, (view, y, m, d) -> {
                calendar.set(y, m, d);
                if (callback != null) {
                    callback.onValue(String.format("%d/%d/%d", calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)));
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            datePickerDialog.show();
        }

    }

    /**
     * Loads url into a zoomable view; FadeInImageListener shows the loaded image in it. Close only
     * dismisses the dialog.
     */
    public void showImagePreview (final Context context, Activity activity, String url) {
        final Dialog dialog = new Dialog(context, R.style.PreviewAlertDialogStyle);
        dialog.setContentView(R.layout.dialog_preview_photo);
        ImageButton close = dialog.findViewById(R.id.dialog_close);
        TouchImageView preview = dialog.findViewById(R.id.preview);
        // Wrapping url in a GlideUrl with an empty LazyHeaders set adds no extra request headers.
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder().build());
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(glideUrl);

        // The launcher icon shows until the load finishes; disallowHardwareConfig keeps the
        // decoded bitmap in a software config.
        drawableRequestBuilder.apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).fitCenter().dontAnimate().disallowHardwareConfig());
        drawableRequestBuilder.listener(new FadeInImageListener(preview));
        // into() starts the load, so the options and the listener are attached before it.
        drawableRequestBuilder.into(preview);

        close.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();

    }

    /**
     * Previews a local file: the path of uri is turned into a file Uri, and AppUtils.getMediaType
     * picks the photo or video layout.
     */
    public void showMediaPreview (final Context context, Activity activity, Uri uri, Boolean is_voting) {
        Uri local_uri = Uri.fromFile(new File(uri.getPath()));
        final Dialog dialog = new Dialog(context, R.style.PreviewAlertDialogStyle);
        try {
            String type = AppUtils.getMediaType(uri);
            // A null type makes the String switch throw NullPointerException, which is caught
            // below; a type other than image or video sets no layout at all.
            switch (type) {
                case "image":
                    dialog.setContentView(R.layout.dialog_preview_photo);
                    TouchImageView preview = dialog.findViewById(R.id.preview);
                    preview.setImageURI(local_uri);
                    break;
                case "video":
                    dialog.setContentView(R.layout.dialog_preview_video);
                    JzvdStd video_preview = dialog.findViewById(R.id.preview);
                    video_preview.setUp(new cn.jzvd.JZDataSource(local_uri), 0);
                    // Glide loads a frame of the local video into the player's thumbnail view, so
                    // something shows before playback.
                    Glide.with(context).load(local_uri).into(video_preview.thumbImageView);
                    video_preview.fullscreenButton.setImageBitmap(null);
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            // Only a toast is shown here; whether the dialog still appears depends on the
            // close-button check below.
            Toast.makeText(context, "Media non valido", Toast.LENGTH_LONG).show();
        }
        ImageButton close = dialog.findViewById(R.id.dialog_close);
        // No layout was set (null or unknown type), so there is no close button and the dialog is
        // never shown.
        if (close == null) {
            return;
        }
        // Releasing all players on dismiss stops video playback however the dialog is closed.
        dialog.setOnDismissListener(d -> cn.jzvd.Jzvd.releaseAllVideos());
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

}
