/*
 * Provides fixed composable pieces for the send-to-contact bottom sheet: headings, button
 * captions, a delete-group prompt, search field decorations and an alphabet header, each built
 * from string, color and drawable resources. Most go through RenderText with Nunito text styles;
 * the search placeholder uses the plain Text with the shared font. As top-level values, each
 * lambda is created once and reused on every recomposition. The receiver types decide where each
 * piece fits: the button captions need a RowScope slot and the letter header a BoxScope slot.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R
import java.util.Locale

/**
 * Centered caption with 9dp padding above and below and 15dp on each side.
 */
@JvmField
internal val sendToGroupHeader: @Composable () -> Unit = {
    RenderText(
        text = stringResource(R.string.send_to_group_text),
        topPadding = 9.dp,
        startPadding = 15.dp,
        endPadding = 15.dp,
        bottomPadding = 9.dp,
        style = TextStyle(
            color = colorResource(id = R.color.cancel_order),
            fontSize = 12.sp,
            fontFamily = nunito600,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * uppercase() with no argument follows Locale.ROOT rules, so the caption is capitalized the same
 * way whatever the device language.
 */
@JvmField
internal val cancelButtonText: @Composable RowScope.() -> Unit = {
    RenderText(
        text = stringResource(id = R.string.cancel).uppercase(),
        style = TextStyle(
            color = colorResource(id = R.color.cancel_text_color),
            fontSize = 12.sp,
            fontFamily = nunito700
        )
    )
}

@JvmField
internal val deleteButtonText: @Composable RowScope.() -> Unit = {
    RenderText(
        text = stringResource(id = R.string.delete).uppercase(),
        style = TextStyle(
            color = colorResource(id = R.color.cancel_text_color),
            fontSize = 12.sp,
            fontFamily = nunito700
        )
    )
}

@JvmField
internal val deleteGroupTitle: @Composable () -> Unit = {
    RenderText(
        text = with(stringResource(R.string.delete_group)) {
            // Only the first character changes, using the device's default locale for titlecase;
            // e.g. "abc" becomes "Abc", and a first character that is already uppercase or not a
            // letter is kept as is.
            replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        },
        style = TextStyle(
            color = colorResource(id = R.color.add_cart_color),
            fontSize = 14.sp,
            fontFamily = nunito700
        )
    )
}

@JvmField
internal val deleteGroupConfirmationText: @Composable () -> Unit = {
    RenderText(
        text = stringResource(R.string.delete_group_confirmation),
        style = TextStyle(
            color = colorResource(id = R.color.store_light_gray_text),
            fontSize = 11.sp,
            fontFamily = nunito700
        )
    )
}

/**
 * maxLines = 1 keeps the hint on a single line.
 */
@JvmField
internal val searchPlaceholder: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.enter_name_number),
        color = colorResource(id = R.color.order_list_search_txt_color),
        fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = fonts,
        textAlign = TextAlign.Start,
        maxLines = 1
    )
}

/**
 * A null contentDescription leaves the icon unannounced by accessibility services; the tint uses
 * the same color as the search placeholder text so the icon and the hint match.
 */
@JvmField
internal val searchIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_search_ep),
        contentDescription = null,
        modifier = Modifier.height(16.dp).width(16.dp),
        colorFilter = ColorFilter.tint(colorResource(id = R.color.order_list_search_txt_color))
    )
}

/**
 * The key arrives as a Char and is turned into a one-character string; e.g. 'A' shows "A" at 24sp
 * with 15dp top padding, and it must run inside a BoxScope.
 */
@JvmField
internal val stickyLetterHeader: @Composable BoxScope.(Char) -> Unit = { key ->
    RenderText(
        text = "$key",
        topPadding = 15.dp,
        style = TextStyle(
            color = colorResource(id = R.color.store_light_gray_text),
            fontSize = 24.sp,
            fontFamily = nunito600
        )
    )
}
