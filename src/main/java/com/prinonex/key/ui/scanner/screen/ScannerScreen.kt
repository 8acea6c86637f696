/*
 * Runs a camera-based QR scanner screen: CameraX sends preview and analysis frames to an ML Kit
 * barcode scanner, and the first decoded value is passed back up through callbacks. QrBox routes
 * each decoded text. If the view model's getLast9DigitsFromText returns null, it raises the
 * openLink flag, which ScannerScreen turns into a view intent. Otherwise it passes the digits to
 * onScanDecode and navigates to KeyListNav. The scanned text lives in currentTextLink, a state
 * shared by QrBox and ScannerScreen, so link opening and the intercom dialog both read the last
 * scanned value. The camera view is composed only between ON_START and ON_STOP, and a flash button
 * drives the torch through the Camera reported after binding.
 */
package com.prinonex.key.ui.scanner.screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.compose.ui.platform.LocalContext
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.ui.digitalIntercom.IntercomActivity
import com.prinonex.key.ui.scanner.BarcodeAnalyzer
import com.prinonex.key.ui.scanner.ShowDigitalIntercomDialog
import com.prinonex.key.ui.scanner.QrCodeOverlay
import com.prinonex.key.ui.scanner.viewmodel.ScannerViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.white
import com.prinonex.key.R

/**
 * ScannerScreen — экран сканера QR-кодов.
 *
 * Использует CameraX + ML Kit.
 */

private const val HTTPS = "https://"

@Composable
fun ScannerScreen(
    viewModel: ScannerViewModel,
    navController: NavController
) {

    val context = LocalContext.current
    val isDialogShown by viewModel.stateDialog.observeAsState(false)
    val openLink by viewModel.openLink.observeAsState(false)
    // Holds a pending error message from the camera view; an empty string means there is nothing
    // to show.
    val currentTextShowQr = remember { mutableStateOf("") }
    val currentTextLink = remember { mutableStateOf("") }

    val lifecycleOwner = LocalLifecycleOwner.current
    val isShowQrCode = remember { mutableStateOf(false) }

    // Shows the toast and clears the message in the same composition, so later recompositions do
    // not repeat it.
    if (currentTextShowQr.value != "") {
        Toast.makeText(context, currentTextShowQr.value, Toast.LENGTH_SHORT).show()
        currentTextShowQr.value = ""
    }

    // Keyed on Unit, so checkCritical runs once when the screen enters composition and never on
    // recomposition.
    LaunchedEffect(Unit) { viewModel.checkCritical() }

    // ON_START composes QrBox and ON_STOP removes it, which disposes the camera view and closes
    // its scanner. Adding the observer replays events up to the current state, so an already
    // started screen gets ON_START at once. The observer is removed on dispose so the departed
    // screen stops receiving events.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> isShowQrCode.value = true
                Lifecycle.Event.ON_STOP -> isShowQrCode.value = false
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    if (openLink) {
        if (currentTextLink.value.startsWith(HTTPS, ignoreCase = true) ||
            currentTextLink.value.startsWith("http://", ignoreCase = true)
        ) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(currentTextLink.value)).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            )
        } else {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("$HTTPS${currentTextLink.value}"))
            )
        }
        // Clears the flag right after starting the activity, so one scan opens the link once
        // rather than on every recomposition.
        viewModel.setOpenLink(false)
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = background
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                UniversalTopBar(
                    navController = navController,
                    title = stringResource(R.string.action_scan_qr)
                )
            },
            bottomBar = {},
            containerColor = background,
        ) { _ ->

            if (isShowQrCode.value) {
                // QrBox writes decoded text into currentTextLink and errors into
                // currentTextShowQr, which this screen reads above.
                QrBox(
                    navController = navController,
                    currentTextLink = currentTextLink,
                    showErrorText = currentTextShowQr,
                    viewModel = viewModel
                )
            }

            // The dialog appears only when the flag is set and the last scanned text yields
            // digits; if getLast9DigitsFromText returns null, nothing is shown even with the flag
            // on. Its callback starts IntercomActivity with those digits under the "codeMp" extra.
            if (isDialogShown) {
                val codeMp = viewModel.getLast9DigitsFromText(currentTextLink.value)

                if (codeMp != null) {
                    ShowDigitalIntercomDialog(viewModel) {
                        val intent = Intent(context, IntercomActivity::class.java).putExtra(
                            "codeMp",
                            codeMp
                        )
                        context.startActivity(intent)
                    }
                }
            }
        }
    }
}


@Composable
private fun QrBox(
    navController: NavController,
    currentTextLink: MutableState<String>,
    showErrorText: MutableState<String>,
    viewModel: ScannerViewModel
) {
    // Collects the view model's loading flow; while it is true, a spinner is drawn over the
    // camera.
    val isLoadingDelegate by viewModel.loading.collectAsState(false)

    val isFlashEnabledDelegate = remember { mutableStateOf(false) }
    // Holds the Camera reported after binding. It stays null until binding finishes, so a flash
    // tap before then only flips the icon.
    val cameraDelegate = remember { mutableStateOf<Camera?>(null) }

    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            MLKitCameraView(
                onDecode = { code ->
                    currentTextLink.value = code
                    val codeMp = viewModel.getLast9DigitsFromText(code)

                    if (codeMp == null) {
                        // No digits were found, so the text is treated as a link; ScannerScreen
                        // reads it from currentTextLink once openLink turns true.
                        viewModel.setOpenLink(true)
                    } else {
                        // onScanDecode takes the digits and calls back with a code item, which is
                        // passed to KeyListNav as the key for opening a door.
                        viewModel.onScanDecode(codeMp) { codeItem ->
                            navController.navigate(
                                KeyListNav(
                                    codeKeyForOpenDoor = codeItem
                                )
                            ) {
                                // popUpTo(0) clears the whole back stack, so pressing back from
                                // the key list does not return to this scanner.
                                popUpTo(0)
                            }
                        }
                    }
                },
                onError = { showErrorText.value = it },
                onCameraUpdate = { cameraDelegate.value = it }
            )

            QrCodeOverlay()

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 80.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .size(80.dp)
                        .border(2.dp, white, CircleShape)
                        .alpha(0.9f)
                        .animateContentSize()
                        .clip(CircleShape)
                        .clickable {
                            // Flips the flag first and sends the new value, so a tap while off
                            // turns the torch on; the icon below follows the same flag.
                            isFlashEnabledDelegate.value = !isFlashEnabledDelegate.value
                            cameraDelegate.value?.cameraControl?.enableTorch(isFlashEnabledDelegate.value)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(
                            id = if (!isFlashEnabledDelegate.value) R.drawable.flash_off else R.drawable.flash_on
                        ),
                        contentDescription = "flash",
                        modifier = Modifier
                            .size(50.dp)
                            .alpha(0.9f),
                        colorFilter = ColorFilter.tint(white)
                    )
                }
            }
        }

        // Declared after the camera Box inside BoxWithConstraints, so the spinner is drawn on top,
        // centred.
        if (isLoadingDelegate) {
            Box(
                modifier = Modifier
                    .background(color = Color.Transparent),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = pink
                )
            }
        }
    }
}



/**
 * Builds a back-camera preview plus an image analysis use case, binds both to the current
 * lifecycle owner, and reports the first decoded QR value once through onDecode.
 */
@Composable
internal fun MLKitCameraView(
    onDecode: (String) -> Unit,
    onError: (String) -> Unit,
    onCameraUpdate: (Camera) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // getInstance returns a future; remember keeps the same future across recompositions.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    // Created once and returned from the AndroidView factory; the same instance supplies the
    // surface to the Preview use case.
    val previewView = remember {
        PreviewView(context).apply {
            scaleType = PreviewView.ScaleType.FILL_CENTER
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    val barcodeScanner = remember { BarcodeScanning.getClient() }
    DisposableEffect(barcodeScanner) {
        // Closes the scanner when this view leaves composition. It may already have been closed
        // after the first decode.
        onDispose { barcodeScanner.close() }
    }

    // Restarts if the lifecycle owner changes. Any exception from getting the provider or binding
    // is sent to onError, with "Error camera" when it has no message.
    LaunchedEffect(cameraProviderFuture, lifecycleOwner) {
        try {
            val cameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(previewView.surfaceProvider)
            }

            // KEEP_ONLY_LATEST drops frames that arrive while one is being analysed, so the
            // scanner always sees the newest frame. The analyzer runs on the main executor, so its
            // callbacks run on the main thread.
            val imageAnalysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .also { analysis ->
                    analysis.setAnalyzer(
                        ContextCompat.getMainExecutor(context),
                        BarcodeAnalyzer(
                            scanner = barcodeScanner,
                            onDecode = { barcodes: List<Barcode> ->
                                val qrValue = barcodes.firstNotNullOfOrNull { it.rawValue }
                                qrValue?.let {
                                    // Останавливаем анализ после первого распознанного кода
                                    analysis.clearAnalyzer()
                                    // Clearing the analyzer and closing the scanner stop further
                                    // frames, so onDecode fires once per composition of this view
                                    // even if later frames still hold the code.
                                    barcodeScanner.close()
                                    // The first non-null rawValue among the barcodes is used; a
                                    // frame whose barcodes all lack a raw value is ignored.
                                    vibrate(context)
                                    onDecode.invoke(it)
                                }
                            },
                            onError = { onError(it) }
                        )
                    )
                }

            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // Clears use cases previously bound to the process-wide provider, so a rerun after an
            // owner change does not leave stale bindings.
            cameraProvider.unbindAll()
            val camera: Camera = cameraProvider.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                preview,
                imageAnalysis
            )

            // Hands the camera up so QrBox can reach its cameraControl for the torch.
            onCameraUpdate.invoke(camera)
        } catch (e: Exception) {
            onError(e.message ?: "Error camera")
        }
    }

    AndroidView(factory = { previewView })
}

/**
 * Короткая вибрация после распознавания кода
 */
private fun vibrate(context: Context) {
    // From S onward, the vibrator comes from VibratorManager; earlier versions use the deprecated
    // VIBRATOR_SERVICE.
    val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vibratorManager.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    // Q and later play the predefined double-click effect. O through P play a 1000 ms one-shot at
    // the default amplitude. Below O, nothing vibrates. cancel stops any running vibration first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK)
        vibrator.cancel()
        vibrator.vibrate(effect)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val effect = VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE)
        vibrator.cancel()
        vibrator.vibrate(effect)
    }
}
