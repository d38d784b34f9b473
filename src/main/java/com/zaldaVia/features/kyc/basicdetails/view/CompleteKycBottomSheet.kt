/*
 * Shows a KYC bottom sheet whose content comes from the benefits flow of CompleteKycViewModel.
 * CompleteKycBottomSheet collects that flow and picks one of three outcomes: a shimmer placeholder
 * until the result is Finished, the real layout in CompleteKycBottomSheetImpl when content is
 * present, or a request to the host to close the sheet when it is not. CompleteKycBottomSheetImpl
 * stacks a close icon, a title, two BenefitsView columns split by a dotted line, and a continue
 * button. Error events are handled by HandleErrorEvent on every composition, whatever the loading
 * state.
 */
package com.zaldaVia.features.kyc.basicdetails.view

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.dpsummary.ui.screens.common.DashedDivider
import com.zaldaVia.features.kyc.basicdetails.CompleteKycViewModel
import com.zaldaVia.features.kyc.model.CompleteKycContent
import com.zaldaVia.features.kyc.model.KycContentBenefits
import com.zaldaVia.features.kyc.view.DottedVerticalLine
import com.zaldaVia.features.store.theme.Nunito600
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.transfermoney.view.upi.compose.state.ErrorScreenState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.HandleErrorEvent
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DeviceUtils
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * The host supplies both callbacks. The view model is resolved through Koin, so it is scoped the
 * way koinViewModel scopes it and is not created by the caller.
 */
@Composable
fun CompleteKycBottomSheet(onContinueClicked: () -> Unit, closeBottomSheet: () -> Unit) {

    val viewModel = koinViewModel<CompleteKycViewModel>()
    // The initial value is null, and null is not ApiResult.Finished. So the first frame, and any
    // later result that is not Finished, falls into the else branch and draws the shimmer
    // skeleton.
    val benefits = viewModel.benefits.collectAsState(initial = null).value
    when (benefits) {
        is ApiResult.Finished -> {
            // A Finished result can still carry no value or no content, and both cases lead to
            // closing the sheet.
            val content = benefits.value?.content
            if (content == null) {
                // Keying the effect on Unit makes closeBottomSheet run once when this branch
                // enters composition. Calling it directly in the body would fire it again on every
                // recomposition.
                LaunchedEffect(Unit){
                    closeBottomSheet()
                }
                // While the close is pending, the sheet still gets a 20dp-tall, full-width body.
                Spacer(Modifier
                    .height(20.dp)
                    .fillMaxWidth())
            } else {
                CompleteKycBottomSheetImpl(content, onContinueClicked, closeBottomSheet)
            }
        }

        else -> {
            // The skeleton follows the real layout: a 16dp square at the end for the close icon,
            // and a centred bar at 70% width for the title. It then draws two columns, each with a
            // 174dp image block and three text lines, and finally a 60dp block for the button.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(13.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(
                    modifier = Modifier
                        .align(Alignment.End)
                        .size(16.dp)
                        .background(com.zaldaVia.features.store.ui.common.shimmerConfigure())
                )
                Spacer(modifier = Modifier.height(16.dp))

                Spacer(
                    modifier = Modifier
                        .fillMaxWidth(.7f)
                        .align(Alignment.CenterHorizontally)
                        .height(16.dp)
                        .background(com.zaldaVia.features.store.ui.common.shimmerConfigure())
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                ) {

                    // Two placeholder columns stand in for the UPI and card BenefitsView columns,
                    // sharing the row width equally through weight(1f).
                    repeat(2) {
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(24.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(174.dp)
                                    .background(com.zaldaVia.features.store.ui.common.shimmerConfigure())
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            // Each placeholder bullet takes 4dp + 8dp + 4dp = 16dp of height.
                            // After the 4dp gap below the image block, three bullets add 48dp.
                            repeat(3) {
                                Spacer(modifier = Modifier.height(4.dp))
                                Spacer(
                                    modifier = Modifier
                                        .height(8.dp)
                                        .fillMaxWidth(.8f)
                                        .background(
                                            com.zaldaVia.features.store.ui.common.shimmerConfigure()
                                        )
                                )
                                Spacer(modifier = Modifier.height(4.dp))
                            }
                        }
                    }

                }
                Spacer(
                    modifier = Modifier
                        .padding(12.dp)
                        .fillMaxWidth()
                        .height(60.dp)
                        .background(com.zaldaVia.features.store.ui.common.shimmerConfigure())
                )
            }
        }
    }

    // The same ErrorScreenState survives recompositions, so HandleErrorEvent keeps its state
    // between frames.
    val errorState= remember{ErrorScreenState()}
    val context = LocalContext.current
    // The composition must be hosted where LocalContext is an AppCompatActivity. Any other context
    // makes this cast throw ClassCastException.
    val activity = context as AppCompatActivity
    // appUtils and retrofitUtils are resolved from Koin. clearError is passed in so the handled
    // event can be reset in the view model.
    HandleErrorEvent(
        errorState = errorState,
        activity = activity,
        errorEventLiveData = viewModel.errorEvent,
        appUtils = get(),
        retrofitUtils = get(),
        clearError = {
          viewModel.clearError()
        }
    )
}

/**
 * Lays out loaded content. Every nullable field is tolerated: a missing title renders as empty
 * text, and a missing benefits group drops its column.
 */
@Composable
private fun CompleteKycBottomSheetImpl(
    content: CompleteKycContent,
    onContinueClicked: () -> Unit,
    closeBottomSheet: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // clickable comes before padding, so the 12dp padding counts as part of the touch target
        // around the icon.
        Image(
            painter = painterResource(id = R.drawable.ic_close_1),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.End)
                .clickable {
                    closeBottomSheet()
                }
                .padding(12.dp)
        )

        // A null title becomes an empty string, so the Text keeps its padding and height even
        // without text.
        Text(
            text = content.title ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 12.dp),
            color = Color(0xFF184994),
            fontSize = 18.sp,
            fontFamily = Nunito600,
            textAlign = TextAlign.Center
        )

        DashedDivider()

        // IntrinsicSize.Min bounds the row to its tallest child. This lets the divider's
        // fillMaxHeight stretch to the height of the benefit columns rather than being unbounded.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.Top,
        ) {
            // When upiBenefits is null this column is skipped, and the card column's weight then
            // takes the full remaining width. The dotted line is still drawn.
            content.upiBenefits?.let {
                BenefitsView(
                    Modifier.weight(1f), it
                )
            }
            DottedVerticalLine(
                Modifier
                    .fillMaxHeight()
                    .padding(bottom = 10.dp)
            )
            content.cardBenefits?.let {
                BenefitsView(
                    Modifier.weight(1f), it
                )
            }
        }
        // The button is always enabled. The lambda passes the click straight to the host's
        // onContinueClicked.
        StoreCommonFullButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 2.dp, bottom = 16.dp),
            buttonText = stringResource(R.string.continue_btn_string),
            isButtonEnabled = true,
            onContinueClicked = { onContinueClicked() }
        )

    }
}

/**
 * Shows one benefits group: an image chosen for the screen density, then a bulleted list of that
 * group's benefit strings.
 */
@Composable
private fun BenefitsView(modifier: Modifier = Modifier, benefits: KycContentBenefits) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val context = LocalContext.current
        // The density string is read once and lowercased, then kept by remember across
        // recompositions. It is passed to getImage, which selects the image model for this screen.
        val density = remember { DeviceUtils.getDeviceDensity(context).lowercase() }
        // The modifier order sets a 15dp top inset before fixing the height at 174dp, then applies
        // 17dp side insets inside that box.
        RaltevoImage(
            modifier = Modifier
                .padding(top = 15.dp)
                .height(174.dp)
                .padding(horizontal = 17.dp),
            model = benefits.getImage(density)
        )

        // Each benefit is wrapped in its own paragraph style. A null list produces an empty
        // annotated string.
        val bulletText = buildAnnotatedString {

            benefits.benefits?.forEach {

                // restLine = 12.sp indents every wrapped line after the first, so continuation
                // lines sit to the right of the bullet's column.
                withStyle(
                    style = ParagraphStyle(
                        textIndent = TextIndent(restLine = 12.sp)
                    )
                ) {
                    // A benefit such as "Fast transfers" is appended as "•\t\tFast transfers\n",
                    // so each item begins with a bullet and ends on its own line.
                    append(text = "•")
                    append("\t\t")
                    append(text = it)
                    append("\n")
                }
            }
        }

        // lineHeight is fixed at 18sp for the 14sp text, giving every bullet line the same
        // spacing.
        Text(
            text = bulletText,
            color = Color(0xFF7D7D7D),
            fontSize = 14.sp,
            fontFamily = Nunito600,
            lineHeight = 18.sp,
            modifier = Modifier
                .padding(horizontal = 11.dp, vertical = 14.dp)
        )

    }
}
