/*
 * Parcelable pair of nullable plastic and metal order amounts as Doubles.
 */
package com.zaldaVia.features.card.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderAmount(val plastic: Double?,
                       val metal: Double?) : Parcelable
