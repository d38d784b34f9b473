/*
 * Draws the white top header used on KYC screens. It has a 59dp bar with an optional back arrow
 * and the title, and a corporate badge at the end of that bar. Below the bar come a divider and,
 * when asked for, a two-part invitation message. The badge and the message are driven by the
 * shared KycCache.kycArgument rather than by parameters, so both follow whatever that object holds
 * when the header is composed.
 */
package com.zaldaVia.features.kyc.commonview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.kyc.model.KycCache
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.mobile.R
import java.util.Locale

/**
 * Passing null for onBackPressed removes the back-arrow column entirely, so the title then starts
 * 10dp from the left edge. isCompanyInviteTextVisibility has an effect only when the cached
 * argument is corporate.
 */
@Composable
fun KycTopHeaderView(
    title: String, isCompanyInviteTextVisibility: Boolean = false,
    onBackPressed: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(59.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
            ) {
                // The let block runs only for a non-null callback and reserves a 40dp-wide column
                // that centres the 14dp arrow vertically.
                onBackPressed?.let {
                    Column(
                        Modifier
                            .width(40.dp)
                            .height(60.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        IconButton(
                            onClick = {
                                onBackPressed()
                            },
                            modifier = Modifier
                                .height(14.dp)
                                .padding(start = 19.dp)
                                .align(Alignment.CenterHorizontally)
                                .width(14.dp)
                                .clickable { onBackPressed() },
                        ) {
                            androidx.compose.material.Icon(Icons.Filled.ArrowBack, "")
                        }
                    }
                }
                // fillMaxHeight with a centred arrangement keeps the title vertically centred
                // within the bar's height, next to the arrow column.
                Column(
                    Modifier.fillMaxHeight().padding(start = 10.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // Locale.ROOT makes the upper-casing independent of the device language, so
                    // "details" always becomes "DETAILS". With softWrap off and one line allowed,
                    // a long title is cut with an ellipsis instead of wrapping.
                    Text(
                        text = title.uppercase(Locale.ROOT),
                        color = colorResource(R.color.store_product_title_color),
                        fontSize = 12.sp,
                        fontFamily = nunito700,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }

            // Corporate badge shown at the end of the header for corporate KYC
            if (KycCache.kycArgument.isCorporate == true) {
                // Inside the Box this image is placed after the Row, so it draws over the row's
                // area, aligned to the centre of the right edge with a 4dp end inset.
                Image(
                    painter = painterResource(R.drawable.ic_raltevo_corporate),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 4.dp)
                        .width( 134.dp)
                        .height( 20.dp)

                )
            }


        }
        // The 0.8dp full-width line separates the bar from the content below it.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.8.dp
        )

        // The comparison with true treats a null isCorporate the same as false, so the message
        // shows only for an explicit true and a visible flag.
        if (KycCache.kycArgument.isCorporate == true && isCompanyInviteTextVisibility) {

            Column(Modifier.padding(start = 24.dp, top = 19.dp, end = 22.dp, bottom = 0.dp)) {
                val color = colorResource(id = R.color.color_navy_blue)
                // Both spans use the same navy colour. The first span is 23sp in the 800 weight
                // and appends a space so it does not run into the second. The second span is 22sp
                // in the 700 weight and inserts companyName into its string resource, using an
                // empty string when the name is null.
                val textSemiBold =
                    buildAnnotatedString {

                        withStyle(
                            style = SpanStyle(
                                color = color, fontSize = 23.sp,
                                fontFamily = nunito800
                            )
                        ) {
                            append(stringResource(id = R.string.congrats_text) + " ")
                        }

                        withStyle(
                            style = SpanStyle(
                                color = color, fontSize = 22.sp,
                                fontFamily = nunito700
                            )
                        ) {

                            append(
                                stringResource(
                                    id = R.string.you_have_a_invite_from_text,
                                    KycCache.kycArgument.companyName ?: ""
                                )
                            )

                        }
                    }

                // A single Text renders both spans, so they wrap together as one paragraph.
                Text(textSemiBold, )

            }
        }
    }

}
