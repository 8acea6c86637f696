/*
 * Gives Robolectric tests a camera that CameraX can bind and a way to feed it QR codes. install
 * registers a back camera with id 0 and a front camera with id 1 in the CameraManager shadow and
 * sets CameraX to Camera2. show reaches through CameraX's private fields to the one bound
 * ImageAnalysis, wraps a QrFrame in CameraX's AndroidImageProxy, and runs the app's analyzer on
 * it. install must come before the app binds the camera, show after binding, and uninstall at the
 * end so the provider does not carry into the next test. QrFrame builds a YUV frame and qrPicture
 * builds a PNG of the same kind of code.
 */
package com.prinonex.key.profile

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.Image
import android.util.Range
import android.util.Size
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.LifecycleCamera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * The device's cameras as Robolectric's CameraManager shadow holds them, with CameraX set to its
 * Camera2 implementation. Robolectric's camera produces no frames: [show] hands a frame holding a QR
 * code to the analyzer the app bound, as CameraX hands it the frames its image reader gets.
 */
object TestCamera {
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    fun install() {
        val cameras = shadowOf(context.getSystemService(CameraManager::class.java))
        // forEachIndexed makes the index the camera id, so the back camera is "0" and the front
        // camera is "1".
        listOf(CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT).forEachIndexed { id, facing ->
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            // Shadow.extract gives the shadow behind the characteristics object, so each set call
            // is stored in that object.
            Shadow.extract<ShadowCameraCharacteristics>(characteristics).apply {
                set(CameraCharacteristics.LENS_FACING, facing)
                set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
                set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
                set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                    intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
                set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 640, 480))
                set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, arrayOf(Range(15, 30)))
                set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
                set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                    .addOutputSize(ImageFormat.YUV_420_888, Size(640, 480))
                    .addOutputSize(ImageFormat.PRIVATE, Size(640, 480)).build())
            }
            cameras.addCamera(id.toString(), characteristics)
        }
        // configureInstance must run before the first getInstance, or the provider is built
        // without this Camera2 config.
        ProcessCameraProvider.configureInstance(Camera2Config.defaultConfig())
    }

    fun uninstall() {
        // runCatching keeps a failed or slow shutdown, bounded to 10 seconds, from throwing out of
        // a test's finally block.
        runCatching { ProcessCameraProvider.shutdown().get(10, TimeUnit.SECONDS) }
    }

    /** The frame reaches the app's analyzer of the image analysis it bound, on the analyzer's executor. */
    fun show(text: String) {
        // Blocks for up to 10 seconds until the provider is ready.
        val provider = ProcessCameraProvider.getInstance(context).get(10, TimeUnit.SECONDS)
        // These private field names belong to CameraX's internals; if one is absent, field throws
        // and names the missing field and its class.
        val impl = field(provider, "lifecycleCameraProvider")!!
        val repository = field(impl, "lifecycleCameraRepository")!!
        val cameras = repository.javaClass.getDeclaredMethod("getLifecycleCameras").apply { isAccessible = true }
            .invoke(repository) as Collection<*>
        // single() fails unless exactly one ImageAnalysis is bound across all lifecycle cameras.
        val analysis = cameras.flatMap { (it as LifecycleCamera).useCases }.filterIsInstance<ImageAnalysis>().single()
        val inner = field(analysis, "mImageAnalysisAbstractAnalyzer")!!
        val analyzer = field(inner, "mSubscribedAnalyzer") as ImageAnalysis.Analyzer
        val executor = field(inner, "mUserExecutor") as Executor
        // AndroidImageProxy's constructor is not public, so it is opened by reflection to wrap the
        // frame as CameraX would wrap one.
        val proxy = Class.forName("androidx.camera.core.AndroidImageProxy").getDeclaredConstructor(Image::class.java)
            .apply { isAccessible = true }.newInstance(QrFrame(text)) as ImageProxy
        // The analyzer runs on the executor the app gave it, not on the test thread.
        executor.execute { analyzer.analyze(proxy) }
    }

    /**
     * declaredFields lists only a class's own fields, so the search climbs superclasses until it
     * finds the name or runs out.
     */
    private fun field(owner: Any, name: String): Any? {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            type.declaredFields.find { it.name == name }?.let { return it.apply { isAccessible = true }.get(owner) }
            type = type.superclass
        }
        error("no $name in ${owner.javaClass}")
    }
}

/** A camera frame in YUV_420_888 that shows a QR code holding [text]. */
class QrFrame(text: String, private val size: Int = 480) : Image() {
    /**
     * A size-by-size bit matrix where set bits are the code's dark modules.
     */
    private val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
    private val planes = arrayOf<Plane>(
        plane(ByteArray(size * size) { if (matrix[it % size, it / size]) 0 else -1 }, size),
        plane(ByteArray(size * size / 4) { -128 }, size / 2),
        plane(ByteArray(size * size / 4) { -128 }, size / 2)
    )

    /**
     * Pixel stride 1 with the given row stride, and each getBuffer wraps the array anew at
     * position 0.
     */
    private fun plane(bytes: ByteArray, rowStride: Int): Plane = object : Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    }

    override fun getFormat() = ImageFormat.YUV_420_888
    override fun getWidth() = size
    override fun getHeight() = size
    override fun getTimestamp() = 0L
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    override fun getPlanes(): Array<Plane> = planes
    override fun close() {}
}

/** A PNG picture of a QR code holding [text], as a gallery would hold it. */
fun qrPicture(text: String): ByteArray {
    // Same encoder as QrFrame at 400 by 400, drawn through AWT.
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
    val image = java.awt.image.BufferedImage(400, 400, java.awt.image.BufferedImage.TYPE_INT_RGB)
    // Dark modules become black and the rest white.
    for (x in 0 until 400) for (y in 0 until 400) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
    // ImageIO writes the picture as PNG bytes.
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}
