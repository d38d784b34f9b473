/*
 * Times named app flows with Firebase Performance traces, keeping at most one live trace per
 * TracePath in paths. start opens a trace and clears its recorded steps. Each stopIfCompleted call
 * records one TraceStep and stops the trace once every step listed for that path has arrived. stop
 * ends a trace directly, and one overload first puts a 0 or 1 metric.
 */
package com.zaldaVia.utils

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

object FirebasePerfUtils {

    private const val TAG = "FirebasePerfUtils"
    /**
     * A path missing from this map was never started or is already stopped; metric calls on it
     * then only log.
     */
    private val paths = mutableMapOf<TracePath, Trace>()
    /**
     * Steps recorded so far for a running path; cleared by both start and stop.
     */
    private val finishedSteps = mutableMapOf<TracePath, List<TraceStep>>()

    /**
     * Step order does not matter: a path completes once each listed step has been recorded at
     * least once.
     */
    enum class TracePath(vararg val steps: TraceStep) {
        HOME_FULL_VIEW_RENDER(
            TraceStep.GET_HOME_TILES_FINISHED,
            TraceStep.GET_WALLET_FINISHED
        ),
        HOME_SCREEN(
            TraceStep.PRODUCTS_FOR_YOU,
            TraceStep.CATEGORY_DATA,
            TraceStep.BANNER_DATA,
            TraceStep.TRENDING_NOW_DATA,
            TraceStep.TOP_PICKS_DATA
        ),
        PRODUCT_DETAIL_SCREEN(
            TraceStep.PRODUCT_INFO_DATA,
            TraceStep.RECOMMENDED_PRODUCTS_DATA,
            TraceStep.SIMILAR_PRODUCTS_DATA,
            TraceStep.DELIVERY_DETAIL
        ),
    }

    enum class TraceStep {

        //Home Screen Full View Render Steps
        GET_HOME_TILES_FINISHED,
        GET_WALLET_FINISHED,

        PRODUCTS_FOR_YOU,

        //Home Related Steps
        CATEGORY_DATA,
        BANNER_DATA,
        TRENDING_NOW_DATA,
        TOP_PICKS_DATA,

        PRODUCT_INFO_DATA,
        RECOMMENDED_PRODUCTS_DATA,
        SIMILAR_PRODUCTS_DATA,
        DELIVERY_DETAIL
    }

    private fun putMetric(
        path: TracePath,
        metricName: String,
        metricValue: Boolean
    ) {
        // The boolean is stored as metric value 1 or 0.
        paths[path]?.putMetric(metricName, if (metricValue) 1 else 0)
        LogUtils.info(TAG, "PUT METRIC: $metricName -> $metricValue")
    }

    fun incrementMetric(path: TracePath, metricName: String) {
        paths[path]?.incrementMetric(metricName, 1)
        LogUtils.info(TAG, "INCREMENT METRIC: $metricName")
    }

    fun start(path: TracePath) {
        val trace = FirebasePerformance.getInstance().newTrace(path.name)
        finishedSteps.remove(path)
        paths[path] = trace
        trace.start()
        LogUtils.info(TAG, "START: $path")
    }

    fun stop(path: TracePath) {
        finishedSteps.remove(path)
        // remove() returns the trace only while it is running, so a second stop does nothing.
        paths.remove(path)?.let {
            it.stop()
            LogUtils.info(TAG, "STOP: $path")
        }
    }

    fun stopIfCompleted(
        path: TracePath,
        step: TraceStep
    ) {
        // Steps for a path that is not running are dropped without logging.
        paths[path] ?: return
        LogUtils.info(TAG, "RECORD STEP: $path - $step")
        // Duplicates are kept but ignored by containsAll. For HOME_FULL_VIEW_RENDER,
        // GET_WALLET_FINISHED is stored first; GET_HOME_TILES_FINISHED then completes the set and
        // stops the trace.
        val currentSteps = finishedSteps[path].orEmpty() + step
        if (path.steps.isEmpty()) {
            stop(path)
        } else if (currentSteps.containsAll(path.steps.toList())) {
            stop(path)
        } else {
            finishedSteps[path] = currentSteps
        }
    }

    /**
     * The metric is put before stop, because putMetric finds the trace only while it is still in
     * paths.
     */
    fun stop(
        path: TracePath,
        metricName: String,
        metricValue: Boolean
    ) {
        putMetric(path, metricName, metricValue)
        stop(path)
    }
}
