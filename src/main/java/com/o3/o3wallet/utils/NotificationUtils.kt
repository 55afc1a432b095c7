/*
 * Posts a notification on one fixed channel. On Android O and later, it creates that channel
 * first, because a notification there needs a channel.
 */
package com.o3.o3wallet.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.o3.o3wallet.R

object NotificationUtils {
    private const val CHANNEL_ID = "o3_transactions"

    /** Shows a push message; a tap fires intent when given. */
    fun showNotification(context: Context, title: String, body: String, intent: PendingIntent?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second channel, so
            // this can run on every post.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "O3", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(intent)
            .build()
        // The id is the current time in milliseconds cut to Int. Posts made in different
        // milliseconds get different ids, so a new post does not replace an earlier one.
        manager.notify(System.currentTimeMillis().toInt(), notification)
    }
}
