/*
 * Declares the ExpandableView composable next to a separate @Preview composable function.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun ExpandableView() {

}

@Preview
@Composable
fun Preview_ExpandableView() {

}
