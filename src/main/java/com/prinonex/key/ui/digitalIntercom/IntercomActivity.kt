/*
 * Shows the intercom screen for the string extra "codeMp" taken from the launching intent. A
 * full-screen background image sits under a transparent Scaffold whose top bar has only a white
 * back arrow, which closes the activity. IntercomView is composed inside the Scaffold only when
 * the extra is present, and it gets the activity's view model, the code and the activity itself.
 * When the activity is destroyed, the shared IntercomLinphone SIP status and DTMF log are reset.
 */
package com.prinonex.key.ui.digitalIntercom

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.prinonex.key.R
import com.prinonex.key.call.IntercomLinphone
import com.prinonex.key.ui.digitalIntercom.viewmodel.DigitalIntercomViewModel
import com.prinonex.key.ui.theme.white
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

/**
 * Hilt_IntercomActivity is given ComponentActivity as its superclass, and Hilt injects through it
 * during super.onCreate, so the viewModels() delegate below can supply a Hilt-provided view model.
 */
@AndroidEntryPoint(ComponentActivity::class)
class IntercomActivity : Hilt_IntercomActivity() {
    /**
     * The view model is created lazily on first access, here when IntercomView is composed, and is
     * kept across configuration changes while this activity lives.
     */
    private val viewModel: DigitalIntercomViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.e("code ${intent.getStringExtra("codeMp")}")
        // This is null when the intent has no "codeMp" extra; the screen then shows only the
        // background and the back arrow.
        val codeMp = intent.getStringExtra("codeMp")

        setContent {
            val showDialog = remember { mutableStateOf(false) }
            val dialogMessage = remember { mutableStateOf<String?>(null) }

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The image is the first child of the Box, so it is drawn beneath the Scaffold;
                // FillBounds stretches it to the screen without keeping its aspect ratio.
                Image(
                    painter = painterResource(id = R.drawable.background_intercom),
                    contentDescription = "Background Image",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )

                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = {
                            },
                            navigationIcon = {
                                Icon(
                                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = "Back",
                                    modifier = Modifier
                                        .padding(start = 5.dp, end = 5.dp)
                                        .align(Alignment.Center)
                                        .clickable {
                                            // Finishing the activity leads to onDestroy, which
                                            // resets the shared intercom state.
                                            finish()
                                        },
                                    tint = white
                                )
                            },
                            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                                containerColor = Color.Transparent
                            )
                        )
                    },
                    backgroundColor = Color.Transparent
                ) { _ ->
                    codeMp?.let {
                        // The activity is passed as a third argument alongside the view model and
                        // the non-null code.
                        IntercomView(viewModel, it, this@IntercomActivity)
                    }
                }
            }
        }

    }

    /**
     * IntercomLinphone state lives beyond this screen, so its SIP status is put back to null, as
     * at the start, and its DTMF log is cleared on exit. This keeps the next intercom screen from
     * showing values left over from this call.
     */
    override fun onDestroy() {
        IntercomLinphone.sipStatus.postValue(null)
        IntercomLinphone.dtmfLog.postValue("")
        super.onDestroy()
    }
}
