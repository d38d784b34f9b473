/*
 * Builds the Compose pieces of the order-medicine screen: prescription upload options, preview
 * tiles for uploaded and saved prescriptions, the no-prescription views, a search entry, the
 * valid-prescription guide and the continue button. Preview tiles fetch a file's base64 text
 * through StoreOrderMedicineViewModel.getPrescriptionBase64Data into local state and pass it to
 * ImagePreview, which decodes it and writes the bitmap and bytes onto the shared PrescriptionData.
 * User actions leave these composables only through callbacks or through MutableState and
 * screen-state objects that the caller owns. Hiding the bottom sheet and launching the camera run
 * in the caller's CoroutineScope, and openCamera stores the FileProvider URI in the screen state
 * before it launches the intent.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.FileProvider
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.checkout.ui.LoadingIndicator
import com.zaldaVia.features.checkout.ui.LoadingIndicatorTypes
import com.zaldaVia.features.order.api.response.PrescriptionData
import com.zaldaVia.features.store.model.UploadPrescriptionOption
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.getNunito400
import com.zaldaVia.features.store.theme.getNunito600
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.searchBoxBorderColor
import com.zaldaVia.features.store.ui.common.PageGridItems
import com.zaldaVia.features.store.utils.navigateToStoreSearchScreen
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DeviceUtils
import java.io.File
import java.io.IOException
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.launch

/**
 * Draws the 65dp add tile, a bordered white square with a centred plus icon.
 * UploadedPrescriptionView shows it in place of any entry flagged isForAddPrescription. The
 * callback is optional: when it is null, a tap invokes nothing, because of the safe call inside
 * the click handler.
 */
@Composable
private fun AddMorePrescriptionItem(onAddNewPrescriptionClicked: (() -> Unit)? = null) {
    Row(modifier = Modifier
        .padding(start = 12.dp, top = 10.dp)
        .size(65.dp), verticalAlignment = Alignment.CenterVertically) {
        // size(65.dp) fixes the constraints first, so the fillMaxSize that follows can only fill
        // those 65dp and cannot grow the tile to the parent's size.
        Box(
            modifier = Modifier
                .size(65.dp)
                .fillMaxSize()
        ) {
            // The inner row fills the whole box, so the border, the white background and the click
            // area all cover the same 65dp square. The plus icon is centred on both axes.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .border(BorderStroke(0.7.dp, parseColor("#335B86F2")), RoundedCornerShape(8.dp))
                    .background(colorResource(R.color.white))
                    .align(Alignment.BottomStart)
                    // click without ripple
                    .composed {
                        // composed gives the modifier chain its own composition scope. That lets
                        // remember keep one MutableInteractionSource per tile across
                        // recompositions, which clickable needs once indication is set to null.
                        clickable(interactionSource = remember {
                            MutableInteractionSource()
                        }, indication = null) { onAddNewPrescriptionClicked?.invoke() }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative, so it has no content description and no click handler of
                // its own; taps are handled by the row around it.
                Image(painter = painterResource(id = R.drawable.ic_plus), contentDescription = null, modifier = Modifier.size(30.dp))
            }
        }
    }
}

/**
 * Renders a fixed info strip: a centred 12sp hint string over a light background, followed by a
 * full-width 0.8dp divider. It takes no parameters and holds no state, so every call looks the
 * same.
 */
@Composable
fun CommonInfoStrip() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(parseColor("#F2F8FF")),
        verticalArrangement = Arrangement.Top
    ) {
        // fillMaxWidth together with TextAlign.Center centres the hint across the strip instead of
        // only inside the text's own width.
        Text(
            stringResource(R.string.long_tap_to_enlarge_image),
            modifier = Modifier
                .padding(vertical = 6.dp)
                .fillMaxWidth(),
            color = parseColor("#7D7D7D"),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.grey_border_color),
            thickness = 0.8.dp
        )
    }
}


/**
 * Primary action button. isButtonEnabled alone decides whether taps reach onContinueClicked and
 * whether the blocked background colour is used. showButtonLoader only swaps the label for a
 * bouncing-dot indicator; it does not disable the button. A null callback makes an enabled button
 * do nothing when tapped.
 */
@Composable
fun ContinueButton(
    buttonText: String,
    isButtonEnabled: Boolean,
    modifier: Modifier = Modifier,
    showButtonLoader: Boolean = false,
    onContinueClicked: (() -> Unit)? = null,
) {
    Button(
        onClick = { onContinueClicked?.invoke() },
        modifier = modifier,
        enabled = isButtonEnabled,
        elevation = ButtonDefaults.elevation(),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.store_cta),
            disabledBackgroundColor = colorResource(id = R.color.pay_now_bg_blocked_color)
        )
    ) {
        // While the loader is shown, buttonText is not drawn, so the button's width comes from the
        // indicator's size rather than from the label.
        if (showButtonLoader) {
            LoadingIndicator(
                LoadingIndicatorTypes.Bouncing,
                dotSize = 10.dp,
                color = colorResource(id = R.color.black)
            )
        } else {
            Text(
                text = buttonText,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Center
            )
        }
    }
}


/**
 * Full-width, 52dp-tall form of ContinueButton. The caller's modifier comes first in the chain, so
 * its padding is applied outside the button. For example, on a 360dp-wide parent with a caller
 * padding of 16dp on each side, the button ends up 328dp wide and 52dp tall.
 */
@Composable
fun ContinueButtonTile(
    buttonText: String,
    isButtonEnabled: Boolean,
    modifier: Modifier = Modifier,
    showButtonLoader: Boolean = false,
    onContinueClicked: (() -> Unit)? = null,
) {
    ContinueButton(
        buttonText, isButtonEnabled, modifier.fillMaxWidth().height(52.dp), showButtonLoader, onContinueClicked
    )
}

/**
 * A thick divider by default (5dp), with its colour parsed from a hex string on each call.
 * fillMaxWidth is always appended after the caller's modifier, so callers cannot make it narrower
 * by passing a width.
 */
@Composable
fun CustomDivider(modifier: Modifier = Modifier, thickness: Dp = 5.dp, color: Color = "#F3F3F3".parseColor()) {
    Divider(
        modifier = modifier
            .fillMaxWidth(),
        color = color,
        thickness = thickness
    )
}


/**
 * Content of the "no prescription" bottom sheet. The cross button hides the sheet. The search
 * button hides it and then calls openSearch. The call row shows screenState.contactNumber and
 * opens the dialer with it. Both sheet actions launch coroutines in the given scope, because the
 * hide helpers are run from inside a launched coroutine.
 */
@ExperimentalMaterialApi
@Composable
fun DoNotHavePrescriptionDialog(screenState: OrderMedicineScreenState,coroutineScope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState,openSearch: () -> Unit) {
    // The context is read here, during composition, because LocalContext cannot be read inside the
    // click lambda that later opens the dialer.
    val context = LocalContext.current
    Column(modifier = Modifier.padding(start = 22.dp,end= 15.dp,top=10.dp,bottom=22.dp) , verticalArrangement = Arrangement.Top)
    {
        Row(modifier = Modifier
            .fillMaxWidth()
            ,horizontalArrangement = Arrangement.End) {
            IconButton(
                onClick = { coroutineScope.launch() {
                    hideBottomSheet(modalBottomSheetState)
                } },
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_cross),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                })

        }
        // Header row: the title column sits at the start and the illustration is pushed to the end
        // by the inner row's End arrangement.
        Row(modifier = Modifier
            .padding(top=20.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            ,horizontalArrangement = Arrangement.Start) {
            Column {
                Text(stringResource(R.string.ep_order_via_no_prescription), color = colorResource(R.color.category_title),fontSize =20.sp,fontFamily = nunito700)

                // The clip rounds both layers of this box. The background image uses
                // matchParentSize, so the box takes its size from the padded text and the image
                // stretches to fill exactly that area.
                Box(contentAlignment =  Alignment.Center, modifier =
                Modifier
                    .padding(top=20.dp)
                    .clip(RoundedCornerShape(8.dp))) {
                    Image(
                            painter = painterResource(R.drawable.ic_dont_worry_bg),
                            modifier = Modifier.matchParentSize(),
                            contentDescription = null
                            )
                    Text(stringResource(R.string.ep_dont_worry),color = colorResource(R.color.white),fontSize =14.sp,fontFamily = nunito700, modifier = Modifier.padding(start=22.dp,end= 22.dp,top=10.dp,bottom=10.dp))

                }
            }
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top=1.dp,end= 22.dp)
                ,horizontalArrangement = Arrangement.End) {
                Image(
                    painter = painterResource(id = R.drawable.ic_dont_have_prescription),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
        }
        // Step list: a blue heading followed by two bullet rows.
        Column(){
            Row(modifier = Modifier.padding(top=30.dp),verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(id = R.string.follow_steps),color = colorResource(id = R.color.follow_these_step_blue),fontSize = 12.sp, fontFamily = nunito600)
            }

            Row(modifier = Modifier.padding(top=10.dp),verticalAlignment = Alignment.CenterVertically) {
                // Each bullet is a 5dp box clipped to a circle. clip must come before background
                // so that the fill is drawn round rather than square.
                Box(modifier= Modifier
                    .size(5.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.ep_orange_color))
                    )
                Text(text = stringResource(id = R.string.search_add_medicine_to_your_cart),color = colorResource(id = R.color.category_title),fontSize = 12.sp, fontFamily = nunito600,modifier=Modifier.padding(start=5.dp))
            }

            Row(modifier = Modifier.padding(top=7.dp),verticalAlignment = Alignment.CenterVertically) {
                Box(modifier= Modifier
                    .size(5.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.ep_orange_color))
                )
                Text(text = stringResource(id = R.string.select_free_doctor_consultation),color = colorResource(id = R.color.category_title),fontSize = 12.sp, fontFamily = nunito600,modifier=Modifier.padding(start=5.dp))
            }
        }
        // Tapping this button first hides the sheet and then opens search. Both steps run in the
        // order the helper sets, inside one coroutine.
        Button(
            onClick = { coroutineScope.launch() {
                hideBottomSheetAndOpenSearch(modalBottomSheetState, openSearch)

            } },
            shape = RoundedCornerShape(5.dp),
            content = {
                Text(
                    text = stringResource(R.string.ep_search_cart_medicine),
                    fontSize = 16.sp,
                    fontFamily = nunito700,
                    modifier = Modifier.padding(top = 5.dp, bottom = 5.dp, start = 20.dp,end= 20.dp)
                )
            },
            modifier = Modifier.padding(top=30.dp),

            colors = ButtonDefaults.textButtonColors(
                backgroundColor =  colorResource(R.color.store_cta),

            ),

            )

        // The box stacks its children. The 1dp divider is drawn first, and the 70dp white circle
        // drawn on top of it covers the middle of the line, so the "or" label appears to split the
        // divider.
        Box(contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.white))){
        Divider(modifier = Modifier.fillMaxWidth(),  color = colorResource(R.color.popular_border_color),thickness = 1.dp)

        Box(contentAlignment = Alignment.Center,modifier = Modifier
            .background(colorResource(R.color.white),CircleShape)
            .size(70.dp)
            ){
            Text(text = stringResource(id = R.string.or), fontSize = 18.sp,fontFamily = nunito700,color = colorResource(R.color.gray),textAlign = TextAlign.Center)
        }
        }


        Row(modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            ,horizontalArrangement = Arrangement.Start) {
            Column() {
                Text(stringResource(R.string.ep_call_us),  color = colorResource(R.color.store_light_gray_text), fontSize = 18.sp, fontFamily = nunito600)
                // A null contact number is shown as an empty line instead of failing.
                Text(screenState.contactNumber.value ?: "",  color = colorResource(R.color.category_title), fontSize = 20.sp, fontFamily = nunito700)
            }
            Row(modifier = Modifier
                .fillMaxWidth()
                ,horizontalArrangement = Arrangement.End) {
                Image(
                    painter = painterResource(id = R.drawable.ic_call),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            // Uses the same empty-string fallback as the displayed number, so the
                            // dialer gets whatever text the user sees.
                            DeviceUtils.openDialer(context,screenState.contactNumber.value ?: "")
                        }
                        .align(Alignment.CenterVertically),
                    alignment = Alignment.Center
                )
            }

        }
    }
}

/**
 * Prepares and launches a full-size camera capture inside a coroutine. Any earlier image is
 * cleared first. A new file is then created through screenState, turned into a content URI and
 * saved to screenState.uri, and that URI is passed as the capture output. The authority string
 * must match a FileProvider declared for the app; otherwise FileProvider.getUriForFile throws.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
@OptIn(DelicateCoroutinesApi::class, ExperimentalMaterialApi::class)
private fun openCamera(screenState: OrderMedicineScreenState, coroutineScope: CoroutineScope,
                       context: Context, modalBottomSheetState: ModalBottomSheetState, intentState: ActivityResultLauncher<Intent>
) {
    coroutineScope.launch() {
        // Runs before anything else, so the earlier image is cleared through the content resolver
        // even if creating the new file fails afterwards.
        screenState.clearImageUri(context.contentResolver)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

// Create the File where the photo should go
        val photoFile: File? = try {
            screenState.createImageFile(context)
        } catch (ex: IOException) {
            // Error occurred while creating the File
            null
        }
        // Continue only if the File was successfully created
        photoFile?.also {

            // apply stores the URI in screenState before the launch, so it is already there when
            // the camera result comes back to the launcher's callback.
            val photoURI: Uri = FileProvider.getUriForFile(
                    context,
                    "com.zaldaVia.mobile.fileprovider",
                    it).apply { screenState.uri = this }
            // EXTRA_OUTPUT tells the camera app to write the photo to this content URI instead of
            // returning only a thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            intentState.launch(intent)
        }

    }
}


// The two prescription-related composables here render the "do not have
// prescription" checkbox row and the "do not have a valid prescription"
// clickable row on the order medicine screen.

@Composable
fun DoNotHavePrescriptionView(screenState: UploadPrescriptionScreenState) {
    // The row has a light background; the checkbox is on the left and the text and image column
    // takes the rest of the width.
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(parseColor("#EDFFF8")),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The handler flips the stored flag rather than using the value passed in. It then calls
        // checkoutButtonObserver, which reads the already updated flag, so these two steps must
        // stay in this order.
        Checkbox(
            checked = screenState.doNotHavePrescriptionSelected.value,
            onCheckedChange = {
                screenState.doNotHavePrescriptionSelected.value =
                    !screenState.doNotHavePrescriptionSelected.value
                screenState.checkoutButtonObserver()
            },
            modifier = Modifier.padding(start = 8.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = colorResource(id = R.color.follow_these_step_blue),
                checkmarkColor = colorResource(id = R.color.white)
            )
        )
        // weight(1f) gives this column all the width left after the checkbox, so long strings wrap
        // instead of pushing the row off screen.
        Column(
            modifier = Modifier.weight(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(id = R.string.dont_have_prescription),
                color = parseColor("#323232"),
                fontSize = 15.sp,
                fontFamily = getNunito600()
            )
            Text(text = stringResource(id = R.string.store_doctor_will_call_you_back),
                modifier = Modifier.padding(top = 6.dp),
                color = colorResource(id = R.color.ep_consult_doc),
                fontSize = 12.sp,
                fontFamily = getNunito600())
            Row(horizontalArrangement = Arrangement.Start) {
                // A hard-coded price drawn with a strike-through, followed by the free label at a
                // 10dp offset to show the discount.
                Text(text = "Rs 199",
                    modifier = Modifier.padding(top = 6.dp),
                    color = colorResource(id = R.color.ep_consult_doc),
                    fontSize = 14.sp,
                    fontFamily = getNunito400(),
                    style = TextStyle(textDecoration = TextDecoration.LineThrough))
                Text(text = stringResource(id = R.string.free_caps),
                    modifier = Modifier.padding(top = 6.dp, start = 10.dp),
                    color = parseColor("#6C8DFF"),
                    fontSize = 14.sp,
                    fontFamily = getNunito600())
            }
            // The illustration is placed under the texts inside the same weighted column, with
            // 20dp of padding on its end.
            Image(
                painter = painterResource(id = R.drawable.ic_doctor_prescription),
                contentDescription = null,
                modifier = Modifier.padding(end = 20.dp).size(60.dp)
            )
        }
    }
}

/**
 * A full-width row with the label at the start and a "click here" text at the end, spread by
 * SpaceBetween. The whole row is one tap target, not just the link text. Because clickable comes
 * before padding, the 10dp bands above and below the text also respond to taps.
 */
@Composable
fun DoNotHaveValidPrescriptionView(onClicked: () -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.clickable {
                onClicked.invoke()
            }
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(id = R.string.dont_have_prescription),
                modifier = Modifier.padding(start = 20.dp),
                color = parseColor("#323232"),
                fontSize = 14.sp,
                fontFamily = getNunito600()
            )
            Text(
                text = stringResource(id = R.string.click_here),
                modifier = Modifier.padding(end = 20.dp),
                color = parseColor("#5B86F2"),
                fontSize = 14.sp,
                fontFamily = getNunito600()
            )
        }
    }
}


// Decodes a base64 prescription image, stores it on the prescription and shows it;
// a long press reports the prescription through onLongClicked.
@Composable
fun ImagePreview(fileString: String?, extension: String, prescription: PrescriptionData, onLongClicked: (PrescriptionData) -> Unit) {
    // A null or empty string skips the whole block, so nothing is drawn and the prescription's
    // bitmap and decodedString keep their earlier values. For any non-empty string, both fields
    // are reset first. That way a failed decode or an unsupported extension leaves them null
    // rather than holding data from an earlier file.
    fileString?.takeIf { it.isNotEmpty() }?.let {
        val imageBytes = Base64.decode(fileString, Base64.DEFAULT)
        prescription.bitmap = null
        prescription.decodedString = null
        // matches needs the whole extension to fit the pattern, and the check is case-sensitive.
        // For example, "jpg", "jpeg" and "png" pass, while "JPG", ".png" and "pdf" do not, and
        // those draw nothing.
        if (imageBytes != null &&
            extension.matches(
                Regex("(jpe?g|png)")
            )
        ) {
            // BitmapFactory returns null for bytes that are not a decodable image. In that case
            // the let block is skipped, nothing is drawn and both fields stay null.
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)?.asImageBitmap()?.let { imageBitmap ->
                val dataLogo = "data:image/jpeg;base64," + fileString
                val imageSize = 65.dp
                // override(512, 512) limits the size of the image the loader decodes for this 65dp
                // thumbnail, and DiskCacheStrategy.ALL lets it cache both the source data and the
                // resized result.
                val imageRequestOptions = RequestOptions().override(512, 512).diskCacheStrategy(DiskCacheStrategy.ALL)
                // These writes change the shared PrescriptionData during composition. Whoever
                // receives the prescription later, for example the long-press callback, finds the
                // decoded bitmap and raw bytes already attached.
                prescription.bitmap = imageBitmap
                prescription.decodedString = imageBytes

                RaltevoImage(
                    Modifier.size(imageSize).padding(2.dp).pointerInput(Unit) {
                        detectTapGestures(onLongPress = { onLongClicked(prescription) })
                    },
                    dataLogo, "", requestOptions = imageRequestOptions,
                )
            }
        }
    }
}

/**
 * A static placeholder for an empty prescription list. paddingDimen is used both above the image
 * and below the text, so the block has the same spacing at its top and bottom edges.
 */
@Composable
fun NoPrescriptionAvailableView() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white)),
        horizontalAlignment = Alignment.CenterHorizontally) {
        val paddingDimen = 25.dp
        Image(
            painter = painterResource(R.drawable.ic_no_prescription_available),
            contentDescription = null,
            modifier = Modifier.padding(top = paddingDimen),
        )
        Text(
            text = stringResource(R.string.ep_no_prescription_available),
            modifier = Modifier.padding(top = 40.dp, bottom = paddingDimen),
            color = parseColor("#323232"),
            fontSize = 14.sp,
            fontFamily = nunito600
        )
    }
}


/**
 * The prescription section of the order screen. The uploaded list appears only when there is at
 * least one prescription and the no-prescription option is off. Next come a title, an optional
 * subtitle and one equal-width cell per upload option; tapping an option's image reports its
 * clickType. The guide row at the bottom only sets showValidPrescriptionDialog to true, and the
 * caller owns that state.
 */
@Composable
fun OrderViaPrescriptionView(
    viewModel: StoreOrderMedicineViewModel,
    displayTitle: String,
    displayText: String,
    uploadPrescriptionOptionList: ArrayList<UploadPrescriptionOption>,
    selectedPrescriptionList: List<PrescriptionData>,
    isDoNotHavePrescriptionSelected: Boolean,
    showValidPrescriptionDialog: MutableState<Boolean>,
    onOptionClicked : (Int) -> Unit,
    onCrossButtonClicked : (PrescriptionData) -> Unit,
    onLongClicked : (PrescriptionData) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top,
    ) {
        // For example, with two uploaded prescriptions and isDoNotHavePrescriptionSelected set to
        // true, the uploaded list is hidden. With an empty list it is hidden regardless of the
        // flag.
        if (selectedPrescriptionList.isNotEmpty()&&!isDoNotHavePrescriptionSelected) {
            // No add callback is passed here, so in this screen any add tile produced by
            // UploadedPrescriptionView has no tap action.
            UploadedPrescriptionView(viewModel,selectedPrescriptionList,onCrossButtonClicked,onLongClicked)
        }
        Text(
            text = displayTitle,
            modifier = Modifier.padding(top = 15.dp, start = 15.dp),
            color = parseColor("#323232"),
            fontSize = 15.sp,
            fontFamily = nunito600,
        )
        // An empty displayText leaves out the subtitle completely, including its 2dp top padding,
        // so the option row moves up under the title.
        if(displayText.isNotEmpty()) {
            Text(
                text = displayText,
                modifier = Modifier.padding(top = 2.dp, start = 15.dp),
                color = parseColor("#7D7D7D"),
                fontSize = 12.sp,
                fontFamily = nunito600,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 25.dp, top = 18.dp, end = 25.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            // Each option gets weight 1, so the options share the padded width equally. For
            // example, three options on a 360dp screen each get (360 − 50) / 3 ≈ 103dp. Only the
            // image is clickable; the caption under it is not.
            for (index in uploadPrescriptionOptionList.indices) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            painter = painterResource(uploadPrescriptionOptionList[index].displayImage),
                            contentDescription = null,
                            modifier = Modifier.clickable {
                                onOptionClicked(uploadPrescriptionOptionList[index].clickType)
                            })
                        Text(
                            text = uploadPrescriptionOptionList[index].displayText,
                            modifier = Modifier.padding(
                                top = 5.dp, end = 5.dp
                            ),
                            color = parseColor("#323232"),
                            fontSize = 12.sp,
                            fontFamily = nunito600,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
        // The padding comes before the divider is drawn, so it adds a 15dp gap above the line
        // rather than inside it.
        Divider(
            Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            thickness = 0.8.dp
        )
        ValidPrescriptionGuideView(showValidPrescriptionDialog)
    }
}


// Tells the user a prescription is required, laid out as a bordered pharmacy notice.
@Composable
fun PrescriptionRequiredView(
) {
    // The padding is applied before the tinted background and the border. The red-edged card
    // therefore sits 12dp inside the white row on every side, and the background and border share
    // the same 5dp rounded shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .background(color = parseColor("#1AFF0000"), shape = RoundedCornerShape(5.dp))
                .border(BorderStroke(0.8.dp, parseColor("#FF0000")), RoundedCornerShape(5.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Inside a Start-aligned column, align(Alignment.End) moves only this icon to the
            // card's right edge.
            Image(
                painter = painterResource(R.drawable.ic_rx_pharmacy),
                contentDescription = null,
                modifier = Modifier.align(Alignment.End)
            )
            Text(
                text = stringResource(R.string.ep_prescription_required),
                modifier = Modifier.padding(start = 15.dp),
                color = parseColor("#323232"),
                fontSize = 14.sp,
                fontFamily = nunito600,
            )
            Text(
                text = stringResource(R.string.ep_prescription_required_message),
                modifier = Modifier.padding(start = 15.dp, top = 3.dp, end = 15.dp, bottom = 10.dp),
                color = parseColor("#7D7D7D"),
                fontSize = 12.sp,
                fontFamily = nunito400,
            )
        }
    }
}


/**
 * A selectable grid tile for a saved prescription. It loads the file's base64 text through the
 * view model and previews it with ImagePreview. Its background colour follows the local checkbox
 * state, the remove badge reports the prescription, and checkbox changes are reported as the
 * prescription id plus the new value. The extension is taken from rawFileUrl, not from
 * prescriptionName.
 */
@Composable
fun SavedPrescriptionItem(
    viewModel: StoreOrderMedicineViewModel,
    prescription: PrescriptionData,
    onCrossButtonClicked: (PrescriptionData) -> Unit,
    onLongClicked: (PrescriptionData) -> Unit,
    onCheckChanged: (Int, Boolean) -> Unit
) {
    // These two values are remembered without a key. Only the effect below changes them, so a new
    // prescription in this slot shows nothing until its data arrives.
    var extension by remember { mutableStateOf("") }
    var fileBase64Data by remember { mutableStateOf("") }

    // remember is keyed on the id, so isSelected is read again only when a different prescription
    // takes this slot; other changes to it do not reset the checkbox.
    var isChecked by remember(prescription.id) { mutableStateOf(prescription.isSelected) }

    // Keyed on the prescription itself. When a different prescription arrives, onDispose first
    // clears the old base64 text, then the effect reads the new extension and starts a new fetch.
    // The callback writes into state, which triggers a recomposition and lets ImagePreview decode
    // the new image.
    DisposableEffect(prescription, effect = {
        extension = prescription.rawFileUrl.extension
        viewModel.getPrescriptionBase64Data(prescription.rawFileUrl) { base64Image ->
            fileBase64Data = base64Image.orEmpty()
        }
        onDispose { fileBase64Data = "" }
    })

    // The tile background is a light blue when the box is checked and an off-white otherwise. It
    // is parsed again on each recomposition.
    val colorState =
        if (isChecked)
            "#D4E8FF"
        else
            "#F9F9F9"

    Column(
        modifier = Modifier.padding(start = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.size(75.dp)) {
            // The preview row is aligned to BottomStart inside the 75dp box, so the 18dp remove
            // badge aligned to TopEnd overlaps its top-right corner.
            Row(
                modifier = ComposeUtils.roundedBackground(
                    8f,
                    Modifier.border(
                        BorderStroke(
                            .7.dp, color = colorResource(
                                id = R.color.grey_border_color
                            )
                        ), RoundedCornerShape(8.dp)
                    ), parseColor(colorState)
                ).align(Alignment.BottomStart),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ImagePreview(
                    fileBase64Data,
                    extension,
                    prescription,
                    onLongClicked
                )
            }
            //close Button
            Box(
                modifier = Modifier
                    .size(18.dp)
                    .background(parseColor("#C4C4C4"), CircleShape)
                    .align(Alignment.TopEnd)
                    .clickable { onCrossButtonClicked(prescription) },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close_1),
                    contentDescription = null,
                    modifier = Modifier.size(8.dp),
                    colorFilter = ColorFilter.tint(parseColor("#5B86F2"))
                )
            }
        }
        // The handler flips the local state first and then reports it, so the callback always gets
        // the new value. For example, a tap on an unchecked box makes isChecked true and calls
        // onCheckChanged(id, true). prescription.isSelected is not written here.
        Checkbox(
            checked = isChecked,
            onCheckedChange = { isBoxChecked ->
                isChecked = !isChecked

                onCheckChanged(prescription.id, isChecked)
            },
            colors = CheckboxDefaults.colors(
                checkedColor = parseColor("#004899"),
                checkmarkColor = parseColor("#FFFFFF")
            )
        )
    }


}


/**
 * A tappable search field that only looks like an input. The outer padding acts as a margin
 * outside the 1dp border, and the inner padding spaces the icon and hint inside it. Because
 * clickable comes after the inner padding, taps register only on the content area, not on the
 * padded band just inside the border.
 */
@Composable
fun SearchBarView(onSearchClicked: () -> Unit) {
    Box(Modifier.fillMaxWidth()) {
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
    // The context is read during composition, so the click lambda can use it later to navigate to
    // the store search screen.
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
        // The box stacks a 46dp column (20dp spacer, 1dp divider, 25dp spacer) under a 45dp
        // circle. Centred, the circle spans about 0.5dp to 45.5dp, so it covers the divider at
        // 20–21dp. Each spacer calls fillMaxWidth before size, so it keeps the full width and only
        // its height is fixed.
        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    Modifier.fillMaxWidth().size(20.dp).background("#FBFCFF".parseColor())
                )
                CustomDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp
                )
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
                // The "or" string is uppercased at display time, so the resource itself can be in
                // any case.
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


// Prescription section: the add-new row, the divider, and the grid of
// prescriptions, or a placeholder when none exist.
@Composable
fun StorePrescriptionContent(
    viewModel: StoreOrderMedicineViewModel,
    viewType: Int,
    prescriptionList: List<PrescriptionData>,
    onCrossButtonClicked: (PrescriptionData) -> Unit,
    onLongClicked: (PrescriptionData) -> Unit,
    onCheckChanged: (Int, Boolean) -> Unit,
    onAddNewPrescriptionClicked: (() -> Unit)? = null,
) {
    // 8dp of top padding comes before the white background, so a gap in the parent's colour shows
    // above this section.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(colorResource(id = R.color.white))

        , verticalArrangement = Arrangement.Top
    ) {
        // Only viewType 1 shows the clickable add-new heading. Any other value goes straight to
        // the divider and the list.
        if (viewType == 1) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        onAddNewPrescriptionClicked?.invoke()
                    }
                , verticalArrangement = Arrangement.Top
            ) {

                Text(
                    text = stringResource(R.string.ep_add_new_prescription).uppercase(),
                    modifier = Modifier.padding(start = 15.dp, top = 10.dp, bottom = 10.dp),
                    color = parseColor("#004899"),
                    fontSize = 12.sp,
                    fontFamily = nunito700,
                )
            }
        }
        // Passes 0.8dp as the thickness, overriding the 5dp default, and uses a 5dp bottom padding
        // to separate the divider from the grid.
        CustomDivider(Modifier.padding(bottom = 5.dp), 0.8.dp)
        if (prescriptionList.isNotEmpty()) {
            Column(
                modifier = Modifier.fillMaxWidth()
                , horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Four fixed columns, with items identified by their position.
                // SavedPrescriptionItem remembers its checkbox state keyed on the prescription id,
                // so a slot that receives a different prescription reads that prescription's
                // isSelected afresh.
                LazyVerticalGrid(columns = GridCells.Fixed(4)) {
                    items(prescriptionList.size) { pos ->

                        SavedPrescriptionItem(
                            viewModel, prescriptionList[pos], onCrossButtonClicked, onLongClicked, onCheckChanged
                        )
                    }
                }


            }
        } else {
            // Shown when the list is empty, in place of the grid.
            NoPrescriptionAvailableView()
        }

    }
}


/*
 * Bottom dialog that lists the ways a prescription can be uploaded and
 * reports the click type of the chosen option.
 */

@Composable
fun UploadPrescriptionBottomDialog(
    uploadPrescriptionOptionBottomSheetList: ArrayList<UploadPrescriptionOption>,
    onOptionClicked: (clickType: Int) -> Unit,
) {
    // The vertical padding comes before the white background, so there is an 18dp band above and
    // below the white content in the sheet's own colour.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 18.dp)
            .background(colorResource(R.color.white)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(start = 16.dp)) {
            Text(
                text = stringResource(id = R.string.choose_an_action),
                modifier = Modifier.padding(vertical = 10.dp),
                color = colorResource(id = R.color.category_title),
                fontSize = 14.sp,
                fontFamily = nunito600
            )
        }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            // Every option cell gets weight 1, so the cells split the width equally, and Start
            // arrangement only matters when there are no cells at all. The click handler reads the
            // list again by index when tapped, so it reports the option found at that position at
            // tap time.
            for (index in 0 until uploadPrescriptionOptionBottomSheetList.size) {
                val uploadPrescriptionOption = uploadPrescriptionOptionBottomSheetList[index]
                Row(
                    Modifier.fillMaxWidth().weight(1f),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Column(
                        Modifier,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(uploadPrescriptionOption.displayImage),
                            contentDescription = null,
                            modifier = Modifier.clickable(onClick = {
                                onOptionClicked(uploadPrescriptionOptionBottomSheetList[index].clickType)
                            })
                        )

                        Text(
                            text = uploadPrescriptionOption.displayText,
                            modifier = Modifier.padding(top = 5.dp, end = 5.dp),
                            color = parseColor("#323232"),
                            fontSize = 12.sp,
                            fontFamily = nunito600,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }

    }
}


/**
 * A read-only preview tile for an uploaded prescription. Unlike SavedPrescriptionItem, it takes
 * the extension from prescriptionName, uses a fixed grey background and has no checkbox. The
 * remove badge reports the prescription through onCrossButtonClicked, and a long press on a
 * decoded image goes through onLongClicked.
 */
@Composable
fun UploadedPrescriptionItem(
    viewModel: StoreOrderMedicineViewModel,
    prescription: PrescriptionData,
    onCrossButtonClicked: (PrescriptionData) -> Unit,
    onLongClicked: (PrescriptionData) -> Unit
) {
    val fileBase64State = remember { mutableStateOf("") }
    val extensionState = remember { mutableStateOf("") }

    // Reload the preview data whenever the shown prescription changes
    DisposableEffect(prescription) {
        // A null prescriptionName gives an empty extension. The empty extension fails
        // ImagePreview's pattern, so no preview is drawn even after the base64 data arrives.
        extensionState.value = prescription.prescriptionName?.extension.orEmpty()
        // The callback may run after this composition pass. It writes into state so that the tile
        // recomposes with the data when it arrives; a null result becomes an empty string, which
        // draws nothing.
        viewModel.getPrescriptionBase64Data(
            prescription.rawFileUrl,
            { fileBase64State.value = it.orEmpty() }
        )
        // Clearing the data on dispose stops a tile that is reused for another prescription from
        // showing the previous image while the new fetch is pending.
        onDispose { fileBase64State.value = "" }
    }

    Row(modifier = Modifier.padding(start = 12.dp), horizontalArrangement = Arrangement.Start) {
        Box(
            modifier = Modifier
                .size(75.dp)
        ) {

            // The border is applied before the background, and the row is aligned to BottomStart
            // in the 75dp box, which leaves room at the top right for the remove badge.
            val imageModifier =
                Modifier
                    .border(BorderStroke(0.7.dp, colorResource(id = R.color.grey_border_color)), RoundedCornerShape(8.dp))
                    .background(colorResource(id = R.color.grey_background_color))
                    .align(Alignment.BottomStart)

            Row(
                modifier = imageModifier,
                    horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ImagePreview(fileBase64State.value, extensionState.value, prescription, onLongClicked)
            }

            Box(
                modifier = Modifier
                    .size(18.dp)
                    .background(parseColor("#C4C4C4"), CircleShape)
                    .align(Alignment.TopEnd)
                    .clickable{
                        // The badge's click area is the whole 18dp circle, not only the 8dp icon
                        // inside it.
                        onCrossButtonClicked(prescription)
                    },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close_1),
                    modifier = Modifier.size(8.dp), colorFilter = ColorFilter.tint(parseColor("#5B86F2")),
                    contentDescription = null
                )
            }
        }
    }
}


/**
 * Lists uploaded prescriptions under a heading, four per row through PageGridItems. Entries
 * flagged isForAddPrescription render the add tile, and all others render
 * UploadedPrescriptionItem. onAddNewPrescriptionClicked defaults to null; callers that leave it
 * out get an add tile whose tap invokes nothing.
 */
@Composable
fun UploadedPrescriptionView(
    viewModel: StoreOrderMedicineViewModel,
    prescriptionList: List<PrescriptionData>,
    onCrossButtonClicked: (PrescriptionData) -> Unit,
    onLongClicked: (PrescriptionData) -> Unit,
    onAddNewPrescriptionClicked: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            stringResource(R.string.ep_uploaded_prescriptions),
            modifier = Modifier.padding(start = 15.dp, top = 15.dp),
            color = parseColor("#323232"),
            fontSize = 14.sp,
            fontFamily = nunito600
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Four prescriptions per row; an entry flagged for adding shows the add-more tile instead
            PageGridItems(
                false,
                prescriptionList,
                nColumns = 4
            ) { item: PrescriptionData ->
                if (item.isForAddPrescription) {
                    AddMorePrescriptionItem(onAddNewPrescriptionClicked)
                } else {
                    UploadedPrescriptionItem(
                        viewModel,
                        item,
                        onCrossButtonClicked = onCrossButtonClicked,
                        onLongClicked = onLongClicked
                    )
                }
            }
        }

        // A 0.8dp divider closes the section below the grid.
        Divider(modifier = Modifier.fillMaxWidth(), thickness = 0.8.dp)
    }
}


/**
 * A full-screen-width dialog listing six tip strings. It is shown whenever this function is
 * composed, so the caller must compose it only while visible is true. Both the system dismiss
 * request and the close icon set visible to false, which is the only way it closes itself.
 */
@Composable
fun ValidPrescriptionDialog(visible: MutableState<Boolean>) {
    val validPrescriptionTips = arrayListOf(
        stringResource(R.string.valid_prescription_tip_1),
        stringResource(R.string.valid_prescription_tip_2),
        stringResource(R.string.valid_prescription_tip_3),
        stringResource(R.string.valid_prescription_tip_4),
        stringResource(R.string.valid_prescription_tip_5),
        stringResource(R.string.valid_prescription_tip_6),
    )
    // screenHeightDp is an Int; dividing it by 1.1 yields a Double, which then becomes the cap.
    // For example, an 800dp screen gives about 727dp as the dialog's maximum height.
    val screenHeight = (LocalConfiguration.current.screenHeightDp / 1.1).dp

    // Turning off usePlatformDefaultWidth lets fillMaxWidth span the whole window instead of the
    // platform's default dialog width.
    Dialog(
        onDismissRequest = { visible.value = false },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The padding comes before the background, so a 20dp transparent margin surrounds the
        // white rounded card, and the height cap includes that margin.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(0.dp, screenHeight)
                .padding(20.dp)
                .background(colorResource(R.color.white), RoundedCornerShape(10.dp)),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(R.string.valid_prescription_guide),
                    color = parseColor("#323232"),
                    fontSize = 15.sp,
                    fontFamily = nunito600
                )
                Image(
                    painter = painterResource(R.drawable.ic_close_1),
                    contentDescription = "",
                    modifier = Modifier.clickable { visible.value = false }
                )
            }
            // The list content comes from ValidPrescriptionTipsList, built from the tips created
            // on this composition. The LazyColumn scrolls when the tips do not fit under the
            // height cap.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                content = ValidPrescriptionTipsList(validPrescriptionTips)
            )
        }
    }
}

/**
 * A full-width tappable row that only sets showValidPrescriptionDialog to true. Showing the dialog
 * depends on whoever owns that state composing ValidPrescriptionDialog.
 */
@Composable
fun ValidPrescriptionGuideView(showValidPrescriptionDialog: MutableState<Boolean>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { showValidPrescriptionDialog.value = true },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Icon and label are grouped in their own row, so SpaceBetween places the whole group at
        // the start and the arrow at the end.
        Row(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 10.dp,
                bottom = 10.dp,
            ), verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_info_unfilled),
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            Text(
                text = stringResource(R.string.valid_prescription_guide),
                modifier = Modifier.padding(start = 8.dp),
                color = parseColor("#7D7D7D"),
                fontSize = 12.sp,
                fontFamily = nunito600,
                textAlign = TextAlign.Center,
            )
        }
        // A decorative arrow with 20dp end padding to match the group's 20dp start padding; taps
        // on it reach the row's click handler.
        Image(
            painter = painterResource(R.drawable.ic_store_arrow_right),
            contentDescription = null,
            modifier = Modifier.padding(end = 20.dp)
        )
    }
}
