/*
 * Compose pieces for a product detail screen: an image carousel with a placeholder fallback, an
 * offer line whose underlined trailing link opens a sheet, a horizontally scrolling size picker,
 * and a pincode row that swaps to a delivery message once dates are known. The composables keep no
 * state of their own beyond remembered scope and callback holders. Selected size, pincode text,
 * the check flag and the delivery response all come from the caller, and each user action goes
 * back through a callback, so the caller decides the next state. annotatedBreakUpString writes the
 * "knowmore" tag that DPOfferTextRowView reads back on tap, and showShareBottomSheetView packs
 * product fields into share data for the caller's sheet opener.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.PagerState
import com.zaldaVia.features.order.api.response.DeliveryDetailResponse
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.ui.productdetail.common.SetCarouselImages
import com.zaldaVia.features.store.ui.share.ShareProductData
import com.zaldaVia.mobile.R
import kotlinx.coroutines.launch

/**
 * Shows a square placeholder when the list is null or empty, otherwise hands the list and the
 * caller-owned pagerState to SetCarouselImages, which also receives onBannerClick.
 */
@Composable
fun FullImageViewPager(fullImages: List<String>?, pagerState: PagerState, onBannerClick: () -> Unit) {
    // isNullOrEmpty covers both null and an empty list, so SetCarouselImages is only called with
    // at least one image.
    if (fullImages.isNullOrEmpty()) {
        Image(
            painter = painterResource(id = R.drawable.no_image_available_holder),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .aspectRatio(1f)
        )
    } else {
        SetCarouselImages(
            fullImages,
            pagerState, modifier = Modifier.wrapContentHeight(), onBannerClick = onBannerClick)
    }
}

/**
 * Renders the offer text followed by a tappable link; because openSheet is a suspend function and
 * onClick is not, a tap on the link launches it in a coroutine.
 */
@Composable
fun DPOfferTextRowView(offerText: String?, openSheet: suspend () -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    //got a coroutinescope
    val state = rememberUpdatedState(coroutineScope)
    // The click handler reads the callback through this holder, so it calls whichever openSheet
    // was passed in the latest composition.
    val openSheetUpdated = rememberUpdatedState(openSheet)

    // A null offerText becomes an empty prefix inside annotatedBreakUpString, leaving only the
    // link.
    val annotatedString = annotatedBreakUpString(
        colorResource(id = R.color.selected_filter_text_color),
        offerText, stringResource(R.string.pdp_know_more)
    )
    Row(modifier = Modifier.fillMaxWidth()) {
        // Only the link text carries the "knowmore" tag, so taps on the offer part find no
        // annotation and do nothing. With a 12-character offer, offsets 0 to 11 are ignored and
        // offsets from 12 to the end of the link open the sheet.
        ClickableText(modifier = Modifier.fillMaxWidth(), text = annotatedString, onClick = { offset ->

            annotatedString.getStringAnnotations("knowmore", offset, offset).firstOrNull()
                ?.let {
                    // The scope comes from rememberCoroutineScope, so the launched call is
                    // cancelled if this row leaves the composition.
                    state.value.launch {
                        openSheetUpdated.value.invoke()
                    }
                }

        })

    }
}

/**
 * Joins the offer and the link label into one AnnotatedString: the offer is plain, and the label
 * is underlined, bold, 12sp in linkColor, wrapped in the "knowmore" annotation that
 * DPOfferTextRowView looks up. No space is inserted between the two parts.
 */
fun annotatedBreakUpString(
    linkColor: Color,
    offerText: String?,
    knowMoreString: String
): AnnotatedString {
    return buildAnnotatedString {
        append(offerText ?: "")
        // The annotation range starts at the current length, which is right after the offer text.
        pushStringAnnotation(
            tag = "knowmore",
            annotation = "knowmore"
        )
        withStyle(
            style = SpanStyle(
                color = linkColor,
                textDecoration = TextDecoration.Underline,
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp
            )
        ) {
            append(knowMoreString)
        }
        // Closes the range opened by pushStringAnnotation, so the tag spans exactly the link
        // label.
        pop()
    }
}


/**
 * Plain function, not composable: it builds ShareProductData from the product's name, first image,
 * slug and the share text, turning each null into an empty string, then passes it wrapped in
 * BottomSheet.Share to openSheet. With a null product, every field except shareText is empty.
 */
fun showShareBottomSheetView(
    product: EPProductDetailResponse?,
    shareText: String?,
    openSheet: (BottomSheet) -> Unit
) {
    val data = ShareProductData(
        productName = product?.name ?: "",
        imageUrl = if (product?.images.isNullOrEmpty()) "" else product?.images?.get(0)
            ?: "",
        shareText = shareText ?: "",
        slug = product?.slug ?: ""
    )
    openSheet(BottomSheet.Share(data))
}

/**
 * A title followed by one chip per size, in list order. A chip is highlighted when its text equals
 * displayLevelSelectedSize, so duplicate size strings highlight together. The highlight moves only
 * after the caller passes a new selection back in.
 */
@Composable
fun SelectSizeTileView(
    availableSizes: List<String>, displayLevelSelectedSize: String?, onProductSizeSelected: (String, Int) -> Unit) {
    Column(
        modifier = Modifier
            .padding(top = 6.dp, bottom = 0.dp, start = 0.dp, end = 0.dp)
            .fillMaxWidth()
            .background(Color.White)

    ) {
        RenderText(
            text = stringResource(R.string.select_size),
            color = colorResource(id = R.color.category_title),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            endPadding = 20.dp,
            startPadding = 19.dp
        )
        //using lazy row to scroll horizontally

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 19.dp, top = 23.dp, bottom = 21.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp)
        ) {

            // Iterating by count gives each chip its index, which is reported to
            // onProductSizeSelected together with the size.
            items(availableSizes.size) { index ->
                SizeListTileView(
                        displayLevelSelectedSize = displayLevelSelectedSize,
                        sizes = availableSizes[index],
                        index = index,
                        onProductSizeSelected = onProductSizeSelected)
            }
        }
    }
}

/**
 * One size chip. Its border and background switch to the brand and selected colours when the
 * selection equals sizes, and a null sizes matches a null selection. A tap reports sizes, or ""
 * when it is null, together with index.
 */
@Composable
fun SizeListTileView(
    displayLevelSelectedSize: String?,
    sizes: String?, index: Int, onProductSizeSelected: (String, Int) -> Unit){
    Card(
        border = BorderStroke(
            1.4.dp,
            if (displayLevelSelectedSize == sizes) colorResource(id = R.color.raltevo_brand_color)
            else colorResource(
                id = R.color.category_title
            )
        ),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = if (displayLevelSelectedSize == sizes)colorResource(
        id = R.color.selected_size_bg_color
        ) else colorResource(id = R.color.white),
        modifier = Modifier
            .wrapContentHeight()
            .wrapContentWidth()
            .clickable {
                onProductSizeSelected(sizes ?: "", index)
            }
    ) {
        Text(
            text = sizes?:"",
            color =  colorResource(id = R.color.category_title),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            textAlign = TextAlign.Center,
            modifier = Modifier .padding(start = 21.dp, top = 8.dp, bottom = 8.dp, end = 21.dp)
        )
    }
}

/**
 * Pincode row for checking delivery. While the response has neither a max nor a min date, it shows
 * a numeric field bound to textState; once either date exists, it shows a delivery icon and
 * maxDeliveryDateMessage instead. The right-hand label depends on isCheckClicked and always calls
 * onPinCodeActionButtonClicked.
 */
@Composable
fun CheckDeliveryDateTileView(
    textState: String,
    deliveryDetailResponse: DeliveryDetailResponse?,
    onPinCodeActionButtonClicked: () -> Unit,
    isCheckClicked: Boolean,
    onPinCodeTextChange: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 0.dp, start = 0.dp, end = 0.dp)
            .background(Color.White)
            .padding(top = 16.dp, end = 21.dp, bottom = 13.dp)
    ) {
        Text(
            text = stringResource(id = R.string.check_delivery_date),
            style = TextStyle(
                color = colorResource(id = R.color.black_heading_color),
                fontSize = 14.sp,
                fontFamily = fonts,
                fontWeight = FontWeight.SemiBold
            ),
            modifier = Modifier.padding(start = 19.dp, bottom = 25.dp)
        )

        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxSize()
        ) {
            // The field shows only when both dates are null, which includes a null
            // deliveryDetailResponse; a response carrying just one date already switches to the
            // message view.
            if (deliveryDetailResponse?.maxDeliveryDate == null && deliveryDetailResponse?.minDeliveryDate == null) {

                // The controller can be null, hence the safe call when hiding the keyboard on
                // Done.
                val keyboardController = LocalSoftwareKeyboardController.current
                TextField(
                    modifier = Modifier
                        .padding(start = 13.dp)
                        .weight(4f),
                    value = textState,
                    onValueChange = {
                        if (it.length <= 6) {
                            // Input longer than six characters is dropped whole, so the field
                            // keeps its previous value; shorter input is reduced to digits before
                            // reaching the caller. The length check runs before filtering: "56a0"
                            // passes "560", while the 7-character "56 00-1" is ignored.
                            var filteredValue = ""
                            //removed all the characters except digits
                            it.forEach {char ->
                                if (char.isDigit()){
                                    filteredValue+=char
                                }
                            }
                            onPinCodeTextChange(filteredValue)
                        }
                    },
                    textStyle = TextStyle(
                        colorResource(id = R.color.black),
                        fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 14.sp
                    ),
                    placeholder = {
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        keyboardController?.hide()
                    }),
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = colorResource(id = R.color.black),
                        backgroundColor = Color.White,
                        focusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    )
                )


            } else {
                Row(
                    modifier = Modifier
                        .padding(start = 19.dp)
                        .weight(4f)

                ) {

                    Image(
                        painter = painterResource(id = R.drawable.ic_delivery),
                        contentDescription = null,
                        modifier = Modifier
                            .width(12.dp)
                            .height(13.dp),
                    )

                    // A null message leaves only the icon in this row.
                    deliveryDetailResponse?.maxDeliveryDateMessage?.let {

                        Text(
                            text = it,
                            style = TextStyle(
                                colorResource(id = R.color.black),
                                fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 10.sp
                            ),
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier
                                .align(alignment = Alignment.CenterVertically)
                                .padding(start = 11.dp, bottom = 10.dp)
                        )
                    }
                }
            }

            // The label takes pin_check_change_blue_color only while the field is empty and check
            // has not been clicked, and the cancel_order colour otherwise. The 10dp bottom padding
            // applies only when both dates are non-null, matching the message's bottom padding.
            Text(
                text = if (isCheckClicked) stringResource(R.string.change_in_caps) else stringResource(
                    R.string.check
                ),
                style = TextStyle(
                    if (textState.isEmpty() && !isCheckClicked)
                        colorResource(id = R.color.pin_check_change_blue_color)
                    else colorResource(
                        id = R.color.cancel_order
                    ),
                    fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 12.sp
                ),
                textAlign = TextAlign.End,
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        bottom = if (deliveryDetailResponse?.maxDeliveryDate != null && deliveryDetailResponse.minDeliveryDate != null) 10.dp else 0.dp)
                    .clickable {
                        onPinCodeActionButtonClicked()
                    }
            )
        }
        // The divider is inset 19dp from the start, the same as the title's start padding.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 19.dp),
            color = colorResource(id = R.color.indicator_color_grey),
            thickness = 1.dp
        )
    }
}
