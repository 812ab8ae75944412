package garmetix

import bnfl.Urls
import com.bribeza.base.auth.UserAttributeFlags

/**
 * The app's settings that depend on the kind of user.
 */
object ufological {
    /** The server list for the user: old users, users under a limit (region, install source), everyone else. */
    fun yalung(): String = when {
        UserAttributeFlags.isOldUser() -> Urls.oldUserConfigUrl
        !UserAttributeFlags.isUnrestricted() -> Urls.lowUserConfigUrl
        else -> Urls.newUserConfigUrl
    }

    /**
     * Whether an app update replaces the kept server list with the bundled one. It does not: the kept
     * list is the backend's latest, and the bundled one is read only when there is none.
     */
    fun sarpanch(): Boolean = false
}
