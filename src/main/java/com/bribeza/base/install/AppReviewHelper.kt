package com.bribeza.base.install

import bnfl.HomeKeys
import welvalio.feather_2

object AppReviewHelper {

    /** Tells the callback whether the user has already rated the app (the rate dialog stores it). */
    fun checkReview(callback: (Boolean) -> Unit) {
        callback(feather_2.ufological(HomeKeys.rateKey, false))
    }
}
