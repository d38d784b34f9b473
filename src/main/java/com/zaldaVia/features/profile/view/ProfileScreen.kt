package com.zaldaVia.features.profile.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.enums.KycLevel
import com.zaldaVia.features.store.theme.Nunito400
import com.zaldaVia.features.store.theme.Nunito700
import com.zaldaVia.features.store.theme.ProfileKycStatusBackground
import com.zaldaVia.features.store.theme.ProfileScreenComponentTextColor
import com.zaldaVia.features.store.theme.ProfileSpacerColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getUserKycLevel

@Composable
private fun GroupTitle(modifier: Modifier = Modifier, @StringRes title: Int) {
    Text(
        text = stringResource(id = title),
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 21.dp, bottom = 9.dp),
        color = ProfileScreenComponentTextColor,
        fontSize = 14.sp,
        fontFamily = Nunito700,
    )
}

@Composable
private fun ItemComponent(
    modifier: Modifier = Modifier,
    @StringRes title: Int,
    @DrawableRes drawableId: Int,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        ComponentTitleIcon(
            title = title,
            drawableId = drawableId,
        )

        // The item titled profile_legal_privacy is drawn without the 1dp divider below it; every
        // other title gets one.
        if (title != R.string.profile_legal_privacy) {
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(ProfileSpacerColor)
            )
        }
    }
}

@Composable
private fun KycRow(kycLevelString: String? = null) {
    val userKycLevel = getUserKycLevel(kycLevelString)

    Row(
        modifier = Modifier,
    ) {
        // The background is applied before the padding, so the rounded 6dp fill also covers the
        // 8dp/5dp inner spacing around the icon and label.
        Row(
            modifier = Modifier
                .background(ProfileKycStatusBackground, shape = RoundedCornerShape(6.dp))
                .padding(horizontal = 8.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This when is used as a value, so it must cover every KycLevel; a new enum constant
            // will not compile until it is given an icon here.
            val icon = when (userKycLevel) {
                KycLevel.CUG_KYC,
                KycLevel.NO_KYC,
                KycLevel.MIN_KYC,
                -> R.drawable.ic_update_kyc_profile

                // Only E_KYC and FULL_KYC show the full-KYC icon; the other levels show the
                // update-KYC icon.
                KycLevel.E_KYC,
                KycLevel.FULL_KYC,
                -> R.drawable.ic_full_kyc_porfile
            }

            // The icon has no content description because the Text beside it names the KYC level.
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
            )

            Text(
                text = userKycLevel.toName(),
                modifier = Modifier.padding(start = 5.dp),
                color = ProfileScreenComponentTextColor,
                fontSize = 10.sp,
                fontFamily = Nunito400,
            )
        }
    }
}
