/*
 * Renders the key list screen. InitializationKeyList loads keys and options from the view model
 * once, sends the user to the loading screen after an app update or a resubscription, and then
 * hands off to KeysList. KeysList collects the view model's flows into state and chooses between
 * the key list, a preview animation and a no-keys message. LiveDataKeyComponentList draws each key
 * in a lazy column and shares mutable state with every KeyItem, so timer text and a hold hint
 * appear as toast overlays above the list. showGooglePlayReviews requests ReviewInfo first and
 * launches the Play in-app review with it only after that request succeeds.
 */
package com.prinonex.key.ui.lists.screens.keys

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.prinonex.core.domain.entity.Key
import com.prinonex.key.R
import com.prinonex.key.nav.bottomBarNavigations.bottomBar.BottomBar
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.key.nav.elementsNavigations.topBars.KeysAndBroadcastTopBar
import com.prinonex.key.nav.loadingUpdateKeyNavigations.LoadingKeysNav
import com.prinonex.key.ui.SetStatusBarColor
import com.prinonex.key.ui.lists.ui_elements.AnimationPreview
import com.prinonex.key.ui.lists.ui_elements.CheckNavDataKeyList
import com.prinonex.key.ui.lists.ui_elements.ControllerOpenDoor
import com.prinonex.key.ui.lists.ui_elements.CustomToastView
import com.prinonex.key.ui.lists.ui_elements.KeyItem
import com.prinonex.key.ui.lists.utils.CheckAndRequestFullScreenIntentPermission
import com.prinonex.key.ui.lists.utils.CheckBluetoothPermissions
import com.prinonex.key.ui.lists.utils.ObserverUnlockTarget
import com.prinonex.key.ui.lists.viewModels.KeyListViewModel
import com.prinonex.key.ui.rating.RatingView
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.white
import java.time.LocalDate
import timber.log.Timber

@Composable
fun InitializationKeyList(
    navController: NavController,
    nav: KeyListNav? = null
) {
    val context = LocalContext.current
    val model: KeyListViewModel = hiltViewModel()
    SetStatusBarColor(background)

    // The effect is keyed on Unit, so the three loads run once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        model.checkCritical()
        model.getLocalKeys()
        model.getLocalOptions(context)
    }

    // The version update is checked first, so when both conditions hold, only this branch runs and
    // the resubscribed flag is left set. Both branches store the current version before they
    // navigate.
    if (model.isNewVersionUpdate(context)) {
        model.setDateInstallOrUpdateApp(LocalDate.now().toString())
        model.setCurrentVersionApp(context)
        // popUpTo(0) with inclusive removes every destination from the back stack, so pressing
        // back on the loading screen cannot return to this list.
        navController.navigate(LoadingKeysNav()) {
            popUpTo(0) { inclusive = true }
        }
    } else if (model.isResubscribed()) {
        model.setCurrentVersionApp(context)
        model.setResubscribed(false)
        navController.navigate(LoadingKeysNav()) {
            popUpTo(0) { inclusive = true }
        }
    }

    // KeysList is composed even right after a navigation request above, so it renders until the
    // navigation takes effect.
    KeysList(navController, model, context, nav)
}


@Composable
private fun KeysList(
    controller: NavController,
    model: KeyListViewModel,
    context: Context,
    nav: KeyListNav?
) {
    // CheckNavDataKeyList writes the door timer text here. An empty string hides the bottom toast
    // in KeysList.
    val timerTick = remember { mutableStateOf("") }
    val keys by model.keys.collectAsState(initial = listOf())
    val showAppRating by model.showAppRating.collectAsState(initial = false)
    val animationPreview by model.animationPreview.collectAsState(initial = false)
    // A single-entry map pairs a show flag with the key to control. The initial value shows
    // nothing and carries no key.
    val showControllerOpenDoor by model.showControllerOpenDoor.collectAsState(initial = mapOf(false to null))
    val criticalOldVersion by model.criticalOldVersion.collectAsState(initial = false)

    // This call sits outside any effect, so it runs on every recomposition of KeysList.
    model.checkPermissions()
    // Composed only when navigation data was passed. Its callback feeds timerTick, which drives
    // the bottom toast.
    nav?.let { CheckNavDataKeyList(controller, model, context, it) { timerTick.value = it } }
    ObserverUnlockTarget(controller, model)

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = background,
    ) {

        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            topBar = {
                KeysAndBroadcastTopBar(
                    controller,
                    stringResource(R.string.your_keys),
                    criticalOldVersion
                )
            },
            bottomBar = {
                BottomBar(controller, criticalOldVersion)
            },
            containerColor = background
        ) { paddingValues ->

            // Arriving with logout (the server blocked the keys, which are being wiped) shows the
            // list as empty, whatever the database still held when it was read.
            if ((keys.isNotEmpty() && !criticalOldVersion && nav?.logout != true)){
                if (showAppRating) {
                    RatingView(
                        onDismissRequest = { model.setShowAppRating(false) },
                        onSendReview = {
                            Toast.makeText(
                                context,
                                context.getString(R.string.thank_you_for_review),
                                Toast.LENGTH_SHORT
                            ).show()
                        },
                        onShowGoogleReview = { showGooglePlayReviews(context) }
                    )
                }

                // The controller opens only when the flag is true and a key is present. first()
                // needs a non-empty map, as the initial mapOf(false to null) is; an empty map
                // throws NoSuchElementException.
                if (showControllerOpenDoor.keys.first() && showControllerOpenDoor.values.first() != null) {
                    val key = showControllerOpenDoor.values.first()!!
                    // isOpenFromAwaKey falls back to false when no navigation data was passed.
                    ControllerOpenDoor(model, key, nav?.isOpenFromAwaKey ?: false)
                }

                LiveDataKeyComponentList(model, keys, paddingValues, context)

                // An empty string hides this toast. Any other value is formatted into the
                // door_timer string.
                AnimatedVisibility(visible = timerTick.value != "") {
                    CustomToastView(
                        Alignment.BottomCenter,
                        stringResource(R.string.door_timer, timerTick.value),
                        paddingValues
                    )
                }

            } else {
                // This branch covers an empty key list, a critical old version and blocked keys.
                // The initial empty list lands here before the first emission.
                if (animationPreview) {
                    AnimationPreview(paddingValues)
                } else {
                    // Display text when there are no keys
                    ShowTextMissingKey(criticalOldVersion)
                }
            }
        }
    }
}

@Composable
private fun ShowTextMissingKey(critical: Boolean) {
    // Display text when there are no keys
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally // Center horizontally
    ) {
        // The critical-version message takes precedence over the no-keys message, because KeysList
        // also reaches this screen when criticalOldVersion is true and keys exist.
        if (critical) {
            Text(
                text = stringResource(R.string.new_version_available_text),
                modifier = Modifier.padding(20.dp),
                color = white,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        } else {

            Text(
                text = stringResource(R.string.you_have_not_any_keys),
                modifier = Modifier.padding(20.dp),
                color = white,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
private fun LiveDataKeyComponentList(
    model: KeyListViewModel,
    keyList: List<Key>,
    paddingValues: PaddingValues,
    context: Context
) {
    val mPaddingValues = paddingValues
    val listState = rememberLazyListState()
    // Every KeyItem shares the timer text and its alignment, so the most recent report wins and
    // only one timer toast shows at a time.
    val currentTimeTimer = remember { mutableStateOf("") }
    // This MutableState is passed to every KeyItem, so any item can switch the press-and-hold hint
    // on or off.
    val showCustomToastView = remember { mutableStateOf(false) }
    val align = remember { mutableStateOf(Alignment.TopStart) }
    val checkBluetooth by model.checkBluetoothPermissions.collectAsState(initial = false)
    val checkFullScreen by model.checkFullScreenPermission.collectAsState(initial = false)
    // The footer string is computed once and remembered. For example, versionName 1.2.0 with
    // versionCode 15 yields 1.2.0(15).
    val versionName = remember {
        context.packageManager.getPackageInfo(context.packageName, 0).let { "${it.versionName}(${it.versionCode})" }
    }

    // Display key items
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background),
        contentAlignment = Alignment.TopStart
    ) {
        // The fixed margins are added to the Scaffold padding so the first and last keys clear the
        // bars. For example, a 64 dp top bar puts the first item at 74 dp.
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(
                start = 10.dp,
                top = 10.dp + mPaddingValues.calculateTopPadding(),
                end = 10.dp,
                bottom = 20.dp + mPaddingValues.calculateBottomPadding()
            ),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Each key's code is its item key, so codes must be unique within keyList; LazyColumn
            // throws on duplicate keys. A null contentType gives every item the same type.
            items(
                keyList.size,
                key = { keyList[it].code },
                contentType = { null }
            ) {
                // The callback receives the timer text and the alignment that the item chooses,
                // and stores both for the overlay below.
                KeyItem(
                    keyList[it],
                    model,
                    listState,
                    context,
                    showCustomToastView
                ) { time, align1 ->
                    currentTimeTimer.value = time
                    align.value = align1
                }
            }
        }

        // These overlays are declared after the LazyColumn in the same Box, so they draw on top of
        // the list.
        AnimatedVisibility(visible = currentTimeTimer.value != "") {
            CustomToastView(
                align.value,
                stringResource(R.string.door_timer, currentTimeTimer.value),
                paddingValues
            )
        }

        // The hint is always placed at the bottom center, whatever alignment the timer toast uses.
        if (showCustomToastView.value)
            CustomToastView(
                Alignment.BottomCenter,
                stringResource(R.string.press_and_hold_the_key_to_open),
                paddingValues
            )

        // Each permission composable is composed only while its flow emits true. It leaves
        // composition when the flow turns false.
        if (checkBluetooth) {
            CheckBluetoothPermissions(context, model)
        }

        if (checkFullScreen) {
            CheckAndRequestFullScreenIntentPermission(context, model)
        }
    }

    if (versionName != "") {
        // The footer Column is padded by the Scaffold's bottom inset, which keeps the version text
        // above the bottom bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = mPaddingValues.calculateBottomPadding()),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(background)
                    .padding(top = 3.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Version: $versionName",
                    color = gray.copy(alpha = 0.7f),
                    fontSize = 12.sp
                )
            }
        }
    }
}

private fun showGooglePlayReviews(context: Context) {
    // The review flow must be launched with an Activity, so this function needs the context to be
    // one. Any other Context makes the cast throw ClassCastException.
    val theActivity: Activity = context as Activity
    val manager: ReviewManager = ReviewManagerFactory.create(context)
    // requestReviewFlow completes asynchronously, so the review is launched from inside its
    // completion listener.
    val request: Task<ReviewInfo> = manager.requestReviewFlow()
    request.addOnCompleteListener { task ->
        // A failed request has no ReviewInfo to launch the flow with
        if (task.isSuccessful) {
            val reviewInfo: ReviewInfo = task.result
            val flow: Task<Void> = manager.launchReviewFlow(theActivity, reviewInfo)
            // Only success or failure is logged. The Play review API does not report whether a
            // review was actually shown or submitted.
            flow.addOnCompleteListener {
                Timber.e("TaskStatus: ${it.isSuccessful}")
            }
        }
    }
}
