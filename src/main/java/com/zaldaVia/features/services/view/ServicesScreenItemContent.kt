/*
 * Renders the services dashboard item inside a lazy list from a State holding the services API
 * result. While the result is loading it shows shimmer placeholders. Once it has finished, it
 * records the high-risk flag and may show a re-KYC banner. It then shows a balance tile, a
 * horizontal strip of due bills from the view model, and one section per service category, with
 * transparent spacers between sections. Click handlers are small callable objects built from the
 * injected helpers and the re-KYC dialog trigger.
 */
package com.zaldaVia.features.services.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.features.kyc.view.CommonCoinAndBalanceTile
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.features.services.data.response.ServicesResponse
import com.zaldaVia.features.services.model.ServiceCategoryType
import com.zaldaVia.features.services.viewmodel.ServicesViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.RetrofitUtils
import java.util.Locale

/**
 * Implements the composable function type used for lazy-list item content, so an instance can be
 * passed directly as an item's content. All dependencies are fixed at construction.
 */
internal class ServicesScreenItemContent(
  private val servicesDataAsState: State<ApiResult<ServicesResponse>>,
  private val analyticsHelper: AnalyticsHelper,
  private val retrofitUtils: RetrofitUtils,
  private val appUtils: AppUtils,
  private val appPreferences: AppPreferences,
  private val servicesViewModel: ServicesViewModel,
  private val context: DashboardActivity,
  private val billStripItem: MutableState<Recharge?>,
  private val billPaymentViewModel: BillPaymentViewModel,
  private val setShowReKycDialog: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {

  @Composable
  override fun invoke(item: LazyItemScope) {

    Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {

      // Starts as true on each fresh composition of this item, so a banner that was dismissed
      // appears again if the item leaves composition and comes back.
      val showReKycBanner = remember { mutableStateOf(true) }

      // A null result renders nothing, and so does any state other than Loading or Finished.
      servicesDataAsState.value?.let { servicesData->

        if (servicesData is ApiResult.Loading) {

          ShimmerViews(
            analyticsHelper = analyticsHelper,
            retrofitUtils = retrofitUtils,
            appUtils = appUtils,
            preferences = appPreferences
          )

        } else if (servicesData is ApiResult.Finished) {

          // Runs on every recomposition while the result is Finished; a null response or a null
          // flag is stored as false.
          appUtils.setHighRiskUser(servicesData.value?.isHighRiskUser ?: false)

          // The banner needs all three conditions: it has not been dismissed locally,
          // reKycRequired is true, and it is either mandatory or allowed by the view model for
          // reNoticeInHours, where null counts as 0. For example, isMandatory null with
          // reNoticeInHours 24 leaves the decision to canDisplayReKycBanner(24).
          servicesData.value?.reKycDetail?.let  { reKycDetail->
            if(
              showReKycBanner.value
              && reKycDetail.reKycRequired == true
              && ((reKycDetail.isMandatory == true
                      || servicesViewModel.canDisplayReKycBanner(reKycDetail.reNoticeInHours.orZero())))
            ) {

              // Read once per composition and lowercased in the root locale, because it
              // becomes a URL path segment.
              val deviceDensity = remember {
                DeviceUtils.getDeviceDensity(context).lowercase(Locale.ROOT)
              }

              // The icon URL joins the base URL, the density and the image name with slashes; a
              // null part is interpolated as the text null.
              RevalidationDialogServices (
                modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 14.dp),
                icon = "${reKycDetail.imageBaseUrl}/${deviceDensity}/${reKycDetail.imageName}",
                displayText = reKycDetail.displayTileText ?: "",
                isMandatory = reKycDetail.isMandatory == true,
                onLaterClick = ServicesScreenRevalidationDismiss(showReKycBanner, servicesViewModel),
                onContinueClick = ServicesScreenReKycAction(reKycDetail, context, appUtils, appPreferences, analyticsHelper, retrofitUtils)
              )
            }
          }

          CommonCoinAndBalanceTile(null, showActions = true)

          Spacer(modifier = Modifier.height(20.dp))

          // Due bills strip
          val density = LocalDensity.current

          Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {

            // With no due-bill list the strip is left out, and null entries are dropped before the
            // row content is built.
            servicesViewModel.dueBills.value?.dueBills?.let { dueEntityList ->

              val listWidth = remember { mutableStateOf(0.dp) }
              // Both widths start at 0.dp and are shared between the size-change callback and the
              // row content.
              val rowWidth = remember { mutableStateOf(0.dp) }

              LazyRow(
                modifier = Modifier
                  .fillMaxWidth()
                  .onSizeChanged(remember(density, listWidth, rowWidth) {
                    // Keyed on density and the two states, so the same callback instance is reused
                    // across recompositions and rebuilt only when one of the keys changes.
                    ServicesScreenRowWidth(density, listWidth, rowWidth)
                  }),
                content = ServicesLazyRowContent(dueEntityList.filterNotNull(), rowWidth, listWidth, billStripItem, billPaymentViewModel, context,)
              )
            }
          }

          Column(
            modifier = Modifier.padding(start = 15.dp, top = 20.dp, end = 15.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
          ) {
            //Corporate entity name
            val companyName = servicesData.value?.corporateInfo?.companyName
            // Each composition with a non-null company name writes it again under this key; a null
            // name leaves any stored value unchanged.
            companyName?.let {
              appUtils.userPreferences.putStringInUserPreference(
                "corporate_company_name",
                it
              )
            }
            servicesData.value?.services?.let { itemList ->

              itemList.forEachIndexed { index, serviceItem ->

                when (serviceItem.catageryType) {

                  // Categories are matched by their type string. An unmatched category renders
                  // nothing but is still followed by a spacer, and a matched category is skipped
                  // when its tiles are null.
                  ServiceCategoryType.BILL_PAYMENTS.type -> {
                    serviceItem.tiles?.let { tiles ->
                      RechargeAndBillPaymentsSection(serviceItem.displayText, tiles, setShowReKycDialog, servicesData.value?.availableType)
                    }
                  }

                  ServiceCategoryType.ADDITIONAL_BANNERS.type -> {
                    serviceItem.tiles?.let { tiles ->
                      AdditionalBannersSection(banners = tiles, setShowReKycDialog = setShowReKycDialog)
                    }
                  }

                  ServiceCategoryType.TRANSFER_MONEY.type -> {
                    serviceItem.tiles?.let { tiles ->
                      TransferMoneySection(serviceItem.displayText, tiles, setShowReKycDialog, DeviceBindingNavigation(context))
                    }
                  }

                  // Only the first sub-tile is passed, or null when subTiles is null or empty.
                  ServiceCategoryType.RALTEVO_WALLET.type -> {
                    serviceItem.tiles?.let {
                        MyRaltevoWalletSection(
                          serviceItem.displayText,
                          it,
                          servicesData.value?.corporateInfo,
                          serviceItem.subTiles?.firstOrNull(),
                          setShowReKycDialog
                        )
                    }
                  }

                }

                // Add divider only between two items
                if(index < (itemList).size-1) {
                  // With three categories, spacers follow indices 0 and 1 only, so no spacer comes
                  // after the last section.
                  Divider(
                    color = colorResource(id = android.R.color.transparent),
                    thickness = 20.dp
                  )
                }
              } // end of loop
            } // end of services data list
          }
        }
      }
    }
  }
}
