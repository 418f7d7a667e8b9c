/*
 * Creates the dependency component at process start and publishes it through DiComponentProvider.
 * It then loads the bundled configuration and passes it to the remote configuration manager;
 * providers that read the configuration need this load to have run first.
 */
package com.fenbevex.newsapps

import android.app.Application
import com.fenbevex.newsapps.dagger.DaggerAppComponent
import com.fenbevex.newsapps.dagger.DiComponentProvider
import com.fenbevex.newsapps.utils.configuration.NewsAppConfiguration

class NewsApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        val component = DaggerAppComponent.create(this)
        DiComponentProvider.init(component)
        component.remoteConfigurationManager().onConfigurationLoaded(NewsAppConfiguration.load(this))
    }
}
