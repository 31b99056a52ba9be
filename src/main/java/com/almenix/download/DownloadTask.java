/*
 * Downloads one URL in the background into the activity's external cache directory and hands the
 * file Uri to the subclass. onPreExecute shows a non-cancelable progress dialog, doInBackground
 * runs downloadFile off the UI thread, and onPostExecute dismisses the dialog and calls onResult
 * with the Uri, or with null after a failure, which is reported by a toast.
 */
package com.almenix.download;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.almenix.callback.marker.Marker;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public abstract class DownloadTask extends AsyncTask<String, String, Uri> implements Marker {

    private Activity activity;

    private ProgressDialog progressDialog;

    private String lastUrl = null;

    private Uri downloadedUri;

    public DownloadTask(Activity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
    }

    @Override
    protected Uri doInBackground(String... urls) {

        // Only the first URL is used; any extra arguments passed to execute are ignored.
        final String fileUrl = urls[0];
        final File file = downloadFile(fileUrl, activity);

        if (file != null) {
            downloadedUri = Uri.fromFile(file);
        }

        return downloadedUri;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        System.out.println("Starting download");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading... Please wait...");

        if (activity != null) {
            progressDialog.show();
        }
    }

    @Override
    protected void onPostExecute(Uri result) {
        Log.i(getClass().getSimpleName(), "File Downloaded");

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        onResult(result);
    }

    private File downloadFile(String fileUrl, Activity activity) {
        try {

            URL url = new URL(fileUrl);
            URLConnection conn = url.openConnection();
            // getContentLength is -1 when the response carries no length, which selects the
            // chunked readAll path instead of one fixed-size read.
            int fileLength = conn.getContentLength();
            DataInputStream stream = new DataInputStream(url.openStream());
            byte[] buffer;
            try {
                if (fileLength < 0) {
                    buffer = readAll(stream);
                } else {
                    buffer = new byte[fileLength];
                    // Throws EOFException, which is an IOException, if the stream ends before
                    // fileLength bytes have arrived.
                    stream.readFully(buffer);
                }
            } finally {
                stream.close();
            }

            Uri uri = Uri.parse(fileUrl);
            // A URL path ending in /docs/a.pdf yields a.pdf, and a file already cached under that
            // name is overwritten.
            String fileName = uri.getLastPathSegment();

            File file = new File(activity.getExternalCacheDir(), fileName);

            DataOutputStream fos = new DataOutputStream(new FileOutputStream(file));

            try {
                fos.write(buffer);
                fos.flush();
            } finally {
                fos.close();
            }

            return file;
        } catch (FileNotFoundException e) {
            showToast("File not found");
        } catch (IOException e) {
            showToast("Error during download");
        }

        return null;
    }

    private static byte[] readAll(DataInputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        // A 20,000-byte body read in full chunks takes three reads, of 8192, 8192 and 3616 bytes,
        // before read returns -1.
        while ((n = stream.read(chunk)) != -1) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    // Toasts have to be shown on the UI thread, while downloadFile runs in the background
    private void showToast(final String message) {
        final Activity target = this.activity;
        target.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(target, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Called on the UI thread after the dialog is dismissed, with the downloaded file Uri or null.
     */
    public abstract void onResult(Object object);
}
