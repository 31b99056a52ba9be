/*
 * Registers a high-importance notification channel with id "almenix_channel", a badge, a magenta
 * light and a vibration pattern, but only when CameraUtils.isOreoOrLater() is true and no channel
 * with that id exists yet.
 */
package com.almenix.utils.android.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;

import com.almenix.utils.android.CameraUtils;

public abstract class NotificationChannelHelper {
    public static void createDefaultChannel(Context context) {
        // Check android version
        if (CameraUtils.isOreoOrLater()) {
            // An existing channel is left alone, so changing the settings below has no effect
            // where the channel was already created.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Create notification channel if missing
            if (notificationManager.getNotificationChannel("almenix_channel") == null) {
                // Create channel
                NotificationChannel channel = new NotificationChannel("almenix_channel", "Default", NotificationManager.IMPORTANCE_HIGH);
                // Set channel settings
                channel.setDescription("Default Channel");
                channel.setShowBadge(true);
                channel.enableLights(true);
                channel.setLightColor(Color.MAGENTA);
                channel.enableVibration(true);
                // Values alternate wait and vibrate durations in milliseconds, starting with a 100
                // ms wait.
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                // Create notification channel
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
