/*
 * Draws one beneficiary row: a 36 dp avatar loaded from url, the beneficiary's name beside a
 * delete icon, the bank name, and a clickable card beneath. The row removes nothing itself.
 * Tapping the delete icon only writes this beneficiary into the caller's deleteBeneficiary state,
 * and the caller decides what follows. Tapping the card hands the same beneficiary to
 * onBeneficiarySelected. The only state created here is the remembered interaction source for the
 * card.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.mobile.R
import com.zaldaVia.model.Beneficiary

/**
 * deleteBeneficiary is owned by the caller and can be handed to many rows. Each tap overwrites it,
 * so it holds the beneficiary of the row whose icon was tapped last.
 */
@Composable
fun TransferToBankLandingScreenBeneficiaryItem(
    url: String,
    beneficiary: Beneficiary,
    deleteBeneficiary: MutableState<Beneficiary?>,
    onBeneficiarySelected: (Beneficiary) -> Unit,
) {

    // Horizontal padding is uneven: 1 dp at the end here plus the delete icon's own 21 dp end
    // padding gives 22 dp on the right, against 19 dp on the left.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(start = 19.dp, top = 20.dp, end = 1.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Weight 1f makes this row take all the width the outer row leaves, so the name row
            // inside can use fillMaxWidth against a bounded width.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start
            ) {
                // The avatar is fixed at 36 dp, and the text column begins 12 dp to its right.
                RaltevoImage(
                    modifier = Modifier.size(36.dp),
                    model = url,
                    placeholder = R.drawable.ic_raltevo_grey,
                    error = R.drawable.ic_raltevo_grey,
                )

                Column(
                    modifier = Modifier.padding(start = 12.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    //beneficiary name and delete icon
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // orEmpty turns a null name into an empty string. Weight 1f with one
                        // ellipsized line keeps a long name from pushing the delete icon off the
                        // row.
                        Text(
                            text = beneficiary.beneficiaryName.orEmpty(),
                            modifier = Modifier.weight(1f),
                            color = colorResource(id = R.color.black_heading_color),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                        // Padding comes before clickable, so only the icon itself takes taps, not
                        // its 10 dp and 21 dp margins. With a null contentDescription,
                        // accessibility services get no label for it.
                        Image(
                            painter = painterResource(id = R.drawable.delete_acc),
                            modifier = Modifier
                                .padding(start = 10.dp, end = 21.dp)
                                .clickable(
                                    onClick = {
                                        deleteBeneficiary.value = beneficiary
                                    }
                                ),
                            contentDescription = null
                        )
                    }
                    //show bank name
                    Text(
                        text = beneficiary.beneficiaryBankName.orEmpty(),
                        color = colorResource(id = R.color.black_sub_heading_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // card that selects the beneficiary on click
                    val interactionSource = remember { MutableInteractionSource() }

                    // The interaction source is remembered so it survives recomposition. The
                    // ripple is bounded, so it stays inside the card. The card's label (Send money)
                    // gives it its size; a tap passes this row's beneficiary to onBeneficiarySelected.
                    Card(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = ripple(bounded = true),
                                onClick = {
                                    onBeneficiarySelected(beneficiary)
                                }
                            ),
                        shape = RoundedCornerShape(16.dp),
                        backgroundColor = Color.White,
                        border = BorderStroke(1.dp, colorResource(id = R.color.border_color))
                    ) {
                        // Takes no beneficiary, so every row's card shows the same content. The
                        // only row-specific part is the card's onClick.
                        beneficiaryListHeaderText()
                    }
                }
            }
        }
    }
}
