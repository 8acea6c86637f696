/*
 * Drives a WebView that answers HTTP auth challenges with the given credentials, replaces failed
 * main-frame loads with an inline error page, and records 401 or 404 responses. The recorded code
 * lives in the companion object, so all instances share it. onReceivedHttpError writes it,
 * getErrorState and getStatusCode read it through one-shot flows, and destroyView clears it.
 */
package com.prinonex.key.util.extensions

import android.content.Context
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.prinonex.core.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class WebViewClient(
    private val username: String,
    private val password: String,
    private val context: Context
) : android.webkit.WebViewClient(), WebError {

    companion object {
        /**
         * Null means no 401 or 404 has been recorded since the last destroyView.
         */
        private var netStatusCode: Int? = null
    }

    /**
     * Inlined into the head of the error page built in onReceivedError.
     */
    val style =
        "<style>\nbody {\nbackground-color:white;\n}\nh1 {\ntext-align: center;\nvertical-align:middle;\ncolor: black;\n}\n</style>"

    private var statusCode = 1
    /**
     * Holds the last URL reloaded after a 401 or 404, so the same URL is not reloaded twice in a
     * row.
     */
    private var retriedUrl: String? = null
    private val mimeType = "text/html"
    private val utfType = "UTF-8"


    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        handler?.proceed(username, password)
        return super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Failed subresources such as images leave the page as it is; only main-frame errors get
        // the replacement page.
        if (request?.isForMainFrame == false) return super.onReceivedError(view, request, error)
        view?.stopLoading()
        val page =
            """<html>
    <head>
    <meta charset="utf-8">
    <meta http-equiv="X-UA-Compatible" content="IE=edge">
    <meta name="description" content="error page">
    <meta name="viewport" content="width=device-width, initial-scale=1">
        $style 
    </head>
    <body>
        <H1>${view?.context?.getString(R.string.error_server_connect)} (${error?.errorCode})</H1>
    </body>
</html>"""
        // The heading shows the localized message followed by the error code in parentheses.
        view?.loadData(page, mimeType, utfType)
        return super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        Timber.e("http error ${errorResponse?.statusCode}")
        if (errorResponse?.statusCode == 401 || errorResponse?.statusCode == 404) {
            netStatusCode = errorResponse.statusCode
            view?.clearSslPreferences()
            view?.url?.let {
                // Example: a 404 on page A stores A and reloads it; if A fails again, the check is
                // false and no further reload happens.
                if (it != retriedUrl) {
                    retriedUrl = it
                    view.loadUrl(it)
                }
            }
            Timber.e(netStatusCode.toString())
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    // Emits true only when a status code is known and is not 400, 401 or 404
    override fun getErrorState() = flow {
        Timber.e("netStatusCode $netStatusCode")
        netStatusCode?.let {
            statusCode = it
        }
        when (netStatusCode) {
            400 -> false
            404 -> false
            401 -> false
            null -> false
            else -> true
        }.let { it ->
            emit(it)
        }
    }

    override fun getStatusCode(): Flow<Int> {
        // Emits 0 when no 401 or 404 is recorded.
        return flow {
            emit(netStatusCode ?: 0)
        }
    }

    override fun destroyView() {
        // Until another 401 or 404 arrives, getErrorState then emits false and getStatusCode emits
        // 0.
        netStatusCode = null
    }
}
