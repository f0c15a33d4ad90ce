/*
 * Runs a back-camera QR scan: after camera permission is granted, CameraX preview and image
 * analysis are bound to this activity's lifecycle, and qrAnalyzer receives the frames. Each list
 * from qrAnalyzer.results goes to the view model through submitUrls. The activity finishes on the
 * first emission of the view model's scanStream. An intent with the automation action can also
 * submit a single URL through onNewIntent. The dependencies are filled in by inject() from
 * appComponent, and the view model comes from the overridden default factory, so inject must run
 * before the camera is bound or the view model is first created.
 */
package com.telvafen.qr

import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import core.BaseActivity
import com.google.common.util.concurrent.ListenableFuture
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.databinding.QrScannerBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import permissions.Permission
import app.result.QrAnalyzer
import app.result.QrScannerViewModel
import util.streamErrorHandler
import app.notifications.VibrationController

@AndroidEntryPoint
class QrScannerActivity : BaseActivity() {
    /**
     * These fields are assigned by hand in inject(), and bindCameraToLifecycle reads schedulers
     * and qrAnalyzer through the activity.
     */
    @Inject lateinit var schedulers: SchedulerProvider
    @Inject lateinit var qrAnalyzer: QrAnalyzer
    @Inject lateinit var vibrationController: VibrationController

    private var binding: QrScannerBinding? = null
    /**
     * Set in onCreate before the permission callback can read it, so it is initialised whenever
     * the listener is added.
     */
    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    /**
     * viewModels() with no factory argument uses defaultViewModelProviderFactory, so this always
     * goes through the factory overridden below.
     */
    private val viewModel: QrScannerViewModel by viewModels()

    /** The hand-written component's injection (Hilt is not here), before the first onCreate. */
    override fun inject() {
        super.inject()
        val component = appComponent()
        schedulers = component.schedulerProviderProvider.get() as SchedulerProvider
        qrAnalyzer = component.qrAnalyzerProvider.get() as QrAnalyzer
        vibrationController = component.vibrationControllerProvider.get() as VibrationController
    }

    /** Builds the scanner's view model from the component (the provisioning runner, logger, schedulers). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = object : androidx.lifecycle.ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds a QrScannerViewModel, so the
            // unchecked cast holds only when that class is requested.
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = QrScannerViewModel(
                appComponent().engineEventListenerProvider.get() as com.telvafen.syronor.ProvisionRunner, logger, schedulers) as T
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QrScannerBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // Only the overlay's top padding grows to the status bar height, and the other paddings
        // are kept. The insets are returned unchanged so they still reach other views.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.qrScannerOverlay) { view, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, statusBars.top, view.paddingRight, view.paddingBottom)
            insets
        }

        val permission = Permission.CameraQr
        val onPermissionResult: (Boolean) -> Unit = { granted ->
            if (granted) {
                // The listener runs on the main executor once the future completes, so get() does
                // not block and the camera binding happens on the main thread.
                cameraProviderFuture.addListener(
                    { bindCameraToLifecycle(this, cameraProviderFuture.get()) },
                    ContextCompat.getMainExecutor(this),
                )
            } else {
                finish()
            }
        }
        // When the permission is already held, the camera is bound at once and the method returns
        // before any launcher is registered.
        if (permissionRegistry.isGranted(permission)) {
            onPermissionResult(true)
            return
        }
        // The launcher is registered inside onCreate, which the activity result API needs because
        // registration must happen before the activity is started. A denial finishes the activity.
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onPermissionResult(it)
        }.launch("android.permission.CAMERA")
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only this exact action is handled, and the intent data is submitted as a one-element
        // list.
        if (intent.action == "QrScannerActivity_Automation_Provisioning") {
            viewModel.submitUrls(listOf(intent.data.toString()))
        }
    }

    override fun onStart() {
        super.onStart()
        // Each emission is cast to a list of strings before submission, and errors go to
        // streamErrorHandler under the tag resultStream.
        disposables += qrAnalyzer.results
            .subscribeBy(
                onError = streamErrorHandler(this, lifecycleOwner(), "resultStream"),
                onNext = { @Suppress("UNCHECKED_CAST") viewModel.submitUrls(it as List<String>) },
            )

        // Any emission on scanStream finishes the activity, whatever its value.
        disposables.add(
            viewModel.scanStream
                .subscribeBy(
                    onError = streamErrorHandler(this, lifecycleOwner(), "provisioningResultStream"),
                    onNext = { finish() },
                )
        )
    }

    companion object {
        /**
         * Binds QR analysis and the preview of the back camera to the lifecycle of the activity.
         */
        @JvmStatic
        fun bindCameraToLifecycle(
            activity: QrScannerActivity,
            cameraProvider: ProcessCameraProvider,
        ) {
            // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so it always
            // gets the newest frame at a target of 1280x720.
            val imageAnalysis =
                ImageAnalysis.Builder()
                    .setTargetResolution(Size(1280, 720))
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()

            // Frames are delivered to qrAnalyzer on schedulers.computation2, which serves as the
            // analysis executor, rather than on the main thread.
            imageAnalysis.setAnalyzer(activity.schedulers.computation2, activity.qrAnalyzer)

            val cameraSelector =
                CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build()

            val preview =
                Preview.Builder()
                    .build()

            preview.setSurfaceProvider(activity.binding!!.previewView.surfaceProvider)

            // The activity is the LifecycleOwner here, so analysis and preview start and stop with
            // its lifecycle.
            cameraProvider.bindToLifecycle(
                activity,
                cameraSelector,
                imageAnalysis,
                preview,
            )

            // The overlay is made visible only after the camera has been bound.
            activity.binding!!.qrScannerOverlay.visibility = View.VISIBLE
        }
    }
}
