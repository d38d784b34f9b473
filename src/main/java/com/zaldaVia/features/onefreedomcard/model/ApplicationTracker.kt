package com.zaldaVia.features.onefreedomcard.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One entry of a loan application's tracker list; nothing reads its fields, so it carries none.
 */
@Keep
@Parcelize
class ApplicationTracker : Parcelable
