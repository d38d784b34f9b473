/*
 * Draws a white bar 60 dp high whose content all comes from MyRaltevoCardScreenState. The title is
 * read from screenTitle and shown in upper case, and the switch on the right reads the card
 * details and active flag for the selected tab. The composable never changes card state directly.
 * Toggling a switch only sets one of two confirmation-dialog flags in the shared state, and
 * whatever watches those flags carries out the block or unblock. The only thing the parent
 * receives back is the back tap, through onBackPressed.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.card.mycard.state.MyRaltevoCardScreenState
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils

/**
 * Top bar for the card screen. The left side holds the back button and title. The right side holds
 * a switch for the Raltevo card on tab 0, otherwise for the corporate card.
 */
@Composable
internal fun MyRaltevoCardHeaderContent(
    tabIndex: Int,
    state: MyRaltevoCardScreenState,
    onBackPressed: () -> Unit,
    appUtils: AppUtils,
    context : Context
) {
    // SpaceBetween with a weighted left row keeps the switch at the end edge, and the left row
    // takes all the width the switch does not need.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(
                colorResource(id = R.color.white)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the back-and-title area shrink to the space left over. A long title is
        // then cut off instead of pushing the switch out of the bar.
        Row(modifier = Modifier.weight(1f)) {
            Column(
                modifier = Modifier
                    .width(40.dp)
                    .height(60.dp),
                verticalArrangement = Arrangement.Center
            ) {
                // The back action is wired through both the IconButton onClick and an extra
                // clickable modifier, and each of them calls onBackPressed.
                IconButton(
                    onClick = { onBackPressed() },
                    modifier = Modifier
                        .height(14.dp)
                        .padding(start = 19.dp)
                        .align(Alignment.CenterHorizontally)
                        .width(14.dp)
                        .clickable(
                            onClick = {
                            onBackPressed()
                        }),
                    content = {
                        Image(
                            painter = painterResource(R.drawable.back_icon_blue),
                            contentDescription = "",
                            alignment = Alignment.CenterStart
                        )
                    }
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 10.dp),
                verticalArrangement = Arrangement.Center
            ) {
                // The title is upper-cased on every draw and kept to one line. Text wider than the
                // room left beside the switch ends in an ellipsis instead of wrapping.
                Text(
                    text = state.screenTitle.value.uppercase(),
                    color = colorResource(R.color.store_product_title_color),
                    fontSize = 12.sp,
                    fontFamily = nunito700,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // Tab 0 drives the Raltevo card and any other index drives the corporate card. Both switches
        // raise the same block and unblock dialog flags.
        if(tabIndex == 0) {
            // No switch is drawn while raltevoCardDetails is null. In that case the right side
            // stays empty and the weighted title row fills the bar.
            if (state.raltevoCardDetails.value != null)
                // The checked value is only read from state, never written here, so the switch
                // keeps its position until isRaltevoCardActive changes. The progress bar is shown
                // first; turning off asks to block, turning on asks to unblock.
                Switch(
                    checked = state.isRaltevoCardActive.value,
                    onCheckedChange = {
                        if (!it) {
                            // The flag carries no card identity, so which card is being blocked is
                            // known only from the tab being shown. The corporate branch sets the
                            // same flag.
                            state.showBlockCardConfirmationDialog.value = true
                        } else {
                            // Turning the switch on (it == true) only raises the unblock
                            // confirmation. The switch itself moves only once the active flag
                            // changes in state.
                            state.showActivateCardConfirmationDialog.value = true
                        }
                    },
                    modifier = Modifier.padding(end = 15.dp),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = parseColor("#805B86F2"),
                        checkedTrackColor = parseColor("#5B86F2"),
                    )
                )
        }else{
            // Any tabIndex other than 0, for example 1 or a negative value, lands here. The
            // corporate switch appears once corporateCardDetails is non-null.
            if (state.corporateCardDetails.value != null)
                // Uses the same colours, padding and dialog flags as the Raltevo switch, but its
                // checked position follows isCorporateCardActive.
                Switch(
                    checked = state.isCorporateCardActive.value,
                    onCheckedChange = {

                        if (!it) {
                            state.showBlockCardConfirmationDialog.value = true
                        } else {
                            state.showActivateCardConfirmationDialog.value = true
                        }
                    },
                    modifier = Modifier.padding(end = 15.dp),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = parseColor("#805B86F2"),
                        checkedTrackColor = parseColor("#5B86F2"),
                    )
                )
        }
    }
}
