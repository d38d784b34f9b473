/*
 * Shared Compose pieces for the plus screens: a permission gate, a close icon, a local image, a
 * continue button, a spacer and two text styles. CheckPermission reads a MultiplePermissionsState
 * and, for each permission not yet granted, either launches the system request or shows the
 * PermissionDenied bottom popup. It calls its success callback once every permission is granted.
 * The other composables hold no state of their own and only apply the app's colors, fonts and
 * padding to Image, Row, Spacer and Text.
 */
package com.zaldaVia.features.dhaniplus.ui.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionRequired
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DialogUtils

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CheckPermission(
    permissionState: MultiplePermissionsState,
    onPermissionSuccess: () -> Unit
) {
    val context = LocalContext.current

    // Starts false and survives configuration changes through rememberSaveable; while false, a
    // not-granted permission launches a request, and when true the denied popup shows instead.
    val doNotShowRationale = rememberSaveable {
        mutableStateOf(false)
    }
    // Each permission gets its own PermissionRequired; onPermissionSuccess runs once,
    // after all permissions are granted.
    for (permission in permissionState.permissions) {
        // The granted-content lambda is empty, so a granted permission draws nothing; only the
        // not-granted and not-available branches have effects.
        PermissionRequired(
            permissionState = permission,
            permissionNotGrantedContent = {
                when {
                    doNotShowRationale.value -> {
                        PermissionDenied(context = context)
                    }
                    else -> {
                        // Keyed on Unit, the request launches once each time this content enters
                        // composition, not on every recomposition.
                        LaunchedEffect(Unit) {
                            permission.launchPermissionRequest()
                        }
                    }
                }
            },
            permissionNotAvailableContent = {
                PermissionDenied(context = context)
            }) {
        }
    }
    // allPermissionsGranted is observable state, so the grant of the last permission recomposes
    // this function and enters the effect below.
    if (permissionState.allPermissionsGranted) {
        LaunchedEffect(Unit) {
            onPermissionSuccess()
        }
    }
}

@Composable
fun CloseButton(onCloseButtonClicked: () -> Unit) {
        // padding comes before clickable, so only the icon itself, not its 15dp margin, reacts to
        // taps.
        Image(painter = painterResource(id = R.drawable.ic_close_1),
            contentDescription = null,
            modifier = Modifier
                .padding(15.dp)
                .clickable {
                    onCloseButtonClicked()
                })
}

@Composable
fun SetLocalImage(imageId: Int) {
    Image(
        painter = painterResource(
            id = imageId
        ),
        contentDescription = null,
        modifier = Modifier.padding(15.dp),
    )
}

/**
 * Passing any modifier replaces the whole default padding rather than adding to it.
 */
@SuppressLint("ModifierParameter")
@Composable
fun ContinueButton(onContinueButtonClicked:() -> Unit, isEnabled: Boolean, buttonText:String, modifier: Modifier = Modifier.padding(start = 21.dp, top = 31.dp, end =  22.dp, bottom = 20.dp)
) {
    // Enabled uses store_cta, disabled uses pay_now_bg_blocked_color; the row's color is the only
    // visual sign of the state.
    val backgroundColor = colorResource(
        id = if(isEnabled) R.color.store_cta else R.color.pay_now_bg_blocked_color
    )
    // clip runs before background, so the fill gets the 8dp rounded corners.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .background(backgroundColor).clickable {
                // The row stays clickable when disabled, so taps are still received but the
                // callback is skipped.
                if(isEnabled){
                    onContinueButtonClicked()
                }
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = buttonText,
            modifier = Modifier.padding(horizontal = 40.dp, vertical = 12.dp),
            color = colorResource(R.color.black),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun RaltevoPlusSpacerView(value: Dp){
    // Adds vertical space only; the width stays zero.
    Spacer(modifier = Modifier.height(value))
}


@Composable
fun HeadingText(text: String) {
    Text(text = text,
        color = colorResource(id = R.color.category_title),
        fontWeight = FontWeight.Bold,
        fontFamily = fonts,
        style = TextStyle(fontSize = 16.sp)
    )
}

@Composable
fun SubTitleText(subText: String) {
    Text(text = subText,
        color = colorResource(id = R.color.store_light_gray_text),
        fontWeight = FontWeight.Normal,
        fontFamily = fonts
    )
}


/**
 * Both denied branches of CheckPermission reach this function, which offers a route to the system
 * settings screen.
 */
@Composable
private fun PermissionDenied(context: Context) {
    // Throws ClassCastException if the context is not an Activity. The popup is shown once
    // when this content enters composition, not on every recomposition.
    val settingsText = stringResource(R.string.go_to_settings)
    LaunchedEffect(Unit) {
        DialogUtils.showBottomPopUp(context as Activity, "Permission denied! Please, grant us access on the Settings screen.", settingsText)
    }
}
