/*
 * Draws two Compose toolbar pieces for the store screen: a header that shows the chosen delivery
 * pin code and opens a sheet when tapped, and a search box that goes to search when tapped.
 * PinCodeHeader gets DiscoveryProductsViewModel through Koin and reads its pinCodeData in two
 * ways. It adds a hand-made observer whose lifetime is tied to the composition, and it uses
 * observeAsState to draw the label. SearchBarView keeps no state of its own. It casts its context
 * to DashboardActivity to navigate, so it must be shown inside that activity.
 */
package com.zaldaVia.features.store.ui.toolbar

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.StoreScreenLaunchSource
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.pinCodeBackground
import com.zaldaVia.features.store.theme.pinCodeTextColor
import com.zaldaVia.features.store.theme.searchBoxBorderColor
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.mobile.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun PinCodeHeader(openSheet: () -> Unit) {
    val context = LocalContext.current
    var pinCodeChanged = remember { false }
    // The observer is built once under remember, so the same instance that DisposableEffect adds
    // is the one its onDispose removes.
    val pinCodeObserver = remember { ComposeUtils.pinCodeObserver(context, pinCodeChanged) }
    val vm = koinViewModel<DiscoveryProductsViewModel>()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on vm and lifecycleOwner, so if either changes, onDispose removes the observer before
    // it is added again. Removing it when the header leaves the composition keeps it from
    // outliving the composable.
    DisposableEffect(vm, lifecycleOwner) {
        vm.pinCodeData.observe(lifecycleOwner, pinCodeObserver)
        onDispose { vm.pinCodeData.removeObserver(pinCodeObserver) }
    }

    Surface(
        modifier = Modifier.fillMaxWidth(), elevation = dimensionResource(id = R.dimen.toolbar_elevation)
    ) {
        // This is null until pinCodeData holds a value, and each new value recomposes the label.
        val isPinCodeApplied by vm.pinCodeData.observeAsState()
        // IntrinsicSize.Min makes the row as tall as its tallest child needs at minimum. clickable
        // comes before padding, so the vertical padding is inside the tap area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(color = pinCodeBackground)
                .clickable { openSheet() }
                .padding(top = 10.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painter = painterResource(id = R.drawable.ic_pincode_location),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 16.dp))

            // A null or empty pin code shows the select-pin-code prompt. A value such as "110001"
            // shows the deliver-to text, then a space, then 110001.
            Text(
                text = if (isPinCodeApplied.isNullOrEmpty()) stringResource(id = R.string.store_pincode_select_pincode)
                else stringResource(id = R.string.store_deliver_to) + " " + isPinCodeApplied,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 10.dp),
                color = pinCodeTextColor,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = nunito600
            )
            Image(painter = painterResource(id = R.drawable.ic_pincode_arrow),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .align(Alignment.CenterVertically))
        }
    }
}

@Composable
fun SearchBarView() {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.white))){
        // The first padding is the margin outside the rounded border, and the second is the space
        // between the border and the icon and hint. Because clickable comes after the inner
        // padding, only the content area inside it responds to taps, not the padding or the
        // border.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 4.dp)
                .border(
                    width = 1.dp,
                    color = searchBoxBorderColor,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(start = 12.dp, top = 12.dp, end = 10.dp, bottom = 15.dp)
                .clickable {
                    val searchBundle = Bundle()
                    searchBundle.putString(
                        "launch_from", StoreScreenLaunchSource.HOME.type
                    )
                    (context as DashboardActivity).navigateTo(AppNav.Search)
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painter = painterResource(id = R.drawable.ic_discovery_search),
                contentDescription = "")
            // Keeps a fixed 14dp gap between the search icon and the hint text.
            Spacer(modifier = Modifier.width(14.dp))
            Text(
                text = stringResource(id = R.string.pharmacy_search_hint),
                color = colorResource(id = R.color.hint_edittext),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fonts
            )
        }
    }
}
