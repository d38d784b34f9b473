/*
 * Lays out a warning icon and the store error message in one vertically centred row, used directly
 * as Snackbar content by EditAddressSnackbarLambda and also wrapped by errorRow.
 */
package com.zaldaVia.features.store.ui.address

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

internal object EditAddressErrorRowLambda {
    // Warning icon followed by the error message, shown inside the error snackbar.
    val content: @Composable () -> Unit = {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No size modifier is given, so the icon takes its painter's intrinsic size.
            Image(
                painter = painterResource(R.drawable.ic_store_warning),
                contentDescription = ""
            )
            // The 15dp start padding keeps the text clear of the icon, and the white text sits on
            // the Color.Red background that EditAddressSnackbarLambda gives the snackbar.
            Text(
                text = stringResource(R.string.store_error_message),
                modifier = Modifier.padding(start = 15.dp),
                color = colorResource(R.color.white),
                fontSize = 11.sp,
                fontFamily = nunito600,
                textAlign = TextAlign.Center
            )
        }
    }
}
