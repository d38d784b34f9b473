/*
 * Shows a paged list of cash transactions, either earned or used, built with Compose. The screen
 * composable gets its dependencies from Koin and builds a screen state that is remembered against
 * the view model. On every composition it sets the earned-or-used flag on that state, and it
 * starts the load once inside a LaunchedEffect. SetUpTransactionListView then reads the same
 * state: while showShimmer is true it draws five placeholder rows, and otherwise it shows the
 * collected paging items or an empty-state message. Error messages from the view model appear as
 * toasts through observedViewModel.
 */
package com.zaldaVia.features.store.ui.raltevoCash

import com.zaldaVia.common.errorMessage
import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.paging.compose.collectAsLazyPagingItems
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.ui.raltevoCash.common.RaltevoTransactionListItem
import com.zaldaVia.features.store.viewmodel.StoreRaltevoCashViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

// Resolves the view model through Koin and observes its shared live data with the current lifecycle owner
@Composable
private inline fun <reified T : BaseViewModel> observedViewModel(): T {
    // The context is captured once so the remembered observer below can keep using it to show
    // toasts.
    val context = LocalContext.current
    // Every non-empty message the remembered observer receives is shown as a toast.
    val observer = remember {
        Observer<String?> { message ->
            if (!message.isNullOrEmpty()) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    val viewModel = koinViewModel<T>()
    // This runs on every recomposition, but the observer is remembered and the owner stays the
    // same, so LiveData does not add a second registration.
    viewModel.errorMessage.observe(LocalLifecycleOwner.current, observer)
    return viewModel
}

@Composable
fun RaltevoCashTransactionHistoryScreen(
    onBackPressed: () -> Unit,
    transactionType: String = "earned",
    raltevoCashViewModel: StoreRaltevoCashViewModel = observedViewModel()
){
    // The scope is tied to this composition and is cancelled when the screen leaves it; it is
    // passed into the screen state for its work.
    val coroutineScope = rememberCoroutineScope()

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // These Koin lookups run on every composition, but only the values from the first call are
    // kept, because the state below is remembered.
    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    val retrofitUtils: RetrofitUtils = get()

    val screenState = rememberRaltevoCashTransactionScreenState(
        context = context,
        lifecycleOwner = lifecycleOwner,
        scope = coroutineScope,
        appUtils = appUtils,
        appPreferences = appPreferences,
        retrofitUtils = retrofitUtils,
        raltevoCashViewModel = raltevoCashViewModel
    )

    // Any value other than "earned" selects used transactions; for example, "used" gives false.
    // The flag is assigned during composition, so it is already set when the effect below starts.
    screenState.showEarnedTransaction = transactionType == "earned"

    // With a constant key the effect starts only once while this screen stays in composition, so
    // recompositions do not reload the list.
    LaunchedEffect(key1 = true) {
        screenState.getRaltevoCashTransactionList()
    }

    SetUpTransactionListView(screenState, onBackPressed)
}

/**
 * Draws one placeholder row. The left half holds three bars requesting the full, one third and one
 * quarter of the screen width; on a 360dp screen that is 360, 120 and 90dp, each limited by the
 * weighted column. The right half holds two 60dp bars aligned to the end.
 */
@Composable
internal fun DhnaiCashTransactionShimmerItem(brush: Brush){
    val configuration = LocalConfiguration.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 25.dp),
        horizontalArrangement = Arrangement.Start){

        Column(modifier = Modifier
            .weight(1f)
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
            verticalArrangement = Arrangement.Top){

            // The white Dividers with a fixed size act only as small vertical gaps, 5dp before the
            // first bar and 10dp between bars.
            Divider(modifier = Modifier.size(5.dp), color = colorResource(id = R.color.white))
            Spacer(
                modifier = Modifier
                    .height(12.dp)
                    .width(configuration.screenWidthDp.dp / 1)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush)
            )

            Divider(modifier = Modifier.size(10.dp), color = colorResource(id = R.color.white))
            Spacer(
                modifier = Modifier
                    .height(12.dp)
                    .width(configuration.screenWidthDp.dp / 3)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush)
            )

            Divider(modifier = Modifier.size(10.dp), color = colorResource(id = R.color.white))
            Spacer(
                modifier = Modifier
                    .height(12.dp)
                    .width(configuration.screenWidthDp.dp / 4)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush)
            )
        }

        Column(modifier = Modifier
            .weight(1f)
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
            horizontalAlignment = Alignment.End){

            Divider(modifier = Modifier.size(5.dp), color = colorResource(id = R.color.white))
            Spacer(
                modifier = Modifier
                    .height(12.dp)
                    .width(60.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush)
            )

            Divider(modifier = Modifier.size(10.dp), color = colorResource(id = R.color.white))
            Spacer(
                modifier = Modifier
                    .height(12.dp)
                    .width(60.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush)
            )
        }
    }
}

@Composable
fun EmptyListView(text: String){
    // Stacks an image and the given message, centred horizontally, with a height that wraps its
    // content rather than filling the screen.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {

        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(top = 45.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = R.drawable.ic_no_transaction_found),
                contentDescription = "")
            Text(
                text = text,
                modifier = Modifier.padding(top = 35.dp, bottom = 17.dp),
                color = colorResource(id = R.color.category_title),
                fontSize = 14.sp,
                fontFamily = nunito700)
        }
        
    }
}


@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun SetUpTransactionListView(screenState: RaltevoCashTransactionScreenState, onBackPressed: () -> Unit){
    // The paging flow is collected before the shimmer check, so collection continues even while
    // the placeholders are shown.
    val transactionList = screenState.transactionListResponse.collectAsLazyPagingItems()
    Column(modifier = Modifier
        .background(colorResource(id = R.color.white))
        .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ){
        // The header title follows the same earned-or-used flag that the screen set from
        // transactionType.
        StoreCommonHeader(title = if (screenState.showEarnedTransaction) stringResource(id = R.string.earned_raltevo_cash) else stringResource(id = R.string.used_raltevo_cash),
            onBackPressed = { onBackPressed.invoke() })

        // Reading showShimmer.value here chooses between the placeholders and the data; the
        // shimmer branch never reads transactionList.
        if (screenState.showShimmer.value){
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top
            ){
                // The range 0..4 is inclusive, so this emits five placeholder items; the loop
                // variable is not used.
                for (shimmer in 0..4){
                    item {
                        DhnaiCashTransactionShimmerItem(brush = ComposeUtils.setupShimmer(highlightColor = colorResource(
                            id = R.color.grey_fa)))
                    }
                }
            }
        }else{
            // An itemCount of zero, which includes the time before any page has been delivered,
            // falls through to the empty-state view.
            if (transactionList.itemCount > 0){
                LazyColumn(modifier = Modifier.fillMaxHeight())
                {
                    // Reading an index through the paging items lets paging load more pages as the
                    // list scrolls; a null entry at an index renders nothing.
                    items(transactionList.itemCount){ raltevoCashTransactionHistoryIndex ->
                        transactionList[raltevoCashTransactionHistoryIndex]?.let {
                            RaltevoTransactionListItem(it)
                        }
                    }
                }
            }else{
                EmptyListView(text = stringResource(id = R.string.no_transaction_found_msg))
            }
        }
    }
}

/**
 * The state is rebuilt only when a different view model instance is passed. Changes to context,
 * scope or the helpers alone keep the object created first.
 */
@Composable
fun rememberRaltevoCashTransactionScreenState(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    scope: CoroutineScope,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    raltevoCashViewModel: StoreRaltevoCashViewModel
) = remember(raltevoCashViewModel) {
    // The arguments are passed in a different order from this function's parameters, following the
    // constructor's order of context, helpers, scope, lifecycle owner and view model.
    RaltevoCashTransactionScreenState(context, appUtils, appPreferences, retrofitUtils, scope, lifecycleOwner, raltevoCashViewModel)
}
