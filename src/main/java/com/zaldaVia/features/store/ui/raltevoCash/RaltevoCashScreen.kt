/*
 * Composes the Raltevo Cash summary from a state holder that is built once per view model and
 * initialised once, on first composition. On each composition the screen reads the holder's
 * cash-info response through .value. The header, the available amount and the earned and used
 * cards all take their numbers and texts from it. Any missing part of the response falls back to
 * 0.0 or empty text. The view model comes from Koin as a default argument, and the utilities come
 * from Koin's get().
 */
package com.zaldaVia.features.store.ui.raltevoCash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.ui.raltevoCash.common.AddCardView
import com.zaldaVia.features.store.ui.raltevoCash.common.AvailableCash
import com.zaldaVia.features.store.viewmodel.StoreRaltevoCashViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Raltevo Cash summary: the available amount, then the earned and used cards that open the
 * transaction history (RaltevoCashActivity's start destination).
 */
@Composable
fun RaltevoCashScreen(
    onBackPressed: () -> Unit,
    raltevoCashViewModel: StoreRaltevoCashViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    val retrofitUtils: RetrofitUtils = get()
    // The holder is remembered with the view model as its key. It survives recompositions and is
    // rebuilt only when a different view model is passed in. The context, utilities and lifecycle
    // owner captured on the first build are the ones it keeps.
    val screenState = remember(raltevoCashViewModel) {
        RaltevoCashScreenState(context, appUtils, appPreferences, retrofitUtils, raltevoCashViewModel, lifecycleOwner)
    }
    // The key true never changes, so initialize runs once when the screen enters composition, not
    // on each recomposition.
    LaunchedEffect(key1 = true) {
        screenState.initialize()
    }
    // This is null until the holder has a response. For example, a null info shows available,
    // earned and used all as 0.0, with empty title and subtitle.
    val info = screenState.raltevoCashInfoResponse.value

    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.white))
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        StoreCommonHeader(
            title = stringResource(id = R.string.raltevo_cash_summary),
            onBackPressed = onBackPressed
        )
        AvailableCash(
            amount = info?.dcAvailable ?: 0.0,
            raltevoCashTitle = info?.texts?.dcTitle.orEmpty(),
            raltevoCashSubTitle = info?.texts?.dcSubtitle.orEmpty()
        )
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // This card passes the literal "earned" as its transactionType, and the card below
            // passes "used". Apart from that, the two differ only in icon, label and amount.
            AddCardView(
                context = context,
                iconType = R.drawable.ic_raltevo_cash_earned,
                cashType = R.string.raltevo_cash_earned,
                amount = info?.dcEarned ?: 0.0,
                transactionType = "earned"
            )
            AddCardView(
                context = context,
                iconType = R.drawable.ic_raltevo_cash_used,
                cashType = R.string.raltevo_cash_used,
                amount = info?.dcUsed ?: 0.0,
                transactionType = "used"
            )
        }
    }
}
