package com.zaldaVia.features.order.ui.states

/**
 * Identifiers for order-detail actions. Each value is distinct, so one action cannot be mistaken
 * for another.
 */
const val ORDER_ACTION_URL_CANCEL_ITEMS = "cancel_items"
const val ORDER_ACTION_URL_RETURN_ITEMS = "return_items"
const val ORDER_ACTION_URL_BUY_AGAIN = "buy_again"
const val ORDER_ACTION_URL_INVOICE= "invoice_type"
const val DOWNLOAD_CHARGES_INVOICE_ACTION_URL= "download_charges_invoice_type"
const val ORDER_ACTION_URL_PARTIAL_ORDER_RECEIVED = "partial_order_received"
