package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.theme.HorizontalMargin
import com.zaldaVia.features.store.theme.Nunito800
import com.zaldaVia.features.store.theme.TypeNoExtended
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.searchBoxBorderColor
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState
import com.zaldaVia.features.transfermoney.viewmodel.ContactListViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.StringUtils

/**
 * Bottom-sheet section for naming and saving a group. The save callback takes no arguments, so the
 * caller reads the name from bottomSheetState.
 */
@Composable
fun SaveAsGroupView(
    bottomSheetState: SendMoneyToContactBottomSheetState,
    onSaveGroupClicked: () -> Unit
){
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ){
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
            ,verticalArrangement = Arrangement.Top
        ) {
            RenderText(
                text = stringResource(id = R.string.save_as_group_text),
                mTextStyle = TextStyle(
                    color = colorResource(id = R.color.navy),
                    fontSize = 14.sp,
                    fontFamily = Nunito800,
                    textAlign = TextAlign.Center
                ),
                paddingTop = 19.dp
            )
        }
        GroupNameView(bottomSheetState)
        // Save stays disabled until the group name has at least one character. Only emptiness is
        // checked, so a name made of spaces still enables it.
        ContinueButtonTile(
            text = stringResource(id = R.string.save),
            enabled = bottomSheetState.groupName.value.isNotEmpty(),
            modifier = Modifier.padding(15.dp),
            onClick = {
                onSaveGroupClicked.invoke()
            }
        )
    }
}

/**
 * Search box for contacts. searchTxt is owned by the caller, which sees every edit as it is typed.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchTextView(
    searchTxt: MutableState<String>,
    contactViewModel: ContactListViewModel,
    context: Context
){
    // This can be null when no software keyboard controller is available, which is why both hide
    // calls use safe calls.
    val keyboardController = LocalSoftwareKeyboardController.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp)
    ) {
        // The rounded 1dp border is drawn on the Row rather than on the TextField, so the leading
        // icon sits inside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = searchBoxBorderColor,
                    shape = RoundedCornerShape(6.dp)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The indicator and background colors are transparent so the Row border is the only
            // outline. singleLine keeps the text on one line and makes the keyboard show the Done
            // action instead of a newline key.
            TextField(
                modifier = Modifier.fillMaxWidth(),
                value = searchTxt.value,
                onValueChange = { filteredvalue ->
                    run {
                        // Write the new text back before validating. The field is controlled by
                        // searchTxt, so without this the typed character would not appear and the
                        // check below would test the old text.
                        searchTxt.value = filteredvalue
                        // Hide the keyboard once a complete mobile number has been typed
                        if (StringUtils.isValidMobileNumber(searchTxt.value)) {
                            keyboardController?.hide()
                        }
                        searchTxt.value = filteredvalue
                        // Reloads the contact list on every change, including when the text is
                        // cleared to empty, so the Done action below only needs to hide the
                        // keyboard.
                        getContactList(searchTxt, contactViewModel, context)
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                }),
                textStyle = LocalTextStyle.current.copy(
                    color = colorResource(id = R.color.order_list_date_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Start
                ),
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.search_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 15.dp)
                            .size(20.dp),
                        tint = Color.Unspecified
                    )
                },
                colors = TextFieldDefaults.textFieldColors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    backgroundColor = Color.Transparent,
                    cursorColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
                ),
                placeholder = {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = (HorizontalMargin + 10).dp,
                                end = (HorizontalMargin - 30).dp
                            ),
                        text = stringResource(id = R.string.search_by_mobile_number),
                        textAlign = TextAlign.Left,
                        style = TypeNoExtended.Hint,
                    )
                },
                maxLines = 1,
                singleLine = true,
            )
        }
    }
}
