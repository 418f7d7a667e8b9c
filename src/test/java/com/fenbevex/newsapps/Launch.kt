package com.fenbevex.newsapps

import android.app.Activity
import android.os.Looper
import com.fenbevex.newsapps.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Starts the app under Robolectric as Android would: the launcher activity that the manifest names,
 * through its application. Writes the screen to target/screen.png. Run: see the README.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The intent the manifest declares for the launcher; the !! fails the test if the package
        // declares none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        // The cast fails unless the launcher activity is MainActivity, because the screen is taken
        // from its weather tab.
        val activity = Robolectric.buildActivity(launcher, intent).setup().get() as MainActivity
        // Runs the work posted to the main thread, such as the view's frame settling after state
        // writes, before the screen is written.
        shadowOf(Looper.getMainLooper()).idle()

        // The path is made absolute so that the printed location does not depend on the working
        // directory.
        val png = File("target/screen.png").absoluteFile
        activity.weatherTab.view.writePng(png)
        println("Screen written to $png")
    }
}
