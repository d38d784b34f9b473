/*
 * Registers the navigation destinations for a product page and the screens reachable from it.
 * productDetailScreen adds the product page route, reads a nullable slug and a parcelable product
 * detail from the back-stack arguments, then calls relatedProductScreens to add the image preview,
 * search and search-result routes to the same graph builder. Submitting a search navigates to the
 * results route with the chosen data. Both functions cast the given Context to Activity, so they
 * require an Activity context.
 */
package com.zaldaVia.features.store.ui.productdetail

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.gson.Gson
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.card.activatephysical.view.ParcelableExtras
import com.zaldaVia.features.checkout.model.SearchInitiateFrom
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.model.PharmacyItemSource
import com.zaldaVia.features.store.ui.search.ProductResultScreen
import com.zaldaVia.features.store.ui.search.SearchViewScreen
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.FirebasePerfUtils
import com.zaldaVia.utils.RetrofitUtils
import java.lang.reflect.Type
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import org.koin.androidx.compose.koinViewModel

fun NavGraphBuilder.productDetailScreen(
    navController: NavController,
    appUtils: AppUtils,
    retrofitUtils:RetrofitUtils,
    appPreferences: AppPreferences,
    context: Context,
    onBackPressed: () -> Unit
) {
    val activity = context as Activity

    composable(
        route = PharmacyItemSource.ProductDetailScreen.pdpRoute,
        arguments = listOf(
            navArgument("slug") { type = NavType.StringType; nullable = true }
        )
    )  { it ->
        LaunchedEffect(Unit) {
            // LaunchedEffect is keyed on Unit, so the trace starts once when this entry enters
            // composition, not on every recomposition.
            FirebasePerfUtils.start(FirebasePerfUtils.TracePath.PRODUCT_DETAIL_SCREEN)
        }
        // A missing slug becomes an empty string, so ProductDetailScreen always receives a
        // non-null value.
        val slug = it.arguments?.getString("slug") ?: ""
        // The safe cast yields null when there are no arguments or when the stored value is not an
        // EPProductDetailResponse.
        val pdpDetail : EPProductDetailResponse? = it.arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ParcelableExtras.getPdpDetail(arguments) as? EPProductDetailResponse
            }else{
                arguments.getParcelable("pdp_detail") as? EPProductDetailResponse
            }
        }

        ProductDetailScreen(
            slug = slug,
            productDetailResponse = pdpDetail,
            appUtils = appUtils,
            retrofitUtils = retrofitUtils,
            appPreferences = appPreferences,
            navController = navController,
            onBackPressed = onBackPressed
        )
    }
    // The related routes are added whenever the product page is added, so they always share its
    // graph.
    relatedProductScreens(navController, context, onBackPressed)
}

/**
 * The destinations a product page opens: the full-screen image preview, search and search results.
 */
fun NavGraphBuilder.relatedProductScreens(navController: NavController, context: Context, onBackPressed: () -> Unit) {
    // The cast throws ClassCastException for a non-Activity context; this activity handles back
    // presses on the results screen.
    val activity = context as Activity
    composable(
        route = PharmacyItemSource.ProductPreviewScreen.pdpRoute,
    )  { it ->
        val images =  it.arguments?.getString("images")
        // Gson returns a raw list here, and each element is turned into a string with toString, so
        // ["a.jpg","b.jpg"] gives two image strings.
        val imageList = Gson().fromJson<ArrayList<*>>(images, ArrayList::class.java as Type)

        ProductPreviewFullScreen(
            navController = navController,
            imagesList = imageList?.map { it.toString() },
        )
    }
    composable(
        route = PharmacyItemSource.SearchScreen.pdpRoute,
    ) { it ->
        SearchViewScreen(
            searchString = "",
            onQuerySearch = { searchProductData ->
                navController.navigate(
                    PharmacyItemSource.SearchDataScreen.createRoute(
                        searchProductData
                    )
                )

            },
            onBackPressed = { onBackPressed() }
        )
    }
    composable(
        route = PharmacyItemSource.SearchDataScreen.pdpRoute,
    ) { args ->

        val data = ComposeUtils.parseJson(args.arguments?.getString("data"), SearchProductResponse.SearchProductData::class.java)
        val context = LocalContext.current
        // Fresh holder each composition, seeded with the remembered flag; the observer keeps the first one
        val consumed = Ref.BooleanRef()
        consumed.element = remember { false }
        val observer = remember {
            ComposeUtils.createObserver(context, consumed)
        }
        // LiveData ignores a repeated observe call that uses the same observer and owner, so the
        // remembered observer stops each recomposition from adding another subscription.
        val viewModel = koinViewModel<DiscoveryProductsViewModel>().apply { errorEvent.observe(LocalLifecycleOwner.current,observer) }
        ProductResultScreen(
            productsViewModel = viewModel,
            searchData = data,
            onBackPress = { activity.onBackPressed() },
            onSearchIconClicked = { activity.onBackPressed() },
            searchInitiateFrom = SearchInitiateFrom.OTHERS.value,
            productItemContent = ComposableSingletonsProductDetailParentScreen.productItem
        )
    }
}
