/*
 * Builds the Compose content of a bottom sheet that offers paying at checkout with a credit line,
 * driven by one CreditDetailsData and three callbacks. UseCreditBottomSheetContent is the public
 * entry point. It picks one of the two private title composables by the free-trial flag, then
 * draws a three-step installment timeline and a card that splits the amount into a pay-now figure
 * and a pay-by-credit figure. A pay button and a terms line follow; the terms link is found again
 * on tap through a string annotation. Apart from a remembered interaction source, nothing is held
 * here, and every user action leaves through a callback, so the caller handles dismissal, payment
 * and showing the terms.
 */
package com.zaldaVia.features.checkout.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.checkout.api.response.CreditDetailsData
import com.zaldaVia.features.checkout.ui.VerticalDashedDivider
import com.zaldaVia.features.payment.model.PharmacyCreditLineType
import com.zaldaVia.features.store.components.common.CustomHtmlText
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

/**
 * Title block for users not on the free trial. One userType comparison drives four choices. An
 * approved credit-limit user gets the approved heading at 18sp, a 5dp gap and no prefix. Any other
 * userType value, unknown ones included, gets the advantage heading at 20sp, a 10dp gap and the
 * prefix. The composables have no wrapping layout of their own, so they stack in the Column that
 * calls this function.
 */
@Composable
private fun TitleSection(creditDetailsData: CreditDetailsData) {
    Text(
        text = if (creditDetailsData.creditDetails.userType == PharmacyCreditLineType.TYPE_CREDIT_LIMIT_APPROVED.type) {
            stringResource(id = R.string.you_have_approved_raltevo_credit)
        } else
            stringResource(R.string.raltevo_plus_advantage),
        color = colorResource(id = R.color.black_heading_color),
        fontSize = if (creditDetailsData.creditDetails.userType == PharmacyCreditLineType.TYPE_CREDIT_LIMIT_APPROVED.type) 18.sp else 20.sp,
        fontWeight = FontWeight.Bold,
    )
    Row(
        modifier = Modifier
            .padding(
                top = if (creditDetailsData.creditDetails.userType == PharmacyCreditLineType.TYPE_CREDIT_LIMIT_APPROVED.type) 5.dp else 10.dp
            ),
        horizontalArrangement = Arrangement.Start
    ) {

        // The prefix appears only for non-approved users, and it sits directly before the
        // available-credit text in the same Row.
        if (creditDetailsData.creditDetails.userType != PharmacyCreditLineType.TYPE_CREDIT_LIMIT_APPROVED.type) {
            Text(
                text = stringResource(R.string.credit_),
                color = colorResource(id = R.color.black_heading_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        // displayAvailableCredit is passed as the format argument of the resource string exactly
        // as received, with no formatting applied here.
        Text(
            text = stringResource(
                R.string.credit_available_now,
                creditDetailsData.creditDetails.displayAvailableCredit
            ),

            color = colorResource(id = R.color.raltevo_brand_color),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    Text(
        text = stringResource(R.string.pay_in_easy_installments),
        color = colorResource(id = R.color.sub_text_red),
        fontSize = 9.sp,
        fontWeight = FontWeight.SemiBold,
        modifier = Modifier.padding(top = 10.dp)
    )
    // A short brand-coloured underline 9dp below the text, only 35% of the parent width wide.
    Divider(
        modifier = Modifier
            .padding(top = 9.dp)
            .fillMaxWidth(0.35f),
        color = colorResource(id = R.color.raltevo_brand_color),
        thickness = 2.dp
    )
}

/**
 * Title block for free-trial users. The heading and subtitle are server-supplied HTML strings
 * rendered centred by CustomHtmlText. The available-credit line reuses the resource and colour
 * from TitleSection. A null message or subtitle becomes an empty string through orEmpty, so the
 * block still lays out, with blank text.
 */
@Composable
private fun TitleSectionFreeTrail(creditDetailsData: CreditDetailsData) {
    CustomHtmlText(
        Modifier.fillMaxWidth(),
        18f,
        R.font.roboto_bold,
        creditDetailsData.creditDetails.creditDisplayMessage.orEmpty(),
        isCentered = true
    )
    Row(
        modifier = Modifier.padding(
            top = 2.dp
        ),
        horizontalArrangement = Arrangement.Start
    ) {

        Text(
            text = stringResource(
                R.string.credit_available_now,
                creditDetailsData.creditDetails.displayAvailableCredit
            ),
            color = colorResource(id = R.color.raltevo_brand_color),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    // The subtitle is drawn at 10f with 1.5f line spacing. The 10dp end padding keeps it off the
    // right edge, because the sheet itself pads only the start.
    CustomHtmlText(
        Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, end = 10.dp),
        10f,
        R.font.roboto_medium,
        creditDetailsData.creditDetails.creditDisplayMessageSubTitle.orEmpty(),
        isCentered = true,
        lineSpacing = 1.5f
    )
    Divider(
        modifier = Modifier
            .padding(top = 9.dp)
            .fillMaxWidth(0.35f),
        color = colorResource(id = R.color.raltevo_brand_color),
        thickness = 2.dp
    )
}

/**
 * Renders the whole sheet. onClose fires from the close icon, onPayWithCreditClicked from the main
 * button, and onUseCreditTnCClicked only from taps on the terms label. useCreditTnCMessage is
 * shown unchanged in front of that label.
 */
@Composable
fun UseCreditBottomSheetContent(
    creditDetailsData: CreditDetailsData,
    useCreditTnCMessage: String,
    onPayWithCreditClicked: () -> Unit,
    onUseCreditTnCClicked: () -> Unit,
    onClose: () -> Unit

) {
    // Only a 34dp start padding is set here. Each child adds its own end padding, for example 14dp
    // on the close row, 40dp on the timeline and 28dp on the pay card.
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(
                start = 34.dp
            ),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .padding(
                    top = 14.dp,
                    end = 14.dp,
                    bottom = 4.dp,
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {

            // A fixed 16x16dp box is the tap target for closing. The remembered interaction source
            // stays the same across recompositions instead of being recreated on each one.
            Box(modifier = Modifier
                .height(16.dp)
                .align(Alignment.CenterVertically)
                .width(16.dp)
                // Click without ripple
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                   onClose()
                }
            ) {
                Image(
                    painterResource(id = R.drawable.ic_close_1),
                    null,
                )
            }
        }

        // Only an explicit true selects the free-trial title. Any other value selects
        // TitleSection.
        if (creditDetailsData.creditDetails.isFreeTrialRaltevoPlusUser == true) {
            TitleSectionFreeTrail(creditDetailsData)
        } else {
            TitleSection(creditDetailsData)
        }

        // Timeline with two Rows stacked in one Box. The divider Row is drawn first, so it lies
        // behind the icon Row as a connecting line offset 5dp from the top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp, end = 40.dp, bottom = 10.dp)
                .align(Alignment.Start)
        ) {
            // Weights of 1:7:1 split the width into ninths. On a 315dp-wide row, each white end
            // takes 35dp and the grey middle takes 245dp, so the visible line covers only the
            // central part behind the icons.
            Row(
                modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.TopCenter)
            ) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    color = colorResource(id = R.color.white),
                    thickness = 1.dp
                )
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(7f),
                    color = colorResource(id = R.color.transaction_divider_color),
                    thickness = 1.dp
                )
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    color = colorResource(id = R.color.white),
                    thickness = 1.dp
                )
            }
            // Only the middle column carries a weight (3f). The outer columns wrap their content
            // and are measured first, and the middle column takes all the width left over, which
            // pushes the first and third steps to the row's edges.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.Center)
            ) {
                Column(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_paid),
                        contentDescription = "",
                        alignment = Alignment.Center,
                    )
                    Text(
                        text = stringResource(R.string.first_payment),
                        color = colorResource(id = R.color.black_heading_color),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.padding(top = 10.dp)
                    )
                    Text(
                        text = stringResource(R.string.now),
                        color = colorResource(id = R.color.black_sub_heading_color),
                        fontSize = 8.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }
                // The second and third steps both use the upcoming-dues icon. Only the first step
                // uses the paid icon.
                Column(
                    modifier = Modifier
                        .wrapContentWidth()
                        .weight(3f)
                        .wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_upcoming_dues),
                        contentDescription = "",
                        alignment = Alignment.Center,
                    )
                    Text(
                        text = stringResource(R.string.second_payment),
                        color = colorResource(id = R.color.black_heading_color),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.padding(top = 10.dp)
                    )
                    Text(
                        text = stringResource(R.string.after_30_days),
                        color = colorResource(id = R.color.black_sub_heading_color),
                        fontSize = 8.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }
                Column(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_upcoming_dues),
                        contentDescription = "",
                        alignment = Alignment.Center,
                    )
                    Text(
                        text = stringResource(R.string.third_payment),
                        color = colorResource(id = R.color.black_heading_color),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.padding(top = 10.dp)
                    )
                    Text(
                        text = stringResource(R.string.after_60_days),
                        color = colorResource(id = R.color.black_sub_heading_color),
                        fontSize = 8.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }

            }
        }
        // Modifier order matters here. The border is drawn along the 10dp rounded outline, then
        // clip keeps the following background fill inside the same rounded corners. The border
        // colour is parsed from a hex string. The 70dp height is fixed and does not grow with the
        // text.
        Box(
            modifier = Modifier
                .padding(
                    top = 20.dp,
                    end = 28.dp,
                    bottom = 22.dp
                )
                .fillMaxWidth()
                .height(70.dp)
                .border(
                    BorderStroke(1.dp, parseColor("#33000000")),
                    RoundedCornerShape(10.dp)
                )
                .clip(RoundedCornerShape(10.dp))
                .background(colorResource(id = R.color.store_status_bar_color))
        ) {
            // Both columns carry weights, so the Row has no spare space and SpaceEvenly adds no
            // gaps. The weights 0.4 and 0.5 share the width left after the divider in a 4:5 ratio.
            Row(
                modifier = Modifier
                    .padding(horizontal = 35.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
            )
            {

                Column(
                    modifier = Modifier
                        .padding(vertical = 18.dp)
                        .weight(0.4f),
                    horizontalAlignment = Alignment.Start
                ){
                    Text(
                        text = stringResource(R.string.pay_now),
                        color = colorResource(id = R.color.black_heading_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // displayPayNow is shown as received. The same value also fills the button
                    // label below.
                    Text(
                        text = creditDetailsData.creditDetails.displayPayNow,
                        color = colorResource(id = R.color.black_heading_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                // The divider has no weight, so it is measured before the two weighted columns
                // divide the rest.
                VerticalDashedDivider()

                Column(
                    modifier = Modifier
                        .padding(start = 35.dp, top = 18.dp, bottom = 18.dp)
                        .weight(0.5f),
                    horizontalAlignment = Alignment.Start
                ){
                    Text(
                        text = stringResource(R.string.pay_by_credit),
                        color = colorResource(id = R.color.black_heading_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // displayPayLater is shown as received, with no formatting here.
                    Text(
                        text = creditDetailsData.creditDetails.displayPayLater,
                        color = colorResource(id = R.color.black_heading_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }

    // The button and the terms Row are emitted after the Column closes, not inside it. Where they
    // land relative to the sheet body therefore depends on the layout the caller places this
    // composable in.
    Button(
        onClick = {
            onPayWithCreditClicked()
        },
        modifier = Modifier
            .padding(start = 27.dp, end = 27.dp, bottom = 8.dp)
            .fillMaxWidth()
            .height(52.dp)
            .clip(RoundedCornerShape(8.dp)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.store_cta)
        )
    ) {
        // continue_to_pay formats displayPayNow, so the button repeats the pay-now figure from the
        // card.
        Text(
            text = stringResource(
                id = R.string.continue_to_pay,
                creditDetailsData.creditDetails.displayPayNow
            ),
            modifier = Modifier.background(colorResource(id = R.color.transparent)),
            color = colorResource(id = R.color.black_heading_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 27.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // The text is built from the grey message, a single space, and the underlined terms label.
        // Only the label is wrapped in an annotation whose tag is the localized label and whose
        // value is empty. The click handler checks only the tag.
        val annotatedString = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.one_freedom_grey),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fonts
                )
            )
            {
                append(
                    useCreditTnCMessage
                )
            }
            // The space lies outside the annotation, so tapping it does nothing.
            append(" ")
            // The terms text is tagged with its own label until `pop()` is called
            pushStringAnnotation(
                tag = stringResource(R.string.terms_Conditions_new),
                annotation = "",
            )


            withStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.selected_filter_text_color),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fonts,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                // The label text and the annotation tag both come from the same string resource,
                // which lets the click handler look the tag up again by resource id.
                append(stringResource(R.string.terms_Conditions_new))
            }

            // Closes the annotation opened by pushStringAnnotation, so its range ends exactly
            // where the label ends.
            pop()
        }

        // The context is captured during composition because stringResource is composable and
        // cannot be called inside the onClick lambda. The handler resolves the tag with getString
        // instead.
        val clickedContext = LocalContext.current

        // body1 supplies the base text style. The span styles override colour, size, weight and
        // font family for each part.
        ClickableText(
            text = annotatedString,
            style = MaterialTheme.typography.body1,
            onClick = { offset ->
                // Only react when the terms annotation is at the clicked position
                annotatedString.getStringAnnotations(
                    tag = clickedContext.getString(R.string.terms_Conditions_new),
                    start = offset,
                    end = offset
                )
                    .firstOrNull()?.let {
                        // Runs once per tap that lands on the terms label. Taps on the message
                        // text find no annotation and are ignored.
                        onUseCreditTnCClicked()
                    }
            }
        )
    }
}
