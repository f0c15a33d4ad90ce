/*
 * Serializes start, stop and restart requests for the engine wrapper it creates: at most one
 * request is in progress (desire) and at most one is queued (nextDesire). Public calls must come
 * from the main thread. Each call either completes at once or issues an async start or stop, and
 * the wrapper's onStart and onStop callbacks decide whether the desire is met or another step is
 * needed. When a desire ends, the listener is told and the queued desire is launched. Each
 * callback is also forwarded to the optional outer handler.
 */
package com.telvafen.core;

import android.content.Context;

import com.telvafen.core.EngineWrapper.EngineHandler;
import com.telvafen.core.EngineWrapper.EngineStatus;
import com.telvafen.core.EngineWrapper.Error;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import com.telvafen.util.Asserts;

public class EngineController implements EngineHandler {

	private static final String TAG = Global.tag("EngineController");

	public enum Desire { STOP, START, RESTART, NOPE }

	public interface EngineControllerListener {
		void onDesireDone(Desire desire, Desire nextDesire);
		void onDesireFailed(Desire desire, Desire nextDesire, Error error);
	}

	private Desire desire = Desire.NOPE;
	/**
	 * A single queued request; a later request overwrites it rather than queuing behind it.
	 */
	private Desire nextDesire = Desire.NOPE;
	/**
	 * Engine status captured when a restart became active; onStart and onStop use it to tell which
	 * leg of the restart they are finishing.
	 */
	private EngineStatus onRestartStatus;

	private final EngineControllerListener listener;
	private final EngineHandler outerHandler;
	private final EngineWrapper engineWrapper;

	public EngineController(Context context, EngineControllerListener listener, EngineHandler handler) {
		this.listener = listener;
		this.outerHandler = handler;
		this.engineWrapper = new EngineWrapper(context, this);
	}

	private void onDesireDone() {
		Log.d(TAG, "onDesireDone nextDesire=" + nextDesire);
		// The listener runs before the queued desire starts, so it sees which desire comes next.
		listener.onDesireDone(desire, nextDesire);
		startNextDesire();
	}

	private void onDesireFailed(Error errorType) {
		Log.d(TAG, "onDesireFailed nextDesire=" + nextDesire);
		listener.onDesireFailed(desire, nextDesire, errorType);
		startNextDesire();
	}

	/**
	 * Returns true when newDesire became active and the caller must act on it; otherwise it is
	 * queued. Example: during STOP, start() then restart() leave nextDesire = RESTART, and the
	 * START is dropped.
	 */
	private boolean setDesire(Desire newDesire) {
		Log.d(TAG, "setDesire desire = " + desire + " nextDesire = " + nextDesire + ", newDesire = " + newDesire);
		if (desire == Desire.NOPE) {
			desire = newDesire;
			return true;
		}

		nextDesire = newDesire;
		return false;
	}

	private void startNextDesire() {
		// Cleared first so the start, stop or restart call below finds the controller idle and
		// takes its desire as active.
		desire = Desire.NOPE;
		if (nextDesire != Desire.NOPE) {
			Desire tmp = this.nextDesire;
			nextDesire = Desire.NOPE;
			switch (tmp) {
			case START:
				start();
				break;
			case STOP:
				stop();
				break;
			case RESTART:
				restart();
			case NOPE:
				break;
			}
		}
	}

	public void cancel() {
		Log.d(TAG, "cancel");
		if (!Asserts.checkIfMainThread(TAG)) return;

		// Only the queued desire is dropped; the one in progress still runs to its callback.
		nextDesire = Desire.NOPE;
	}

	public EngineStatus getStatus() {
		return engineWrapper.getStatus();
	}

	public boolean isRunning() {
		return engineWrapper.isRunning();
	}

	@Override
	public void onStart() {
		Log.d(TAG, "onStart desire = " + desire + ", onRestartStatus = " + onRestartStatus);
		// A STOP requested while STARTING could not stop the engine then, so the stop is issued
		// here.
		switch (desire) {
		case START:
			onDesireDone();
			break;
		case STOP:
			engineWrapper.stopAsync();
			break;
		case RESTART:
			// From STARTING, the engine must still go down and up. Marking STOPPING makes onStop
			// restart it and the following onStart finish. Trace from RUNNING: stopAsync, then
			// onStop calls startAsync, then this onStart sees RUNNING and finishes.
			switch (onRestartStatus) {
			case STARTING:
				onRestartStatus = EngineStatus.STOPPING;
				engineWrapper.stopAsync();
				break;
			case RUNNING:
			case STOPPING:
			case STOPPED:
				onRestartStatus = null;
				onDesireDone();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		if (null != outerHandler) {
			outerHandler.onStart();
		}
	}

	@Override
	public void onStartFailure(Error reason) {
		Log.d(TAG, "onStartFailure desire = " + desire + ", onRestartStatus = " + onRestartStatus + ", reason = " + reason);
		onDesireFailed(reason);
		if (null != outerHandler) {
			outerHandler.onStartFailure(reason);
		}
	}

	@Override
	public void onStop() {
		Log.d(TAG, "onStop desire = " + desire + ", onRestartStatus = " + onRestartStatus);
		// A START requested while STOPPING is carried out here by starting the engine again.
		switch (desire) {
		case START:
			engineWrapper.startAsync();
			break;
		case STOP:
			onDesireDone();
			break;
		case RESTART:
			switch (onRestartStatus) {
			case STARTING:
			case RUNNING:
			case STOPPING:
				engineWrapper.startAsync();
				break;
			case STOPPED:
				//the engine cannot transit into the STOPPED state right after the starting period
				Asserts.reportUnexpectedError(TAG, "we perform to many operations [we made a round trip]");
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		if (null != outerHandler) {
			outerHandler.onStop();
		}
	}

	@Override
	public void onStopFailure(Error reason) {
		Log.d(TAG, "onStopFailure desire = " + desire + ", onRestartStatus = " + onRestartStatus + ", reason = " + reason);
		if (null != outerHandler) {
			outerHandler.onStopFailure(reason);
		}
		onDesireFailed(reason);
	}

	public void restart() {
		Log.d(TAG, "restart");
		if (!Asserts.checkIfMainThread(TAG)) return;

		if (setDesire(Desire.RESTART)) {
			onRestartStatus = engineWrapper.getStatus();
			// Restart from a STARTING status does nothing here. onStart later stops the engine,
			// and onStop then starts it again. From STOPPING, onStop starts it.
			switch (onRestartStatus) {
			case RUNNING:
				engineWrapper.stopAsync();
				break;
			case STOPPED:
				engineWrapper.startAsync();
				break;
			case STOPPING:
			default:
				break;
			}
		}
	}

	public void start() {
		Log.d(TAG, "start");
		if (!Asserts.checkIfMainThread(TAG)) return;

		if (setDesire(Desire.START)) {
			// STARTING and STOPPING issue nothing: onStart completes the START, and onStop first
			// starts the engine.
			switch (engineWrapper.getStatus()) {
			case RUNNING:
				onDesireDone();
				break;
			case STOPPED:
				engineWrapper.startAsync();
				break;
			default:
				break;
			}
		}
	}

	public void stop() {
		Log.d(TAG, "stop");
		if (!Asserts.checkIfMainThread(TAG)) return;

		if (setDesire(Desire.STOP)) {
			// From STARTING, onStart issues the stop; from STOPPING, onStop completes it.
			switch (engineWrapper.getStatus()) {
			case RUNNING:
				engineWrapper.stopAsync();
				break;
			case STOPPED:
				onDesireDone();
				break;
			default:
				break;
			}
		}
	}
}
