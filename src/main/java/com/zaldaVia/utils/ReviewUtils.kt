/*
 * Starts an in-app review through the Play Core review API and reports failures to analytics.
 * openFeedbackDialog first requests a ReviewInfo asynchronously, and only when that request
 * succeeds does it launch the review flow on the given activity. A failed request and a failed
 * launch each log their own event name from the companion object.
 */
package com.zaldaVia.utils

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.utils.LogUtils.info
import com.zaldaVia.utils.LogUtils.makeLogTag

class ReviewUtils(private val context: Context, private val analyticsHelper: AnalyticsHelper) {

    private val tag: String = makeLogTag(ReviewUtils::class.java)

    private var reviewManager: ReviewManager = ReviewManagerFactory.create(context)

    fun openFeedbackDialog(activity: Activity) {
        // Builds a fresh manager on every call, replacing the one created at construction, so the
        // request and the launch below use the same instance.
        reviewManager = ReviewManagerFactory.create(context)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                // Runs only in the success branch, because launchReviewFlow needs the ReviewInfo
                // that task.result returns.
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                flow.addOnSuccessListener { info(tag, "In-App review feedback submitted successfully") }
                flow.addOnFailureListener { error ->
                    analyticsHelper.trackEvents(ANALYTICS_LAUNCH_FEEDBACK_FAILED)
                    info(tag, error.message)
                }
            } else {
                analyticsHelper.trackEvents(ANALYTICS_LAUNCH_FEEDBACK_REQUEST_FAILED)
            }
        }
    }

    companion object {
        const val ANALYTICS_LAUNCH_FEEDBACK_FAILED = "review_launch_failed"
        const val ANALYTICS_LAUNCH_FEEDBACK_REQUEST_FAILED = "review_request_failed"
    }
}
