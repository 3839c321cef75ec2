/*
 * Builds and posts local notifications that open MainActivity when tapped. The public
 * showNotification turns a chat event into a message notification: it checks the user's
 * preference, takes the title from the sender's customer record and the text from filterText, then
 * loads the sender's avatar with Glide and hands everything to the private overload that builds
 * and posts it. An event with no user id becomes a promo notification instead. The static title
 * and message fields are shared by all calls, so the avatar callback works from copies of them.
 * The util, promo and debug variants post a fixed-title notification with the launcher icon, and
 * all three share PendingIntent request code 223.
 */
package co.renrara.morkva.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;

import co.renrara.morkva.classmodel.Customer;
import co.renrara.morkva.ui.activity.MainActivity;

import java.util.Random;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.Glide;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import unnamed.ViewUtils3;

public class UtilsNotification {

    /**
     * Some ids share a value: the listener-type message id and the match id are both 2, and the
     * push message, user ban and video ban ids are all 1. Posting with an id that is already shown
     * replaces that notification, so ids with the same value overwrite each other.
     */
    public static final int NOTIFICATION_ID_NEW_MESSAGE_LISTENER_TYPE = 2;
    public static final int NOTIFICATION_ID_NEW_MESSAGE_PUSH_TYPE = 1;
    public static final int NOTIFICATION_ID_NEW_LIKES_PUSH_TYPE = 3;
    public static final int NOTIFICATION_ID_NEW_MATCH_PUSH_TYPE = 2;
    public static final int NOTIFICATION_ID_USER_BAN = 1;
    public static final int NOTIFICATION_ID_VIDEO_BAN= 1;

    /**
     * They hold whatever the latest call stored. The avatar callback reads copies taken before its
     * load starts, so each notification keeps its own title and text.
     */
    private static String title;
    private static String message;

    /**
     * Posting can happen after this method returns, once the avatar has loaded. type, userId and
     * dialogId end up as intent extras. A null userId skips filtering and the customer lookup and
     * goes to the promo path with the raw text and no chat extras.
     */
    public static void showNotification(final Context context, final String type, String text, final String userId, final String dialogId, final int notificationId) {

        // The check comes first, so when notifications are off there is no database lookup and no
        // image load.
        if (!Preferences.isNotiEnable()){
            return;
        }

        // Generic title, used as is when the customer isn't found in the local database.
        title = ViewUtils3.getString(context.getResources(), co.renrara.morkva.R.string.notification_new_message_title);

        // Launcher icon is the large icon when the customer is unknown or the avatar request
        // throws or fails.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), co.renrara.morkva.R.mipmap.ic_launcher_app);
        if (userId != null) {

            // filterText calls userId.equals, so it can only run inside this non-null branch. For
            // example, the text "image " sent by one's own id becomes the image-sent label.
            message = filterText(userId, text, context);

            // The lookup goes to the local database. On null the notification is posted at once
            // with the generic title and the launcher icon.
            Customer user = UtilsDB.getCustomerById(userId);
            if (user != null) {
                title = user.getName();

                if(user.getFilter() == null){
                    UtilsFilter.Filter.none.name();
                }

                // An IllegalArgumentException while setting up the load, or a failed load, falls back to
                // the launcher icon. On success the notification is posted from onResourceReady,
                // after this method has returned.
                final String notificationTitle = title;
                final String notificationMessage = message;
                // centerCrop crops the avatar to fill the square of the large icon.
                try {
                    RequestOptions options = new RequestOptions().centerCrop();
                    Glide.with(context).asBitmap().load(user.getAvatar()).apply(options).into(
                            new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // The loaded avatar becomes the large icon.
                                    showNotification(context, notificationTitle, type, notificationMessage, notificationId, userId, dialogId, resource);
                                }

                                // Nothing to release, because the bitmap has already been handed
                                // to the notification builder in onResourceReady.
                                @Override
                                public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
                                }

                                @Override
                                public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                                    showNotification(context, notificationTitle, type, notificationMessage, notificationId, userId, dialogId, icon);
                                }
                            });
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    // Posted synchronously. Nothing has changed the static fields since the copies
                    // were taken, so they hold the same title and message.
                    showNotification(context, title, type, message, notificationId, userId, dialogId, icon);
                }
            } else {
                showNotification(context, title, type, message, notificationId, userId, dialogId, icon);
            }
        } else {
            // The promo path checks the preference again and uses its own fixed title.
            showPromoNotification(context, text, notificationId);
        }
    }

    public static void sendNewMatchNotification(String partnerId, String notificationId, Context context) {
    }

    /**
     * Posts on channel "default". BigTextStyle lets a long message expand, and auto-cancel removes
     * the notification once it is tapped.
     */
    private static void showNotification(Context context, String title, String type, String message, int notificationId, String userId, String dialogId , Bitmap icon) {
        Intent resultIntent = new Intent(context, MainActivity.class);
        resultIntent.putExtra("chat_id", dialogId);
        resultIntent.putExtra("morkva_action", type);
        resultIntent.putExtra("user_id", userId);

        // The request code is the notification id, so each notification id keeps its own
        // PendingIntent and extras. Ids other than 223 keep them apart from the 223 intents.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        ContextCompat.getColor(context, co.renrara.morkva.R.color.dialogs_background);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "default")
                .setSmallIcon(co.renrara.morkva.R.drawable.vector_klip_new_logo)
                .setLargeIcon(icon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(resultPendingIntent);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // Category, priority and visibility are only set on Lollipop and later. VISIBILITY_PRIVATE
        // hides the contents on a secure lock screen.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setCategory(Notification.CATEGORY_MESSAGE);
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            notificationBuilder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // notificationId allows you to update the notification later on.
        mNotificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * The title is always the generic message title, and no chat_id is added. The util, promo and
     * debug notifications all use request code 223 for the same activity. Intent matching ignores
     * extras, so they share one PendingIntent: FLAG_UPDATE_CURRENT rewrites its extras on each
     * call, and any of these notifications still showing opens with the newest extras.
     */
    public static void showUtilNotification(Context context, String text, int notificationId, String action, String userId) {

        if (!Preferences.isNotiEnable()){
            return;
        }

        Intent resultIntent = new Intent(context, MainActivity.class);
        resultIntent.putExtra("morkva_action", action);
        // With SINGLE_TOP, a MainActivity already on top receives the intent through onNewIntent
        // instead of being created again.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        resultIntent.putExtra("user_id", userId);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 223, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                co.renrara.morkva.R.mipmap.ic_launcher_app);
        ContextCompat.getColor(context, co.renrara.morkva.R.color.dialogs_background);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "default")
                .setLargeIcon(icon)
                .setContentTitle(ViewUtils3.getString(context.getResources(), co.renrara.morkva.R.string.notification_new_message_title))
                .setSmallIcon(co.renrara.morkva.R.drawable.vector_klip_new_logo)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(resultPendingIntent);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // A plain string category rather than one of the Notification constants.
            notificationBuilder.setCategory("promo");
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            notificationBuilder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // notificationId allows you to update the notification later on.
        mNotificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Carries no extras, so it only opens MainActivity.
     */
    public static void showPromoNotification(Context context, String text, int notificationId) {

        if (!Preferences.isNotiEnable()){
            return;
        }

        Intent resultIntent = new Intent(context, MainActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 223, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                co.renrara.morkva.R.mipmap.ic_launcher_app);
        ContextCompat.getColor(context, co.renrara.morkva.R.color.dialogs_background);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "default")
                .setLargeIcon(icon)
                .setContentTitle(ViewUtils3.getString(context.getResources(), co.renrara.morkva.R.string.notification_new_message_title))
                .setSmallIcon(co.renrara.morkva.R.drawable.vector_klip_new_logo)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(resultPendingIntent);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setCategory("promo");
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            notificationBuilder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // notificationId allows you to update the notification later on.
        mNotificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Unlike the other variants, this one skips the preference check and posts even when
     * notifications are disabled.
     */
    public static void showDebugNotification(Context context, String text) {
        Intent resultIntent = new Intent(context, MainActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 223, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                co.renrara.morkva.R.mipmap.ic_launcher_app);
        ContextCompat.getColor(context, co.renrara.morkva.R.color.dialogs_background);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "default")
                .setLargeIcon(icon)
                .setContentTitle(ViewUtils3.getString(context.getResources(), co.renrara.morkva.R.string.notification_new_message_title))
                .setSmallIcon(co.renrara.morkva.R.drawable.vector_klip_new_logo)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(resultPendingIntent);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setCategory("promo");
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            notificationBuilder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }

        // nextInt(50) gives 0 to 49, plus NEW_LIKES 3 plus 1, so the id falls in 4 to 53 and never
        // matches the fixed ids 1 to 3.
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The id is taken from 50 values above the push ids, so at most 50 can be shown at once,
        // and a repeated id replaces the earlier one.
        mNotificationManager.notify(new Random().nextInt(50) + NOTIFICATION_ID_NEW_LIKES_PUSH_TYPE + 1, notificationBuilder.build());
    }

    // Replaces special chat markers with readable labels, depending on who sent them.
    private static String filterText(String userId, String text, Context context) {

        // Null text is returned unchanged.
        if (text != null) {
            // The match is on the whole string, so a message that merely contains a marker passes
            // through unchanged.
            if (text.equals("a?|$$video_request$$|?a")) {

                // Compares the sender with the stored own id: one's own events get the "sent" or
                // "request" label, a partner's get the partner or "receive" label.
                if (userId.equals(UtilsRest.getMyUserId())) {
                    return ViewUtils3.getStringWithArgs(co.renrara.morkva.R.string.chat_item_request_label, null);
                } else {
                    return ViewUtils3.getStringWithArgs(co.renrara.morkva.R.string.chat_item_request_partner_label, null);
                }
            } else if (text.equals("image ")) {
                if (userId.equals(UtilsRest.getMyUserId())) {
                    return ViewUtils3.getStringWithArgs(co.renrara.morkva.R.string.chat_item_image_sent_label, null);
                } else {
                    return ViewUtils3.getStringWithArgs(co.renrara.morkva.R.string.chat_item_image_receive_label, null);
                }
            } else if (text.equals("a?|$$video_response$$|?a")) {
                if (userId.equals(UtilsRest.getMyUserId())) {
                    return ViewUtils3.getStringWithArgs(co.renrara.morkva.R.string.chat_item_sent_label, null);
                } else {
                    return ViewUtils3.getStringWithArgs(co.renrara.morkva.R.string.chat_item_receive_label, null);
                }
            }
        }
        // Ordinary text comes back as it was given.
        return text;
    }
}
