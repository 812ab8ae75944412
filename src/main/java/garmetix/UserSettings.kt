/*
 * Routes questions about the kind of user to UserAttributeFlags and keeps no state of its own;
 * only serverListUrl adds logic, choosing one of three Urls fields.
 */
package garmetix

import bnfl.Urls
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.UserAttributeFlags
import com.bribeza.base.auth.bean.adlimit.UserAttributesConfig

/**
 * The app's settings that depend on the kind of user.
 */
object UserSettings {
    /** The server list for the user: old users, users under a limit (region, install source), everyone else. */
    fun serverListUrl(): String = when {
        // Order matters: an old user gets the old-user list even when restricted, and only a user
        // who is neither old nor restricted falls through to the new-user list.
        UserAttributeFlags.isOldUser() -> Urls.oldUserConfigUrl
        !UserAttributeFlags.isUnrestricted() -> Urls.lowUserConfigUrl
        else -> Urls.newUserConfigUrl
    }

    /**
     * Whether an app update replaces the kept server list with the bundled one. It does not: the kept
     * list is the backend's latest, and the bundled one is read only when there is none.
     */
    fun resetsServerListOnUpdate(): Boolean = false

    /** Recomputes the user's kind once the install info is known. */
    fun refreshUserKind() = UserAttributeFlags.configure(BaseApplication.appContext, UserAttributesConfig())

    /** The local region check: the device is in a forbidden region. */
    fun isForbiddenRegion(): Boolean = UserAttributeFlags.isForbiddenRegion()
}
