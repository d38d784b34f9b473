/*
 * Draws the confirmation shown once a new password is set. A resource-tinted icon sits above a
 * bold message, both centered in a single column that fills the available width. The lambda takes
 * no parameters and reads no state, so the content is the same every time it runs.
 */
package com.zaldaVia.features.onboarding.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.mobile.R

/**
 * Same content as newPasswordSheetSuccessContent; keep both in step when editing either.
 */
internal val newPasswordDialogSuccessContent: @Composable() (() -> Unit) = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The 30dp top padding is the only space above the icon, so it sets the gap to the
                // container's top edge. The tint comes from a color resource, not a literal.
                Icon(
                    painter = painterResource(id = R.drawable.new_password_set_successfully),
                    contentDescription = "new password set successfully icon",
                    modifier = Modifier.padding(top = 30.dp),
                    tint = colorResource(id = R.color.new_password_set_succesfully)
                )

                // The 40dp bottom padding is the only space below the message, so it sets the gap
                // to the bottom edge. FontWeight(700) is bold, and the text is a literal string
                // rather than a string resource.
                Text(
                    text = "New password set successfully",
                    modifier = Modifier.padding(top = 16.dp, bottom = 40.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700)
                )
            }
        }
