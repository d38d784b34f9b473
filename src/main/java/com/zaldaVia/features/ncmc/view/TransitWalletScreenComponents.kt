/*
 * Draws each section of the transit wallet screen as a composable method on one class that callers
 * render in whatever order they choose. Several sections hand work to small helper classes in this
 * package: the balance tile goes to WalletBalanceTileContent, each banner page to BannerViewPage,
 * and the expandable card's tap handler and animated body to ExpandableViewToggle and
 * ExpandableViewBody. The only state created in this file is the expanded flag that each
 * ExpandableView remembers for itself. Nullable top-up fields are turned into empty text or 0
 * before display, so a missing field shows as blank or zero.
 */
package com.zaldaVia.features.ncmc.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.zaldaVia.features.ncmc.model.TopUpHistory
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

/**
 * The sections of the transit wallet screen: the balance tile, banners, the expandable account
 * details and top-up history, the loading placeholders and the security logo.
 */
class TransitWalletScreenComponents {

    @Composable
    fun WalletBalanceTile(walletBalance: String, description: String, onHowToRechargeClicked: () -> Unit) {
        // A new WalletBalanceTileContent is built on every recomposition and invoked at once; its
        // tooltip flag is remembered in the composition, not in the object, so recreating it keeps
        // the flag.
        WalletBalanceTileContent(onHowToRechargeClicked, walletBalance, description)()
    }

    /** A grey rounded block standing in for a section while it loads. */
    @Composable
    fun ShimmerView(modifier: Modifier, cornerRadius: Dp) {
        // The 15dp side padding comes before the caller's modifier, so it always sits outside any
        // size the caller sets; clip must come before background for the grey fill to follow the
        // rounded corners.
        Box(
            modifier = Modifier
                .padding(start = 15.dp, end = 15.dp)
                .then(modifier)
                .clip(RoundedCornerShape(cornerRadius))
                .background(Color(0xFFE6E6E6))
        )
    }

    /** The last-updated line, then the banners two to a page. */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun BannerView(lastUpdatedBalance: String, imageList: List<String>) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
            // An empty string drops the text and its 15dp padding entirely rather than leaving a
            // blank gap.
            if (lastUpdatedBalance.isNotEmpty()) {
                Text(
                    text = lastUpdatedBalance,
                    fontSize = 12.sp,
                    fontFamily = nunito600,
                    color = headingTextColor,
                    modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp)
                )
            }
            // With no images no pager is composed, so its 15dp top gap disappears too.
            if (imageList.isNotEmpty()) {
                val page = BannerViewPage(imageList)
                // The count rounds up. For example, 5 images give (5+1)/2 = 3 pages, and the last
                // page shows image 4 beside a null model. 4 images give exactly 2 pages.
                HorizontalPager(
                    count = (imageList.size + 1) / 2,
                    modifier = Modifier.fillMaxWidth().padding(top = 15.dp)
                ) { index -> page(this, index) }
            }
        }
    }

    /** A titled card that opens and closes its content on a tap of the heading. */
    @Composable
    fun ExpandableView(heading: String, isItemExpanded: Boolean, content: @Composable () -> Unit) {
        // The flag is seeded from isItemExpanded only on first composition; later changes to that
        // argument are ignored while this card stays in the composition.
        val isExpanded = remember { mutableStateOf(isItemExpanded) }
        Card(
            shape = RoundedCornerShape(10.dp),
            elevation = 1.dp,
            modifier = Modifier.fillMaxWidth().padding(start = 15.dp, top = 20.dp, end = 15.dp)
        ) {
            Column(modifier = Modifier.padding(15.dp)) {
                // The whole heading row is the tap target, so a tap on the text toggles the card
                // as well as a tap on the arrow.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = ExpandableViewToggle(isExpanded)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = heading, fontSize = 14.sp, fontFamily = nunito700, color = headingTextColor)
                    // The arrow is turned 180 degrees while expanded and drawn unrotated when
                    // collapsed, following the same flag as the body.
                    Image(
                        painter = painterResource(id = R.drawable.expand_down_arrow),
                        contentDescription = null,
                        modifier = Modifier.rotate(if (isExpanded.value) 180f else 0f)
                    )
                }
                val body = ExpandableViewBody(content)
                // AnimatedVisibility animates the body in and out whenever the flag flips.
                AnimatedVisibility(visible = isExpanded.value) { body(this) }
            }
        }
    }

    /** One "key: value" row per entry, in the map's order. */
    @Composable
    fun AccountDetailsView(keyValuesMap: Map<String, String>) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Rows follow the map's iteration order, which is why the preview uses linkedMapOf to
            // keep insertion order.
            keyValuesMap.forEach { (key, value) ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(text = key, fontSize = 12.sp, fontFamily = nunito600, color = Color.Gray)
                    Text(text = value, fontSize = 12.sp, fontFamily = nunito700, color = headingTextColor)
                }
            }
        }
    }

    /** The top-ups as rows of place, date, amount and status; a line says so when there are none. */
    @Composable
    fun WalletTopUpTableView(topUpEntries: List<TopUpHistory.NcmcTransaction>) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The message and the loop are not exclusive branches, but an empty list makes the
            // loop draw nothing, so only the message appears.
            if (topUpEntries.isEmpty()) {
                Text(
                    text = stringResource(id = R.string.no_transactions_found),
                    fontSize = 12.sp,
                    fontFamily = nunito600,
                    color = headingTextColor
                )
            }
            topUpEntries.forEach { entry ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Column {
                        // orEmpty turns a null location or date into blank text, so the row keeps
                        // its two-line layout.
                        Text(text = entry.location.orEmpty(), fontSize = 12.sp, fontFamily = nunito700, color = headingTextColor)
                        Text(text = entry.date.orEmpty(), fontSize = 10.sp, fontFamily = nunito600, color = Color.Gray)
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        // A null amount shows as 0. The number is passed through toString, so no
                        // grouping or decimals are added before it fills the rupee format.
                        Text(
                            text = stringResource(id = R.string.rupee_symbol_format, (entry.amount ?: 0).toString()),
                            fontSize = 12.sp,
                            fontFamily = nunito700,
                            color = headingTextColor
                        )
                        Text(text = entry.status.orEmpty(), fontSize = 10.sp, fontFamily = nunito600, color = Color.Gray)
                    }
                }
            }
        }
    }

    /**
     * A null contentDescription marks the logo as decorative, so accessibility services skip it.
     */
    @Composable
    fun NpciSecurityLogo() {
        Image(
            painter = painterResource(id = R.drawable.pci_dss_security_logos),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().padding(15.dp)
        )
    }

    @Composable
    fun Preview_AccountDetailsView() {
        // A LinkedHashMap keeps the two rows in the order written.
        AccountDetailsView(linkedMapOf("Account holder name" to "A. User", "Status" to "active"))
    }

    @Composable
    fun Preview_WalletTopUpTableView() {
        // One filled entry covers the row layout; EmptyWalletTopUpTablePreviewContent covers the
        // empty message.
        WalletTopUpTableView(listOf(TopUpHistory.NcmcTransaction("Metro station", 100, "01 Jan 2024", "success")))
    }
}
