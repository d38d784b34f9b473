/*
 * Builds the bottom sheets of the wallet statement screen and the date helpers behind them. The
 * sealed GeneralWalletScreenBottomSheet value decides which sheet BottomSheetContent draws. Each
 * sheet lists clickable rows that pass a choice back through the callback stored in that value and
 * then call onClose. The custom range sheet opens a MaterialDatePicker for each end and bounds it
 * with getCalendarConstraints. Each picked UTC millis value goes both into local display state and
 * into the view model's fromDate or toDate, which the next constraints read back. Preset ranges
 * and picked dates leave the sheet as yyyy-MM-dd strings.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.zaldaVia.mobile.R
import android.text.format.DateFormat
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CalendarConstraints.DateValidator
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.zaldaVia.features.dpsummary.ui.screens.common.DashedDivider
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.ButtonView
import com.zaldaVia.features.walletStatement.viewModel.GeneralWalletTransactionViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Calendar icon tinted with the sub-heading color. It is stored as a composable lambda value, so
 * callers can pass it as slot content.
 */
val calendarIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_calendar), contentDescription = null, tint = colorResource(id = R.color.black_sub_heading_color))
}
val closeIcon: @Composable () -> Unit = {
    Icon(painterResource(id = R.drawable.ic_close_1), contentDescription = null)
}
/**
 * Color.Unspecified as the tint leaves the drawable's own colors untouched.
 */
val rightArrowIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_blue_right_arrow), contentDescription = null, tint = Color.Unspecified)
}

/**
 * Each subclass names one sheet and carries that sheet's callback. The screen holds the current
 * value, starting with Dummy, and BottomSheetContent switches on it.
 */
sealed class GeneralWalletScreenBottomSheet {
    object Dummy : GeneralWalletScreenBottomSheet()
    /**
     * The callback receives a yyyy-MM-dd pair, or null for the custom choice, then the row's
     * label, then true only when the custom date range row was picked.
     */
    data class SelectRangeSheet(
        val emailId: String? = null,
        val isDownloadStatement: Boolean = false,
        val onRangeSelected: (Pair<String, String>?, String, Boolean) -> Unit
    ) : GeneralWalletScreenBottomSheet()

    /**
     * onButtonClick receives the from and to dates as the yyyy-MM-dd strings built by
     * getTimestampToDate.
     */
    data class SelectCustomRangeSheet(
        val emailId: String? = null,
        val isDownloadStatement: Boolean = false,
        val onButtonClick: (String, String) -> Unit
    ) : GeneralWalletScreenBottomSheet()

    /**
     * onCategorySelected receives the category id and the visible label. The id is an empty string
     * for the all-transactions row.
     */
    data class SelectCategoriesSheet(
        val onCategorySelected: (categoryId: String, label: String) -> Unit
    ) : GeneralWalletScreenBottomSheet()
}

/**
 * Maps the current sheet value to its layout. The when is exhaustive because the class is sealed,
 * so adding a subclass requires a branch here before this compiles.
 */
@Composable
fun BottomSheetContent(
    currentLayout: GeneralWalletScreenBottomSheet,
    transactionViewModel: GeneralWalletTransactionViewModel,
    onClose: () -> Unit,
) {
    when (currentLayout) {
        // Dummy draws only a 1dp spacer, and onClose is invoked each time this branch composes.
        GeneralWalletScreenBottomSheet.Dummy -> {
            Spacer(modifier = Modifier.size(1.dp))
            onClose.invoke()
        }

        is GeneralWalletScreenBottomSheet.SelectCategoriesSheet -> {
            SelectCategoriesSheetLayout(onClose, currentLayout.onCategorySelected)
        }

        is GeneralWalletScreenBottomSheet.SelectCustomRangeSheet -> {
            CustomDateRangeSheetLayout(
                currentLayout.emailId, currentLayout.isDownloadStatement, onClose,
                currentLayout.onButtonClick, transactionViewModel
            )
        }

        is GeneralWalletScreenBottomSheet.SelectRangeSheet -> {
            SelectRangeSheetLayout(
                currentLayout.emailId, currentLayout.isDownloadStatement,
                onClose, currentLayout.onRangeSelected
            )
        }
    }
}

/**
 * Keeps two forms of each picked date: the display text shown in the field, and the yyyy-MM-dd
 * string sent on confirm. All four values are held with remember, so they are lost whenever this
 * layout leaves composition, for example when BottomSheetContent switches to another sheet.
 */
@Composable
fun CustomDateRangeSheetLayout(
    emailId: String?,
    isDownloadStatement: Boolean,
    onClose: () -> Unit,
    onButtonClick: (String, String) -> Unit,
    transactionViewModel: GeneralWalletTransactionViewModel,
) {
    // A null value means no date has been picked yet. The field then shows the placeholder string
    // in the border color instead.
    val fromDateDisplayableText = remember {
        mutableStateOf<String?>(null)
    }

    val toDateDisplayableText = remember {
        mutableStateOf<String?>(null)
    }

    val fromDate = remember {
        mutableStateOf<String?>(null)
    }

    val toDate = remember {
        mutableStateOf<String?>(null)
    }

    Column {
        HeaderView(stringResource(R.string.select_custom_date_range), onClose)
        Column(
            modifier = Modifier
                .padding(start = 35.dp, top = 20.dp, end = 35.dp, bottom = 0.dp)
                .fillMaxWidth(),
        ) {
            // The from picker ends at the view model's toDate, or at today when none is set.
            // Picking a date writes the raw millis into transactionViewModel.fromDate. The
            // display-text state change recomposes this layout, so the to picker's constraints are
            // rebuilt starting from that date.
            DateInputView(
                getCalendarConstraints(true, transactionViewModel),
                text = fromDateDisplayableText.value ?: stringResource(R.string.select_from_date),
                textColor = if (fromDateDisplayableText.value == null) colorResource(R.color.cart_border_color) else colorResource(
                    R.color.black_heading_color
                ),
                onDateSelected = {
                    fromDateDisplayableText.value = getDisplayable(it)
                    fromDate.value = getTimestampToDate(it)
                    transactionViewModel.fromDate = it
                })
            Spacer(modifier = Modifier.height(25.dp))
            // The to picker is bounded below by transactionViewModel.fromDate when one has been
            // picked, and otherwise by the same fixed minimum as the from picker.
            DateInputView(
                getCalendarConstraints(false, transactionViewModel),
                text = toDateDisplayableText.value ?: stringResource(R.string.select_to_date),
                textColor = if (toDateDisplayableText.value == null) colorResource(R.color.cart_border_color) else colorResource(
                    R.color.black_heading_color
                ),
                onDateSelected = {
                    toDateDisplayableText.value = getDisplayable(it)
                    toDate.value = getTimestampToDate(it)
                    transactionViewModel.toDate = it
                })
            EmailStatementView(isDownloadStatement, emailId)
        }

        // The button label depends only on the download flag. The action sent on click is the same
        // either way.
        val btnText = if (isDownloadStatement) {
            stringResource(R.string.send_statement)
        } else {
            stringResource(R.string.view_Statement)
        }
        // Both yyyy-MM-dd strings must exist before the button is enabled. When it is enabled,
        // orEmpty below never has a null to replace.
        val isBtnEnabled = fromDate.value != null && toDate.value != null

        ButtonView(
            Modifier.padding(start = 55.dp, top = 5.dp, end = 60.dp, bottom = 18.dp),
            btnText,
            isBtnEnabled
        ) {
            // The chosen range is delivered first, and only then is the sheet hidden.
            onButtonClick.invoke(fromDate.value.orEmpty(), toDate.value.orEmpty())
            onClose.invoke()
        }
    }
}

/**
 * A rounded, bordered field. Tapping the surface or the trailing button opens the date picker with
 * the given constraints. LocalContext is cast to DashboardActivity because showDatePicker needs
 * that activity's fragment manager, so this view must be hosted in that activity.
 */
@Composable
private fun DateInputView(
    calendarConstraints: CalendarConstraints,
    text: String,
    textColor: Color,
    onDateSelected: (Long) -> Unit,
) {
    val activity = LocalContext.current as DashboardActivity
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                showDatePicker(activity, calendarConstraints, onDateSelected)
            },
        shape = RoundedCornerShape(25.dp),
        border = BorderStroke(1.dp, colorResource(R.color.popular_border_color)),
        elevation = 0.dp,
    ) {
        Box(
            contentAlignment = Alignment.CenterEnd,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The label fills the width and is centered. The 20dp end padding keeps it clear of
            // the end-aligned button stacked in the same Box.
            Text(
                text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 20.dp),
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            IconButton(
                onClick = { showDatePicker(activity, calendarConstraints, onDateSelected) },
                modifier = Modifier.padding(end = 14.dp)
            ) {

            }
        }
    }
}

/**
 * Only download mode shows a line about the target email. A null email shows the not-registered
 * text; otherwise the email is placed between the pre and post strings. Outside download mode a
 * 20dp gap keeps the spacing below the fields.
 */
@Composable
private fun EmailStatementView(isDownloadStatement: Boolean, emailId: String?) {
    if (isDownloadStatement) {
        val emailToDisplay = if (emailId == null) {
            stringResource(R.string.emailid_not_registered)
        } else {
            stringResource(R.string.change_email_pre_text) + emailId + stringResource(R.string.change_email_post_text)
        }

        Text(
            emailToDisplay, modifier = Modifier
                .padding(start = 5.dp, top = 30.dp, end = 27.dp, bottom = 25.dp)
                .fillMaxWidth(),
            colorResource(id = R.color.black_sub_heading_color),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    } else {
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Header row holding the close button and a title centered in the width that remains after the
 * button.
 */
@Composable
private fun HeaderView(title: String, onClose: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = 5.dp, vertical = 5.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        IconButton(
            onClick = { onClose.invoke() }
        ) {

        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                title, color = colorResource(R.color.black_heading_color), fontSize = 16.sp, fontWeight = FontWeight
                    .Bold
            )
        }
    }
}

/**
 * Labels are read up front because stringResource is composable and cannot be called inside the
 * click lambdas below.
 */
@Composable
fun SelectCategoriesSheetLayout(onClose: () -> Unit, onCategorySelected: (String, String) -> Unit) {
    val allTxn = stringResource(R.string.all_transactions)
    val debitTxn = stringResource(R.string.debit_transactions)
    val creditTxn = stringResource(R.string.credit_transactions)
    val upiTxn = stringResource(R.string.upi_transactions)
    val cashbackTxn = stringResource(R.string.cashback_transactions)

    Column {
        HeaderView(stringResource(R.string.select_categories), onClose)
        Column(
            modifier =
            Modifier.padding(
                start = 20.dp,
                top = 25.dp,
                end = 25.dp,
                bottom = 0.dp
            )
        ) {
            SheetItem(allTxn) {
                // Each row sends its fixed id with its label and then closes the sheet. The ids
                // are the empty string, "dr", "cr", "upi" and "cb".
                onCategorySelected.invoke("", allTxn)
                onClose.invoke()
            }
            SheetItem(debitTxn) {
                onCategorySelected.invoke("dr", debitTxn)
                onClose.invoke()
            }
            SheetItem(creditTxn) {
                onCategorySelected.invoke("cr", creditTxn)
                onClose.invoke()
            }
            SheetItem(upiTxn) {
                onCategorySelected.invoke("upi", upiTxn)
                onClose.invoke()
            }
            SheetItem(cashbackTxn) {
                onCategorySelected.invoke("cb", cashbackTxn)
                onClose.invoke()
            }
            Spacer(modifier = Modifier.padding(bottom = 20.dp))
        }
    }
}

/**
 * Preset rows compute their range at click time through getDateRange, so the range always ends on
 * the day of the click. The custom row shows the select_custom_date_range text but reports the
 * date_range label, with a null pair and true.
 */
@Composable
fun SelectRangeSheetLayout(
    emailId: String?,
    isDownloadStatement: Boolean,
    onClose: () -> Unit,
    onRangeSelected: (Pair<String, String>?, String, Boolean) -> Unit
) {
    Column {
        HeaderView(stringResource(R.string.select_range), onClose)
        Column(
            modifier =
            Modifier.padding(
                start = 25.dp,
                top = 20.dp,
                end = 25.dp,
                bottom = 0.dp
            )
        ) {
            // Labels are resolved here because the click lambdas below cannot call stringResource.
            val lastMonth = stringResource(R.string.last_month)
            val lastThreeMonth = stringResource(R.string.last_3_months)
            val lastSixMonths = stringResource(R.string.last_6_months)
            val dateRange = stringResource(R.string.date_range)

            SheetItem(lastMonth) {
                onRangeSelected.invoke(getDateRange(ONE_MONTH), lastMonth, false)
                onClose.invoke()
            }
            SheetItem(lastThreeMonth) {
                onRangeSelected.invoke(getDateRange(THREE_MONTHS), lastThreeMonth, false)
                onClose.invoke()
            }
            SheetItem(lastSixMonths) {
                onRangeSelected.invoke(getDateRange(SIX_MONTHS), lastSixMonths, false)
                onClose.invoke()
            }
            SheetItem(stringResource(R.string.select_custom_date_range)) {
                onRangeSelected.invoke(null, dateRange, true)
                onClose.invoke()
            }
            EmailStatementView(isDownloadStatement, emailId)
        }
    }
}

/**
 * The whole row and its trailing button run the same action. The dashed divider is drawn below the
 * row only when showDivider is true, and it defaults to false.
 */
@Composable
private fun SheetItem(text: String, showDivider: Boolean = false, action: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 17.dp)
            .clickable { action.invoke() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, color = colorResource(R.color.black_sub_heading_color), fontSize = 14.sp, fontWeight = FontWeight
            .SemiBold)
        IconButton(onClick = { action.invoke() }) {

        }
    }
    if (showDivider) {
        DashedDivider()
    }
}

/**
 * Month counts passed to getDateRange by the preset range rows.
 */
private const val ONE_MONTH = 1
private const val THREE_MONTHS = 3
private const val SIX_MONTHS = 6

/**
 * The window ends at the view model's toDate, or at today's UTC midnight millis when nothing is
 * picked. For the start field it begins at the fixed minimum. For the end field it begins at the
 * picked fromDate, falling back to that same minimum. setStart and setEnd limit which months the
 * picker pages through. The composite validator requires a day to pass both the forward check from
 * start and the backward check before toDate, so days outside the window are disabled.
 */
fun getCalendarConstraints(
    isStartDate: Boolean,
    transactionViewModel: GeneralWalletTransactionViewModel,
): CalendarConstraints {
    val toDate = transactionViewModel.toDate ?: MaterialDatePicker.todayInUtcMilliseconds()
    val start: Long = if (isStartDate) {
        val calendar = Calendar.getInstance()
        calendar.set(2015, 1, 1) // Set February 1, 2015 (months are zero-based) as minimum date
        calendar.timeInMillis
    } else {
        transactionViewModel.fromDate ?: run {
            val calendar = Calendar.getInstance()
            calendar.set(2015, 1, 1) // Set February 1, 2015 (months are zero-based) as minimum date
            calendar.timeInMillis
        }
    }

    val builder = CalendarConstraints.Builder()
    val dateValidatorMin: DateValidator = DateValidatorPointForward.from(start)
    val dateValidatorMax: DateValidator = DateValidatorPointBackward.before(toDate)
    val listValidators = ArrayList<DateValidator>()
    listValidators.add(dateValidatorMin)
    listValidators.add(dateValidatorMax)
    val validators = CompositeDateValidator.allOf(listValidators)

    builder.setStart(start)
    builder.setEnd(toDate)
    builder.setValidator(validators)
    return builder.build()
}

/**
 * Returns a pair of yyyy-MM-dd strings: the date month months ago, then today, both from the
 * device clock in the default time zone. Calendar.add also moves back the year when needed and
 * clamps the day to the target month's length. For example, month 3 taken on a 31st lands on the
 * last day of a shorter month three back. A month of 0 returns two empty strings instead.
 */
fun getDateRange(month: Int): Pair<String, String> {
    if (month == 0) return Pair("", "")
    val locale = Locale.ENGLISH
    val oneMonthBackDate = Calendar.getInstance(locale).apply {
        add(Calendar.MONTH, -month)
    }

    val today = Calendar.getInstance(locale)
    return Pair(
        DateFormat.format("yyyy-MM-dd", oneMonthBackDate).toString(),
        DateFormat.format("yyyy-MM-dd", today).toString()
    )
}

/**
 * Formats as two-digit day, short month name and four-digit year, in UTC, where the picker's day
 * starts.
 */
fun getDisplayable(timestamp: Long): String {
    return DateFormat.format("dd MMM yyyy", utcCalendar(timestamp)).toString()
}

/**
 * Uses the same UTC calendar as getDisplayable, so the string sent matches the day shown in the
 * field. The picker returns midnight UTC, and formatting in a local zone could shift it to the
 * neighbouring day.
 */
fun getTimestampToDate(timestamp: Long): String {
    return DateFormat.format("yyyy-MM-dd", utcCalendar(timestamp)).toString()
}

/**
 * Creates a fresh Calendar fixed to UTC and set to the given millis.
 */
private fun utcCalendar(timestamp: Long) =
    Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = timestamp }

/**
 * Builds a single-date picker with the app's theme and the given constraints, and shows it through
 * the activity's fragment manager with the picker's toString as the tag. Only a positive-button
 * click forwards the selected UTC millis. Cancelling or dismissing the picker calls nothing.
 */
fun showDatePicker(
    activity: DashboardActivity,
    calendarConstraints: CalendarConstraints,
    onTimestampSelected: (Long) -> Unit,
) {
    val picker = MaterialDatePicker.Builder.datePicker()
        .setTheme(R.style.ThemeOverlay_App_DatePicker)
        .setCalendarConstraints(calendarConstraints)
        .build()
    picker.show(activity.supportFragmentManager, picker.toString())
    picker.addOnPositiveButtonClickListener { onTimestampSelected.invoke(it) }
}
