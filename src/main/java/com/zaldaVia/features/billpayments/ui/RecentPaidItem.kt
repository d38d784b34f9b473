/*
 * Renders one card in a bill-payments recently-paid list: an icon, a title and subtitle column
 * that fills the spare width, and a right-aligned column with an action or amount plus the
 * transaction date. The rechargeType string picks the variant. "GPRC" shows the pin and amount and
 * offers to copy the pin. "MOBILE" resolves a contact name for the account number. Any other type
 * shows the service provider. A tap on the card calls the caller's onRecentPaidClick.
 */
package com.zaldaVia.features.billpayments.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.billpayments.RechargeUtils
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.isValidImagePath
import com.zaldaVia.utils.writeToClipboard

@Composable
fun RecentlyPaidItem(
    item: Recharge,
    context: Context,
    rechargeType: String,
    onRecentPaidClick: () -> Unit,
    iconSize: Dp = 22.dp
) {
    // Modifier order matters here. The top padding sits outside the border and spaces the cards
    // apart, and the background is painted inside the border. The 10.dp padding comes after the
    // background, so it is tinted. Because clickable follows that padding, the touch area is the
    // content region inside it.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            Modifier
                .padding(top = 15.dp)
                .fillMaxWidth()
                .border(1.dp, colorResource(R.color.recently_paid_stroke_bg), RoundedCornerShape(5.dp))
                .background(colorResource(R.color.recently_paid_bg))
                .padding(10.dp)
                .clickable {
                    onRecentPaidClick.invoke()
                },

    ) {

        // When imageUrl fails isValidImagePath, defaultImageUrl is used instead. The bundled
        // default drawable shows while either URL loads or if it fails.
        RaltevoImage(
            modifier = Modifier.size(iconSize),
            model = if (isValidImagePath(item.imageUrl)) item.imageUrl else item.defaultImageUrl,
            contentDescription = "",
            placeholder = R.drawable.ic_default_raltevo,
            error = R.drawable.ic_default_raltevo
        )

        // weight(1f) gives this column all width left over by the icon and the right column, so
        // long subtitles ellipsize rather than push the amount off screen.
        Column(modifier = Modifier
            .weight(1f)
            .padding(start = 12.dp)) {

            // A null pin or account number becomes an empty string, and the check below then omits
            // the title line entirely.
            val titleText =
                if (rechargeType == "GPRC") item.gprcPin ?: "" else item.accountNumber ?: ""

            if (titleText.isNotEmpty()) {
                Text(
                    text = titleText,
                    color = colorResource(R.color.category_title),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts
                )
            }

            // Only GPRC shows the amount in the subtitle; the other types show it in the right
            // column instead.
            val subTitleText =
                if(rechargeType == "GPRC")
                    "₹"+item.amount?.toInt()
                else{
                    // For MOBILE, the account number is looked up as a contact name. Other types
                    // fall back to the literal "key_provider" when serviceProvider is null.
                    if (rechargeType == "MOBILE")
                        RechargeUtils.getContactName(
                            item.accountNumber, context) else item.serviceProvider ?: "key_provider"
                }

            // The line is skipped only when the chosen text is empty, so a null provider still
            // shows its fallback text.
            if (subTitleText.isNotEmpty()) {
                Text(
                    text = subTitleText,
                    modifier = Modifier.padding(top = 5.dp),
                    color = colorResource(R.color.store_light_gray_text),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fonts,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }


        }

        Column(
            modifier = Modifier.padding(start = 6.dp),
            horizontalAlignment = Alignment.End
        ) {
            // The copy action exists only for GPRC items, whose pin is the code being copied.
            if (rechargeType == "GPRC") {
                Text(
                    text = stringResource(id = R.string.copy_code),
                    modifier = Modifier
                        .clickable {
                           // Feedback is given only when writeToClipboard reports success; a null
                           // pin is passed as an empty string.
                           val isCopied =  writeToClipboard(context,item.gprcPin?:"")
                            if(isCopied){
                                DeviceUtils.vibrateDevice(context,50)
                                // The cast requires this composable to be hosted by a
                                // DashboardActivity; with any other context it throws.
                                DialogUtils
                                    .showBottomPopUp(context as DashboardActivity,
                                        context.getString(R.string.recharge_code_copied)
                                    )
                            }
                        },
                    color = colorResource(R.color.cancel_order),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts
                )
            } else {
                // An item-supplied lastPaidTitle takes precedence over the default string
                // resource.
                val lastBillPaidText =
                    item.lastPaidTitle ?: context.getString(R.string.last_bill_paid)

                // The amount is interpolated as-is here, unlike the toInt conversion in the GPRC
                // subtitle.
                Text(
                    text = "$lastBillPaidText ₹${item.amount}",
                    color = colorResource(R.color.cancel_order),
                    fontSize = 12.sp,
                    fontWeight =
                        FontWeight.Bold,
                    fontFamily =
                        fonts,
                    maxLines = 1
                )
            }

            // The date line is shown for every type. A null date still leaves an empty Text taking
            // its 5.dp top padding.
            Text(
                text = item.transactionDate ?: "",
                modifier =
                    Modifier.padding(
                        top =
                            5.dp,
                    ),
                color = colorResource(R.color.store_light_gray_text),
                fontSize = 9.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fonts
            )
        }

    }
}
