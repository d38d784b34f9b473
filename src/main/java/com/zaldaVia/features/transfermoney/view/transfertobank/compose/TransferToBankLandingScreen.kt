/*
 * Shows the transfer-to-bank landing screen, which lists a user's saved bank beneficiaries and
 * lets them pick, delete or add one. Each resume shows the shimmer, refetches the list and runs
 * screen-lock auth. View-model events arrive through a manually registered LiveData observer and
 * fill the remembered list and shimmer flag, which decide whether the shimmer, the empty-state
 * card or the list is shown. Transaction limits are fetched once the list has at least one entry.
 * Both selecting a beneficiary and the add-account limit check rely on those limits.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.dhaniplus.ui.utils.SimpleDialog
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.ScreenHeader
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyEvent
import com.zaldaVia.features.transfermoney.viewmodel.TransferToBankViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.model.Beneficiary
import com.zaldaVia.model.DeleteBeneficiaryRequest
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.NumberUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get

@Composable
fun TransferToBankLandingScreen(onBackPressed: () -> Unit) {
    // The enclosing method name of a local anonymous object gives this composable's name as a tag
    // for the auth callback, and it can be null.
    val tag = object {}.javaClass.enclosingMethod?.name
    val authUtil: ScreenLockAuthUtil = get()
    val context = LocalContext.current

    val lifecycle = LocalLifecycleOwner.current.lifecycle

    val viewModel: TransferToBankViewModel = get()
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    val analyticsHelper = get<AnalyticsHelper>()

    // Both states are remembered, so recompositions keep the loaded list and the shimmer flag.
    // Only the event observer and the resume handler change them.
    val beneficiaryList = remember { mutableStateListOf<Beneficiary>() }
    val showShimmer = remember { mutableStateOf(true) }

    // Keyed on the lifecycle, so the observer is re-registered only if the lifecycle owner
    // changes. The cast to DashboardActivity requires this screen to be hosted by that activity,
    // or it throws.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Runs on every resume, including returning from add-account or amount screens, so
                // the list is always refreshed and auth is requested again.
                Lifecycle.Event.ON_RESUME -> {
                    showShimmer.value=true
                    viewModel.getBeneficiariesList()
                    authUtil.performAuth(
                        context as DashboardActivity,
                        transferToBankAuthCallback(tag, context)
                    )
                }

                else -> {}
            }
        }

        // A newly added lifecycle observer receives the events up to the current state, so a
        // screen composed while already resumed still gets ON_RESUME and loads at once.
        lifecycle.addObserver(observer)

        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    // Used as the host for the progress dialog shown before a delete.
    val activity = context as DashboardActivity

    // Translates one-shot view-model events into UI state and dialogs. Every branch that ends a
    // request dismisses the progress dialog.
    val eventObserver = Observer<TransferMoneyEvent> {
        when (it) {
            is TransferMoneyEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }

            is TransferMoneyEvent.APIError -> {
                // Errors clear the shimmer so the screen falls back to the empty-state or list
                // view instead of loading forever.
                showShimmer.value = false
                DialogUtils.dismissProgress()
                DialogUtils.showServerErrorPopup(context)
            }

            is TransferMoneyEvent.ResponseError -> {
                showShimmer.value = false
                DialogUtils.dismissProgress()
                APIErrorUtils.handleError(context, it.response, appUtils, retrofitUtils)
            }

            is TransferMoneyEvent.ShowBottomDialogPopUp -> {
                DialogUtils.dismissProgress()
                DialogUtils.showBottomPopUp(context, it.message)
            }

            is TransferMoneyEvent.GetBeneficiariesList -> {
                showShimmer.value = false
                // The list is replaced, not appended, so repeated fetches on resume or after
                // delete never duplicate entries.
                beneficiaryList.clear()

                // Null data is treated as no beneficiaries, which leads to the empty-state card.
                beneficiaryList.addAll(it.response.data?.toList() ?: listOf())
                // Limits are cached on the view model, so they are requested only once and only
                // when there is at least one beneficiary to transfer to.
                if (beneficiaryList.isNotEmpty() && viewModel.transactionLimitResponse == null) {
                    viewModel.getTransactionLimits("banktransfer")
                }
            }

            is TransferMoneyEvent.TransactionLimits -> {
                DialogUtils.dismissProgress()
            }

            is TransferMoneyEvent.DeleteBeneficiary -> {
                DialogUtils.dismissProgress()
                // After a delete, the list is refetched rather than edited locally. The shimmer is
                // not turned on, so the old list stays visible until the new response replaces it.
                viewModel.getBeneficiariesList()
            }

            else -> {}
        }
    }

    // observeForever is not lifecycle-aware, so the matching removeObserver in onDispose is what
    // stops events reaching a disposed screen.
    DisposableEffect(LocalLifecycleOwner.current) {
        viewModel.event.observeForever(eventObserver)
        onDispose {
            viewModel.event.removeObserver(eventObserver)
        }
    }

    Column(verticalArrangement = Arrangement.Top) {
        // ScreenHeader
        ScreenHeader(
            title = stringResource(id = R.string.transfer_to_bank),
            modifier = Modifier.padding(0.dp),
            onBackPressed = onBackPressed
        )

        Column(verticalArrangement = Arrangement.Top) {
            // Branch order matters: while the shimmer flag is true, the shimmer shows even if the
            // list is empty, so the empty card appears only after a response or error.
            when {

                showShimmer.value -> ShimmerView()

                beneficiaryList.isEmpty() -> {
                    NoBeneficiaryView(onClick = {
                        (context as DashboardActivity).navigateTo(AppNav.AddBankAccount)
                    })
                }

                else -> {
                    // Passing this ColumnScope lets the list take weight(1f), so it fills the
                    // height left above the add button. A tap navigates only once the limits have
                    // loaded; before that, it does nothing.
                    BeneficiaryListView(beneficiaryList = beneficiaryList,
                        columnScope = this,
                        onBeneficiarySelected = { beneficiary ->
                            viewModel.transactionLimitResponse?.let { response ->
                                AppNav.EnterAmountToTransfer.navigate(
                                    context, beneficiary, response
                                )
                            }
                        },
                        onDeleteClicked = {
                            it?.apply {
                                // Show Loading Dialog
                                DialogUtils.showProgress(
                                    activity, context.getString(R.string.loading_delete_benificiary)
                                )
                                // id and beneficiaryBankName come from the Beneficiary receiver of
                                // apply. A null beneficiary skips the progress dialog, the request
                                // and the tracking together.
                                viewModel.deleteBeneficiary(DeleteBeneficiaryRequest(beneficiaryId = id))

                                analyticsHelper.trackClickOnDeleteBeneficiary(
                                    beneficiaryBankName ?: ""
                                )
                            }
                        })

                    ButtonView(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        buttonText = stringResource(id = R.string.add_another_bank_account),
                        enabled = true,
                        onClick = {
                            // Fetch the max beneficiary add limit, and
                            // check with size of beneficiary.
                            val maxBeneficiaryAddLimit =
                                viewModel.transactionLimitResponse?.limits?.filter {
                                    // The first limit with this param is the cap on saved
                                    // beneficiaries. For example, value "5" with 3 saved gives 5 >
                                    // 3, which opens add-account; with 5 saved it shows the limit
                                    // message. If limits are absent, 0 is passed as the fallback,
                                    // so the popup is shown.
                                    it.param == "MAX_MY_BENEFICIARY_ADD_COUNT_LIMIT"
                                }?.getOrNull(0)
                            if (NumberUtils.parseInt(maxBeneficiaryAddLimit?.value, 0) > beneficiaryList.size) {
                                // Go for beneficiary addition.
                                (context as DashboardActivity).navigateTo(AppNav.AddBankAccount)
                            } else {
                                // When no matching limit exists, the popup gets an empty message.
                                DialogUtils.showBottomPopUp(
                                    context, maxBeneficiaryAddLimit?.message ?: ""
                                )
                            }
                        })
                }
            }
        }
    }
}

/**
 * Full-width call-to-action button with a fixed 55dp height. When disabled, both the CTA
 * background and the black label drop to 10% alpha.
 */
@Composable
fun ButtonView(
    modifier: Modifier = Modifier,
    buttonText: String, enabled: Boolean, onClick: () -> Unit
) {

    val colorCta = colorResource(id = R.color.store_cta)
    val blackHeadingColor = colorResource(id = R.color.black)
    val shape = RoundedCornerShape(6.dp)

    // textButtonColors is given only a background colour, so content colours stay at their
    // text-button defaults apart from the label colour set on RenderText.
    Button(
        onClick = onClick,
        modifier = modifier.height(55.dp),
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = if (enabled) colorCta else colorCta.copy(alpha = .1f),
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {

            RenderText(
                text = buttonText,
                fontWeight = FontWeight.Bold,
                color = if (enabled) blackHeadingColor else blackHeadingColor.copy(alpha = .1f),
                fontSize = 16.sp,
            )
        }
    }
}

/**
 * Empty-state card with an illustration, a heading, a description and an add-account button. The
 * caller supplies the click handler, so this view does no navigation itself.
 */
@Composable
fun NoBeneficiaryView(onClick: () -> Unit) {
    val blackHeadingColor = colorResource(id = R.color.black_heading_color)
    val shape = RoundedCornerShape(8.dp)
    val border = BorderStroke(1.dp, colorResource(id = R.color.border_color))

    Card(
        modifier = Modifier.padding(16.dp, 20.dp),
        shape = shape,
        border = border
    ) {
        Column(
            modifier = Modifier.padding(12.dp, 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_no_bank),
                contentDescription = null
            )

            Text(
                text = stringResource(id = R.string.no_bank_acc_yet),
                modifier = Modifier.padding(top = 26.dp, bottom = 12.dp),
                color = blackHeadingColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(id = R.string.no_bank_account_definition),
                color = blackHeadingColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )

            ButtonView(
                modifier = Modifier.padding(top = 17.dp, bottom = 5.dp),
                buttonText = stringResource(id = R.string.add_a_new_bank_account),
                enabled = true,
                onClick = onClick
            )
        }
    }
}

/**
 * Skeleton list shown while beneficiaries load. Its rows come from shimmerListContent, which adds
 * items to this LazyColumn.
 */
@Composable
fun ShimmerView() {
    LazyColumn {
        shimmerListContent()
    }
}

/**
 * Shows a header followed by one row per beneficiary and owns the delete-confirmation dialog
 * state.
 */
@Composable
fun BeneficiaryListView(
    beneficiaryList: SnapshotStateList<Beneficiary>,
    columnScope: ColumnScope,
    onBeneficiarySelected: (Beneficiary) -> Unit, onDeleteClicked: (Beneficiary?) -> Unit
) {
    val context = LocalContext.current
    // Holds the beneficiary awaiting delete confirmation. A non-null value shows the dialog, and
    // it is passed to the row content so rows can set it.
    val deleteBeneficiary = remember { mutableStateOf<Beneficiary?>(null) }

    if (deleteBeneficiary.value != null) {
        SimpleDialog(showDialog = true,
            onDismissRequest = { deleteBeneficiary.value = null },
            content = {
                BeneficiaryConfirmationDialog(title = stringResource(R.string.delete_bank_account_heading),
                    description = stringResource(R.string.delete_bank_account),
                    onDelete = {
                        onDeleteClicked(deleteBeneficiary.value)
                        deleteBeneficiary.value = null
                    },
                    onCancel = { deleteBeneficiary.value = null })
            })
    }
    // The weight needs a ColumnScope receiver, so the caller's scope is applied with with() here.
    LazyColumn(
        modifier = with(columnScope) { Modifier.weight(1F) }
            .padding(
                horizontal = 16.dp,
                vertical = 0.dp
            ),
        content = {
            item {
                // The header is the first lazy item, so it scrolls with the rows.
                BeneficiaryListHeader()
            }
            itemsIndexed(
                items = beneficiaryList,
                itemContent = beneficiaryItemContent(
                    beneficiaryList, context, deleteBeneficiary, onBeneficiarySelected
                )
            )
        },
    )
}

/**
 * White, rounded confirmation panel used inside SimpleDialog. The content is wrapped in a
 * single-item LazyColumn that sizes to its content.
 */
@Composable
fun BeneficiaryConfirmationDialog(
    title: String, description: String, onDelete: (() -> Unit)? = null, onCancel: (() -> Unit)? = null
) {
    Box(
        modifier = Modifier
    ) {
        Column(verticalArrangement = Arrangement.Top, content = {
            LazyColumn(
                modifier = Modifier
                    .background(
                        Color.White, shape = RoundedCornerShape(20.dp)
                    )
                    .wrapContentSize()
                    .padding(
                        start = 26.dp, top = 20.dp, end = 22.dp, bottom = 28.dp
                    ),
                content = {
                    item {
                        // The callbacks are passed in cancel-then-delete order, matching the
                        // content's parameter order. Both may be null, since they default to null
                        // here.
                        BeneficiaryConfirmationContent(title, description, onCancel, onDelete)
                    }
                })
        })
    }
}
