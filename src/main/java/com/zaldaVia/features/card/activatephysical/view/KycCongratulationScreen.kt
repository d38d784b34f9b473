/*
 * Shows a success screen once KYC is done, styled for either corporate or individual users, and
 * offers a button to go on to card activation. On entering composition it asks the KYC view model
 * for the user profile. The result comes back through the view model's event LiveData, and this
 * screen stores it in preferences and flags services for refresh. The corporate case is chosen
 * from `KycCache.kycArgument`, and pressing back clears that cache before returning to services.
 * Content sits inside a modal bottom sheet layout whose shown screen is held in composable state.
 */
package com.zaldaVia.features.card.activatephysical.view

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Observer
import com.zaldaVia.features.card.mycard.view.CardBottomSheetContent
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.kyc.KycEvent
import com.zaldaVia.features.kyc.commonview.KycTopHeaderView
import com.zaldaVia.features.kyc.minkyc.PrePaidWalletKycViewModel
import com.zaldaVia.features.kyc.model.KycCache
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.repository.RepositoryCacheManager
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.walletpayment.model.PaymentStatusType
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext

/**
 * Must be hosted in `DashboardActivity`. Both the back handler and the button cast `LocalContext`
 * to it, so any other host throws `ClassCastException`.
 */
@Composable
fun KycCongratulationScreen() {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // `remember` makes the Koin global lookup happen once per composition, not on every
    // recomposition.
    val userPrefsManager: AppUtils = remember { GlobalContext.get().get<AppUtils>() }
    val kycViewModel: PrePaidWalletKycViewModel = koinViewModel()

    // With the `Unit` key, the fetch runs once when the screen enters composition. Its result
    // arrives through the event observer below, not as a return value.
    LaunchedEffect(Unit) {
        kycViewModel.getProfile()
    }

    BackHandler {
        // Clears the cached KYC arguments that this screen reads, before navigating away, so they
        // do not outlive the flow.
        KycCache.clearCache()
        (context as DashboardActivity).popBackToServices()
    }

    // The sheet starts hidden and opens only through `showBottomSheet`.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Holds which `BottomSheetScreen` `CardBottomSheetContent` renders, and survives recomposition
    // through `remember`.
    var sheetContent by remember { mutableStateOf<BottomSheetScreen>(BottomSheetScreen.DefaultDialog) }

    // Sets the content before launching `show()` so the sheet opens on the chosen screen. `show()`
    // suspends, so it needs the remembered coroutine scope.
    val showBottomSheet: (BottomSheetScreen) -> Unit = { sheet ->
        sheetContent = sheet
        scope.launch { sheetState.show() }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner and view model. If either changes, `onDispose` removes the old
    // observer before a new one attaches, so events are not handled twice.
    DisposableEffect(lifecycleOwner, kycViewModel) {
        val observer = Observer<KycEvent> {
            when (it) {
                is KycEvent.FetchProfileSuccess -> {
                    // A null profile response is ignored: nothing is saved and no refresh is
                    // flagged.
                    it.userProfileResponse?.let { profileResponse ->
                        userPrefsManager.saveProfileInfoObjectInPrefs(profileResponse)
                        // Raised only after the profile is stored, so a refresh triggered by this
                        // flag can see the new profile.
                        RepositoryCacheManager.refreshServices.set(true)
                    }
                }

                else -> {

                }
            }
        }
        // LiveData delivers events only while the lifecycle owner is at least started, and stops
        // when it is destroyed.
        kycViewModel.event.observe(lifecycleOwner, observer)
        onDispose { kycViewModel.event.removeObserver(observer) }
    }

    ModalBottomSheetLayout(
        sheetContent = { CardBottomSheetContent(sheetContent) },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topEnd = 10.dp, topStart = 10.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // `weight(1f, true)` makes this scrolling column take all height left in the outer
            // column.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f, true)
                    .verticalScroll(scrollState)
                    .background(colorResource(id = R.color.white)),
                verticalArrangement = Arrangement.Top
            ) {
                // Read straight from the cache, not from state, so a change to the cache alone
                // does not trigger recomposition.
                val kycArgs = KycCache.kycArgument
                // `== true` treats a null `isCorporate` as non-corporate.
                val isCorporate = kycArgs.isCorporate == true
                if (isCorporate) {
                    // The header, with an empty title, appears only for corporate users.
                    KycTopHeaderView(
                        title = ""
                    )
                }
                // For corporate users the thank-you string and `companyName` are joined with one
                // space. A null `companyName` is interpolated as the text "null".
                CustomArcStatusComponent(
                    statusType = PaymentStatusType.SUCCESS,
                    titleMessage = context.getString(R.string.fcc_congratulations),
                    titleMessageColorCode = colorResource(id = R.color.category_title),
                    message = if (isCorporate) {
                        "${context.getString(R.string.thank_you_for_signup_as_corporate_user)} ${kycArgs.companyName}"
                    } else context.getString(R.string.activate_your_raltevo_card_now),
                    subMessage = null,
                    isCardImageShow = true
                )

                Column(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp, top = 20.dp)
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.white)),
                    verticalArrangement = Arrangement.Top
                ) {

                    // Corporate users get an extra heading above the activation button.
                    if(isCorporate){
                        Text(
                            text = stringResource(R.string.activate_your_physical_corporate_card),
                            modifier = Modifier
                                .padding(horizontal = 5.dp),
                            color = colorResource(id = R.color.category_title),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = nunito700,
                            textAlign = TextAlign.Center
                        )
                    }
                    // Always enabled. It asks the hosting activity to launch the screen identified
                    // by 46, with an empty `Bundle`.
                    StoreCommonFullButton(
                        modifier = Modifier
                            .padding(vertical = 15.dp),
                        buttonText = stringResource(R.string.activate_now),
                        isButtonEnabled = true,
                        onContinueClicked = {
                            (context as DashboardActivity).launchScreen(Bundle(), 46)
                        }
                    )

                    // Corporate users also see a note under the button about where to get a
                    // physical card.
                    if (isCorporate) {
                        Text(
                            text = stringResource(R.string.if_you_do_not_have_a_physical_corporate_card_please_contact_your_company),
                            modifier = Modifier
                                .padding(vertical = 12.dp),
                            color = colorResource(id = R.color.store_light_gray_text),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
