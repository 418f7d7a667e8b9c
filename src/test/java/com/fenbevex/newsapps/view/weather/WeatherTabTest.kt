/*
 * Tests MainActivity's weather tab through the semantics of its composed view: the segment titles
 * and taps on them, deep links to three segments, page-change reports to the forecast holder, and
 * the scroll to top on reselect. Taps and idling the main looper render the frames the checks
 * read.
 */
package com.fenbevex.newsapps.view.weather

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenbevex.newsapps.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

// A short screen: a page's content is then taller than the page, so that the page can scroll.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h200dp")
class WeatherTabTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
    private val tab = activity.weatherTab
    /**
     * Read afresh on each use; the !! needs the composition to have stored the pager state first.
     */
    private val pager get() = tab.viewModel.saveState.pagerState!!

    /**
     * Runs what is posted to the main looper, such as the view's frame renders after a state
     * change.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * ImageComposeScene keeps its semantics to itself: they are read from its scene's main owner.
     */
    private fun nodes(): List<SemanticsNode> {
        // Both hops read private fields by reflection, so a renamed field fails here with
        // NoSuchFieldException.
        val scene = ImageComposeScene::class.java.getDeclaredField("scene").apply { isAccessible = true }.get(tab.view.scene)
        val owner = scene.javaClass.getDeclaredField("mainOwner").apply { isAccessible = true }.get(scene)
        val semantics = owner.javaClass.getMethod("getSemanticsOwner").invoke(owner) as SemanticsOwner
        return semantics.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString()

    private fun tabs() = nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }

    /**
     * Sends a press and a release at the centre of the tab with that title, in root pixels as the
     * view's touch events use, then idles so the resulting frames render; an unknown title throws
     * from first.
     */
    private fun tap(title: String) {
        val center = tabs().first { text(it) == title }.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            tab.view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, center.x, center.y, 0))
        }
        idle()
    }

    @Test
    fun theLauncherShowsEverySegmentAndATabTapMovesThePager() {
        assertEquals(
            listOf("Today", "Forecast", "Daily", "Hourly", "Current", "Closings and Delays", "Weather Alerts", "Radar"),
            tabs().map { text(it) }
        )

        tap("Hourly")

        // Hourly is the fourth title, so its index is 3.
        assertEquals(3, pager.currentPage)
    }

    @Test
    fun deepLinksMoveOnlyToClosingsAlertsAndRadarAndAreCleared() {
        // Each deep link must move the pager and clear the pending link back to null.
        for ((title, page) in listOf("Closings and Delays" to 5, "Weather Alerts" to 6, "Radar" to 7)) {
            tab.deepLink(title)
            idle()
            assertEquals(page, pager.currentPage)
            assertNull(tab.weatherDeepLinkState.value)
        }

        tab.deepLink("Daily")
        idle()

        // Daily is not a deep-link target, so the pager stays on Radar's page 7.
        assertEquals(7, pager.currentPage)
        assertNull(tab.weatherDeepLinkState.value)
    }

    @Test
    fun aPageChangeReportsHiddenThenVisibleToTheForecastHolderAndSavesTheTab() {
        tap("Forecast")
        assertTrue(weatherForecastViewHolder.forecastVisibleState.value)
        // Clears earlier logs so only the Daily tap's reports are compared.
        ShadowLog.clear()

        tap("Daily")

        assertEquals(
            listOf(
                "Page index = 1, visible = false, from news tab = false",
                "Page index = 2, visible = true, from news tab = false"
            ),
            ShadowLog.getLogsForTag("Segment Change").map { it.msg }
        )
        assertFalse(weatherForecastViewHolder.forecastVisibleState.value)
        // The tab also saves Daily's index for restoring.
        assertEquals(2, tab.restore.tabIndex)
    }

    @Test
    fun theWeatherTabTappedAgainScrollsTheCurrentPageToItsTop() {
        // The first vertically scrollable node, looked up anew each time because the nodes change
        // after each frame.
        val page = { nodes().first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null } }
        // Scrolls by 20 pixels so the page is off its top before the reselect.
        page().config[SemanticsActions.ScrollBy].action!!(0f, 20f)
        idle()
        assertTrue(page().config[SemanticsProperties.VerticalScrollAxisRange].value() > 0f)

        tab.onTabReselected()
        idle()

        assertEquals(0f, page().config[SemanticsProperties.VerticalScrollAxisRange].value())
    }
}
