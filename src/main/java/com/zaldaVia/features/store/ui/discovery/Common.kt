/*
 * Shared Compose pieces and helpers for the store discovery screens: sort and filter rows, a
 * title, a custom snackbar host, a bottom-sheet body chosen from a BottomSheetContent value,
 * annotated link text, one global tooltip, and analytics parameter builders for products. The
 * object returned by getBottomSheetInterface records which content to show and can open the sheet,
 * and SheetContent renders that content. showToolTip and dismissTooltip share the top-level
 * toolTip and toolTipText state. The four tracking extensions build the same parameter map from
 * either product type and pass it to AnalyticsHelper.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.material.ExperimentalMaterialApi
import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.common.utils.tooltip.OnDismissListener
import com.zaldaVia.features.common.utils.tooltip.Tooltip
import com.zaldaVia.features.profile.binding.ifTrue
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.api.response.CategoriesItem
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.theme.colorPrimary
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.sortTitleFontDefaultColor
import com.zaldaVia.features.store.theme.sortTitleFontSelectedColor
import com.zaldaVia.features.store.ui.interface_.FilterRowClickInterface
import com.zaldaVia.features.store.ui.pincode.PinCodeBottomDiscoverySheetScreen
import com.zaldaVia.features.store.ui.share.ShareProductBottomSheetScreen
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.LogUtils
import org.koin.androidx.compose.getViewModel

/**
 * The tooltip currently on screen, if any. showToolTip dismisses any earlier one first, so at most
 * one tooltip is tracked here at a time.
 */
var toolTip: Tooltip? = null
/**
 * Text of the most recent showToolTip request. It is recorded even when that request only closed a
 * tooltip, and it is compared to detect a repeat tap on the same text.
 */
var toolTipText: MutableState<String> = mutableStateOf("")

/**
 * A filter row with the checkbox on the left and a label filling the remaining width.
 * onCheckedChange is null, so the checkbox only displays isSelected and the caller's modifier must
 * handle clicks. The label is passed isRadio = false, so it keeps the default colour even when
 * selected.
 */
@Composable
fun FilterNameView(
    modifier: Modifier = Modifier,
    name: String, isSelected: Boolean
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            isSelected,
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(
                checkedColor = colorPrimary,
            )
        )
        Spacer(modifier = Modifier.width(12.5.dp))
        SortFilterNameTile(Modifier.weight(1f), name, false, isSelected)
    }
}

/**
 * Shows a string resource with 15dp start padding at 17sp. fontFamily is nullable; passing null
 * lets Text use the family from its default style.
 */
@Composable
fun HomeScreenTitle(
    modifier: Modifier,
    @StringRes textId: Int, fontFamily: FontFamily? = nunito600
) {
    Text(
        modifier = modifier.padding(start = 15.dp),
        text = stringResource(textId),
        color = parseColor("#2C2C2C"),
        fontSize = 17.sp,
        fontFamily = fontFamily
    )
}

/**
 * The state is never changed, because SortFilter's control has no click handler, so the preview
 * always shows the unselected radio row.
 */
@Composable
@Preview
fun Preview_ItemSubCategory() {
    val isSelected = remember { mutableStateOf(false) }
    SortFilter(
        name = "Medicine",
        isSelected = isSelected.value,
        isRadio = true
    )
}

/**
 * Picks the bottom-sheet body from bottomSheetContent. The default viewModel comes from Koin's
 * getViewModel, so callers that omit it get the instance for the current scope. Sort, Filter and
 * Category receive it, and Category reuses FilterScreen, opened on the "category" section. Share
 * carries a product, so it is matched with is and smart-cast. A null value, or any unlisted case,
 * falls through to a 10dp spacer.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SheetContent(
    bottomSheetContent: BottomSheetContent?,
    slugAndTitle: Pair<String, String> = Pair("", ""),
    viewModel: DiscoveryProductsViewModel = getViewModel<DiscoveryProductsViewModel>(),
    isFromHomeScreen: Boolean = false,
    onClose: () -> Unit
) {
    Spacer(modifier = Modifier.height(1.dp))
    when (bottomSheetContent) {
        BottomSheetContent.Sort -> SortView(
            slugAndTitle = slugAndTitle,
            viewModel = viewModel,
            closeView = onClose
        )
        BottomSheetContent.Filter -> FilterScreen(
            screenTitle = stringResource(id = R.string.filter_heading),
            slugAndTitle = slugAndTitle,
            viewModel = viewModel,
            closeScreen = onClose
        )
        BottomSheetContent.Brand -> BrandsScreen(
            closeScreen = onClose,
            slugAndTitle = slugAndTitle
        )
        BottomSheetContent.Gender -> {
            CategoryTagScreen(closeScreen = onClose, slugAndTitle = slugAndTitle)
        }
        BottomSheetContent.Category -> FilterScreen(
            screenTitle = stringResource(id = R.string.category_heading),
            initialSelected = "category",
            slugAndTitle = slugAndTitle,
            viewModel = viewModel,
            closeScreen = onClose
        )
        BottomSheetContent.PinCode -> PinCodeBottomDiscoverySheetScreen(
            onClose = onClose,
            isFromHomeScreen = isFromHomeScreen
        )
        is BottomSheetContent.Share -> ShareProductBottomSheetScreen(
            bottomSheetContent.product,
            onClose = onClose
        )
        else -> Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Hosts snackbars from hostState, inset 10dp on the sides and bottom. It shows the icon only when
 * drawableRes is non-null and hands onActionClicked to Snackbar unchanged as its action slot.
 */
@Composable
fun ShowCustomSnackBar(
    hostState: SnackbarHostState,
    @DrawableRes drawableRes: Int? = null,
    contentColor: Color = MaterialTheme.colors.surface,
    backgroundColor: Color = SnackbarDefaults.backgroundColor,
    actionOnNewLine: Boolean = false,
    onActionClicked: (@Composable () -> Unit)? = null
) {
    SnackbarHost(hostState = hostState) { snackBarData ->
        Snackbar(
            modifier = Modifier.padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 10.dp),
            content = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    drawableRes?.let {
                        Icon(
                            painter = painterResource(id = it),
                            contentDescription = "",
                            modifier = Modifier.padding(end = 10.dp)
                        )
                    }
                    Text(text = snackBarData.message, fontFamily = nunito400)
                }
            },
            action = onActionClicked,
            actionOnNewLine = actionOnNewLine,
            backgroundColor = backgroundColor,
            contentColor = contentColor
        )
    }
}

/**
 * A sort or filter row with the label first and the control on the right: a radio button when
 * isRadio is true, otherwise a checkbox. Both controls have null click handlers, so selection must
 * be handled by the caller's modifier.
 */
@Composable
fun SortFilter(
    modifier: Modifier = Modifier,
    name: String, isSelected: Boolean, isRadio: Boolean
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SortFilterNameTile(
            Modifier.weight(1f),
            name,
            isRadio,
            isSelected
        )
        Spacer(modifier = Modifier.width(16.dp))
        if (isRadio) {
            RadioButton(
                selected = isSelected,
                onClick = null,
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorPrimary,
                )
            )
        } else {
            Checkbox(
                isSelected,
                onCheckedChange = null,
                colors = CheckboxDefaults.colors(
                    checkedColor = colorPrimary,
                )
            )
        }
    }
}

/**
 * The selected colour is used only when isRadio and isSelected are both true. Checkbox rows keep
 * the default colour in either state.
 */
@Composable
fun SortFilterNameTile(
    modifier: Modifier = Modifier,
    name: String,
    isRadio: Boolean,
    isSelected: Boolean
) {
    Text(
        modifier = modifier,
        text = name,
        color = if (isRadio) {
            if (isSelected) {
                sortTitleFontSelectedColor
            } else {
                sortTitleFontDefaultColor
            }
        } else {
            sortTitleFontDefaultColor
        },
        fontSize = 10.sp,
        fontFamily = nunito600,
    )
}

/**
 * Clears the shared tooltip but leaves toolTipText alone. Because toolTip is then null, a later
 * showToolTip with the same text shows the tooltip again instead of treating the call as a toggle.
 */
fun dismissTooltip() {
    toolTip?.dismiss()
    toolTip = null
}

/**
 * Builds the body text in textColor, then, if clickableText is non-empty, appends a space and
 * clickableText in its own style. For example, text "Not received?" with clickableText "Resend"
 * gives "Not received? Resend".
 */
@Composable
fun getAnnotatedString(
    text: String = "",
    clickableText: String = "",
    textDecoration: TextDecoration? = TextDecoration.Underline,
    clickableTextColor: Color = Color.Blue,
    textColor: Color = colorResource(R.color.category_title),
    fontWeight: FontWeight? = FontWeight.SemiBold
) = buildAnnotatedString {
    withStyle(style = SpanStyle(color = textColor, fontWeight = fontWeight)) {
        append(text)
    }
    (clickableText.isNotEmpty()).ifTrue {
        append(" ")
        // The annotation is pushed after the space, so it covers only the clickable word, offsets
        // 14 to 20 in the example above. Tag and value are both clickableText, so a click handler
        // can look the annotation up by that text.
        pushStringAnnotation(
            tag = clickableText,
            annotation = clickableText
        )
        withStyle(
            style = SpanStyle(
                color = clickableTextColor, fontWeight = fontWeight,
                textDecoration = textDecoration
            )
        ) {
            append(
                clickableText
            )
        }
        // Closes the annotation opened above. Without this, anything appended later would carry it
        // too.
        pop()
    }
}

/**
 * Returns a click interface for the filter row. Each click override stores its sheet content
 * through setContentValue before calling the base method, so the value is already set when the
 * base runs. expandSheet only runs openSheet.
 */
fun getBottomSheetInterface(
    setContentValue: (b: BottomSheetContent) -> Unit,
    openSheet: () -> Unit
) = object : FilterRowClickInterface() {
    override fun onBrandClick() {
        setContentValue(BottomSheetContent.Brand)
        super.onBrandClick()
    }

    override fun onCategoryClick() {
        setContentValue(BottomSheetContent.Category)
        super.onCategoryClick()
    }

    override fun onFilterClick() {
        setContentValue(BottomSheetContent.Filter)
        super.onFilterClick()
    }

    override fun onGenderClick() {
        setContentValue(BottomSheetContent.Gender)
        super.onGenderClick()
    }

    override fun onSortClick() {
        setContentValue(BottomSheetContent.Sort)
        super.onSortClick()
    }

    override fun expandSheet() {
        openSheet.invoke()
    }
}

/**
 * Joins category slugs with ", ". A null or empty list gives "". A null item or null slug still
 * adds an empty entry, so slugs a, null, b give "a, , b".
 */
fun getCategoriesSlugs(categories: List<CategoriesItem?>?) =
    if (!categories.isNullOrEmpty()) {
        categories.joinToString(separator = ", ") { category -> category?.slug ?: "" }
    } else {
        ""
    }

/**
 * Acts as a toggle. A repeat call with the same text while a tooltip is tracked only dismisses it.
 * Any other call dismisses the current tooltip and shows a new one that closes on click.
 */
fun showToolTip(
    context: Context, view: View, text: String,
    @ColorRes backgroundColor: Int = R.color.black,
    @ColorRes textColor: Int = R.color.white
) {

    if (toolTipText.value == text && toolTip != null) {
        toolTip?.dismiss()
        toolTip = null
    }
    else {
        toolTip?.dismiss()
        toolTip = null
        // Declared before it is built so the dismiss listener below can capture it and compare by
        // identity.
        var shownTip: Tooltip? = null
        shownTip = Tooltip.Builder(view)
            .setText(text)
            .setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
            .setTextColor(ContextCompat.getColor(context, textColor))
            .setDismissOnClick(true)
            .setOnDismissListener(object : OnDismissListener {
                override fun onDismiss() {
                    LogUtils.enter(context.javaClass.name, "onDismiss")
                    // The identity check makes a late dismiss of an older tooltip clear toolTip
                    // only when that tooltip is still the tracked one. A newer tooltip stays
                    // tracked.
                    if (toolTip === shownTip) toolTip = null
                }
            }).show()
        toolTip = shownTip
    }
    // Recorded in both branches, so after a toggle-off the same text is still remembered.
    toolTipText.value = text
}

/**
 * Sends "store_product_viewed" through trackEvents. Null fields become defaults: "" for text, 0L
 * for prices and discount, false for stock. The id is passed as it is. Categories with slugs skin
 * and hair give "skin, hair". launchSlug and sourceSlug go under launch_source and source_slug.
 */
fun BaseProduct.trackProductItemEvents(
    analyticsHelper: AnalyticsHelper, launchSlug: String, sourceSlug: String
) {
    val params = HashMap<String, Any?>()
    params["content_id"] = this.id
    params["currency"] = "INR"
    params["slug"] = this.slug ?: ""
    params["product_name"] = this.name ?: ""
    // Gson leaves categories null when the JSON has none, despite its type; that gives "".
    params["category"] = this.categories.orEmpty().joinToString(separator = ", ") { category -> category.slug ?: "" }
    params["mrp"] = this.mrp ?: 0L
    params["selling_price"] = this.sellingPrice ?: 0L
    params["discount"] = this.discount ?: 0L
    params["stock_availability"] = this.inStock ?: false
    params["launch_source"] = launchSlug
    params["source_slug"] = sourceSlug
    analyticsHelper.trackEvents("store_product_viewed", params)
}


/**
 * Builds the same fields as the product-viewed event without the launch and source keys. They are
 * sent through trackCleverTap under the caller's eventName.
 */
fun BaseProduct.trackWishListItemEvents(
    eventName: String, analyticsHelper: AnalyticsHelper
) {
    val params = HashMap<String, Any?>()
    params["content_id"] = this.id
    params["currency"] = "INR"
    params["slug"] = this.slug ?: ""
    params["product_name"] = this.name ?: ""
    params["category"] = this.categories.orEmpty().joinToString(separator = ", ") { category -> category.slug ?: "" }
    params["mrp"] = this.mrp ?: 0L
    params["selling_price"] = this.sellingPrice ?: 0L
    params["discount"] = this.discount ?: 0L
    params["stock_availability"] = this.inStock ?: false
    analyticsHelper.trackCleverTap(eventName, params)
}

/**
 * Like the BaseProduct version, but a null id becomes 0. The categories go through
 * getCategoriesSlugs, which also accepts null items and a null list.
 */
fun EPProductDetailResponse.trackWishListItemEvents(
    eventName: String, analyticsHelper: AnalyticsHelper
) {
    val params = HashMap<String, Any?>()
    params["content_id"] = this.id ?: 0
    params["currency"] = "INR"
    params["slug"] = this.slug ?: ""
    params["product_name"] = this.name ?: ""
    params["category"] = getCategoriesSlugs(this.categories)
    params["mrp"] = this.mrp ?: 0L
    params["selling_price"] = this.sellingPrice ?: 0L
    params["discount"] = this.discount ?: 0L
    params["stock_availability"] = this.inStock ?: false
    analyticsHelper.trackCleverTap(eventName, params)
}

/**
 * Same "store_product_viewed" map as the BaseProduct version, with a null id sent as 0 and the
 * category string built by getCategoriesSlugs.
 */
fun EPProductDetailResponse.trackProductItemEvents(
    analyticsHelper: AnalyticsHelper, launchSlug: String, sourceSlug: String
) {
    val params = HashMap<String, Any?>()
    params["content_id"] = this.id ?: 0
    params["currency"] = "INR"
    params["slug"] = this.slug ?: ""
    params["product_name"] = this.name ?: ""
    params["category"] = getCategoriesSlugs(this.categories)
    params["mrp"] = this.mrp ?: 0L
    params["selling_price"] = this.sellingPrice ?: 0L
    params["discount"] = this.discount ?: 0L
    params["stock_availability"] = this.inStock ?: false
    params["launch_source"] = launchSlug
    params["source_slug"] = sourceSlug
    analyticsHelper.trackEvents("store_product_viewed", params)
}
