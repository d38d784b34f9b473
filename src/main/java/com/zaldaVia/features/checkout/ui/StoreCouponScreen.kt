/*
 * Renders a checkout coupon screen with a field for typing a code and a paged list of offered
 * codes. Both ways of applying write the code into the file-level states and the view model's
 * promoCode, then call onContinueClicked, which asks the view model for a checkout.
 * StoreCouponScreen first loads the view model's cart list and order id, then watches storeEvent.
 * A response with promoApplicable true goes to onPromoCodeApplied; any other response shows its
 * error under the field. The two top-level MutableStates are shared by every composable here and
 * live as long as the process, so a code typed earlier is still there on return unless something
 * cleared it.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.Observer
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.api.response.PromoCode
import com.zaldaVia.features.checkout.event.CartEvent
import com.zaldaVia.features.checkout.model.CartItem
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.order.ui.orderMedicine.CustomDivider
import com.zaldaVia.features.store.components.common.HtmlText
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.common.dashedBorder
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.mobile.R
import com.google.gson.Gson
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import java.util.Locale
import kotlin.math.min

/**
 * Text currently in the coupon field. onContinueClicked uses it ahead of selectedPromoCode
 * whenever it is non-empty.
 */
internal var promoCodeValue: MutableState<String> = mutableStateOf("")

/**
 * Code last picked or applied, used by onContinueClicked only when promoCodeValue is empty;
 * StoreCouponScreen overwrites it from the view model's promoCode on every recomposition.
 */
internal var selectedPromoCode: MutableState<String> = mutableStateOf("")

/**
 * Draws the header, the coupon field and, when promoCodeErrorMessage is non-empty, an error row;
 * the field's border and fill switch on that same check, so clearing the message restores the
 * normal look. Only the trailing Apply text applies a code, while the keyboard Done action just
 * drops focus and hides the keyboard.
 */
@Composable
fun PromoCodeTopView(
  cartViewModel: EPCartViewModel,
  promoCodeErrorMessage: MutableState<String>,
  onApplyClicked: (String) -> Unit,
  onBackPressed: () -> Unit
) {
  val softwareKeyboardController = LocalSoftwareKeyboardController.current
  val focusManager = LocalFocusManager.current
  Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
    StoreCommonHeader(stringResource(R.string.coupons).uppercase(), onBackPressed = onBackPressed)
    CustomDivider(thickness = 1.dp)
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(color = colorResource(id = R.color.white))
    ) {
      Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.Top
      ) {
        // Red-toned border and fill mark an error; both derive from the same message, so they
        // always change together with the error row below.
        val boxColor = if (promoCodeErrorMessage.value.isNotEmpty()) {
          parseColor("#E62436")
        } else {
          parseColor("#E0DEDE")
        }
        val bgColor = if (promoCodeErrorMessage.value.isNotEmpty()) {
          parseColor("#FFE7E9")
        } else {
          parseColor("#F3F2F2")
        }
        // Each edit clears the picked code, the view model's promoCode and the error, so typed
        // text always takes over from an earlier choice; input is cut to 100 characters, e.g. a
        // pasted 120-character string keeps its first 100.
        OutlinedTextField(
          value = promoCodeValue.value,
          onValueChange = {
            selectedPromoCode.value=""
            cartViewModel.promoCode = ""
            promoCodeValue.value = it.substring(0, min(it.length , 100))
            promoCodeErrorMessage.value = ""
          },
          modifier = Modifier
            .fillMaxWidth()
            .border(width = 1.dp, color = boxColor, shape = RoundedCornerShape(5.dp)),
          textStyle = TextStyle(fontSize = 12.sp, fontFamily = nunito600),
          placeholder = {
            Text(text = "Enter coupon code", fontSize = 12.sp, fontFamily = nunito600)
          },
          trailingIcon = {
            RenderText(
              text = stringResource(R.string.apply),
              modifier = Modifier
                .padding(end = 12.dp)
                .clickable {
                  // Clearing before the callback hides the old error while the new request is
                  // pending; a new one appears only if the response sets it again.
                  promoCodeErrorMessage.value = ""
                  softwareKeyboardController?.hide()
                  // The field text is passed as is, even when empty; StoreCouponScreen then
                  // resolves the code through onContinueClicked.
                  onApplyClicked(promoCodeValue.value)
                },
              fontWeight = FontWeight.Bold,
              color = colorResource(id = R.color.cancel_order),
              fontSize = 12.sp
            )
          },
          keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
          keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus()
            softwareKeyboardController?.hide()
          }),
          singleLine = true,
          colors = TextFieldDefaults.textFieldColors(
            textColor = colorResource(id = R.color.category_title),
            backgroundColor = bgColor,
            cursorColor = colorResource(id = R.color.category_title),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            leadingIconColor = colorResource(id = R.color.black),
            trailingIconColor = colorResource(id = R.color.blue_color)
          )
        )
        // The message comes from the checkout response's promoErrorMessage, set by the observer in
        // StoreCouponScreen.
        if (promoCodeErrorMessage.value.isNotEmpty()) {
          Row(
            modifier = Modifier.fillMaxWidth().padding(top=12.dp).background(color = parseColor("#FFE7E9")),
            verticalAlignment = Alignment.CenterVertically
          ) {
            Image(
              painter = painterResource(id = R.drawable.ic_error),
              contentDescription = "",
              modifier = Modifier.rotate(-180f).height(12.dp).padding(end = 10.dp),
            )
            Text(
              text = promoCodeErrorMessage.value,
              modifier = Modifier.fillMaxWidth().padding(start = 5.dp),
              color = parseColor("#E62436"),
              fontSize = 10.sp
            )
          }
        }
      }
    }
    CustomDivider(thickness = 8.dp)
  }
}

/**
 * Draws one coupon card: a tinted left strip with a sideways header, the code in a dashed box with
 * Apply, a title, a fixed-height description and a read-more link that reveals the terms below.
 * The expanded flag is remembered per composition, so a card scrolled out of the lazy list and
 * back starts collapsed again.
 */
@Composable
fun PromoCodeView(item: PromoCode, onPromoCodeSelected: (PromoCode) -> Unit) {
  val (isExpanded, setIsExpanded) = remember { mutableStateOf(false) }

  Column(
    modifier = Modifier
      .clip(RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp))
      .padding(start = 15.5.dp, top = 12.dp, end = 14.dp)
      .background(
        color = colorResource(
          id = R.color.store_status_bar_color
        )
      ),
    verticalArrangement = Arrangement.Top
  ) {
    Box(
      modifier = Modifier,
      contentAlignment = Alignment.CenterStart
    ) {
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .height(IntrinsicSize.Min)
          .clip(RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp))
          .background(color = colorResource(id = R.color.store_checkout_background))
      ) {
        // The strip tint comes from headerTagColor, falling back to white when it is null.
        Image(
          painter = painterResource(id = R.drawable.ic_coupon_head),
          contentDescription = null,
          modifier = Modifier.width(60.dp).fillMaxHeight(),
          contentScale = ContentScale.FillBounds,
          colorFilter = ColorFilter.tint(
            parseColor(
              item.headerTagColor ?: "#FFFFFF"
            )
          )
        )
        Column(
          Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .clip(RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp))
            .background(color = Color.White),
          verticalArrangement = Arrangement.Top
        ) {
          Row(
            modifier = Modifier
              .fillMaxWidth()
              .padding(start = 10.dp, top = 11.dp)
              .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
          ) {
            Box(
              Modifier
                .padding(vertical = 3.dp)
                .background(color = colorResource(id = R.color.coupon_bg_color))
                .dashedBorder(
                  width = 1.dp,
                  colorResource(id = R.color.popular_border_color),
                  cornerRadiusDp = 4.dp,
                  dashWidth = 4.dp
                )
            ) {
              // toString on a null promoCode yields the text "null", shown here uppercased.
              Text(
                text = item.promoCode.toString().uppercase(),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
                color = colorResource(id = R.color.category_title),
                fontSize = 14.sp,
                fontFamily = nunito700,
                maxLines = 1
              )

            }
            RenderText(
              text = stringResource(R.string.apply).uppercase(Locale.getDefault()),
              modifier = Modifier
                .clickable {
                  // Applying needs isApplicable to be exactly true; null or false makes the tap do
                  // nothing, and the same check greys the label.
                  if (item.isApplicable == true) {
                    onPromoCodeSelected(item)
                  }
                }
                .padding(end = 13.dp),
              fontWeight = FontWeight.Bold,
              color = colorResource(
                id = if (item.isApplicable == true) {
                  R.color.cancel_order
                } else {
                  R.color.grey_text_color
                }
              ),
              fontSize = 12.sp
            )
          }
          // Applicable coupons get a distinct title colour, using the same isApplicable == true
          // test as Apply.
          RenderText(
            text = item.displayTitle ?: "",
            modifier = Modifier
              .padding(start = 10.dp, top = 11.dp, end = 40.dp)
              .defaultMinSize(minHeight = 20.dp),
            fontWeight = FontWeight.Bold,
            color = colorResource(
              id = if (item.isApplicable == true) {
                R.color.coupon_applicable
              } else {
                R.color.category_title
              }
            ),
            fontSize = 12.sp
          )

          // The description is held to a 40dp height whatever its length; the terms, not this
          // text, are what expansion reveals.
          HtmlText(
            item.description ?: "",
            modifier = Modifier
              .defaultMinSize(minHeight = 32.dp)
              .padding(start = 10.dp, top = 10.dp, end = 20.dp)
              .height(40.dp)
              .fillMaxWidth(),
          )
          // After expanding, the label text becomes empty but keeps its 50dp minimum height and
          // click target; collapsing is done only by the read-less link in the terms section.
          RenderText(
            text = if (!isExpanded) stringResource(R.string.txt_read_more) else "",
            modifier = Modifier.padding(start = 10.dp, bottom = 10.dp).defaultMinSize(minHeight = 50.dp).clickable {
              setIsExpanded(true)
            },
            fontWeight = FontWeight.Bold,
            color = colorResource(
              R.color.raltevo_brand_color
            ),
            fontSize = 10.sp,
            textDecoration = TextDecoration.Underline
          )
        }
      }
      // A null header becomes empty, which getTranslationY treats as a short label.
      val headerText = item.header ?: ""
      // Header label turned on its side over the coupon's left strip
      Column(
        modifier = Modifier.graphicsLayer {
          // The -90 rotation stands the label upright along the strip; graphicsLayer translations
          // are in pixels, so these offsets do not scale with screen density.
          rotationZ = -90f
          translationY = getTranslationY(headerText)
          translationX = -170f
        }.width(200.dp).fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
      ) {
        RenderText(
          text = headerText,
          fontWeight = FontWeight.Bold,
          color = Color.White,
          fontSize = 20.sp
        )
      }
    }
    // Shown only while expanded; it animates in and out under the card.
    AnimatedVisibility(visible = isExpanded) {
      Column(
        modifier = Modifier.background(
          color = colorResource(
            id = R.color.store_status_bar_color
          )
        ).height(IntrinsicSize.Max).clip(
          RoundedCornerShape(
            bottomStart = 10.dp,
            bottomEnd = 10.dp
          )
        ).padding(start = 1.5.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top
      ) {
        RenderText(
          text = stringResource(R.string.terms_n_conditions),
          modifier = Modifier.padding(
            start = 22.dp,
            top = 15.dp,
            end = 0.dp,
            bottom = 0.dp
          ),
          fontWeight = FontWeight.Bold,
          fontSize = 12.sp
        )
        HtmlText(
          item.termsCondition ?: "",
          modifier = Modifier.padding(start = 22.dp, top = 14.dp),
        )
        RenderText(
          text = stringResource(R.string.txt_read_less),
          modifier = Modifier.padding(start = 16.dp, bottom = 16.dp).clickable {
            setIsExpanded(false)
          },
          fontWeight = FontWeight.Bold,
          color = colorResource(R.color.raltevo_brand_color),
          fontSize = 10.sp,
          textDecoration = TextDecoration.Underline
        )
      }
    }
  }
}

/**
 * Prepares the view model (cart list, orderId) directly in the composable body, so this runs again
 * on every recomposition. It registers the result observer and lays out the field above the paged
 * coupon list; both apply paths end in onContinueClicked.
 */
@Composable
fun StoreCouponScreen(
  quotationOrderId: String,
  creditType: String,
  onBackPressed: () -> Unit,
  onPromoCodeApplied: (String, EPCheckoutResponse)-> Unit,
  cartViewModel: EPCartViewModel = koinViewModel(),
  quotationItemList: String = "",
) {
  val appUtils: AppUtils = get()

  val mContext = LocalContext.current
  val lifecycleOwner = LocalLifecycleOwner.current

  if(quotationItemList.isNotEmpty()) {
    // quotationItemList is a JSON array of the model CartItem and is used directly as the cart.
    val itemArray = Gson().fromJson(quotationItemList, Array<CartItem>::class.java).toList()
    cartViewModel.cartProductList = itemArray
  } else {
    // Without quotation items, the cart comes from the stored JSON of response CartItem objects.
    // An empty string gives an empty list.
    val localProducts = appUtils.userPreferences.appPreferences.getString("key_pharmacy_local_product") ?: ""
    if (localProducts != null) {
      val itemArray = if (localProducts.isEmpty()) emptyList() else Gson().fromJson(
        localProducts,
        Array<com.zaldaVia.features.checkout.api.response.CartItem>::class.java).toList()

      // Only id and quantity are carried over into the model CartItem the view model expects.
      val cartItemArrayList = arrayListOf<CartItem>()
      itemArray.forEach {
        cartItemArrayList.add(CartItem(it.id, it.quantity))
      }
      cartViewModel.cartProductList = cartItemArrayList
    }
  }
  cartViewModel.orderId = quotationOrderId
  // Remembered so the error survives recomposition; it is shared with PromoCodeTopView, which both
  // shows and clears it.
  val promoCodeErrorMessage = remember { mutableStateOf("") }

  // Handles only OnCheckoutResponseSuccess and ignores other events. cartViewModel.promoCode still
  // holds the code that onContinueClicked sent, so that code is handed back on success. On
  // rejection it is cleared so the next attempt starts empty.
  val observer = Observer<CartEvent> { event ->
    if (event is CartEvent.OnCheckoutResponseSuccess) {
      if (event.response.promoApplicable == true) {
        onPromoCodeApplied(cartViewModel.promoCode, event.response)
      } else {
        promoCodeErrorMessage.value = event.response.promoErrorMessage ?: ""
        cartViewModel.promoCode = ""
      }
    }
  }

  // The constant key registers once per entry into composition, and the effect keeps the observer
  // from that first composition. removeObserver therefore removes the same instance that was
  // added, even though later recompositions build new lambdas.
  DisposableEffect(true) {
    cartViewModel.storeEvent.observe(lifecycleOwner, observer)
    onDispose {
      cartViewModel.storeEvent.removeObserver(observer)
    }
  }

  // Reading promoCodes[index] below is what drives paging loads for this list.
  val promoCodes: LazyPagingItems<PromoCode> = cartViewModel.promoCodes.collectAsLazyPagingItems()
  // Keeps selectedPromoCode in step with the view model, including the clearing done by the
  // observer on rejection.
  selectedPromoCode.value = cartViewModel.promoCode

  Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
    // Typed text is cleared before onContinueClicked, so it falls back to selectedPromoCode, just
    // set to the same code: typing SAVE10 and tapping Apply sends SAVE10.
    PromoCodeTopView(cartViewModel = cartViewModel,promoCodeErrorMessage=promoCodeErrorMessage, onApplyClicked = {
      promoCodeValue.value=""
      cartViewModel.promoCode = it
      selectedPromoCode.value=it
      onContinueClicked(cartViewModel,creditType,appUtils)
    }, onBackPressed = onBackPressed)

    LazyColumn(modifier = Modifier.weight(1f).padding(bottom = 10.dp).background(parseColor("#F5F5F5"))) {
      item {
        CustomDivider(thickness = 8.dp)
      }
      // Items are indexed by count; a null entry is a page placeholder not yet loaded and draws
      // nothing.
      items(count = promoCodes.itemCount) { index ->
        val item = promoCodes[index]
        // Same flow as the field: clear the typed text, store the picked code (null becomes empty)
        // and request checkout.
        item?.let { PromoCodeView(it) { promoCode ->
          promoCodeValue.value = ""
          cartViewModel.promoCode = promoCode.promoCode ?: ""
          selectedPromoCode.value = promoCode.promoCode ?: ""
          onContinueClicked(cartViewModel, creditType, appUtils)
        } }
      }
    }

  }

}


/**
 * Chooses the header's vertical offset from the label length. For example, "FLAT" (4 characters)
 * gives -160, "NEW USER" (8) gives -60, and any label of 15 or more characters gives -40.
 */
fun getTranslationY(text:String):Float{
  return if (text.length < 8) {
    -160f
  } else if (text.length >= 8 && text.length < 15) {
    -60f
  } else {
    -40f
  }
}


/**
 * Settles which code to send, then starts a checkout request. With a store session it calls
 * getCheckOut, passing false and creditType. Without one, it rebuilds the cart from preferences
 * and calls getOpenCheckOut. StoreCouponScreen expects the outcome as a CartEvent on storeEvent.
 */
internal fun onContinueClicked(cartViewModel: EPCartViewModel, creditType: String,appUtils: AppUtils) {
  val promo = promoCodeValue.value
  // Typed text wins; the picked code is used only when the field is empty.
  cartViewModel.promoCode = if (promo.isEmpty())selectedPromoCode.value else promo
  if(appUtils.isStoreSessionExists(appUtils.userPreferences.appPreferences)){
    cartViewModel.getCheckOut(false,creditType)
    
  }else{
    // This path re-reads the preferences key rather than cartViewModel.cartProductList, so its
    // items come from preferences even when quotationItemList was given.
    val list = appUtils.userPreferences.appPreferences.getString("key_pharmacy_local_product") ?: ""
    if (list != null) {
      val itemArray = if (list.isEmpty()) emptyList() else Gson().fromJson(
        list,
        Array<com.zaldaVia.features.checkout.api.response.CartItem>::class.java).toList()

      // Same id-and-quantity conversion as in StoreCouponScreen.
      val cartItemArrayList = arrayListOf<CartItem>()
      itemArray.forEach {
        cartItemArrayList.add(CartItem(it.id, it.quantity))
      }
      cartViewModel.getOpenCheckOut(cartItemArrayList,false)
    }
  }
  
}
