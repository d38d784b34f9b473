package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState
import com.zaldaVia.features.transfermoney.viewmodel.ContactListViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.model.ContactInfo

@Composable
fun ContactListView(
    bottomSheetState : SendMoneyToContactBottomSheetState,
    context: Context,
    contactViewModel: ContactListViewModel,
    onCreateGroupClicked: () -> Unit,
    onContactItemClick: (ContactInfo) -> Unit,
) {
    // With no permission prompt showing, contacts load directly.
    when (bottomSheetState.showPermission.value) {
        true -> CheckPermission(
            bottomSheetState.showPermission,
            bottomSheetState.loadContacts,
        )
        else -> bottomSheetState.loadContacts.value = true
    }

    // Keyed on the flag's value, so the effect restarts whenever loadContacts changes, but it
    // fetches contacts only while the flag is true.
    LaunchedEffect(key1 = bottomSheetState.loadContacts.value, block = {
        when(bottomSheetState.loadContacts.value){
            true -> getContactList(bottomSheetState.searchTxt, contactViewModel, context)
        }
    })

    when(bottomSheetState.loadContacts.value){
        true -> {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp)
                        .weight(1f, false),
                    verticalArrangement = Arrangement.Top,
                ) {

                    SearchTextView(bottomSheetState.searchTxt, contactViewModel, context)

                    // The sticky-letter list is skipped while no contacts are loaded.
                    if (bottomSheetState.contactList.value.isNotEmpty()) {
                        StickyLetterTheme(
                            bottomSheetState,
                            onContactItemClick
                        )
                    }

                }
                // The group button appears only in multi-selection mode and is enabled only once
                // at least one contact is selected.
                when (bottomSheetState.activateMultiSelection.value) {
                    true -> {
                        ContinueButtonTile(
                            stringResource(R.string.create_a_new_group),
                            bottomSheetState.selectedContactInfoList.size>0,
                            Modifier.padding(15.dp),
                            false,
                            onCreateGroupClicked
                        )
                    }
                }
            }
        }
    }
}
