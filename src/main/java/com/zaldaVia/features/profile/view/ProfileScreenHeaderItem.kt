/*
 * Renders the tappable profile header row of a lazy list, which sends the user to the account
 * screen. The suppression is needed because the class implements a composable extension function
 * type, LazyItemScope.() -> Unit.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package com.zaldaVia.features.profile.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.RaltevoStoreBackgroundProfile
import com.zaldaVia.mobile.R

internal class ProfileScreenHeaderItem(
    private val context: Context,
) : @Composable LazyItemScope.() -> Unit {

    /**
     * The extension receiver of the function type becomes the item parameter here; this header
     * does not use it.
     */
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Padding comes after background and clickable in the chain, so the coloured area and the
        // click target both include the 9dp vertical padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(RaltevoStoreBackgroundProfile)
                .clickable { (context as DashboardActivity).navigateToAccount() }
                .padding(vertical = 9.dp),
        ) {
            ComponentTitleIcon(
                title = R.string.access_your_dhanistore_profile,
                drawableId = R.drawable.ic_dhanistore_profile,
            )
        }
    }
}
