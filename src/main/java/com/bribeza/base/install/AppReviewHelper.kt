/*
 * Answers the review question synchronously from the cache; an unset flag reads as not rated.
 */
package com.bribeza.base.install

import bnfl.HomeKeys
import welvalio.CacheManager

object AppReviewHelper {

    /** Tells the callback whether the user has already rated the app (the rate dialog stores it). */
    fun checkReview(callback: (Boolean) -> Unit) {
        callback(CacheManager.getBoolean(HomeKeys.rateKey, false))
    }
}
