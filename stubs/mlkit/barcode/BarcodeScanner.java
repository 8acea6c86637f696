// Stand-in for ML Kit's BarcodeScanner (com.google.mlkit:barcode-scanning): process hands the image's
// luminance to ZXing and gives the codes found as a finished Task (an empty list when there is none).
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.io.Closeable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanner implements Closeable {
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean closed = false;

    BarcodeScanner() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    /**
     * Decodes on the calling thread and returns a finished Task with at most one code, whereas ML
     * Kit detects in the background and can report several codes per image.
     */
    public Task<List<Barcode>> process(InputImage image) {
        if (closed) return Tasks.forException(new IllegalStateException("The scanner is closed"));
        try {
            Result result = reader.decodeWithState(
                    new BinaryBitmap(new HybridBinarizer(image.getLuminanceSource())));
            return Tasks.forResult(Collections.singletonList(new Barcode(result.getText())));
        } catch (NotFoundException e) {
            return Tasks.forResult(Collections.<Barcode>emptyList());
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        } finally {
            reader.reset();
        }
    }

    @Override
    public void close() {
        closed = true;
    }
}
