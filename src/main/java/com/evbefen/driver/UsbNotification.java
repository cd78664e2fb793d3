/*
 * Shows one status notification for the app through the system NotificationManager, held in a
 * lazily created singleton. getInstance builds it from the first Context it is given, and later
 * calls return that same object and ignore their argument. Both createNotification overloads
 * register the channel on Android O and later, then replace whatever this class last posted under
 * its fixed id. cancelNofitications clears every notification the app has posted.
 */
package com.evbefen.driver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class UsbNotification  {

    /**
     * Shared by all callers; it is set only once, inside getInstance.
     */
    private static UsbNotification instance = null;
    private Context mApplicationContext;
    private NotificationManager mNotificationManager;
    private final String NOTIFICATION_CHANNEL_ID = "evbefen";
    /**
     * Both overloads post under this one id, so each new notification replaces the last one
     * instead of stacking.
     */
    private int mNotificationId = 0xFF;

    private UsbNotification(Context context)
    {
        mApplicationContext = context;
        mNotificationManager = (NotificationManager) mApplicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Synchronized so that two threads cannot both see null and build two instances.
     */
    public static synchronized UsbNotification getInstance(Context context)
    {
        if (instance == null)
            instance = new UsbNotification(context);

        return instance;
    }

    /**
     * Throwing here keeps the singleton from being copied through clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        throw new CloneNotSupportedException();
    }

    public void createNotification(String text)
    {
        // Notification channels exist only from API 26. Registering the same channel id again on
        // each call does not add a second channel.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, "EvbeFen Inc.",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            notificationChannel.setDescription("EvbeFen");
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mApplicationContext,NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_view)
                .setContentTitle("EvbeFen Inc.")
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentText(text);

        // Cancel the previous notification
        mNotificationManager.cancel(mNotificationId);

        // Issue the notification.
        mNotificationManager.notify(mNotificationId, builder.build());
    }

    /**
     * From API 26 the channel's own sound applies, so the setSound call below only takes effect on
     * older versions.
     */
    public void createNotification(String text, Uri sound)
    {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, "EvbeFen Inc.",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            notificationChannel.setDescription("EvbeFen");
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mApplicationContext,NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_view)
                .setContentTitle("EvbeFen Inc.")
                .setAutoCancel(true)
                .setSound(sound)
                .setOnlyAlertOnce(true)
                .setContentText(text);

        // Cancel the previous notification
        mNotificationManager.cancel(mNotificationId);

        // Issue the notification.
        mNotificationManager.notify(mNotificationId, builder.build());
    }

    public void cancelNofitications()
    {
        mNotificationManager.cancelAll();
    }

}
