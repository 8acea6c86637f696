/*
 * Reads a QR code from a picked image and checks a numeric rule inside its payload.
 * scanQrCodeFromUri decodes the image with ML Kit and passes the first barcode's raw text to
 * onResult, or calls onErrorQrCode. getResultScannerData splits that kind of text on ';' and
 * reports through its callback whether indexes 3 to 6 satisfy the check.
 */
package com.prinonex.key.ui.logout.issue.viewModel

import android.content.Context
import android.net.Uri

import androidx.lifecycle.ViewModel

import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlin.math.truncate

import timber.log.Timber

@HiltViewModel
class GetMasterKeyByQrViewModel @Inject constructor() : ViewModel() {


    fun getResultScannerData(scannerData: String, onResult: (Boolean) -> Unit) {

        val parts = scannerData.split(";")
        // Only the digits are kept, so "1.5" becomes 15 and "-2" becomes 2. A missing field, or
        // one with no digits, gives null and fails the check.
        val multiplier = parts.getOrNull(3).orEmpty().filter { it.isDigit() }.toDoubleOrNull()
        val dividend = parts.getOrNull(4).orEmpty().filter { it.isDigit() }.toDoubleOrNull()
        val divisor = parts.getOrNull(5).orEmpty().filter { it.isDigit() }.toDoubleOrNull()
        val expected = parts.getOrNull(6).orEmpty().filter { it.isDigit() }.toDoubleOrNull()
        if (multiplier == null || dividend == null || divisor == null || expected == null) {
            onResult(false)
            return
        }

        // Cube root of the product, scaled up by tens until it reaches six integer digits
        var res = 0.0
        // If any operand is zero, res stays 0.0 and passes only when expected is 0. Otherwise a
        // cube root near 2.37 is scaled four times to about 237000.
        if (divisor != 0.0 && multiplier != 0.0 && dividend != 0.0) {
            res = Math.pow(dividend / divisor * multiplier, 1.0 / 3.0)
            while (res < 100000.0) {
                res *= 10.0
            }
        }

        var result = true
        // Only the integer part is compared, so any fraction left after scaling is ignored.
        if (truncate(res) != expected) {
            result = false
        }
        onResult(result)

    }

    fun scanQrCodeFromUri(
        context: Context,
        imageUri: Uri,
        onResult: (String) -> Unit,
        onErrorQrCode: (Boolean) -> Unit
    ) {
        val image: InputImage
        try {
            // An unreadable URI throws here, and no scan is started.
            image = InputImage.fromFilePath(context, imageUri)
        } catch (e: Exception) {
            Timber.e("Ошибка загрузки изображения: ${e.message}")
            onErrorQrCode(true)
            return
        }

        val scanner = BarcodeScanning.getClient()

        scanner.process(image)
            .addOnSuccessListener { barcodes ->
                if (barcodes.isNotEmpty()) {
                    val qrValue = barcodes.first().rawValue
                    // A null raw value is replaced by a fixed placeholder text, which still goes
                    // to onResult.
                    onResult(qrValue ?: "Нет данных")
                } else {
                    Timber.e("QR код не найден на фото")
                    onErrorQrCode(true)
                }
            }
            .addOnFailureListener { e ->
                Timber.e("Ошибка сканирования ${e.message}")
                onErrorQrCode(true)
            }
            .addOnCompleteListener { scanner.close() }
    }
}
