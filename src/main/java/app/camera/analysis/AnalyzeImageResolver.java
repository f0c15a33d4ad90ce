/*
 * Hands one camera frame's analysis off to a background executor and ties its completion to a
 * CallbackToFutureAdapter future. `attachCompleter` packs the fields captured at construction,
 * together with the completer it receives, into an `AnalyzeImageTask` and submits it to
 * `executor`. The future finishes only when that task calls `set` or `setException` on the
 * completer, and the returned string only labels the future.
 */
package app.camera.analysis;

import android.graphics.Matrix;
import android.graphics.Rect;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.ui.fragments.CallbackHolder;

import java.util.concurrent.Executor;

public final class AnalyzeImageResolver implements CallbackToFutureAdapter.Resolver {

	public final CommunicationAdapter processor;
	public final Executor executor;
	public final CallRouter imageProxy;
	public final Matrix sensorMatrix;
	public final CallRouter outputProxy;
	public final Rect cropRect;
	public final CallbackHolder holder;

	public AnalyzeImageResolver(CommunicationAdapter processor, Executor executor, CallRouter imageProxy, Matrix sensorMatrix, CallRouter outputProxy, Rect cropRect, CallbackHolder holder) {
		this.processor = processor;
		this.executor = executor;
		this.imageProxy = imageProxy;
		this.sensorMatrix = sensorMatrix;
		this.outputProxy = outputProxy;
		this.cropRect = cropRect;
		this.holder = holder;
	}

	@Override
	public final Object attachCompleter (CallbackToFutureAdapter.Completer completer) {

		CommunicationAdapter processor = this.processor;
		CallRouter imageProxy = this.imageProxy;
		Matrix sensorMatrix = this.sensorMatrix;
		CallRouter outputProxy = this.outputProxy;
		Rect cropRect = this.cropRect;
		CallbackHolder holder = this.holder;
		// The task gets the completer itself, so this resolver keeps no reference to it and
		// returns right after scheduling.
		AnalyzeImageTask task = new AnalyzeImageTask(processor, imageProxy, sensorMatrix, outputProxy, cropRect, holder, completer);
		this.executor.execute(task);
		// The return value is a debug tag for the future, not the analysis result.
		return "analyzeImage";
	}
}
