// Stand-in for ML Kit's Barcode (com.google.mlkit:barcode-scanning-common): one decoded code, with the
// text it holds.
package com.google.mlkit.vision.barcode.common;

public class Barcode {
    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    /** The decoded text. */
    public String getRawValue() {
        return rawValue;
    }
}
