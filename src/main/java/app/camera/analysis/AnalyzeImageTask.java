/*
 * Runs one analysis pass over a frame and reports to a future's completer once detection has been
 * scheduled. If the processor is attached, it wraps the output proxy and frame metadata into an
 * `ApiClient2`, converts the underlying media `Image` into a `VisionImage`, and logs
 * input-construction telemetry at most once every 30 seconds. It then submits the image to the
 * detector held by the `QrAnalyzer` in `completerHolder` and attaches listeners to the resulting
 * task. The completer is set as soon as this scheduling is done, so the future does not wait for
 * the detection result; a detached processor completes it exceptionally instead.
 */
package app.camera.analysis;

import app.background.BackgroundExecutor;

import app.cache.KeyedCache;

import app.concurrent.TaskExecutor;

import app.dispatch.TagBundle;

import app.conference.schedule.ContactSyncProcessor;

import app.result.QrAnalyzer;
import app.result.StreamCloseCallback;

import app.rx2.BackgroundTask;

import app.scanner.ScannerImpl;

import app.services.DispatchingCallback;

import app.chats.data.LambdaDispatch;

import app.platform.PlatformHelper;

import app.sync.DetectorBase;
import app.sync.QueryTask;

import app.task.Latch;
import app.task.TaskExecutors;

import app.telemetry.EventLogger;
import app.telemetry.EventType;
import app.telemetry.ImageFormatType;
import app.telemetry.ImageInfoEvent;
import app.telemetry.ImageSourceType;
import app.telemetry.LoggerOptions;
import app.telemetry.LoggerRegistry;

import app.lifecycle2.LifecycleCloseable;

import app.ui.fragments.CallbackHolder;

import app.upload.UploadMessageHandler;

import app.media3.ControllerHolder;

import app.util.TaskResults;

import app.vision.VisionImage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.os.SystemClock;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.OperationCanceledException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.common.MlKitException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public final class AnalyzeImageTask implements Runnable {

	public final CommunicationAdapter processor;
	public final CallRouter imageProxy;
	public final Matrix sensorMatrix;
	public final CallRouter outputProxy;
	public final Rect cropRect;
	public final CallbackHolder completerHolder;
	public final CallbackToFutureAdapter.Completer completer;

	public AnalyzeImageTask (CommunicationAdapter processor, CallRouter imageProxy, Matrix sensorMatrix, CallRouter outputProxy, Rect cropRect, CallbackHolder completerHolder, CallbackToFutureAdapter.Completer completer) {
		this.processor = processor;
		this.imageProxy = imageProxy;
		this.sensorMatrix = sensorMatrix;
		this.outputProxy = outputProxy;
		this.cropRect = cropRect;
		this.completerHolder = completerHolder;
		this.completer = completer;
	}

	@Override
	public final void run () {

		CommunicationAdapter processor = this.processor;
		CallRouter imageProxy = this.imageProxy;
		Matrix sensorMatrix = this.sensorMatrix;
		CallRouter outputProxy = this.outputProxy;
		Rect cropRect = this.cropRect;
		CallbackHolder completerHolder = this.completerHolder;
		CallbackToFutureAdapter.Completer completer = this.completer;

		// `ImageAnalysisUseCase.onStateAttached` sets this flag and `onUnbind` clears it, so
		// frames that arrive after unbinding take the exception branch.
		if (processor.attached) {
			TagBundle imageInfo = imageProxy.getImageInfo().getTagBundle();
			long timestamp = imageProxy.getImageInfo().getTimestamp();
			// `relativeRotation` is filled in by `ImageAnalysisUseCase.createPipeline` from the
			// bound camera; it is reported as 0 when output rotation is enabled.
			int rotation = processor.outputImageRotationEnabled ? 0 : processor.relativeRotation;
			EngineTaskBuilder info = new EngineTaskBuilder(imageInfo, timestamp, rotation, sensorMatrix);
			ApiClient2 input = new ApiClient2(outputProxy, null, info);
			final Rect rect2 = cropRect;
			// The crop rect is copied before `intersect`, which changes its receiver in place, so
			// the shared `cropRect` stays untouched. For example, (700,0,800,10) on a 640x480
			// input has no overlap and becomes empty, while (0,0,100,100) stays as it is.
			if (!rect2.isEmpty()) {
				Rect rect = new Rect(rect2);
				if (!rect.intersect(0, 0, input.width, input.height)) {
					rect.setEmpty();
				}
				final Object lock = input.lock;
				synchronized (lock) {
				}
			}
			final QrAnalyzer callback = (QrAnalyzer)completerHolder.target;
			Image image = input.delegate.getImage();
			// With no media image, nothing is detected or logged, but the completer is still set
			// below.
			if (image != null) {
				int imageRotation = input.imageInfo.getRotationDegrees();
				final long elapsedRealtime = SystemClock.elapsedRealtime();
				VisionImage.checkRotation(imageRotation);
				// Any other format throws `IllegalArgumentException` out of `run` before the
				// completer is touched.
				Preconditions.checkArgument(image.getFormat() == 256 || image.getFormat() == 35, "Only JPEG and YUV_420_888 are supported now");
				Image.Plane[] arrplane = image.getPlanes();
				VisionImage inputImage;
				int planeDataSize;
				Bitmap rotatedBitmap;
				if (image.getFormat() != 256) {
					// Plane buffers are rewound so reading starts at position 0 even if an earlier
					// reader advanced them.
					for (Image.Plane plane : arrplane) {
						if (plane.getBuffer() == null) continue;
						((Buffer) plane.getBuffer()).rewind();
					}
					inputImage = new VisionImage(image, image.getWidth(), image.getHeight(), imageRotation);
					// The size is estimated as the first plane's byte count times 3/2: a
					// 307200-byte plane gives 460800.
					planeDataSize = image.getPlanes()[0].getBuffer().limit() * 3 / 2;
				} else {
					// For JPEG the size is simply the compressed byte count of the single plane.
					planeDataSize = image.getPlanes()[0].getBuffer().limit();
					Preconditions.checkArgument(image.getFormat() == 256, "Only JPEG is supported now");
					Image.Plane[] arrplane2 = image.getPlanes();
					// A JPEG frame with zero or several planes is rejected with
					// `IllegalArgumentException`.
					if (arrplane2 != null && arrplane2.length == 1) {
						ByteBuffer buffer = arrplane2[0].getBuffer();
						((Buffer) buffer).rewind();
						int n2 = buffer.remaining();
						byte[] arrby = new byte[n2];
						buffer.get(arrby);
						rotatedBitmap = BitmapFactory.decodeByteArray(arrby, 0, n2);
						int n3 = rotatedBitmap.getWidth();
						int n4 = rotatedBitmap.getHeight();
						// A zero rotation still goes through `createBitmap`, but without a matrix;
						// any other angle is applied with a filtered rotation matrix. A 640x480
						// bitmap rotated by 90 becomes 480x640.
						if (imageRotation == 0) {
							rotatedBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, n3, n4);
						} else {
							Matrix matrix = new Matrix();
							matrix.postRotate((float)imageRotation);
							rotatedBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, n3, n4, matrix, true);
						}
						inputImage = new VisionImage(rotatedBitmap);
					} else {
						throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
					}
				}
				// Format and size are read from the original image, not from the rotated bitmap,
				// so the telemetry reports the frame as the camera delivered it.
				int imageFormat = image.getFormat();
				int imageHeight = image.getHeight();
				int imageWidth = image.getWidth();
				Class<LoggerRegistry> logger2 = LoggerRegistry.class;
				EventLogger concreteLogger2 = null;
				synchronized (logger2) {
					byte head5 = 1;
					byte head = (byte)(1 | 2);
					if (head != 3) {
						StringBuilder sb = new StringBuilder();
						if ((head & head5) == 0) {
							sb.append(" enableFirelog");
						}
						if ((head & 2) == 0) {
							sb.append(" firelogEventType");
						}
						throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
					}
					LoggerOptions builder2 = new LoggerOptions();
					synchronized (logger2) {
						// The shared registry cache is created lazily on first use, inside the
						// class lock, so concurrent tasks create it only once.
						if (LoggerRegistry.cache == null) {
							LoggerRegistry.cache = new KeyedCache(2);
						}
						concreteLogger2 = (EventLogger)LoggerRegistry.cache.get(builder2);
					}
				}
				// This measures how many milliseconds the conversion to `VisionImage` took.
				long d2 = SystemClock.elapsedRealtime() - elapsedRealtime;
				final EventLogger concreteLogger3 = concreteLogger2;
				final EventType eventType3 = EventType.INPUT_IMAGE_CONSTRUCTION;
				final long l2 = SystemClock.elapsedRealtime();
				// Log image construction at most once every 30 seconds
				if (concreteLogger3.lastLogTimes.get(eventType3) == null || l2 - (Long) concreteLogger3.lastLogTimes.get(eventType3) > TimeUnit.SECONDS.toMillis(30L)) {
					// The timestamp is stored before the event is built. If a log happens at 10000
					// ms, the next one can happen only after 40000 ms.
					concreteLogger3.lastLogTimes.put(eventType3, l2);
					final UploadMessageHandler event = new UploadMessageHandler();
					ImageFormatType formatType;
					// Known format codes map to their `ImageFormatType`, -1 maps to `BITMAP`, and
					// every other code maps to `UNKNOWN_FORMAT`.
					if (imageFormat != -1) {
						if (imageFormat != 35) {
							if (imageFormat != 842094169) {
								if (imageFormat != 16) {
									if (imageFormat != 17) {
										formatType = ImageFormatType.UNKNOWN_FORMAT;
									} else {
										formatType = ImageFormatType.NV21;
									}
								} else {
									formatType = ImageFormatType.NV16;
								}
							} else {
								formatType = ImageFormatType.YV12;
							}
						} else {
							formatType = ImageFormatType.YUV_420_888;
						}
					} else {
						formatType = ImageFormatType.BITMAP;
					}
					event.fileInfo = formatType;
					event.profileGuid = ImageSourceType.ANDROID_MEDIA_IMAGE;
					// Masking clears the sign bit so that every logged number is non-negative; for
					// example -1 becomes 2147483647.
					event.extraOptional = planeDataSize & 0x7FFFFFFF;
					event.logger = imageHeight & 0x7FFFFFFF;
					event.file = imageWidth & 0x7FFFFFFF;
					event.worker = d2 & 0x7FFFFFFFFFFFFFFFL;
					event.resultSink = imageRotation & 0x7FFFFFFF;
					ImageInfoEvent imageInfoEvent = new ImageInfoEvent(event);
					ControllerHolder holder = new ControllerHolder(7);
					holder.mediator = imageInfoEvent;
					final ContactSyncProcessor loggingEvent = new ContactSyncProcessor(holder);
					Latch versionTask = concreteLogger3.versionTask;
					// The version comes from `versionTask` once that task has succeeded; otherwise
					// it is derived from `libraryName`.
					final String version = versionTask.isSuccessful() ? (String) versionTask.getResult() : com.google.android.gms.common.internal.f_2.c.a(concreteLogger3.libraryName);
					// The upload runs on the shared background executor, so the analysis thread
					// does not wait for it.
					BackgroundExecutor.INSTANCE.execute(new BackgroundTask(concreteLogger3, loggingEvent, version));
				}
				DetectorBase detector = (ScannerImpl)(LifecycleCloseable)callback.scannerSingle.getValue();
				Latch then2;
				// The closed check and the submission happen under the detector's lock, so a close
				// that takes the same lock cannot slip in between them.
				synchronized (detector) {
					if (detector.closed.get()) {
						then2 = TaskResults.forException(new MlKitException("This detector is already closed!", 14));
					} else if (inputImage.width < 32 || inputImage.height < 32) {
						then2 = TaskResults.forException(new MlKitException("InputImage width and height should be at least 32!", 3));
					} else {
						QueryTask loadTask = new QueryTask(detector, 0, inputImage);
						then2 = detector.taskRunner.run(detector.taskExecutor, loadTask, detector.cancellation.token);
					}
				}
				Latch then3 = then2.continueWith(new PlatformHelper());
				LambdaDispatch customTaskApiResult = new LambdaDispatch(4, callback);
				DispatchingCallback successListener = new DispatchingCallback(12, customTaskApiResult);
				TaskExecutor mainExecutor = TaskExecutors.DEFAULT;
				// The success, failure and completion listeners run on `TaskExecutors.DEFAULT`.
				// The cancel listener gets no executor, and `input` is handed to the listeners
				// that are still pending after `run` returns.
				then3.addOnSuccessListener(mainExecutor, successListener);
				then3.addOnFailureListener(mainExecutor, new StreamCloseCallback(callback, input));
				then3.addOnCanceledListener(new DispatchingCallback(13, input));
				then3.addOnCompleteListener(mainExecutor, new StreamCloseCallback(callback, input));
			}
			// The future is completed here, right after detection is scheduled, not when detection
			// ends.
			completer.set(null);
		} else {
			completer.setException(new OperationCanceledException("ImageAnalysis is detached"));
		}
	}
}
