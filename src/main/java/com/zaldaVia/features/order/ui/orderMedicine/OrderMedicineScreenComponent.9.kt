package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.searchBoxBorderColor
import com.zaldaVia.features.store.utils.navigateToStoreSearchScreen
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

@Composable
fun SearchBarView(onSearchClicked: () -> Unit) {
    Box(Modifier.fillMaxWidth()) {
        // Modifier order matters: the first padding is outer margin, the border is drawn inside
        // it, and clickable comes after the inner padding, so only the icon-and-hint area inside
        // the border responds to taps.
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 4.dp)
                .border(width = 1.dp, color = searchBoxBorderColor, shape = RoundedCornerShape(4.dp))
                .padding(start = 12.dp, top = 15.dp, end = 12.dp, bottom = 10.dp)
                .clickable(onClick = onSearchClicked),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_discovery_search),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(14.dp))
            Text(
                text = stringResource(id = R.string.store_search_hint),
                color = colorResource(id = R.color.hint_edittext),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fonts
            )
        }
    }
}

@Composable
fun SearchForMedicineView() {
    // Read here because the click lambda runs outside composition, where LocalContext cannot be
    // read.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
            .background("#FBFCFF".parseColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.store_search_for_medicine),
            modifier = Modifier.padding(start = 12.dp, top = 20.dp),
            color = "#323232".parseColor(),
            fontSize = 17.sp,
            fontFamily = nunito600
        )
        SearchBarView(onSearchClicked = {
            context.navigateToStoreSearchScreen()
        })
        // Children stack in the centre, so the 45dp badge sits over the 46dp column (20 + 1 + 25).
        // Its centre at about 23dp falls near the divider at 20–21dp, so changing either spacer
        // height moves the badge off the line.
        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // size() is held to the width already fixed by fillMaxWidth, so this stays full
                // width and only the 20dp height applies. The colour matches the column background
                // above the divider.
                Box(
                    Modifier.fillMaxWidth().size(20.dp).background("#FBFCFF".parseColor())
                )
                CustomDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp
                )
                // The area below the divider is white, so the badge straddles the change of
                // background colour.
                Box(
                    Modifier.fillMaxWidth().size(25.dp).background("#FFFFFF".parseColor())
                )
            }
            // Circular "OR" badge drawn centered over the divider
            Box(
                modifier = Modifier.background("#F0F5FF".parseColor(), shape = CircleShape)
                    .size(45.dp),
                contentAlignment = Alignment.Center
            ) {
                // Kotlin's uppercase() uses the invariant locale, so the result does not change
                // with the device language rules.
                Text(
                    text = stringResource(id = R.string.or).uppercase(),
                    color = "#075335".parseColor(),
                    fontSize = 15.sp,
                    fontFamily = nunito700
                )
            }
        }
    }
}
