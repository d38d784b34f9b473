/*
 * Supplies the fixed UI pieces for the change-card-address screen: an error snackbar, the confirm
 * button's label and six small labels for the address form fields. errorSnackbar reads
 * errorSnackbarMessage each time it is invoked, so editing that row changes every error snackbar
 * shown through it. The six field labels share one 11sp nunito600 style and set no colour, so they
 * take it from the surrounding text style or content colour. No state is kept here.
 */
package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

/**
 * Shared composable lambdas used by the change card address screen.
 */
internal object ComposableSingletonsChangeCardAddressScreenKt {

    // Warning icon and error message shown inside the error snackbar.
    internal val errorSnackbarMessage: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // No modifier sets a size, so the warning icon is drawn at its drawable's own size.
            Image(
                painter = painterResource(R.drawable.ic_store_warning),
                contentDescription = ""
            )
            // The 15dp start padding keeps the text clear of the icon, and white is chosen to read
            // on the red background set in errorSnackbar; centre alignment only shows when the
            // text wraps onto more lines.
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

    /**
     * The SnackbarData argument is never read. Every snackbar shown through this lambda displays
     * the fixed warning row from errorSnackbarMessage on red, whatever message was passed.
     */
    internal val errorSnackbar: @Composable (SnackbarData) -> Unit = {
        Snackbar(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            backgroundColor = Color.Red,
            content = errorSnackbarMessage
        )
    }

    /**
     * The RowScope receiver matches row-based content slots such as a Material Button's content
     * parameter, which is where this black 16sp label fits.
     */
    internal val confirmAndContinueLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.confirm_and_continue),
            color = colorResource(R.color.black),
            fontSize = 16.sp,
            fontFamily = nunito700,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Label for the road part of the address.
     */
    internal val roadLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ep_address_road),
            fontSize = 11.sp,
            fontFamily = nunito600
        )
    }

    /**
     * Label for the nearby-landmark part of the address.
     */
    internal val nearbyLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ep_address_nearby),
            fontSize = 11.sp,
            fontFamily = nunito600
        )
    }

    /**
     * Label for the house part of the address.
     */
    internal val houseLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ep_address_house),
            fontSize = 11.sp,
            fontFamily = nunito600
        )
    }

    /**
     * Label for the postcode field.
     */
    internal val postcodeLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ep_postcode),
            fontSize = 11.sp,
            fontFamily = nunito600
        )
    }

    /**
     * Label for the city field.
     */
    internal val cityLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ep_city),
            fontSize = 11.sp,
            fontFamily = nunito600
        )
    }

    /**
     * Label for the state field; like the others it changes only through its string resource.
     */
    internal val stateLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ep_state),
            fontSize = 11.sp,
            fontFamily = nunito600
        )
    }
}
