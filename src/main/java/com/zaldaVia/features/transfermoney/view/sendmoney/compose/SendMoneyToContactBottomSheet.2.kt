package com.zaldaVia.features.transfermoney.view.sendmoney.compose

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
import androidx.compose.runtime.Composable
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

/**
 * showScreen is read-only through getScreen. extraData is mutable and, as a data class property,
 * counts in equals and hashCode, so changing it changes how two instances compare.
 */
data class ScreenType(
    private val showScreen: Show = Show.DEFAULT,
    var extraData: ScreenExtraData? = null
) {
    fun getScreen(): Show {
        return showScreen
    }
}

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

            item.profilePicURL.let {
                // A null or empty URL falls back to the initial-letter circle below, so a blank
                // URL is never handed to the image loader.
                if(!it.isNullOrEmpty()) {
                    // The same grey icon is used while loading and on failure, so a broken link
                    // looks like a loading one.
                    RaltevoImage(
                        modifier = Modifier
                            .height(36.dp)
                            .width(36.dp)
                            .clip(CircleShape),
                        url = item.profilePicURL ,
                        contentDescription = "",
                        contentScale = ContentScale.Inside,
                        placeholderResId = R.drawable.ic_raltevo_grey,
                        errorResId = R.drawable.ic_raltevo_grey
                    )
                } else {
                    Card(
                        modifier = Modifier.size(36.dp),
                        shape = CircleShape,
                        backgroundColor = colorResource(R.color.transaction_bottom_bg),
                        border = BorderStroke(1.dp, colorResource(R.color.gray_color))
                    ) {
                        item.name.let { name ->
                            name?.let {
                                // Shows only the first character, for example "Ravi" becomes "R".
                                // An empty name gives "" through firstOrNull, so nothing throws.
                                RenderText(
                                    text = it.firstOrNull()?.toString().orEmpty(),
                                    paddingStart = 2.dp,
                                    paddingTop = 2.dp,
                                    paddingEnd = 2.dp,
                                    paddingBottom = 2.dp,
                                    textStyle = TextStyle(
                                        color = colorResource(R.color.black),
                                        fontSize = 22.sp,
                                        fontFamily = nunito600,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            } ?: kotlin.run {
                                // A null name still draws an empty text, so the circle keeps its
                                // size and style.
                                RenderText(
                                    text = "",
                                    paddingStart = 2.dp,
                                    paddingTop = 2.dp,
                                    paddingEnd = 2.dp,
                                    paddingBottom = 2.dp,
                                    textStyle = TextStyle(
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
            Column(
                modifier = Modifier.padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                RenderText(
                    text= item.name.let { it }.orEmpty(),
                    textStyle = TextStyle(
                        color = colorResource(R.color.black),
                        fontSize = 14.sp,
                        fontFamily = nunito700
                    )
                )
                RenderText(text = item.mobileNumber.let { it }.orEmpty(),
                    paddingStart = 10.dp,
                    textStyle = TextStyle(
                        color = colorResource(R.color.home_grey),
                        fontSize = 12.sp,
                        fontFamily = nunito600
                    )
                )
                // Adds a 15dp gap below the number, which spaces the rows apart.
                Spacer(Modifier.padding(top = 15.dp).height(1.dp))
            }
            // The weight takes up the free width and pushes the checkbox to the row's end.
            Spacer(modifier = Modifier.weight(1f))
            // The checkbox exists only in multi-selection mode. Reading the state value here makes
            // the row recompose when that mode changes.
            if(bottomSheet.activateMultiSelection.value){
                Column(verticalArrangement = Arrangement.Top) {
                    // isContactPresent returns -1 when the contact is not selected, so any index
                    // above -1 ticks the box. The checked state always comes from the sheet state,
                    // and ticking goes through onContactItemClick, so a checkbox tap and a row tap
                    // toggle the selection the same way.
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
