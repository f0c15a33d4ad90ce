/*
 * Camera image-analysis use case that builds the image-reader pipeline and keeps its
 * `CommunicationAdapter` in step with camera state. The constructor picks a blocking or
 * non-blocking adapter from the backpressure option. `onStreamSpecUpdated` calls `createPipeline`,
 * which creates the input reader, an optional output reader, the surface and the session config,
 * and stores the builder in `latestImage` for later option updates. Rotation, sensor matrix and
 * viewport are pushed into the adapter under its lock, because frames arrive on another executor.
 * `onUnbind` closes the surface and the error listener and detaches the adapter.
 */
package app.camera.analysis;

import app.builders.UseCaseConfigBuilder;

import app.concurrent.TaskExecutor;

import app.dispatch.CallHistoryItemBuilder;
import app.dispatch.CameraInfoInternal;
import app.dispatch.CameraInternal;
import app.dispatch.CaptureOptions;
import app.dispatch.CloseableErrorListener;
import app.dispatch.Config;
import app.dispatch.ImageAnalysisConfig;
import app.dispatch.ImmediateSurface;
import app.dispatch.ImmutableConfig;
import app.dispatch.MutableConfig;
import app.dispatch.SessionConfigBuilder;
import app.dispatch.SessionErrorListener;
import app.dispatch.StreamSpec;
import app.dispatch.StreamSpecBuilder;
import app.dispatch.UseCaseConfig;
import app.dispatch.UseCaseConfigFactory;

import app.executors.CameraExecutors;

import app.futures.Futures;

import app.internal.IoConfig;

import app.options.ImplementationOptions;

import app.result.QrAnalyzer;

import app.runnables.SwitchRunnable;

import app.util.Threads;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Range;
import android.util.Size;

import androidx.camera.core.internal.compat.quirk.OnePixelShiftQuirk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class ImageAnalysisUseCase extends ImageStream {
	public static final CallAction DEFAULT_CONFIG = new CallAction();
	public final Object lock = new Object();
	public final CommunicationAdapter analysisProcessor;
	public QrAnalyzer analyzer;
	/**
	 * This is the error listener of the current session config; it is closed when a new pipeline
	 * replaces it and when the use case is unbound.
	 */
	public CloseableErrorListener pendingClose;
	/**
	 * This surface wraps the input reader. It is closed and replaced each time the pipeline is
	 * rebuilt, and cleared on unbind.
	 */
	public ImmediateSurface processor;
	/**
	 * This holds the builder from the last `createPipeline`; `onImplementationOptionsUpdated`
	 * needs it to be set already.
	 */
	public SessionConfigBuilder latestImage;

	public ImageAnalysisUseCase(ImageAnalysisConfig baseConfig) {
		super(baseConfig);
		// Strategy 1 selects the blocking adapter. Any other value uses the non-blocking one,
		// running on the configured background executor or, if none is set, on the camera default
		// executor.
		if (((Integer)((ImageAnalysisConfig)this.currentConfig).retrieveOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, 0)).intValue() == 1) {
			this.analysisProcessor = new BlockingAnalysisAdapter();
		} else {
			TaskExecutor executor1 = CameraExecutors.defaultExecutor();
			Executor executor3 = (Executor) baseConfig.retrieveOption(IoConfig.OPTION_BACKGROUND_EXECUTOR, executor1);
			this.analysisProcessor = new NonBlockingAnalysisAdapter(executor3);
		}
		// `getImageQueueDepth` reads `OPTION_OUTPUT_IMAGE_FORMAT`, with 1 as the default.
		this.analysisProcessor.outputImageFormat = this.getImageQueueDepth();
		this.analysisProcessor.outputImageRotationEnabled = ((Boolean)((ImageAnalysisConfig)this.currentConfig).retrieveOption(ImageAnalysisConfig.OPTION_OUTPUT_IMAGE_ROTATION_ENABLED, Boolean.FALSE)).booleanValue();
	}

	public final SessionConfigBuilder createPipeline(final ImageAnalysisConfig baseConfig, final StreamSpec cameraSpec) {
		// This must run on the main thread, as `onUnbind` does, because both replace `processor`
		// and `pendingClose`.
		Threads.checkMainThread();
		Size size = cameraSpec.resolution;
		TaskExecutor executor2 = CameraExecutors.defaultExecutor();
		Executor executor1 = (Executor) baseConfig.retrieveOption(IoConfig.OPTION_BACKGROUND_EXECUTOR, executor2);
		// Calling `getClass` here throws a `NullPointerException` at once if the executor option
		// is null.
		executor1.getClass();
		// Strategy 1 allows as many images as the queue-depth option (default 6); other strategies
		// allow 4.
		int maxImages = ((Integer)((ImageAnalysisConfig)this.currentConfig).retrieveOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, 0)).intValue() == 1 ? ((Integer)((ImageAnalysisConfig)this.currentConfig).retrieveOption(ImageAnalysisConfig.OPTION_IMAGE_QUEUE_DEPTH, 6)).intValue() : 4;
		// A configured reader provider is not supported by this build
		if (baseConfig.retrieveOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, null) != null) {
			throw new ClassCastException();
		}
		CallHistoryItemBuilder singleImageReader = new CallHistoryItemBuilder(ImageReaders.create(size.getWidth(), size.getHeight(), ((ImageAnalysisConfig)this.currentConfig).getInputFormat(), maxImages));
		boolean bl = false;
		// The width and height swap only when output rotation is enabled and the relative rotation
		// is 90 or 270. For example, a 640x480 stream at 90 gives a 480x640 output reader.
		if (this.getCamera() != null && ((Boolean)((ImageAnalysisConfig)this.currentConfig).retrieveOption(ImageAnalysisConfig.OPTION_OUTPUT_IMAGE_ROTATION_ENABLED, Boolean.FALSE)).booleanValue()) {
			bl = this.getRelativeRotation(this.getCamera(), false) % 180 != 0;
		}
		int reverseWidth = bl ? size.getHeight() : size.getWidth();
		int reverseHeight = bl ? size.getWidth() : size.getHeight();
		int imageFormat = this.getImageQueueDepth() == 2 ? 1 : 35;
		int bl2 = ((ImageAnalysisConfig)this.currentConfig).getInputFormat() == 35 && this.getImageQueueDepth() == 2 ? 1 : 0;
		// A second reader is needed when the input format is 35 and either the rotation is
		// non-zero or the one-pixel-shift option is true; `bl2` adds the case where the output
		// format is 2.
		boolean needsReader = ((ImageAnalysisConfig)this.currentConfig).getInputFormat() == 35 && (this.getCamera() != null && this.getRelativeRotation(this.getCamera(), false) != 0 || Boolean.TRUE.equals(((ImageAnalysisConfig)this.currentConfig).retrieveOption(ImageAnalysisConfig.OPTION_ONE_PIXEL_SHIFT_ENABLED, null))) ? true : false;
		CallHistoryItemBuilder outputImageReader = null;
		if (bl2 != 0 || needsReader) {
			// The output reader uses the rotated size and the same image count as the input
			// reader.
			outputImageReader = new CallHistoryItemBuilder(ImageReaders.create(reverseWidth, reverseHeight, imageFormat, singleImageReader.getCount()));
		}
		if (outputImageReader != null) {
			CommunicationAdapter adapter = this.analysisProcessor;
			// The reader is assigned under the adapter lock, because the adapter reads it from
			// frame callbacks on `executor1`.
			synchronized (adapter.lock) {
				adapter.processedImageReader = outputImageReader;
			}
		}
		CameraInternal camera = this.getCamera();
		if (camera != null) {
			this.analysisProcessor.relativeRotation = this.getRelativeRotation(camera, false);
		}
		// The listener is attached only after the output reader and rotation are in place, so the
		// first frame already sees them.
		singleImageReader.setOnImageAvailableListener(this.analysisProcessor, executor1);
		SessionConfigBuilder sessionConfig = SessionConfigBuilder.createFrom(baseConfig, cameraSpec.resolution);
		ImplementationOptions sessionConfig2 = cameraSpec.implementationOptions;
		if (sessionConfig2 != null) {
			sessionConfig.captureConfig.applyState(sessionConfig2);
		}
		// The old surface is closed before the new one replaces it; each surface's termination
		// runs its own `SwitchRunnable` over the readers it was built with.
		if (this.processor != null) {
			this.processor.close();
		}
		this.processor = new ImmediateSurface(singleImageReader.getSurface(), size, ((ImageAnalysisConfig)this.currentConfig).getInputFormat());
		Runnable runnable = new SwitchRunnable(singleImageReader, 2, outputImageReader);
		// The listener runs on the direct executor when the surface's termination future finishes.
		Futures.nonCancellationPropagating(this.processor.terminationFuture).addListener(runnable, CameraExecutors.directExecutor());
		Range<Integer> range = cameraSpec.expectedFrameRateRange;
		CallHistoryItemBuilder sessionConfig13 = sessionConfig.captureConfig;
		((MutableConfig) sessionConfig13.options).insertOption(CaptureOptions.EXPECTED_FRAME_RATE_RANGE, range);
		sessionConfig.addSurface(this.processor, cameraSpec.dynamicRange, -1);
		// The previous error listener is closed, so only the listener of the newest session config
		// stays active.
		if (this.pendingClose != null) {
			this.pendingClose.close();
		}
		this.pendingClose = new CloseableErrorListener(new SessionErrorListener(2, this));
		sessionConfig.errorListener = this.pendingClose;
		return sessionConfig;
	}

	public final int getImageQueueDepth() {
		return (Integer)((ImageAnalysisConfig)this.currentConfig).retrieveOption(ImageAnalysisConfig.OPTION_OUTPUT_IMAGE_FORMAT, 1);
	}

	@Override
	public final UseCaseConfig getDefaultConfig(boolean bl, UseCaseConfigFactory useCaseConfigFactory) {
		// The factory config is merged with the defaults only when `bl` is true; if no config
		// results, the method returns null.
		UseCaseConfig config2 = CallAction.CONFIG;
		Config config = useCaseConfigFactory.getConfig(config2.getCaptureType(), 1);
		if (bl) {
			config = Config.mergeConfigs(config, config2);
		}
		if (config == null) {
			return null;
		}
		UseCaseConfigBuilder builder = this.getUseCaseConfigBuilder(config);
		return new ImageAnalysisConfig(ImmutableConfig.from(builder.mutableConfig));
	}

	@Override
	public final UseCaseConfigBuilder getUseCaseConfigBuilder(Config config) {
		return new UseCaseConfigBuilder(MutableConfig.from(config), 4);
	}

	@Override
	public final void onStateAttached() {
		this.analysisProcessor.attached = true;
	}

	@Override
	public final UseCaseConfig onMergeConfig(CameraInfoInternal cameraInfo, UseCaseConfigBuilder builder) {
		Boolean onePixelShift = (Boolean)((ImageAnalysisConfig)this.currentConfig).retrieveOption(ImageAnalysisConfig.OPTION_ONE_PIXEL_SHIFT_ENABLED, null);
		boolean bl = cameraInfo.getCameraQuirks().contains(OnePixelShiftQuirk.class);
		// An explicit one-pixel-shift option overrides the camera quirk, and only a missing option
		// falls back to the quirk.
		this.analysisProcessor.onePixelShiftEnabled = onePixelShift != null ? (boolean)onePixelShift : bl;
		Object lock = this.lock;
		synchronized (lock) {
		}
		return builder.getUseCaseConfig();
	}

	@Override
	public final String toString() {
		return "ImageAnalysis:".concat(this.getName());
	}

	@Override
	public final StreamSpec onImplementationOptionsUpdated(ImplementationOptions sessionConfigBuilder) {
		// This relies on `latestImage` having been built by `onStreamSpecUpdated`; if it is still
		// null, this line throws.
		this.latestImage.addImplementationOptions(sessionConfigBuilder);
		ArrayList list = new ArrayList<>(1);
		list.add(Objects.requireNonNull(this.latestImage.build()));
		this.updateSessionConfig(Collections.unmodifiableList(list));
		// The returned spec copies the current one and replaces only its implementation options.
		StreamSpecBuilder builder = this.streamSpec.toBuilder();
		builder.implementationOptions = sessionConfigBuilder;
		return builder.build();
	}

	@Override
	public final StreamSpec onStreamSpecUpdated(StreamSpec suggestedResolutionMap, StreamSpec existingSurfaceSharingOutputConfigs) {
		ImageAnalysisConfig config = (ImageAnalysisConfig)this.currentConfig;
		// The camera is required before the pipeline is built, because rotation and the readers
		// depend on it.
		this.requireCamera();
		this.latestImage = this.createPipeline(config, suggestedResolutionMap);
		ArrayList list = new ArrayList<>(1);
		list.add(Objects.requireNonNull(this.latestImage.build()));
		this.updateSessionConfig(Collections.unmodifiableList(list));
		return suggestedResolutionMap;
	}

	@Override
	public final void onUnbind() {
		Threads.checkMainThread();
		if (this.pendingClose != null) {
			this.pendingClose.close();
			this.pendingClose = null;
		}
		if (this.processor != null) {
			this.processor.close();
			this.processor = null;
		}
		// Clearing `attached` makes frames still in flight complete with
		// `OperationCanceledException` in `AnalyzeImageTask`.
		this.analysisProcessor.attached = false;
		this.analysisProcessor.clearCache();
	}

	@Override
	public final void setSensorMatrix(Matrix matrix) {
		super.setSensorMatrix(matrix);
		CommunicationAdapter adapter = this.analysisProcessor;
		synchronized (adapter.lock) {
			adapter.sensorMatrix = matrix;
			// Copies are taken under the same lock, so readers of the adapter never see the matrix
			// and its copy out of step.
			adapter.sensorMatrixCopy = new Matrix(adapter.sensorMatrix);
		}
	}

	@Override
	public final void setViewPortRect (Rect rect) {
		this.viewPortRect = rect;
		CommunicationAdapter adapter = this.analysisProcessor;
		synchronized (adapter.lock) {
			// The viewport is stored both on the use case and, together with a copy, on the
			// adapter.
			adapter.viewPortRect = rect;
			adapter.viewPortRectCopy = new Rect(adapter.viewPortRect);
		}
	}
}
