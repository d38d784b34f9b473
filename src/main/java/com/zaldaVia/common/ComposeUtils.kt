/*
 * Compose layout, modifier, vector-path, observer and JSON helpers, many of which also open or
 * close Composer groups so a caller can build UI by hand. The group helpers all work on the
 * caller's Composer. Each startReplaceableGroup or startRestartGroup here leaves a group open for
 * the caller to close later. The end helpers close a fixed run of groups and nodes, innermost
 * first, so starts and ends have to stay paired. The observer helpers react to LiveData values by
 * showing the no-network dialog or saving the pin code to preferences, and each JSON helper parses
 * with a fresh Gson instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zaldaVia.common

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import java.net.URLEncoder
import java.nio.charset.Charset
import kotlin.jvm.internal.Ref
import org.koin.core.context.GlobalContext
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.scope.Scope

/**
 * Shared compose, layout and parsing helpers. Parameters named defaultMask follow
 * Kotlin's default-argument mask: a set bit means the matching argument takes its default.
 */
object ComposeUtils {

    /**
     * A focus change on a read-only field that opens a picker (the DoB field): the soft keyboard is
     * kept closed, and once the field holds a value (isTextFieldEnabled) it stays closed as well.
     */
    fun performClickAction(isTextFieldEnabled: Boolean, context: Context) {
        // A context that is not an Activity returns without doing anything; when no view has
        // focus, the window's decor view supplies the token used for hiding.
        val activity = context as? Activity ?: return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
        // A disabled field always hides the keyboard; an enabled field hides it only if the input
        // method is active for that view, so an enabled field with no keyboard showing is left
        // alone.
        if (!isTextFieldEnabled || imm?.isActive(view) == true) imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @Composable
    fun columnMeasurePolicyStart(
        alignment: Alignment.Companion,
        arrangement: Arrangement.HorizontalOrVertical,
        groupKey: Int,
    ): MeasurePolicy {
        // The policy is built before the group opens, so it belongs to the caller's current group;
        // group groupKey stays open for the caller to end.
        val policy = columnMeasurePolicy(arrangement, alignment.Start)
        currentComposer.startReplaceableGroup(groupKey)
        return policy
    }

    @Composable
    fun widthSpacer(width: Float, modifier: Modifier.Companion) {
        // width is read as dp, so 8f gives an 8.dp gap.
        Spacer(modifier.width(Dp(width)))
    }

    fun endDeepGroupsAndCheckTrace(composer: Composer): Boolean {
        // Closes twelve replaceable groups and three nodes, innermost first; the run must mirror
        // the caller's starts exactly or the Composer's slot table falls out of step. The result
        // only reports isTraceInProgress() after the groups close.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        return isTraceInProgress()
    }

    @Composable
    fun heightSpacerEndGroup(height: Float, modifier: Modifier.Companion) {
        Spacer(modifier.height(Dp(height)))
        // Closes a group the caller opened earlier, after the spacer has been emitted inside it.
        currentComposer.endReplaceableGroup()
    }

    fun startRestartGroupChecked(text: String, action: Function0<*>, composer: Composer, groupKey: Int): Composer {
        // Opens a restart group keyed by groupKey and returns the Composer that startRestartGroup
        // gives back; the caller must close it with endRestartGroup.
        return composer.startRestartGroup(groupKey)
    }

    fun heightFillMaxWidth(height: Float, modifier: Modifier.Companion, fraction: Float, defaultMask: Int): Modifier {
        val sized = modifier.height(Dp(height))
        // Bit 0 of defaultMask selects fillMaxWidth's default. Mask 1 gives full width whatever
        // fraction is, while mask 0 with fraction 0.5f gives half width.
        return if ((defaultMask and 1) != 0) sized.fillMaxWidth() else sized.fillMaxWidth(fraction)
    }

    /**
     * radius is in dp and applies to all four corners.
     */
    fun clipRounded(radius: Float, modifier: Modifier): Modifier =
        modifier.clip(RoundedCornerShape(Dp(radius)))

    fun paddingStartGroup(
        bottom: Float,
        modifier: Modifier,
        start: Dp,
        top: Dp,
        end: Dp,
        composer: Composer,
        groupKey: Int,
    ): Modifier {
        // Padding order is start, top, end, bottom; only bottom arrives as a raw dp float.
        val padded = modifier.padding(start, top, end, Dp(bottom))
        // The group opens after the modifier is built, and the caller must end it.
        composer.startReplaceableGroup(groupKey)
        return padded
    }

    fun roundedBorder(radius: Float, modifier: Modifier, width: Dp, color: Color): Modifier =
        modifier.border(width, color, RoundedCornerShape(Dp(radius)))

    fun roundedBackground(radius: Float, modifier: Modifier, color: Color): Modifier =
        modifier.background(color, RoundedCornerShape(Dp(radius)))

    fun roundedBorderStroke(radius: Float, modifier: Modifier, stroke: BorderStroke): Modifier =
        modifier.border(stroke, RoundedCornerShape(Dp(radius)))

    @Composable
    fun colorResourceBackgroundStartGroup(
        colorRes: Int,
        modifier: Modifier,
        shape: Shape?,
        defaultMask: Int,
        groupKey: Int,
    ): Modifier {
        val color = colorResource(colorRes)
        // Bit 1 (value 2) of defaultMask means no shape was passed, which gives a plain
        // rectangular background; otherwise shape must be non-null or the !! throws.
        val result = if ((defaultMask and 2) != 0) modifier.background(color) else modifier.background(color, shape!!)
        currentComposer.startReplaceableGroup(groupKey)
        return result
    }

    fun endGroupsFillMaxWidth(
        composer: Composer,
        modifier: Modifier.Companion,
        fraction: Float,
        defaultMask: Int,
    ): Modifier {
        // Closes four replaceable groups and one node before building the modifier; bit 0 of
        // defaultMask then chooses full width over fraction, as in heightFillMaxWidth.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        return if ((defaultMask and 1) != 0) modifier.fillMaxWidth() else modifier.fillMaxWidth(fraction)
    }

    fun whiteBackgroundStartGroup(
        colors: Color.Companion,
        modifier: Modifier,
        shape: Shape?,
        defaultMask: Int,
        composer: Composer,
        groupKey: Int,
    ): Modifier {
        // Uses the same bit-1 rule as colorResourceBackgroundStartGroup, with the colour fixed to
        // White.
        val result = if ((defaultMask and 2) != 0) {
            modifier.background(colors.White)
        } else {
            modifier.background(colors.White, shape!!)
        }
        composer.startReplaceableGroup(groupKey)
        return result
    }

    fun pathMoveTo(x: Float, y: Float): PathBuilder {
        // Each path helper returns a fresh builder whose current point is (x, y), ready for more
        // segments.
        val builder = PathBuilder()
        builder.moveTo(x, y)
        return builder
    }

    fun pathMoveLineRelative(x: Float, y: Float, dx: Float, dy: Float): PathBuilder {
        val builder = PathBuilder()
        builder.moveTo(x, y)
        // The line is offset from the start point: from (2, 3) with dx 4 and dy 0, it ends at (6,
        // 3).
        builder.lineToRelative(dx, dy)
        return builder
    }

    @Composable
    fun rowMeasurePolicyTop(
        alignment: Alignment.Companion,
        arrangement: Arrangement.HorizontalOrVertical,
        groupKey: Int,
    ): MeasurePolicy {
        // Follows the same pattern as columnMeasurePolicyStart, with children aligned to the top.
        val policy = rowMeasurePolicy(arrangement, alignment.Top)
        currentComposer.startReplaceableGroup(groupKey)
        return policy
    }

    fun rememberNoNetworkObserver(
        context: Context,
        ref: Ref.BooleanRef,
        composer: Composer,
    ): Observer<Any?> {
        val observer = createObserver(context, ref)
        // Writes the observer into the slot the caller's remember lookup just read, so later
        // recompositions reading that slot get this same instance back.
        composer.updateRememberedValue(observer)
        return observer
    }

    /**
     * The no-network observer of getStoreViewModel, for an error stream plain or wrapped in Event:
     * an error that arrives while the device is offline shows the no-network dialog, once, and
     * sets shown.
     */
    fun createObserver(context: Context, shown: Ref.BooleanRef = Ref.BooleanRef()): Observer<Any?> =
        Observer { value ->
            val error = if (value is Event<*>) value.getContentIfNotHandled() else value
            // context has to be an Activity, as it is cast to one. Once the dialog has shown, the
            // shown flag keeps later errors on the same ref from opening another. An Event that
            // was already handled yields null and is ignored.
            if (error != null && !DeviceUtils.isInternetAvailable(context as Activity) && !shown.element) {
                shown.element = true
                DialogUtils.showNoNetworkDialog(context)
            }
        }

    /**
     * The store toolbar's pin code observer: the first value is the one already applied (unless
     * pinCodeChanged says otherwise); each later non-empty pin code is stored as the store's
     * "pincode", so the cart and product pages use the pin the header shows.
     */
    fun pinCodeObserver(context: Context, pinCodeChanged: Boolean): Observer<String> {
        // This is a local copy captured by the lambda, so it turns true after the first emission
        // whatever that value was: with pinCodeChanged false, emissions "111111" then "222222"
        // store only "222222".
        var changed = pinCodeChanged
        return Observer { pinCode ->
            if (changed && !pinCode.isNullOrEmpty()) {
                // Resolves AppUtils from Koin's global context on each store.
                GlobalContext.get().get<com.zaldaVia.utils.AppUtils>().userPreferences.appPreferences
                    .putStringInOtherPreference("pincode", pinCode)
            }
            changed = true
        }
    }

    /** Null json or json that holds null gives null. */
    fun <T> parseJson(json: String?, type: Class<T>): T? = Gson().fromJson(json, type)

    /** Like parseJson, but throws with message when the json gives null. */
    fun <T : Any> parseJsonChecked(json: String?, type: Class<T>, message: String): T =
        checkNotNull(parseJson(json, type)) { message }

    /** The given percentage of the screen width. */
    @Composable
    fun getWindowPercentageWidth(percent: Int): Dp =
        Dp(LocalConfiguration.current.screenWidthDp * percent / 100f)

    /** An animated shimmer brush whose light band has highlightColor. */
    @Composable
    fun setupShimmer(highlightColor: Color): Brush {
        // The value runs from 0 to 1000 over each second, then jumps back to 0.
        val translate = rememberInfiniteTransition().animateFloat(
            initialValue = 0f,
            targetValue = 1000f,
            animationSpec = infiniteRepeatable(tween(durationMillis = 1000), RepeatMode.Restart),
        )
        // The gradient spans a 500-pixel diagonal that ends at the animated value. At 250 it runs
        // from (-250, -250) to (250, 250), so the highlight band sweeps across as the value grows.
        return Brush.linearGradient(
            colors = listOf(Color.LightGray.copy(alpha = 0.6f), highlightColor, Color.LightGray.copy(alpha = 0.6f)),
            start = Offset(translate.value - 500f, translate.value - 500f),
            end = Offset(translate.value, translate.value),
        )
    }

    /**
     * Parses with a fresh Gson, so the result can be null, for example for the text "null".
     */
    fun <T> fromJson(json: String, type: Class<T>): T? = Gson().fromJson(json, type)

    fun <T : Any> fromJsonNotNull(json: String, type: Class<T>): T = Gson().fromJson(json, type)

    /**
     * Only the value is encoded, using the charset's name, and the key is returned unchanged; form
     * encoding turns a space into "+".
     */
    fun encodedPair(charset: Charset, value: String, key: String): Pair<String, String> =
        key to URLEncoder.encode(value, charset.name())

    fun booleanRefStartGroup(composer: Composer, groupKey: Int): Ref.BooleanRef {
        // Creates a new ref on every call, and nothing stores it in the Composer; group groupKey
        // stays open for the caller.
        val ref = Ref.BooleanRef()
        composer.startReplaceableGroup(groupKey)
        return ref
    }

    fun <T> factoryInstanceFactory(definition: BeanDefinition<T>, module: Module): FactoryInstanceFactory<T> {
        // A factory-kind instance factory builds a new instance on each resolution;
        // indexPrimaryType registers it in module under the definition's primary type.
        val factory = FactoryInstanceFactory(definition)
        module.indexPrimaryType(factory)
        return factory
    }

    fun rootScopeInGroups(composer: Composer, outerKey: Int, context: GlobalContext, innerKey: Int): Scope {
        // Opens two nested groups around the root-scope lookup; the caller ends innerKey's group
        // before outerKey's.
        composer.startReplaceableGroup(outerKey)
        val rootScope = context.get().scopeRegistry.rootScope
        composer.startReplaceableGroup(innerKey)
        return rootScope
    }

    @Composable
    fun heightSpacer(height: Float, modifier: Modifier.Companion) {
        // height is read as dp.
        Spacer(modifier.height(Dp(height)))
    }

    fun endGroups(composer: Composer) {
        // Closes eight replaceable groups and two nodes, the same run as endGroupsAndCheckTrace
        // without its trace check.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

    fun postErrorEvent(event: ErrorEvent, data: SingleLiveData<Event<ErrorEvent>>) {
        // Wrapping the error in Event lets each observer consume it once through
        // getContentIfNotHandled.
        data.setValue(Event(event))
    }

    fun loadFormattedUrl(args: Array<Any?>, count: Int, format: String, view: WebView) {
        // copyOf(count) trims args to count entries or pads them with nulls. For example, args
        // ("a", "b", "c") with count 2 pass only "a" and "b" to format.
        val url = String.format(format, *args.copyOf(count))
        view.loadUrl(url)
    }

    fun endGroupsAndCheckTrace(composer: Composer): Boolean {
        // Runs the same eight-group, two-node sequence as endGroups, then reports
        // isTraceInProgress().
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        return isTraceInProgress()
    }

    fun pathMoveLineTo(x: Float, y: Float, toX: Float, toY: Float): PathBuilder {
        val builder = PathBuilder()
        builder.moveTo(x, y)
        // Takes an absolute end point, unlike pathMoveLineRelative.
        builder.lineTo(toX, toY)
        return builder
    }

    /**
     * A price line: surfText as it is, then medText (the price now asked) in medColor followed by
     * mainPrice struck through; without medText, mainPrice itself takes medColor. dicsText (a
     * discount note) follows in green.
     */
    fun changePriceTextColor(
        surfText: String,
        medText: String?,
        dicsText: String?,
        mainPrice: String,
        medColor: Color
    ): AnnotatedString = buildAnnotatedString {
        // No space is added after surfText. For example, surfText "Rs ", medText "90", mainPrice
        // "100" and dicsText "10% off" give "Rs 90 100 10% off", with 90 in medColor, 100 gray and
        // struck through, and the note in green.
        append(surfText)
        if (!medText.isNullOrEmpty()) {
            withStyle(SpanStyle(color = medColor, fontWeight = FontWeight.Medium)) { append(medText) }
            append(" ")
            withStyle(SpanStyle(color = Color.Gray, textDecoration = TextDecoration.LineThrough)) { append(mainPrice) }
        } else {
            withStyle(SpanStyle(color = medColor, fontWeight = FontWeight.Medium)) { append(mainPrice) }
        }
        if (!dicsText.isNullOrEmpty()) {
            append(" ")
            withStyle(SpanStyle(color = Color(0xFF2E7D32))) { append(dicsText) }
        }
    }
}
