/*
 * Shows the credit-check screen. A Koin-resolved CheckCreditViewModel drives it, and its one-shot
 * navigation events are sent to the hosting DashboardActivity. Depending on the view model's
 * state, it shows an apology panel, a shimmer placeholder, or nothing. Error events go to an
 * observer from ComposeUtils, tied to this screen's lifecycle. CreditApologies and ShimmerView are
 * stateless pieces: the apology's button only calls back into the screen, which decides where to
 * go.
 */
package com.zaldaVia.features.store.ui.account

import com.zaldaVia.common.ComposeUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.dhaniplus.ui.common.ContinueButton
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.features.store.viewmodel.CheckCreditViewModel
import com.zaldaVia.mobile.R
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.context.GlobalContext
import kotlin.jvm.internal.Ref

@Composable
fun CheckCreditScreen() {

    val context = LocalContext.current

    // Observer for the shared events of the base view model, bound to this screen's lifecycle
    val activityContext = LocalContext.current
    val dialogShown = Ref.BooleanRef()
    dialogShown.element = remember { false }
    // remember keeps one observer across recompositions, so the observe call below hands the same
    // instance to the LiveData each time.
    val observer = remember { ComposeUtils.createObserver(activityContext, dialogShown) }

    // Throws IllegalStateException with this message when no owner is present in the composition.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val extras = defaultExtras(viewModelStoreOwner)
    // Reads the global Koin context, so Koin must be started before this composable runs.
    val scope = GlobalContext.get().scopeRegistry.rootScope
    // Navigation arguments take precedence over the default extras
    val navigationExtras = (viewModelStoreOwner as? NavBackStackEntry)?.arguments?.toExtras(viewModelStoreOwner)
    // Looks up or creates the view model in the owner's store, so it survives recompositions for
    // as long as that owner lives.
    val checkCreditViewModel: CheckCreditViewModel = resolveViewModel(
        CheckCreditViewModel::class,
        viewModelStoreOwner.viewModelStore,
        null,
        navigationExtras ?: extras,
        null,
        scope,
        null
    )
    checkCreditViewModel.errorEvent.observe(LocalLifecycleOwner.current, observer)

    // Each event sent on the navigateTo channel is received once; the initial null means the first
    // composition navigates nowhere.
    val navigateToWithPop = checkCreditViewModel.navigateTo.receiveAsFlow()
        .collectAsState(initial = null)

    // Keyed on the received event, so the effect relaunches only when a different event arrives;
    // null and any other value fall through to the empty branch.
    LaunchedEffect(navigateToWithPop.value) {

        when (navigateToWithPop.value) {
            // Opens Credit and pops CheckCreditScreen inclusively, so Back from Credit does not
            // return to this screen.
            CheckCreditViewModel.NavigationEvents.Credit -> {
                (context as DashboardActivity).navigateToWithPop(
                    AppNav.Credit,
                    popToDestination = AppNav.CheckCreditScreen,
                    isInclusive = true
                )
            }
            CheckCreditViewModel.NavigationEvents.Login -> {
                (context as DashboardActivity).navigateUserForLogin()
            }
            else -> {

            }
        }
    }

    // The apology appears only when both title and message are non-empty; if either is empty,
    // nothing is drawn here.
    if (checkCreditViewModel.title.value.isNotEmpty() && checkCreditViewModel.message.value.isNotEmpty()) {
        CreditApologies(title = checkCreditViewModel.title.value, message = checkCreditViewModel.message.value, backToHome = {
            (context as? DashboardActivity)?.also {
                it.popBackToStore()
            }
        })
    }

    // The shimmer is independent of the apology condition, so both are emitted when both states
    // are set.
    if (checkCreditViewModel.showProgress.value) {
        ShimmerView(modifier = Modifier.fillMaxSize(), radius = 10.dp)
    }
}

@Composable
fun CreditApologies(
    title: String, message: String,
    backToHome: () -> Unit
) {
    // Fills the available space and centres the image, texts and button on both axes.
    Column(
        Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painterResource(R.drawable.ic_credit_apologies),
            modifier = Modifier.padding(30.dp),
            contentDescription = null
        )
        Text(
            text = title,
            color = colorResource(R.color.apologies_text_color),
            fontSize = 28.sp,
            fontFamily = fonts,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )

        Text(
            text = message,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            color = colorResource(R.color.black),
            fontSize = 14.sp,
            fontFamily = fonts,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )

        // Always enabled; the click only forwards to backToHome, so the caller chooses the
        // destination.
        ContinueButton(onContinueButtonClicked = { backToHome() },
            isEnabled = true,
            buttonText = stringResource(id = R.string.back_to_home))
    }
}

@Composable
fun ShimmerView(
    modifier: Modifier,
    radius: Dp
) {

    // A Spacer has no content of its own, so its size comes entirely from the given modifier, e.g.
    // fillMaxSize from CheckCreditScreen; radius rounds the corners of the shimmer brush.
    Spacer(
        modifier.background(
            brush = shimmerConfigure(),
            shape = RoundedCornerShape(radius)
        )
    )
}
