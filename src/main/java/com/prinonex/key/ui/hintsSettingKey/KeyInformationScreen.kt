/*
 * Shows the information screen for one key code and links it to that key's advice page. The view
 * model is asked to load the key and its options. The screen then observes the view model's key
 * state and options LiveData. Once both are non-null, it draws an overview and an expandable info
 * card. Until both arrive, the first list item draws nothing and only the bottom button shows. The
 * button navigates to the description destination for the same code.
 */
package com.prinonex.key.ui.hintsSettingKey

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.prinonex.key.R
import com.prinonex.key.nav.detailsNavigations.keyInformationNavigations.DescriptionKeyNav
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.ui.SetStatusBarColor
import com.prinonex.key.ui.detail.fragment.elements.ExpandableCard
import com.prinonex.key.ui.detail.fragment.elements.TopOverviewItem
import com.prinonex.key.ui.detail.fragment.elements.cards.KeyInfoContent
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.white

@Composable
fun KeyInformationScreen(
    viewModel: KeyDetailViewModel,
    navController: NavController,
    codeKey: String
) {

    // Keyed on codeKey, so both loads run on first composition and again only when a different
    // code is passed. Ordinary recompositions do not repeat them.
    LaunchedEffect(codeKey) {
        viewModel.getKeyByCode(codeKey)
        viewModel.getOptions_2()
    }

    // collectAsState is called without an initial value, so key is a StateFlow and its current
    // value is read at once. Options come from LiveData, so that value stays null until the first
    // emission.
    val currentKey by viewModel.key.collectAsState()
    val currentOptions by viewModel.options.observeAsState()

    // Matches the status bar to the same background used by the Surface, the Scaffold and the
    // button content.
    SetStatusBarColor(background)

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = background
    ) {
        // The bottom bar is empty and the list applies only the top inset from paddingValue. No
        // bottom padding from the Scaffold is added.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                UniversalTopBar(
                    navController = navController,
                    title = stringResource(R.string.key_info),
                    visibilityArrowBack = false
                )
            },
            bottomBar = {},
            containerColor = background
        ) { paddingValue ->

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValue.calculateTopPadding()),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                item {
                    val context = LocalContext.current
                    // These local copies let Kotlin smart-cast to non-null, which it cannot do on
                    // by-delegated properties.
                    val currentKey = currentKey
                    if (currentKey != null) {
                        val currentOptions = currentOptions
                        if (currentOptions != null) {
                            TopOverviewItem(viewModel, currentOptions, currentKey)
                            // alwaysOpenCard is true, so the card is shown open even though
                            // initState is false. onOpenCard stores the transition's target state
                            // in the view model, keyed by the localized title string. It uses
                            // context.getString because stringResource is composable-only and
                            // cannot be called inside this callback.
                            ExpandableCard(
                                cardTitle = stringResource(R.string.key_info),
                                headIconId = R.drawable.ic_baseline_order_fill_30,
                                viewModel = viewModel,
                                content = { KeyInfoContent(key = currentKey) },
                                onOpenCard = {
                                    viewModel.setMapOfOpenCards(
                                        context.getString(R.string.key_info),
                                        it.targetState
                                    )
                                },
                                initState = false,
                                alwaysOpenCard = true
                            )
                        }
                    }
                }

                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 10.dp, top = 15.dp, end = 10.dp, bottom = 30.dp),
                        verticalAlignment = Alignment.Bottom,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Passes the same codeKey that loaded the data, so the description page
                        // refers to the displayed key. The disabled colours equal the enabled
                        // ones, and no enabled flag is set.
                        Button(
                            shape = RoundedCornerShape(12.dp),
                            onClick = { navController.navigate(DescriptionKeyNav(codeKey)) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(background),
                            colors = ButtonColors(
                                containerColor = white,
                                contentColor = background,
                                disabledContainerColor = white,
                                disabledContentColor = background
                            )
                        ) {
                            // The label reads the advice string resource and sits on the white
                            // container in the background colour.
                            Text(
                                text = stringResource(R.string.advice),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
            }
        }
    }
}
