/*
 * Supplies two fixed composable lambdas for the coupon screen: a header row run as a lazy-list
 * item and a hint text for a slot with no receiver. Both take their text from string resources and
 * use nunito font families. Neither holds state or takes input, so they render the same wherever
 * they are placed.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

/**
 * The full-width Row with Arrangement.Start keeps the title at the start edge of the list item.
 */
internal val availableCouponsHeader: @Composable LazyItemScope.() -> Unit =
            {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Start padding of 20dp and top padding of 15dp offset the title inside the
                    // row, and its colour comes from the category_title resource.
                    Text(
                        text = stringResource(R.string.available_coupons),
                        modifier = Modifier.padding(start = 20.dp, top = 15.dp),
                        color = colorResource(id = R.color.category_title),
                        fontSize = 16.sp,
                        fontFamily = nunito800
                    )
                }
            }

/**
 * The grey hint colour is parsed from a hex string each time this lambda composes, not read from a
 * colour resource.
 */
internal val couponHint: @Composable () -> Unit = {
                                Text(
                                    text = stringResource(R.string.ep_apply_coupon_hint),
                                    fontSize = 13.sp,
                                    color = parseColor("#CCCCCC"),
                                    fontFamily = nunito600
                                )
                            }
