/*
 * Shows a rating prompt as a modal bottom sheet that holds a three-page pager. The first page asks
 * a question and offers Yes, No and Cancel. Yes and No move the pager to the second or third page
 * from a coroutine, and Cancel closes the sheet. The second page passes its rate action to
 * onShowGoogleReview, and the third passes typed text to onSendReview. The sheet never removes
 * itself: every close path only calls onDismissRequest, and the caller decides whether the sheet
 * stays in composition.
 */
package com.prinonex.key.ui.rating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.prinonex.key.R
import com.prinonex.key.ui.theme.AlertDialogTheme
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.gray
import kotlinx.coroutines.launch

/**
 * The three callbacks are the only way results leave this composable. It keeps no answer of its
 * own, and which page is showing lives only in pagerState.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPagerApi::class)
@Composable
fun RatingView(onDismissRequest: () -> Unit,
               onSendReview: (String) -> Unit,
               onShowGoogleReview: () -> Unit
){
    // CompositionLocals can only be read during composition, not inside click lambdas, so the
    // keyboard controller and focus manager are captured here for the third page. The controller
    // may be null, which is why it is called with ?. below.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focus = LocalFocusManager.current
    val isVisible =  remember { mutableStateOf(false) }
    val offering = remember { mutableStateOf(false) }
    // scrollToPage is a suspend function, so the button handlers launch it in this scope, which is
    // tied to this composable's lifetime.
    val scope = rememberCoroutineScope()
    // Page 0 is the question page, so the sheet always opens on it.
    val pagerState = rememberPagerState(initialPage = 0)
    AlertDialogTheme{
        // Because shouldDismissOnBackPress is false, the Back key does not close the sheet.
        // Dragging the sheet down or tapping the scrim still reaches onDismissRequest. SecureOff
        // means the sheet window is not marked secure.
        ModalBottomSheet(
            onDismissRequest = { onDismissRequest() },
            containerColor = gray,
            properties =  ModalBottomSheetProperties(
                securePolicy = SecureFlagPolicy.SecureOff,
                isFocusable = true,
                shouldDismissOnBackPress = false
            ),

            ) {
            // Pages are switched only by the buttons, not by swiping
            HorizontalPager(
                count = 3,
                state = pagerState,
                modifier = Modifier.padding(bottom = 10.dp),
                userScrollEnabled = false
            ) { page ->
                when (page) {
                    // The question page is a title, then three full-width text buttons, each
                    // separated by a thin divider.
                    0 -> {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(10.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                Text(
                                    text = stringResource(id = R.string.app_rating_title),
                                    color = black,
                                    style = DarkTypography.h2,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            // A Spacer with only top padding and no content takes up exactly 15dp
                            // of height, which separates the title from the first divider.
                            Spacer(Modifier.padding(top = 15.dp))
                            Divider(
                                color = black,
                                thickness = 0.5.dp,
                            )
                            // The Row uses a bare Modifier, so the button's fillMaxWidth is what
                            // stretches it to the Column's width and centres the label.
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                TextButton(
                                    onClick = {
                                        scope.launch {
                                            // scrollToPage jumps straight to the page without
                                            // animation. Since swiping is disabled, this is the
                                            // only way to reach the rate page.
                                            pagerState.scrollToPage(1)
                                        }

                                    },
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    Text(
                                        text = "Yes",
                                        color = black,
                                        style = DarkTypography.h4,
                                        textAlign = TextAlign.Center,
                                        modifier = Modifier.fillMaxWidth()
                                    )
                                }
                            }
                            Divider(
                                color = black,
                                thickness = 0.5.dp,
                            )
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                TextButton(
                                    onClick = {
                                        scope.launch {
                                            // Page 2 is the free-text feedback page. The user can
                                            // only get there by answering No.
                                            pagerState.scrollToPage(2)
                                        }
                                    },
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    Text(
                                        text = "No",
                                        color = black,
                                        style = DarkTypography.h4,
                                        textAlign = TextAlign.Center,
                                        modifier = Modifier.fillMaxWidth()
                                    )
                                }
                            }
                            Divider(
                                color = black,
                                thickness = 0.5.dp,
                            )
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Cancel closes the sheet directly from the question page without
                                // moving the pager, so neither review callback runs.
                                TextButton(
                                    onClick = { onDismissRequest() },
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    Text(
                                        text = "Cancel",
                                        color = black,
                                        style = DarkTypography.h4,
                                        textAlign = TextAlign.Center,
                                        modifier = Modifier.fillMaxWidth()
                                    )
                                }
                            }
                        }
                    }
                    // The rate page's dismiss action just forwards to the caller. Its rate action
                    // calls only onShowGoogleReview and does not close the sheet.
                    1 -> {
                        RateUsDialog(
                            onDismissRequest = {
                                onDismissRequest()

                                               },
                            onClickRate = { onShowGoogleReview() })
                    }
                    2 -> {
                        // Both exits from the feedback page hide the keyboard and force focus off
                        // the text field before closing. This stops the soft keyboard that typing
                        // opened from staying up after the sheet goes. On send, onDismissRequest
                        // runs before onSendReview receives the text, so the caller sees the close
                        // first.
                        DontLikeDialog(
                            onDismissRequest = {
                                keyboardController?.hide()
                                focus.clearFocus(true)
                                onDismissRequest()
                            },
                            onClickSend = {
                                keyboardController?.hide()
                                focus.clearFocus(true)
                                onDismissRequest()
                                onSendReview(it) }
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun PreviewModalSheet(modifier: Modifier = Modifier) {
}

@Composable
fun MainRatingScreen(modifier: Modifier = Modifier) {

}
