/*
 * Shows the weather no-data string, read from the current Compose context, as text placed and
 * sized by the caller's modifier.
 */
package com.fenbevex.newsapps.view.base

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.fenbevex.newsapps.R

@Composable
fun EmptyStateView(modifier: Modifier) {
    Text(text = LocalContext.current.getString(R.string.weather_no_data), modifier = modifier)
}
