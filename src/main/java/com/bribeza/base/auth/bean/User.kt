/*
 * Mutable holder for the signed-in user; its fields default to empty strings and no profile.
 */
package com.bribeza.base.auth.bean

/**
 * The signed-in user, stored by BaseAuthManager: its uid and token from the backend, how it signed
 * in ("visitor") and its profile.
 */
class User {
    var uid: String = ""
    var loginWith: String = ""
    var profile: Map<String, Any>? = null
    var token: String = ""
}
