/*
 * Holds three composable button labels for the login screens. Each draws NewsText with 15.dp
 * padding, SemiBold weight and a 17.dp size passed through scaleBy(0.3). Sign-in uses the accent
 * color, while create-account and continue are white and centered.
 */
package com.fenbevex.newsapps.view.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.view.base.NewsText
import com.fenbevex.newsapps.view.base.scaleBy

object `ComposableSingletons$BaseLoginComposablesKt` {
  //@formatter:off
  // Button contents for the login screens; the lambda_1-lambda_N names and their order are referenced from BaseLoginComposables.
  internal val lambda_1: @Composable (RowScope.() -> Unit) = {
    NewsText(
      Modifier.padding(15.dp),
      stringResource(R.string.sign_in_login_button_text),
      colorResource(R.color.color_accent),
      17.dp.scaleBy(0.3),
      FontWeight.SemiBold
    )
  }

  /**
   * textAlign is passed by name because the positional arguments end at font weight; lambda_1
   * omits it and keeps NewsText's default alignment.
   */
  internal val lambda_2: @Composable (RowScope.() -> Unit) = {
    NewsText(
      Modifier.padding(15.dp),
      stringResource(R.string.sign_in_create_account_button_text),
      colorResource(R.color.white),
      17.dp.scaleBy(0.3),
      FontWeight.SemiBold,
      textAlign = TextAlign.Center
    )
  }

  /**
   * Same styling as lambda_2, with only the string resource changed to the onboarding continue
   * text.
   */
  internal val lambda_3: @Composable (RowScope.() -> Unit) = {
    NewsText(
      Modifier.padding(15.dp),
      stringResource(R.string.ob_create_continue_button_text),
      colorResource(R.color.white),
      17.dp.scaleBy(0.3),
      FontWeight.SemiBold,
      textAlign = TextAlign.Center
    )
  }
//@formatter:on
}
