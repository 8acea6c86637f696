package com.prinonex.widget.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinonex.widget.R
import com.prinonex.widget.theme.background
import com.prinonex.widget.theme.colorBackgroundControler
import com.prinonex.widget.theme.white

/**
 * Lists the user's keys and reports the tapped key's title, color and code.
 */
@Composable
fun ShowListKeys(
    paddingValue: PaddingValues,
    viewModel: OpenDoorWidgetViewModel,
    context: Context,
    onSelectedKey: (title: String, color: String, code: String) -> Unit
) {
    // Starts as an empty list, so until the first value arrives a logged-in user sees the no-keys
    // message.
    val listKeys by viewModel.keys.observeAsState(listOf())
    val auth = viewModel.auth
    val listState = rememberLazyListState()


    // Not being logged in takes precedence over having no keys.
    val text = context.getString(if (!auth) R.string.not_login else R.string.dont_keys)


    // The list is shown only when the user is logged in and has at least one key; otherwise the
    // message is centred on screen.
    if (auth && listKeys.isNotEmpty())
        LazyColumn(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .padding(
                    start = 12.dp,
                    top = paddingValue.calculateTopPadding() + 25.dp,
                    end = 12.dp,
                    bottom = 10.dp
                )
                .background(background),
            state = listState,
            reverseLayout = false,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each key's code is its item key, so codes must be unique in the list; Compose
            // rejects duplicate keys, and a stable key keeps row state tied to the same key when
            // the list changes.
            this.items(
                listKeys,
                key = { it.code }
            ) { key ->
                HorizontalDivider(
                    thickness = 1.dp,
                    color = colorBackgroundControler
                )
                Row(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The chosen code is stored on the view model before the callback
                            // runs.
                            viewModel.codeKeyWidget = key.code
                            onSelectedKey(key.title, key.color, key.code)
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    Text(
                        key.title,
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxSize()
                            .padding(
                                top = 12.dp,
                                bottom = 12.dp,
                            ),
                        color = white,
                        fontSize = 18.sp,
                        textAlign = TextAlign.Start
                    )
                }
            }

            item { }
        }
    else
        Column(
            modifier = androidx.compose.ui.Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text,
                color = white,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
        }
}
