package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.zaldaVia.features.dhaniplus.ui.common.CheckPermission

@OptIn(
    ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class,
    ExperimentalFoundationApi::class, ExperimentalPermissionsApi::class
)
@Composable
fun CheckPermission(showPermission: MutableState<Boolean>, loadContacts: MutableState<Boolean>) {
    // Remembered so the state survives recomposition; READ_CONTACTS is the only permission
    // tracked.
    val permission =
        rememberMultiplePermissionsState(
            listOf(
                android.Manifest.permission.READ_CONTACTS
            )
        )
    // Resolves to the imported overload taking a permission state, not a recursive call to this
    // function.
    CheckPermission(permission) {
        showPermission.value = false
        loadContacts.value = true
    }
}
