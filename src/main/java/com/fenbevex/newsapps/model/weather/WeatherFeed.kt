package com.fenbevex.newsapps.model.weather

/**
 * The weather data of a location; nothing in this project loads it.
 */
class WeatherFeed
