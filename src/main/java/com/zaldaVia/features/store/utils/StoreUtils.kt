package com.zaldaVia.features.store.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.zaldaVia.features.store.theme.colorPrimary
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.unfocusedTextInputColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences

/** "#RRGGBB" or "#AARRGGBB" as a Compose colour. */
fun parseColor(color: String): Color = Color(android.graphics.Color.parseColor(color))

@JvmName("parseColorOf")
fun String.parseColor(): Color = parseColor(this)

/** Store text fields: no fill, a primary underline while focused and a grey one otherwise. */
@Composable
fun customTextFieldColors(): TextFieldColors = TextFieldDefaults.textFieldColors(
    backgroundColor = Color.Transparent,
    cursorColor = colorPrimary,
    focusedIndicatorColor = colorPrimary,
    unfocusedIndicatorColor = unfocusedTextInputColor,
    focusedLabelColor = colorPrimary,
    unfocusedLabelColor = unfocusedTextInputColor,
)

/** Hides the soft keyboard of the activity that context is. */
fun hideKeyboard(context: Context) {
    val activity = context as Activity
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow((activity.currentFocus ?: activity.window.decorView).windowToken, 0)
}

/** The signed-in mobile number and the store e-mail id, empty where not stored. */
fun GetMobileAndEmailId(appPreferences: AppPreferences): Pair<String, String> = Pair(
    appPreferences.getStringFromOtherPreference("login_user").orEmpty(),
    appPreferences.getStringFromOtherPreference("store_email_id").orEmpty()
)

/**
 * A title, an optional message and one or two buttons, shown while showDialog is true. Either
 * button closes the dialog before its action runs; a tap outside only calls onDismissRequest.
 */
@Composable
fun ShowCommonInfoDialog(
    showDialog: MutableState<Boolean>,
    title: String,
    message: String = "",
    positiveButtonText: String,
    onPositiveButtonClicked: () -> Unit,
    negativeButtonText: String? = null,
    onNegativeButtonClicked: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
    buttonTextColor: Color = colorPrimary,
) {
    if (!showDialog.value) return
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(title, color = headingTextColor, fontSize = 16.sp, fontFamily = nunito700) },
        text = if (message.isEmpty()) null else {
            { Text(message, color = colorSubheading, fontSize = 14.sp, fontFamily = nunito400) }
        },
        confirmButton = {
            TextButton(
                onClick = ShowCommonInfoDialogPositiveClick(showDialog, onPositiveButtonClicked),
                content = { ShowCommonInfoDialogPositiveText(positiveButtonText, buttonTextColor).invoke(this) }
            )
        },
        dismissButton = negativeButtonText?.let {
            {
                TextButton(
                    onClick = ShowCommonInfoDialogNegativeClick(showDialog, onNegativeButtonClicked),
                    content = { ShowCommonInfoDialogNegativeText(it, buttonTextColor).invoke(this) }
                )
            }
        }
    )
}

/**
 * Runs onGranted while the permission is held. Before the first request, or when the system asks
 * for a rationale, a dialog shows message and asks again; once refused for good, message is shown
 * as a toast.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CheckRuntimePermission(
    context: Context,
    message: String,
    permissionState: PermissionState,
    onGranted: () -> Unit
) {
    when {
        permissionState.hasPermission -> onGranted()
        permissionState.shouldShowRationale || !permissionState.permissionRequested -> AlertDialog(
            onDismissRequest = {},
            text = { Text(message, fontFamily = nunito400) },
            confirmButton = {
                TextButton(onClick = CheckRuntimePermissionLaunchRequest(permissionState)) {
                    Text(stringResource(R.string.ok).uppercase(), color = colorPrimary, fontFamily = nunito700)
                }
            }
        )
        else -> LaunchedEffect(permissionState) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }
}

/**
 * Runs openCallback while the permission is held; otherwise shows messageKey with a button that
 * requests the permission, until the user closes it.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CheckPermission(permissionState: PermissionState, openCallback: () -> Unit, messageKey: String) {
    val doNotShowRationale = rememberSaveable(init = CheckPermissionRationaleState)
    when {
        permissionState.hasPermission -> openCallback()
        !doNotShowRationale.value -> AlertDialog(
            onDismissRequest = CheckPermissionSetRationaleShown(doNotShowRationale),
            text = { Text(messageKey, fontFamily = nunito400) },
            confirmButton = {
                TextButton(onClick = CheckPermissionLaunchRequest(permissionState)) {
                    Text(stringResource(R.string.ok).uppercase(), color = colorPrimary, fontFamily = nunito700)
                }
            },
            dismissButton = {
                TextButton(onClick = CheckPermissionSetRationaleShown(doNotShowRationale)) {
                    Text(stringResource(R.string.cancel).uppercase(), color = colorPrimary, fontFamily = nunito700)
                }
            }
        )
    }
}
