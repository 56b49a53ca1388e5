/*
 * Application class that prepares shared storage and registers notification channels when the
 * process starts. onCreate runs the base class first, then initialises Prefs and LocalDB before
 * any activity is created. It finally creates two channel groups and ten channels through
 * createChannel. Channel setup runs only on API 26 and above, where channels exist.
 */
package com.jalrevio.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.os.Build

import com.jalrevio.core.database.local.LocalDB
import com.jalrevio.core.utils.Prefs

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class IgrejaApplication : Hilt_IgrejaApplication() {

    /**
     * These are the group IDs that the channels below name. A group must be registered before any
     * channel that refers to it, or the system rejects that channel.
     */
    private val GROUP_COMMON_ID = "group_1"
    private val GROUP_STREAMING_ID = "group_2"

    override fun onCreate() {
        super.onCreate()

        // Prefs and LocalDB are set up here with the application context, so screens and injected
        // objects that use them find them ready.
        Prefs.init(this)
        LocalDB.init(this)
        createNotificationChannels()
    }

    //Create needed Notification channels
    private fun createNotificationChannels() {
        // Notification channels and groups exist only from API 26 (Android 8.0); on older versions
        // notifications need no channel and this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NotificationManager::class.java)

            //Create the notification channels groups
            notificationManager.createNotificationChannelGroup(
                NotificationChannelGroup(
                    GROUP_COMMON_ID, "Common"
                )
            )
            notificationManager.createNotificationChannelGroup(
                NotificationChannelGroup(
                    GROUP_STREAMING_ID, "Streaming"
                )
            )

            //Create the notifications channels

            this.createChannel(
                notificationManager,
                "LuzJdAmerica_culto",
                "Worship",
                NotificationManager.IMPORTANCE_HIGH,
                "This is worship channel",
                GROUP_COMMON_ID
            )
            // Registering a channel whose ID already exists, as happens on every launch, does not
            // reset it: the system updates the name and description but keeps settings the user
            // changed, such as importance.
            this.createChannel(
                notificationManager,
                "LuzJdAmerica_plano_de_oracao",
                "Scheduled prayer",
                NotificationManager.IMPORTANCE_HIGH,
                "This is scheduled prayer channel",
                GROUP_COMMON_ID
            )
            this.createChannel(
                notificationManager,
                "LuzJdAmerica_evento",
                "Event",
                NotificationManager.IMPORTANCE_HIGH,
                "This is event channel",
                GROUP_COMMON_ID
            )
            this.createChannel(
                notificationManager,
                "LuzJdAmerica_ebd",
                "EBD",
                NotificationManager.IMPORTANCE_HIGH,
                "This is ebd channel",
                GROUP_COMMON_ID
            )

            this.createChannel(
                notificationManager,
                "LuzJdAmerica_devocional",
                "Devotional",
                NotificationManager.IMPORTANCE_HIGH,
                "This is devotional channel",
                GROUP_COMMON_ID
            )
            this.createChannel(
                notificationManager,
                "LuzJdAmerica_noticia",
                "News",
                NotificationManager.IMPORTANCE_HIGH,
                "This is news channel",
                GROUP_COMMON_ID
            )
            // IMPORTANCE_HIGH lets these alerts make sound and show as heads-up notifications; the
            // radio channel below uses LOW, so its notifications appear without sound.
            this.createChannel(
                notificationManager,
                "LuzJdAmerica_oracao",
                "Prayer",
                NotificationManager.IMPORTANCE_HIGH,
                "This is prayer channel",
                GROUP_COMMON_ID
            )

            //Streaming channels
            this.createChannel(
                notificationManager,
                "LuzJdAmerica_radio",
                "Radio",
                NotificationManager.IMPORTANCE_LOW,
                "This is radio channel",
                GROUP_STREAMING_ID
            )

            //Publication channel
            this.createChannel(
                notificationManager,
                "LuzJdAmerica_publication",
                "Publication",
                NotificationManager.IMPORTANCE_HIGH,
                "This is publication channel",
                GROUP_COMMON_ID
            )

            // Other notifications
            this.createChannel(
                notificationManager,
                "LuzJdAmerica_notificacao",
                "Other Notification",
                NotificationManager.IMPORTANCE_DEFAULT,
                "This is other notifications channel"
            )
        }
    }

    /**
     * Builds and registers one channel. Notifications post into it by channelID, and the name and
     * description appear in system settings. A null groupId, as for the other-notifications
     * channel, leaves the channel outside any group.
     */
    private fun createChannel(
        notificationManager: NotificationManager,
        channelID: String,
        channelName: String,
        importance: Int,
        description: String,
        groupId: String? = null
    ) {
        // Description and group are set before registering, since the system copies the channel
        // and later edits to this object change nothing.
        val channel = NotificationChannel(channelID, channelName, importance).apply {
            this.description = description
            group = groupId
        }
        notificationManager.createNotificationChannel(channel)
    }

}
