/*
 * Stateless outer class grouping two immutable value types: a string message id and an integer
 * count.
 */
package com.zaldaVia.model

class CleverTapNotificationInfo {
    data class MessageID(val id:String)
    data class MessageCount(val count:Int)
}
