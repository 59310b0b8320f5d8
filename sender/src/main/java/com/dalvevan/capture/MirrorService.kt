package com.dalvevan.capture

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import android.content.pm.ServiceInfo
import androidx.activity.TargetTask
import app.mirror.session.MirrorCaptureManager
import app.mirror.session.NotificationChannelData

class MirrorService : Service() {

    private var mediaProjectionManager: MediaProjectionManager? = null

    override fun onCreate() {
        super.onCreate()
        mediaProjectionManager =
            getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    }

    override fun onDestroy() {
        super.onDestroy()
        // The 1 is STOP_FOREGROUND_REMOVE, so the ongoing notification is removed along with the
        // foreground state.
        ServiceCompat.stopForeground(this, 1)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Without the "data" extra nothing is started. This includes a sticky restart, which
        // delivers a null intent.
        val data: Intent? = intent?.getParcelableExtra("data")
        if (data != null) {
            val notificationChannelData =
                intent!!.getParcelableExtra<Parcelable>("mirror_params") as? NotificationChannelData
            if (notificationChannelData != null) {
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // Channels exist only from Android O. On older versions the channel id passed to
                // the builder is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(
                        NotificationChannel(
                            notificationChannelData.channelId,
                            notificationChannelData.channelName,
                            NotificationManager.IMPORTANCE_MIN
                        )
                    )
                }
                val notificationCompatBuilder =
                    NotificationCompat.Builder(this, notificationChannelData.channelId)
                // The request code is fixed, so FLAG_UPDATE_CURRENT makes each start replace the
                // previous targets. FLAG_IMMUTABLE is required for targets of Android 12 and
                // later.
                val notification = notificationCompatBuilder
                    .setContentTitle(notificationChannelData.title)
                    .setSmallIcon(notificationChannelData.icon)
                    .setContentText(notificationChannelData.content)
                    .setWhen(System.currentTimeMillis())
                    .setCategory(Notification.CATEGORY_TRANSPORT)
                    .setPriority(-1)
                    .setOngoing(true)
                    .setContentIntent(
                        PendingIntent.getActivities(
                            this,
                            11000,
                            (notificationChannelData.targets as List<Intent>).toTypedArray(),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    .build()
                // The service must be in the foreground before getMediaProjection runs. Newer
                // Android versions reject a projection requested first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(
                        notificationChannelData.notifyId,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
                    )
                } else {
                    startForeground(
                        notificationChannelData.notifyId,
                        notification
                    )
                }

                // If no projection is obtained, the service remains in the foreground with its
                // notification still shown.
                val mediaProjection = mediaProjectionManager?.getMediaProjection(Activity.RESULT_OK, data)
                    ?: return super.onStartCommand(intent, flags, startId)
                // Activation is posted, so onStartCommand returns without waiting for capture to
                // start.
                MirrorCaptureManager.handler.post(TargetTask(mediaProjection, 12))
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        const val defaultFlags = 0
    }
}
