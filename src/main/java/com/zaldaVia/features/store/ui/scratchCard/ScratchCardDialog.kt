/*
 * Builds the scratch-card dialog: a coloured rounded column with a close icon, a scratchable
 * canvas, a subtitle and, once revealed, an action button. Touch moves on the canvas write the
 * finger position into movedOffset. Each redraw then adds a circle at that point to a remembered
 * Path and to CoveredPathHolder, and only the parts inside that path show the card face beneath
 * the gift overlay. When the covered percentage passes the threshold, or the card arrives already
 * claimed or placed, isScratchCardReveled turns true. That uncovers the whole face, runs a short
 * press-and-release bounce through the two Runnables and swaps the empty placeholder for the
 * button. Closing the dialog or pressing the button writes null to the shared scratchCardData.
 */
package com.zaldaVia.features.store.ui.scratchCard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.MotionEvent
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.order.api.response.ScratchCardResponse
import com.zaldaVia.features.store.model.ScratchCardStatus
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl
import org.koin.androidx.compose.get
import kotlin.math.roundToInt

/**
 * scratchCardData is both input and output: the card fields are read from it, and null is written
 * to it on close or on the button press. onScratchCardScratched receives the statusCardId as text
 * when scratching crosses the threshold.
 */
@ExperimentalComposeUiApi
@Composable
fun ScratchCardDialog(
    context: Context,
    scratchCardData: MutableState<ScratchCardResponse?>,
    onScratchCardScratched: (String) -> Unit
) {
    // Read on every recomposition, unlike baseImage, which is remembered; getBitmap throws for
    // drawable types other than bitmap and vector.
    val image: ImageBitmap? =
        getBitmap(context, R.drawable.scratch_gift)?.asImageBitmap()

    // Starts as the bundled frame drawable, giving the canvas a face image until BitmapLoadTarget
    // replaces it with the bitmap Glide loads.
    val baseImage: MutableState<ImageBitmap?> = remember {
        mutableStateOf(
            getBitmap(
                context,
                R.drawable.bg_whiteframe
            )?.asImageBitmap()
        )
    }

    // Keyed on Unit, so it runs once when the dialog enters composition and loads whatever
    // scratchCardImage holds at that moment.
    LaunchedEffect(Unit) {
        Glide.with(context).asBitmap().load(
            scratchCardData.value?.scratchCardImage
        )
            .into(
                BitmapLoadTarget(baseImage, context)
            )
    }
    val appUtils: AppUtils = get()

    val appPreferences: AppPreferences = get()
    val analyticsHelper = get<AnalyticsHelper>()
    val retrofitUtils = get<RetrofitUtils>()
    // The remembered Path is changed in place by the touch handler and by every draw, so scratch
    // marks build up across recompositions without a new state write.
    val currentPath: MutableState<DraggedPath> = remember {
        mutableStateOf(
            DraggedPath(Path())
        )
    }

    // Null until the first move event; while it is null the draw adds nothing to the path, so only
    // the overlay is visible.
    val movedOffset: MutableState<Offset?> = remember {
        mutableStateOf(null)
    }
    val coveredAreaState: MutableState<CoveredPathHolder> = remember { mutableStateOf(CoveredPathHolder()) }
    // Nothing in this file sets it back to false; it turns true at start for claimed or placed
    // cards, or inside onDraw once enough has been scratched.
    val isScratchCardReveled: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }

    val currentBounceState: MutableState<BounceState> = remember {
        mutableStateOf(BounceState.Released)
    }
    val transition = updateTransition(currentBounceState, label = "")
    // Target scale is 0.95 while Pressed and 1 otherwise; a damping ratio of 0.5 lets the spring
    // overshoot on the way back, which gives the bounce.
    val scale: Float by transition.animateFloat(transitionSpec = {
        spring(dampingRatio = 0.5f, stiffness = 900f)
    }, label = "") { bounceState ->
        if (bounceState.value == BounceState.Pressed) 0.95f else 1f
    }

    // A CLAIMED or PLACED card starts revealed; writing Offset.Zero gives onDraw an offset, so its
    // block runs and adds the full canvas rectangle to the path.
    LaunchedEffect(Unit){
        val statusCardStatus = scratchCardData.value?.statusCardStatus
        if (statusCardStatus ==  ScratchCardStatus.CLAIMED.type || statusCardStatus == ScratchCardStatus.PLACED.type) {
            isScratchCardReveled.value = true
            movedOffset.value = Offset.Zero
        }
    }
    // Re-runs whenever the reveal flag changes; on true it waits 100 ms, then PressBounceRunnable
    // scales the canvas down and ReleaseBounceRunnable springs it back 500 ms later.
    LaunchedEffect(isScratchCardReveled.value) {
        if(isScratchCardReveled.value){
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(PressBounceRunnable(currentBounceState), 100L)
        }
    }

    // Used when the response has no colour; parseColor turns the hex string into the column
    // background.
    val backgroundColorCode = scratchCardData.value?.backgroundColorCode ?: "#3F51B5"
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(15.dp))
            .background(parseColor(backgroundColorCode)),
        verticalArrangement = Arrangement.Top
    ) {
        // A tap writes null to the shared card data, the same exit the action button takes.
        Image(
            painterResource(id = R.drawable.ic_close_white),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.End)
                .size(24.dp)
                .padding(top = 8.dp, end = 8.dp, bottom = 5.dp)
                .clickable { scratchCardData.value = null })
        // The canvas is left out entirely while either image is null, for example when decoding a
        // bitmap resource returns null.
        if (image != null && baseImage.value != null) {
            ScratchingCanvas(
                context,
                scale = scale,
                overlayImage = image,
                baseImage = baseImage.value!!,
                movedOffset = movedOffset.value,
                onMovedOffset = { x, y -> movedOffset.value = Offset(x, y) },
                currentPath = currentPath.value.path,
                currentPathThickness = currentPath.value.width,
                coveredAreaState = coveredAreaState.value,
                scratchCardData = scratchCardData.value,
                isScratchCardReveled = isScratchCardReveled,
                onScratchCardScratched = onScratchCardScratched
            )
        }

        // Missing data shows as empty text.
        Text(
            text = scratchCardData.value?.scratchCardSubText?.toString() ?: "",
            modifier = Modifier
                .padding(
                    horizontal = 20.dp,
                    vertical = 10.dp,
                ),
            color = colorResource(id = R.color.white),
            fontSize = 14.sp,
            fontFamily = nunito600,
            textAlign = TextAlign.Center)

        if (isScratchCardReveled.value) {
            Button(
                onClick = {
                    val actionType = scratchCardData.value?.ctaButtonDetails?.actionType ?: "inapp"
                    val actionUrl = scratchCardData.value?.ctaButtonDetails?.actionUrl
                    openActionUrl(
                        actionType,
                        actionUrl,"",
                        context,
                        appUtils,
                        appPreferences,
                        analyticsHelper,
                        retrofitUtils
                    )
                    scratchCardData.value = null
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(15.dp)
                    .align(Alignment.CenterHorizontally),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.store_cta),
                    disabledBackgroundColor = colorResource(id = R.color.pay_now_bg_blocked_color)
                )
            ) {
                // Shows the response's button label, or the shop-now string when there is none.
                Text(
                    text = scratchCardData.value?.ctaButtonDetails?.actionText ?: stringResource(id = R.string.shop_now),
                    modifier = Modifier.padding(vertical = 5.dp),
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // Stands in for the button before the reveal, taking 130 by 63 dp plus 15 dp above and
            // below.
            Box(modifier = Modifier
                .padding(vertical = 15.dp)
                .width(130.dp)
                .height(63.dp))
        }
    }
}

/**
 * Draws the gift overlay stretched to the canvas, then the card face clipped to the scratched
 * path. It keeps no state of its own: the path, covered area and reveal flag come from
 * ScratchCardDialog, and move positions go back up through onMovedOffset. The face image is 198 by
 * 118 dp and centred horizontally. At density 2 on a 660 px wide canvas it is 396 px wide,
 * starting at x = 330 - 198 = 132 and y = 58.
 */
@ExperimentalComposeUiApi
@Composable
private fun ScratchingCanvas(
    context: Context,
    scale: Float,
    overlayImage: ImageBitmap,
    baseImage: ImageBitmap,
    modifier: Modifier = Modifier,
    movedOffset: Offset?,
    onMovedOffset: (x: Float, y: Float) -> Unit,
    currentPath: Path,
    currentPathThickness: Float,
    coveredAreaState: CoveredPathHolder,
    scratchCardData: ScratchCardResponse?,
    isScratchCardReveled: MutableState<Boolean>,
    onScratchCardScratched: (String) -> Unit,

) {
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(235.dp)
            .padding(horizontal = 15.dp)
            .clipToBounds()
            .clip(RoundedCornerShape(15.dp))
            .graphicsLayer {
                // The bounce scale is applied to the whole canvas layer, which is clipped to the
                // same 15 dp rounded shape so the corners stay rounded while scaled.
                scaleX = scale
                scaleY = scale
                clip = true
                shape = RoundedCornerShape(15.dp)
            }
            .pointerInteropFilter {
                // ACTION_DOWN only starts a new contour at the touch point; scratching comes from
                // move events, so a tap without movement uncovers nothing.
                when (it.action) {
                    MotionEvent.ACTION_DOWN -> {
                        currentPath.moveTo(it.x, it.y)
                    }
                    MotionEvent.ACTION_MOVE -> onMovedOffset(it.x, it.y)
                }
                true
            },
        onDraw = {
            val canvasWidth = size.width.toInt()
            val canvasHeight = size.height.toInt()
            val dstSize = IntSize(canvasWidth, canvasHeight)

            val bodyTextSize = IntSize(198.dp.roundToPx(), 118.dp.roundToPx())
            val canvasArea = canvasHeight * canvasHeight
            drawImage(overlayImage, dstSize = dstSize)


            movedOffset?.let { offset ->
                val oval = Rect(center = offset, radius = currentPathThickness)
                // Every draw that has an offset records a circle with radius currentPathThickness
                // at that point; the oval above has the same centre and radius, so the clip and
                // the covered tally grow together.
                coveredAreaState.addPath(currentPathThickness, offset)

                // Once revealed, the whole canvas rectangle joins the path and uncovers the full
                // face; before that only the circle under the finger is added.
                if (isScratchCardReveled.value) {
                    currentPath.addRect(Rect(Offset.Zero, size))
                } else {
                    currentPath.addOval(oval)
                }

                // The percentage is computed against canvasArea and compared with 1.5; the flag
                // check stops this block, and with it the callback, from running again on later
                // draws.
                if ((coveredAreaState.coveredPercentage(canvasArea) > 1.5) && !isScratchCardReveled.value) {
                    // onDraw reads this flag, so writing it invalidates the draw and the next pass
                    // adds the full rectangle; the parent also reacts with the bounce and the
                    // button.
                    isScratchCardReveled.value = true
                    // No callback is made when the response has no statusCardId, though the card
                    // still counts as revealed.
                    scratchCardData?.statusCardId?.let { onScratchCardScratched.invoke(it.toString()) }
                    LogUtils.info("ScratchCardScreen", "percentage ${coveredAreaState.coveredPercentage(canvasArea)}")
                }
            }

            withTransform(
                transformBlock = {
                    clipPath(
                        currentPath,
                        clipOp = ClipOp.Intersect
                    )
                },
                drawBlock = {
                    drawRect(
                        color = Color.White , size = this.size
                    )
                    // Base image, horizontally centred and 29dp from the top
                    drawImage(
                        baseImage,
                        dstOffset = IntOffset(
                            size.center.x.roundToInt() - (bodyTextSize.width.div(2)),
                            29.dp.roundToPx()
                        ),
                        dstSize = bodyTextSize
                    )

                    drawIntoCanvas {
                        // Drawn inside the clip after the white fill and the face image; missing
                        // text gives an empty layout.
                        val text = scratchCardData?.scratchCardText ?: ""

                        // The paint is rebuilt on every draw, with 15 dp converted to pixels and
                        // the regular font loaded from resources.
                        val textPaint = TextPaint().apply {
                            isAntiAlias = true
                            this.textSize = 15.dp.toPx()
                            this.color = android.graphics.Color.BLACK
                            typeface =
                                ResourcesCompat.getFont(context, R.font.nunito_regular)
                        }

                        // The layout is as wide as the canvas and centre-aligned, so each line is
                        // centred horizontally, with a spacing multiplier of 1, no extra spacing
                        // and no font padding.
                        val staticLayout = StaticLayout(
                            text,
                            textPaint,
                            canvasWidth,
                            Layout.Alignment.ALIGN_CENTER,
                            1f,
                            0f,
                            false
                        )
                        // save and restore keep the 160 dp downward shift to this text only, so
                        // the next block starts again from the canvas origin.
                        it.save()
                        it.translate(0f, 160.dp.toPx())
                        staticLayout.draw(it.nativeCanvas)
                        it.restore()
                    }

                    drawIntoCanvas {
                        // The second text block is bold at 25 dp and placed 200 dp from the top,
                        // below the first, using the same save, translate and restore steps.
                        val text = scratchCardData?.scratchCardBottomText ?: ""

                        val textPaint = TextPaint().apply {
                            isAntiAlias = true
                            this.textSize = 25.dp.toPx()
                            this.color = android.graphics.Color.BLACK
                            typeface =
                                ResourcesCompat.getFont(context, R.font.nunito_bold)
                        }

                        val staticLayout = StaticLayout(
                            text,
                            textPaint,
                            canvasWidth,
                            Layout.Alignment.ALIGN_CENTER,
                            1f,
                            0f,
                            false
                        )
                        it.save()
                        it.translate(0f, 200.dp.toPx())
                        staticLayout.draw(it.nativeCanvas)
                        it.restore()
                    }
                }
            )
        }
    )
}


/**
 * getBitmap is used to get the bitmap of a drawable
 * A vector drawable needs to be rendered into a bitmap before this can happen
 *
 * @param context is the context required to get the drawable from resources
 * @param drawableId is the id of the drawable
 *
 * @return the [Bitmap]
 *
 * @throws IllegalArgumentException is thrown when the drawable is not supported
 * */
private fun getBitmap(context: Context, @DrawableRes drawableId: Int): Bitmap? {
    // A null drawable fails both type checks and also reaches the exception branch.
    return when (val drawable = ContextCompat.getDrawable(context, drawableId)) {
        is BitmapDrawable -> {
            // Bitmap resources are decoded fresh with BitmapFactory; a null from decodeResource is
            // passed on to the caller.
            BitmapFactory.decodeResource(context.resources, drawableId)
        }
        is VectorDrawable -> {
            // A vector has no pixels of its own, so it is rendered by the overload below.
            getBitmap(drawable)
        }
        else -> {
            throw IllegalArgumentException("unsupported drawable type")
        }
    }
}


/**
 * Renders a vector drawable into a bitmap
 */
private fun getBitmap(vectorDrawable: VectorDrawable): Bitmap {
    // Sized from the vector's intrinsic dimensions; Bitmap.createBitmap throws
    // IllegalArgumentException when either of them is zero or less.
    val bitmap: Bitmap = Bitmap.createBitmap(
        vectorDrawable.intrinsicWidth,
        vectorDrawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = android.graphics.Canvas(bitmap)
    // A drawable's bounds start empty, so without setBounds the vector would draw nothing;
    // matching the bitmap makes it fill the whole bitmap.
    vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
    vectorDrawable.draw(canvas)
    return bitmap
}
