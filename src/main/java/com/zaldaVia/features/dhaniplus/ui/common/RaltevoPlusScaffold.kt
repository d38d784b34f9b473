/*
 * Builds a screen shell with a toolbar and a bottom sheet that lists support contacts loaded from
 * a view model. RaltevoPlusScaffold puts caller content under the toolbar. The toolbar's support
 * callback expands the sheet, and the sheet's close button collapses it; both run as coroutines on
 * one remembered scope, because expand and collapse are suspend calls. The sheet observes the view
 * model's grievances LiveData and shows three shimmer bars while loading. Once loaded, each
 * contact is drawn as an icon, an action label, a tappable title and an optional description.
 * Tapping a title turns the contact's action into a dial, email or browser intent, which is
 * started from the current context.
 */
package com.zaldaVia.features.dhaniplus.ui.common

import com.zaldaVia.common.ComposeUtils
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.dhaniplus.api.response.RaltevoPlusSupportResponse
import com.zaldaVia.features.dhaniplus.api.response.SupportContact
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusSupportViewModel
import com.zaldaVia.features.store.theme.contactSupportTypeTextColor
import com.zaldaVia.features.store.theme.filterButtonBorderColor
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.pinCodeTextColor
import com.zaldaVia.features.store.theme.sortTitleFontDefaultColor
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.mobile.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel

/**
 * Hosts content with a sheet whose peek height is zero, so the sheet stays fully hidden until the
 * toolbar's support action expands it; the same state object drives both expand and collapse.
 */
@Composable
fun RaltevoPlusScaffold(onBackPressed: () -> Unit, content: @Composable () -> Unit) {
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState()
    val scope = rememberCoroutineScope()
    // The sheet content receives the grievance heading and a close callback that collapses the
    // sheet instead of removing it, so the sheet content stays in place.
    BottomSheetScaffold(sheetContent = {
        RaltevoPlusSupport(heading = R.string.grievance_all_caps) {
            scope.launch {
                bottomSheetScaffoldState.bottomSheetState.collapse()
            }
        }
    }, topBar = {
        TopAppBar(
            backgroundColor = colorResource(id = R.color.selected_filter_text_color)
        ) {
            RaltevoPlusToolbar(onBackPressed) {
                scope.launch {
                    bottomSheetScaffoldState.bottomSheetState.expand()
                }
            }
        }
    }, sheetShape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp), sheetPeekHeight = 0.dp,
        scaffoldState = bottomSheetScaffoldState) { content() }
}

/**
 * Renders the sheet body: a heading row, then content chosen by the latest ApiResult emitted by
 * the view model.
 */
@Composable
fun RaltevoPlusSupport(@StringRes heading: Int, onClose: () -> Unit) {
    val cm = LocalContext.current
    val context = LocalContext.current
    // Flag shared with the observer; its initial value is remembered across recompositions
    val isAlreadyCall = Ref.BooleanRef()
    isAlreadyCall.element = remember { false }
    // The observer is built once, on first composition, with the BooleanRef from that composition;
    // later compositions create new Ref objects, but the remembered observer keeps the first one.
    val observer =
        remember { ComposeUtils.createObserver(context, isAlreadyCall) }

    val sheetViewModel = getViewModel<RaltevoPlusSupportViewModel>()
    // This runs on every recomposition; LiveData ignores a repeat registration of the same
    // observer with the same lifecycle owner.
    sheetViewModel.errorEvent.observe(LocalLifecycleOwner.current, observer)

    // Holds null until the LiveData emits, so before then the let below renders nothing and only
    // the heading is shown.
    val supportData = sheetViewModel.grievances.observeAsState()

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Heading(heading = heading, onClose = onClose)

        supportData.value?.let {
            when (it) {
                is ApiResult.Finished<*> -> {
                    // The finished value is treated as a nullable support response; a null value
                    // or a null contact list leaves the sheet showing only its heading.
                    it.value.let { response ->
                        response as RaltevoPlusSupportResponse?
                        response?.getContactList(cm)?.let {
                            ContactListView(grievance = it)
                        }
                    }
                }
                // Three 55dp placeholder bars stand in for the contact rows until the result
                // arrives; any other result state draws nothing.
                ApiResult.Loading -> {
                    repeat(3) {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(55.dp)
                                .padding(
                                    start = 27.dp,
                                    top = 12.dp,
                                    end = 32.dp,
                                    bottom = 13.dp
                                )
                                .background(shimmerConfigure())
                        )
                    }
                }
                else -> {

                }
            }
        }
    }
}

@Composable
fun ContactListView(grievance: List<SupportContact>) {

    // Contacts appear in list order; an empty list still yields an empty padded column with 28dp
    // of vertical padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 27.dp,
                top = 12.dp,
                end = 32.dp,
                bottom = 16.dp
            ),
        verticalArrangement = Arrangement.Top
    ) {
        for (contact in grievance) {
            ContactView(contact)
        }
    }
}

@Composable
private fun ContactView(contact: SupportContact, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // A null title becomes an empty content description for the icon.
        RaltevoImage(
            Modifier.size(22.dp),
            contact.icon,
            contact.title ?: ""
        )

        Spacer(modifier = Modifier.width(9.dp))

        Column {
            SupportText(contact = contact)
            // DescriptionText draws nothing for an empty string, so a null description adds no
            // row.
            DescriptionText(text = contact.description ?: "")
        }

    }
}

@Composable
private fun SupportText(contact: SupportContact) {
    val cm = LocalContext.current
    Row(
        horizontalArrangement = Arrangement.Start
    ) {
        // A null action label is shown as empty text, leaving only the tappable title visible.
        val supportAction = contact.actionText ?: ""
        Text(
            text = supportAction,
            color = contactSupportTypeTextColor,
            fontSize = 12.sp,
            fontFamily = nunito700
        )

        Text(
            text = contact.title ?: "",
            modifier = Modifier.clickable {
                var intent: Intent? = null
                // Only the action values call, email and web build an intent; any other value, or
                // null, leaves intent null, so the tap does nothing.
                when (contact.action) {
                    "call" -> {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call.
                        intent = Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:${contact.title}")
                        )
                    }
                    "email" -> {
                        // ACTION_SENDTO with a mailto URI targets email apps, with the title as
                        // recipient.
                        intent = Intent(
                            Intent.ACTION_SENDTO, Uri.parse(
                                "mailto:${contact.title}"
                            )
                        )
                    }
                    "web" -> {
                        // Titles without a scheme are opened over https
                        val uri = contact.title?.let { title ->
                            if (title.startsWith("http")) {
                                contact.title
                            } else {
                                "https://${contact.title}"
                            }
                        }
                        intent = Intent(
                            Intent.ACTION_VIEW, Uri.parse(uri)
                        )
                    }
                }
                intent?.let {
                    try {
                        cm.startActivity(it)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this intent, so the tap does nothing.
                    }
                }
            },
            color = menuItemSelectedColor,
            fontSize = 12.sp,
            fontFamily = nunito700
        )
    }
}

/**
 * The modifier applies only to the heading row, not to the divider below it.
 */
@Composable
private fun Heading(
    modifier: Modifier = Modifier,
    @StringRes heading: Int,
    onClose: () -> Unit,
) {

    Column {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 22.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = heading),
                color = pinCodeTextColor,
                fontSize = 14.sp,
                fontFamily = nunito600
            )
            // The clickable comes before the padding, so the 22dp padding is part of the tap area
            // and makes the close target larger than the icon; the heading text is reused as its
            // content description.
            Image(painter = painterResource(id = R.drawable.ic_cancel_sort),
                contentDescription = stringResource(id = heading),
                modifier = Modifier
                    .clickable {
                        onClose()
                    }
                    .padding(22.dp))

        }
        // A 1dp full-width divider separates the heading from the contact list.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(filterButtonBorderColor)
        )
    }
}

@Composable
private fun DescriptionText(text: String) {
    // Skipping empty text avoids an empty Text taking up space under the title.
    if (text.isNotEmpty()) {
        Text(
            text = text,
            color = sortTitleFontDefaultColor,
            fontSize = 12.sp,
            fontFamily = nunito700
        )
    }
}
