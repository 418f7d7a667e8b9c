package com.fenbevex.newsapps.fragment.weather

/**
 * What the weather tab keeps to reopen where it was: the selected segment's index.
 */
class WeatherTabRestore(var tabIndex: Int = 0)
