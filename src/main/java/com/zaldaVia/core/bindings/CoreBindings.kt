/*
 * Data-binding adapters that turn bound values into view state: rupee amounts formatted with
 * DecimalFormat, visibility toggles, a Glide-loaded notification icon, underlined text and a
 * two-part styled label. Each adapter works alone and shares no state, and a fresh formatter is
 * built on every call. Several adapters write nothing when their input is null or empty, so the
 * view keeps whatever it already showed.
 */
package com.zaldaVia.core.bindings

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.zaldaVia.features.notification.model.NewNotification
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.CustomTypefaceSpan
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The amount is truncated toward zero before formatting, and DecimalFormat uses only the last
 * grouping interval, so 1234567.8 shows as "₹1,234,567".
 */
@BindingAdapter("formatDoubleAmount")
fun formatDoubleAmount(view: TextView, amount: Double) {
    view.text =
        "\u20b9" + DecimalFormat(
            "##,##,##,##,###",
            DecimalFormatSymbols.getInstance(Locale.ENGLISH)
        ).format(amount.toInt())
}

/**
 * Uses the same format but rounds half up first, so 99.5 shows as "₹100"; roundToInt throws on
 * NaN.
 */
@BindingAdapter("formatRoundUpDoubleAmount")
fun formatRoundUpDoubleAmount(view: TextView, amount: Double) {
    view.text =
        "\u20b9" + DecimalFormat(
            "##,##,##,##,###",
            DecimalFormatSymbols.getInstance(Locale.ENGLISH)
        ).format(amount.roundToInt())
}

/**
 * INVISIBLE keeps the view's layout space, unlike isVisible below, which uses GONE.
 */
@BindingAdapter("hideView")
fun hideView(view: View, isVisible: Boolean) {
    view.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("isVisible")
fun isVisible(view: View, isVisible: Boolean) {
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * Only the first content entry's icon URL is loaded; a null or empty list or a null URL leaves the
 * view untouched.
 */
@BindingAdapter("load_notification_image")
fun loadNotificationImage(imageView: ImageView, contentList: List<NewNotification.Msg.Content>?) {
    if (contentList.isNullOrEmpty().not()) {
        val image = contentList!!.first().icon?.url
        if (image != null) {
            Glide.with(imageView.context).load(image).into(imageView)
        }
    }
}

/**
 * Shows an extra bold title followed by a bold description.
 */
@BindingAdapter(requireAll = true, value = ["extra_bold_title", "bold_description"])
fun loadSsBenefitText(
    textView: TextView,
    extraBoldTitle: String?,
    boldDescription: String?
) {
    val typefaceExtraBold =
        ResourcesCompat.getFont(textView.context, R.font.nunito_extrabold)
    val typefaceBold =
        ResourcesCompat.getFont(textView.context, R.font.nunito_bold)
    val titleFontSize =
        textView.context.resources.getDimensionPixelSize(R.dimen.text_size_13)
    val descriptionFontSize =
        textView.context.resources.getDimensionPixelSize(R.dimen.text_size_12)

    // A null part becomes empty text, so its spans cover zero characters and the result still
    // contains the joining space.
    val title = extraBoldTitle ?: ""
    val titleSpan = SpannableString(title)
    titleSpan.setSpan(
        CustomTypefaceSpan("", typefaceExtraBold),
        0,
        title.length,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
    titleSpan.setSpan(
        AbsoluteSizeSpan(titleFontSize),
        0,
        title.length,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )

    val description = boldDescription ?: ""
    val descSpan = SpannableString(description)
    descSpan.setSpan(
        CustomTypefaceSpan("", typefaceBold),
        0,
        description.length,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
    descSpan.setSpan(
        AbsoluteSizeSpan(descriptionFontSize),
        0,
        description.length,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )

    // TextUtils.concat keeps each part's spans, so the title and description keep their own fonts
    // and sizes.
    textView.text = TextUtils.concat(titleSpan, " ", descSpan)
}

/**
 * Only starts or stops the animation; the layout's visibility is not changed here.
 */
@BindingAdapter("shimmerVisibility")
fun setShimmerVisibility(view: ShimmerFrameLayout, isVisible: Boolean) {
    if (isVisible) {
        view.startShimmer()
    } else {
        view.stopShimmer()
    }
}

/**
 * A null string leaves the current text as it is; otherwise the whole string is underlined.
 */
@BindingAdapter("setUnderlineText")
fun setUnderlineText(textView: TextView, stringResource: String?) {
    if (stringResource != null) {
        val spannableString = SpannableString(stringResource)
        spannableString.setSpan(UnderlineSpan(), 0, stringResource.length, 0)
        textView.text = spannableString
    }
}

/**
 * Both values must be present and the mode must not be blank. "dr" gives "-" and any other mode
 * gives "+", so 1500.9 with "dr" shows "- ₹1,500".
 */
@BindingAdapter(requireAll = true, value = ["amountToFormat", "transactionMode"])
fun toTransactionAmount(view: TextView, amountToFormat: Double?, transactionMode: String?) {
    if (amountToFormat != null && transactionMode != null && transactionMode.isNotBlank()) {
        val prefix = if (transactionMode == "dr") "-" else "+"

        view.text = prefix + " \u20b9" + DecimalFormat(
            "##,##,##,##,###",
            DecimalFormatSymbols.getInstance(Locale.ENGLISH)
        ).format(amountToFormat.toInt())
    }
}
