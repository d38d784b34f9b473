package com.zaldaVia.model

import com.google.gson.Gson

/**
 * A location fix as the app keeps it in preferences: `location` is this object as JSON, the form
 * AppUtils.getLocationFromPrefs reads back.
 */
class LocationData(@JvmField val latitude: Double, @JvmField val longitude: Double) {

    val location: String
        get() = Gson().toJson(this)

    fun getLatitude(): Double = latitude

    fun getLongitude(): Double = longitude
}
