/*
 * Compose building blocks of the segmented weather screen: a fixed-height toolbar, tab buttons and
 * an indicator driven by one PagerState, and the page body for each segment. Tabs and pages share
 * the title list, so the tab at index i scrolls the pager to page i, and page i finds its segment
 * at that same index. Each page looks up its own scroll-to-top flag by title. Through a
 * LaunchedEffect keyed on that flag, the page animates back to the top once and then clears the
 * flag.
 */
package com.fenbevex.newsapps.view.weather

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.activity.base.BaseActivity
import com.fenbevex.newsapps.fragment.weather.SegmentedWeatherTabViewHolder
import com.fenbevex.newsapps.fragment.weather.WeatherTabRestore
import com.fenbevex.newsapps.model.weather.WeatherSegments
import com.fenbevex.newsapps.viewmodel.weather.WeatherViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * States of the weather screen that its holder changes: a repeat tap on the weather tab flips
 * scrollToTopToggleState (null until the first one), and fullscreen hides the toolbar and tabs.
 */
class SegmentedWeatherViewState {
    val scrollToTopToggleState = mutableStateOf<Boolean?>(null)
    /**
     * Starts false, so the toolbar and tabs show until a holder sets it.
     */
    val isFullscreenState = mutableStateOf(false)
}

/**
 * Draws a bar of the caller's height in the primary color, with the weather title in white at
 * 22sp, 16dp in from the start edge and vertically centered.
 */
@Composable
fun WeatherToolbar(fragment: SegmentedWeatherTabViewHolder, viewModel: WeatherViewModel, topBarHeight: Dp) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(topBarHeight)
            .background(colorResource(id = R.color.color_primary)),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = fragment.activity.getString(R.string.weather_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color.White,
            fontSize = 22.sp
        )
    }
}

@Composable
fun SegmentedWeatherTabIndicator(tabPositions: List<TabPosition>, pagerState: PagerState) {
    // The indicator follows the pager's current page; tabPositions needs an entry for every page,
    // or the lookup throws.
    TabRowDefaults.Indicator(
        modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
        color = Color.White
    )
}

@Composable
fun SegmentedWeatherTabs(titles: List<String>, pagerState: PagerState, scope: CoroutineScope, activity: BaseActivity) {
    // Tab index equals page index, and a tap jumps to that page without animation; for example,
    // tapping Daily, the third title, scrolls to page 2.
    titles.forEachIndexed { index, title ->
        Tab(
            selected = pagerState.currentPage == index,
            onClick = { scope.launch { pagerState.scrollToPage(index) } },
            text = { Text(title) },
            selectedContentColor = Color.White,
            unselectedContentColor = Color.White.copy(alpha = 0.6f)
        )
    }
}

/**
 * One segment's page. When its scroll-to-top flag is set, the page scrolls to its top and clears
 * the flag; radar has no flag.
 */
@Composable
fun SegmentedWeatherPage(
    page: Int,
    segmentTitles: List<String>,
    todayScrollToTopState: MutableState<Boolean>,
    radarMapAddedState: MutableState<Boolean>,
    noDataState: MutableState<Boolean>,
    restore: WeatherTabRestore,
    state: SegmentedWeatherViewState,
    activity: BaseActivity,
    forecastScrollToTopState: MutableState<Boolean>,
    viewModel: WeatherViewModel,
    dailyScrollToTopState: MutableState<Boolean>,
    hourlyScrollToTopState: MutableState<Boolean>,
    currentScrollToTopState: MutableState<Boolean>,
    closingsScrollToTopState: MutableState<Boolean>,
    weatherAlertsScrollToTopState: MutableState<Boolean>,
    isLandscape: Boolean,
    scope: CoroutineScope,
    pagerState: PagerState
) {
    // A page index at or past segmentTitles.size throws here, so the pager's page count must match
    // the title list.
    val segment = segmentTitles[page]
    // Matching is by title text, so titles that differ from the WeatherSegments tabTitle values
    // would leave those pages with no flag.
    val scrollToTopState = when (segment) {
        WeatherSegments.TODAY.tabTitle -> todayScrollToTopState
        WeatherSegments.FORECAST.tabTitle -> forecastScrollToTopState
        WeatherSegments.DAILY.tabTitle -> dailyScrollToTopState
        WeatherSegments.HOURLY.tabTitle -> hourlyScrollToTopState
        WeatherSegments.CURRENT.tabTitle -> currentScrollToTopState
        WeatherSegments.CLOSINGS_AND_DELAYS.tabTitle -> closingsScrollToTopState
        WeatherSegments.WEATHERALERTS.tabTitle -> weatherAlertsScrollToTopState
        else -> null
    }
    // The scroll state is remembered at this call site, so each page keeps its own scroll offset
    // while it stays composed.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        Text(text = segment, modifier = Modifier.padding(16.dp), fontSize = 20.sp)
    }
    if (scrollToTopState != null) {
        // Keyed on the flag: setting it to true starts a run that scrolls and resets it to false,
        // and that reset starts another run that finds false and does nothing.
        LaunchedEffect(scrollToTopState.value) {
            if (scrollToTopState.value) {
                scrollState.animateScrollTo(0)
                // Resetting lets the next true change the key again; a flag left at true would
                // make later requests change nothing.
                scrollToTopState.value = false
            }
        }
    }
}
