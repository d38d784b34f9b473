/*
 * Shows a full screen for refunding or returning one order item: a white top bar with a back
 * button and a title sits above ReturnOrPartialScreen, which receives every item, address and
 * return argument as given. The returnFlow flag picks the return or the refund title and is also
 * passed down, so the title and the screen body follow the same flag. Both the back icon and the
 * inner screen call the same onBackPressed callback, so the caller controls navigation.
 */
package com.zaldaVia.features.order.ui.order

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * The lint check is silenced because the content lambda ignores the padding Scaffold supplies, so
 * ReturnOrPartialScreen is laid out without a top-bar inset.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun RefundOrPartialFlow(
    sapCode: String?,
    itemId: Int,
    smallImageUrl: String?,
    rxRequired: Boolean?,
    itemName: String?,
    size: String?,
    quantity: String?,
    sellingPriceDisplay: String?,
    address: String?,
    pincode: String?,
    mobileNumber: String?,
    returnFlow : Boolean = false,
    returnReason : OrderDetailResponse.ActionButtons?,
    returnTypeMsg : String?,
    onBackPressed: () -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                backgroundColor = Color.White
            ) {
                // The row's 56dp height matches the Material TopAppBar's default height. The 20dp
                // start padding sets the back icon's left inset.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .padding(start = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tapping the back drawable only forwards to onBackPressed and keeps no state
                    // of its own.
                    IconButton(
                        onClick = { onBackPressed() },
                        modifier = Modifier.height(14.dp).width(8.dp),
                        content = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_back_24),
                                contentDescription = null
                            )
                        }
                    )
                    // Both title resources are used as format strings with sapCode as their
                    // argument, and a null sapCode is passed as an empty string. For example,
                    // returnFlow true with sapCode "A1" formats return_title with "A1".
                    Text(
                        text = stringResource(
                            id = if (returnFlow) R.string.return_title else R.string.refund_title, sapCode ?: ""
                        ),
                        modifier = Modifier.padding(start = 12.dp),
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fonts
                        )
                    )
                }
            }
        },
        content = {
            ReturnOrPartialScreen(
                itemId = itemId,
                smallImageUrl = smallImageUrl,
                rxRequired = rxRequired,
                itemName = itemName,
                size = size,
                quantity = quantity,
                sellingPriceDisplay = sellingPriceDisplay,
                address = address,
                pincode = pincode,
                mobileNumber = mobileNumber,
                returnFlow = returnFlow,
                returnReason = returnReason,
                returnTypeMsg = returnTypeMsg,
                onBackPressed = { onBackPressed() }
            )
        }
    )
}
