/*
 * Builds the Compose UI for a scan-and-pay screen. It has a camera overlay that shades the area
 * around a square QR viewfinder, with gallery and torch buttons and a caption. It also has a
 * horizontal strip of recent payees, each shown as an initials circle above a name.
 * QRScanHelperView stacks four parts: a weighted top band, the button row, QRFrameView and a
 * fixed-height caption band. RecentPayeeDialog passes each RecentPayee to RecentPayeeView and
 * reports taps through onClickItem. The composables are members of ScanAndPayComponents, so
 * callers need an instance to use them.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.features.store.theme.operatorSearchBackgroundColor
import com.zaldaVia.features.store.theme.qrBackgroundColor
import com.zaldaVia.features.transfermoney.model.RecentPayee
import com.zaldaVia.mobile.R

class ScanAndPayComponents {

    /**
     * Sample data, used only by the dialog preview; the single word "Alex" shows the one-initial
     * case.
     */
    private val previewRecentPayeeList: List<RecentPayee> = listOf(
        RecentPayee(name = "John Doe"),
        RecentPayee(name = "Alex Morgan"),
        RecentPayee(name = "Alex"),
    )

    @Preview
    @Composable
    private fun Preview_RecentPayee() {
        RecentPayeeView(payee = RecentPayee(name = "Sam Taylor"))
    }

    @Preview
    @Composable
    private fun Preview_RecentPayeeDialog() {
        RecentPayeeDialog(recentPayeeList = previewRecentPayeeList, onClickItem = {})
    }


    /**
     * The Box measures at IntrinsicSize.Max, so the fillMaxHeight side strips match the tallest
     * child, the square Column. The four strips are declared before the Column, so the corner
     * images draw on top of them.
     */
    @Composable
    private fun QRFrameView() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
        ) {
            // Top band, 8dp tall, across the full width.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(qrBackgroundColor)
            )
            // Left band, 100dp wide. Its vertical padding is applied before background, so it
            // stops 8dp short of the top and bottom and does not overlap the top and bottom bands.
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(100.dp)
                    .padding(vertical = 8.dp)
                    .background(qrBackgroundColor)
            )
            // Right band, the same as the left but aligned to the end.
            Spacer(
                modifier = Modifier
                    .align(alignment = Alignment.TopEnd)
                    .fillMaxHeight()
                    .width(100.dp)
                    .padding(vertical = 8.dp)
                    .background(qrBackgroundColor)
            )
            // Bottom band, aligned to the bottom so that it ends the frame.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(alignment = Alignment.BottomCenter)
                    .height(8.dp)
                    .background(qrBackgroundColor)
            )

            // The square is the width minus 184dp of padding; on a 360dp-wide screen it is 176dp
            // on each side. Starting 92dp from each edge, it overlaps the 100dp side bands by 8dp,
            // so the corner images sit on the band edges.
            Column(
                modifier = Modifier
                    .padding(horizontal = 92.dp)
                    .fillMaxWidth()
                    .aspectRatio(1f),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // SpaceBetween pushes this row to the top of the square and the next row to the
                // bottom, so the four images mark the corners.
                QRFrameViewRow(R.drawable.ic_qr_vector_1, R.drawable.ic_qr_vector_3)
                QRFrameViewRow(R.drawable.ic_qr_vector_2, R.drawable.ic_qr_vector_4)
            }
        }
    }

    /**
     * The two images are pushed to opposite ends of the row. A null contentDescription leaves them
     * out of accessibility, since they are decoration only.
     */
    @Composable
    private fun QRFrameViewRow(
        @DrawableRes left: Int,
        @DrawableRes right: Int
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Image(
                painter = painterResource(id = left),
                contentDescription = null
            )
            Image(
                painter = painterResource(id = right),
                contentDescription = null
            )
        }
    }

    @Preview
    @Composable
    fun Preview_QRScanHelperView() {
        QRScanHelperView(
            onTorchClick = {},
            onGalleryClick = {}
        )
    }

    /**
     * The modifier parameter is not applied to the outer Column; it is applied to the caption
     * Text. The weighted top spacer takes whatever height is left after the button area, frame and
     * caption, which pushes those parts toward the bottom.
     */
    @Composable
    fun QRScanHelperView(
        modifier: Modifier = Modifier,
        onTorchClick: () -> Unit,
        onGalleryClick: () -> Unit
    ) {
        Column(modifier = Modifier) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(qrBackgroundColor)
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(qrBackgroundColor),
                verticalArrangement = Arrangement.Top
            ) {

                // The icons sit at the end side, gallery first and then torch. The trailing 26dp
                // spacer keeps the torch away from the edge.
                Row(modifier = Modifier.align(Alignment.End), horizontalArrangement = Arrangement.Start) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_qr_gallery),
                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = onGalleryClick)
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_qr_torch),
                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = onTorchClick)
                    )
                    Spacer(modifier = Modifier.width(26.dp))
                }
                // Gap between the buttons and the top of the viewfinder.
                Spacer(modifier = Modifier.height(42.dp))

            }

            QRFrameView()

            // The caption band is a fixed 78dp: a 30dp top gap, then the text, then a weighted
            // spacer that fills the rest.
            Column(
                modifier = Modifier
                    .background(qrBackgroundColor)
                    .height(78.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(modifier = Modifier.height(30.dp))
                Text(
                    text = stringResource(R.string.scan_qr_code_to_pay),
                    modifier = modifier.align(alignment = Alignment.CenterHorizontally),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontFamily = nunito800
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(qrBackgroundColor)
                )
            }
        }
    }

    /**
     * The white background is added after the caller's modifier, so padding the caller passes in
     * lies outside the white area.
     */
    @Composable
    fun RecentPayeeDialog(
        modifier: Modifier = Modifier,
        recentPayeeList: List<RecentPayee>,
        onClickItem: (RecentPayee) -> Unit
    ) {
        Column(
            modifier = modifier.background(Color.White),
            verticalArrangement = Arrangement.Top,
        ) {
            RecentPayeesText()
            LazyRow(
                contentPadding = PaddingValues(horizontal = 8.dp)
            ) {
                // pos is the RecentPayee itself, not an index. No key is given, so the row
                // identifies items by position.
                items(recentPayeeList) { pos ->
                    RecentPayeeView(
                        modifier = Modifier
                            .clickable(onClick = { onClickItem(pos) }),
                        payee = pos
                    )
                }
            }
        }
    }

    @Composable
    internal fun RecentPayeeView(
        modifier: Modifier = Modifier,
        payee: RecentPayee
    ) {
        // For "John Doe", split gives ["John","Doe"], then ["J","D"], then "JD". A null name gives
        // null. For an empty name, split gives [""], and mapNotNull drops the blank entry, leaving
        // an empty list. takeIf then turns that list into null, so reduce, which throws on an
        // empty list, is never reached. Double spaces, as in "Alex  Morgan", give an empty piece
        // that is also dropped, giving "AM".
        val initials = payee.name?.split(' ')?.mapNotNull {
            it.firstOrNull()?.toString()
        }?.takeIf { it.isNotEmpty() }?.reduce { acc, s -> acc + s }

        // Padding comes before width, so the 80dp is the content width and each item takes 106dp
        // across the row.
        Column(
            modifier = modifier
                .padding(horizontal = 13.dp, vertical = 21.dp)
                .width(80.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .background(
                        color = menuItemSelectedColor,
                        shape = CircleShape
                    )
                    .border(
                        border = BorderStroke(1.dp, color = operatorSearchBackgroundColor),
                        shape = CircleShape
                    )
            ) {
                // A three-word name such as "Mary Ann Lee" gives "MAL", which is cut to "MA". A
                // null result shows nothing in the circle.
                Text(
                    text = initials.orEmpty().take(2), // Show only 2 initials
                    modifier = Modifier.align(alignment = Alignment.Center),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontFamily = nunito700,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.height(11.dp))
            // The full name wraps to at most two lines inside the 80dp column and ends in an
            // ellipsis if it is longer.
            Text(
                text = payee.name.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                color = headingTextColor,
                fontSize = 14.sp,
                fontFamily = nunito600,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }

    /**
     * This is both the heading used by RecentPayeeDialog and a preview of its own. It can be
     * previewed because its only parameter has a default.
     */
    @Preview
    @Composable
    private fun RecentPayeesText(modifier: Modifier = Modifier) {
        Text(
            text = stringResource(R.string.recent_payees),
            modifier = modifier.padding(start = 23.dp, top = 8.dp),
            color = headingTextColor,
            fontSize = 16.sp,
            fontFamily = nunito700
        )
    }
}
