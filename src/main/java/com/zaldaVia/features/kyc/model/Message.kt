/*
 * Holds a message, sub-message and submit time, each as nullable text.
 */
package com.zaldaVia.features.kyc.model

data class Message(
    val message: String?,
    val subMessage: String?,
    val submitTime: String?
)
