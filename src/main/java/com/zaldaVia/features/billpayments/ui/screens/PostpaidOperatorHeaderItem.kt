/*
 * Draws the header row for the chosen postpaid operator: a logo, the name above the number, and a
 * bordered rounded card at the far end. The logo url comes from the selected operator when
 * isValidImagePath accepts it, and otherwise from the display details' default image url. The
 * operator and display details are read from MutableState during composition, so a change to
 * either of them recomposes the header. The name and number arrive as plain strings and take no
 * part in that.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.billpayments.model.DisplayDetails
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.isValidImagePath

/**
 * Because name and number are fixed at construction, showing new values for them needs a new
 * instance. The two MutableState fields update in place.
 */
class PostpaidOperatorHeaderItem(
    private val  selectedOperator: MutableState<ServiceProvider?>,
    private val displayDetails: MutableState<DisplayDetails?>,
    private val name: String,
    private val dirty: Int,
    private val number: String
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the logo and texts all the width the card leaves, so long texts
                // are cut short instead of pushing the card aside.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Falls back to the default image when the operator has no valid one.
                    val imageUrl =
                        if (isValidImagePath(selectedOperator.value?.imageUrl)) {
                            selectedOperator.value?.imageUrl
                        } else {
                            // Null when displayDetails holds no value, in which case RaltevoImage
                            // gets a null url.
                            displayDetails.value?.defaultImageUrl
                        }
                    // Shows a 36dp logo, using the bundled default drawable while the image loads
                    // and again if the load fails.
                    RaltevoImage(
                        modifier = Modifier.size(36.dp),
                        model = imageUrl,
                        placeholder = R.drawable.ic_default_raltevo,
                        error = R.drawable.ic_default_raltevo
                    )
                    Column(
                        modifier = Modifier.padding(start = 12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Shows a bold 14sp name above a 12sp number, each kept to one line and
                        // ended with an ellipsis when it is too long.
                        Text(
                            text = name,
                            color = colorResource(R.color.black_heading_color),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = number,
                            color = colorResource(R.color.black_sub_heading_color),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                // SpaceBetween in the enclosing row pushes this card to the row's far end.
                Card(
                    shape = RoundedCornerShape(15.dp),
                    backgroundColor = colorResource(R.color.user_bg_color),
                    border = BorderStroke(
                        1.dp,
                        colorResource(R.color.black_sub_heading_color)
                    )
                ) {
                }
            }
        }
    }
}
