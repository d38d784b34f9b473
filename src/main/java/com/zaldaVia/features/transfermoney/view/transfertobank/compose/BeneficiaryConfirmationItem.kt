/*
 * Renders a confirmation block inside a lazy list item: a title, a description, and a
 * right-aligned row of uppercase cancel and delete text buttons. BeneficiaryConfirmationContent
 * builds a BeneficiaryConfirmationItem from its arguments and calls its Content extension in the
 * caller's LazyItemScope. The item keeps no state beyond the values and callbacks passed in. Taps
 * on the two labels go straight to the supplied callbacks.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.mobile.R

/**
 * Both callbacks are nullable; a null one leaves its label shown and clickable, but a tap on it
 * does nothing.
 */
internal class BeneficiaryConfirmationItem(val title: String,val description:String,
    val onCancel: (() -> Unit)? ,
    val onDelete: (() -> Unit)?) {

    /**
     * Declared as a LazyItemScope extension, so it can only be called from inside a lazy list
     * item, as BeneficiaryConfirmationContent does.
     */
    @Composable
    fun LazyItemScope.Content() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            Text(
                text = title, color = colorResource(id = R.color.black_heading_color),
                fontSize = 14.sp,
                modifier = Modifier.padding(bottom = 14.dp),
                fontWeight = FontWeight.SemiBold
            )

            Text(
                text = description, color = colorResource(id = R.color.black_sub_heading_color),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
            // Arrangement.End pushes both labels to the right edge, with cancel first and its 25
            // dp end padding separating it from delete.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.End
            ) {
                Text(
                    text = stringResource(id = R.string.cancel).uppercase(),
                    modifier = Modifier
                        .padding(end = 25.dp)
                        .clickable {
                            onCancel?.invoke()
                        },
                    color = colorResource(id = R.color.color_navy_blue),
                    fontSize = 12.sp,
                    textAlign = TextAlign.End,
                    fontWeight = FontWeight.SemiBold
                )

                Text(
                    text = stringResource(id = R.string.delete).uppercase(),
                    modifier = Modifier
                        .clickable {
                            onDelete?.invoke()
                        },
                    color = colorResource(id = R.color.color_navy_blue),
                    fontSize = 12.sp,
                    textAlign = TextAlign.End,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

@Composable
internal fun LazyItemScope.BeneficiaryConfirmationContent(
    title: String,
    description: String,
    onCancel: (() -> Unit)?,
    onDelete: (() -> Unit)?
) {
    // with makes the new item the receiver so its member extension Content can be called, while
    // the LazyItemScope receiver comes from this function.
    with(BeneficiaryConfirmationItem(title, description, onCancel, onDelete)) { Content() }
}
