/*
 * Compose building blocks for a screen that blocks UPI IDs: an input card where a VPA is typed,
 * with an inline error, and a titled lazy list of blocked users that each carry an unblock action.
 * VpaList draws each BlockedUser through the private RecentlyPaidItem row and hands the tapped
 * user back through its callback. VpaEditText holds no validation state of its own. The caller
 * decides isButtonEnabled and showError, and learns of edits and failed submits through
 * onValueChange and setShowError. The preview functions render these pieces with fixed sample
 * BlockedUser values.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.features.store.theme.productColorBackground
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.operatorSearchBackgroundColor
import com.zaldaVia.features.store.theme.colorPrimary
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.transfermoney.model.BlockedUser
import com.zaldaVia.features.transfermoney.view.upi.TextFieldWithBottomPadding
import com.zaldaVia.mobile.R

/**
 * The class has no fields, so any instance behaves the same; its composables are member functions,
 * so callers need an instance to reach them.
 */
class BlockUpiIdScreenComponents {

    /**
     * Draws one card row with three parts: a circular avatar showing initials, a name-and-VPA
     * column, and an unblock text. The padding before the border spaces the cards apart, and the
     * padding after it spaces the content inside the card.
     */
    @Composable
    private fun RecentlyPaidItem(
        user: BlockedUser,
        onUnBlockUserClick: () -> Unit
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 7.dp)
                .border(1.dp, productColorBackground, RoundedCornerShape(4.dp))
                .padding(start = 10.dp, top = 15.dp, end = 15.dp, bottom = 14.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // Initials: first letter of each word of the name
            val initials = user.name?.split(' ')
                ?.mapNotNull { it.firstOrNull()?.toString() }
                ?.reduceOrNull { acc, s -> acc + s }
                .orEmpty()

            // Only the first two initials are shown, so a three-word name gives three letters of
            // which the avatar keeps two. Repeated spaces split into empty parts, which mapNotNull
            // drops. A null name leaves an empty avatar.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .background(menuItemSelectedColor, CircleShape)
                    .border(BorderStroke(1.dp, operatorSearchBackgroundColor), CircleShape)
            ) {
                Text(
                    text = initials.take(2),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    fontFamily = nunito600
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            // Weight 1f gives this column all the width left over, which pins the unblock text to
            // the row's right edge.
            Column(
                Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // A null name or VPA is drawn as empty text rather than hiding the line.
                Text(
                    text = user.name ?: "",
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontFamily = nunito700
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = user.vpa ?: "",
                    color = Color(0xFF555555),
                    fontSize = 12.sp,
                    fontFamily = nunito600
                )
            }
            // Only this text is clickable, not the whole row, so tapping elsewhere on the card
            // does nothing.
            Text(
                text = stringResource(R.string.unblock),
                modifier = Modifier.clickable(onClick = onUnBlockUserClick),
                color = colorPrimary,
                fontSize = 12.sp,
                fontFamily = nunito600
            )
        }
    }

    @Preview(showBackground = true)
    @Composable
    fun Prev_RecentlyPaidItem() {
        // Preview with a no-op unblock callback.
        RecentlyPaidItem(BlockedUser("Rohan.mehta@upi", "Rohan Mehta"), { })
    }

    @Preview(showBackground = true)
    @Composable
    fun Prev_VpaEditText() {
        // Preview with showError set to true, so the invalid-ID message is visible.
        VpaEditText(vpaValue = "9000000000@ybl", isButtonEnabled = true, showError = true, setShowError = { }) { }
    }

    @Preview(showBackground = true)
    @Composable
    fun Prev_VpaList() {
        // The list holds a duplicate entry on purpose. LazyColumn items here are given no keys, so
        // identical users simply render twice.
        val list = listOf(
            BlockedUser("Rohan.mehta@upi", "Rohan Mehta"),
            BlockedUser("Vikas.rao@upi", "Vikas Rao"),
            BlockedUser("Rohan.mehta@upi", "Rohan Mehta")
        )
        VpaList(list) { }
    }

    @Composable
    fun VpaEditText(
        modifier: Modifier = Modifier,
        vpaValue: String,
        isButtonEnabled: Boolean,
        showError: Boolean,
        setShowError: () -> Unit,
        onValueChange: (String) -> Unit
    ) {
        // remember keeps a single TextFieldWithBottomPadding instance across recompositions
        // instead of creating a new one each time.
        val textFieldWithBottomPadding = remember { TextFieldWithBottomPadding() }
        Column(
            modifier = modifier
                .padding(horizontal = 16.dp)
                .border(1.dp, Color(0x1E9F9F9F), RoundedCornerShape(10.dp))
                .background(operatorSearchBackgroundColor, RoundedCornerShape(10.dp))
                .padding(top = 18.dp, bottom = 18.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Both positional strings take the same enter-UPI-ID resource. The email keyboard type
            // offers the @ key that VPAs need.
            textFieldWithBottomPadding.CommonEditText(
                modifier = Modifier
                    .padding(start = 18.dp, end = 18.dp),
                stringResource(R.string.enter_upi_id),
                stringResource(R.string.enter_upi_id),
                vpaValue,
                keyboardType = KeyboardType.Email,
                keyboardActions = KeyboardActions(
                    onDone = {
                        defaultKeyboardAction(ImeAction.Done)
                        if (isButtonEnabled.not()) {
                            // The default Done action runs first. The error is raised only when
                            // the caller has the button disabled. Nothing here clears it again;
                            // the caller resets showError.
                            setShowError()
                        }
                    }
                ), onValueChange = onValueChange
            )
            // The message appears only while the caller's showError flag is true; typing alone
            // does not hide it.
            if (showError) {
                Text(
                    modifier = Modifier.padding(start = 18.dp, top = 10.dp),
                    text = stringResource(R.string.invalid_upi_id),
                    color = Color(0xFFD9135A),
                    fontSize = 12.sp,
                    fontFamily = nunito600
                )
            }

            // A centred hint below the field explains what to enter, and it is shown whether or
            // not the error is visible.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 13.dp),
                text = stringResource(R.string.enter_upi_id_that_you_want_to_block),
                color = colorSubheading,
                fontSize = 12.sp,
                fontFamily = nunito600
            )
        }
    }

    /**
     * Shows a header above a lazy list of the given users. The list may be empty, in which case
     * only the header remains.
     */
    @Composable
    fun VpaList(
        blockedUsersList: List<BlockedUser>,
        onUnBlockUserClick: (BlockedUser) -> Unit
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(R.string.blocked_users),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp),
                color = Color(0xFF184994),
                fontSize = 16.sp,
                fontFamily = nunito800
            )

            // Each entry is rendered through RecentlyPaidItem in list order.
            LazyColumn {
                items(blockedUsersList) { user ->
                    RecentlyPaidItem(user) {
                        // The lambda captures this item's user, so the caller receives the user
                        // whose unblock text was tapped, not just a click event.
                        onUnBlockUserClick(user)
                    }
                }
            }
        }
    }
}
