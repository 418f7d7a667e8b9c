/*
 * Builds and launches a feedback email. The recipient and the brand-based subject come from the
 * app configuration. The body lists the phone model, SDK level and app version, and adds the
 * location mode and latest zip code only when config.urls.scoreboard is null. Each call creates an
 * EmailFeedback only to get its injected LocationRepository. An ACTION_SENDTO intent is tried
 * first, and if no activity can handle it the method retries once with ACTION_SEND through a
 * chooser.
 */
package com.fenbevex.newsapps.utils.feedback

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.fenbevex.newsapps.dagger.DiComponentProvider
import com.fenbevex.newsapps.repository.weather.LocationRepository
import com.fenbevex.newsapps.utils.base.Utils
import com.fenbevex.newsapps.utils.configuration.NewsAppConfiguration
import javax.inject.Inject

/**
 * The %s receives the configured brand name, e.g. "Acme" gives "Acme Android App Feedback".
 */
private const val EMAIL_SUBJECT_LINE_FORMAT = "%s Android App Feedback"
/**
 * The leading blank lines leave room for the user to type above the diagnostic block; %d takes
 * Build.VERSION.SDK_INT.
 */
private const val EMAIL_BODY_FORMAT =
    "\n\n\n\n****** App Feedback ******\nPhone Model: %s\nAndroid Version: %d\nApp Version: %s\nCurrent location state: %s\nZip Code: %s"
private const val EMAIL_BODY_FORMAT_NO_WEATHER =
    "\n\n\n\n****** App Feedback ******\nPhone Model: %s\nAndroid Version: %d\nApp Version: %s"
private const val CHOOSER_TITLE = "Send email..."
private const val EMAIL_INTENT_TYPE = "message/rfc822"
private const val CURRENT_LOCATION_ON = "On"
private const val CURRENT_LOCATION_OFF = "Off"

class EmailFeedback {
    @Inject
    lateinit var locationRepository: LocationRepository

    /**
     * Injection has to run in the constructor because openEmailFeedback reads locationRepository
     * right after creating the instance, and a lateinit read before assignment throws.
     */
    init {
        DiComponentProvider.get().inject(this)
    }

    companion object Factory {
        fun openEmailFeedback(context: Context, intentAction: String = Intent.ACTION_SENDTO){
            val emailFeedback = EmailFeedback()
            // These repository reads sit outside the try, so anything they throw escapes instead
            // of triggering the ACTION_SEND fallback.
            val currentLocationState = if(emailFeedback.locationRepository.usingCurrentLocation()) CURRENT_LOCATION_ON else CURRENT_LOCATION_OFF
            val zipCode = emailFeedback.locationRepository.latestLocation().zip
            try {
                val emailIntent = Intent(intentAction)
                val config = NewsAppConfiguration.getConfiguration()
                val feedbackEmail = config.stationDetails.feedbackEmail
                val brandName = config.stationDetails.brandName
                val emailSubjectLine = String.format(EMAIL_SUBJECT_LINE_FORMAT, brandName)
                // A null scoreboard URL selects the longer format with location state and zip; any
                // non-null value drops both.
                val emailBodyString =
                    if (config.urls.scoreboard == null)
                        String.format(EMAIL_BODY_FORMAT, Build.MODEL, Build.VERSION.SDK_INT, Utils.versionNumber(), currentLocationState, zipCode)
                    else
                        String.format(
                            EMAIL_BODY_FORMAT_NO_WEATHER,
                            Build.MODEL,
                            Build.VERSION.SDK_INT,
                            Utils.versionNumber()
                        )

                // Mail apps take ACTION_SENDTO by its mailto: data, which setting a type would clear;
                // other actions carry the MIME type.
                if (intentAction == Intent.ACTION_SENDTO) {
                    emailIntent.data = Uri.parse("mailto:")
                } else {
                    emailIntent.type = EMAIL_INTENT_TYPE
                }
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackEmail))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubjectLine)
                emailIntent.putExtra(Intent.EXTRA_TEXT, emailBodyString)
                // Only the non-SENDTO path is wrapped in a chooser, so SENDTO opens a mail app
                // directly.
                if (intentAction == Intent.ACTION_SENDTO) {
                    context.startActivity(emailIntent)
                } else {
                    context.startActivity(Intent.createChooser(emailIntent, CHOOSER_TITLE))
                }

            } catch (e: ActivityNotFoundException) {
                // The retry passes ACTION_SEND, which fails this check, so recursion stops after
                // one attempt and a second ActivityNotFoundException is swallowed without
                // feedback.
                if(intentAction != Intent.ACTION_SEND) {
                    openEmailFeedback(context, Intent.ACTION_SEND)
                }
            }
        }
    }
}
