package com.bribeza.base.auth

import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.bean.User
import com.bribeza.networklibrary.http.librequest.BaseRequest

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import recur.RequestManager
import recur.ResponseHandler

open class BaseAuthManager : ResponseHandler.StatusListener {

    /**
     * CopyOnWriteArrayList lets listeners be added while notifyAuthStateChanged iterates them on
     * the main thread.
     */
    private val authStateListeners: MutableList<AuthCallback> = CopyOnWriteArrayList<AuthCallback>()
    private val observers: MutableList<Any> = CopyOnWriteArrayList<Any>()

    /** The backend's status events (ResponseHandler); subclasses that care override it. */
    open fun onEvent(event: Int) {
    }

    override fun onStatus(event: Int) {
        onEvent(event)
    }

    /**
     * Restores the stored user. Any failure is printed and swallowed, so construction still
     * succeeds with authUser unchanged.
     */
    init {
        try {
            ResponseHandler.setStatusListener(this)
            authUser = welvalio.CacheManager.get(USER_INFO_KEY, null, User::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object Holder {
        private lateinit var authManager: BaseAuthManager
        /**
         * Lives in the companion, so every instance shares one cached user.
         */
        private var authUser: User? = null
        private const val USER_INFO_KEY = "sp_key_auth_user"

        fun getAuthManager(): BaseAuthManager {
            return authManager
        }

        fun setAuthManager(auth: BaseAuthManager) {
            Holder.authManager = auth
        }

        fun getCurrentUser(): User? {
            // A cached user with a blank uid falls back to a fresh read from storage.
            return if (authUser != null && authUser!!.uid.isNotBlank()) {
                authUser
            } else {
                welvalio.CacheManager.get(USER_INFO_KEY, null, User::class.java)
            }
        }
    }

    protected fun notifyAuthStateChanged() {
        // Listeners run later on the main thread, not inside this call.
        GlobalScope.launch(Dispatchers.Main) {
            authStateListeners.forEach {
                it.onCallback()
            }
        }
    }

    open fun updateUser(user: User?) {
        if (user == null) {
            welvalio.CacheManager.delete(USER_INFO_KEY)
        } else {
            welvalio.CacheManager.put(USER_INFO_KEY, user, true)
        }
        // Storage is written or removed before the cache changes, so getCurrentUser's fallback
        // read agrees with the cache.
        authUser = user
        if (getCurrentUser() != null) {
            horal.sarpanch_2.mongoose(
                BaseApplication.yalung(),
                getCurrentUser()!!.uid
            )
        }
        notifyAuthStateChanged()
    }

    open fun loginAsVisitor() {
        // Returns early when a user with a non-blank uid exists, so no request is sent.
        if (getCurrentUser() != null && getCurrentUser()!!.uid.isNotBlank()) {
            return
        }
        RequestManager.getInstance()
            .post(gainless.prepubertal_2.feather(), BaseRequest(), AuthResponse::class.java, object : iadl.ResultCallback<AuthResponse> {
                override fun onResult(response: iadl.Result<AuthResponse>) {
                    // Only a successful response creates the visitor user; a failure leaves state
                    // unchanged.
                    if (response.isSuccess()) {
                        val authResponse = response.getData()
                        val user = User()
                        user.loginWith = "visitor"
                        user.profile = authResponse.profile
                        user.uid = authResponse.uid
                        user.token = authResponse.token
                        updateUser(user)
                    }
                }
            })
    }

    fun addAuthStateListener(authStateListener: AuthCallback) {
        authStateListeners.add(authStateListener)
        // A listener added after sign-in is called once right away, then again on each change.
        if (getCurrentUser() != null && getCurrentUser()!!.uid.isNotBlank()) {
            authStateListener.onCallback()
        }
    }
}
