/*
 * Renders one notification entry, choosing a card composable by exact match on the notification's
 * type string and, while the view model's selector flag is true, adding a checkbox next to the
 * card. The caller owns the selection state: it passes the current value in as `checked` and
 * receives toggles through `onCheck`, so nothing is remembered here between recompositions. Six
 * named types each put their card and checkbox in a full-width Row. Every other type falls to one
 * shared branch, which draws a call card or decodes a universal push from JSON to choose between
 * photo, download and text cards. Because the selector flag is observed from LiveData, a change to
 * it recomposes every card built through this function.
 */
package com.prinonex.key.ui.notifications.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.prinonex.core.data.remote.entity.UniversalPushDto
import com.prinonex.core.domain.entity.Notification
import com.prinonex.key.ui.notifications.card.SetCallCard
import com.prinonex.key.ui.notifications.card.SetPdfCard
import com.prinonex.key.ui.notifications.card.SetPhotoCard
import com.prinonex.key.ui.notifications.card.SetPhotoNotificationCard
import com.prinonex.key.ui.notifications.card.SetTextCard
import com.prinonex.key.ui.notifications.card.SetTextLinkCard
import com.prinonex.key.ui.notifications.card.SetUniversalDownloadCard
import com.prinonex.key.ui.notifications.card.SetUniversalTextCard
import com.prinonex.key.ui.notifications.card.SetVideoCard
import com.prinonex.key.ui.notifications.card.SetWarningCard
import com.prinonex.key.ui.notifications.viewmodel.NotificationCenterViewModel
import com.prinonex.key.ui.theme.blueButton
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.grayField

/**
 * Draws the card for `item` and, while the selector is showing, a checkbox that displays `checked`
 * and reports each toggle to `onCheck`; the box changes only if the caller updates its state and
 * recomposes with the new value.
 */
@Composable
fun SetCards(
    item: Notification,
    viewModel: NotificationCenterViewModel,
    navController: NavController,
    onCheck: (Boolean) -> Unit,
    checked: Boolean

) {
    // With no initial value, observeAsState yields null until the LiveData emits, and every test
    // below is written as `== true`, so both null and false hide the checkbox and remove the extra
    // end padding.
    val check = viewModel.needShowSelector.observeAsState()
    // Matching is exact and case-sensitive, so a type such as "textpush" or "textLink" fails every
    // named branch and reaches the fallback branch at the bottom.
    when (item.type) {
        "textPush" -> {
            // The end padding depends on the selector: with it showing the row gets top 10dp and
            // end 20dp, without it top 10dp and end 0dp, so the card shifts left only when the
            // checkbox needs room.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, end = (if (check.value == true) 20.dp else 0.dp)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text card receives only the notification and the view model; unlike the
                // video, photo and pdf cards it gets no NavController.
                SetTextCard(notification = item, viewModel = viewModel)
                if (check.value == true) {
                    // The Row measures the card first, so the Column's fillMaxSize takes whatever
                    // width is left, and Alignment.End pins the checkbox to the right edge of that
                    // space.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 15.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.End,
                    ) {
                        // The lambda only forwards the new value; if the caller ignores it, the
                        // box stays at the value passed in as `checked`.
                        Checkbox(
                            checked = checked,
                            onCheckedChange = {
                                onCheck(it)

                            },
                            colors = CheckboxDefaults.colors(
                                checkedColor = grayField,
                                uncheckedColor = gray,
                                checkmarkColor = blueButton,
                                ),

                            )
                    }
                }
            }
        }
        "TextLink" -> {
            Row(
                modifier = Modifier
                    .padding(top = 10.dp, end = (if (check.value == true) 20.dp else 0.dp))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text-link card, like the text card, is given the notification and the view
                // model but no NavController.
                SetTextLinkCard(notification = item, viewModel = viewModel)
                if (check.value == true) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 15.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.End,
                    ) {
                        Checkbox(
                            checked = checked,
                            onCheckedChange = {
                                onCheck(it)

                            },
                            colors = CheckboxDefaults.colors(
                                checkedColor = grayField,
                                uncheckedColor = gray,
                                checkmarkColor = blueButton,
                            ),
                        )
                    }
                }
            }
        }

        "videoArchive" -> {
            Row(
                modifier = Modifier
                    .padding(top = 10.dp, end = (if (check.value == true) 20.dp else 0.dp))
                    .fillMaxWidth(),

                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The video card is the only named-type card that receives navController through a
                // named argument; the photo and pdf branches pass it by position.
                SetVideoCard(notification = item, viewModel = viewModel, navController = navController)
                if (check.value == true) {
                    // Unlike the other branches, this Column fills only the height and arranges
                    // its content at the top, so the checkbox sits at the top of the space it gets
                    // rather than in the centre.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(start = 15.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End,
                    ) {
                        Checkbox(
                            checked = checked,
                            onCheckedChange = {
                                onCheck(it)

                            },
                            colors = CheckboxDefaults.colors(
                                checkedColor = grayField,
                                uncheckedColor = gray,
                                checkmarkColor = blueButton,
                            ),
                        )
                    }
                }
            }

        }

        "photoCall" -> {
            Row(
                modifier = Modifier
                    .padding(top = 10.dp, end = (if (check.value == true) 20.dp else 0.dp))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // navController goes in by position as the third argument, after the two named
                // ones.
                SetPhotoNotificationCard(notification = item, viewModel = viewModel, navController)
                if (check.value == true) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 15.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.End,
                    ) {
                        Checkbox(
                            checked = checked,
                            onCheckedChange = {
                                onCheck(it)

                            },
                            colors = CheckboxDefaults.colors(
                                checkedColor = grayField,
                                uncheckedColor = gray,
                                checkmarkColor = blueButton,
                            ),
                        )
                    }
                }
            }
        }
        "pdf" -> {
            Row(
                modifier = Modifier
                    .padding(top = 10.dp, end = (if (check.value == true) 20.dp else 0.dp))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The pdf card takes the same three arguments as the photo-call card, with
                // navController again passed by position.
                SetPdfCard(notification = item, viewModel = viewModel, navController)
                if (check.value == true) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 15.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.End,
                    ) {
                        Checkbox(
                            checked = checked,
                            onCheckedChange = {
                                onCheck(it)

                            },
                            colors = CheckboxDefaults.colors(
                                checkedColor = grayField,
                                uncheckedColor = gray,
                                checkmarkColor = blueButton,
                            ),
                        )
                    }
                }
            }

        }
        "warning" -> {
            Row(
                modifier = Modifier
                    .padding(top = 10.dp, end = (if (check.value == true) 20.dp else 0.dp))
                    .fillMaxWidth(),

                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The warning card receives only the notification, with no view model or
                // NavController.
                SetWarningCard(notification = item)
                if (check.value == true) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 15.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.End,
                    ) {
                        Checkbox(
                            checked = checked,
                            onCheckedChange = {
                                onCheck(it)

                            },
                            colors = CheckboxDefaults.colors(
                                checkedColor = grayField,
                                uncheckedColor = gray,
                                checkmarkColor = blueButton,
                                ),

                            )
                    }

                }

            }
        }
        else -> {
            // Lenient mode lets Gson accept relaxed JSON syntax when it parses the universal push
            // data below; HTML escaping applies only when writing JSON, so it has no effect on
            // these fromJson calls.
            val gson: Gson = GsonBuilder().setLenient().disableHtmlEscaping().create()
            // Call and universal types are tested with two separate ifs; a type that matches
            // neither draws no card here, only the checkbox further down when the selector is on.
            if (item.type == "receiveCall") {
                SetCallCard(notification = item, viewModel = viewModel)
            }
            if (item.type == "universal") {
                // The view model is asked for the push's data under the key "universalData", and
                // that string is parsed into a UniversalPushDto whose `file` field decides which
                // card is shown.
                val dto =
                    gson.fromJson(
                        viewModel.getUniversalPushData(item, "universalData"),
                        UniversalPushDto::class.java
                    )
                if (dto.file != null) {
                    // Both conditions must hold for the photo card: `view == true` treats a null
                    // view as false, and the type comparison is case-sensitive, so a file with
                    // typeFile "image" or view null gets the download card instead.
                    if (dto.file!!.view == true && dto.file!!.typeFile == "Image") {
                        SetPhotoCard(data = dto, viewModel = viewModel, date = item.date)
                    } else {
                        // The download card is the only universal card that also receives the time
                        // and the notification id, besides the date and navController.
                        SetUniversalDownloadCard(
                            data = dto, viewModel = viewModel,
                            navController, date = item.date, time = item.time, id = item.id
                        )
                    }
                } else {
                    // With no file attached, the same data is parsed again into a new `dto` that
                    // shadows the outer one within this block.
                    val dto =
                        gson.fromJson(
                            viewModel.getUniversalPushData(item, "universalData"),
                            UniversalPushDto::class.java
                        )
                    // The text card gets the parsed data, the view model, the date and
                    // navController, but not the time or id.
                    SetUniversalTextCard(
                        data = dto,
                        viewModel = viewModel,
                        date = item.date,
                        navController = navController
                    )
                }
            }
            // The else branch draws this checkbox whenever the selector is on, after the call or
            // universal card; for other types it is the only thing drawn. Unlike the other
            // branches it has no Row around it.
            if (check.value == true) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 15.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End,
                ) {
                    // This checkbox uses the same colours and the same forwarding to onCheck as
                    // the checkboxes in the named branches: grayField when checked, gray when
                    // unchecked and a blueButton checkmark.
                    Checkbox(
                        checked = checked,
                        onCheckedChange = {
                            onCheck(it)

                        },
                        colors = CheckboxDefaults.colors(
                            checkedColor = grayField,
                            uncheckedColor = gray,
                            checkmarkColor = blueButton,
                            ),

                        )
                }
            }
        }
    }
}
