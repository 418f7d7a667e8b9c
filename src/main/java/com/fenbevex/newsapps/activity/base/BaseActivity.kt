/*
 * Plain Activity subtype that MainActivity and the weather holders expect.
 */
package com.fenbevex.newsapps.activity.base

import android.app.Activity

abstract class BaseActivity : Activity()
