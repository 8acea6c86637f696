package com.prinonex.key.media

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Robolectric has no PDF engine (the platform's is native code): this renderer keeps the bytes of
 * each document it is opened on and gives it one blank page of A4 size.
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject private lateinit var real: PdfRenderer

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        opened += FileInputStream(input.fileDescriptor).readBytes()
    }

    @Implementation fun getPageCount() = 1

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, real), ClassParameter.from(Int::class.javaPrimitiveType, index))

    @Implementation fun close() {}

    companion object {
        /** The documents opened, in order. */
        val opened = mutableListOf<ByteArray>()
    }
}

@Implements(PdfRenderer.Page::class)
class ShadowPdfPage {
    @Implementation fun __constructor__(renderer: PdfRenderer, index: Int) {}
    @Implementation fun getWidth() = 595
    @Implementation fun getHeight() = 842
    @Implementation fun render(destination: Bitmap, clip: Rect?, transform: Matrix?, mode: Int) {}
    @Implementation fun close() {}
}
