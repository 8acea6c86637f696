/*
 * Shows the description screen for one key, identified by codeKey, using the shared
 * KeyDetailViewModel. On entry it asks the view model to load the key, its options and child-key
 * updates, then renders from three observed streams that start out null. The first list item waits
 * for both key and options before drawing the top overview and an expandable description card,
 * whose open state is reported back to the view model. The second item shows a button only once
 * the child-key list has arrived; the button navigates to GiveKeyNav with the last child key
 * serialized to JSON.
 */
package com.prinonex.key.ui.hintsSettingKey

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.google.gson.Gson
import com.prinonex.key.R
import com.prinonex.key.nav.detailsNavigations.GiveKeyNav
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.ui.detail.fragment.elements.ExpandableCard
import com.prinonex.key.ui.detail.fragment.elements.TopOverviewItem
import com.prinonex.key.ui.detail.fragment.elements.cards.KeyDescriptionContent
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.white

@Composable
fun DescriptionKeyScreen(
    viewModel: KeyDetailViewModel,
    navController: NavController,
    codeKey: String
) {
    // Keyed on codeKey, so the three requests run once per code rather than on every
    // recomposition; if codeKey changes, the old effect is cancelled and the requests are issued
    // again in this order.
    LaunchedEffect(key1 = codeKey) {
        viewModel.apply {
            getKeyByCode(codeKey)
            getOptions_2()
            setChildKeysUpdate(true)
        }
    }

    // The key comes from a Flow while options and childKey come from LiveData, and all three read
    // as null until they first emit, so every branch below must tolerate null.
    val currentKey by viewModel.key.collectAsState(null)
    val currentOptions by viewModel.options.observeAsState(null)
    val childKeyObs by viewModel.childKey.observeAsState()

    Surface(
        Modifier.fillMaxSize(),
        color = background
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                UniversalTopBar(navController,stringResource(id = R.string.key_description))
            },
            bottomBar = {},
            containerColor = background
        ) {
            LazyColumn(
                Modifier
                    .fillMaxSize()
                    .padding(top = it.calculateTopPadding()),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                item {
                    val context = LocalContext.current
                    val key = currentKey
                    if (key != null){
                        // This choice runs inside the item's composable body, so it is repeated on
                        // every recomposition of this item while a key is present, not only once.
                        if (key.isAwaKey)
                            viewModel.observeParentKeysAwa()
                        else
                            viewModel.observeParentKeys()

                        // A key without options renders nothing, so the overview and card appear
                        // only after both the key and getOptions_2's result are available.
                        val options = currentOptions
                        if (options != null) {
                            // top info
                            TopOverviewItem(viewModel, options, key)

                            // key description card
                            ExpandableCard(
                                stringResource(id = R.string.key_description),
                                R.drawable.ic_baseline_info_fill_30,
                                viewModel,
                                body@{ KeyDescriptionContent(viewModel, options, key, true) },
                                {
                                    // The localized card title is the map key, and it.targetState
                                    // is the state the card is moving to, so the stored value
                                    // follows the toggle before any animation finishes.
                                    viewModel.setMapOfOpenCards(
                                        context.getString(R.string.key_description), it.targetState
                                    )
                                },
                                false,
                                true
                            )
                        }
                    }
                }
                item {
                    // Until childKey emits, the button is absent entirely rather than disabled.
                    val currentListKey = childKeyObs
                    if (currentListKey != null) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 10.dp, end = 10.dp, top = 15.dp, bottom = 30.dp),
                            horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Bottom
                        ) {
                            // The click builds the JSON when pressed, from whatever list was
                            // observed at the last recomposition, and passes only its last element
                            // along with codeKey and true.
                            Button(
                                onClick = {
                                    navController.navigate(
                                        GiveKeyNav(codeKey, Gson().toJson(currentListKey.last()), true)
                                    )
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(background),
                                shape = RoundedCornerShape(12.dp),
                                colors = ButtonColors(white, background, white, background)
                            ) {
                                // The label comes from string resources, so its wording is
                                // localized like the top bar title.
                                Text(
                                    text = stringResource(R.string.change_setting_key),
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
}
