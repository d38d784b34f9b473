/*
 * Shows a bottom sheet that steers users to download another app, with its text loaded through a
 * Koin-provided view model. The public composable collects the view model's hard-stop result and
 * routes its error events into an ErrorScreenState. It draws the real layout only when a finished
 * result carries non-null content. The private implementation stacks a logo, title, divider,
 * description, a white store-badge band and an optional skip footer. A tap on the sheet triggers
 * the caller's download callback, and a tap on the footer triggers the skip callback.
 */
package com.zaldaVia.features.common.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.common.response.HardStopResponse
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.buttonOrangeColor
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.features.transfermoney.view.upi.compose.state.ErrorScreenState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.HandleErrorEvent
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Preview only: passes fixed sample content straight into the implementation, so no view model or
 * network is involved.
 */
@Composable
@Preview
private fun Prev_StocksHardStopBottomSheet() {
    StocksHardStopBottomSheetImpl(
        content = HardStopResponse.HardStopContent(
            "Stocks on Acme App\nRetires on 26th Jan 2024",
            "Shift effortlessly to the\nnew Acme Stocks App,\nkeeping your setting &\ninvestments intact.",
            "Skip for Now & Continue",
            "1706207400"
        ),
        onDownload = {},
        onSkip = {}
    )
}

@Composable
fun StocksHardStopBottomSheet(
    onDownload: () -> Unit,
    onSkip: () -> Unit
) {
    // The context is later cast to DashboardActivity, so this composable must be hosted inside
    // that activity or the cast fails.
    val context = LocalContext.current
    val viewModel = koinViewModel<StocksHardStopViewModel>()
    // Starts as Loading, so the first frames show the placeholder spacer until the view model
    // emits.
    val hardStopApiResult = viewModel.hardStopContent.collectAsState(initial = ApiResult.Loading)

    val errorScreenState = remember { ErrorScreenState() }
    // Errors arrive through viewModel.errorEvent and are handled here, with viewModel::clearError
    // handed over as the callback for clearing them.
    errorScreenState.HandleErrorEvent(
        context as DashboardActivity,
        viewModel.errorEvent,
        get<AppUtils>(),
        get<RetrofitUtils>(),
        viewModel::clearError
    )

    // A Finished result with a null value or null content gets the same 10dp spacer as Loading;
    // any other ApiResult state renders nothing at all.
    when (val tempResponse = hardStopApiResult.value) {
        is ApiResult.Finished -> {
            tempResponse.value?.content?.let {
                StocksHardStopBottomSheetImpl(
                    content = it,
                    onDownload = onDownload,
                    onSkip = onSkip
                )
            } ?: run { Spacer(modifier = Modifier.height(10.dp)) }
        }
        ApiResult.Loading -> {
            Spacer(modifier = Modifier.height(10.dp))
        }
        else -> {}
    }
}

/**
 * Draws the sheet from content that is already loaded; the title, description and footer each fall
 * back to empty text when null.
 */
@Composable
private fun StocksHardStopBottomSheetImpl(
    content: HardStopResponse.HardStopContent,
    onDownload: () -> Unit,
    onSkip: () -> Unit
) {
    // The whole column is clickable, so a tap anywhere not taken by an inner clickable calls
    // onDownload. FillBounds stretches the background drawable to the column's measured size,
    // whatever its aspect ratio.
    Column(
        modifier = Modifier
            .clickable { onDownload.invoke() }
            .fillMaxWidth()
            .paint(painterResource(R.drawable.ic_hard_stop_background), contentScale = ContentScale.FillBounds),
        verticalArrangement = Arrangement.Top
    ) {
        // Aligned to End, so the logo sits at the top-right corner of the sheet.
        Image(
            painter = painterResource(id = R.drawable.ic_raltevo_stocks_with_shadow),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 24.dp, horizontal = 16.dp)
                .align(Alignment.End)
                .width(75.dp)
        )

        Text(
            text = content.title.orEmpty(),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .align(Alignment.CenterHorizontally),
            color = buttonOrangeColor,
            fontFamily = nunito800,
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
            lineHeight = 36.sp
        )

        // Used as a 50x2dp white rounded divider. Because the padding comes before the height, it
        // adds 14dp above and below the line, for 30dp in total.
        Spacer(
            modifier = Modifier
                .padding(vertical = 14.dp)
                .height(2.dp)
                .width(50.dp)
                .background(color = Color.White, shape = RoundedCornerShape(4.dp))
                .align(Alignment.CenterHorizontally)
        )

        Text(
            text = content.description.orEmpty(),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .align(Alignment.CenterHorizontally),
            color = Color.White,
            fontFamily = nunito600,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            lineHeight = 26.sp
        )

        // Padding on both sides of the background splits the spacing. The outer 18dp top and 10dp
        // bottom stay transparent, while the inner 10dp and 6dp fall inside the white band. So the
        // band is 16dp taller than its children and starts 18dp below the description.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp, bottom = 10.dp)
                .background(Color.White)
                .padding(top = 10.dp, bottom = 6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Styled as an orange pill, but it has no click handler of its own, so a tap on it
            // reaches the parent's onDownload.
            Text(
                text = stringResource(id = R.string.download_now),
                modifier = Modifier
                    .background(
                        color = buttonOrangeColor,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                fontFamily = nunito700,
                fontSize = 10.sp
            )

            Text(
                text = stringResource(id = R.string.available_on),
                modifier = Modifier.padding(top = 12.dp, bottom = 6.dp),
                fontFamily = nunito400,
                fontSize = 10.sp
            )

            // The badges are sized by height only, so each width follows its image's aspect ratio;
            // the leading 8dp spacer shifts the pair right.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Spacer(modifier = Modifier.width(8.dp))

                Image(
                    painter = painterResource(id = R.drawable.ic_iosstore),
                    contentDescription = null,
                    modifier = Modifier.height(26.dp)
                )

                Image(
                    painter = painterResource(id = R.drawable.ic_google_play_badge),
                    contentDescription = null,
                    modifier = Modifier.height(40.dp)
                )
            }
        }

        // The footer is the only element wired to onSkip, so when isSkipButtonVisible() is false
        // the sheet offers no skip action.
        if (content.isSkipButtonVisible()) {
            // Clickable comes before padding, so the 8dp padding is part of the touch area; this
            // inner clickable takes the tap, and onSkip runs instead of onDownload.
            Text(
                text = content.footer.orEmpty(),
                modifier = Modifier
                    .clickable { onSkip.invoke() }
                    .padding(8.dp)
                    .align(Alignment.CenterHorizontally),
                color = Color.White,
                fontFamily = nunito400,
                fontSize = 10.sp
            )
        }

        // Keeps a 14dp gap below the footer, or below the badge band when the footer is hidden.
        Spacer(modifier = Modifier.height(14.dp))
    }
}
