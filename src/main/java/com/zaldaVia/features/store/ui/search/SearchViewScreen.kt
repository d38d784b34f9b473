/*
 * Builds the store search screen in Jetpack Compose, with a search bar pinned above suggestion
 * rows. SearchViewScreen gets its helpers and StoreSearchViewModel from Koin and wraps them in a
 * remembered StoreSearchScreenState, which the other functions share. Each edit in the text field
 * stores the term in screenState.searchTermKey, toggles screenState.showClearButton and asks the
 * view model to search. An empty term shows the recent and popular searches; a non-empty one shows
 * recent searches that match it, then screenState.searchProductList. Every choice, whether a
 * tapped row, a chip or the keyboard's search action, goes through navigateToSearchResultScreen,
 * which records it in the recent list before calling onQuerySearch.
 */
package com.zaldaVia.features.store.ui.search

import android.content.Context
import com.zaldaVia.common.ComposeUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import com.zaldaVia.features.profile.binding.noRippleClickable
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.theme.Nunito600
import com.zaldaVia.features.store.theme.SearchBoxBorderColor
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.features.store.viewmodel.StoreSearchViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * The entry point for Store Search screen
 **/
@Composable
fun SearchViewScreen(
    searchString: String?,
    onQuerySearch: (SearchProductResponse.SearchProductData) -> Unit,
    onBackPressed: () -> Unit,
) {

    // Compose Context
    val context = LocalContext.current

    // Compose Lifecycle
    val lifecycleOwner = LocalLifecycleOwner.current

    // Koin resolves these helpers so they can be handed to the screen-state factory below.
    val appUtils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()
    val appPreferences = get<AppPreferences>()
    // The observer is remembered, so the observe call below gets the same instance on every
    // recomposition instead of a new one each time.
    val observer = remember { ComposeUtils.createObserver(context) }

    // Resolved through Koin's Compose helper, so recompositions keep the same view model rather
    // than building a new one.
    val storeHomeViewModel = koinViewModel<StoreSearchViewModel>()

    // This runs on every recomposition, with the same lifecycle owner and the remembered observer
    // each time.
    storeHomeViewModel.errorEvent.observe(LocalLifecycleOwner.current, observer)

    // All six arguments are remember keys, so the state object, with its query and lists, lasts
    // until one of them changes.
    val screenState =
        rememberStoreSearchScreen(
            context,
            lifecycleOwner,
            appUtils,
            appPreferences,
            retrofitUtils,
            storeHomeViewModel,
        )

    // This runs only when the screen state or searchString changes, not on every recomposition,
    // so a non-null searchString seeds the query state once.
    remember(screenState, searchString) {
        // Shows the clear icon for the prefilled text. Nothing here calls callProductSearchAPI, so
        // no search is requested until the user edits the field.
        if (searchString != null) {
            screenState.searchTermKey.value = searchString
            screenState.showClearButton.value = true
        }
    }

    // searchString is passed on only to set the header's first text field value.
    SetUpStoreSearchScreen(screenState, searchString, onBackPressed, onQuerySearch)
}

/**
 * Setting up Front End for Search Screen
 **/
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SetUpStoreSearchScreen(
    screenState: StoreSearchScreenState,
    searchString: String?,
    onBackPressed: () -> Unit,
    onQuerySearch: (SearchProductResponse.SearchProductData) -> Unit,
) {

    // The whole screen is one lazy list on a grey backing, so the header and both kinds of rows
    // scroll together.
    LazyColumn(
        Modifier
            .fillMaxSize()
            .background(parseColor("#EEEEEE")),
    ) {

        // stickyHeader keeps the search bar pinned at the top while the rows under it scroll.
        stickyHeader {
            SearchHeaderBar(
                searchString,
                screenState,
                onBackPressed,
                onSearchKeyChanged = { searchKey ->
                    screenState.searchTermKey.value = searchKey
                    screenState.showClearButton.value = searchKey.isNotEmpty()
                    callProductSearchAPI(
                        screenState.storeSearchViewModel,
                        searchKey
                    )
                },
                onQuerySearch = { searchData ->
                    navigateToSearchResultScreen(
                        screenState,
                        searchData,
                        onQuerySearch
                    )
                })
        }

        // This branch depends on searchTermKey, so clearing the field switches the list back from
        // matches to the recent and popular sections.
        if (screenState.searchTermKey.value.isEmpty()) {
            when {
                // The recent section is left out entirely when the list is empty, so no empty
                // heading is drawn.
                screenState.recentSearchesList.isNotEmpty() -> {
                    item {
                        ShowRecentSearches(
                            screenState.recentSearchesList,
                            onRecentSearchClick = { searchItem ->
                                navigateToSearchResultScreen(screenState, searchItem, onQuerySearch)
                            }
                        )
                    }
                }
            }
            // Popular chips show under the recent section and are also skipped when their list is
            // empty.
            if (screenState.popularSearchesList.isNotEmpty()) {
                item {
                    ShowPopularSearches(
                        screenState.popularSearchesList,
                        onPopularSearchClicked = { popularItem ->
                            navigateToSearchResultScreen(screenState, popularItem, onQuerySearch)
                        }
                    )
                }
            }
        } else {
            // Recent searches are matched case-insensitively by substring: with the term "Sho", an
            // entry shown as "Running Shoes" becomes "running shoes", which contains "sho", so it
            // is kept.
            val recentSearch: MutableList<SearchProductResponse.SearchProductData> =
                mutableListOf()
            screenState.recentSearchesList.forEach { searchItem ->
                if (searchItem.displayText.lowercase()
                        .contains(screenState.searchTermKey.value.lowercase())
                ) {
                    recentSearch.add(searchItem)
                }
            }
            var listRecentSearchItem: List<SearchProductResponse.SearchProductData> =
                recentSearch
            // Caps the matches at MAX_RECENT_SEARCH_SHOW_COUNT. If the cap is 5 and seven entries
            // match, subList(0, 5) keeps the first five; with exactly five it keeps them all.
            if (recentSearch.size >= StoreSearchScreenState.MAX_RECENT_SEARCH_SHOW_COUNT) {
                listRecentSearchItem = recentSearch.subList(0, StoreSearchScreenState.MAX_RECENT_SEARCH_SHOW_COUNT)
            }

            // Each match becomes its own lazy item and sits above the results from the search
            // request.
            listRecentSearchItem.forEach { searchItem ->
                item {
                    SearchProductItemViewTile(
                        searchItem,
                        screenState.searchTermKey.value
                    ) { selectedItem ->
                        navigateToSearchResultScreen(screenState, selectedItem, onQuerySearch)
                    }
                }
            }

            // toList() iterates a copy of the results, so the loop does not walk the live list
            // directly.
            screenState.searchProductList.toList().forEach { searchItem ->
                item {
                    SearchProductItemViewTile(
                        searchItem,
                        screenState.searchTermKey.value
                    ) { selectedItem ->
                        navigateToSearchResultScreen(screenState, selectedItem, onQuerySearch)
                    }
                }
            }

        }
    }
}


/**
 * Prepares the chosen entry and hands it on. The recent list is updated before onQuerySearch runs.
 */
internal fun navigateToSearchResultScreen(
    screenState: StoreSearchScreenState,
    searchData: SearchProductResponse.SearchProductData,
    onQuerySearch: (SearchProductResponse.SearchProductData) -> Unit
) {
    // This is the same object the caller passed, not a copy.
    var searchDataItem = searchData

    if (screenState.searchTermKey.value.isNotEmpty()) {
        // Writes the typed term into the passed object itself, so an entry taken from the recent
        // or popular list keeps this searchableText afterwards.
        searchDataItem.searchableText = screenState.searchTermKey.value
    }

    // An empty categorySlug is swapped for a copy holding a new empty list. The copy keeps the
    // searchableText set just above, because the data class copies every constructor property.
    if (searchData.categorySlug.isEmpty()) {
        searchDataItem = searchData.copy(categorySlug = listOf())
    }
    // The prepared item, either the original or its copy, is what gets stored and what the
    // callback receives.
    screenState.addSearchKeyInRecentList(searchDataItem)
    onQuerySearch(searchDataItem)
}


/**
 * Returns nothing and only asks the view model to fetch. It runs on every text change, including
 * one that leaves the term empty, and always sends an empty category_id.
 */
internal fun callProductSearchAPI(storeHomeViewModel: StoreSearchViewModel, searchKey: String) {
    storeHomeViewModel.getSearchProducts(
        searchKey,
        category_id = ""
    )
}

/**
 * Draws the back button and the search field. It keeps its own TextFieldValue beside
 * screenState.searchTermKey, and the change and clear handlers update both.
 */
@Composable
fun SearchHeaderBar(
    searchString: String? = "",
    screenState: StoreSearchScreenState,
    onBackPressed: () -> Unit,
    onSearchKeyChanged: (String) -> Unit,
    onQuerySearch: (SearchProductResponse.SearchProductData) -> Unit
) {

    // Remembered so the focus request at the end targets the same requester that is attached to
    // the text field.
    val focusRequester = remember { FocusRequester() }

    // Starts with the cursor after the last character: for "shoes", TextRange(5) is a collapsed
    // selection at the end. The remember has no key, so a later searchString does not reset the
    // field.
    var textFieldValue by remember {
        mutableStateOf(TextFieldValue(searchString.orEmpty(), TextRange((searchString.orEmpty()).length)))
    }

    Column(
        Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 10.dp, end = 0.dp, bottom = 0.dp)
        ) {
            // The weights split the row 8 to 92 between the back button and the search box.
            IconButton(
                onClick = { onBackPressed() },
                modifier = Modifier
                    .size(15.dp)
                    .align(Alignment.CenterVertically)
                    .weight(8f)
            ) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }

            /** Search box of compose search screen **/
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 15.dp)
                    .weight(92f)
            ) {
                // Draws the 1 dp rounded border that frames the field.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, SearchBoxBorderColor, RoundedCornerShape(6.dp)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // TextField also calls onValueChange when only the cursor or selection moves,
                    // so the same term can be sent to the search again.
                    TextField(
                        value = textFieldValue,
                        onValueChange = {
                            textFieldValue = it
                            onSearchKeyChanged(textFieldValue.text)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .focusRequester(focusRequester),
                        textStyle = LocalTextStyle.current.copy(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 12.sp
                        ),
                        placeholder = {
                            Text(text = "Search", fontSize = 12.sp)
                        },
                        trailingIcon = {
                            AnimatedVisibility(
                                visible = screenState.showClearButton.value,
                                enter = fadeIn(),
                                exit = fadeOut()
                            ) {
                                // Clears the shared state and the local field together but does
                                // not call onSearchKeyChanged, so no search request is made. The
                                // empty term switches the list back to recent and popular.
                                IconButton(onClick = {
                                    screenState.searchTermKey.value = ""
                                    screenState.showClearButton.value = false
                                    textFieldValue = TextFieldValue("")
                                }) {
                                    Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                                }
                            }
                        },
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = {
                            if (screenState.searchTermKey.value.isNotEmpty()) {
                                // Builds an entry from the typed term, with empty categorySlug and
                                // brands lists, because no suggestion was picked. Nothing happens
                                // when the term is empty.
                                val searchData = SearchProductResponse.SearchProductData(
                                    "",
                                    categorySlug = arrayListOf(),
                                    brands = arrayListOf(),
                                    searchQuery = screenState.searchTermKey.value,
                                    displayText = screenState.searchTermKey.value,
                                    searchableText = screenState.searchTermKey.value
                                )
                                // Goes through the same path as a tapped row, so a typed search is
                                // also added to the recent list.
                                navigateToSearchResultScreen(
                                    screenState,
                                    searchData,
                                    onQuerySearch
                                )
                            }
                        }),
                        singleLine = true,
                        maxLines = 1,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color.White,
                            cursorColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
                            focusedIndicatorColor = Color.White,
                            unfocusedIndicatorColor = Color.White
                        )
                    )
                }

            }

        }
    }

    // LaunchedEffect(Unit) runs once, after the first composition, when the focusRequester
    // modifier is already attached. The field then gets focus as the screen opens.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * One suggestion row. The whole inner row is clickable without a ripple and returns the same entry
 * it shows.
 */
@Composable
fun SearchProductItemViewTile(
    searchItem: SearchProductResponse.SearchProductData,
    searchKey: String,
    onSearchItemClicked: (SearchProductResponse.SearchProductData) -> Unit
) {

    Row(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 10.dp, end = 15.dp, bottom = 20.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White)
                .noRippleClickable { onSearchItemClicked(searchItem) },
            verticalAlignment = Alignment.CenterVertically
        ) {


            // The recent-search icon marks entries whose isRecentSearch is true, and the discovery
            // icon marks the rest.
            Image(
                painter = painterResource(id = if (searchItem.isRecentSearch) R.drawable.ic_recent_search else R.drawable.ic_discovery_search),
                modifier = Modifier.size(20.dp),
                contentDescription = null
            )

            // Build the annotated string with the matched search key styled.
            val formattedString = getSearchText(searchItem.displayText.lowercase(), searchKey.lowercase())

            // Both strings were lowercased before building, so the row always shows lowercase
            // text.
            Text(
                text = formattedString,
                modifier = Modifier.padding(start = 15.dp),
                color = colorResource(R.color.black),
                fontFamily = Nunito600,
                fontSize = 13.sp,
                textAlign = TextAlign.Start
            )
        }
    }
}

/**
 * Colors only the first match. For "red shoes" with key "sho", indexOf gives 4, so characters 4 to
 * 7 get the grey span.
 */
@Composable
private fun getSearchText(text: String, searchKey: String): AnnotatedString {
    // A return of -1 means no match; the else branch below then returns the plain text.
    val occurrence: Int = text.indexOf(searchKey)
    val spanStyle1 = SpanStyle(
        color = parseColor("#7D7D7D"),
        fontFamily = Nunito600,
    )
    val spanList = listOf(
        AnnotatedString.Range(spanStyle1, start = occurrence, end = occurrence + searchKey.length),

        )

    // The span list is only applied when a match was found.
    return if (occurrence >= 0)
        AnnotatedString(
            text = text,
            spanStyles = spanList
        )
    else AnnotatedString(text)
}

/**
 * One recent-search row. It always uses the recent icon and the lowercased displayText, and
 * tapping anywhere on the row returns the entry.
 */
@Composable
private fun RecentSearchesItemTile(
    recentSearch: SearchProductResponse.SearchProductData,
    onRecentSearchClick: (SearchProductResponse.SearchProductData) -> Unit
) {

    Row(
        modifier = Modifier
            .padding(start = 20.dp, top = 0.dp, end = 15.dp, bottom = 20.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .noRippleClickable {
                onRecentSearchClick(recentSearch)
            }, verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_recent_search),
            modifier = Modifier.size(20.dp),
            contentDescription = null
        )
        Text(
            text = recentSearch.displayText.lowercase(),
            modifier = Modifier.padding(start = 15.dp),
            color = colorResource(id = R.color.black_sub_heading_color),
            fontFamily = Nunito600,
            fontSize = 13.sp,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Shows the popular section. The 8 dp divider sets it apart from the recent section above it.
 */
@Composable
fun ShowPopularSearches(
    popularSearchesList: MutableList<SearchProductResponse.SearchProductData>,
    onPopularSearchClicked: (SearchProductResponse.SearchProductData) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White), verticalArrangement = Arrangement.Top
    ) {
        Divider(
            color = colorResource(id = R.color.store_checkout_background),
            thickness = 8.dp
        )

        Text(
            text = stringResource(id = R.string.popular_searches),
            modifier = Modifier.padding(start = 20.dp, top = 15.dp, end = 0.dp, bottom = 5.dp),
            color = colorResource(id = R.color.store_product_title_color),
            fontSize = 13.sp,
            fontFamily = Nunito600,
        )

        // The chips are laid out by PopularSearchesView below.
        PopularSearchesView(popularSearchesList, onPopularSearchClicked)
    }
}

/**
 * Lays out popular entries as chips that wrap onto new lines. A null list draws an empty padded
 * area.
 */
@Composable
fun PopularSearchesView(
    list: MutableList<SearchProductResponse.SearchProductData>?,
    onPopularSearchClicked: (SearchProductResponse.SearchProductData) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)), verticalArrangement = Arrangement.Top
    ) {

        // SizeMode.Expand makes the row fill the width. Chips are 13 dp apart across and 11 dp
        // apart between lines.
        FlowRow(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 15.dp,
                end = 10.dp,
                bottom = 15.dp
            ),
            mainAxisSize = SizeMode.Expand,
            mainAxisAlignment = MainAxisAlignment.Start,
            mainAxisSpacing = 13.dp,
            crossAxisSpacing = 11.dp
        ) {
            // Each entry becomes a 30 dp tall rounded chip, and tapping it returns that entry.
            list?.forEach { data ->

                Card(
                    modifier = Modifier
                        .height(30.dp)
                        .noRippleClickable {
                            onPopularSearchClicked(data)
                        },
                    shape = RoundedCornerShape(18.dp),
                    border = BorderStroke(1.dp, colorResource(id = R.color.popular_border_color)),
                    elevation = 0.dp,
                ) {
                    // Chip text uses displayText as given, while recent rows lowercase it.
                    Text(
                        text = data.displayText,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                        fontFamily = Nunito600,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}


/**
 * Draws every recent entry with no cap inside one lazy item, unlike the filtered branch, which
 * caps its matches.
 */
@Composable
fun ShowRecentSearches(
    recentSearchList: MutableList<SearchProductResponse.SearchProductData>,
    onRecentSearchClick: (SearchProductResponse.SearchProductData) -> Unit,
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White), verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(id = R.string.your_recent_searched),
            modifier = Modifier.padding(start = 20.dp, top = 15.dp, end = 0.dp, bottom = 15.dp),
            color = colorResource(id = R.color.store_product_title_color),
            fontSize = 13.sp,
            fontFamily = Nunito600,
        )

        // The rows share the single click handler, which gets the tapped entry.
        recentSearchList.forEach { data ->
            RecentSearchesItemTile(data, onRecentSearchClick)
        }
    }
}

/**
 * Wraps StoreSearchScreenState in a keyed remember, so SearchViewScreen keeps one state object
 * across recompositions until an argument changes.
 */
@Composable
fun rememberStoreSearchScreen(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    storeSearchViewMode: StoreSearchViewModel
) = remember(
    context,
    lifecycleOwner,
    appUtils,
    appPreferences,
    retrofitUtils,
    storeSearchViewMode,
) {
    // Receives the same dependencies the screen got from Koin, including the view model that the
    // search calls go through.
    StoreSearchScreenState(
        context,
        lifecycleOwner,
        appUtils,
        appPreferences,
        retrofitUtils,
        storeSearchViewMode,
    )
}
