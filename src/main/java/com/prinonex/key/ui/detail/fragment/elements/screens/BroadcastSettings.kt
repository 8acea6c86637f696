/*
 * Shows the settings screen for one broadcast, chosen by codeBroadcast and driven entirely by
 * KeyDetailViewModel. On entry the view model is asked to load that broadcast and getOptions_2 is
 * called. The results are then read back from the view model's broadcast flow and options
 * LiveData. While the broadcast is null, a progress spinner takes the place of the content. Once
 * both values are present, an overview item and two cards, one for appearance and one for
 * management, are shown. Every child composable receives the same view model, and the cards also
 * get the same nav controller.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.topBars.UniversalTopBar
import com.prinonex.key.ui.detail.fragment.elements.ExpandableCard
import com.prinonex.key.ui.detail.fragment.elements.TopOverviewItem
import com.prinonex.key.ui.detail.fragment.elements.cards.DeleteKeyContent
import com.prinonex.key.ui.detail.fragment.elements.cards.EditBroadcastContent
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.pink

@Composable
fun BroadcastSettings(
    navController: NavController,
    viewModel: KeyDetailViewModel,
    codeBroadcast:String
) {

    // The effect is keyed on codeBroadcast, so loading runs once per code instead of on every
    // recomposition. If the screen is reused with a different code, the running block is cancelled
    // and restarted for the new code.
    LaunchedEffect(codeBroadcast) {
        viewModel.getBroadcastByCode(codeBroadcast)
        viewModel.getOptions_2()
    }
    // Both states start at null, so the first frames always show the spinner, or an empty item,
    // until the view model emits values.
    val currentBroadcast = viewModel.broadcast.collectAsState(null)
    val currentOptions = viewModel.options.observeAsState(null)
    val keyboardController = LocalSoftwareKeyboardController.current

    Surface(modifier = Modifier.fillMaxSize(), color = background) {

        Scaffold(modifier = Modifier.fillMaxSize(),
            topBar = {
                UniversalTopBar(
                    navController,
                    title = stringResource(R.string.broadcast_settings)
                )
            },
            bottomBar = {},
            containerColor = background) {
            // Only the top inset from the scaffold's padding is applied, so the list starts below
            // the top bar. The other inset values are not used.
            LazyColumn(modifier = Modifier
                .fillMaxSize()
                .padding(top = it.calculateTopPadding()),
                verticalArrangement = Arrangement.Top,
                state = rememberLazyListState()
            ) {
                // A single item holds the whole screen, so the overview and both cards scroll
                // together as one block.
                item {

                    // The state value is read into a local, so the null check and every use below
                    // see the same broadcast within this composition.
                    val broadcast = currentBroadcast.value
                    if(broadcast!=null) {

                        // Nothing is shown until the options are loaded
                        if(currentOptions.value!=null) {

                            //Overview of broadcast //Текущий эфир //Обзор информации
                            TopOverviewItem(viewModel = viewModel, options = currentOptions.value!!, selectBroadcast = broadcast)


                            //Edit broadcast //Изменение эфира //Внешний вид эфира
                            ExpandableCard(cardTitle = stringResource(R.string.appearance_broadcast), headIconId = R.drawable.ic_baseline_key_config_30,
                                viewModel = viewModel,
                                content = { EditBroadcastContent(viewModel = viewModel, navController = navController, broadcast = broadcast) },
                                initState = true,
                            )

                            // Delete broadcast//Удаление эфира //Управление эфиром
                            ExpandableCard(
                                cardTitle = stringResource(R.string.broadcast_management), headIconId = R.drawable.ic_baseline_key_management_28,
                                viewModel = viewModel,
                                content = {
                                    DeleteKeyContent(
                                        viewModel = viewModel,
                                        navController = navController,
                                        broadcast = broadcast
                                    )
                                    LaunchedEffect(Unit) {
                                        // The effect is keyed on Unit, so it runs each time the
                                        // management card's content enters composition. It hides a
                                        // soft keyboard that other input on this screen may have
                                        // left open.
                                        keyboardController?.hide()
                                    }
                                },
                                onOpenCard = {},
                                initState = true,
                                )
                        }


                    } else {

                        // This column replaces the overview and cards only while no broadcast has
                        // been emitted yet.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            CircularProgressIndicator(color = pink)
                        }
                    }



                }
            }
        }
    }

}
