/*
 * Shows a modal access dialog that can't be dismissed by back press or outside taps, with a title,
 * a message and one or two buttons whose roles depend on typeAccess. For type "1", a
 * CountDownTimer runs for timeToOpen milliseconds and keeps the OK button disabled, showing the
 * remaining whole seconds, until it finishes. For type "2", only the left button appears, and it
 * requests an update. The timer starts at once if the host view is already laid out, otherwise
 * from a one-shot layout listener. Every started timer is kept in a remembered list, and when the
 * dialog leaves composition a disposed flag is set and all of them are cancelled.
 */
package com.prinonex.key.ui.lists.ui_elements

import android.os.CountDownTimer
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.prinonex.key.R
import com.prinonex.key.ui.theme.AlertDialogTheme
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.redAlert
import com.prinonex.key.ui.theme.shape
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * typeAccess selects the mode: "1" gives cancel plus a timed OK, "2" gives a single update button,
 * and any other value shows a cancel button that does nothing. timeToOpen is passed straight to
 * CountDownTimer, so it is read as milliseconds.
 */
@Composable
fun AccessDialog(
    message: String = "",
    timeToOpen: Long = 5,
    typeAccess: String,
    onClickCancel: () -> Unit,
    onClickOK: () -> Unit,
    onClickAndRequestUpdate: () -> Unit
) {
    // Holds the remaining whole seconds written by onTick; its initial value is never shown
    // because stopTimer starts true.
    val timerCount = remember { mutableLongStateOf(timeToOpen) }
    // True means the OK button is enabled and labelled with the open text; false means a countdown
    // is running.
    val stopTimer = remember { mutableStateOf(true) }
    // Only ever switches from false to true, once the message wraps past ten lines.
    val enableUserScroll = remember { mutableStateOf(false) }
    val view = LocalView.current
    // Collects every timer started here so onDispose can cancel them; a timer left running would
    // keep writing state after the dialog is gone.
    val timers = remember { mutableListOf<CountDownTimer>() }
    // Lets the layout listener see that the dialog has left composition, so it won't start a timer
    // afterwards.
    val disposed = remember { mutableStateOf(false) }
    DisposableEffect(Unit) {
        onDispose {
            disposed.value = true
            timers.forEach { it.cancel() }
            timers.clear()
        }
    }
    // This check runs on every recomposition, so each pass through it with type "1" starts and
    // records another timer.
    if (view.isLaidOut && !view.isLayoutRequested){
        if(typeAccess == "1") {
            stopTimer.value = false
            timers += object : CountDownTimer(timeToOpen, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Converts the remaining milliseconds to whole seconds by truncation; for
                    // example, 4500 ms left shows 4.
                    millisUntilFinished.toDuration(DurationUnit.MILLISECONDS).absoluteValue.also { timerc ->
                        timerc.inWholeSeconds.also {
                            timerCount.longValue = it
                        }
                    }
                }

                // Re-enables OK and swaps the number back to the open label.
                override fun onFinish() {
                    stopTimer.value = true
                }

            }.start()
        }
    }else{
        // The view isn't laid out yet, so the countdown is deferred until the next layout pass.
        view.addOnLayoutChangeListener(object: View.OnLayoutChangeListener{
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removes itself on the first callback so the listener fires only once.
                v!!.removeOnLayoutChangeListener(this)
                // The disposed check stops a late layout from starting a timer for a dialog that
                // is already gone.
                if(typeAccess == "1" && !disposed.value) {
                    stopTimer.value = false
                    // Same countdown as the immediate path, and it is recorded in timers so
                    // dispose cancels it too.
                    timers += object : CountDownTimer(timeToOpen, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            millisUntilFinished.toDuration(DurationUnit.MILLISECONDS).absoluteValue.also { timerc ->
                                timerc.inWholeSeconds.also {
                                    timerCount.longValue = it
                                }
                            }
                        }

                        override fun onFinish() {
                            stopTimer.value = true
                        }

                    }.start()
                }
            }
        })
    }

    AlertDialogTheme {
        // onDismissRequest is empty and both dismiss properties are off, so the caller must close
        // the dialog from one of the button callbacks.
        Dialog(
            onDismissRequest = {  },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ){
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(gray),
                shape = shape.large
            ){
                Column (
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    Row (
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(10.dp),
                        verticalAlignment = Alignment.Top
                    ){
                        Text(
                            text = stringResource(id = R.string.title_dialog),
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = black,
                            textAlign = TextAlign.Center,
                            style = DarkTypography.h2
                        )
                    }
                    Row (
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(10.dp),
                        verticalAlignment = Alignment.Top
                    ){
                        // The height is capped at 200dp; scrolling stays disabled until
                        // onTextLayout reports more than ten lines.
                        Text(
                            text = message,
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(max = 200.dp)
                                .verticalScroll(rememberScrollState(),
                                    enabled = enableUserScroll.value),
                            color = black,
                            textAlign = TextAlign.Center,
                            softWrap = true,
                            onTextLayout = {
                                // Long messages become scrollable
                                if(it.lineCount > 10){
                                    // Setting this state recomposes the Text with verticalScroll
                                    // enabled.
                                    enableUserScroll.value = true
                                }
                            }
                        )
                    }


                    HorizontalDivider(
                        thickness = 1.dp,
                        color = black
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 40.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ){
                        // Routes the left button by type: "1" cancels and "2" requests an update.
                        // Its label is red only in type "1".
                        TextButton(
                            onClick = {
                                if(typeAccess == "1") {
                                    onClickCancel()
                                }else if(typeAccess == "2"){
                                    onClickAndRequestUpdate()
                                }
                            },
                            modifier = Modifier
                                .weight(1f)
                        ){
                            Text(
                                text = stringResource(id = R.string.cancel_button),
                                color = if(typeAccess == "1") redAlert else black,
                                textAlign = TextAlign.Center
                            )
                        }

                        // The divider and OK button exist only in type "1", so the update mode
                        // shows a single full-width button.
                        if (typeAccess == "1") {
                            VerticalDivider(
                                thickness = 1.dp,
                                color = black
                            )

                            // Enabled only while no countdown is running, so the user can't
                            // confirm before the timer finishes.
                            TextButton(
                                onClick = {
                                    onClickOK()
                                },
                                modifier = Modifier
                                    .weight(1f),
                                enabled = stopTimer.value,
                            ) {
                                // While counting down, the label shows the remaining seconds
                                // instead of the open text.
                                Text(
                                    text = if (stopTimer.value) stringResource(id = R.string.open) else timerCount.longValue.toString(),
                                    color = black,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewAccess(){

    Column (modifier = Modifier
        .fillMaxSize()
        .background(background)
    ){
        // 7000 here is milliseconds, so the preview counts down for about seven seconds before OK
        // is enabled.
        AccessDialog(timeToOpen = 7000,
            typeAccess = "1",
            onClickCancel = {

            },
            onClickOK = {

            },
            onClickAndRequestUpdate = {

            }
        )
    }
}
