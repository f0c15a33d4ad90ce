package com.telvafen.qr

import android.os.Looper
import androidx.camera.core.ImageProxy
import app.desktop.AppComponent
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.telvafen.syronor.App
import com.telvafen.syronor.ProfileRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import phoneserver.PhoneServer
import java.nio.ByteBuffer

/** QR provisioning: the scanner's camera frame holds the account's provisioning link. */
@RunWith(RobolectricTestRunner::class)
class QrProvisioningTest {
    private val server = PhoneServer().start()
    private val app = RuntimeEnvironment.getApplication() as App
    private val registry = (app.componentHolder.getComponent() as AppComponent).profileRegistryProvider.get() as ProfileRegistry

    @After
    fun stop() = server.stop()

    /** A camera frame (its luminance plane) showing [text] as a QR code. */
    private fun frame(text: String): ImageProxy {
        val size = 400
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // Each byte is one pixel, with dark modules set to 0 and light ones to 255; index it maps
        // to column it % size and row it / size, so 401 is (1, 1).
        val bytes = ByteArray(size * size) { if (matrix[it % size, it / size]) 0 else 255.toByte() }
        // Row stride equals the width and pixel stride is 1, so the single plane is tightly packed
        // with no padding.
        val plane = object : ImageProxy.PlaneProxy {
            override fun getRowStride() = size
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
        }
        return object : ImageProxy {
            override fun close() {}
            override fun getFormat() = 35
            override fun getWidth() = size
            override fun getHeight() = size
            override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(plane)
            /**
             * These throw, so the test fails if the analyzer reads anything beyond the plane.
             */
            override fun getImageInfo() = throw UnsupportedOperationException()
            override fun getImage() = throw UnsupportedOperationException()
        }
    }

    /**
     * Polls for up to 15 seconds, running the main looper and sleeping 20 ms each round; it
     * returns quietly on timeout, so the assertion after it reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun scannedLinkMakesTheActiveProfile() {
        val activity = Robolectric.buildActivity(QrScannerActivity::class.java).setup().get()
        // The frame goes in through the analyzer directly, without a camera.
        activity.qrAnalyzer.analyze(frame(server.provisioningLink()))
        waitFor { activity.isFinishing }
        assertTrue("the scanner closes once the account is in", activity.isFinishing)
        val profile = registry.activeProfile!!
        assertEquals(PhoneServer.TEST_EXTENSION, profile.extension)
        assertEquals(PhoneServer.TEST_PASSWORD, profile.preferences.getString("account.pass", null))
        assertEquals("127.0.0.1:${server.port}", profile.myPhoneUrls.single().httpUrl.let { "${it.host}:${it.port}" })
    }
}
