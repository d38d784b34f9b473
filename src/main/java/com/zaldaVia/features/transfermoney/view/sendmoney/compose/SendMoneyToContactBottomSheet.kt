/*
 * Builds the Compose UI of a bottom sheet for choosing who receives money: a two-page pager with a
 * contacts tab and a groups tab, plus a form for saving a new group. SendMoneyToContactBottomSheet
 * creates one SendMoneyToContactBottomSheetState through walletGroupBottomSheetState and passes it
 * to every child. Its mutable fields are the shared state the children read and write:
 * showPermission, loadContacts, searchTxt, contactList, activateMultiSelection, groupList,
 * groupName, bottomSheetUIState and pagerState. Contact queries go from getContactList into
 * ContactListViewModel, and StickyLetterTheme draws the state's contactList, cleaned by
 * generateListItems, with sticky initials painted by drawListInitial. bottomSheetUIState chooses
 * between the tab pager and SaveAsGroupView; back press, the close icon and page changes all
 * return it to CREATE_GROUP_VIEW.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.zaldaVia.features.dhaniplus.ui.common.CheckPermission
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState
import com.zaldaVia.mobile.R
import com.zaldaVia.model.ContactInfo
import android.content.Context
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.zaldaVia.features.transfermoney.viewmodel.ContactListViewModel
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.zaldaVia.features.checkout.ui.LoadingIndicator
import com.zaldaVia.features.checkout.ui.LoadingIndicatorTypes
import com.zaldaVia.features.store.theme.fonts
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color.Companion.Gray
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale.Companion.FillBounds
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito500
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.model.Group
import com.zaldaVia.model.GroupMember
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import com.zaldaVia.features.store.theme.HorizontalMargin
import com.zaldaVia.features.store.theme.Nunito800
import com.zaldaVia.features.store.theme.TypeNoExtended
import com.zaldaVia.features.store.theme.searchBoxBorderColor
import com.zaldaVia.utils.StringUtils
import androidx.activity.compose.BackHandler
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState.Companion.CreateGroupBottomSheetViewType
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.unit.Dp
import com.zaldaVia.model.StickyListItem
import android.annotation.SuppressLint
import android.net.Uri
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.TabPosition
import androidx.compose.runtime.getValue
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.intf.ContactsQuery
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * Asks for READ_CONTACTS through the CheckPermission overload that takes a permissions state. The
 * block handed to that overload clears showPermission and sets loadContacts, and ContactListView's
 * LaunchedEffect turns the second flag into a contacts fetch.
 */
@OptIn(
    ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class,
    ExperimentalFoundationApi::class, ExperimentalPermissionsApi::class
)
@Composable
fun CheckPermission(showPermission: MutableState<Boolean>, loadContacts: MutableState<Boolean>) {
    // rememberMultiplePermissionsState keeps the permission state across recompositions; the list
    // holds READ_CONTACTS and nothing else.
    val permission =
        rememberMultiplePermissionsState(
            listOf(
                android.Manifest.permission.READ_CONTACTS
            )
        )
    // Both flags change together: showPermission false stops ContactListView from composing this
    // request again, and loadContacts true is the key its LaunchedEffect watches to start the
    // fetch.
    CheckPermission(permission) {
        showPermission.value = false
        loadContacts.value = true
    }
}

/**
 * Pairs the screen to show with optional extra data. showScreen is private and read through
 * getScreen, while extraData is a public var that can be replaced after construction. As a data
 * class, its equality and copy cover both fields.
 */
data class ScreenType(
    private val showScreen: Show = Show.DEFAULT,
    var extraData: ScreenExtraData? = null
) {
    fun getScreen(): Show {
        return showScreen
    }
}

/**
 * Which screen a ScreenType shows; DEFAULT is the only one.
 */
enum class Show { DEFAULT }

/**
 * Extra data a ScreenType may carry to its screen.
 */
interface ScreenExtraData

/**
 * Draws one contact row: an avatar, the name and number, and a checkbox in multi-select mode. A
 * tap on the row and a tap on the checkbox both call onContactItemClick with the same item, so the
 * caller alone decides whether that selects, deselects or sends.
 */
@Composable
fun ContactItem(
    item: ContactInfo,
    bottomSheet: SendMoneyToContactBottomSheetState,
    onContactItemClick: (ContactInfo) -> Unit
) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top){
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable { onContactItemClick(item) }, verticalAlignment = Alignment.CenterVertically) {

            // The picture URL is used only when it is non-null and non-empty. Otherwise the row
            // shows a circle holding the first letter of the name, e.g. "Asha" gives "A".
            item.profilePicURL.let {
                if(!it.isNullOrEmpty()) {
                    RaltevoImage(
                        modifier = Modifier
                            .height(36.dp)
                            .width(36.dp)
                            .clip(CircleShape),
                        model = item.profilePicURL ,
                        contentDescription = "",
                        contentScale = ContentScale.Inside,
                        placeholder = R.drawable.ic_raltevo_grey,
                        error = R.drawable.ic_raltevo_grey
                    )
                } else {
                    // The fallback avatar is the same 36dp circle as the image, so rows with and
                    // without pictures line up.
                    Card(
                        modifier = Modifier.size(36.dp),
                        shape = CircleShape,
                        backgroundColor = colorResource(R.color.transaction_bottom_bg),
                        border = BorderStroke(1.dp, colorResource(R.color.gray_color))
                    ) {
                        // A null name renders an empty string in the same style, which keeps the
                        // circle's layout the same. An empty name also gives empty text, through
                        // firstOrNull and orEmpty.
                        item.name.let { name ->
                            name?.let {
                                RenderText(
                                    text = it.firstOrNull()?.toString().orEmpty(),
                                    startPadding = 2.dp,
                                    topPadding = 2.dp,
                                    endPadding = 2.dp,
                                    bottomPadding = 2.dp,
                                    style = TextStyle(
                                        color = colorResource(R.color.black),
                                        fontSize = 22.sp,
                                        fontFamily = nunito600,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            } ?: kotlin.run {
                                RenderText(
                                    text = "",
                                    startPadding = 2.dp,
                                    topPadding = 2.dp,
                                    endPadding = 2.dp,
                                    bottomPadding = 2.dp,
                                    style = TextStyle(
                                        color = colorResource(R.color.black),
                                        fontSize = 22.sp,
                                        fontFamily = nunito600,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // Name sits above number. The spacer at the end adds the gap below each row.
            Column(
                modifier = Modifier.padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // A null name or number falls back to an empty string, so the two-line layout
                // never collapses.
                RenderText(
                    text= item.name.let { it }.orEmpty(),
                    style = TextStyle(
                        color = colorResource(R.color.black),
                        fontSize = 14.sp,
                        fontFamily = nunito700
                    )
                )
                RenderText(text = item.mobileNumber.let { it }.orEmpty(),
                    startPadding = 10.dp,
                    style = TextStyle(
                        color = colorResource(R.color.home_grey),
                        fontSize = 12.sp,
                        fontFamily = nunito600
                    )
                )
                // The 15dp top padding plus 1dp height gives 16dp of space under the number.
                Spacer(Modifier.padding(top = 15.dp).height(1.dp))
            }
            // This weighted spacer takes the leftover width and pushes the checkbox to the end of
            // the row.
            Spacer(modifier = Modifier.weight(1f))
            if(bottomSheet.activateMultiSelection.value){
                Column(verticalArrangement = Arrangement.Top) {
                    // isContactPresent is read as an index into the selection: any value above -1
                    // shows as checked, and -1 or below shows as unchecked.
                    Checkbox(checked = bottomSheet.isContactPresent(item) > -1,
                        onCheckedChange = {
                            onContactItemClick(item)
                        },
                        colors = CheckboxDefaults.colors(
                            checkedColor =  colorResource(R.color.cancel_text_color),
                            checkmarkColor =  colorResource(R.color.white)
                        )
                    )
                }
            }
        }
    }
}

/**
 * The contacts tab. The permission step comes first, then loading, then a search box with the
 * sorted list, and in multi-select mode a create-group button below.
 */
@Composable
fun ContactListView(
    bottomSheetState : SendMoneyToContactBottomSheetState,
    context: Context,
    contactViewModel: ContactListViewModel,
    onCreateGroupClicked: () -> Unit,
    onContactItemClick: (ContactInfo) -> Unit,
) {
    // While showPermission is true, the permission request is composed. Otherwise loadContacts is
    // set to true directly during composition, so when no prompt is pending the list loads with no
    // grant step.
    when (bottomSheetState.showPermission.value) {
        true -> CheckPermission(
            bottomSheetState.showPermission,
            bottomSheetState.loadContacts,
        )
        else -> bottomSheetState.loadContacts.value = true
    }

    // Keyed on loadContacts, so the fetch runs each time the flag's value changes to true. A false
    // value does nothing. The current searchTxt is used, so a search typed earlier still applies.
    LaunchedEffect(key1 = bottomSheetState.loadContacts.value, block = {
        when(bottomSheetState.loadContacts.value){
            true -> getContactList(bottomSheetState.searchTxt, contactViewModel, context)
            else -> {}
        }
    })

    // Nothing is drawn until loadContacts is true, so before that the permission request is the
    // only content.
    when(bottomSheetState.loadContacts.value){
        true -> {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top
            ) {
                // weight(1f, false) lets this column use the space above the button without being
                // forced to fill it, so the create-group button stays visible at the bottom.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp)
                        .weight(1f, false),
                    verticalArrangement = Arrangement.Top,
                ) {

                    SearchTextView(bottomSheetState.searchTxt, contactViewModel, context)

                    // An empty contact list shows only the search box, with no empty-state view.
                    if (bottomSheetState.contactList.value.isNotEmpty()) {
                        StickyLetterTheme(
                            bottomSheetState,
                            onContactItemClick
                        )
                    }

                }
                // The create-group button appears only in multi-select mode and is enabled once at
                // least one contact is selected. With 0 selected it shows in the disabled colour.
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
                    else -> {}
                }
            }
        }
        else -> {}
    }
}

/**
 * A full-width 52dp button used for the create, save and continue actions. When showButtonLoader
 * is true, a bouncing dot loader replaces the label, but enabled still follows isButtonEnabled, so
 * the loader by itself does not block clicks. A null onContinueClicked leaves the button clickable
 * with no effect.
 */
@Composable
fun ContinueButtonTile(
    buttonText: String,
    isButtonEnabled: Boolean,
    modifier: Modifier = Modifier,
    showButtonLoader: Boolean = false,
    onContinueClicked: (() -> Unit)? = null,
) {
    Button(
        onClick = { onContinueClicked?.invoke() },
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp),
        enabled = isButtonEnabled,
        elevation = ButtonDefaults.elevation(),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.store_cta),
            disabledBackgroundColor = colorResource(R.color.pay_now_bg_blocked_color)
        )
    ) {
        if (showButtonLoader) {
            LoadingIndicator(
                type = LoadingIndicatorTypes.Bouncing,
                dotSize = 10.dp,
                color = colorResource(R.color.black)
            )
        } else {
            Text(
                text = buttonText,
                textAlign = TextAlign.Center,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
            )
        }
    }
}

@Composable
fun DeleteGroupAlertDialog(bottomSheetState: SendMoneyToContactBottomSheetState) {
    // Dismissing outside, OK and CANCEL all set the flag back to false, so the dialog leaves the
    // composition on the next recomposition; OK first asks for the group's deletion.
    AlertDialog(
        onDismissRequest = DismissDeleteGroupAlertAction(bottomSheetState),
        confirmButton = {
            TextButton(
                onClick = ConfirmDeleteGroupAction(bottomSheetState)
            ) {
                // The title, message and both button labels are literal strings here, unlike the
                // string resources used elsewhere in this sheet.
                Text(
                    text = "OK",
                    fontWeight = FontWeight.W500,
                    fontFamily = fonts,
                    fontSize = 14.sp,
                )
            }
        },
        modifier = Modifier.clip(RoundedCornerShape(10.dp)),
        dismissButton = {
            TextButton(
                onClick = DismissDeleteGroupAlertAction(bottomSheetState)
            ) {
                Text(
                    text = "CANCEL",
                    color = Color.Black.copy(alpha = 0.6f),
                    fontWeight = FontWeight.W500,
                    fontFamily = fonts,
                    fontSize = 14.sp,
                )
            }
        },
        title = {
            Text(
                text = "Delete Group?",
                fontWeight = FontWeight.W500,
                fontFamily = fonts,
                fontSize = 16.sp,
            )
        },
        text = {
            Text(
                text = "Deleting this group will remove all of the members from the group and the related data.",
                fontWeight = FontWeight.W400,
                fontFamily = fonts,
                fontSize = 14.sp,
            )
        },
        backgroundColor = colorResource(R.color.white),
        contentColor = Color.White,
    )
}

@Composable
fun GroupItem(item: GroupMember) {
    // The fixed 65dp width matches the 65dp member row height. The name below is cut to
    // one line with an ellipsis so it fits.
    Column(
        modifier = Modifier.width(65.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // The avatar is loaded from the contact's picture URL, with the default recipient drawable
        // given as both placeholder and error image.
        RaltevoImage(
                modifier = Modifier
                    .padding(0.dp, 0.dp, 5.dp, 0.dp)
                    .size(36.dp)
                    .clip(CircleShape)
                    .border(1.dp, Gray, CircleShape),
                model = item.contact?.profilePicURL,
                "",
                error = R.drawable.ic_default_recipient,
                placeholder = R.drawable.ic_default_recipient)

        // Falls back to the mobile number when the contact has no name
        val name = (item.contact?.name ?: "").ifBlank { item.contact?.mobileNumber ?: "" }

        // A contact with a blank name shows its mobile number instead; with neither a name nor a
        // number the text is empty.
        Text(
            text = name,
            style = TextStyle(
                color = colorResource(id = R.color.store_light_gray_text),
                fontSize = 14.sp,
                fontFamily = nunito700,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.padding(0.dp, 6.dp, 0.dp, 0.dp),
            overflow = TextOverflow.Ellipsis, maxLines = 1, softWrap = false)
    }
}

/**
 * Lists saved groups in a weighted LazyColumn with the create-group button fixed below it. Each
 * row is built by SendMoneyGroupItem from the whole group list and the two callbacks, then invoked
 * with the lazy item scope and the row index.
 */
@Composable
fun GroupList(
    bottomSheetState: SendMoneyToContactBottomSheetState,
    onCreateGroupClicked: () -> Unit,
    onDeleteClicked: (Group) -> Unit,
    sendMoneyToGroup: (Group) -> Unit) {

    Column(verticalArrangement = Arrangement.Top) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
                // This is read inside the LazyColumn builder, so a null groupList simply adds no
                // rows. The caller already shows GroupList only when groups is non-empty.
                val groupList = bottomSheetState.groupList.value
                if (groupList != null) {
                    // Only the index is passed on, together with the full list; the element itself
                    // is ignored.
                    itemsIndexed(groupList.groups) { index, _ ->
                        SendMoneyGroupItem(groupList.groups, onDeleteClicked, sendMoneyToGroup)(this, index)
                    }

                }

        }

        // Always enabled, unlike the same button in the contacts tab, which waits for a selection.
        // The caller supplies EnableMultiSelection as onCreateGroupClicked.
        ContinueButtonTile(stringResource(id = R.string.create_a_new_group), true, Modifier.padding(15.dp), false, onCreateGroupClicked)
    }
}

/**
 * A labelled text field bound to groupName. Each keystroke writes that state, and SaveAsGroupView
 * reads it to enable its Save button.
 */
@Composable
private fun GroupNameView(bottomSheetState: SendMoneyToContactBottomSheetState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 32.dp, top = 18.dp, end = 35.dp, bottom = 19.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RenderText(
            text = stringResource(id = R.string.enter_group_name),
            style = TextStyle(
                color = colorResource(id = R.color.order_status_blue),
                fontSize = 12.sp,
                fontFamily = nunito600
            )
        )
        TextField(
            value = bottomSheetState.groupName.value,
            onValueChange = { data ->
                bottomSheetState.groupName.value = data
            },
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(
                color = colorResource(id = R.color.category_title),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = com.zaldaVia.features.store.theme.fonts
            ),
            colors = TextFieldDefaults.textFieldColors(
                textColor = colorResource(id = R.color.category_title),
                backgroundColor = Color.White,
                focusedIndicatorColor = colorResource(id = R.color.under_line_color),
                unfocusedIndicatorColor = colorResource(id = R.color.under_line_color),
                disabledIndicatorColor = colorResource(id = R.color.under_line_color)
            )
        )
    }
}

/**
 * Empty state of the groups tab: an icon, a title and a hint fill the weighted area, with an
 * always-enabled create button below.
 */
@Composable
fun NoGroupView(onCreateGroupClicked: () -> Unit) {
    Column {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxSize()
                .weight(1f)
                .background(colorResource(id = R.color.white)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_group),
                contentDescription = null,
                modifier = Modifier
            )
            RenderText(
                text = stringResource(id = R.string.no_groups_created_yet),
                topPadding = 19.dp,
                style = TextStyle(
                    color = colorResource(id = R.color.category_title),
                    fontSize = 20.sp,
                    fontFamily = nunito700,
                    textAlign = TextAlign.Center
                )
            )
            RenderText(
                text = stringResource(id = R.string.pay_your_contacts_as_a_group),
                style = TextStyle(
                    color = colorResource(id = R.color.store_light_gray_text),
                    fontSize = 14.sp,
                    fontFamily = nunito600,
                    textAlign = TextAlign.Center
                )
            )
        }
        ContinueButtonTile(
            buttonText = stringResource(id = R.string.create_a_new_group),
            isButtonEnabled = true,
            onContinueClicked = { onCreateGroupClicked() },
            modifier = Modifier
                .padding(15.dp)
        )
    }

}

/**
 * The second stage of group creation. The sheet shows it in place of the tabs whenever
 * bottomSheetUIState is not CREATE_GROUP_VIEW.
 */
@Composable
fun SaveAsGroupView(
    bottomSheetState: SendMoneyToContactBottomSheetState,
    onSaveGroupClicked: () -> Unit
){
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ){
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
            ,verticalArrangement = Arrangement.Top
        ) {
            RenderText(
                text = stringResource(id = R.string.save_as_group_text),
                style = TextStyle(
                    color = colorResource(id = R.color.navy),
                    fontSize = 14.sp,
                    fontFamily = Nunito800,
                    textAlign = TextAlign.Center
                ),
                topPadding = 19.dp
            )
        }
        GroupNameView(bottomSheetState)
        // Enabled for any non-empty name, including one made only of spaces. The caller's save
        // handler skips blank names, so a name of "  " enables the button but saves nothing.
        ContinueButtonTile(
            buttonText = stringResource(id = R.string.save),
            isButtonEnabled = bottomSheetState.groupName.value.isNotEmpty(),
            modifier = Modifier.padding(15.dp),
            onContinueClicked = {
                onSaveGroupClicked.invoke()
            }
        )
    }
}

/**
 * Search box of the contacts tab. Each change writes searchTxt and at once runs getContactList, so
 * the provider is queried on every keystroke; clearing the box switches back to the unfiltered
 * query.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchTextView(
    searchTxt: MutableState<String>,
    contactViewModel: ContactListViewModel,
    context: Context
){
    // The current controller is nullable, so every use below goes through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = searchBoxBorderColor,
                    shape = RoundedCornerShape(6.dp)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextField(
                modifier = Modifier.fillMaxWidth(),
                value = searchTxt.value,
                onValueChange = { filteredvalue ->
                    run {
                        searchTxt.value = filteredvalue
                        // Hide the keyboard once a complete mobile number has been typed
                        if (StringUtils.isValidMobileNumber(searchTxt.value)) {
                            keyboardController?.hide()
                        }
                        searchTxt.value = filteredvalue
                        // searchTxt already holds the new text at this point, so the query matches
                        // what was just typed.
                        getContactList(searchTxt, contactViewModel, context)
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                }),
                textStyle = LocalTextStyle.current.copy(
                    color = colorResource(id = R.color.order_list_date_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Start
                ),
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.search_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 15.dp)
                            .size(20.dp),
                        tint = Color.Unspecified
                    )
                },
                colors = TextFieldDefaults.textFieldColors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    backgroundColor = Color.Transparent,
                    cursorColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
                ),
                placeholder = {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = (HorizontalMargin + 10).dp,
                                end = (HorizontalMargin - 30).dp
                            ),
                        text = stringResource(id = R.string.search_by_mobile_number),
                        textAlign = TextAlign.Left,
                        style = TypeNoExtended.Hint,
                    )
                },
                maxLines = 1,
                singleLine = true,
            )
        }
    }
}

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
    // These shared helpers come from Koin and, together with the two view models, are handed to
    // the state holder.
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // The single state holder for the whole sheet; every child below reads and writes it.
    val bottomSheetState = walletGroupBottomSheetState(
        context,
        lifecycleOwner,
        appUtils,
        transferMoneyViewModel,
        contactViewModel,
        coroutineScope,
        retrofitUtils,
    )

    // Tab titles in page order: index 0 is contacts and 1 is groups, matching the pager's when
    // branches below.
    val listOfTabs = arrayListOf<String>(
        stringResource(id = R.string.contact),
        stringResource(id = R.string.group)
    )

    // Back first steps from the save-group form back to the tabs. Only from the tabs does it hide
    // the keyboard and close the sheet. The close icon below follows the same rule.
    BackHandler(enabled = true) {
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
    // is set. Cleanup goes to RemoveObserversOnDispose when the owner changes or the sheet
    // leaves composition.
    DisposableEffect(key1 = lifecycleOwner) {
        focusManager.clearFocus()
        keyboardController?.hide()
        bottomSheetState.initObserver()
        if (bottomSheetState.loadContacts.value) {
            getContactList(bottomSheetState.searchTxt, contactViewModel, context)
        }
        RemoveObserversOnDispose(bottomSheetState)
    }

    // Collects the pager's current page, including the first value at collection. Whenever
    // bottomSheetUIState is not CREATE_GROUP_VIEW, it resets to that view and snaps the pager to
    // the emitted page, so the tabs return on the chosen page. The effect is keyed on the
    // pagerState held by the state object, so there is one collector per state.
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
        // The alert is composed only while openDeleteGroupAlertDialog is true. A Material
        // AlertDialog draws in its own dialog window, over the sheet.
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
                    if (bottomSheetState.bottomSheetUIState.value == CreateGroupBottomSheetViewType.SAVE_NEW_GROUP_VIEW) {
                        bottomSheetState.bottomSheetUIState.value = CreateGroupBottomSheetViewType.CREATE_GROUP_VIEW
                    } else {
                        keyboardController?.hide()
                        closeBottomSheet()
                    }
                }
        )

        // Only CREATE_GROUP_VIEW shows the tabs and pager; every other value shows SaveAsGroupView
        // instead.
        if (bottomSheetState.bottomSheetUIState.value == CreateGroupBottomSheetViewType.CREATE_GROUP_VIEW) {
            // The indicator is 60dp wide and centred under the current page's tab by
            // customTabIndicatorOffset, not stretched to the tab's width.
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
                // A tap clears focus and hides the keyboard before it animates the pager. Both the
                // selected flag and the royal blue text follow pagerState.currentPage, so swipes
                // and taps stay in step.
                listOfTabs.forEachIndexed { index, _ ->
                    Tab(
                        selected = bottomSheetState.pagerState.currentPage == index,
                        onClick = {
                            focusManager.clearFocus()
                            keyboardController?.hide()
                            coroutineScope.launch {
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
                // While showLoader is true, a spinner replaces the whole pager, so neither tab can
                // be used.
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
                            // Page 0 is the contacts tab. SaveNewGroupViewOnClick handles its
                            // create-group button, and ContactClickHandler receives each contact
                            // tap, with maxGroupMemberSize and sendToContact passed in.
                            0 -> ContactListView(
                                bottomSheetState,
                                context,
                                contactViewModel,
                                SaveNewGroupViewOnClick(bottomSheetState),
                                ContactClickHandler(
                                    bottomSheetState, maxGroupMemberSize, keyboardController,
                                    sendToContact, context
                                )
                            )
                            1 -> {
                                // GroupList is shown only for a non-null, non-empty groups list. A
                                // null groupList, null groups or zero groups all fall through to
                                // NoGroupView.
                                if (bottomSheetState.groupList.value?.groups != null && bottomSheetState.groupList.value?.groups!!.isNotEmpty()) {
                                    // Keyed on the keyboard controller and the callback, remember
                                    // keeps the same lambda across recompositions. The lambda
                                    // hides the keyboard before sending money to the group.
                                    val sendMoneyToGroupClicked =
                                        remember(keyboardController, sendMoneyToGroup) {
                                            { group: Group ->
                                                keyboardController?.hide()
                                                sendMoneyToGroup(group)
                                            }
                                        }
                                    // Callbacks for the group list: EnableMultiSelection for
                                    // create, DeleteGroupRequestHandler for delete, and the
                                    // remembered lambda for sending.
                                    GroupList(
                                        bottomSheetState,
                                        EnableMultiSelection(bottomSheetState, coroutineScope),
                                        DeleteGroupRequestHandler(bottomSheetState),
                                        sendMoneyToGroupClicked
                                    )
                                } else
                                    // The empty-group action sends the user back to the
                                    // contacts tab (page 0) to pick the group's members.
                                    NoGroupView(NoGroupEnableMultiSelection(bottomSheetState, coroutineScope))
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
                        // The create call comes first, and then groupName is cleared so the field
                        // starts empty the next time the form opens. A blank name does nothing
                        // beyond hiding the keyboard.
                        bottomSheetState.callCreateGroupAPI()
                        bottomSheetState.groupName.value = ""
                    }
                }
            )
    }
}

/**
 * A full-size centred spinner, shown in place of the pager while showLoader is set.
 */
@Composable
private fun ShowLoader() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
    }
}

/**
 * A generic list with a gutter of the given width on the start side for letter headers. The
 * LazyColumn and drawListInitial share one LazyListState, so the initials drawn by the modifier
 * follow the list's scroll position. The adapter lambda drops null initials, turning
 * drawListInitial's Char? callback into the non-null Char that initialFactory takes.
 */
@Composable
fun <T : StickyListItem> StickyLetterList(
    items: List<T>,
    modifier: Modifier = Modifier,
    width: Dp = 80.dp,
    initialFactory: @Composable BoxScope.(initial: Char) -> Unit,
    itemFactory: @Composable (T) -> Unit
) {
    val state = rememberLazyListState()
    val modifierWithScrollbar = modifier.drawListInitial(
        state = state,
        items = items,
        initialFactory = { initial -> if (initial != null) initialFactory(initial) }
    )

    Box(
        modifier = modifierWithScrollbar
    ) {
        // Leave room on the start side for the sticky initials drawn by drawListInitial
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = width),
            state = state,
        ) {
            // itemFactory draws each row. Initials never appear inside the list itself, only in
            // the modifier's overlay.
            items(items) { item ->
                itemFactory(item)
            }
        }
    }
}

/**
 * Renders the cleaned contacts sorted by initial in a StickyLetterList with a 30dp letter gutter,
 * drawing each row as a ContactItem with stickyLetterHeader for the initials.
 */
@Composable
fun StickyLetterTheme(
    bottomSheet: SendMoneyToContactBottomSheetState,
    onContactItemClick: (ContactInfo) -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 20.dp),
        color = MaterialTheme.colors.background
    ) {

        // sortedBy is stable and compares each initial's string form. For example, initials 'b',
        // 'A', 'B' order as 'A', 'B', 'b', because uppercase sorts before lowercase, and contacts
        // with the same initial keep their incoming order. Sorting keeps equal initials next to
        // each other, which drawListInitial needs in order to draw one header per run.
        StickyLetterList(
            items = generateListItems(bottomSheet.contactList.value).sortedBy { it.initial.toString() },
            modifier = Modifier.fillMaxSize(),
            width = 30.dp,
            initialFactory = stickyLetterHeader,

            itemFactory = { listItem ->
                ContactItem(listItem, bottomSheet, onContactItemClick)
            }
        )
    }
}

/**
 * Places a fixed-width tab indicator at the centre of the current tab, animating its offset and
 * width over 250ms with FastOutSlowIn easing. composed gives each use its own animation state, and
 * inspectorInfo exposes the current tab position to layout inspection tools.
 */
fun Modifier.customTabIndicatorOffset(
    currentTabPosition: TabPosition,
    tabWidth: Dp
) = composed(
    inspectorInfo = {
        name = "customTabIndicatorOffset"
        value = currentTabPosition
    }
) {
    // The target is tabWidth, which does not depend on the tab, so this animation runs only if a
    // caller changes tabWidth.
    val currentTabWidth by animateDpAsState(
        tabWidth,
        tween(
            durationMillis = 250,
            easing = FastOutSlowInEasing
        )
    )
    // Centers the indicator of the given width inside the current tab
    val indicatorOffsetMiddle by animateDpAsState(
        ((currentTabPosition.right + currentTabPosition.left) - tabWidth) / 2,
        tween(
            durationMillis = 250,
            easing = FastOutSlowInEasing
        )
    )

    // For a tab spanning 100dp to 220dp and a 60dp indicator, the offset is ((220 + 100) - 60) / 2
    // = 130dp, so the indicator covers 130dp to 190dp, centred on the tab's midpoint at 160dp.
    // fillMaxWidth with BottomStart alignment pins it to the row's bottom-left before the offset
    // is applied.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffsetMiddle)
        .width(currentTabWidth)
}

/**
 * Paints the letter headers for StickyLetterList by reading the list's layout info during
 * composition, so the headers recompute whenever the visible items or their offsets change; the
 * lint warning for that read is suppressed. The receiver modifier is returned unchanged at the
 * end.
 */
@SuppressLint("FrequentlyChangedStateReadInComposition")
fun Modifier.drawListInitial(
    state: LazyListState,
    items: List<StickyListItem>,
    initialFactory: @Composable BoxScope.(Char?) -> Unit
): Modifier = composed {
    // Local to this block, so it starts as null on each pass over the visible items; the first
    // visible item therefore always gets a header.
    var lastItem: Char? = null
    // Draws an initial at the first visible item of each initial group
    state.layoutInfo.visibleItemsInfo.forEachIndexed { i, itemInfo ->
        if (items.size > itemInfo.index) {
            val currentItem = items[itemInfo.index].initial
            if (currentItem != lastItem) {
                // Looks ahead at the next item's initial; at the end of the list getOrNull gives
                // null, which never matches a letter.
                val initialItem = items.getOrNull(itemInfo.index + 1)?.initial
                val offsetY = with(LocalDensity.current) { itemInfo.offset.toDp() }
                // The first visible header stays pinned at the top, with no offset, while the next
                // item shares its initial. Once the next item starts a new initial, the header
                // moves to the item's offset and scrolls up with its group. For example, visible
                // A, A, B keeps A at the top, while visible A, B lets A move with that last A row.
                // Later headers always follow their item.
                val offSetYModifier =
                    if (i == 0 && currentItem == initialItem) Modifier
                    else Modifier.offset(0.dp, offsetY)
                Box(modifier = offSetYModifier) {
                    if (currentItem != null) {
                        // A null initial still emits an empty Box and still updates lastItem.
                        initialFactory(currentItem)
                    }
                }
                lastItem = currentItem
            }
        }
    }

    this
}

// Keeps contacts whose names are longer than two characters, drops duplicates and
// capitalizes the first letter of each name
fun generateListItems(value: List<ContactInfo>): List<ContactInfo> {
    // Names of 3 or more characters pass; null names and names like "Al" are dropped. ContactInfo
    // has copy, so it is a data class, and distinct therefore collapses only entries whose
    // constructor fields are all equal.
    val filterList = value.filter { it.name?.length?.let { it1 -> it1 > 2 } ?: false }
    val newList = filterList.distinct()
    return newList.map { cur ->
        val res = cur.copy(name = cur.name?.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.ROOT
            ) else it.toString()
        })
        res
    }
}

/**
 * Builds a contacts-provider query from the search text and hands it to the view model. It is
 * called from ContactListView's effect, the sheet's DisposableEffect and every search keystroke.
 */
fun getContactList(
    searchTxt: MutableState<String>,
    contactViewModel: ContactListViewModel,
    context: Context
) {
    // Empty text queries CONTENT_URI. Any other text, even spaces alone, is URI-encoded and
    // appended to FILTER_URI, e.g. "98 7" becomes the path segment "98%207".
    val contentUri: Uri =
        if (searchTxt.value.isEmpty())
            ContactsQuery.CONTENT_URI
        else
            Uri.withAppendedPath(ContactsQuery.FILTER_URI, Uri.encode(searchTxt.value))

    // The selection follows the same empty-or-not test, so SELECTION is always paired with
    // CONTENT_URI and FILTER_SELECTION with FILTER_URI.
    val selection: String = if (searchTxt.value.isEmpty())
        ContactsQuery.SELECTION
    else
        ContactsQuery.FILTER_SELECTION

    contactViewModel.getContactList(
        contentUri = contentUri,
        selection = selection,
        context = context
    )
}

/**
 * remember is keyed on the two view models only. A new state is built only when a view model
 * instance changes; otherwise the context, lifecycle owner, scope and helpers captured on first
 * composition stay in the state, even if later recompositions pass different ones.
 */
@Composable
private fun walletGroupBottomSheetState(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    appUtils: AppUtils,
    viewModel: TransferMoneyViewModel,
    contactViewModel: ContactListViewModel,
    coroutineScope: CoroutineScope,
    retrofitUtils: RetrofitUtils
): SendMoneyToContactBottomSheetState {
    return remember(viewModel, contactViewModel) {
        SendMoneyToContactBottomSheetState(
            context,
            lifecycleOwner,
            appUtils,
            viewModel,
            contactViewModel,
            coroutineScope,
            retrofitUtils
        )
    }
}
