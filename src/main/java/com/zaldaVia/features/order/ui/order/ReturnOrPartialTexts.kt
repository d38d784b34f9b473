package com.zaldaVia.features.order.ui.order

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts

/** Text sizes of the return/partial-return screen, smallest first. */
enum class FontSize(private val size: Int) {
    SMALL(8), MEDIUM(10), LARGE(11), LARGE_12(12), X_LARGE(13), XX_LARGE(14), LARGE_15(15),
    XXXX_LARGE(16), LARGE_17(17), LARGE_18(18), XXXXXXX_LARGE(22);

    val scaledSize: TextUnit get() = size.sp
}

/** A vertical gap as tall as the given text size. */
@Composable
fun RenderTextSpacer(size: TextUnit) {
    Spacer(modifier = Modifier.height(size.value.dp))
}

/** The quantity label beside the "full quantity" choice. */
@Composable
fun RenderTextQuantity(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight = FontWeight.Normal,
    fontSize: TextUnit = 12.sp,
    color: Color = Color.Black
) {
    Text(text = text, modifier = modifier, fontWeight = fontWeight, fontSize = fontSize, color = color, fontFamily = fonts)
}

/** A tappable text box of the product card, with an optional trailing icon. */
@Composable
fun RenderTextToMedicineStatus(
    text: String,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    color: Color,
    modifier: Modifier = Modifier,
    action: () -> Unit = {},
    @DrawableRes iconResource: Int? = null
) {
    Row(modifier = modifier.clickable { action() }, verticalAlignment = Alignment.CenterVertically) {
        Text(text = text, fontSize = fontSize, fontWeight = fontWeight, color = color, fontFamily = fonts)
        iconResource?.let {
            Image(painter = painterResource(id = it), contentDescription = null, modifier = Modifier.padding(start = 4.dp))
        }
    }
}
