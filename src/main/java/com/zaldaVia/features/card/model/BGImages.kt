/*
 * Parcelable holder of a base URL plus blue and metal background entries.
 */
package com.zaldaVia.features.card.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BGImages(val baseUrl: String?,
                    val blue: String?,
                    val metal: String?) : Parcelable
