/*
 * Renders the refer-and-earn block of a lazy list. It draws a two-tone backdrop with a centred
 * overlay on top, showing the title, a three-step explainer, a reward card, the user's referral
 * code with copy and share icons, an invite button and a footer with terms and how-to links. Texts
 * come from screenState.referralScreenResponse and fall back to empty strings or string resources
 * while it is null. Clicks are handed to separate action objects built from the values this class
 * holds. The composable keeps no remembered state of its own.
 */
package com.zaldaVia.features.store.ui.referral

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.features.store.ui.referral.states.ReferAndEarnState
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor values are fixed for the life of an instance and are what the click handlers
 * receive; the coroutine scope is passed only to the invite action.
 */
class ReferAndEarnItemContent(private val screenState: ReferAndEarnState,
                              private val profileResponse: PharmacyProfileResponse?,
                              private val analyticsHelper: AnalyticsHelper,
                              private val context: Context,
                              private val scope:CoroutineScope){
    /**
     * Draws the whole block in one Box whose first child is a fixed backdrop and whose second is
     * an overlay column, because a Box paints later children above earlier ones.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // A Box takes the size of its tallest child, so the block is at least 610dp high (310dp +
        // 300dp of backdrop) and grows if the overlay content is taller.
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Column {
                // Has no children and only paints colour, so the light blue covers the top 310dp
                // behind whatever overlay content falls there.
                Column(
                    modifier = Modifier
                        .background(parseColor("#D6F0FF"))
                        .fillMaxWidth()
                        .height(310.dp)
                ) {



                }

                // Continues the backdrop for another 300dp, so the colour switches from blue to
                // white at 310dp from the top.
                Column(
                    modifier = Modifier
                        .background(Color.White)
                        .fillMaxWidth()
                        .height(300.dp)
                ) {



                }

            }

            // The transparent background lets the backdrop bands show through, and centring
            // matters for the title and subtitle, which do not fill the width.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // A null response renders an empty title instead of failing, and the 27dp top
                // padding is the gap from the block's top edge.
                RenderText(
                    text = screenState.referralScreenResponse.value?.title ?: "",
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .padding(top = 27.dp)
                )

                // Uses the order feature's RenderText rather than the referral one imported above,
                // with the subtitle passed positionally.
                com.zaldaVia.features.order.ui.common.RenderText(
                    screenState.referralScreenResponse.value?.subtitle ?: "",
                    color = colorResource(
                        id = R.color.store_light_gray_text
                    ),
                    fontSize = 14.sp
                )

                // Arrangement.Center groups the three steps and two arrows in the middle of the
                // width left after the 16dp side padding, instead of spreading them out.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 26.dp, end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center){
                    IconWithTitle(
                        drawableId = R.drawable.invite_friend_bg,
                        modifier = Modifier,
                        title = stringResource(id = R.string.invite_friend)
                    )
                    // Arrows sit only between steps, giving icon, arrow, icon, arrow, icon.
                    RightArrow()

                    IconWithTitle(
                        drawableId = R.drawable.friend_order_bg,
                        modifier = Modifier,
                        title = stringResource(id = R.string.friend_place_order)
                    )

                    RightArrow()

                    IconWithTitle(
                        drawableId = R.drawable.ic_earn_money,
                        modifier = Modifier,
                        title = stringResource(id = R.string.earn_raltevo_cash)
                    )
                }

                // Padding comes before height, so the card body itself is 144dp tall and the 39dp
                // gap above it lies outside the rounded shape, 183dp in all.
                Card(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 39.dp, end = 16.dp)
                        .height(144.dp),
                    shape = RoundedCornerShape(20.dp)
                ) {
                    ReferAndEarnCardContent(screenState = screenState)
                }

                // Groups the code label, code box, invite button and history text; its 15dp and
                // 18dp side insets differ from the 16dp used above.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, top = 16.dp, end = 18.dp)
                        .wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        // Sits inside a full-width Row so the label starts at the left edge
                        // instead of being centred by the parent column.
                        RenderText(
                            text = "Your Referral Code",
                            modifier = Modifier,
                            fontWeight = FontWeight.Bold,
                            fontSize = 12.sp
                        )
                    }

                    // The border comes before the background in the chain, so it is drawn over the
                    // fill and stays visible. SpaceBetween pushes the code to the start and the
                    // icons to the end.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp)
                            .border(
                                BorderStroke(1.dp, colorResource(id = R.color.cancel_order)),
                                RoundedCornerShape(5.dp)
                            )
                            .background(parseColor("#F0F4FF")),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // An empty code still keeps the 11dp top and bottom padding, so the box
                        // holds its height before the response loads.
                        RenderText(
                            text = screenState.referralScreenResponse.value?.referralCode ?: "",
                            fontSize = 11.sp,
                            modifier = Modifier
                                .padding(start = 16.dp, top = 11.dp, bottom = 11.dp),
                            fontWeight = FontWeight.Bold
                        )

                        Row {
                            Image(
                                painter = painterResource(id = R.drawable.ic_copy_to_clip),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(end = 20.dp)
                                    .clickable {
                                        // A new copy action is built on each tap and invoked at
                                        // once, so it gets the profileResponse and screenState
                                        // held by this instance. Padding precedes clickable, so
                                        // the 20dp end gap is not part of the tap target.
                                        ReferralCodeCopyAction(
                                            profileResponse,
                                            screenState,
                                            analyticsHelper,
                                            context
                                        )()
                                    }
                            )
                            Image(
                                painter = painterResource(id = R.drawable.ic_share),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(end = 18.dp)
                                    .clickable {
                                        // Follows the same pattern as copy: the action is built
                                        // per tap and called immediately, and the 18dp end padding
                                        // is outside the touch area.
                                        ReferAndEarnShareAction(
                                            profileResponse,
                                            screenState,
                                            analyticsHelper,
                                            context
                                        )()
                                    }
                            )
                        }
                    }

                    // The CTA falls back to the string resource only when the response or its
                    // field is null; an empty string is shown as is. The invite action is built on
                    // every recomposition and passed as the callback, not called here.
                    ContinueButton(
                        buttonText = screenState.referralScreenResponse.value?.referAndEarnCtaText
                            ?: stringResource(
                                id = R.string.refer_a_friend_to_earn_raltevo_cash
                            ),
                        onContinueButtonClicked = ReferAndEarnInviteAction(
                            profileResponse,
                            screenState,
                            analyticsHelper,
                            context,
                            scope
                        ),
                        isEnabled = true
                    )

                    // Plain text with no click handler, spaced 11dp above and 12dp below.
                    RenderText(
                        text = stringResource(id = R.string.refer_user_earn_history),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .padding(top = 11.dp, bottom = 12.dp),
                        fontWeight = FontWeight.SemiBold,
                        color = colorResource(id = R.color.store_light_gray_text)
                    )
                }

                // Background is applied before the top padding, so the white fills the full 40dp
                // while the links are centred in the remaining 34dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .background(Color.White)
                        .padding(top = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {

                    // The terms action is passed directly as onClick, so it must be callable with
                    // no arguments. Padding before clickable keeps the 10dp end gap outside the
                    // tap area.
                    RenderText(
                        text = stringResource(id = R.string.terms_n_conditions),
                        color = colorResource(id = R.color.cancel_order),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .clickable(onClick = ReferAndEarnTermsAction(context))
                    )

                    // Unlike the terms link, this link gets its click behaviour from an object
                    // that takes and returns a Modifier, applied with let so the chain continues.
                    RenderText(
                        text = stringResource(id = R.string.how_to_refer),
                        color = colorResource(id = R.color.cancel_order),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .padding(start = 10.dp)
                            // click without ripple
                            .let { ReferAndEarnHowToReferModifier(context)(it) }
                    )
                }
            }
        }
    }
}
