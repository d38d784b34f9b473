/*
 * Builds the Compose dashboard shell: a Scaffold with a header bar, a bottom app bar with two tabs
 * and a docked central scan button, and a child NavHost that shows the selected screen. Tab and
 * scan taps do not navigate here. Each one hands a DashboardNav to the caller's
 * onBottomItemNavigation, and tab highlighting follows the child NavController's current back
 * stack entry. The header's notification badge reads ServicesViewModel.inboxCount, which a
 * CleverTap inbox listener set up through AnalyticsHelper keeps current. Tapping the notification
 * icon opens WalletNavigationActivity only after that listener has marked the inbox as
 * initialized.
 */
package com.zaldaVia.features.store.ui.discovery

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomAppBar
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import com.clevertap.android.sdk.CTInboxListener
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.services.view.WalletNavigationActivity
import com.zaldaVia.features.services.viewmodel.ServicesViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.ui.models.DashboardBottomNav
import com.zaldaVia.features.store.ui.models.DashboardNav
import com.zaldaVia.mobile.R
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Draws one bottom-bar entry: an icon above a one-line label, both tinted with colorTint. The
 * caller's modifier is applied to the Column and again to the icon's Box, so any modifier passed
 * in affects both.
 */
@Composable
internal fun DashboardBottomNavItem(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    @StringRes label: Int,
    colorTint: Color,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fixed 30dp box aligns the icon to its bottom edge, so the labels sit at the same
        // height whatever the drawable's size.
        Box(modifier.height(30.dp), contentAlignment = Alignment.BottomCenter) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = stringResource(id = label),
                tint = colorTint
            )
        }
        // At 8sp the label is held to one line and ellipsized, so a long translation cannot wrap
        // and make the bar taller.
        Text(
            text = stringResource(id = label),
            modifier = Modifier.padding(
                vertical = 4.dp
            ),
            color = colorTint,
            fontSize = 8.sp,
            fontFamily = nunito600,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}

/**
 * Renders the bottom bar for the child graph and forwards taps to onBottomItemNavigation without
 * navigating itself.
 */
@Composable
private fun DashboardBottomNavigation(
    navController: NavController,
    onBottomItemNavigation: (DashboardNav) -> Unit
) {
    // Only Wallet and Loans are tabs; ScanAndPay is reached through the floating button in
    // DashboardScreen.
    val items = arrayOf(DashboardBottomNav.Wallet, DashboardBottomNav.Loans)
    // Observing the back stack as state makes this recompose whenever the child destination
    // changes, so the highlight follows navigation whichever way it happened.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination
    Surface(
        color = MaterialTheme.colors.background,
        contentColor = contentColorFor(MaterialTheme.colors.background),
        elevation = BottomNavigationDefaults.Elevation
    ) {
        ComposeUtils.heightSpacer(1f, Modifier)
        Box {
            // The circular cutout leaves the notch where DashboardScreen docks its centered
            // floating button.
            BottomAppBar(
                backgroundColor = Color.White,
                cutoutShape = CircleShape
            ) {
                // A tab counts as selected if the current destination or any graph enclosing it
                // has the tab's route, so a screen nested under the Wallet route keeps Wallet
                // highlighted. Before the first entry exists the destination is null, selected is
                // false, and every tab is grey.
                items.forEach { item ->
                    val selected = currentDestination?.hierarchy?.any { it.route == item.route } == true
                    BottomNavigationItem(
                        selected = selected,
                        onClick = { onBottomItemNavigation(item) },
                        icon = {
                            DashboardBottomNavItem(
                                icon = item.icon,
                                label = item.title,
                                colorTint = if (selected) Color(0XFF074D95) else Color.Gray
                            )
                        }
                    )
                }
            }
            // Overlays the scan caption at the bottom centre of the bar, under the docked button.
            // The white background hides the bar behind the text.
            Text(
                text = stringResource(R.string.scan_any_qr),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(color = Color.White)
                    .padding(horizontal = 4.dp),
                color = Color(0xFF49454F),
                fontSize = 12.sp,
                fontFamily = nunito600
            )
        }
    }
}

/**
 * Hosts the child graph produced by DashboardNavHostBuilder and starts it at initialRoute's route.
 */
@Composable
private fun DashboardNavHost(
    modifier: Modifier,
    navController: NavHostController,
    initialRoute: DashboardNav,
) {
    NavHost(
        navController,
        startDestination = initialRoute.route,
        modifier = modifier,
        builder = DashboardNavHostBuilder
    )
}

/**
 * Uses two controllers: parentNavController only for navigateUp from the settings icon, and
 * childNavController for the content area and tab highlighting.
 */
@Composable
fun DashboardScreen(
    parentNavController: NavHostController,
    childNavController: NavHostController,
    initialRoute: DashboardNav,
    onBottomItemNavigation: (DashboardNav) -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        // The header gets ServicesViewModel from Koin. The notification tap does nothing until
        // inboxInitialized is true, and also does nothing when LocalContext is not a
        // DashboardActivity, because the safe cast then yields null.
        Scaffold(
            topBar = {
                val context = LocalContext.current
                val servicesViewModel = koinViewModel<ServicesViewModel>()
                ScreenHeader(
                    servicesViewModel,
                    onSettingsIconClicked = { parentNavController.navigateUp() },
                    onNotificationIconClicked = {
                        if (servicesViewModel.inboxInitialized.get()) {
                            (context as? DashboardActivity)?.launchNotificationFragment()
                        }
                    }
                )
            },
            bottomBar = { DashboardBottomNavigation(childNavController, onBottomItemNavigation) },
            floatingActionButton = {
                FloatingActionButton(
                    onClick = { onBottomItemNavigation(DashboardBottomNav.ScanAndPay) },
                    modifier = Modifier.size(60.dp),
                    backgroundColor = Color(0xFF698EEF),
                    contentColor = Color.White
                ) {
                    // The docked button reuses the UPI logo with the scan caption as its
                    // description, and its tap forwards ScanAndPay like a tab selection.
                    Icon(
                        painter = painterResource(R.drawable.ic_new_upi_logo),
                        contentDescription = stringResource(R.string.scan_any_qr)
                    )
                }
            },
            floatingActionButtonPosition = FabPosition.Center,
            isFloatingActionButtonDocked = true,
            content = { paddingValues ->
                DashboardNavHost(
                    navController = childNavController,
                    initialRoute = initialRoute,
                    modifier = Modifier.padding(paddingValues)
                )
            }
        )
    }
}

/**
 * Draws the top bar with logos on the left and optional settings and notification icons on the
 * right. Each icon appears only when its callback is non-null, so passing null removes it.
 */
@Composable
fun ScreenHeader(
    servicesViewModel: ServicesViewModel,
    onSettingsIconClicked: (() -> Unit)? = null,
    onNotificationIconClicked: (() -> Unit)? = null
) {
    // Resolves AnalyticsHelper from Koin during composition.
    val analyticsHelper: AnalyticsHelper = get()
    // Called straight from the composable body, so it runs again on every recomposition of the
    // header, which re-seeds the count and registers the inbox listener again.
    setNotificationInboxListener(analyticsHelper, servicesViewModel)
    // Observing the LiveData recomposes the badge when the count changes. The value is null until
    // the first emission.
    val notificationCount = servicesViewModel.inboxCount.observeAsState()
    Card(elevation = 1.dp) {
        Row(
            ComposeUtils.heightFillMaxWidth(60f, Modifier, 0f, 1)
                .background(color = colorResource(R.color.white)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the logo row all spare width, which pushes the icon row to the end.
            // Bottom alignment lines up logos of 18dp and 11dp height along their base.
            Row(
                Modifier
                    .weight(1f)
                    .padding(start = 14.dp), verticalAlignment = Alignment.Bottom
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_raltevo_yellow),
                    contentDescription = null,
                    modifier = Modifier.height(18.dp)
                )
                ComposeUtils.widthSpacer(4f, Modifier)
                Image(
                    painter = painterResource(R.drawable.ic_new_upi_logo),
                    contentDescription = null,
                    modifier = Modifier.height(11.dp)
                )
            }
            Row(
                Modifier.padding(end = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (onSettingsIconClicked != null) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Center
                    ) {
                        IconButton(
                            onClick = { onSettingsIconClicked() },
                            modifier = Modifier
                                .size(20.dp)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            // Color.Unspecified leaves the drawable's own colours untinted.
                            Icon(
                                painter = painterResource(R.drawable.ic_upi_settings__),
                                contentDescription = stringResource(R.string.settings_icon),
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }

                // Both this Column and the BadgedBox inside it are clickable, so a tap on the icon
                // or on its 15dp side padding calls the callback.
                if (onNotificationIconClicked != null) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 15.dp)
                            .clickable(onClick = { onNotificationIconClicked() }),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The badge shows the stored string only when it parses to a positive
                        // integer. For example, "3" shows 3, while null, "0" or a non-numeric
                        // value shows nothing.
                        BadgedBox(
                            badge = {
                                val count = notificationCount.value
                                if (count != null && (count.toIntOrNull() ?: 0) > 0) {
                                    Text(text = count, fontSize = 11.sp, color = Color.White)
                                }
                            },
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .clickable(onClick = { onNotificationIconClicked() })
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_upi_notification__),
                                contentDescription = "Notifications",
                                modifier = Modifier.align(Alignment.Center),
                                tint = Color.Black
                            )
                        }
                    }
                }
            }
        }
    }
    // The thin divider sits below the header card, not inside it, so it spans the full width under
    // the card's elevation.
    Divider(
        modifier = Modifier
            .fillMaxWidth(),
        thickness = 0.8.dp
    )
}

/**
 * Starts WalletNavigationActivity, not a fragment, and passes launch_type set to
 * wallet_notification in the intent extras for that activity to read.
 */
fun DashboardActivity.launchNotificationFragment() {
    val intent = Intent(this, WalletNavigationActivity::class.java)
    intent.putExtra("launch_type", "wallet_notification")
    startActivity(intent)
}

// Seeds the inbox count and keeps it in sync with inbox updates.
private fun setNotificationInboxListener(
    analyticsHelper: AnalyticsHelper,
    servicesViewModel: ServicesViewModel
) {
    // Seeds the count at once from the second value of the pair, with null treated as 0, so the
    // badge is right even if no update callback ever arrives.
    analyticsHelper.getInAppInboxMessageCount().second.let {
        servicesViewModel.setInboxCount(count = it ?: 0)
    }
    // The listener object holds servicesViewModel, so the view model receives inbox events for as
    // long as AnalyticsHelper keeps this listener.
    analyticsHelper.setInboxListener(object : CTInboxListener {
        // Setting this flag is what allows the notification tap in DashboardScreen to open the
        // inbox screen.
        override fun inboxDidInitialize() {
            servicesViewModel.inboxInitialized.set(true)
        }

        // Each inbox change reads the count again through AnalyticsHelper instead of keeping a
        // running total, so repeated or missed callbacks cannot make the badge drift.
        override fun inboxMessagesDidUpdate() {
            analyticsHelper.getInAppInboxMessageCount().second.let {
                servicesViewModel.setInboxCount(count = it ?: 0)
            }
        }
    })
}
