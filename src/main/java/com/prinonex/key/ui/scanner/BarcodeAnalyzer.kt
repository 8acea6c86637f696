/*
 * Connects CameraX frame analysis to an ML Kit barcode scanner. Each frame is wrapped with its
 * rotation and decoded asynchronously, then the results or error messages go to the constructor's
 * callbacks.
 */
package com.prinonex.key.ui.scanner

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer(
    private val scanner: BarcodeScanner,
    private val onDecode: (List<Barcode>) -> Unit,
    private val onError: (String) -> Unit
) : ImageAnalysis.Analyzer {

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val image =
                InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            scanner.process(image)
                .addOnSuccessListener { barcodes ->

                    if (barcodes.isNotEmpty()) {
                        // Empty results are dropped, so onDecode only ever receives a non-empty
                        // list.
                        onDecode(barcodes)
                    }

                }
                .addOnFailureListener {

                    onError(it.message ?: "")

                }.addOnCompleteListener {
                    // The frame is closed only once the task finishes, whether it succeeded or
                    // failed, so CameraX can deliver further frames.
                    imageProxy.close()
                }

        } else {
            // A proxy with no image is released at once so analysis does not stall.
            imageProxy.close()

        }


    }


}
