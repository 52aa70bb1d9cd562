package com.veldenex.homeorganizer.presentation.scan

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import androidx.camera.core.StandInCamera
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import timber.log.Timber

/**
 * The scanner, opened in the app's navigation: a QR code in front of the camera comes back to the
 * screen that asked as the fragment result "TAG_BARCODE", under the key the navigation arguments
 * name.
 */
@RunWith(RobolectricTestRunner::class)
// Native graphics, so that the camera stand-in's image file is decoded into real pixels.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanFragmentTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun tearDown() {
        activity.pause().stop().destroy()
        System.clearProperty(StandInCamera.IMAGE_PROPERTY)
        // The app's crash-reporting tree would stay in Timber's forest for the next tests.
        Timber.uprootAll()
    }

    @Test
    fun aQrCodeInFrontOfTheCameraIsHandedBackUnderTheAskedKey() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // What ML Kit's init provider does in the app, whose library manifests are not merged here.
        MlKitContext.initializeIfNeeded(app, listOf(CommonComponentRegistrar(), VisionCommonRegistrar()))
        val code = QRCodeWriter().encode("Box 12: winter clothes", BarcodeFormat.QR_CODE, 240, 240)
        val pixels = IntArray(240 * 240) { if (code[it % 240, it / 240]) Color.BLACK else Color.WHITE }
        val image = File.createTempFile("qrcode", ".png").apply { deleteOnExit() }
        image.outputStream().use { Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty(StandInCamera.IMAGE_PROPERTY, image.path)

        val host = activity.setup().get()
        val results = mutableListOf<Bundle>()
        // The scanner's results go to the fragment manager of the nav host, which holds the screens.
        val screens = host.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager
        screens.setFragmentResultListener("TAG_BARCODE", host) { _, result -> results += result }
        host.findNavController(R.id.nav_host).navigate(R.id.scanFragment, bundleOf("barcode_key" to "TAG_BARCODE_LIST"))

        // The frames are read on the camera's and the analysis' threads; the result comes on the
        // main thread.
        val deadline = System.currentTimeMillis() + 20_000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Box 12: winter clothes", results.firstOrNull()?.getString("TAG_BARCODE_LIST"))
    }
}
