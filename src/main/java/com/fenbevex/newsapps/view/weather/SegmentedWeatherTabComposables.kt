/*
 * Builds the weather screen: a collapsing toolbar, a scrollable tab row and a horizontal pager
 * with one page per segment title, drawn over an empty-state view shown when no weather data
 * exists. One pager state drives the tabs, the pages and the effects, and it is cached in the view
 * model's save state so it can be reused. Side effects at the end of the composable turn
 * repeat-tab taps into per-segment scroll-to-top flags, report page shows and hides through
 * onSegmentChange, and move the pager for deep links. onSegmentChange reads the file-level
 * forecast holder, so SegmentedWeatherTabView must have composed before it is called.
 */
package com.fenbevex.newsapps.view.weather

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.activity.base.BaseActivity
import com.fenbevex.newsapps.fragment.weather.SegmentedWeatherTabViewHolder
import com.fenbevex.newsapps.fragment.weather.WeatherForecastViewHolder
import com.fenbevex.newsapps.fragment.weather.WeatherTabRestore
import com.fenbevex.newsapps.model.weather.WeatherSegments
import com.fenbevex.newsapps.view.base.EmptyStateView
import com.fenbevex.newsapps.viewmodel.weather.WeatherViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private const val AD_TAG = "weather"

/**
 * Assigned during composition of SegmentedWeatherTabView and read by onSegmentChange; reading it
 * before that first assignment throws UninitializedPropertyAccessException.
 */
internal lateinit var weatherForecastViewHolder: WeatherForecastViewHolder

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun SegmentedWeatherTabView(activity: BaseActivity,
                            viewModel: WeatherViewModel,
                            fragment: SegmentedWeatherTabViewHolder,
                            segmentTitles: List<String>,
                            state: SegmentedWeatherViewState,
                            weatherTabVisibleState: MutableState<Boolean>,
                            weatherDeepLinkState: MutableState<String?>,
                            restore: WeatherTabRestore) {
    val context = LocalContext.current
    val toolbarState = rememberTopAppBarState()
    val toolbarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(toolbarState)
    // A pager state already held in the view model's save state is reused, and only when none is
    // held is a new one remembered, starting at restore.tabIndex and sized to the title count.
    val pagerState = viewModel.saveState.pagerState ?: rememberPagerState(initialPage = restore.tabIndex) { segmentTitles.size }.also {
        viewModel.saveState.pagerState = it
    }
    val scope = rememberCoroutineScope()
    // Minus one means no page has been reported yet, so the first page-change effect announces the
    // new page without hiding any earlier one.
    val lastPageState = remember { mutableStateOf(-1) }
    val todayScrollToTopState = remember { mutableStateOf(false) }
    val forecastScrollToTopState = remember { mutableStateOf(false) }
    val dailyScrollToTopState = remember { mutableStateOf(false) }
    val hourlyScrollToTopState = remember { mutableStateOf(false) }
    val currentScrollToTopState = remember { mutableStateOf(false) }
    val closingsScrollToTopState = remember { mutableStateOf(false) }
    val weatherAlertsScrollToTopState = remember { mutableStateOf(false) }
    val radarMapAddedState = remember { mutableStateOf(true) }
    val scrollToTopToggleState = state.scrollToTopToggleState
    val isFullscreen by state.isFullscreenState
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Seeded from whether the view model holds weather data when first composed; the same state is
    // passed to every page, which may change it.
    val noDataState = remember { mutableStateOf(viewModel.weatherData.value == null) }
    val forecastVisibleState = remember { mutableStateOf(true) }
    // Kept in remember so one holder lasts across recompositions, then published to the file-level
    // variable on each composition.
    weatherForecastViewHolder = remember { WeatherForecastViewHolder(activity, viewModel, forecastVisibleState, state.isFullscreenState) }
    Box(modifier = Modifier.fillMaxSize()) {
        // Empty state
        if (noDataState.value) {
            EmptyStateView(modifier = Modifier.align(Alignment.Center))
        }

        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(toolbarScrollBehavior.nestedScrollConnection),
            topBar = {
                if (isFullscreen.not()) {
                    // The top bar can be at most 80dp tall, converted to pixels so it can be
                    // compared with the scroll behavior's pixel offsets.
                    val topBarHeightPx = with(LocalDensity.current) { 80.dp.toPx() }
                    val topBarOffset = -topBarHeightPx
                    val offset = remember(toolbarScrollBehavior, topBarOffset) {
                        { /* Lambda captures the current values of the variables. */
                            // Setting the limit to minus the bar height lets the enter-always
                            // behavior collapse the bar fully before the content starts to scroll.
                            toolbarScrollBehavior.state.heightOffsetLimit = topBarOffset
                        }
                    }

                    SideEffect {offset()}
                    // heightOffset runs from the limit up to zero, so the bar shrinks from 80dp to
                    // 0; at density 3 the full height is 240px, and an offset of -120px leaves
                    // 120px, which is 40dp.
                    val topBarHeight = with(LocalDensity.current) { (topBarHeightPx + toolbarScrollBehavior.state.heightOffset).toDp() }
                    WeatherToolbar(fragment = fragment, viewModel = viewModel, topBarHeight = topBarHeight)
                }
            },
            backgroundColor = Color.Transparent,
            content = { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                ) {
                    if (isFullscreen.not()) {
                        // Tabs
                        val selectedTabIndex = pagerState.currentPage
                        // Shown only outside fullscreen, with the selected tab and the indicator
                        // both following the shared pager state, so a swipe and a tab tap stay in
                        // step.
                        ScrollableTabRow(
                            modifier = Modifier.fillMaxWidth(),
                            selectedTabIndex = selectedTabIndex,
                            indicator = { tabPositions ->
                                SegmentedWeatherTabIndicator(
                                    tabPositions = tabPositions,
                                    pagerState = pagerState
                                )
                            },
                            divider = {},
                            backgroundColor = colorResource(id = R.color.color_primary),
                            edgePadding = 0.dp,
                            tabs = {
                                SegmentedWeatherTabs(
                                    titles = segmentTitles,
                                    pagerState = pagerState,
                                    scope = scope,
                                    activity = activity
                                )
                            }
                        )
                    }
                    // HorizontalPager
                    HorizontalPager(
                        state = pagerState,
                        beyondBoundsPageCount = segmentTitles.size,
                        userScrollEnabled = pagerState.currentPage != segmentTitles.indexOf(WeatherSegments.RADAR.tabTitle)
                    ) { page -> // page is the index of the currently composed page
                        SegmentedWeatherPage(
                            page,
                            segmentTitles,
                            todayScrollToTopState,
                            radarMapAddedState,
                            noDataState,
                            restore,
                            state,
                            activity,
                            forecastScrollToTopState,
                            viewModel,
                            dailyScrollToTopState,
                            hourlyScrollToTopState,
                            currentScrollToTopState,
                            closingsScrollToTopState,
                            weatherAlertsScrollToTopState,
                            isLandscape,
                            scope,
                            pagerState
                        )
                    }
                }
            }
        )
    }

    // Update tab minimum width
    LaunchedEffect(Unit) {
        // Runs once, on the first composition, to change the library's tab width and padding
        // defaults before the tabs are measured again.
        updateMinimumTabWidth(context)
    }

    // Listen for tapping the same tab item
    LaunchedEffect(scrollToTopToggleState.value) {
        // A null toggle means no repeat tap has happened yet; each new non-null value raises the
        // flag of the current segment only, and a segment not listed in the when, such as radar,
        // gets no flag.
        if (scrollToTopToggleState.value != null) {
            val currentSegment = segmentTitles[pagerState.currentPage]
            when {
                currentSegment == WeatherSegments.TODAY.tabTitle -> todayScrollToTopState.value = true
                currentSegment == WeatherSegments.FORECAST.tabTitle -> forecastScrollToTopState.value = true
                currentSegment == WeatherSegments.DAILY.tabTitle -> dailyScrollToTopState.value = true
                currentSegment == WeatherSegments.HOURLY.tabTitle -> hourlyScrollToTopState.value = true
                currentSegment == WeatherSegments.CURRENT.tabTitle -> currentScrollToTopState.value = true
                currentSegment == WeatherSegments.CLOSINGS_AND_DELAYS.tabTitle -> closingsScrollToTopState.value = true
                currentSegment == WeatherSegments.WEATHERALERTS.tabTitle -> weatherAlertsScrollToTopState.value = true
            }
        }
    }

    // Detect pager state changes
    LaunchedEffect(pagerState.targetPage) {
        // Order matters: the page being left is reported hidden before the target is reported
        // visible; moving from page 0 to page 2 calls onSegmentChange(0, false), then
        // onSegmentChange(2, true), then stores 2 in restore.tabIndex and lastPageState.
        if (lastPageState.value >= 0) {
            onSegmentChange(lastPageState.value, visible = false, fromNewsTab = false, segmentTitles)
        }
        onSegmentChange(pagerState.targetPage, visible = true, fromNewsTab = false, segmentTitles)
        // Saved here so a new pager created later starts on the same tab through initialPage.
        restore.tabIndex = pagerState.targetPage
        lastPageState.value = pagerState.targetPage
    }

    // Listen for news tab changes
    LaunchedEffect(weatherTabVisibleState.value) {
        // Relays whether the whole weather tab is showing in the news screen, for the current
        // target page only, marked with fromNewsTab so the forecast holder can tell this apart
        // from a swipe; this also runs once on first composition.
        if (weatherTabVisibleState.value) {
            onSegmentChange(pagerState.targetPage, visible = true, fromNewsTab = true, segmentTitles)
        }
        else {
            onSegmentChange(pagerState.targetPage, visible = false, fromNewsTab = true, segmentTitles)
        }
    }

    // Listen for weather deep link scroll
    LaunchedEffect(weatherDeepLinkState.value) {
        // A deep link names a segment by its tab title; only closings and delays, weather alerts
        // and radar move the pager, and any other value is just cleared.
        if (weatherDeepLinkState.value != null) {
            when {
                weatherDeepLinkState.value == WeatherSegments.CLOSINGS_AND_DELAYS.tabTitle ->
                    scrollToSegment(WeatherSegments.CLOSINGS_AND_DELAYS, scope, segmentTitles, pagerState)

                weatherDeepLinkState.value == WeatherSegments.WEATHERALERTS.tabTitle ->
                    scrollToSegment(WeatherSegments.WEATHERALERTS, scope, segmentTitles, pagerState)

                weatherDeepLinkState.value == WeatherSegments.RADAR.tabTitle ->
                    scrollToSegment(WeatherSegments.RADAR, scope, segmentTitles, pagerState)
            }
            // Clearing the value lets the same link fire again later; it happens right away,
            // because scrollToSegment only launches its scroll and does not wait for it.
            weatherDeepLinkState.value = null
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun updateMinimumTabWidth(context: Context) {
    // Reflection reaches internal top-level constants of the Material libraries; since they are
    // static fields, Field.set does not use the context argument, and any lookup or write failure
    // is caught so the defaults stay in place.
    try {
        // Modify minimum width and spacing
        val minimumTabWidthField = Class.forName("androidx.compose.material.TabRowKt")
            .getDeclaredField("ScrollableTabRowMinimumTabWidth")
        minimumTabWidthField.isAccessible = true
        // A minimum tab width of zero lets each tab be only as wide as its title.
        minimumTabWidthField.set(context, 0f)

        // Modify minimum width and spacing
        val horizontalPaddingField = Class.forName("androidx.compose.material3.TabKt").getDeclaredField("HorizontalTextPadding")
        horizontalPaddingField.isAccessible = true
        horizontalPaddingField.set(context, 20f)
    } catch (e: Exception) {

    }
}

fun scrollToSegment(segment: WeatherSegments,
                    scope: CoroutineScope,
                    segmentTitles: List<String>,
                    pagerState: PagerState) {
    // scrollToPage suspends, so it runs in the given scope and the caller returns at once; the
    // move is instant and not animated.
    scope.launch {
        pagerState.scrollToPage(segmentTitles.indexOf(segment.tabTitle))
    }
}

@OptIn(ExperimentalFoundationApi::class)
fun onSegmentChange(pageIndex: Int, visible: Boolean, fromNewsTab: Boolean, segmentTitles: List<String>) {
    // Reached from both the pager-change and the news-tab effects, with the flags telling the two
    // apart in the log.
    Log.i("Segment Change", "Page index = $pageIndex, visible = $visible, from news tab = $fromNewsTab")

    // pageIndex must be a valid index into segmentTitles or the lookup throws; only the forecast
    // segment reacts to visibility, and all other segments are just logged.
    if (segmentTitles[pageIndex] == WeatherSegments.FORECAST.tabTitle) {
        weatherForecastViewHolder.onVisible(visible, fromNewsTab)
    }
}
