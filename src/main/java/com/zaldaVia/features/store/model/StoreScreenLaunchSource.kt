/*
 * Lists the places a store screen can be opened from.
 */
package com.zaldaVia.features.store.model

/**
 * Each type string is the constant's name lowercased, as CART maps to cart.
 */
enum class StoreScreenLaunchSource(val type: String) {
    HOME("home"),
    CART("cart"),
    PRODUCT_DETAIL("product_detail"),
    ORDER_MEDICINE("order_medicine"),
    UPLOAD_PRESCRIPTION("upload_prescription"),
    ORDER_SUMMARY("order_summary"),
    MY_ACCOUNT("my_account"),
    STORE_LOGIN("store_login"),
    RALTEVO_PLUS_ACTIVATION("raltevo_plus_activation")
}
