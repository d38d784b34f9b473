/*
 * Composables for a dialog: a titled three-column grid of language chips and a rounded video
 * player that streams a URL through ExoPlayer. LanguageList builds one TextChip per list entry and
 * highlights the chip whose label equals selectedItem. It holds no selection state itself: a tap
 * only reports the label through onItemSelected, so the caller must update selectedItem to move
 * the highlight. VideoPlayer keeps one remembered player for the life of the composable, points it
 * at the URL inside the AndroidView update block and releases it when the composable leaves.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.dialog

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

import android.net.Uri
import android.view.ViewGroup

/**
 * The composables are member functions, so callers need an instance of this class to invoke them.
 */
class UpiSafetyDialogComponents {



    /**
     * The opt-in is needed for LocalOverscrollConfiguration. Selection is matched by string
     * equality, so duplicate labels would both appear selected.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun LanguageList(
        list: List<String>,
        selectedItem: String,
        onItemSelected: (String) -> Unit
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            Spacer(modifier = Modifier.height(23.dp))
            Text(
                text = stringResource(R.string.select_language),
                modifier = Modifier
                    .fillMaxWidth(),
                fontSize = 12.sp,
                color = Color.Black,
                fontFamily = nunito600,
                textAlign = TextAlign.Center
            )
            // Providing null removes the overscroll glow or stretch effect from the grid below.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.padding(
                        start = 14.dp, end = 14.dp, top = 11.dp, bottom = 25.dp
                    )
                ) {
                    // Items are addressed by index. For example, with seven labels the grid lays
                    // out rows of 3, 3 and 1.
                    items(list.size) {
                        TextChip(
                            list.get(it),
                            selectedItem == list.get(it),
                            onItemSelected
                        )
                    }
                }
            }
        }
    }

    /**
     * The selection is fixed at "Tamil" and the callback does nothing, so tapping in the preview
     * does not move the highlight.
     */
    @Composable
    @Preview
    fun Preview_LanguageList() {
        Surface {
            LanguageList(
                listOf<String>(
                    "English", "Hindi", "Tamil", "Gujrati",
                    "Kannada", "Telgu", "Benagli"
                ),
                "Tamil",{}
            )
        }
    }

    @Composable
    @Preview
    fun Preview_TextChip() {
        Surface {
            // Both chips read one flag with opposite values, so they always show opposite states,
            // and a tap on either flips both.
            val isSelected = remember { mutableStateOf(false) }
            Column(verticalArrangement = Arrangement.Top) {
                TextChip("English", isSelected.value, {
                    isSelected.value = !isSelected.value
                })
                TextChip("English", !isSelected.value, {
                    isSelected.value = !isSelected.value
                })
            }

        }

    }


    /**
     * Modifier order matters here: the outer 9 by 8 dp padding comes before clickable, so that
     * margin is not tappable. Background and border sit inside it, and the final 6 dp vertical
     * padding sits inside the border.
     */
    @Composable
    fun TextChip(label: String, isSelected: Boolean, onSelectChange: (String) -> Unit) {
        Text(
            text = label,
            modifier = Modifier
                .padding(horizontal = 9.dp, vertical = 8.dp)
                .width(72.dp)
                .clickable {
                    // The label is passed back rather than a Boolean, so the caller decides what
                    // selection means.
                    onSelectChange(label)
                }
                .background(Color(0xFFEFF2F9), RoundedCornerShape(10.dp))
                .border(0.5.dp, if (isSelected) menuItemSelectedColor else Color(
                    0xFFDAD9D9), RoundedCornerShape(10.dp))
                .padding(vertical = 6.dp),
            fontSize = 10.sp,
            color = if (isSelected) menuItemSelectedColor else Color(0xFF393939),
            fontFamily = nunito600,
            textAlign = TextAlign.Center
        )
    }

    @Composable
    fun VideoPlayer(videoUrl: String) {
        // Clipping the Box rounds the corners of the player view drawn inside it.
        Box(modifier = Modifier.clip(shape = RoundedCornerShape(20.dp))){
            val context = LocalContext.current
            // Remembers a single instance of ExoPlayer
            val exoPlayer = remember {
                // The player is built once with the current context. A later change of videoUrl
                // reuses it rather than creating a new player.
                ExoPlayer.Builder(context).build()
            }

            // Clean up the player when the composable leaves the screen
            DisposableEffect(Unit) {
                onDispose {
                    exoPlayer.release()
                }
            }
            // factory creates the view once. Each run of update builds a new progressive source
            // from videoUrl, sets it on the player and prepares it again.
            AndroidView(
                factory = { StyledPlayerView(it) },
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .height(205.dp)
                    .background(Color.Black),
                update = {
                    // Converts the video URL string into a progressive media source
                    val dataSourceFactory = DefaultDataSource.Factory(context)
                    val mediaItem = ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.Builder().setUri(Uri.parse(videoUrl)).build())

                    it.apply {
                        // These params make the player view fill the bounds the AndroidView
                        // modifier sets: 90% of the width and 205 dp high.
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // The buffering spinner is shown only while playback is intended, not
                        // while paused.
                        setShowBuffering(StyledPlayerView.SHOW_BUFFERING_WHEN_PLAYING)
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        controllerAutoShow = false
                        // The view is attached to the player before the media source is set and
                        // prepared.
                        setPlayer(exoPlayer)
                        exoPlayer.setMediaSource(mediaItem)
                        exoPlayer.prepare()
                        // Playback starts as soon as preparation ends, without a tap. Because
                        // controllerAutoShow is false, the controls stay hidden until the user
                        // touches the view.
                        exoPlayer.playWhenReady = true
                    }
                }
            )
        }

    }

}
