/*
 * Renders a coin balance screen: a summary of available, earned and used coins followed by a list
 * of transactions. RaltevoCoinsScreen gets its view model from Koin, shows a no-network dialog
 * once if the device is offline, and routes request errors to handleError. It then collects
 * raltevoCoins. Only a Finished result with a non-null value draws RaltevoCoinsScreenImpl; loading
 * and every other state leave the screen blank. RaltevoCoinsScreenImpl builds one LazyColumn from
 * the response's metaData and transactions, and uses BalanceItem and ItemTransactionView for the
 * repeated parts.
 */
package com.zaldaVia.features.kyc.view

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import androidx.lifecycle.Observer
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.kyc.model.RaltevoCoinTransactionResponse
import com.zaldaVia.features.kyc.model.TransactionsItem
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DateUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlin.math.roundToInt
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Draws one white rounded card with an image beside a title and a value. A null title or value
 * shows as an empty string. titleColor is an ARGB Long wrapped by Color, so 0xFF2AAF65 gives an
 * opaque green title.
 */
@Composable
private fun BalanceItem(
    modifier: Modifier,
    title: String?,
    image: String?,
    value: Int?,
    titleColor: Long
) {
    // The caller's modifier, such as a weight, comes first. The shadow and background come before
    // the padding, so the 21dp/16dp padding sits inside the white card rather than around it.
    Row(
        modifier = modifier
            .shadow(elevation = 4.dp, shape = RoundedCornerShape(8.dp))
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 21.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RaltevoImage(
            modifier = Modifier.width(36.dp),
            model = image
        )
        Spacer(modifier = Modifier.width(11.dp))
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = title ?: "",
                color = Color(titleColor)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = value?.toString() ?: "",
                color = headingTextColor,
                fontSize = 16.sp,
                fontFamily = nunito800
            )
        }
    }
}

/**
 * Shows the no-network dialog when the screen opens while the device is offline.
 */
@Composable
private fun Context.RegisterOfflineAlert() {
    // The Unit key makes this check run once when the screen enters composition, not on every
    // recomposition. The `as? Activity` cast passes null when the context is not an Activity.
    LaunchedEffect(Unit) {
        if (!DeviceUtils.isInternetAvailable(this@RegisterOfflineAlert)) {
            DialogUtils.showNoNetworkDialog(this@RegisterOfflineAlert as? Activity)
        }
    }
}

/**
 * Shows each error of the coins request (a failed call or a non-zero code) as the app's error
 * popups do.
 */
@Composable
private fun RaltevoCoinViewModel.observeErrorModel() {
    val context = LocalContext.current
    val appUtils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()
    // remember keeps one Observer instance across recompositions. LiveData ignores a second
    // observe call with the same observer and owner, so calling observe on every recomposition
    // does not stack handlers.
    val observer = remember { Observer<ErrorEvent> { handleError(it, context, appUtils, retrofitUtils) } }
    errorEvent.observe(LocalLifecycleOwner.current, observer)
}

@Composable
fun RaltevoCoinsScreen(
    onBack: () -> Unit,
    onHowToEarnClick: () -> Unit
) {
    // The offline check starts before the view model is fetched, so the dialog can appear even
    // while the request is still loading.
    LocalContext.current.RegisterOfflineAlert()
    val model = koinViewModel<RaltevoCoinViewModel>()
    model.observeErrorModel()
    // Collection starts from Loading, so nothing is drawn until the flow emits. A Finished result
    // whose value is null also draws nothing, and so does any other result type.
    when (val result = model.raltevoCoins.collectAsState(initial = ApiResult.Loading).value) {
        is ApiResult.Finished -> {
            result.value?.let {
                RaltevoCoinsScreenImpl(it, onBack, onHowToEarnClick)
            }
        }

        ApiResult.Loading -> Unit
        else -> Unit
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun RaltevoCoinsScreenImpl(
    response: RaltevoCoinTransactionResponse,
    onBack: () -> Unit,
    onHowToEarnClick: () -> Unit
) {
    val context = LocalContext.current
    // With no keys, the images are derived once while this composable stays in composition. A
    // later response with different metaData keeps the first set of images.
    val coinImages = remember {
        response.metaData?.getCoinImages(context)
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The sticky header stays pinned while the list scrolls. Its white background keeps rows
        // from showing through behind the back arrow and the title.
        stickyHeader {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
            ) {
                // clickable comes before padding, so the whole padded area around the arrow
                // responds to taps, not just the icon's own bounds.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_back_black),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(onClick = onBack)
                        .padding(start = 20.dp, top = 26.dp, end = 14.dp, bottom = 23.dp)
                )
                Text(
                    text = stringResource(id = R.string.raltevo_coins),
                    color = headingTextColor,
                    fontSize = 14.sp,
                    fontFamily = nunito700
                )
            }
        }
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFEDF1FB))
                    .padding(13.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null available count shows an empty number, but the coin icon beside it is
                    // still drawn.
                    Text(
                        text = response.metaData?.availalbleRaltevoCoins?.toString() ?: "",
                        color = headingTextColor,
                        fontSize = 24.sp,
                        fontFamily = nunito700
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    RaltevoImage(
                        modifier = Modifier.size(32.dp),
                        model = coinImages?.raltevoCoin
                    )
                }
                Text(
                    text = response.metaData?.title ?: "",
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = colorSubheading,
                    fontSize = 14.sp,
                    fontFamily = nunito600
                )
                Text(
                    text = response.metaData?.description ?: "",
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = Color.Black,
                    fontSize = 11.sp,
                    fontFamily = nunito600
                )
            }
        }
        item {
            // The Box stacks a 34dp light-blue strip behind the top of the two cards. This makes
            // the cards look as if they straddle the tinted summary block and the white area below
            // it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(34.dp)
                        .background(Color(0xFFEDF1FB))
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Both cards take weight 1f, so they split the row width equally after the
                    // 10dp spacer. Earned uses the green title and green coin; used uses the red
                    // ones.
                    BalanceItem(
                        Modifier.weight(1f),
                        title = response.metaData?.earnedRaltevoCoinsTitle,
                        image = coinImages?.raltevoCoinGreen,
                        value = response.metaData?.earnedRaltevoCoins,
                        titleColor = 0xFF2AAF65
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    BalanceItem(
                        Modifier.weight(1f),
                        title = response.metaData?.usedRaltevoCoinsTitle,
                        image = coinImages?.raltevoCoinRed,
                        value = response.metaData?.usedRaltevoCoins,
                        titleColor = 0xFFFC3307
                    )
                }
            }
        }
        item {
            // The first padding acts as an outer margin that lies outside both the tinted rounded
            // background and the tap area. The second padding lies inside both, so the whole
            // tinted box triggers onHowToEarnClick.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 21.dp,
                        end = 23.dp,
                        bottom = 14.dp
                    )
                    .background(
                        color = Color(0xFFEDF1FB),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clickable(onClick = onHowToEarnClick)
                    .padding(start = 10.dp, top = 11.dp, end = 12.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RaltevoImage(
                    modifier = Modifier.size(19.dp),
                    model = coinImages?.raltevoCoin
                )
                Spacer(modifier = Modifier.width(2.dp))
                // The same coin image is drawn a second time at half opacity next to the first
                // one.
                RaltevoImage(
                    modifier = Modifier
                        .size(19.dp)
                        .alpha(0.5f),
                    model = coinImages?.raltevoCoin
                )
                Spacer(modifier = Modifier.width(7.dp))
                Text(text = stringResource(id = R.string.how_to_earn_raltevo_coins))
                // The weighted spacer takes up all the leftover width, which pushes the polygon
                // icon to the right end of the row.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = R.drawable.ic_polygon_raltevo_coins),
                    contentDescription = null
                )
            }
        }
        // The transactions header is added as a fixed item before the list, so it appears whether
        // or not any transactions exist.
        item(content = ComposableSingletonsRaltevoCoinsScreenKt.transactionsHeader)
        // A null list and an empty list both show NoRaltevoCoinsView instead of rows.
        response.transactions.let { list ->
            if (list.isNullOrEmpty()) {
                item(content = ComposableSingletonsRaltevoCoinsScreenKt.noTransactionsItem)
            } else {
                // Items are added without keys, so each row is identified by its position in the
                // list.
                items(list) {
                    ItemTransactionView(it)
                }
            }
        }
    }
}

@Composable
private fun ItemTransactionView(item: TransactionsItem) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 17.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // An expired transaction fades its title and amount to half opacity. The date line below
        // is faded on its own modifier, and the expiry text is not faded at all.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (item.isExpired) 0.5f else 1f),
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = item.title ?: "",
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                color = headingTextColor,
                fontSize = 14.sp,
                fontFamily = nunito700
            )
            // txnMode sets both the sign and the colour: "cr" gives "+ " in green, "dr" gives "- "
            // in red, and any other value gives no sign in grey. The amount is rounded with
            // roundToInt, so 12.5 with "cr" shows "+ 13". A null amount leaves only the sign, such
            // as "+ ".
            Text(
                text = "${
                    when (item.txnMode) {
                        "cr" -> "+ "
                        "dr" -> "- "
                        else -> ""
                    }
                }" + (item.amount?.roundToInt()?.toString() ?: ""),
                color = Color(
                    when (item.txnMode) {
                        "cr" -> 0xFF2AAF65
                        "dr" -> 0xFFFF0000
                        else -> 0xFF7D7D7D
                    }
                ),
                fontSize = 16.sp,
                fontFamily = nunito700
            )
        }
        Spacer(modifier = Modifier.height(5.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The label comes from txnMode: "cr" uses credited_on, "dr" uses debited_on, and other
            // modes use no label. The label is followed by the date, reformatted from "yyyy-MM-dd
            // HH:mm:ss.SSS" to "dd MMM yyyy". A null transactionDate makes the whole text empty,
            // label included.
            Text(
                text = item.transactionDate?.let {
                    "${
                        when (item.txnMode) {
                            "cr" -> {
                                "${stringResource(id = R.string.credited_on)} "
                            }

                            "dr" -> {
                                "${stringResource(id = R.string.debited_on)} "
                            }

                            else -> {
                                ""
                            }
                        }
                    }" + DateUtils.convertDateFormat(
                        it,
                        "yyyy-MM-dd HH:mm:ss.SSS",
                        "dd MMM yyyy"
                    )
                } ?: "",
                color = headingTextColor,
                fontSize = 10.sp,
                fontFamily = nunito600,
                modifier = Modifier.alpha(if (item.isExpired) 0.5f else 1f)
            )
            // The expiry text appears whenever expiryDate is non-null, using the same date
            // reformatting as the line before. It turns red (0xFFE50000) instead of dark grey when
            // the item is expired, so it stays at full opacity to stand out.
            Text(
                text = item.expiryDate?.let {
                    "${stringResource(id = R.string.expiry)} " + DateUtils.convertDateFormat(
                        it,
                        "yyyy-MM-dd HH:mm:ss.SSS",
                        "dd MMM yyyy"
                    )
                } ?: "",
                color = Color(if (item.isExpired) 0xFFE50000 else 0xFF323232),
                fontSize = 10.sp,
                fontFamily = nunito600
            )
        }
    }
}
