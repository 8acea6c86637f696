package com.prinonex.key.ui.loadingUpdateKey.successfulLoadingKey

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.prinonex.key.nav.Graph
import com.prinonex.key.nav.loadingUpdateKeyNavigations.SuccessfulLoadingKeyNav
import com.prinonex.key.ui.theme.EtraduPrimary
import com.prinonex.key.ui.theme.Neutral
import com.prinonex.key.ui.theme.Shapes
import com.prinonex.key.ui.theme.successfulUpdateKeys

/**
 * Shows the outcome of a key load from navData: loaded keys, student-number validation messages,
 * invalid rows, and one button that leads back to the key screen or to home.
 */
@Composable
fun SuccessfulLoadingKeysScreen(
    navController: NavController, navData: SuccessfulLoadingKeyNav,
) {

    val viewModel = hiltViewModel<SuccessfulLoadingKeysViewModel>()
    val context = LocalContext.current
    var showWarningNotificationDialog by remember {
        mutableStateOf(false)
    }
    // The callback decides whether the warning dialog shows; it only sets the remembered flag, so
    // the dialog is drawn on a later recomposition.
    viewModel.checkWarningNotification(context) {
        showWarningNotificationDialog = it
    }

    Surface(
        modifier = Modifier.fillMaxSize(), color = successfulUpdateKeys
    ) {
        Scaffold(modifier = Modifier.fillMaxSize(),
            topBar = {},
            bottomBar = {},
            containerColor = successfulUpdateKeys
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // The loaded-key list is drawn only when at least one key loaded; the message
                // column below is drawn in every case.
                if (navData.isSuccessLoadingKeys.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        items(navData.isSuccessLoadingKeys) { item ->
                            StudentKeyItem(
                                isChooseStudentKey = false,
                                studentNoUi = item.studentNoUi,
                                studentKeyUi = item.studentKeyUi
                            )
                        }
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            horizontal = 16.dp,
                            vertical = 16.dp
                        ),
                    verticalArrangement = Arrangement.Center
                ) {
                    if (navData.validateStudentNo.isNotEmpty()) {
                        navData.validateStudentNo.forEach {
                            Text(text = it, color = Neutral)
                        }

                    }

                    if (navData.isInvalidLoadingStudentKeys.isNotEmpty()) {
                        // The linking text appears only when both validation messages and invalid
                        // rows exist, so it always sits between the two groups.
                        if (navData.validateStudentNo.isNotEmpty()) {
                            Text(
                                text = "و همچنین",
                                color = Neutral
                            )
                        }

                        navData.isInvalidLoadingStudentKeys.forEach { invalidItem ->

                            Box(
                                modifier = Modifier
                                    .padding(3.dp)
                                    .fillMaxWidth()
                                    .background(
                                        color = EtraduPrimary,
                                        shape = Shapes.medium
                                    )
                                    .semantics {
                                        // The same text as the visible labels, joined into one
                                        // description so a screen reader announces each invalid
                                        // row as a single item. For example, "XInvalidStudentKey"
                                        // on row 4 is read as "X" plus row 4.
                                        contentDescription =
                                            "${invalidItem.createInvalidStudentKey.replace("InvalidStudentKey", "")} در سطر شماره ${invalidItem.sumRowInvalid}"
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Column(verticalArrangement = Arrangement.Center) {
                                    Text(
                                        text = "سطر ${invalidItem.sumRowInvalid}",
                                        color = Neutral,
                                        style = MaterialTheme.typography.subtitle1
                                    )
                                    // Every occurrence of "InvalidStudentKey" is removed, not only
                                    // a suffix; "XInvalidStudentKey" shows as "X".
                                    Text(
                                        text = invalidItem.createInvalidStudentKey.replace(
                                            "InvalidStudentKey",
                                            ""
                                        ), style = MaterialTheme.typography.subtitle2,
                                        color = Neutral
                                    )
                                }

                            }

                        }
                    }
                    // If no key loaded, only the retry button is offered, whatever errors were
                    // reported.
                    if (navData.isSuccessLoadingKeys.isEmpty()) {
                        EtraduButton(
                            text = "تلاش دوباره",
                            modifier = Modifier
                                .fillMaxWidth(),
                            paddingSize = 15.dp,
                            colorButtonText = Neutral,
                            onClick = {
                                navController.navigate(Graph.STUDENT_KEY) {
                                    launchSingleTop = true
                                    // Inclusive pop removes the existing key-screen entry and
                                    // everything above it, so the key screen opens fresh and Back
                                    // does not return here.
                                    popUpTo(Graph.STUDENT_KEY) {
                                        inclusive = true
                                    }
                                }
                            },
                        )
                    } else {
                        // This condition must match the one in onClick, or the label would not
                        // match where the button goes.
                        val title = if (navData.validateStudentNo.isNotEmpty()
                            || navData.isInvalidLoadingStudentKeys.isNotEmpty()
                        ) {
                            "تلاش دوباره"
                        } else {
                            "بازگشت به خانه"
                        }

                        EtraduButton(
                            text = title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    vertical = 10.dp
                                ),
                            paddingSize = 15.dp,
                            colorButtonText = Neutral,
                            onClick = {
                                      if (navData.validateStudentNo.isNotEmpty() || navData.isInvalidLoadingStudentKeys.isNotEmpty()){
                                          navController.navigate(Graph.STUDENT_KEY) {
                                              launchSingleTop = true
                                              popUpTo(Graph.STUDENT_KEY) {
                                                  inclusive = true
                                              }
                                          }
                                      }else{
                                          // After a fully clean load the back stack is cut back to
                                          // a single home entry.
                                          navController.navigate(Graph.HOME) {
                                              launchSingleTop = true
                                              popUpTo(Graph.HOME) {
                                                  inclusive = true
                                              }
                                          }
                                      }

                            },
                        )
                    }
                }
            }
            // Placed after the Column inside the Scaffold content, so the dialog is drawn over the
            // result screen.
            if (showWarningNotificationDialog) {
                ShowWarningNotificationDialog(onDismissRequest = {
                    showWarningNotificationDialog = false
                })
            }
        }
    }
}
