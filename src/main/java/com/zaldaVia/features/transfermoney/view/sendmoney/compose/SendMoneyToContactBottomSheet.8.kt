package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState.Companion.CreateGroupBottomSheetViewType
import com.zaldaVia.features.transfermoney.viewmodel.ContactListViewModel
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.model.ContactInfo
import com.zaldaVia.model.Group
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Composable function for SendMoneyToContactBottomSheet.
 * The Bottom sheet containing View for Contact and Group selection.
 *
 * @param closeBottomSheet Function to Close the Bottom Sheet
 * @param sendToContact Function to Send Money to Selected Contact
 * @param sendMoneyToGroup Function to Send Money to Selected Group
 * @param maxGroupMemberSize Max group size for selection
 * @param transferMoneyViewModel TransferMoneyViewModel class object
 * @param contactViewModel ContactListViewModel class object
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalComposeUiApi::class)
@Composable
fun SendMoneyToContactBottomSheet(
    closeBottomSheet: () -> Unit,
    sendToContact: (ContactInfo) -> Unit,
    sendMoneyToGroup: (Group) -> Unit,
    maxGroupMemberSize: Int,
    transferMoneyViewModel: TransferMoneyViewModel = koinViewModel(),
    contactViewModel: ContactListViewModel = koinViewModel()
) {
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    val bottomSheetState = walletGroupBottomSheetState(
        context,
        lifecycleOwner,
        appUtils,
        transferMoneyViewModel,
        contactViewModel,
        coroutineScope,
        retrofitUtils,
    )

    // The order here must match the pager's `when (page)`: index 0 is contacts and index 1 is
    // groups. Its size also sets the pager count, which keeps currentPage a valid index into
    // tabPositions for the indicator.
    val listOfTabs = arrayListOf<String>(
        stringResource(id = R.string.contact),
        stringResource(id = R.string.group)
    )

    BackHandler(enabled = false) {
        if (bottomSheetState.bottomSheetUIState.value == CreateGroupBottomSheetViewType.SAVE_NEW_GROUP_VIEW) {
            bottomSheetState.bottomSheetUIState.value = CreateGroupBottomSheetViewType.CREATE_GROUP_VIEW
        } else {
            keyboardController?.hide()
            closeBottomSheet()
        }
    }

    // Keyed on lifecycleOwner, so this runs once per owner rather than on every recomposition.
    // Focus is cleared and the keyboard hidden so the sheet opens without a raised keyboard.
    // initObserver runs before the contact fetch, and contacts are fetched only when loadContacts
    // is set. Cleanup goes to sendMoneyToContactOnDispose when the owner changes or the sheet
    // leaves composition.
    DisposableEffect(key1 = lifecycleOwner) {
        focusManager.clearFocus()
        keyboardController?.hide()
        bottomSheetState.initObserver()
        if (bottomSheetState.loadContacts.value) {
            getContactList(bottomSheetState.searchTxt, contactViewModel, context)
        }
        onDispose { sendMoneyToContactOnDispose(bottomSheetState) }
    }

    // Any page change made while another view is showing switches back to CREATE_GROUP_VIEW,
    // because only that view renders the tabs and pager. The pager is then pinned to the page just
    // emitted. The check stops the state being rewritten on every ordinary swipe.
    LaunchedEffect(bottomSheetState.pagerState) {
        snapshotFlow {
            bottomSheetState.pagerState.currentPage
        }.collect {
            if (bottomSheetState.bottomSheetUIState.value != CreateGroupBottomSheetViewType.CREATE_GROUP_VIEW) {
                bottomSheetState.bottomSheetUIState.value = CreateGroupBottomSheetViewType.CREATE_GROUP_VIEW
                bottomSheetState.pagerState.scrollToPage(it)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top,
    ){
        if (bottomSheetState.openDeleteGroupAlertDialog.value)
            DeleteGroupAlertDialog(bottomSheetState)

        Image(
            painter = painterResource(id = R.drawable.ic_cross),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 20.dp, end = 20.dp)
                .align(Alignment.End)
                .size(12.dp)
                .clickable {
                    // From SAVE_NEW_GROUP_VIEW the cross steps back to CREATE_GROUP_VIEW instead
                    // of closing. In every other state it hides the keyboard and closes the sheet.
                    if (bottomSheetState.bottomSheetUIState.value == CreateGroupBottomSheetViewType.SAVE_NEW_GROUP_VIEW) {
                        bottomSheetState.bottomSheetUIState.value = CreateGroupBottomSheetViewType.CREATE_GROUP_VIEW
                    } else {
                        keyboardController?.hide()
                        closeBottomSheet()
                    }
                }
        )

        // The tab row and pager exist only in CREATE_GROUP_VIEW. Every other state shows
        // SaveAsGroupView in their place.
        if (bottomSheetState.bottomSheetUIState.value == CreateGroupBottomSheetViewType.CREATE_GROUP_VIEW) {
            TabRow(
                selectedTabIndex = bottomSheetState.pagerState.currentPage,
                modifier = Modifier.padding(start = 31.dp, top = 39.dp, end = 29.dp),
                backgroundColor = colorResource(id = R.color.white),
                contentColor = contentColorFor(colorResource(id = R.color.white)),
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier.customTabIndicatorOffset(
                            tabPositions[bottomSheetState.pagerState.currentPage],
                            60.dp
                        ),
                        color = colorResource(id = R.color.royal_blue)
                    )
                }
            ) {
                listOfTabs.forEachIndexed { index, _ ->
                    Tab(
                        selected = bottomSheetState.pagerState.currentPage == index,
                        onClick = {
                            focusManager.clearFocus()
                            keyboardController?.hide()
                            coroutineScope.launch {
                                // Runs in the composition's scope, so the scroll is cancelled if
                                // the sheet leaves composition.
                                bottomSheetState.pagerState.animateScrollToPage(index)
                            }
                        },
                        text = {
                            Text(
                                text = listOfTabs[index],
                                color = if (bottomSheetState.pagerState.currentPage == index)
                                    colorResource(id = R.color.royal_blue)
                                else
                                    colorResource(id = R.color.light_grey_line),
                                fontSize = 14.sp
                            )
                        }
                    )
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
            ){
                // While loading, the spinner replaces the whole pager, including both tabs.
                if (bottomSheetState.showLoader.value)
                    ShowLoader()
                else
                    HorizontalPager(
                        count = listOfTabs.size,
                        modifier = Modifier.weight(1f),
                        state = bottomSheetState.pagerState,
                        verticalAlignment = Alignment.Top
                    ) { page ->
                        when (page) {
                            0 -> ContactListView(
                                bottomSheetState,
                                context,
                                contactViewModel,
                                { error ->
                                    validationError(bottomSheetState, error, null)
                                },
                                { contact ->
                                    keyboardController?.hide()
                                    // The keyboard is hidden before the contact is handed to the
                                    // caller.
                                    sendToContact(contact)
                                }
                            )
                            1 -> {
                                // The group list shows only when groups is non-null and has at
                                // least one entry. A null or empty list shows NoGroupView instead.
                                if (bottomSheetState.groupList.value?.groups != null && bottomSheetState.groupList.value?.groups!!.isNotEmpty()) {
                                    // Remembered against keyboardController and sendMoneyToGroup,
                                    // so GroupList gets the same lambda instance across
                                    // recompositions until either of them changes.
                                    val sendMoneyToGroupClicked =
                                        remember(keyboardController, sendMoneyToGroup) {
                                            { group: Group ->
                                                keyboardController?.hide()
                                                sendMoneyToGroup(group)
                                            }
                                        }
                                    GroupList(
                                        bottomSheetState,
                                        { group ->
                                            coroutineScope.launch {
                                                // Launched in the composition's scope, so a deletion
                                                // still running is cancelled if the sheet leaves
                                                // composition.
                                                bottomSheetState.deleteGroup(group)
                                            }
                                        },
                                        { group ->
                                            bottomSheetState.selectGroup(group)
                                        },
                                        sendMoneyToGroupClicked
                                    )
                                } else
                                    NoGroupView {
                                        // The empty-group action sends the user back to the
                                        // contacts tab (page 0).
                                        coroutineScope.launch {
                                            bottomSheetState.pagerState.animateScrollToPage(0)
                                        }
                                    }
                            }
                        }
                    }
            }
        }
        else
            SaveAsGroupView(
                bottomSheetState = bottomSheetState,
                onSaveGroupClicked = {
                    keyboardController?.hide()
                    if (!bottomSheetState.groupName.value.isBlank()) {
                        // Only a non-blank name triggers group creation. For a blank name the
                        // keyboard is still hidden, but nothing is sent and the name is kept.
                        bottomSheetState.callCreateGroupAPI()
                        // The name is cleared straight after the call, so the next save starts
                        // with an empty field.
                        bottomSheetState.groupName.value = ""
                    }
                }
            )
    }
}
