package app.ui3

import androidx.lifecycle.LifecycleOwner

import app.cameracore.ConfigHelper
import app.cameracore.ConfigUtils
import app.cameracore.ImageAnalysisConfig
import app.cameracore.PreviewConfig

import app.future.CameraProviderFuture

import app.usecase.UseCaseBuilder

import app.cameraprovider.CameraProvider

import app.preview.PreviewView

import android.util.Log

import app.analysis.AnalyzerWrapper

import core.bitset.GrowableBitSet

import app.callback.ItemAction

import app.state.MutableStateHolder

import app.camera.CameraConfigBuilder
import app.camera.CameraResult
import app.camera.CameraSelector
import app.camera.ImageAnalysisUseCase
import app.camera.PreviewUseCase

import java.util.concurrent.ExecutorService

class CameraBindTask(
    val cameraProviderFuture: CameraProviderFuture,
    val lifecycleOwner: LifecycleOwner,
    val previewView: PreviewView,
    val executor: ExecutorService,
    val barcodeCallback: ItemAction<Any?, Any?>,
    val cameraState: MutableStateHolder
) : Runnable {

    /**
     * Blocks on the provider future, so run this off the main thread, or only after the future has
     * completed.
     */
    override fun run() {
        val cameraProvider = cameraProviderFuture.get() as CameraProvider
        val previewConfig = PreviewConfig(ConfigHelper.createConfig(CameraConfigBuilder(1).mutableConfig))
        ConfigUtils.applyConfig(previewConfig)
        val preview = PreviewUseCase(previewConfig)
        preview.mode = PreviewUseCase.DEFAULT_MODE
        preview.setSurfaceProvider(previewView.getSurfaceProvider())

        val resolutionBuilder = UseCaseBuilder(2).build()

        val analysisConfig = ImageAnalysisConfig(ConfigHelper.createConfig(CameraConfigBuilder(0).mutableConfig))
        ConfigUtils.applyConfig(analysisConfig)
        val imageAnalysis = ImageAnalysisUseCase(analysisConfig)
        // Analysis results reach barcodeCallback through invoker kind 0, which casts each result
        // to List.
        val analyzer = GrowableBitSet(EventCallbackInvoker(0, barcodeCallback))
        // The analysis lock is taken first and the control lock inside it; keep this order to
        // avoid deadlock with code that holds both.
        synchronized(imageAnalysis.lock) {
            val control = imageAnalysis.control
            val wrapper = AnalyzerWrapper(4, analyzer)
            synchronized(control.lock) {
                control.analyzerWrapper = wrapper
                control.analysisExecutor = executor
            }
            // init() runs only on first attachment, before any analyzer is set.
            if (imageAnalysis.analyzer == null) {
                imageAnalysis.init()
            }
            imageAnalysis.analyzer = analyzer
        }

        val selector = CameraSelector.DEFAULT_BACK_CAMERA
        try {
            // Clears earlier bindings so rebinding the same use cases does not fail.
            cameraProvider.unbindAll()
            cameraState.value = cameraProvider.bindToLifecycle(lifecycleOwner, selector, preview, resolutionBuilder, imageAnalysis)
            (cameraState.value as CameraResult?)?.boundUseCases()?.unbind()
        } catch (e: Exception) {
            // Binding failures are logged only; the camera state keeps its previous value when
            // bindToLifecycle throws.
            Log.e("DEBUG", "Use case binding failed", e)
        }
    }
}
