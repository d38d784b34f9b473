/*
 * Shows a credit-on-UPI info card as a popup pinned to a screen point given in pixels.
 * CreditOnUpiInfoDialog takes its view model from Koin, finds the hosting AppCompatActivity, and
 * routes the view model's error events through ErrorScreenState. It collects creditOnUpiInfo: a
 * finished result with content draws OnCreditInfoResponse inside CoordinateWrapper, loading draws
 * an empty rounded Surface, and any other result draws nothing. CoordinateWrapper stacks the card,
 * a pointer triangle and an icon at the anchor's x, and the card's button hands the tile to
 * handleTileClick with the activity.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.dialog

import android.content.ContextWrapper
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.services.data.response.Tile
import com.zaldaVia.features.services.view.handleTileClick
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.transfermoney.model.CreditOnUpiInfoResponse
import com.zaldaVia.features.transfermoney.view.upi.compose.state.ErrorScreenState
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.CreditOnUpiInfoViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlin.math.roundToInt
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * The x and y arguments are pixel positions of the anchor, and a null for either is treated as 0.
 */
@Composable
fun CreditOnUpiInfoDialog(
    tile: Tile,
    x: Float?,
    y: Float?,
    isFromServices: Boolean
) {

    val model: CreditOnUpiInfoViewModel = koinViewModel()

    val errorState = remember {
        ErrorScreenState()
    }

    val context = LocalContext.current

    // This stays null when no AppCompatActivity is in the context chain; then error events are not
    // handled and the continue button does nothing.
    var activityContext: AppCompatActivity? = null

    // Walk the wrapper chain to find the hosting activity
    var baseContext = context
    // Each AppCompatActivity met overwrites the previous one, so if several are chained, the one
    // furthest along the baseContext links wins.
    while (baseContext is ContextWrapper) {
        if (baseContext is AppCompatActivity) activityContext =
            baseContext
        baseContext = baseContext.baseContext
    }

    val appUtils: AppUtils = get()

    val retrofitUtils: RetrofitUtils = get()

    // Keying on the observed event value relaunches the effect whenever a new event is posted; the
    // body reads model.errorEvent.value directly, and its trailing lambda clears the event through
    // the view model.
    LaunchedEffect(model.errorEvent.observeAsState().value) {
        (activityContext as? AppCompatActivity)?.let {
            errorState.handleErrorEvent(
                model.errorEvent.value,
                it,
                appUtils,
                retrofitUtils
            ) {
                model.clearErrorEvent()
            }
        }
    }


    // Starting from Loading makes the first frame show the placeholder card before the flow emits
    // anything.
    model.creditOnUpiInfo.collectAsStateWithLifecycle(ApiResult.Loading).value.let {
        when (it) {
            is ApiResult.Finished -> {

                // When the finished result has no value or no content, nothing is drawn at all.
                it.value?.content?.let { response ->

                    val updatedX = x ?: 0f
                    val updatedY = y ?: 0f
                    CoordinateWrapper(
                        imageUrl = response.getIcon(DeviceUtils.getDeviceDensity(activityContext)),
                        x = updatedX,
                        y = updatedY,
                        isFromServices = isFromServices
                    ) {
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            shape = RoundedCornerShape(10.dp)
                        ) {

                            // These are resolved from Koin inside the Surface content, so they are
                            // looked up only once a response is shown.
                            val analyticsHelper: AnalyticsHelper = get()
                            val appPreferences: AppPreferences = get()

                            OnCreditInfoResponse(
                                response = response,
                                onContinue = {
                                    activityContext?.let {
                                        // The trailing callback is left empty, so nothing extra
                                        // happens after the tile click is handled.
                                        handleTileClick(
                                            tile,
                                            analyticsHelper,
                                            retrofitUtils,
                                            appUtils,
                                            it,
                                            appPreferences
                                        ) {
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }

            // The empty rounded Surface keeps the card's width and shape on screen while the data
            // loads.
            ApiResult.Loading -> {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    shape = RoundedCornerShape(10.dp)
                ) {

                }
            }

            else -> {

            }
        }
    }
}

@Composable
private fun CoordinateWrapper(
    imageUrl: String,
    x: Float,
    y: Float,
    isFromServices: Boolean,
    content: @Composable () -> Unit
) {
    // Converts pixels to dp by dividing densityDpi by the 160 dpi baseline; for example, a 480 dpi
    // screen gives 3.0.
    val density = LocalConfiguration.current.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
    val screenHeightDp = LocalConfiguration.current.screenHeightDp

    // Convert the anchor's pixel y position into a dp offset from the bottom of the screen
    val offsetY = (y / density) - screenHeightDp + if (isFromServices) 38 else 35

    // The Box fills the screen with its content at the bottom, and the y offset moves it up so the
    // icon ends near the anchor. For example, y 1500 px at density 3 is 500 dp; with a screen
    // height of 800 dp and not from services, the offset is 500 − 800 + 35 = −265 dp, putting the
    // stack's bottom 35 dp below the anchor.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .offset(y = offsetY.roundToInt().dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
            content()

            // Rotating the triangle 180 degrees points its tip down toward the icon. The start
            // padding places it at x/density, plus 3 dp when from services.
            Box(
                modifier = Modifier
                    .padding(start = ((x / density) + if (isFromServices) 3 else 0).dp)
                    .rotate(180f)
                    .background(Color.White, TriangleShape)
                    .height(15.dp)
                    .width(30.dp)
            )

            // The icon sits a few dp left of the triangle. For example, x 300 px at density 3
            // gives 100 dp for the triangle and 95 dp for the icon when not from services, or 103
            // dp and 98 dp when from services.
            RaltevoImage(
                modifier = Modifier
                    .padding(start = ((x / density) - if (isFromServices) 2 else 5).dp)
                    .size(40.dp),
                model = imageUrl
            )
        }
    }
}

/**
 * The apex is at the top centre and the base runs along the bottom edge; it is drawn with a white
 * background.
 */
private val TriangleShape = GenericShape { size, _ ->
    moveTo(size.width / 2f, 0f)
    lineTo(size.width, size.height)
    lineTo(0f, size.height)
}

/**
 * Renders the icon and header row, the title, a bulleted benefit list, a fixed security-logo image
 * and an optional button that calls onContinue.
 */
@Composable
internal fun OnCreditInfoResponse(response: CreditOnUpiInfoResponse, onContinue: () -> Unit) {

    val context = LocalContext.current

    Column(
        modifier = Modifier
            .padding(start = 18.dp, top = 20.dp, end = 18.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {

            RaltevoImage(
                modifier = Modifier
                    .size(40.dp),
                model = response.getIcon(DeviceUtils.getDeviceDensity(context))
            )

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = response.header.orEmpty(),
                color = menuItemSelectedColor,
                fontSize = 14.sp,
                fontFamily = nunito600
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = response.title.orEmpty(),
            color = headingTextColor,
            fontSize = 12.sp,
            fontFamily = nunito700
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Each benefit gets its own paragraph. The restLine indent of 18 sp lines wrapped lines up
        // past the bullet, and a null benefits list gives empty text.
        Text(buildAnnotatedString {
            val paragraphStyle =
                ParagraphStyle(
                    textIndent = TextIndent(
                        restLine = 18.sp
                    )
                )
            response.benefits?.forEach { features ->
                withStyle(paragraphStyle) {
                    // The negative baseline shift lowers the bullet slightly so it sits level with
                    // the 12 sp benefit text that follows.
                    withStyle(
                        style = SpanStyle(
                            color = colorSubheading,
                            baselineShift = BaselineShift(-0.1f)
                        )
                    ) {
                        append("\u2022")
                    }
                    append("\t\t")
                    withStyle(
                        style = SpanStyle(
                            color = colorSubheading,
                            fontSize = 12.sp,
                            fontFamily = nunito600
                        )
                    ) {
                        // The trailing newline ends each benefit's paragraph, so the last benefit
                        // also leaves a blank line before the logo image.
                        append(features.plus("\n"))
                    }
                }
            }
        })

        // With a null contentDescription, accessibility services skip this decorative image.
        Image(
            modifier = Modifier.fillMaxWidth(),
            painter = painterResource(id = R.drawable.pci_dss_security_logos),
            contentDescription = null,
            contentScale = ContentScale.FillWidth
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The button appears only when the response carries button text, so without it the card
        // offers no way to continue.
        response.buttonText?.let {
            StoreCommonFullButton(
                modifier = Modifier
                    .align(Alignment.End)
                    .width(IntrinsicSize.Max)
                    .defaultMinSize(minWidth = 120.dp)
                    .height(36.dp),
                buttonText = it,
                isButtonEnabled = true,
                onContinueClicked = onContinue
            )
        }
    }
}

/**
 * The preview renders only the positioning scaffold, with an empty image URL and empty card
 * content, to check where the triangle and icon land.
 */
@Preview
@Composable
private fun Preview_OnCreditInfoResponse() {

    CoordinateWrapper(
        imageUrl = "", x = 100f, y = 500f, isFromServices = false
    ) {}
}
