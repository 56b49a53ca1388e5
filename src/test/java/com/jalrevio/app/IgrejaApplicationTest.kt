/*
 * Checks what IgrejaApplication sets up when it starts: its notification channel groups and
 * channels, the local database file and the Hilt component.
 */
package com.jalrevio.app

import android.app.NotificationManager
import android.app.NotificationManager.IMPORTANCE_DEFAULT
import android.app.NotificationManager.IMPORTANCE_HIGH
import android.app.NotificationManager.IMPORTANCE_LOW

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IgrejaApplicationTest {

    /**
     * Robolectric creates the application and runs its onCreate before each test, so start-up work
     * has already happened here.
     */
    private val app = RuntimeEnvironment.getApplication() as IgrejaApplication

    @Test
    fun startCreatesChannelGroupsChannelsAndLocalDatabase() {
        val manager = app.getSystemService(NotificationManager::class.java)
        // Compares groups as an id-to-name map, so their order does not matter.
        assertEquals(
            mapOf("group_1" to "Common", "group_2" to "Streaming"),
            manager.notificationChannelGroups.associate { it.id to it.name.toString() }
        )
        val common = "group_1"
        // Each channel is reduced to id, name, importance, description and group, and both lists
        // are sorted by id, so registration order is ignored; the last channel has no group.
        assertEquals(
            listOf(
                listOf("LuzJdAmerica_culto", "Worship", IMPORTANCE_HIGH, "This is worship channel", common),
                listOf("LuzJdAmerica_plano_de_oracao", "Scheduled prayer", IMPORTANCE_HIGH, "This is scheduled prayer channel", common),
                listOf("LuzJdAmerica_evento", "Event", IMPORTANCE_HIGH, "This is event channel", common),
                listOf("LuzJdAmerica_ebd", "EBD", IMPORTANCE_HIGH, "This is ebd channel", common),
                listOf("LuzJdAmerica_devocional", "Devotional", IMPORTANCE_HIGH, "This is devotional channel", common),
                listOf("LuzJdAmerica_noticia", "News", IMPORTANCE_HIGH, "This is news channel", common),
                listOf("LuzJdAmerica_oracao", "Prayer", IMPORTANCE_HIGH, "This is prayer channel", common),
                listOf("LuzJdAmerica_radio", "Radio", IMPORTANCE_LOW, "This is radio channel", "group_2"),
                listOf("LuzJdAmerica_publication", "Publication", IMPORTANCE_HIGH, "This is publication channel", common),
                listOf("LuzJdAmerica_notificacao", "Other Notification", IMPORTANCE_DEFAULT, "This is other notifications channel", null)
            ).sortedBy { it[0] as String },
            manager.notificationChannels
                .map { listOf(it.id, it.name.toString(), it.importance, it.description, it.group) }
                .sortedBy { it[0] as String }
        )
        // getDatabasePath only builds the path; exists shows that start-up created the file.
        assertTrue(app.getDatabasePath("local.db").exists())
    }

    @Test
    fun startCreatesHiltSingletonComponent() {
        // The generated SingletonC type shows Hilt built the app-level component.
        assertTrue(app.generatedComponent() is IgrejaApplication_HiltComponents.SingletonC)
    }

}
