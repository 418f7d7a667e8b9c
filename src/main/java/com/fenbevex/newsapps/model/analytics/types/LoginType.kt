/*
 * Maps each login choice to the action text of an event.
 */
package com.fenbevex.newsapps.model.analytics.types

enum class LoginType(val action: String) {
    EMAIL_LOGIN("Email Login"),
    REGISTRATION("Registration"),
    SKIP("Skip")
}
