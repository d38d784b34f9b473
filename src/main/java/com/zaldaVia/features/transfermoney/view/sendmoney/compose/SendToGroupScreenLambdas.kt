/*
 * Supplies two slot lambdas for the send-to-group screen: a message label styled like the landing
 * screen's optional-message label, and a fixed blank spacer for a lazy list.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

@JvmField
internal val groupMessageOptionalLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.message_optional_text),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal, fontFamily = fonts,
        textAlign = TextAlign.Justify
    )
}

/**
 * The LazyItemScope receiver lets this be passed as a lazy list item; it draws nothing and takes
 * up 200dp of height.
 */
@JvmField
internal val groupListBottomSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(200.dp))
}
