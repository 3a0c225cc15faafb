/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications that open an activity
 * in this app. Data-only messages are just logged. For a message with a notification payload,
 * onMessageReceived settles the intent's action through canResolveAction, wraps the intent in a
 * PendingIntent and passes title and body to showNotification, which picks a channel path or a
 * legacy path by SDK level and applies configureNotification's shared settings. onCreate must run
 * first, since it caches the NotificationManager the channel path uses, and a static counter
 * numbers every posted notification. onNewToken stores a refreshed token.
 */
package com.mirotro.academy.firebasepush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.network.core.log.Logger;
import com.mirotro.academy.R;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.util.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息推送
 */
public class FCMService extends FirebaseMessagingService {

    /**
     * Static, so one counter serves every instance of the service in the process: each post uses
     * the current value and then increments it, giving 0, 1, 2 and so on, so successive
     * notifications do not replace one another.
     */
    private static int notificationId = 0;
    /**
     * Only the Android O branch of showNotification uses this; below O a NotificationManagerCompat
     * is obtained on each call.
     */
    private NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();

        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.debug("TAG", "remoteMessage: " + remoteMessage.toString());
        Logger.debug("TAG", "remoteMessage.getFrom()" + remoteMessage.getFrom());
        Logger.debug("TAG", "remoteMessage.getMessageType()" + remoteMessage.getMessageType());

        // 后台消息，没有通知栏
        try {
            // Both tests are needed: a message carrying both data and a notification skips this
            // block and is handled below, and data_action is read here only to be logged.
            if (!remoteMessage.getData().isEmpty() && remoteMessage.getNotification() == null) {
                Logger.debug("TAG", "后台----remoteMessage.getData(): " + remoteMessage.getData());
                // 后台消息，没有通知信息体   key-value键值对
                Map<String, String> mapData = remoteMessage.getData();
                // 如果服务器端在传推送消息的时候自定义了一个 key 是名字叫 data_action 的参数，直接就从data里面拿就行了
                String action = mapData.get("data_action");
                Logger.debug("TAG", "map: " + mapData.toString());
                if (action != null) {
                    Logger.debug("TAG", "action: " + action);
                }
            }

            // 通知栏消息
            RemoteMessage.Notification notification = remoteMessage.getNotification();

            if (notification != null) {
                Map<String, String> dataMap = remoteMessage.getData();
                String bookId = dataMap.get("book_id");
                String tab = dataMap.get("tab");
                Logger.info("TAG", "book_id:" + bookId);
                Logger.info("TAG", "tab:" + tab);
                Intent intent = remoteMessage.toIntent();
                if (intent != null) {
                    // Example: if some activity declares the action OPEN_BOOK with the DEFAULT
                    // category, the query finds it and OPEN_BOOK stays the action; if none does,
                    // the list is empty, canResolveAction returns false and the intent becomes
                    // MAIN plus LAUNCHER.
                    String clickAction = notification.getClickAction();
                    Logger.info("TAG", "clickAction:" + clickAction);
                    // 无法解析的 clickAction 回退到启动页
                    if (canResolveAction(clickAction)) {
                        intent.setAction(clickAction);
                    } else {
                        intent.setAction("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.LAUNCHER");
                    }
                    // The package keeps resolution inside this app, and DEFAULT is the category
                    // canResolveAction queried with, so the intent is matched against the same
                    // kind of filter the check found.
                    intent.setPackage(getApplication().getPackageName());
                    intent.addCategory("android.intent.category.DEFAULT");
                }

                // The request code 102 is fixed, so with FLAG_CANCEL_CURRENT any existing
                // PendingIntent that matches this intent is cancelled and replaced by one holding
                // the current intent.
                PendingIntent clickPi = PendingIntent.getActivity(getApplicationContext(), 102, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT);
                showNotification(getApplicationContext(), clickPi, notification.getTitle(), notification.getBody());
            }
        } catch (Exception e) {
            Log.e("TAG", "onMessageReceived error", e);
        }

        // Still reached when the try block throws, since the catch logs and swallows every exception.
        super.onMessageReceived(remoteMessage);
    }

    /**
     * Returns true when at least one activity answers the action with the DEFAULT category, and
     * false for an empty list.
     */
    private boolean canResolveAction(String action) {
        PackageManager pm = getApplication().getPackageManager();
        Intent intent = new Intent(action).addCategory("android.intent.category.DEFAULT");
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    private void showNotification(Context context, PendingIntent clickPi, String title, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1");
            // Alert-once only suppresses sound and vibration when the same id is posted again;
            // each call takes a fresh notificationId, so every notification still alerts.
            builder.setOnlyAlertOnce(true);
            configureNotification(builder, clickPi, title, text);
            //首先得设置 channel，否则通知不显示
            NotificationChannel channel = new NotificationChannel(
                    "1", "torletor", NotificationManager.IMPORTANCE_DEFAULT);
            //开启指示灯，如果设备有的话。
            channel.enableLights(true);
            //设置指示灯颜色
            channel.setLightColor(Color.YELLOW);
            // No launcher badge, and VISIBILITY_SECRET keeps these notifications off a secure lock
            // screen.
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(channel);
            //通知渠道添加完成后 使用NotificationCompat创建 并发送
            notificationManager.notify(notificationId++, builder.build());
        } else {
            // Channels do not exist before Android O, so a null channel id is passed and
            // NotificationManagerCompat posts the notification.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
            builder.setOnlyAlertOnce(true);
            configureNotification(builder, clickPi, title, text);
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            manager.notify(notificationId++, builder.build());
        }
    }

    private void configureNotification(NotificationCompat.Builder builder, PendingIntent clickPi, String title,
                                       String text) {
        // The array {0, 500} means no delay, then 500 ms of vibration; DEFAULT_SOUND supplies only
        // the default sound, and auto-cancel removes the notification once it is tapped. From
        // Android O on, the channel's settings govern sound and vibration instead of these builder
        // values.
        builder
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(clickPi)
                .setVibrate(new long[]{0, 500})
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND);
    }

    /**
     * Stores a non-null s under fcmTokenKey, resets fcmTokenSentKey to false and has
     * PushRegisterWorker send it; a null s leaves both untouched.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        if (s != null) {
            // Kept in the app's settings, where the push workers (PushRegisterWorker, MultiTaskJob) read it.
            com.evbetor.app.data.PreferenceManager.mPreferences.edit().putString(AppConstants.fcmTokenKey, s).apply();
            SpUtils.putBoolean(this, AppConstants.fcmTokenSentKey, false);
            androidx.credentials.v_2.registerPush();
            Logger.info("TAG", "Token refreshed - " + s);
        }
    }
}
