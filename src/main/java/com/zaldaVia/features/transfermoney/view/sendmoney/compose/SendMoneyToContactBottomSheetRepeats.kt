/*
 * Draws pieces of a send-money sheet in Compose: a contact list with grouped headers, a landing
 * screen of messages with a send-money button, a search box, and a group card with a member row,
 * an amount and two action buttons. ContactList reads the contact list held in
 * SendMoneyToContactBottomSheetState and reports taps back through its onContactSelected, so the
 * state object is both the source and the sink of that path. SearchBox and GroupListItem hold no
 * state of their own: the search text and the edit and send actions come in from the caller as
 * values and callbacks. GroupListItem builds its card from GroupItem for each member and
 * GroupPrice for the amount lines. None of these functions remembers anything across
 * recompositions, so what they draw depends only on their arguments and the sheet state.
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

/*
 * Left out of the build: ContactList and SearchBox repeat ContactListView and SearchTextView,
 * GroupListItem (with GroupPrice) repeats SendMoneyGroupItem and reads group fields (price,
 * moneyOrderAwaitingCount) that Group does not have, and
 * AddContactBottomSheetLandingScreen reads sheet-state members (defaultFraudignosis,
 * launchContactSection, closeBottomSheet) that no version of SendMoneyToContactBottomSheetState has.
 * Nothing calls any of them.
 */

@Composable
private fun ContactList(bottomSheetState: SendMoneyToContactBottomSheetState) {
    // Headers and rows use this value on three sides and half of it below, for example 16 on top
    // and 8 underneath.
    val spacerPadding = getDP(x = 16)
    // The column gives its items no keys, so rows are identified only by position, and each item
    // draws its optional header, the contact row and a divider as one unit.
    LazyColumn {
        // A null contact list, or one with a null info list, leaves the column empty.
        bottomSheetState.contactList.value?.contactInfoList?.let {
            // The item count and every row read the same captured list, so all rows in one
            // composition come from one snapshot of contactInfoList.
            items(it.size) { index ->
                val contactInfo = it[index]
                // The first row has no previous row to compare against, so its header is shown
                // whenever it is non-empty.
                if( index == 0 && !TextUtils.isEmpty( contactInfo.contactGroupHeader)) {
                    // At most one of the two header texts can appear above a row, because this one
                    // needs index 0 and the next one needs an index above 0. Both use the same
                    // style, so the first header looks like every later one.
                    Text(text = contactInfo.contactGroupHeader,
                        color = colorResource(id = R.color.store_text_light),
                        fontSize = 10.sp, fontFamily = nunito500,
                        lineHeight = 15.sp, letterSpacing = .5.sp,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = spacerPadding,
                                end = spacerPadding,
                                top = spacerPadding,
                                bottom = spacerPadding / 2
                            ),
                        textAlign = TextAlign.Start)
                }
                // A header is drawn only where it differs from the previous row's header, so each
                // run of equal headers gets one title. This assumes the list arrives grouped by
                // header; a header that reappears later after a different one is drawn again.
                if (index > 0 && !TextUtils.isEmpty(contactInfo.contactGroupHeader) && it[index - 1].contactGroupHeader != contactInfo.contactGroupHeader) {
                    // With headers A, A, B, A at indexes 0 to 3, titles are drawn at index 0 (A by
                    // the first rule), at index 2 (B) and again at index 3 (A), and index 1 gets
                    // none. An empty header never gets a title, even where it follows a non-empty
                    // one.
                    Text(text = contactInfo.contactGroupHeader,
                        color = colorResource(id = R.color.store_text_light),
                        fontSize = 10.sp, fontFamily = nunito500,
                        lineHeight = 15.sp, letterSpacing = 0.5.sp,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = spacerPadding,
                                end = spacerPadding,
                                top = spacerPadding,
                                bottom = spacerPadding / 2
                            ),
                        textAlign = TextAlign.Start)
                }
                // The whole column is the tap target, so the divider strip below the row also
                // selects the contact. Clipping to a rectangle before clickable keeps the press
                // ripple within the item's bounds.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RectangleShape)
                        .clickable {
                            // The contact is looked up again by index in the list current at tap
                            // time rather than taken from the captured contactInfo, so the
                            // selection follows whatever list the state holds when the row is
                            // tapped.
                            bottomSheetState.contactList.value
                                ?.contactInfoList
                                ?.get(index)
                                ?.let { contactSelected ->
                                    bottomSheetState.onContactSelected(
                                        contactSelected
                                    )
                                }
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The row repeats the header padding, with a half-size gap below, so a header
                    // and its first row line up on the same start edge.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(
                                start = spacerPadding,
                                end = spacerPadding,
                                top = spacerPadding,
                                bottom = spacerPadding / 2
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The picture URL is taken as a non-null String; the placeholder and error
                        // drawables cover loading and failed loads.
                        val profileImageURL: String = contactInfo.profilePicURL

                        // The avatar is fixed at 40 by 40, and it is clipped to a circle before
                        // the border is drawn, so the 1dp gray border follows the circle rather
                        // than the square.
                        RaltevoImage(
                            modifier = Modifier
                                .wrapContentSize()
                                .height(40.dp)
                                .width(40.dp)
                                .clip(CircleShape)
                                .border(1.dp, Gray, CircleShape),
                            model = profileImageURL,
                            contentScale = ContentScale.FillBounds,
                            error = R.drawable.ic_default_recipient,
                            placeholder = R.drawable.ic_default_recipient
                        )
                        // This column has no weight, so the name and number take only the width
                        // they need next to the avatar.
                        Column(
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight(), verticalArrangement = Arrangement.Center
                        ) {
                            // TextUtils.isEmpty treats null and "" alike, so a contact with a null
                            // or empty name is shown by its mobile number.
                            val contactName = when(TextUtils.isEmpty(contactInfo.name)){
                                false -> contactInfo.name
                                else -> contactInfo.mobileNumber
                            }
                            // The name is allowed two lines and then ends in an ellipsis, and its
                            // start padding spaces it away from the avatar. The empty onTextLayout
                            // callback ignores layout results.
                            Text(text = contactName,
                                Modifier
                                    .padding(start = getDP(x = 10))
                                    .wrapContentSize(),
                                fontSize = 16.sp,
                                color = colorResource(id = R.color.store_title),
                                fontFamily = nunito600,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis,
                                onTextLayout = {}
                            )
                            // The number line is hidden whenever the shown name equals the mobile
                            // number. This covers the fallback case and also a saved name that is
                            // the number itself, so the number is never printed twice.
                            if(contactName != contactInfo.mobileNumber) {
                                // The number is drawn under the name in a separate colour and
                                // size, with a 2dp gap, and it too stops at two lines.
                                Text(
                                    text = contactInfo.mobileNumber,
                                    fontSize = 14.sp,
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .padding(start = getDP(x = 10), top = 2.dp),
                                    color = colorResource(id = R.color.av_dark_blue),
                                    fontFamily = nunito400,
                                    maxLines = 2,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                    // A 1dp divider closes every contact row, including the last one.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(
                                color = colorResource(id = R.color.text_field_bg_color),
                                shape = RoundedCornerShape(2.dp)
                            )
                    )
                }
            }
        }
    }
}

/**
 * Stacks a toolbar, a list of message rows and a send-money button from top to bottom. Only the
 * toolbar and the button act on the sheet state, through closeBottomSheet and
 * launchContactSection.
 */
@Composable
private fun AddContactBottomSheetLandingScreen( bottomSheetState: SendMoneyToContactBottomSheetState ) {
    // The column gives the children no weights, so the list sits between the toolbar and the
    // button at its own wrapped height.
    Column {
        // The toolbar action only closes the sheet; no other state is changed here.
        ToolbarTile(text = "", modifier = Modifier.padding(15.dp)) {
            bottomSheetState.closeBottomSheet()
        }
        // The list wraps its content and adds 15dp on every side, the same inset the toolbar uses.
        LazyColumn(
            modifier = Modifier
                .wrapContentSize()
                .padding(15.dp)) {
            // Without a defaultFraudignosis or its message list, no message rows are shown, but
            // the send-money button still opens the contact section.
            bottomSheetState.defaultFraudignosis?.messageList?.let {
                // Each message becomes one row followed by an 8dp spacer, so the last message also
                // has a gap under it before the button.
                items(it.size) { index ->
                    Row( verticalAlignment = Alignment.CenterVertically) {
                        // The icon is fixed at 40dp wide and scaled to fill that width, so icons
                        // of different sizes line up in one column.
                        RaltevoImage(
                            modifier = Modifier.width(40.dp),
                            model = it[index].icon,
                            contentScale = ContentScale.FillWidth
                        )
                        // The 8dp horizontal padding separates the text from the icon. The text is
                        // not given a weight, so it takes whatever width is left in the row.
                        Text( text = it[index].text, color = colorResource(id = R.color.store_text_title_gray), fontFamily = nunito600,
                            fontSize = 12.sp, lineHeight = 18.sp, modifier = Modifier.padding(8.dp, 0.dp) )
                    }
                    Spacer(modifier = Modifier.height(8.dp) )
                }
            }
        }

        // The button label is the localized send_money string passed through fromKey, and the tap
        // hands control to the state's launchContactSection rather than changing anything here.
        ContinueButtonTile(
            getLocalizatedString(R.string.send_money).fromKey(),
            true,
            onClick = { bottomSheetState.launchContactSection() }
        )


    }
}

/**
 * Draws a search field inside a flat card, with a clear icon that shows once text is entered.
 * Typing and clearing both go through onValueChanged, so the caller decides the new value either
 * way.
 */
@Composable
private fun SearchBox(searchTerm: String, hint: String, onValueChanged: (String) -> Unit) {
    // The border and the fill use the same colour and the elevation is 0, so the card shows no
    // shadow and no visible edge against its own background.
    Card (modifier = Modifier
        .fillMaxWidth()
        .padding(15.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = light_gray_bg,
        elevation = 0.dp, border = BorderStroke(1.dp, color = light_gray_bg)){
        // The icon keeps its own size, and the text field takes the rest of the row through
        // weight(1f).
        Row(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically) {
            // The 15dp padding on all sides sets both the icon's gap from the card edge and its
            // gap from the text field.
            Image(painter = painterResource(id = R.drawable.ic_search_icon),
                modifier = Modifier.padding(15.dp),
                alignment = Alignment.CenterEnd, contentDescription = "search icon")
            // This is a controlled field: it always shows searchTerm, so edits appear only once
            // the caller feeds the new value back through searchTerm.
            TextField(value = searchTerm,
                modifier = Modifier
                    .weight(1f)
                    .background(brush = Brush.horizontalGradient(colors = listOf(Transparent, light_gray_bg)))
                    .semantics { heading() },
                placeholder = { Text(text = hint,
                    color = colorResource(id = R.color.textfield_text_color),
                    fontWeight = FontWeight.Light,
                    fontSize = 14.sp, textAlign = TextAlign.Start,
                    modifier = Modifier.fillMaxWidth()
                ) },
                onValueChange = onValueChanged, trailingIcon = {
                    if(!TextUtils.isEmpty(searchTerm)){
                        // The clear icon shows only while searchTerm is non-empty. Tapping it
                        // sends an empty string, and once the caller feeds that back, the icon is
                        // no longer drawn. It takes a 40 by 40 area with 10dp cut from its end
                        // side.
                        Image(painter = painterResource(id = R.drawable.ic_action_close),
                            modifier = Modifier
                                .height(40.dp)
                                .width(40.dp)
                                .padding(0.dp, 0.dp, 10.dp, 0.dp)
                                .clickable { onValueChanged("") }, colorFilter = ColorFilter.lighting(light_gray_bg,
                                black
                            ), alignment = Alignment.CenterEnd,
                            contentDescription = "clear search", contentScale = FillBounds)
                    }
                }, singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Transparent,
                    focusedLabelColor = Transparent, unfocusedLabelColor = Transparent,
                    focusedIndicatorColor = Transparent,
                    unfocusedIndicatorColor = Transparent)
            )
        }
    }
}

/**
 * Label plus group name field, styled on a white background.
 */

@Composable
private fun GroupPrice(group: Group) {

    // The amount line and the awaiting-count line are stacked and centred under the member row.
    Column(
        modifier = Modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The group's price is read once and passed to the formatter in its string form.
        val price = group.price
        // The formatter gets price.toString(), so its output is exactly the text that follows the
        // rupee sign in the amount line.
        val finalPrice = AppUtil.roundUpAndAddCommaToAmount(price.toString())

        // The formatted amount is prefixed with the Unicode rupee sign.
        Text(
            text = "\u20B9$finalPrice",
            style = TextStyle(
                color = colorResource(id = R.color.store_green),
                fontSize = 24.sp,
                fontFamily = nunito800,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.wrapContentSize()
        )

            // For a count of 3, the text is "3 " followed by the call_or_rooh string. For a count
            // of 1 or 0, the text is the number, then a space, then the call_and_rooh string.
            val moneyOderAvailableOnCount = group.moneyOrderAwaitingCount
            // Only counts above 1 use the first string; 0 and 1 both use the second.
            Text(
                text = if( moneyOderAvailableOnCount > 1 ) "$moneyOderAvailableOnCount ${getLocalizatedString(id = R.string.call_or_rooh_money_ready_for_use)}"
                else "$moneyOderAvailableOnCount ${getLocalizatedString(id = R.string.call_and_rooh_money_ready_for_use)}",
                style = TextStyle(
                    color = colorResource(id = R.color.store_green),
                    fontSize = 10.sp,
                    fontFamily = nunito700,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 5.dp)
            )
    }
}

/**
 * Draws one group as a card with its name, a scrolling row of members, the amount lines from
 * GroupPrice, and edit and send buttons. The buttons report back only through editGroup and
 * sendMoneyToGroup, and the card holds no state.
 */
@Composable
internal fun GroupListItem(group: Group, editGroup: (Group) -> Unit, sendMoneyToGroup: (Group) -> Unit) {
    // The card uses a 6dp shadow and a white fill, and its 5dp vertical margin leaves about 10dp
    // between cards stacked in a list.
    Card(  shape = RoundedCornerShape(6.dp),
        elevation = 6.dp, backgroundColor = white,
        modifier = Modifier.padding( horizontal = 15.dp, vertical = 5.dp) ) {
        // The column centres each child horizontally, and the 15dp vertical padding frames the
        // whole card's content.
        Column(modifier = Modifier.fillMaxWidth().padding(0.dp, 15.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // The name gets 15dp at its start and top but none at its end, and it is centred with
            // the other children.
            Text(text = group.name, color = colorResource(
                id = R.color.store_title), fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(15.dp, 15.dp, 0.dp, 0.dp))
            // The member list is copied into a local val so that the null check below lets the
            // LazyRow read memberList as non-null.
            val memberList = group.memberList
            // Because size is never negative, this only checks for a non-null list. An empty
            // member list still draws the 65dp tinted band with no items.
            if (null != memberList && memberList.size >= 0) {
                // The row is a fixed 65dp high with a tinted background and 15dp of inset on three
                // sides, so members scroll sideways inside a band of constant size.
                LazyRow(modifier = Modifier
                    .padding(15.dp, 15.dp, 15.dp, 0.dp)
                    .background(colorResource(id = R.color.light_blue_bgcolor))
                    .fillMaxWidth()
                    .height(65.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Members are placed by index with no keys, one GroupItem each, in list order.
                    items( memberList.size ) { index ->
                        GroupItem(memberList[index])
                    }
                }
            }
            // The amount lines always follow the member band, or follow the name directly when
            // memberList is null.
            GroupPrice(group)
            // Both buttons pass this card's own group to their callbacks, so the action always
            // targets the tapped card.
            ContinueButtonTile(getLocalizatedString(id = R.string.str_edit_group).fromKey(), true, Modifier.padding(15.dp, 0.dp, 15.dp, 0.dp), false) {
                editGroup( group )
            }
            // Only the send button has 15dp of bottom padding, so the card ends with a gap below
            // it, while the edit button sits straight on top of it.
            ContinueButtonTile(getLocalizatedString(id = R.string.send_money).fromKey(), true, Modifier.padding(15.dp, 0.dp, 15.dp,
                15.dp), false) {
                sendMoneyToGroup( group )
            }

        }
    }
}
