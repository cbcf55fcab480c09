/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. When the message has
 * no data map, one is rebuilt from the raw extras. Each message marks notifications as unread in
 * SharedPref. Payloads with a "message" key become a notification that opens SplashScreen, with an
 * optional downloaded image, a channel created on Android O and later, and a brief screen wake.
 * onNewToken saves each refreshed token, and downloadImage does the blocking image fetch used
 * while the notification is built.
 */
package dravoto.shalasafar.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dravoto.shalasafar.Activities.SplashScreen;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.SharedPref;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Holds the image for the notification being built; null selects the text-only layout.
     */
    public Bitmap BitmapImage = null;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Builds the data payload from the message extras, skipping reserved keys
        if (remoteMessage.data == null) {
            // The raw extras are used only when the message carries no data map.
            Bundle extras = remoteMessage.bundle;
            ArrayMap<String, String> data = new ArrayMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    // Example: extras {"google.message_id":"x", "title":"Hi", "message":"Body"}
                    // give data {"title":"Hi", "message":"Body"}.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, stringValue);
                    }
                }
            }
            // Stored back on the message so the rebuilt map is what gets read next.
            remoteMessage.data = data;
        }
        Map<String, String> msguser = remoteMessage.data;
        SharedPref.init(this);
        // Written for every message, including those without a "message" key, which show no
        // notification.
        SharedPref.write(SharedPref.notificationRead, false);

        // optString returns "" for absent keys, which the empty-string checks below rely on.
        JSONObject object = new JSONObject(msguser);
        String msg = "";
        String title = "";
        String image = "";
        if (object.has("message")) {
            image = object.optString("image");
            title = object.optString("title");

            // Cleared first, so a message without an image never shows an earlier message's one.
            BitmapImage = null;
            if (!image.equals("")) {
                // Blocks until the image is fetched; on failure it returns null and the text
                // layout is used.
                BitmapImage = downloadImage(image);
            }
            // A missing or empty title falls back to the app name.
            if (title.equals("")) {
                title = this.getResources().getString(R.string.app_name);
            } else {
                title = object.optString("title");
            }
            msg = object.optString("message");

            Bitmap bm = BitmapImage;
            Context context = getApplicationContext();
            Intent notificationIntent = new Intent(context, SplashScreen.class);
            // NEW_TASK is required because the activity is started from a service context that has
            // no task.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_ONE_SHOT lets this pending intent be used only once; Android 12 and later also
            // require a mutability flag, and nothing needs to change this intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder;

            // Both branches set the same fields; they differ only in style: BigTextStyle shows the
            // full message, and BigPictureStyle shows the image.
            if (bm == null) {
                // The channel ID must match the channel created below, or the notification does
                // not show on Android O and later.
                notificationBuilder = new NotificationCompat.Builder(this, "channel_01");
                notificationBuilder.setSmallIcon(R.drawable.app_icon);
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(msg);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSound(notificationSound);
                notificationBuilder.setContentIntent(pendingIntent);

                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(msg);
                notificationBuilder.setStyle(bigTextStyle);
            } else {
                notificationBuilder = new NotificationCompat.Builder(this, "channel_01");
                notificationBuilder.setSmallIcon(R.drawable.app_icon);
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(msg);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSound(notificationSound);
                notificationBuilder.setContentIntent(pendingIntent);


                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(bm);
                notificationBuilder.setStyle(bigPictureStyle);
            }

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            //Setting up Notification Channels for android O and above
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // IMPORTANCE_HIGH allows heads-up display. Once the channel exists, later calls
                // change only its name and description, so the description holds the latest
                // message.
                int importance = NotificationManager.IMPORTANCE_HIGH;
                String NOTIFICATION_CHANNEL_ID = "channel_01";
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, getString(R.string.app_name), importance);
                notificationChannel.setDescription(msg);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            //Notify user
            notificationManager.notify(new Random().nextInt(15) + 65, notificationBuilder.build());

            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "TAG");
            // The 6000 ms timeout releases the wake lock by itself, so no release call is needed.
            wl.acquire(6000);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        SharedPref.init(getApplicationContext());
        // Each refresh overwrites the previously stored token under fcm_token.
        SharedPref.write(SharedPref.fcm_token, token);
    }

    /**
     * Opens the URL on the calling thread and decodes the stream into a Bitmap; it returns null if
     * any exception occurs or if the data cannot be decoded.
     */
    public Bitmap downloadImage(String urlLink) {
        try {
            URL url = new URL(urlLink);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
