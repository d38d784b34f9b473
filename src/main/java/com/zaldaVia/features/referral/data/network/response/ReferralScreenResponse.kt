/*
 * Holds the referral screen payload, mapped from JSON by Gson through the serialized names and
 * passable between Android components as a Parcelable. Nullable fields default to empty values,
 * and the helper methods below read them so that a missing list or an out-of-range index yields
 * empty text or a default message instead of failing.
 */
package com.zaldaVia.features.referral.data.network.response

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.mobile.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReferralScreenResponse(

    @SerializedName("referEarnText")
    val referEarnText: List<ReferEarnTextItem>? = listOf(),

    @SerializedName("redirect_to_profile_page")
    val redirectToProfilePage: Boolean = false,

    @SerializedName("referralCode")
    val referralCode: String? = "",

    @SerializedName("title")
    val title: String? = "",

    @SerializedName("subtitle")
    val subtitle: String? = "",

    @SerializedName("checkoutText")
    val checkoutText: List<String>? = listOf(),

    @SerializedName("first_name")
    val firstName: String? = "",

    @SerializedName("referAndEarnCtaText")
    val referAndEarnCtaText: String? = ""

) : Parcelable {

    /**
     * Uses the referralCode argument, not the field, for the default text; e.g. checkoutText
     * ["Hi", "Join"] yields "Hi\nJoin\n", while a null or empty list keeps the formatted default.
     */
    fun getReferMessage(context: Context, referralCode: String) : String {
        var referMessage =
            context.getString(R.string.referral_default_message, referralCode)

        // Checkout text, when present, replaces the default message line by line
        checkoutText?.forEachIndexed { index, s ->
            if (index == 0) {
                // Clearing only at index 0 discards the default message once, so later lines are
                // appended rather than reset.
                referMessage = ""
            }
            referMessage += "$s\n"
        }

        return referMessage
    }

    fun referTextLabelAt(position: Int): String {
        // A null or empty list, or a position equal to or beyond its size, returns "" instead of
        // reading the list.
        return if (this.referEarnText?.isNotEmpty() == true && this.referEarnText?.size.orZero() > position) {
            this.referEarnText?.get(position)?.label ?: ""
        } else {
            ""
        }
    }

    /**
     * Follows the same bounds rule as referTextLabelAt but returns the item's text.
     */
    fun referTextMessageAt(position: Int): String {
        return if (this.referEarnText?.isNotEmpty() == true && this.referEarnText?.size.orZero() > position) {
            this.referEarnText?.get(position)?.text ?: ""
        } else {
            ""
        }
    }

}
