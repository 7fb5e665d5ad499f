/*
 * Application entry point that prepares app-wide services before any activity or service runs. On
 * startup it registers the high-importance reminder notification channel, then sets the Purchases
 * SDK log level and configures the SDK with the app's API key. Hilt generates the Hilt_HabitApp
 * base class and fills the three lateinit repository fields when the application is created.
 */
package com.welrovex.habittracker.craft.your.tasks

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import com.welrovex.habittracker.craft.your.tasks.alarm.ReminderNotificationService
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CategoryRepositry
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CheckListHabitRepository
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.YesNoHabitRepository
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.RevenueCatConstants
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

@HiltAndroidApp(Application::class)
class HabitApp : Hilt_HabitApp() {


    @Inject
    lateinit var yesNoHabitRepository: YesNoHabitRepository

    @Inject
    lateinit var categoryRepositry: CategoryRepositry

    @Inject
    lateinit var checkListHabitRepository: CheckListHabitRepository

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()

        Purchases.logLevel = LogLevel.DEBUG
        // Other code, such as MainViewModel, reads Purchases.sharedInstance, which needs this
        // configure call to have run first.
        Purchases.configure(
            PurchasesConfiguration.Builder(this, RevenueCatConstants.API_KEY).build()
        )
    }

    private fun createNotificationChannel() {
        val name = "Reminder"
        val descriptionText = "used for reminding tasks"
        val importance = NotificationManager.IMPORTANCE_HIGH
        // The id must match the one used when posting reminders.
        val channel = NotificationChannel(ReminderNotificationService.REMINDER_CHANNEL_ID, name, importance).apply {
            description = descriptionText
        }

        val notificationManager =
            this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Android keeps a channel's importance once it is created, so calling this again on each
        // launch with the same id does not reset what the user has chosen.
        notificationManager.createNotificationChannel(channel)

    }

}
