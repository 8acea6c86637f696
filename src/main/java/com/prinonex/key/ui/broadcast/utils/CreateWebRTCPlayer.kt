/*
 * Plays a stream page inside an Android WebView from Compose, using a custom WebViewClient built
 * from the login and password. That client exposes an error flow and a status-code flow, and every
 * status code seen across recompositions is collected into a remembered list. A spinner covers the
 * first 1.5 seconds, and an error text is drawn when the client reports an error or errorLink is
 * non-empty. The WebView is configured once in the factory and loads the url on each update. On
 * disposal the collected codes and the default user agent go to the view model for logging, and
 * then the WebView is torn down.
 */
package com.prinonex.key.ui.broadcast.utils

import android.annotation.SuppressLint
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.prinonex.key.ui.broadcast.BroadcastViewModel
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.white
import com.prinonex.key.util.extensions.WebViewClient
import kotlinx.coroutines.delay
import timber.log.Timber

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun CreateWebRTCPlayer(
    viewModel: BroadcastViewModel,
    url: String,
    login: String,
    password: String,
    errorLink: MutableState<String>
) {
    val context = LocalContext.current
    // Remembered so the one instance configured in the factory is the same one destroyed in
    // onDispose.
    val webView = remember { WebView(context) }
    // The non-null assertions below hold because this var is only set to null inside onDispose,
    // after composition has ended.
    var webViewClient: WebViewClient? =
        remember { WebViewClient(login, password, context) }

    val hasError = webViewClient!!.getErrorState().collectAsState(initial = false)
    val statusCode = webViewClient!!.getStatusCode().collectAsState(initial = 0)
    // Each recomposition appends the current value, even when it did not change, so the list keeps
    // repeats in order. For example, if isPlay flipping triggers a recomposition before any
    // response, another 0 is appended.
    val statuses = remember { mutableListOf<Int>() }
    statuses.add(statusCode.value)

    var isPlay by remember {  mutableStateOf(false)  }

    // Read before the factory replaces the agent, so the value logged on dispose is the WebView's
    // default agent.
    val userAgent = webView.settings.userAgentString

    // The Unit key makes this run once per entry into composition; it is not restarted by
    // recompositions.
    LaunchedEffect(key1 = Unit) {
        delay(1500)
        isPlay = true
    }

    if (!isPlay) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator(color = pink)
        }
    }

    // If hasError is true while errorLink is empty, an empty text is drawn.
    if(hasError.value || errorLink.value != ""){
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = errorLink.value,
                modifier = Modifier
                    .fillMaxSize(),
                color = white,
                textAlign = TextAlign.Center,
                style = DarkTypography.h2
            )
        }


    }


    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        AndroidView(
            modifier = Modifier
                .fillMaxSize()
                .clip(RectangleShape),
            factory = {

                webView.apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // The factory runs while the remembered client is still non-null, so the
                    // framework default client is only a fallback.
                    this.webViewClient = webViewClient ?: android.webkit.WebViewClient()
                    webChromeClient = WebChromeClient()
                    settings.javaScriptEnabled = true
                    // The agent is taken from a JVM system property.
                    settings.userAgentString = System.getProperty("https.agent")
                    settings.displayZoomControls = false
                    settings.cacheMode = WebSettings.LOAD_NO_CACHE
                    settings.setSupportZoom(true)
                    settings.builtInZoomControls = true
                    settings.displayZoomControls = false

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        settings.safeBrowsingEnabled = true
                    }
                    // Network images are not blocked, but they are not fetched automatically
                    // either.
                    settings.loadsImagesAutomatically = false
                    settings.blockNetworkImage = false
                    settings.blockNetworkLoads = false
                }

            },
            update = {
                it.loadUrl(url)
            }
        )

        // onDispose logs first, while statuses and userAgent are still available, and then clears
        // the client, SSL choices and cache before destroy.
        DisposableEffect(key1 = Unit) {
            onDispose {
                viewModel.insertLogBroadcastWithStatusCodes(statuses, userAgent!!, url)
                webViewClient?.destroyView()
                webView.clearSslPreferences()
                webView.clearCache(true)
                webView.destroy()
                webViewClient = null
                Timber.e("onDispose")
            }
        }
    }

}
