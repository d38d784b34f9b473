/*
 * Pairs an optional event name with a count that defaults to zero.
 */
package com.zaldaVia.model

data class EventData(val eventName: String? = null, val count: Long = 0)
