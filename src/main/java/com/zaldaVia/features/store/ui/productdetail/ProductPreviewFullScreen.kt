/*
 * Shows a full-screen image gallery: a horizontal pager of zoomable photo views, a centered row of
 * thumbnails under it, and a back button drawn over the top-left corner. Each page wraps a
 * PhotoView in an AndroidView, and while that photo is at its minimum scale a horizontal drag of
 * more than 50 in dx animates the pager one page over. Tapping a thumbnail scrolls to its page and
 * then writes a shared scale state, which the AndroidView update block pushes into the photo. The
 * back button navigates up on the given NavController.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.zaldaVia.features.order.ui.common.AddedImageOption
import com.zaldaVia.features.store.ui.common.PhotoView
import com.zaldaVia.features.store.ui.common.photoview.OnViewDragListener
import com.zaldaVia.mobile.R
import kotlinx.coroutines.launch

@Composable
fun PreviewBackNavigation(onBackPress: () -> Unit) {
    // The tap target is this whole 56dp-high row, including the 9dp start padding, not just the
    // 34dp white circle.
    Row(
        modifier = Modifier
            .height(56.dp)
            .clickable(onClick = { onBackPress() }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.padding(start = 9.dp), verticalArrangement = Arrangement.Center) {
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .background(color = colorResource(R.color.white), shape = CircleShape)
            ) {
                Image(
                    modifier = Modifier
                        .height(16.dp)
                        .width(16.dp)
                        .align(Alignment.Center),
                    painter = painterResource(R.drawable.ic_arrow_back_black),
                    contentDescription = null
                )
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ProductPreviewFullScreen(navController: NavController, imagesList: List<String>?) {
    // Shared by the pager, the drag listener and the thumbnail row; its currentPage decides which
    // thumbnail is drawn as selected.
    val pagerState = rememberPagerState()
    val configuration = LocalConfiguration.current
    val coroutineScope = rememberCoroutineScope()
    // One scale value for every page; it is only read in the AndroidView update block, which
    // applies it to whichever PhotoView is being updated.
    val scale = remember {
        mutableStateOf(1f)
    }



    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
    ) {


        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {

            // A null list gives a count of 0 and so an empty pager; the height is the screen
            // height divided by 1.3, e.g. an 800dp screen gives about 615dp.
            HorizontalPager(
                count = imagesList?.size ?: 0,
                modifier = Modifier
                    .height((configuration.screenHeightDp / 1.3f).dp)
                    .fillMaxWidth(),
                state = pagerState
            ) { it ->

                AndroidView(factory = { context ->
                    PhotoView(context).apply {
                        // The factory runs when the view is created, so the page's URL is set once
                        // here; the update block below changes only the scale, never the image.
                        val imageUrl = imagesList?.get(it)
                        setScale(1f, false)
                        setImageUrl(imageUrl)
                        // Swipe between pages only while the photo is not zoomed in
                        setOnViewDragListener(object : OnViewDragListener {
                            override fun onDrag(dx: Float, dy: Float) {
                                // Paging only happens when the photo is not zoomed and no scroll
                                // is already running, so drags during an animation don't start a
                                // second one.
                                if (this@apply.scale == minimumScale && !pagerState.isScrollInProgress) {
                                    // A leftward drag (dx below -50) moves to the next page unless
                                    // this is the last one, e.g. dx -60 on page 0 of 3 goes to
                                    // page 1; a rightward drag past 50 moves back unless on page
                                    // 0.
                                    if (dx < -50f && pagerState.currentPage != pagerState.pageCount - 1) {
                                        coroutineScope.launch {
                                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                        }
                                    } else if (dx > 50f && pagerState.currentPage != 0) {
                                        coroutineScope.launch {
                                            pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                        }
                                    }
                                }

                            }
                        })
                    }

                }, modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(), update = {
                    it.setScale(scale.value, false)
                })
            }
            Row(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth(), horizontalArrangement = Arrangement.Center
            ) {
                // Nothing is drawn when the list is null; each thumbnail is marked selected when
                // its index equals the pager's current page.
                imagesList?.forEachIndexed() { index, item ->
                    AddedImageOption(item, index == pagerState.currentPage) {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(index)
                            // These writes run after animateScrollToPage returns, so they come
                            // once the scroll has finished, and the value ends at 1f, which update
                            // passes to setScale.
                            scale.value = 1.1f
                            scale.value = 1f
                        }
                    }
                }
            }

        }
        // Placed after the Column in the Box, so it draws on top at the top-start corner.
        PreviewBackNavigation(onBackPress = { navController.navigateUp() })
    }
}
