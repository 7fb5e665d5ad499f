/*
 * Posts one reminder notification on the reminder channel, with the default notification sound,
 * that opens MainActivity when tapped.
 */
package com.welrovex.habittracker.craft.your.tasks.alarm

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.welrovex.habittracker.craft.your.tasks.MainActivity
import com.welrovex.habittracker.craft.your.tasks.R

class ReminderNotificationService(private val context: Context) {

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun showNotification(message:String) {
        val intent = Intent(context, MainActivity::class.java)


        // The fixed request code 1 means every reminder shares one PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            1,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // From Android 8 onward the channel's sound settings apply instead of setSound.
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // A channel with this id must exist before posting on Android 8 and later, or the system
        // drops the notification.
        val notification = NotificationCompat.Builder(context, REMINDER_CHANNEL_ID)
            .setContentTitle(message)
            .setContentText("It's Time to Complete $message")
            .setSmallIcon(R.mipmap.splash_screen_icon)
            .setContentIntent(pendingIntent)
            .setSound(soundUri)
            .build()

        // The fixed id 1 makes a new reminder replace any earlier one still shown instead of
        // stacking.
        notificationManager.notify(1, notification)
    }

    companion object {
        const val REMINDER_CHANNEL_ID = "reminder_channel_id"
    }
}
