/*
 * Shows the daily tip as a system notification built from the title and content extras sent by the
 * two push callbacks. Tapping it fires CallBackReceiver through a broadcast PendingIntent. On
 * Android O and later a high-importance channel is created first; apart from priority, both
 * branches build the same notification.
 */
package com.module.horoscope.everydaytip;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.amazon.utils.DebugLog;

import faceapp.aging.ai.face.scanner.R;

/**
 * 每日一推广播接收器
 */
public class EverydayTipReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.logInfo("EveryDayTip","EverydayTipReceiver-onReceive");

        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");

        DebugLog.logInfo("EveryDayTip","EverydayTipReceiver-title-->"+title);
        DebugLog.logInfo("EveryDayTip","EverydayTipReceiver-content-->"+content);

        String callBackAction = "com.module.horoscope.everydaytip.CallBackReceiver";
        Intent intentCallBack = new Intent(context, CallBackReceiver.class);
        intentCallBack.setAction(callBackAction);
        // Request code 0 and no flags, so every notification reuses the same PendingIntent to
        // CallBackReceiver.
        PendingIntent operationCallBack = PendingIntent.getBroadcast(context, 0, intentCallBack, 0);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Creating the channel again on each delivery is allowed by the platform; a channel
            // that already exists keeps its importance.
            NotificationChannel channel = new NotificationChannel("message", "143",
                    NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(channel);

            // The fixed id 1 means each new tip replaces the previous notification instead of
            // stacking. From O onward setPriority is ignored because the channel importance
            // decides, and auto-cancel removes the notification once it is tapped.
            nm.notify(1, new NotificationCompat.Builder(context,"message")
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.bs))
                    .setSmallIcon(R.mipmap.bs)
                    .setTicker(context.getResources().getString(R.string.b2))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setContentIntent(operationCallBack)
                    .build());

        } else {

            // Before O there are no channels, so the channel id given to the builder is ignored,
            // and setPriority decides how prominently the notification appears; PRIORITY_DEFAULT
            // is used here.
            nm.notify(1, new NotificationCompat.Builder(context,"message")
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.bs))
                    .setSmallIcon(R.mipmap.bs)
                    .setTicker(context.getResources().getString(R.string.b2))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setContentIntent(operationCallBack)
                    .build());
        }
    }
}
