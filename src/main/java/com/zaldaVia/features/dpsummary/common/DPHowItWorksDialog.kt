/*
 * Shows a dialog that plays a how-it-works video in English or Hindi and lets the user switch
 * language or close it. Two remembered boolean states record which language is selected, and one
 * remembered ExoPlayer is shared by the video view and the close action. The AndroidView's update
 * block reads the English flag and loads the matching URL into the player. Each language button is
 * a RaltevoPlusRoundButtonTile whose click flips both flags, which recomposes the dialog and
 * reloads the video. The player is released on close and again when the dialog leaves composition.
 */
package com.zaldaVia.features.dpsummary.common

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

@SuppressLint("UnrememberedMutableState")
@Composable
fun DPHowItWorksDialog(
    context: Context, englishUrl: String?, hindiUrl: String?,
    onCloseButtonClicked: (() -> Unit)? = null
) {
    // English starts selected whenever englishUrl is non-null, since the first conjunct already
    // implies the second. If both URLs are null, both flags start false.
    val isEnglishClicked = remember { mutableStateOf(englishUrl != null && hindiUrl != null || englishUrl != null) }
    // Hindi starts selected only when Hindi is the sole URL, so at most one flag is true at the
    // start.
    val isHindiClicked = remember { mutableStateOf(englishUrl == null && hindiUrl != null) }
    // Remembered so one player survives recomposition. It is released when the dialog leaves composition.
    val player = remember { ExoPlayer.Builder(context).build() }
    DisposableEffect(Unit) {
        onDispose { player.release() }
    }
    Column(
        Modifier
            .background(Color.White, RoundedCornerShape(20.dp))
            .wrapContentSize()
            .padding(start = 16.dp, top = 26.dp, end = 18.dp, bottom = 21.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
           // SpaceBetween pushes the title to the left edge and the close icon to the right edge.
           Row(
               Modifier.fillMaxWidth(),
               horizontalArrangement = Arrangement.SpaceBetween
           ) {
               Text(
                   stringResource(id = R.string.one_freedom_how_it_works),
                   Modifier, colorResource(id = R.color.category_title),
                   fontSize = 16.sp,
                   fontWeight = FontWeight.Medium,
                   fontFamily = nunito600
               )
               // The close target is a fixed 14×14 dp box that holds the icon, so the clickable
               // area is no larger than the icon.
               Box(
                   Modifier
                       .height(14.dp)
                       .align(Alignment.CenterVertically)
                       .width(14.dp)
                       // click without ripple; releases the player before closing
                       .composed {
                           // clickable is applied inside composed so that remember can be used to
                           // build the interaction source within the modifier chain.
                           clickable(
                               indication = null,
                               interactionSource = remember { MutableInteractionSource() }
                           ) {
                               // The player is stopped and released before the caller's callback
                               // runs. The DisposableEffect's onDispose also calls release once
                               // the dialog leaves composition.
                               player.release()
                               onCloseButtonClicked?.invoke()
                           }
                       }
               ) {
                   Image(
                       painter = painterResource(
                           id = R.drawable.ic_close_1
                       ),
                       modifier = Modifier,
                       contentDescription = null
                   )
               }
           }
        }
        // Clipping the row to a 19 dp radius rounds the corners of the black video surface.
        Row(
            Modifier
                .padding(top = 20.dp, bottom = 12.dp)
                .align(Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(19.dp)),
            horizontalArrangement = Arrangement.Start
        ) {
            // The factory builds the StyledPlayerView once, and the update block runs after
            // composition and again whenever isEnglishClicked changes. Each run builds a new
            // progressive source for the selected URL and calls prepare with playWhenReady, so
            // switching language restarts playback from the beginning. If the selected URL is
            // null, for example when both are null (English false, so hindiUrl is read), update
            // returns early and nothing is loaded.
            AndroidView(
                modifier = Modifier
                    .height(170.dp)
                    .width(230.dp)
                    .background(Color.Black),
                factory = { StyledPlayerView(it) },
                update = {
                    val url = (if(isEnglishClicked.value) englishUrl else hindiUrl) ?: return@AndroidView
                    val dataSourceFactory = DefaultDataSource.Factory(context)
                    val source = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.Builder().setUri(Uri.parse(url)).build())
                    it.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    it.setShowBuffering(StyledPlayerView.SHOW_BUFFERING_WHEN_PLAYING)
                    it.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    it.controllerShowTimeoutMs = 1000
                    it.player = player
                    player.setMediaSource(source)
                    player.prepare()
                    player.playWhenReady = true
                }
            )
        }
        Row(
            Modifier
                .wrapContentWidth()
                .padding(top = 12.dp, bottom = 10.dp)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start
        ) {
            // A button is shown only for a language that has a URL. With a single URL, one button
            // appears and it is already highlighted.
            if (englishUrl != null)
                RaltevoPlusRoundButtonTile(
                    stringResource(id = R.string.english),
                    isEnglishClicked.value,
                    {
                        // Setting both flags keeps exactly one language selected. Only
                        // isEnglishClicked drives the video, while both flags drive the button
                        // highlights.
                        isEnglishClicked.value = true
                        isHindiClicked.value = false
                    }
                )
            if (hindiUrl != null)
                RaltevoPlusRoundButtonTile(
                    stringResource(id = R.string.hindi),
                    isHindiClicked.value,
                    {
                        // Clearing the English flag makes the update block pick hindiUrl on its
                        // next run.
                        isEnglishClicked.value = false
                        isHindiClicked.value = true
                    }
                )
        }
    }
}


/**
 * Draws a pill-shaped toggle button whose colours show whether it is selected. A null onBtnClicked
 * makes the click do nothing.
 */
@Composable
fun RaltevoPlusRoundButtonTile(btnText: String, isClicked: Boolean, onBtnClicked: (() -> Unit)? = null) {
    // The selected state uses the blue background and the unselected state uses the card-bottom
    // background. The Text below switches to white text to match.
    val btnBg = if (isClicked) colorResource(id = R.color.follow_these_step_blue) else colorResource(id = R.color.profile_for_loans_card_bottom_bg)
    Button(
        onClick = { onBtnClicked?.invoke() },
        modifier = Modifier
            .wrapContentWidth()
            .padding(start = 6.dp),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = btnBg
        )
    ) {
        // Unselected text is black at 60% alpha, so it reads as dimmed against the light
        // background.
        Text(
            btnText,
            Modifier,
            color = if (isClicked) colorResource(id = R.color.white)
            else colorResource(id = R.color.black).copy(alpha = 0.6f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = nunito700,
            textAlign = TextAlign.Center
        )
    }
}
