/*
 * Lays out the common frame for onboarding screens in Jetpack Compose, with the caller supplying
 * the image, the text resources and the middle content. A single full-size Column stacks, in
 * order, a top bar, the illustration, a title line, a subtitle, the caller's content and,
 * optionally, a row of security badges. The top bar shows either a language chip or a back arrow,
 * never both, and always a "need help" link. Every tap is routed through the NavigationUtils
 * passed in, so the screen holds no navigation state of its own. The preview at the end renders
 * the frame with a NavigationUtils whose methods do nothing.
 */
package com.zaldaVia.features.onboarding.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.onboarding.viewmodel.OnBoardingBaseViewModel
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.OnBoardingNav
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.colorPrimary
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.features.store.utils.NavigationUtils
import com.zaldaVia.mobile.R
import org.koin.androidx.compose.koinViewModel

/**
 * The onboarding screen's view model from Koin, kept by the screen's ViewModelStoreOwner.
 */
@Composable
inline fun <reified T : OnBoardingBaseViewModel> getOnBoardingBaseViewModel(): T = koinViewModel()

/**
 * Builds one onboarding screen. content runs as a ColumnScope extension inside the outer Column,
 * so it can use weight and align against that Column. A null mubNumber omits the second title
 * Text.
 */
@Composable
fun BaseOnBoardingScreen(
    isLanguageSelectorVisible: Boolean,
    @DrawableRes image: Int,
    @StringRes title: Int,
    @StringRes subTitle: Int,
    mubNumber: String?,
    showSecurityIcons: Boolean = false,
    navigationUtils: NavigationUtils,
    content: @Composable ColumnScope.(

    ) -> Unit,

    ) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 30.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,

        ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The language chip and the back arrow take the same slot, so a screen that shows the
            // chip offers no back action in this bar.
            if (isLanguageSelectorVisible) {
                // The modifier order matters here: the background and border are drawn outside the
                // padding, while clickable comes after the padding, so only the area inside the 13
                // dp and 6 dp insets responds to taps.
                Row(
                    modifier = Modifier
                        .background(
                            color = Color(0XFFF5F5F5),
                            shape = RoundedCornerShape(22.dp)
                        )
                        .border(
                            width = 1.dp,
                            color = Color(0XFFD9D9D9),
                            shape = RoundedCornerShape(22.dp)
                        )
                        .padding(horizontal = 13.dp, vertical = 6.dp)
                        .clickable {
                            // Opens the language picker with no extra arguments, leaving popUp and
                            // singleTask at whatever defaults NavigationUtils declares.
                            navigationUtils.navTo(
                                destination = OnBoardingNav.LanguageSelectScreen,
                            )

                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "English",
                        color = headingTextColor,
                        fontSize = 12.sp,
                        fontFamily = nunito600
                    )
                    Spacer(modifier = Modifier.width(24.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_langauge_selector),
                        contentDescription = null,
                    )
                }
            } else {
                // Tapping the arrow calls navigationUtils.up() instead of navTo, so where it leads
                // depends on that implementation's back stack.
                Image(
                    painter = painterResource(id = R.drawable.ic_back_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(4.dp)
                        .clickable {
                            navigationUtils.up()
                        }
                )
            }
            // With SpaceBetween and exactly two children, this link sits at the far end of the bar
            // and the chip or arrow sits at the start.
            Text(
                text = stringResource(R.string.need_help),
                modifier = Modifier
                    .clickable {
                        navigationUtils.navTo(
                            destination = AppNav.NeedHelpDialog,

                            )
                    },

                color = colorPrimary,
                fontSize = 14.sp,
                fontFamily = nunito600,
                textDecoration = TextDecoration.Underline

            )
        }

        // This spacer and the one after the image share the Column's leftover height in a 0.8 to
        // 0.7 ratio. For example, 150 dp spare gives 80 dp above the image and 70 dp below it. Any
        // weighted children inside content also take part in this split.
        Spacer(modifier = Modifier.weight(0.8f))

        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        )

        Spacer(modifier = Modifier.weight(0.7f))

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(title),
                color = headingTextColor,
                fontSize = 20.sp,
                fontFamily = nunito800
            )

            // Only null hides the number. An empty string still adds a Text with its 4 dp start
            // padding.
            if(mubNumber!=null){
                Text(
                    text = mubNumber,
                    color = headingTextColor,
                    fontSize = 20.sp,
                    fontFamily = nunito800,
                    modifier = Modifier
                        .padding(start = 4.dp)
                )
            }
        }

        // Fixed gaps follow from here on, so the title, subtitle and content keep constant spacing
        // while the weighted spacers above absorb changes in screen height.
        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(subTitle),
            color = colorSubheading,
            fontSize = 14.sp,
            fontFamily = nunito600
        )

        Spacer(modifier = Modifier.height(22.dp))

        // The caller's content is placed after the subtitle and the 22 dp gap, and before the
        // optional badges.
        content()

        // The badge row and its 12 dp bottom gap are both added only when showSecurityIcons is
        // true. Otherwise the content is the last child of the Column.
        if (showSecurityIcons) {
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.pcj_icon),
                    contentDescription = null,
                )
                Image(
                    painter = painterResource(id = R.drawable.security_icon),
                    contentDescription = null,
                )
                Image(
                    painter = painterResource(id = R.drawable.secure_icon),
                    contentDescription = null,
                )
            }



            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * The preview passes an empty trailing content lambda and sets mubNumber to null, so it shows only
 * the frame with the language chip.
 */
@Preview(showBackground = true)
@Composable
fun Prev_BaseOnBoardingScreen() {
    BaseOnBoardingScreen(
        image = R.drawable.ic_onbaording,
        subTitle = R.string.welcome_please_enter_your_mobile_number,
        title = R.string.welcome,
        isLanguageSelectorVisible = true,
        mubNumber = null,
        navigationUtils = object : NavigationUtils {
            override fun navTo(
                destination: AppNav,
                vararg args: Pair<String, Any?>,
                popUp: Boolean,
                singleTask: Boolean
            ) {
            }

            override fun showLoading() {
            }

            override fun hideLoading() {
            }

            override fun up() {
            }
        },
    ) {


    }
}
