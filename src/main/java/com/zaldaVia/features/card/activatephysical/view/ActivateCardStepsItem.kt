/*
 * Renders the how-to-activate section as one lazy list item: a padded step view titled from a
 * string resource, followed by a 20 dp gap.
 */
package com.zaldaVia.features.card.activatephysical.view

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.mobile.R

class ActivateCardStepsItem(private val context: Context)  {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // The steps come from a string array read through the stored context's resources, while
        // the title uses stringResource.
        ActivateCardStepView(
            modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp),
            title = stringResource(R.string.how_to_activate),
            cardActivateSteps = context.resources.getStringArray(R.array.how_to_activate_card)

        )
        // The gap sits outside the padded view, so it adds space below the steps.
        Spacer(modifier = Modifier.size(20.dp))


    }
}
