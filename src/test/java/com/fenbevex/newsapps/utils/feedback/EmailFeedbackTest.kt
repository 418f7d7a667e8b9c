/*
 * Tests the feedback email that EmailFeedback starts from an activity: its address, subject and
 * device header, location lines drawn from saved preferences unless a scoreboard is configured,
 * and a single chooser around a send intent when nothing takes the sendto intent.
 */
package com.fenbevex.newsapps.utils.feedback

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.preference.PreferenceManager
import com.fenbevex.newsapps.utils.configuration.NewsAppConfiguration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmailFeedbackTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The text every expected body starts with: four blank lines, then the device model, SDK level
     * and app version.
     */
    private val header = "\n\n\n\n****** App Feedback ******\nPhone Model: ${Build.MODEL}\nAndroid Version: ${Build.VERSION.SDK_INT}\nApp Version: 7.2.7.0"

    /**
     * Starts the email and returns the intent Robolectric recorded as the next started activity.
     */
    private fun openedEmail(): Intent {
        EmailFeedback.openEmailFeedback(activity)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun startsAnEmailToTheStationsFeedbackAddress() {
        val email = openedEmail()

        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:", email.dataString)
        assertArrayEquals(arrayOf("feedback@example.com"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("News Android App Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT))
        // With nothing saved, the location state reads Off and a default zip follows.
        assertEquals("$header\nCurrent location state: Off\nZip Code: 00000", email.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theBodyLeavesOutTheLocationWhenAScoreboardIsConfigured() {
        // A scoreboard url on the shared configuration drops both location lines from the body.
        NewsAppConfiguration.getConfiguration().urls.scoreboard = "https://example.com/scores"

        assertEquals(header, openedEmail().getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theLocationStateAndZipComeFromTheSavedPreferences() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        // commit writes at once, so the next email already sees these values.
        preferences.edit().putBoolean("using_current_location", true).putString("latest_location_zip", "12345").commit()
        assertEquals("$header\nCurrent location state: On\nZip Code: 12345", openedEmail().getStringExtra(Intent.EXTRA_TEXT))

        // Turning the flag off changes only the state line; the saved zip still shows.
        preferences.edit().putBoolean("using_current_location", false).commit()
        assertEquals("$header\nCurrent location state: Off\nZip Code: 12345", openedEmail().getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun fallsBackOnceToAChooserAroundSendWhenNoActivityTakesSendTo() {
        val chooser = ComponentName("android", "com.android.internal.app.ChooserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(chooser)
        shadowOf(app.packageManager).addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // Makes startActivity throw when no activity resolves an intent, so the sendto start
        // fails; only the chooser registered above resolves.
        shadowOf(app).checkActivities(true)

        val started = openedEmail()

        assertEquals(Intent.ACTION_CHOOSER, started.action)
        @Suppress("DEPRECATION")
        val email = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertEquals("message/rfc822", email.type)
        assertEquals("News Android App Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT))
        // Only the chooser was started; no second intent follows it.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
