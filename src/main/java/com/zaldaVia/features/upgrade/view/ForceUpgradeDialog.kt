/*
 * Decides from the view model's upgrade data whether to show an upgrade prompt, which kind, or
 * none, and then draws it. ForceUpgradeDialog collects that data and compares the offered version
 * code with the running one. It then shows a forced prompt, shows an optional prompt, or leaves
 * through navUp. ForceUpgradeView draws the card. Its upgrade button hands the package name to
 * onUpgrade, and a dismiss link appears only when the prompt is not forced.
 */
package com.zaldaVia.features.upgrade.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.upgrade.viewmodel.ForceUpgradeViewModel
import com.zaldaVia.injection.GlobalKoinBridge
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.isSoftUpgradePopupRequired
import java.util.Date
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

@Composable
fun ForceUpgradeDialog(
    errorCode: String?,
    onUpgrade: (String) -> Unit,
    navUp: () -> Unit,
) {
    // The error code goes to the view model as a Koin parameter, so each code yields a view model
    // built with it.
    val viewModel: ForceUpgradeViewModel = koinViewModel {
        parametersOf(errorCode)
    }
    val preferences: AppPreferences =
        koinInject(scope = GlobalContext.get().scopeRegistry.rootScope)
    val appUtils: AppUtils = koinInject(scope = GlobalContext.get().scopeRegistry.rootScope)
    // Until the flow emits, the state is NoResponse and nothing is drawn.
    val response by viewModel.forceUpgradeData.collectAsState(ForceUpgradeViewModel.UpgradeResponse.NoResponse)

    when (val upgradeResponse = response) {
        is ForceUpgradeViewModel.UpgradeResponse.NoResponse -> {}
        is ForceUpgradeViewModel.UpgradeResponse.Response -> {

            // With no update info the dialog closes. LaunchedEffect(Unit) runs navUp once when
            // this branch enters composition, not on every recomposition.
            if (upgradeResponse.appUpdate == null) {
                LaunchedEffect(Unit) {
                    navUp()
                }
            }

            // A prompt appears only for a strictly higher version code. For example, offered 42
            // against installed 42 goes to the clearing branch below.
            upgradeResponse.appUpdate?.let { upgrade ->
                if (upgrade.appVersionCode > GlobalKoinBridge.appVersionCode()) {
                    // isForceUpdate is nullable, and only an explicit true forces. Null or false
                    // takes the optional path.
                    if (upgrade.isForceUpdate == true) {
                        ForceUpgradeView(
                            upgrade.forceUpdateTitle ?: "",
                            upgrade.forceUpdateMessage ?: "",
                            upgrade.forceUpdateActionButton1 ?: "",
                            upgrade.forceUpdateActionButton2 ?: "",
                            upgrade.appPackageName ?: "",
                            isForce = true,
                            onUpgrade,
                            navUp
                        )
                    } else {
                        // An optional prompt appears only when isSoftUpgradePopupRequired approves
                        // it for the stored preferences; otherwise the dialog closes at once.
                        if (isSoftUpgradePopupRequired(preferences)) {
                            // Once optionalUpdateEndDate is in the past, the optional prompt is
                            // passed as isForce, so back is blocked and the skip link is hidden. A
                            // null end date gives false, so the prompt stays dismissable.
                            val isEndDatePassed =
                                upgrade.optionalUpdateEndDate?.let { Date().after(it) } ?: false

                            ForceUpgradeView(
                                upgrade.optionalUpdateTitle ?: "",
                                upgrade.optionalUpdateMessage ?: "",
                                upgrade.optionalUpdateActionButton1 ?: "",
                                upgrade.optionalUpdateActionButton2 ?: "",
                                upgrade.appPackageName ?: "",
                                isEndDatePassed,
                                onUpgrade,
                                navUp
                            )
                        } else {
                            LaunchedEffect(Unit) {
                                navUp()
                            }
                        }
                    }
                } else {
                    // The installed version is current or newer. The stored "app_update" entry is
                    // cleared before leaving, inside the same one-shot effect.
                    LaunchedEffect(Unit) {
                        preferences.putStringInOtherPreference("app_update", null)
                        navUp()
                    }
                }
            }

        }
    }
}

@Composable
fun ForceUpgradeView(
    title: String,
    subTitle: String,
    buttonText1: String,
    buttonText2: String,
    appPackageName: String,
    isForce: Boolean,
    onUpgrade: (String) -> Unit,
    navUp: () -> Unit
) {
    // The empty handler consumes back presses only while isForce is true. When it is false, back
    // is handled as usual.
    BackHandler(isForce) {
    }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Modifier order matters here. The outer padding insets the white rounded card 16dp from
        // the sides and 60dp from the top. The inner 25dp padding then applies inside the card.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 60.dp, end = 16.dp, bottom = 0.dp)
                .background(color = Color.White, shape = RoundedCornerShape(10.dp))
                .padding(horizontal = 25.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 72dp gap keeps the title below the image, which overlaps the card's top.
            Spacer(modifier = Modifier.height(72.dp))
            Text(
                text = title,
                modifier = Modifier
                    .padding(vertical = 10.dp),
                color = headingTextColor,
                fontSize = 22.sp,
                fontFamily = nunito700,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = subTitle,
                modifier = Modifier
                    .padding(vertical = 10.dp),
                color = headingTextColor,
                fontSize = 12.sp,
                fontFamily = nunito600,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(15.dp))

            // The button is always enabled and passes appPackageName, possibly an empty string, to
            // onUpgrade.
            StoreCommonFullButton(
                modifier = Modifier.padding(horizontal = 24.dp),
                buttonText = buttonText1,
                isButtonEnabled = true
            ) {
                onUpgrade(appPackageName)
            }

            Spacer(modifier = Modifier.height(12.dp))
            // The skip link appears only for a dismissable prompt, and tapping it leaves through
            // navUp.
            if (!isForce) {
                Text(
                    text = buttonText2,
                    modifier = Modifier
                        .clickable { navUp() }
                        .padding(10.dp),
                    color = colorSubheading,
                    fontSize = 12.sp,
                    fontFamily = nunito600,
                    textDecoration = TextDecoration.Underline,
                )
            }

            Spacer(modifier = Modifier.height(21.dp))

        }

        // The image is drawn last in the Box, so it sits over the card, centered at the top by
        // TopCenter alignment.
        Image(
            modifier = Modifier,
            painter = painterResource(id = R.drawable.ic_force_update),
            contentDescription = null
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun Prev_ForceUpgradeDialog() {
    // The preview passes an empty error code and no-op callbacks, and still resolves the view
    // model through Koin.
    ForceUpgradeDialog("", {}, {})
}
