/*
 * Asks Google Play to show its in-app review sheet over an activity and records the outcome
 * through ReviewStats. The review info is requested first, and the flow is launched only when that
 * request succeeds. It records 1 if the launch completes successfully and 0 if either step fails.
 */
package com.belvodex.vpn.tool

import android.app.Activity
import bunkhouse.ReviewStats
import com.google.android.play.core.review.ReviewManagerFactory
import com.bribeza.base.app.BaseApplication

class ReviewHelper {
    companion object {
        fun requestReview(activity: Activity?) {
            // A finishing or destroyed activity cannot host the review UI, so nothing is requested
            // or recorded.
            if (activity == null || activity.isFinishing || activity.isDestroyed) return
            try {
                val manager = ReviewManagerFactory.create(BaseApplication.appContext)
                val request = manager.requestReviewFlow()
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful){
                        val flow = manager.launchReviewFlow(activity, task.result)
                        flow.addOnCompleteListener { result ->
                            if (result.isSuccessful){
                                ReviewStats.record(BaseApplication.appContext, 1)
                            } else {
                                ReviewStats.record(BaseApplication.appContext, 0)
                            }
                        }
                    }else{
                        ReviewStats.record(BaseApplication.appContext, 0)
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
}
