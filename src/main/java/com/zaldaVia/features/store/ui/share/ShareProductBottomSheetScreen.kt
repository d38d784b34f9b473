/*
 * Shows a product share sheet: it builds a share message from the product's text and a URL made
 * from its slug, loads the product image with Glide, and lays out a grid of share targets.
 * getAvailableAppsIntent finds installed apps that accept a plain-text send, keeps those whose
 * package name contains one of four configured names, and appends a catch-all entry. getLabel
 * gives better labels to certain activity classes. Tapping a target attaches the image, written to
 * a cache file by getImageUri, as a content URI. It then opens the system chooser, launches the
 * app directly, or first shows a snackbar that copies the message to the clipboard.
 */
package com.zaldaVia.features.store.ui.share

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.widget.ImageView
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zaldaVia.features.card.activatephysical.view.ParcelableExtras
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.LogUtils
import java.io.File
import java.io.FileOutputStream

/**
 * Renders the sheet and owns three pieces of state: the loaded bitmap, the target list and a
 * pending launch. They are filled by two effects and by grid taps, and read back by the grid and
 * the snackbar. onClose is called after every launch path, so the caller must remove the sheet in
 * response.
 */
@Composable
fun ShareProductBottomSheetScreen(product: ShareProductData, onClose: () -> Unit) {
    // Only used when logging a failed deferred launch from the snackbar path.
    val tag = LogUtils.makeLogTag("ShareProductBottomSheetScreen")
    val context = LocalContext.current
    val clipboardManager: ClipboardManager = LocalClipboardManager.current

    // Stays null until Glide delivers the image, so a tap before then shares with no EXTRA_STREAM
    // attached.
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    // Starts empty, so the grid shows no cells until the effect below has queried the package
    // manager.
    val shareIntentList = remember { mutableStateOf<List<ShareIntent>>(emptyList()) }
    // A non-null value does two things: it makes the snackbar appear, and it holds the launch to
    // run when the user presses Continue.
    val snackBarAction = remember { mutableStateOf<(() -> Unit)?>(null) }
    // The base URL resource and the product slug are formatted through product_url_format, and
    // shareMessage then embeds this URL after the product's share text.
    val productUrl = stringResource(
        id = R.string.product_url_format, stringResource(id = R.string.raltevo_url), product.slug
    )
    val shareMessage =
        stringResource(id = R.string.share_message_format, product.shareText, productUrl)

    // Load product image
    LaunchedEffect(product.imageUrl) {
        // The effect is keyed on imageUrl, so a new URL starts a new load. The no-argument
        // CustomTarget asks Glide for the image at its original size.
        Glide.with(context).asBitmap().load(product.imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    bitmap.value = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // No-op
                }
            })
    }

    // Load available app intent
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once while the sheet stays composed, so every intent carries
        // the shareMessage from that first run.
        shareIntentList.value = getAvailableAppsIntent(context, shareMessage)
    }

    Column(
        modifier = Modifier
            .background(color = Color.White)
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .padding(end = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            RenderText(
                text = stringResource(id = R.string.share),
                fontWeight = FontWeight.SemiBold,
                color = colorResource(id = R.color.black_heading_color),
                fontSize = 16.sp,
                startPadding = 14.dp,
                bottomPadding = 4.dp,
            )

            // The composed block lets remember be called inside the modifier. indication = null
            // gives the close icon no ripple on tap.
            Box(
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .height(14.dp)
                    .width(14.dp)
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onClose() },
                        )
                    }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close_1), contentDescription = null
                )
            }
        }

        RenderText(
            text = product.productName,
            fontWeight = FontWeight.Medium,
            color = colorResource(id = R.color.black_heading_color),
            fontSize = 12.sp,
            startPadding = 14.dp,
            topPadding = 6.dp,
            bottomPadding = 13.dp
        )
        Divider()
        // One cell per ShareIntent in list order, four per row. The catch-all entry always comes
        // last.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier.padding(start = 24.dp, top = 23.dp, bottom = 20.dp)
        ) {
            items(shareIntentList.value.size, itemContent = { index ->
                val shareIntent = shareIntentList.value[index]
                Column(modifier = Modifier
                    .padding(top = 15.dp, end = 10.dp)
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                bitmap.value?.let {
                                    // This writes the current bitmap to the cache file and stores
                                    // the URI on the listed intent itself, replacing any URI from
                                    // an earlier tap. If getImageUri failed, the extra is null.
                                    shareIntent.labeledIntent.putExtra(
                                        Intent.EXTRA_STREAM, getImageUri(it, context)
                                    )
                                }
                                if (shareIntentList.value.size - 1 == index) {
                                    // The shared intent can still carry the component set for the
                                    // last matched app in the loop. Clearing it on this copy lets
                                    // the chooser offer every app that accepts the image type.
                                    val intent = Intent(shareIntent.labeledIntent).also {
                                        it.component = null
                                        it.type = context.getString(R.string.type_image_png)
                                    }
                                    context.startActivity(
                                        Intent.createChooser(
                                            intent, context.getString(
                                                R.string.share
                                            )
                                        )
                                    )
                                    onClose()
                                } else if (shareIntent.isMessageCopyingRequired) {
                                    // For Facebook or Instagram matches the launch is deferred
                                    // until the snackbar's Continue is pressed. The catch covers
                                    // the target activity no longer being resolvable by then.
                                    snackBarAction.value = {
                                        try {
                                            context.startActivity(Intent(shareIntent.labeledIntent))
                                        } catch (e: ActivityNotFoundException) {
                                            LogUtils.error(tag, e.message, e)
                                        }
                                    }
                                } else {
                                    // The intent names an exact component, so this opens that
                                    // activity without a chooser.
                                    context.startActivity(Intent(shareIntent.labeledIntent))
                                    onClose()
                                }
                            })
                    },
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = {
                        if (shareIntentList.value.size - 1 == index) {
                            // The catch-all icon is one of this app's own drawables, so
                            // painterResource can load it. Other apps' icons come from the package
                            // manager as a Drawable and are shown through an ImageView.
                            Image(
                                painter = painterResource(id = shareIntent.labeledIntent.iconResource),
                                contentDescription = null,
                                modifier = Modifier.size(35.dp)
                            )
                        } else {
                            AndroidView(
                                factory = { ctx ->
                                    ImageView(ctx).apply {
                                        setImageDrawable(
                                            shareIntent.labeledIntent.loadIcon(
                                                context.packageManager
                                            )
                                        )
                                    }
                                },
                                modifier = Modifier.size(35.dp)
                            )
                        }
                        shareIntent.labeledIntent.loadLabel(context.packageManager).toString().let {
                            Text(
                                text = it,
                                modifier = Modifier.padding(top = 6.dp),
                                style = TextStyle(
                                    color = colorResource(
                                        R.color.black_heading_color
                                    ),
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Medium
                                ),
                                textAlign = TextAlign.Center
                            )
                        }

                    })
            })
        }
        Divider()
    }
    // Visible for as long as a deferred launch is pending. It is only cleared implicitly when the
    // sheet itself leaves the composition.
    if(snackBarAction.value != null){
        ShowSnackBar(stringResource(id = R.string.description_copied)){
            // The message is copied before the launch, so it is already on the clipboard when the
            // target app opens.
            clipboardManager.setText(AnnotatedString(shareMessage))
            snackBarAction.value?.invoke()
            onClose()
        }
    }
}

/**
 * Draws a white Material snackbar with the message and a Continue action that runs block. The
 * Snackbar composable has no timeout of its own, so it stays until the caller stops composing it.
 */
@Composable
private fun ShowSnackBar(message: String, block :  () -> Unit) {
    Snackbar(action = {
        Text(
            text = "Continue",
            modifier = Modifier
                .padding(16.dp)
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { block() },
                    )
                },
            style = TextStyle(
                color = MaterialTheme.colors.primary,
                fontWeight = FontWeight.Bold
            )
        )
    }, backgroundColor = Color.White) {
        RenderText(
            text = message,
            fontWeight = FontWeight.SemiBold,
            color = colorResource(id = R.color.black_heading_color),
            fontSize = 14.sp,
            startPadding = 14.dp,
            topPadding = 6.dp,
            bottomPadding = 13.dp
        )
    }
}

/**
 * Builds the share targets. It resolves activities for a text ACTION_SEND, keeps matches against
 * the four names in blocks, then appends the catch-all. One intent object is reused for every
 * entry, and its component changes per match.
 */
private fun getAvailableAppsIntent(
    context: Context, message: String, subject: String? = null
): List<ShareIntent> {
    val packageManager = context.packageManager
    val intent = Intent(Intent.ACTION_SEND).also {
        it.type = context.getString(R.string.type_text_plain)
    }
    val blocks = listOf(
        context.getString(R.string.telegram),
        context.getString(R.string.facebook),
        context.getString(R.string.whatsapp),
        context.getString(R.string.instagram)
    )
    // On API 33 and later the ResolveInfoFlags overload is used. Older versions take plain int
    // flags of 0.
    val appList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.queryIntentActivities(intent, ParcelableExtras.defaultResolveInfoFlags())
    } else {
        packageManager.queryIntentActivities(intent, 0)
    }
    // Apps are resolved for the text type, but the intents handed out declare the image type and
    // later get an EXTRA_STREAM.
    intent.type = context.getString(R.string.type_image_png)
    val intentList = ArrayList<ShareIntent>()
    // The message and subject are set once on the shared intent, so every entry carries them. With
    // no subject argument, EXTRA_SUBJECT is null.
    intent.putExtra(Intent.EXTRA_TEXT, message)
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    appList.forEach { ri ->
        val packageName = ri.activityInfo.packageName
        // This is a substring match on the package name, and there is one entry per resolved
        // activity. A matching app with two send activities, such as a feed and a story target,
        // yields two grid cells.
        val isBlocked = blocks.any { packageName.contains(it) }
        if (isBlocked) {
            // Pointing at this exact activity is what lets the tap handler launch it without a
            // chooser.
            intent.component = ComponentName(packageName, ri.activityInfo.name)
            // The fixed class-name mapping takes priority, and the app's own resolve-info label is
            // the fallback.
            var label: CharSequence? = getLabel(ri.activityInfo.name, context)
            if (label == null) {
                label = ri.loadLabel(packageManager)
            }
            val labeledIntent = LabeledIntent(intent, packageName, label, ri.iconResource)
            // Marks Facebook and Instagram matches, whose taps go through the clipboard snackbar
            // instead of launching at once.
            val isMessageCopyingRequired = packageName.contains(context.getString(R.string.facebook))
                    || packageName.contains(context.getString(R.string.instagram))
            intentList.add(
                ShareIntent(
                    labeledIntent = labeledIntent,
                    isMessageCopyingRequired = isMessageCopyingRequired
                )
            )
        }
    }
    // Empty source package, the others label and a local drawable. The grid recognises this entry
    // by its last position, not by these values.
    val labeledIntent =
        LabeledIntent(intent, "", context.getString(R.string.others), R.drawable.ic_other)
    intentList.add(ShareIntent(labeledIntent = labeledIntent))
    return intentList
}

/**
 * Saves the bitmap as a PNG in an images folder under the external cache and returns a
 * FileProvider content URI. Any exception is logged and gives null.
 */
private fun getImageUri(inImage: Bitmap, context: Context): Uri? {
    val tempFile = File(context.externalCacheDir, "images")
    var uri: Uri? = null
    try {
        tempFile.mkdirs()
        // The fixed name means each share overwrites the previous file, so only one cached image
        // exists at a time.
        val file = File(tempFile, "temp_image.png")
        FileOutputStream(file).use { fileOutputStream ->
            inImage.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
            fileOutputStream.flush()
        }

        // The authority is the package name plus .provider. If no matching provider is declared,
        // the exception is caught below and null is returned.
        uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
    } catch (e: Exception) {
        LogUtils.error(LogUtils.makeLogTag("ShareProductBottomSheetScreen"), e.message, e)
    }
    return uri
}

/**
 * Maps an activity class name to a display label using paired string resources, or returns null to
 * fall back. The checks run in a fixed order and the first substring match wins, so a name
 * containing two of the strings gets the earlier check's label.
 */
private fun getLabel(className: String, context: Context): String? {
    if (className.contains(context.getString(R.string.class_fb_profile_pic))) {
        return context.getString(R.string.class_label_fb_profile_pic)
    }
    if (className.contains(context.getString(R.string.class_fb_wall))) {
        return context.getString(R.string.class_label_fb_wall)
    }
    if (className.contains(context.getString(R.string.class_fb_group))) {
        return context.getString(R.string.class_label_fb_group)
    }
    if (className.contains(context.getString(R.string.class_fb_story))) {
        return context.getString(R.string.class_label_fb_story)
    }
    if (className.contains(context.getString(R.string.class_fb_messenger_story))) {
        return context.getString(R.string.class_label_fb_meesenger_story)
    }
    if (className.contains(context.getString(R.string.class_fb_messenger_chat))) {
        return context.getString(R.string.class_label_fb_messenger_chat)
    }
    if (className.contains(context.getString(R.string.class_instagram_story))) {
        return context.getString(R.string.class_label_instagram_story)
    }
    if (className.contains(context.getString(R.string.class_instagram_feed))) {
        return context.getString(R.string.class_label_instagram_feed)
    }
    if (className.contains(context.getString(R.string.class_instagram_chats))) {
        return context.getString(R.string.class_label_instagram_chats)
    }
    return null
}
