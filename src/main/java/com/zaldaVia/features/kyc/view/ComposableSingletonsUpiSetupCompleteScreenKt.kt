/*
 * Renders the closing content after UPI setup: a heading, a dimmed explanatory line and a VPA
 * address view, centred in a full-width column. The address view depends on LocalInspectionMode.
 * Previews render a fixed sample VPA through VpaAddressViewSuccess, while a running composition
 * calls VpaAddressView(true).
 */
package com.zaldaVia.features.kyc.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.features.transfermoney.view.upi.VpaAddressView
import com.zaldaVia.mobile.R

/**
 * Being an object, it creates the lambda once, and every caller reuses that same instance.
 */
object ComposableSingletonsUpiSetupCompleteScreenKt {

	/**
	 * This lambda has no receiver, unlike the list item lambdas, so any composable scope can
	 * invoke it.
	 */
	internal val upiSetupSuccessContent: @Composable () -> Unit = {
		Column(
			Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally, ) {
			Text(
				text = stringResource(R.string.fcc_congratulations),
				modifier = Modifier.padding(horizontal = 19.dp),
				color = headingTextColor,
				fontSize = 24.sp,
				fontFamily = nunito700
			)

			Spacer(modifier = Modifier.height(12.dp))

			// Alpha is applied before padding, so the whole padded text draws at 60% opacity.
			// Centring matters because the message can wrap over several lines spaced at 20 sp.
			Text(
				text = stringResource(R.string.upi_setup_success_message),
				modifier = Modifier
					.alpha(0.6f)
					.padding(horizontal = 19.dp),
				color = headingTextColor,
				fontSize = 12.sp,
				fontFamily = nunito600,
				textAlign = TextAlign.Center,
				lineHeight = 20.sp

			)

			// Preview uses a sample VPA instead of the live one
			if (LocalInspectionMode.current) VpaAddressViewSuccess(
				VPAInfoResponse(vpa = "123456789@vpa")
			)
			else VpaAddressView(true)

			// Adds a bottom gap after the address view that matches the 12 dp gap below the
			// heading.
			Spacer(modifier = Modifier.height(12.dp))
		}
	}
}
