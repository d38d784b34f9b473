/*
 * Shows the list of subscription invoices and starts an invoice PDF download when the user taps a
 * row's download link. DownloadInvoiceScreen gets a DownloadInvoiceViewModel and follows three of
 * its streams: a loader flag that shows or hides a progress dialog, the subscription list, and the
 * download response. The list state chooses what appears under the header: shimmer placeholders
 * while loading, an empty-state view, or one ItemInvoice per subscription. A tap calls
 * downloadInvoice, and the response that comes back is handled in a LaunchedEffect, which shows a
 * toast and hands the URL to downloadPdfFile.
 */
package com.zaldaVia.features.dpsummary.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.dhaniplus.ui.RaltevoPlusErrorScreen
import com.zaldaVia.features.dpsummary.model.Subscription
import com.zaldaVia.features.dpsummary.ui.screens.DueSummaryHeader
import com.zaldaVia.features.dpsummary.ui.screens.common.DashedDivider
import com.zaldaVia.features.dpsummary.viewmodel.DownloadInvoiceViewModel
import com.zaldaVia.features.store.theme.brandFilterTextColor
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.pinCodeTextColor
import com.zaldaVia.features.store.theme.subscriptionPaidGreen
import com.zaldaVia.features.store.ui.discovery.BannersShimmerView
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.downloadPdfFile
import org.koin.androidx.compose.getViewModel
import kotlin.math.roundToInt

/**
 * Number of shimmer placeholder rows drawn while the subscription list is still loading.
 */
private const val SHIMMER_REPEAT_COUNT = 4

@Composable
fun DownloadInvoiceScreen(onBackPress: () -> Unit) {
    val context = LocalContext.current
    // The remembered observer below keeps the variable from the first composition, so this flag
    // lasts as long as that observer does. It stops showProgress or dismissProgress from being
    // called twice in a row.
    var isProgressShown = remember { false }
    // Shows or hides the progress dialog for the view model's loading state
    val progressObserver = remember {
        // A null value counts as not loading, because only an exact true shows the dialog.
        Observer<Boolean> { isLoading ->
            if (isLoading == true && !isProgressShown) {
                DialogUtils.showProgress(context as Activity, "")
                isProgressShown = true
            } else if (isLoading != true && isProgressShown) {
                DialogUtils.dismissProgress()
                isProgressShown = false
            }
        }
    }
    val dpSummaryViewModel = getViewModel<DownloadInvoiceViewModel>()
    // This runs on every recomposition, but it always passes the same remembered observer and
    // owner. LiveData ignores an observer that is already bound to that owner.
    dpSummaryViewModel.showLoader.observe(LocalLifecycleOwner.current, progressObserver)
    val subscriptionListResponse = dpSummaryViewModel.subscriptionListResponse.observeAsState()
    val downloadInvoiceData = dpSummaryViewModel.downloadInvoiceResponse.observeAsState()
    val invoiceContext = LocalContext.current
    // Keyed on the download response, so the block runs again each time a new ApiResult arrives.
    // Any result other than Loading or Finished does nothing here.
    LaunchedEffect(downloadInvoiceData.value) {
        downloadInvoiceData.value?.also {
            when (it) {
                is ApiResult.Finished -> {
                    DialogUtils.dismissProgress()
                    val downloadUrl = it.value?.url
                    // A null value, or a null or empty url, shows only the failure toast and skips
                    // the download.
                    if (downloadUrl.isNullOrEmpty()) {
                        Toast.makeText(invoiceContext, R.string.download_failed, Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Toast.makeText(invoiceContext, R.string.download_started, Toast.LENGTH_SHORT)
                            .show()
                        downloadPdfFile(
                            it.value?.url,
                            invoiceContext.getString(R.string.invoice),
                            invoiceContext
                        )
                    }
                }
                // This shows the dialog directly, without checking or setting isProgressShown, so
                // it can appear alongside the loader observer's dialog.
                ApiResult.Loading -> {
                    DialogUtils.showProgress(invoiceContext as Activity, "")
                }
                else -> {
                }

            }
        }
    }
    Column {
        DueSummaryHeader(
            R.string.your_invoices

        ) {
            onBackPress.invoke()
        }

        // Until the list response emits, this is null and only the header is drawn.
        subscriptionListResponse.value?.run {
            when (this) {
                is ApiResult.Finished -> {
                    val data = value
                    val subscriptionList = data?.list
                    // A null payload, a null list and an empty list all lead to the empty-state
                    // view.
                    if (subscriptionList.isNullOrEmpty()) {
                       NoInvoiceFoundView(onBackPress)
                    } else {
                        LazyColumn(
                            modifier = Modifier.fillMaxWidth(),
                            contentPadding = PaddingValues(
                                horizontal = 0.dp,
                                vertical = 12.dp
                            )
                        ) {
                            // The list is already known to be non-empty at this point, so orEmpty
                            // only satisfies the nullable type.
                            items(data?.list.orEmpty()) { item ->
                                Column {
                                    item.run {
                                        // Each row's click sends that row's own Subscription to
                                        // the view model.
                                        ItemInvoice(modifier = Modifier.padding(start = 22.dp), this) {
                                            dpSummaryViewModel.downloadInvoice(this)
                                        }

                                        DashedDivider()

                                    }
                                }
                            }
                        }
                    }
                }
                ApiResult.Loading -> {
                    Column {
                        repeat(SHIMMER_REPEAT_COUNT) {
                            BannersShimmerView()
                        }
                    }
                }
                else -> {
                }
            }

        }
    }
}
/**
 * Draws one invoice as two columns, with labels and colons on the left and values on the right. It
 * adds a download link only when flag is exactly true and isInvoiceDownloadable returns true; a
 * null flag hides the link.
 */
@Composable
internal fun ItemInvoice(
    modifier: Modifier = Modifier,
    subscription: Subscription,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start
        ) {

            // IntrinsicSize.Max makes this column as wide as its widest label. Each KeyText row
            // fills that width with SpaceBetween, so every colon lines up at the same x.
            Column(modifier = Modifier.width(IntrinsicSize.Max)) {
                KeyText(text = R.string.sub_amount)
                KeyText(text = R.string.start_end_date)
                KeyText(text = R.string.payment_status)
                KeyText(text = R.string.payment_date)
            }
            Column(modifier = Modifier.padding(start = 8.dp)) {
                // The amount is rounded to the nearest whole number, so 499.6 prints as 500. A
                // null amount passes an empty string into the rupee format. priceBreakUp, when
                // present, follows in smaller text.
                KeyValueText(
                    text = stringResource(
                        id = R.string.rupee_symbol_format,
                        subscription.amount?.roundToInt() ?: ""
                    ),
                    description = subscription.priceBreakUp
                )
                KeyValueText(
                    text = subscription.startEndDate,
                )
                // The status is always drawn in the paid green colour, whatever its text says.
                KeyValueText(text = subscription.status ?: "", color = subscriptionPaidGreen)
                KeyValueText(text = subscription.getInvoicePaymentDate(), )
            }
        }

        if (subscription.flag == true) {
            if (subscription.isInvoiceDownloadable()) {
                Row(modifier = Modifier.padding(vertical = 8.dp).clickable {
                    onClick.invoke()
                }, verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(id = R.string.download_invoice_subscription),
                        color = menuItemSelectedColor,
                        fontSize = 12.sp,
                        fontFamily = nunito400,
                        textDecoration = TextDecoration.Underline
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Image(
                        painterResource(id = R.drawable.ic_download_invoice),
                        contentDescription = stringResource(id = R.string.download_invoice)
                    )
                }
            }
        }
    }
}


/**
 * The 8dp vertical padding on the default modifier matches KeyValueText's default. This keeps each
 * label row level with its value row in the right column, while the inner texts here get modifiers
 * without that padding.
 */
@SuppressLint("ModifierParameter")
@Composable
private fun KeyText(modifier: Modifier = Modifier.padding(vertical = 8.dp), @StringRes text: Int) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        KeyValueText(
            modifier = Modifier.padding(end = 8.dp),
            text = stringResource(id = text),
            color = pinCodeTextColor
        )
        KeyValueText(modifier = Modifier, text = ":", color = pinCodeTextColor)

    }
}

/**
 * Draws single-line text, optionally followed by a smaller single-line description. A null
 * description adds nothing, and the default colour is the same grey used for labels.
 */
@SuppressLint("ModifierParameter")
@Composable
private fun KeyValueText(
    modifier: Modifier = Modifier.padding(vertical = 8.dp),
    text: String, color: Color = pinCodeTextColor, description: String? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = color,
            fontSize = 12.sp,
            fontFamily = nunito600,
            maxLines = 1,
        )
        description?.run {
            Text(
                text = this,
                modifier = Modifier.padding(start = 4.dp),
                color = brandFilterTextColor,
                fontSize = 10.sp,
                fontFamily = nunito400,
                maxLines = 1,
            )
        }
    }
}

/**
 * Pushes the error screen down by 50dp, and its button callback goes back through onBackPress.
 */
@Composable
private fun NoInvoiceFoundView(onBackPress: () -> Unit) {
    Column {
        Spacer(modifier = Modifier.height(50.dp))
        RaltevoPlusErrorScreen(
            stringResource(R.string.oops),
            stringResource(R.string.no_invoices_found),
            R.drawable.ic_no_dp_transactions,
            false
        ) {
            onBackPress.invoke()
        }
    }
}
