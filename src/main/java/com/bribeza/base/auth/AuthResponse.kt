package com.bribeza.base.auth

/**
 * The backend's answer to a sign-in: the user's uid, token and profile.
 */
class AuthResponse(
    val uid: String = "",
    val token: String = "",
    val profile: Map<String, Any>? = null
)
