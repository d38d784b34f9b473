/*
 * Renders the credit summary card. CreditSummarySection sorts the user into a UserType from the
 * balance response, fades the colour palette for every type other than ActiveUser, and passes the
 * type and colours down to a graph part and a bottom part. The graph part draws two concentric
 * half-ring gauges with amount labels around them: the outer ring is total limit used against
 * assignedLimit, and the inner ring is daily limit used against dailyLimitAssigned. The bottom
 * part picks a call-to-action for the type and adds a section specific to that type. Every helper
 * reads the same CreditLineSummaryState values directly, and the button hands the type back
 * through onGraphButtonClicked.
 */
package com.zaldaVia.features.dpsummary.ui

import android.widget.ImageView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import com.zaldaVia.features.store.ui.discovery.showToolTip
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

/**
 * Public entry point for the card. It works out the UserType once and passes the same type and
 * colour trio to both child views, so the border, the arcs, the labels and the button always agree
 * on the state.
 */
@Composable
fun CreditSummarySection(screenState : CreditLineSummaryState, onGraphButtonClicked : (UserType) -> Unit)                {
    // These are declared var because they are replaced with faded copies further down when the
    // user is not active.
    var outerArcFillColor = colorResource(id = R.color.follow_these_step_blue)
    var innerArcFillColor = colorResource(id = R.color.bottom_due_green_color)
    var arcBackgroundColor = colorResource(id = R.color.graph_background_color)
    // ActiveUser is the fallback. When the balance response or its dof is null, the let block is
    // skipped, so the card renders as active with full colours and zero amounts.
    var type: UserType = UserType.ActiveUser

    screenState.balanceResponse.value?.dof?.let { dof ->

        var balanceResponse = screenState.balanceResponse.value
        // Free-trial users are sorted before any dof status check, so forceDowngrade or blocked
        // flags never apply to them. A null flag fails the == true test. For example, onboarded
        // with totalLimitUsed 1200.0 gives FreeTrialActivateNowUser. Onboarded with null or 0.0
        // usage, or any other stage, gives FreeTrialNOKYCUser.
        type = if (balanceResponse != null && balanceResponse.isFreeTrialRaltevoPlusUser == true) {
            if (dof.applicationStage == "onboarded") {
                if ((dof.totalLimitUsed ?: 0.0) > (0.0)) {
                    UserType.FreeTrialActivateNowUser
                } else {
                    UserType.FreeTrialNOKYCUser
                }
            } else {
                UserType.FreeTrialNOKYCUser
            }

        } else {
            // The checks run in order and the first match wins. A dof with forceDowngrade true is
            // MoneyTrap even when its stage is blocked or its status is active, and a blocked
            // stage wins over every later check.
            if (dof.forceDowngrade == true) {
                UserType.MoneyTrap
            } else if (dof.applicationStage == "blocked") {
                UserType.BlockedUser
            } else if (dof.isRaltevoPlusMembershipAllowed == true) {
                UserType.DOFPlanCancelledUser
            } else if ((dof.subscriptionStatus?.lowercase() == "cancelled") && (dof.isDofMembershipFeeRequired == true)) {
                UserType.SubscriptionFeesNotPaid
            } else if ((dof.status.lowercase() == "in_progress") && (dof.isDofMembershipFeeRequired == true)) {
                UserType.SubscriptionFeesNotPaid
            } else if (dof.status.lowercase() == "inactive") {
                UserType.InactiveUser
            } else  {
                // Only an exact active status, ignoring case, keeps ActiveUser. Any other
                // unmatched value, for example pending, ends as InactiveUser.
                if (dof.status.lowercase() == "active") {
                    UserType.ActiveUser
                } else UserType.InactiveUser
            }
        }
    }

    // copy(alpha = 0.3f) keeps each hue but lowers its opacity. The faded colours then flow into
    // the card border, both arcs and the edge labels, so every non-active state looks greyed out.
    if (type != UserType.ActiveUser) {
        outerArcFillColor = outerArcFillColor.copy(alpha = 0.3f)
        innerArcFillColor = innerArcFillColor.copy(alpha = 0.3f)
        arcBackgroundColor = arcBackgroundColor.copy(alpha = 0.3f)
    }

    // The border uses arcBackgroundColor, so it fades together with the gauge track.
    Column(modifier = Modifier
        .padding(start = 20.dp, top = 20.dp, end = 20.dp)
        .border(
            border = BorderStroke(1.dp, arcBackgroundColor),
            shape = RoundedCornerShape(10.dp)),
        verticalArrangement = Arrangement.Top)
    {
        // The Column stacks the graph first and the bottom section second, in this order.
        CreditSummaryGraphView(
            outerArcFillColor = outerArcFillColor,
            innerArcFillColor = innerArcFillColor,
            arcBackgroundColor = arcBackgroundColor,
            type = type,
            state = screenState
        )
        CreditSummaryBottomView(
            type = type,
            state = screenState,
            onGraphButtonClicked = onGraphButtonClicked
        )
    }
}

/**
 * Chooses the button colours and text for the given type, then appends the section that matches
 * the type. The three vals are assigned in every branch of the when, which the compiler requires
 * before the Button reads them.
 */
@Composable
private fun CreditSummaryBottomView(type: UserType,
                            state : CreditLineSummaryState,
                            onGraphButtonClicked: (UserType) -> Unit) {

    // Bottom view buttons
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 10.dp),
        verticalArrangement = Arrangement.Top)
    {
        val bgColor : Color
        val textColor : Color
        val title : String
        when (type) {
            UserType.BlockedUser -> {
                bgColor = colorResource(id = R.color.transaction_overdue_color)
                textColor = Color.White
                title = stringResource(id = R.string.blocked)

            }
            // These three types share the activate-now button and also share
            // SectionForInactiveUser further down.
            UserType.InactiveUser,
            UserType.SubscriptionFeesNotPaid,
            UserType.DOFPlanCancelledUser -> {
                bgColor = colorResource(id = R.color.transaction_overdue_color)
                textColor = Color.White
                title = stringResource(id = R.string.activate_now)

            }
            // MoneyTrap also emits its congratulation section from inside the when, so it appears
            // above the button. The other sections are added after the button.
            UserType.MoneyTrap -> {
                bgColor = colorResource(id = R.color.transaction_overdue_color)
                textColor = Color.White
                title = stringResource(id = R.string.activate_now)

                SectionForMoneyTrap(this)

            }
            // ActiveUser gets styling here too, but the button is skipped for it below, so these
            // values are never displayed.
            UserType.ActiveUser -> {
                bgColor = colorResource(id = R.color.store_cta)
                textColor = Color.Black
                title = stringResource(id = R.string.shop_now)
            }
            UserType.FreeTrialNOKYCUser -> {
                bgColor = colorResource(id = R.color.free_trial_no_kyc)
                textColor = Color.White
                title = stringResource(id = R.string.complete_your_kyc_for_credit)
            }
            UserType.FreeTrialActivateNowUser -> {
                bgColor = colorResource(id = R.color.transaction_overdue_color)
                textColor = Color.White
                title = stringResource(id = R.string.activate_now)
            }
        }

        // Every non-active type gets a button. The click passes the type back so the caller
        // decides what happens. MoneyTrap and InactiveUser share the activate-now label yet still
        // report different types.
        if (type != UserType.ActiveUser) {
            Button(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = bgColor,
                    disabledBackgroundColor = colorResource(id = R.color.pay_now_bg_blocked_color)
                ),
                onClick = {
                    onGraphButtonClicked(type)
                }, content = {
                    Text(
                        text = title,
                        color = textColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                    )
                }
            )
        }

        // DOFPlanCancelledUser shares this section, but inside it the type gets a spacer instead
        // of a dues amount and may show the post-cancel message.
        if (type == UserType.InactiveUser ||
            type == UserType.SubscriptionFeesNotPaid ||
            type == UserType.DOFPlanCancelledUser) {

            SectionForInactiveUser(this, state, type)
        }

        // Free trial user
        if (type == UserType.FreeTrialNOKYCUser || type == UserType.FreeTrialActivateNowUser) {
            // When clearDuesText is null, nothing is added for free-trial users, not even the zone
            // message, because both are rendered inside SectionForFreeTrialUser.
            state.balanceResponse.value?.clearDuesText?.let {
                SectionForFreeTrialUser(this, it, state)
            }
        }
    }
}

/**
 * The Box layers its children from its top-start corner instead of stacking them, so the title row
 * and the gauge row overlap. The arcs are drawn only in the lower half of their canvas, which
 * leaves the upper area for the title.
 */
@Composable
private fun CreditSummaryGraphView(outerArcFillColor : Color,
                           innerArcFillColor : Color,
                           arcBackgroundColor : Color,
                           type: UserType,
                           state : CreditLineSummaryState) {
        // Graph view
        Box {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // title green line
                SectionTitleView()

                // right side view
                SectionTitleSummary(this, state, type)
            }

            Row(modifier = Modifier
                .padding(bottom = 5.dp)
                .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center) {

                // The box is a fixed 250dp wide, which leaves 25dp on each side of the 200dp
                // canvas for the edge labels aligned to its bottom corners. The canvas sits
                // bottom-centre, raised by 30dp of padding.
                Box(modifier = Modifier.width(250.dp), contentAlignment = Alignment.Center) {

                    val balanceResponse = state.balanceResponse.value
                    val dof = balanceResponse?.dof
                    val totalLimitUsed = dof?.totalLimitUsed
                    // Each fraction is the share of the half circle to fill, and falls back to 0.0
                    // when dof or the used value is null. For example, totalLimitUsed 2500.0 of
                    // assignedLimit 10000.0 gives 0.25, which CustomArc turns into a 45 degree
                    // sweep.
                    val outerArcPercentage = if (dof != null && totalLimitUsed != null) totalLimitUsed / dof.assignedLimit else 0.0
                    val dailyLimitUsed = dof?.dailyLimitUsed
                    // The inner ring follows the same rule against the daily limit: dailyLimitUsed
                    // 300.0 of dailyLimitAssigned 1000.0 gives 0.3, a 54 degree sweep.
                    val innerArcPercentage = if (dof != null && dailyLimitUsed != null) dailyLimitUsed / dof.dailyLimitAssigned else 0.0

                    // Arc container and arcs
                    CustomArc(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 30.dp),
                        outerArcPercentage = outerArcPercentage.toFloat(),
                        outerArcFillColor = outerArcFillColor,
                        backgroundColor = arcBackgroundColor,
                        strokeWidth = 40.dp,
                        innerArcFillColor = innerArcFillColor,
                        innerArcPercentagePercentage = innerArcPercentage.toFloat()
                    )

                    // Daily used amount in the centre
                    if (type == UserType.ActiveUser) {
                        // The centre amount takes the inner fill colour only when something was
                        // used today. A null or 0.0 daily use shows it in the track colour.
                        // Non-active types get no centre text at all.
                        GraphCenterTextViews(
                            if ((dailyLimitUsed ?: 0.0) > 0.0) innerArcFillColor else arcBackgroundColor,
                            this,
                            state
                        )
                    }

                    // Fill values text views
                    GraphEdgesTextViews(
                        type,
                        outerArcFillColor,
                        arcBackgroundColor,
                        this,
                        state
                    )
                }
            }

            Spacer(modifier = Modifier.height(15.dp))
    }
}

/**
 * Draws two concentric top half-rings in a 200dp square canvas, each with a full track and a
 * coloured sweep over it. The outer ring uses the given stroke and the inner ring uses half of it.
 * In Compose, 180 degrees is the left end and positive sweeps run clockwise, so progress grows
 * from the left over the top toward the right.
 */
@Composable
private fun CustomArc(modifier: Modifier = Modifier,
              outerArcPercentage: Float,
              outerArcFillColor: Color,
              backgroundColor: Color,
              strokeWidth: Dp,
              innerArcFillColor: Color,
              innerArcPercentagePercentage: Float) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            val diameter = 200.dp

            Canvas(modifier = Modifier.size(diameter)) {
                val w = size

                // The outer oval is the full canvas size shifted down by half its height, so ox is
                // 0 and the oval's centre lands on the bottom edge. In dp terms for 200dp: the
                // oval is 200 by 200 at (0, 100), with centre (100, 200) and radius 100.
                val o_w = size
                val ox = (w.width - o_w.width)/2
                val oy = w.height/2

                // The inner oval is half the size, placed a quarter of the width across and three
                // quarters of the height down, which gives it the same centre. For 200dp: the oval
                // is 100 by 100 at (50, 150), with centre (100, 200) and radius 50.
                val w2 = size / 2.0f
                val w_h_d_2 = w2.height/2
                val x = (w.width - w2.width)/2
                val y = w2.height + w_h_d_2
                val startAngle = 180f


                // Background o_arc
                val strokePx = strokeWidth.toPx()
                // The track is drawn first and the progress on top with the same rect and stroke,
                // so the fill covers part of the track.
                drawArc(
                    color = backgroundColor,
                    startAngle = startAngle,
                    sweepAngle = 180f,
                    useCenter = false,
                    topLeft = Offset(ox, oy),
                    size = Size(o_w.width, o_w.height),
                    style = Stroke(width = strokePx)
                )

                // Drawing actual (foreground) o_arc
                val o_progressAngle = (180f) * outerArcPercentage
                // A fraction of 0 adds no visible arc, and 1.0 covers the whole 180 degree track.
                drawArc(
                    color = outerArcFillColor,
                    startAngle = startAngle,
                    sweepAngle = o_progressAngle,
                    useCenter = false,
                    topLeft = Offset(ox, oy),
                    size = Size(o_w.width, o_w.height),
                    style = Stroke(width = strokePx)
                )

                // Background arc
                val strokePxInner = strokeWidth.toPx()/2.0f
                // The inner rings use half the stroke, so a 40dp stroke becomes 20dp here.
                drawArc(
                    color = backgroundColor,
                    startAngle = startAngle,
                    sweepAngle = 180f,
                    useCenter = false,
                    topLeft = Offset(x, y),
                    size = Size(w2.width, w2.height),
                    style = Stroke(width = strokePxInner)
                )

                // Drawing actual (foreground) arc
                val progressAngle = (180f) * innerArcPercentagePercentage
                drawArc(
                    color = innerArcFillColor,
                    startAngle = startAngle,
                    sweepAngle = progressAngle,
                    useCenter = false,
                    topLeft = Offset(x, y),
                    size = Size(w2.width, w2.height),
                    style = Stroke(width = strokePxInner)
                )
            }
        }
    }
}


/**
 * Places the total-used label at the box's bottom-left and the total-limit label at its
 * bottom-right, near the two arc ends. Amounts appear above the labels only for ActiveUser. Other
 * types see the captions alone, in the faded colours they were given.
 */
@Composable
private fun GraphEdgesTextViews(type: UserType,
                        outerArcFillColor: Color,
                        arcBackgroundColor: Color,
                        scope: BoxScope,
                        state : CreditLineSummaryState) {

    val balanceResponse = state.balanceResponse.value
    val dof = balanceResponse?.dof

    // run makes the BoxScope the receiver, so align, which exists only on that scope, can be
    // called from this separate function.
    scope.run {

        // Total used amount view
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top,
        ) {

            if (type == UserType.ActiveUser) {
                // A missing dof or usage value shows as a formatted 0.0. The formatted string is
                // trimmed before display.
                val totalSpent = dof?.totalLimitUsed ?: 0.0

                var t_limitAssigned = DueSummaryCommonBinding.getFormattedAmount(totalSpent).trim()
                Text(text = t_limitAssigned,
                    color = outerArcFillColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center)
            }

            Text(text = stringResource(id = R.string.total_used),
                modifier = Modifier.padding(start = 3.dp),
                color = outerArcFillColor,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center)
        }

        // Remaining amount view
        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top,
        ) {

            // Active user graph edge amounts
            if (type == UserType.ActiveUser) {
                // The right edge shows assignedLimit, the value that a full outer ring stands for,
                // in the track colour rather than the fill colour.
                val totalAvailablePoints = (dof?.assignedLimit ?: 0.0)
                var t_limitAssigned = DueSummaryCommonBinding.getFormattedAmount(totalAvailablePoints).trim()
                Text(text = t_limitAssigned,
                    color = arcBackgroundColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center)
            }

            val text = stringResource(id = R.string.total_limit)
            Text(text = text,
                modifier = Modifier.padding(start = 2.dp),
                color = arcBackgroundColor,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center)

        }
    }
}

/**
 * Shows today's used amount with a tooltip icon and a used-today caption, bottom-centred in the
 * gauge box under the inner ring. The caller supplies the colour, so this function does not check
 * the usage itself.
 */
@Composable
private fun GraphCenterTextViews(color: Color,
                         scope: BoxScope,
                         state : CreditLineSummaryState) {

    var context = LocalContext.current

    scope.run {

        // Center daily amount
        Column(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Companion.BottomCenter),

            horizontalAlignment = Alignment.Companion.CenterHorizontally

        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                val balanceResponse = state.balanceResponse.value

                val dailyLimitUsed = balanceResponse?.dof?.dailyLimitUsed ?: 0.0
                val roundedValue = DueSummaryCommonBinding.getFormattedAmount(dailyLimitUsed)
                Text(text = roundedValue,
                    color = color,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center)

                // Holds the ImageView that the AndroidView creates, so the click handler can
                // anchor the tooltip to it. update assigns it after creation. While it is still
                // null, a click does nothing.
                var v_ref: ImageView? = null
                AndroidView(
                    factory = { ImageView(it) },
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .clickable {

                            v_ref?.let {
                                // A missing creditDailyLimitHint falls back to an empty string
                                // instead of skipping the tooltip.
                                val tooltip =
                                    state.curativeTileResponse.value?.creditDailyLimitHint ?: ""
                                showToolTip(
                                    context,
                                    it, tooltip
                                )
                            }
                        },
                    update = {
                        it.setImageResource(R.drawable.ic_dp_tooltip)
                        v_ref = it
                    }
                )
            }

            Text(text = stringResource(id = R.string.used_today),
                modifier = Modifier.fillMaxWidth(),
                color = color,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center)

            // The 25dp spacer lifts both texts off the box's bottom edge, close to the 30dp
            // padding under the canvas.
            Spacer(modifier = Modifier.height(25.dp))
        }
    }
}

// section 0 Horizontal line views
@Composable
private fun SectionTitleView() {
    // A fixed heading with a short green underline. fillMaxWidth(0.2f) makes the underline a fifth
    // of the width the column is allowed.
    var color = colorResource(id = R.color.black_heading_color)
    Column(verticalArrangement = Arrangement.Top) {

        RenderText(
            text = "Credit Summary",
            fontWeight = FontWeight.ExtraBold,
            color = color,
            fontSize = 16.sp)

        Divider(
            modifier = Modifier
                .padding(top = 7.dp)
                .fillMaxWidth(0.2f),
            color = colorResource(id = R.color.bottom_due_green_color), 1.dp)
    }
}

/**
 * The right side of the title row: a label followed by the formatted assigned limit, or 0.0 when
 * dof is missing. Its output is the same for every type.
 */
@Composable
private fun SectionTitleSummary(scope: RowScope,
                              state : CreditLineSummaryState,
                              type: UserType) {

    val balanceResponse = state.balanceResponse.value
    val dof = balanceResponse?.dof


    // Total limit view
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
    ) {

        Column(
            horizontalAlignment = Alignment.End,
        ) {

            var text = stringResource(id = R.string.total_limit_)
            Text(text = text,
                color = colorResource(id = R.color.black_sub_heading_color),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Right)
        }


        // Total limit value
        Column(
            modifier = Modifier.padding(start = 4.dp),
            horizontalAlignment = Alignment.End,
        ) {
            val assignedLimit = dof?.assignedLimit ?: 0.0
            val formatAmount = DueSummaryCommonBinding.getFormattedAmount(assignedLimit)
            Text(text = formatAmount,
                color = colorResource(id = R.color.black_heading_color),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Right)
        }
    }
}



// Money trap user view
@Composable
private fun SectionForMoneyTrap(scope: ColumnScope) {

    // run on the ColumnScope passed in, so this content is emitted into the caller's Column.
    scope.run {

        Column(
            modifier = Modifier.padding(start = 15.dp),
            verticalArrangement = Arrangement.Top,
        ) {

            var text = stringResource(id = R.string.congration_with_emoji)
            var color = parseColor("#004899")
            Text(text = text,
                modifier = Modifier.padding(vertical = 8.dp),
                color = color,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold)


            Row(
                modifier = Modifier.padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.Start,
            ) {


                // The single text var is reused for all three strings. This one gets a trailing
                // space so that the normal and semibold parts, set side by side in the Row, read
                // as one sentence.
                text = stringResource(id = R.string.you_are_eliguble_for) + " "
                Text(text = text,
                    color = colorResource(id = R.color.black_heading_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal)


                text = stringResource(id = R.string.higher_available_credit_limit)
                Text(text = text,
                    color = colorResource(id = R.color.black_heading_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold)
            }
        }
    }
}



// Inactive user view
@Composable
private fun SectionForInactiveUser(scope: ColumnScope,
                                   state : CreditLineSummaryState, type : UserType) {


    // A missing application response or message becomes an empty string, which later keeps the
    // default info text.
    val applicationResponse  = state.applicationResponse.value
    val message = applicationResponse?.postCancelMessage ?: ""

    scope.run {

        // clear dues amount
        if (type == UserType.DOFPlanCancelledUser) {
            // Cancelled plans show no dues amount, and a 5dp spacer takes its place.
            Spacer(
                Modifier.padding(5.dp)
            )
        } else {

            // The other types show the curative tile amount, or a formatted 0.0 when the tile or
            // amount is missing.
            val formatted = DueSummaryCommonBinding.getFormattedAmount(
                state.curativeTileResponse.value?.amount ?: 0.0)

            Text(
                text = formatted,
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 10.dp)
                    .fillMaxWidth(),
                color = colorResource(id = R.color.black_heading_color),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }



        // Clear dues text
        state.curativeTileResponse.value?.zoneMessage?.let {
            // An empty zone message is skipped, so no blank padded line appears.
            if (it.isNotEmpty()) {
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colorResource(id = R.color.raltevo_brand_color),
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.1.sp,
                    )
                )
            }
        }


        // Info text
        var infoText = stringResource(id = R.string.pay_your_dues)
        // Only DOFPlanCancelledUser can swap in the post-cancel message, and only when that
        // message is non-empty. Every other case keeps pay_your_dues.
        if (type == UserType.DOFPlanCancelledUser) {
            if (message.isNotEmpty()) {
                infoText = message
            }
        }

        Text(
            text = infoText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(id = R.color.black_heading_color),
                fontWeight = FontWeight.Medium,
            )
        )
    }
}

/**
 * Free-trial section: an optional zone message, then the dues text passed in. For example, a
 * message reading 'Clear {Rs}500' is shown as 'Clear ' followed by the rupee_symbol string and
 * '500'.
 */
@Composable
private fun SectionForFreeTrialUser(scope: ColumnScope,
                                    message : String,
                                    state : CreditLineSummaryState) {

    val curativeTileResponse = state.curativeTileResponse.value
    val zoneMessage = curativeTileResponse?.zoneMessage

    scope.run {

        // Zone message
        if (!zoneMessage.isNullOrEmpty()) {
            Text(
                text = zoneMessage,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colorResource(id = R.color.raltevo_brand_color),
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.1.sp,
                )
            )
        }

        // replace swaps every occurrence of the literal token and leaves the text unchanged when
        // the token is absent.
        var cValue = message.replace("{Rs}", stringResource(id = R.string.rupee_symbol))

        Text(
            text = cValue,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp),
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(id = R.color.sub_text_red),
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.1.sp,
            )
        )
    }
}
