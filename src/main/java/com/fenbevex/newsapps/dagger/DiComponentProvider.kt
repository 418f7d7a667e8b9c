package com.fenbevex.newsapps.dagger

/**
 * Holds the component that the application builds at start.
 */
object DiComponentProvider {
    private lateinit var component: AppComponent

    fun init(component: AppComponent) {
        this.component = component
    }

    /**
     * Calling before init throws UninitializedPropertyAccessException; a second init replaces the
     * component.
     */
    fun get(): AppComponent = component
}
