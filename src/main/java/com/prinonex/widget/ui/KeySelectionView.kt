/*
 * Lets the user pick one key from a list and sends the choice back to the app widget as a
 * broadcast. The activity reads an id extra from its launching intent and builds a Compose screen
 * whose top-bar button closes it. It also asks the view model to load the keys. ShowListKeys
 * observes the view model's key LiveData and auth flag and shows either a tappable list or one
 * message. A tap stores the code in the view model, then the activity's callback sends an
 * app-widget update broadcast with title, color, code and the id, and finishes.
 */
package com.prinonex.widget.ui

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.widget.R
import com.prinonex.widget.theme.background
import com.prinonex.widget.theme.colorBackgroundControler
import com.prinonex.widget.theme.white
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Passing the base class to the annotation means extending the Hilt-generated
 * Hilt_KeySelectionView, which extends AppCompatActivity and performs injection so hiltViewModel
 * can build the view model here.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class KeySelectionView : Hilt_KeySelectionView() {

    /**
     * Silences the lint check that flags the coroutine launched directly in the composition body
     * further down.
     */
    @SuppressLint("CoroutineCreationDuringComposition")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate")
        // Null when the launching intent has no such extra; it is forwarded unchanged as the extra
        // named "glanceId", so receivers must read that spelling, not "glanceID".
        val glanceID = intent.getStringExtra("glanceID")

        setContent {
            // Scoped to this activity, so recompositions and configuration changes reuse the same
            // view model instance and its loaded keys.
            val widgetViewModel: OpenDoorWidgetViewModel = hiltViewModel()
            val scope = rememberCoroutineScope()

            val context = LocalContext.current



            // Because this sits in the composable body rather than an effect, every recomposition
            // of this content launches another load. The scope is tied to the composition, so
            // pending loads are cancelled when the content leaves it.
            scope.launch { widgetViewModel.getAllKeys() }
            Scaffold(
                topBar = {
                    androidx.compose.material3.TopAppBar(
                        title =
                        {
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(end = 10.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                IconButton(
                                    onClick = { finish() },
                                    modifier = Modifier.align(Alignment.CenterStart)
                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_navigation_30px),
                                        contentDescription = null,
                                        tint = Color.White
                                    )
                                }
                                Text(
                                    text = context.getString(R.string.key_selection_title),
                                    Modifier.align(Alignment.Center),
                                    textAlign = TextAlign.Center,
                                    style = DarkTypography.h2
                                )
                            }

                        },
                        colors = TopAppBarDefaults.topAppBarColors(containerColor = background),
                        modifier = Modifier.background(background)
                    )
                }, containerColor = background, content = { padding ->
                    ShowListKeys(
                        padding,
                        widgetViewModel,
                        context

                    ) { title, color, codeKey ->

                        Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).also {
                            // Limits delivery to receivers inside this app's package.
                            it.setPackage(packageName)
                            it.putExtra("title", title)
                            it.putExtra("color", color)
                            it.putExtra("codeKey", codeKey)
                            it.putExtra("glanceId", glanceID)
                        }.also { this.sendBroadcast(it) }
                        // Closes the picker right after broadcasting, so the user goes straight
                        // back once a key is chosen.
                        finish()


                    }


                })

        }

    }
    /**
     * This override and onResume only log, which helps trace lifecycle order.
     */
    override fun onStart() {
        super.onStart()

        Timber.d("onStart")
    }

    override fun onResume() {
        super.onResume()

        Timber.d("onResume")
    }

}

/**
 * Renders the key list or a fallback message under the scaffold's top padding. It reports a tapped
 * key through onSelectedKey after recording its code in the view model.
 */
@Composable
fun ShowListKeys(
    paddingValue: PaddingValues,
    viewModel: OpenDoorWidgetViewModel,
    context: Context,
    onSelectedKey: (title: String, color: String, code: String) -> Unit
) {
    // Starts as an empty list until the LiveData emits, so the first frames show the fallback
    // message even for a logged-in user.
    val listKeys by viewModel.keys.observeAsState(listOf())
    // Read as a plain value, not observed, so a change in auth only shows once something else
    // recomposes this function.
    val auth = viewModel.getAuth()
    val listState = rememberLazyListState()


    // Not logged in gives not_login whatever the list holds. Logged in gives dont_keys, which is
    // shown only when the list is empty.
    val text = context.getString(if (!auth) R.string.not_login else R.string.dont_keys)


    // The list needs both conditions; for example, auth true with zero keys, or auth false with
    // three keys, both fall to the message column.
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
            // Uses each key's code as its stable item key; LazyColumn throws on duplicate keys, so
            // codes must be unique within the list.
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
                            // Stored before the callback runs, because the activity's callback
                            // finishes the screen.
                            viewModel.setCodeKeyWidget(key.code)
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

            // Empty trailing item that draws nothing but still counts as one more entry in the
            // list.
            item { }
        }
    else
        Column(
            modifier = androidx.compose.ui.Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Shows the message chosen earlier, centered on the whole screen instead of below the
            // top bar.
            Text(
                text,
                color = white,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
        }
}
