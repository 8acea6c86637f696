// Stand-in for ML Kit's BarcodeScanning (com.google.mlkit:barcode-scanning), whose decoder is native
// code the JVM can't load: the client it gives decodes with ZXing.
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    private BarcodeScanning() {}

    /** A scanner for every format ZXing reads. */
    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}
