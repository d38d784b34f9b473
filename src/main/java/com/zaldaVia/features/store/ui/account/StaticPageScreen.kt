/*
 * Shows a page of HTML content whose type matches contentType. On first composition it fetches
 * store home content through ContentUtils and replaces the view model's contentList with the
 * result. The Column then filters that list and, for each match, draws a header with the item's
 * name and a web view of its HTML.
 */
package com.zaldaVia.features.store.ui.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.features.store.components.common.HtmlInWebView
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.utils.ContentUtils
import com.zaldaVia.features.store.viewmodel.EPharmacyViewModel
import com.zaldaVia.utils.AppPreferences
import org.koin.androidx.compose.get

@Composable
fun StaticPageScreen(
    contentType:String?,
    onBackPressed: () -> Unit,
    pharmacyViewModel: EPharmacyViewModel = getStoreViewModel()
) {
    val context = LocalContext.current
    val appPref = get<AppPreferences>()

    // Keyed on Unit, so the fetch runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit, block = {
        ContentUtils.callStoreHomeContent(pharmacyViewModel,appPref){
            // A null result leaves the existing list as it was instead of emptying it.
            if (it != null) {
                pharmacyViewModel.contentList.clear()
                pharmacyViewModel.contentList.addAll(it.contents)
            }
        }
    })

    Column(modifier = Modifier.fillMaxSize()) {
        // Several entries with the same type each get their own header and web view, stacked in
        // order; with no match the Column stays empty.
        pharmacyViewModel.contentList.filter { content-> content.contentType == contentType }.map {content->

            StoreCommonHeader(content.name?:"", { onBackPressed() })
            LazyColumn {
                item {
                    HtmlInWebView(
                        content.content,
                        Modifier.padding(10.dp),
                        context
                    )
                }
            }
        }

    }
}
