package com.prinonex.key.ui.detail.fragment.elements.screens

import androidx.activity.compose.BackHandler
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.topBars.UniversalTopBar
import com.prinonex.key.ui.detail.fragment.elements.ExpandableCard
import com.prinonex.key.ui.detail.fragment.elements.DeveloperMode
import com.prinonex.key.ui.detail.fragment.elements.TopOverviewItem
import com.prinonex.key.ui.detail.fragment.elements.cards.DeleteKeyContent
import com.prinonex.key.ui.detail.fragment.elements.cards.DeviceConfigurationContent
import com.prinonex.key.ui.detail.fragment.elements.cards.EditKeyContent
import com.prinonex.key.ui.detail.fragment.elements.cards.GiveKeyContent
import com.prinonex.key.ui.detail.fragment.elements.cards.KeyDescriptionContent
import com.prinonex.key.ui.detail.fragment.elements.cards.KeyInfoContent
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.pink

/**
 * Compared as a string with key.isMasterKey in the management card's content. The same literal "1"
 * is also written inline in that card's onOpenCard check and in the device-configuration
 * condition, so changing this constant alone leaves those two branches unchanged.
 */
const val MASTER_KEY = "1"

/**
 * Экран настроек ключа
 */
@Composable
fun KeySettings(
    navController: NavController,
    viewModel: KeyDetailViewModel,
    codeKey: String
) {
    // Runs when the screen enters composition and again whenever codeKey changes, cancelling the
    // previous run. Each run issues the four view-model calls in this order: load the key, load
    // the options, set the child-keys update flag, then reset the child keys.
    LaunchedEffect(key1 = codeKey) {
        viewModel.apply {
            getKeyByCode(codeKey)
            getOptions_2()
            setChildKeysUpdate(true)
            resetChildKeys()
        }
    }
    // Starts as null until the key flow emits. While it is null, the first list item shows the
    // progress spinner and DeveloperMode receives null.
    val getKey = viewModel.key.collectAsState(null)
    // Has no initial value, so it is null until the LiveData emits. If the key has arrived but the
    // options have not, the first item renders nothing at all, neither the cards nor the spinner.
    val getOptions = viewModel.options.observeAsState()
    // May be null, which is why every hide() call below uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Parameters of a non-master key are requested only once per composition
    var getParam by remember { mutableStateOf(false) }
    // Used inside the onOpenCard callbacks, which are not composable and so cannot call
    // stringResource. The localized card title it returns is the key passed to setMapOfOpenCards.
    val context = LocalContext.current

    // With enabled = false this handler does not intercept the back press, so the navigateUp
    // lambda is not invoked from here.
    BackHandler(enabled = false) {
        navController.navigateUp()
    }
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = background
    ) {
        Scaffold(modifier = Modifier.fillMaxSize(),
            topBar = { UniversalTopBar(navController, stringResource(id = R.string.key_settings)) },
            bottomBar = {},
            containerColor = background
        ) {
            // Uses the Scaffold's top and bottom insets as padding so the list stays clear of the
            // top bar.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        top = it.calculateTopPadding(),
                        bottom = it.calculateBottomPadding()
                    ),
                state = rememberLazyListState(),
                verticalArrangement = Arrangement.Top
            ) {
                // A single item holds either all the settings cards or, while the key is null, the
                // spinner.
                item {
                    getKey.value?.let { key ->
                        if (!key.isAwaKey) {
                            // Runs in the composition body, so it is called again on every
                            // recomposition of this item for non-awa keys. A null codeMp is passed
                            // as an empty string.
                            viewModel.getStoragePeriod(key.codeMp ?: "")
                        }
                        // The check is against the literal "0" rather than the negation of
                        // MASTER_KEY. A null or any other value therefore skips the parameter
                        // request.
                        if (key.isMasterKey == "0" && !key.isAwaKey && !getParam) {
                            viewModel.getParamsByKey(key.code)
                            getParam = true
                        }

                        // Copied into a local val so that the null check smart-casts it for all
                        // the cards below.
                        val options = getOptions.value
                        if (options != null) {
                            TopOverviewItem(viewModel = viewModel, options = options, key)
                            // The key info card is shown only for keys that are not awa keys. Its
                            // onOpenCard also hides the keyboard.
                            if(key.isAwaKey.not()) ExpandableCard(
                                cardTitle = stringResource(id = R.string.key_info),
                                headIconId = R.drawable.ic_baseline_order_fill_30,
                                viewModel = viewModel,
                                content = {
                                    KeyInfoContent(key = key)
                                },
                                onOpenCard = { state ->
                                    viewModel.setMapOfOpenCards(context.getString(R.string.key_info), state.targetState)
                                    keyboardController?.hide()
                                },
                                true
                            )
                            // The appearance card is shown for every key. Unlike the other cards,
                            // its onOpenCard records the open state but does not hide the
                            // keyboard.
                            ExpandableCard(
                                cardTitle = stringResource(id = R.string.key_appearance),
                                headIconId = R.drawable.ic_baseline_key_config_30,
                                viewModel = viewModel,
                                content = {
                                    EditKeyContent(viewModel, navController, key)
                                },
                                onOpenCard = { state ->
                                    viewModel.setMapOfOpenCards(context.getString(R.string.key_appearance), state.targetState)
                                },
                                true
                            )
                            ExpandableCard(
                                cardTitle = stringResource(id = R.string.key_description),
                                headIconId = R.drawable.ic_baseline_info_fill_30,
                                viewModel = viewModel,
                                content = {
                                    KeyDescriptionContent(viewModel, options, key)
                                },
                                onOpenCard = { state ->
                                    viewModel.setMapOfOpenCards(context.getString(R.string.key_description), state.targetState)
                                    keyboardController?.hide()
                                },
                                true
                            )
                            // The management card's content shows GiveKeyContent for master keys
                            // and DeleteKeyContent otherwise. Its onOpenCard does not call
                            // setMapOfOpenCards, so the card's open state is not recorded.
                            ExpandableCard(
                                cardTitle = stringResource(id = R.string.key_management_new),
                                headIconId = R.drawable.ic_baseline_key_management_28,
                                viewModel = viewModel,
                                content = {
                                    if (key.isMasterKey == MASTER_KEY) {
                                        if(key.isAwaKey){
                                            // Called from within the card content's composition,
                                            // so it runs again whenever this content recomposes.
                                            // The same holds for observeParentKeys in the other
                                            // branch.
                                            viewModel.observeParentKeysAwa()
                                        } else {
                                            viewModel.observeParentKeys()
                                        }
                                        GiveKeyContent(viewModel, navController, options, key)
                                    } else {
                                        DeleteKeyContent(viewModel, navController, key)
                                    }
                                    LaunchedEffect(Unit) {
                                        // Keyed on Unit, so the keyboard is hidden once each time
                                        // the card content enters composition, not on every
                                        // recomposition.
                                        keyboardController?.hide()
                                    }
                                },
                                onOpenCard = {
                                    if (key.isMasterKey == "1") {
                                        // getPossibility is requested only for master keys whose
                                        // options contain "openLink" or "openCall". A null options
                                        // value fails both checks.
                                        if (key.options
                                                ?.contains("openLink") == true ||
                                            key.options
                                                ?.contains("openCall") == true
                                        )
                                            // A null codeMp returns from the onOpenCard lambda,
                                            // the innermost lambda carrying the ExpandableCard
                                            // label, without making the request.
                                            viewModel.getPossibility(key.codeMp ?: return@ExpandableCard)
                                    }

                                },
                                true
                            )
                            // The device configuration card appears only for awa keys that are
                            // master keys. A null uid is passed on as an empty string.
                            if (key.isAwaKey && key.isMasterKey == "1") {
                                ExpandableCard(
                                    cardTitle = stringResource(id = R.string.device_configuration),
                                    headIconId = R.drawable.ic_device_configuration_title,
                                    viewModel = viewModel,
                                    content = {
                                        DeviceConfigurationContent(navController, viewModel, key.uid.orEmpty())
                                    },
                                    onOpenCard = { state ->
                                        viewModel.setMapOfOpenCards(context.getString(R.string.device_configuration), state.targetState)
                                        keyboardController?.hide()
                                    },
                                    true
                                )
                            }
                        }
                    } ?: run {
                        // Fills the item and centres the spinner while the key has not been
                        // loaded.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center
                        ) { CircularProgressIndicator(color = pink) }
                    }
                }
                item {
                    // Rendered in its own item regardless of loading state, so it receives null
                    // until the key arrives.
                    DeveloperMode(viewModel, getKey.value)
                }
            }
        }
    }
}
