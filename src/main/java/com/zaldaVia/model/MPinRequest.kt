/*
 * Contract for any request type that exposes a nullable txnMpin value.
 */
package com.zaldaVia.model

interface MPinRequest {
    val txnMpin: String?
}
