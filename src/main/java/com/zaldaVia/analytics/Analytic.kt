/*
 * Lists analytics targets; AnalyticsTracker.trackEvent acts only when given LOCALYTICS.
 */
package com.zaldaVia.analytics

enum class Analytic {
    LOCALYTICS,
}
