/*
 * Drives the SIP engine through STOPPED, STARTING, RUNNING and STOPPING and reports each outcome
 * to one EngineHandler. startAsync checks the licence and, if needed, waits for the
 * trusted-certificate file; the certificate manager's callbacks then resume the start. Init runs
 * on a background AsyncTask, and its result is applied on the main thread. stopAsync refuses while
 * a line is active and otherwise runs shutdown on another AsyncTask. At most one start task and
 * one stop task exist at a time, tracked in startOperation and stopOperation.
 */
package com.telvafen.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.telvafen.syronor.App;
import com.telvafen.syronor.Biz;
import com.telvafen.syronor.EngineListener;
import com.telvafen.syronor.G;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.util.Asserts;
import com.telvafen.vce.BizInterface;

import java.lang.ref.WeakReference;

public class EngineWrapper {

	private static final String TAG = Global.tag("EngineWrapper");

	public enum EngineStatus { STOPPED, STARTING, RUNNING, STOPPING };

	public interface EngineHandler {
		void onStart();
		void onStartFailure(Error reason);
		void onStop();
		void onStopFailure(Error reason);
	}

	public enum Error {
		VCE_ERROR,
		ACTIVE_LINE_ERROR,
		LICENSE_CHECK_ERROR
	};

	/**
	 * One listener instance: it is registered after each successful init and unregistered after a
	 * successful shutdown.
	 */
	private final EngineListener engineListener = new EngineListener();

	private EngineStatus engineStatus = EngineStatus.STOPPED;
	private TrustedCertificateManager certMgr;

	/**
	 * Set when a start is deferred because no certificate file exists yet; onFetchDone or
	 * onFileUpdated later launches it.
	 */
	private boolean waitingForCertFileCreation = false;
	/**
	 * Set when a start is deferred because the certificate file is being rewritten; onFileUpdated
	 * launches it.
	 */
	private boolean waitingForCertFileUpdate = false;

	private StopOperation stopOperation = null;
	private StartOperation startOperation = null;

	private final Context appContext;
	private final EngineHandler handler;

	EngineWrapper(Context appContext, EngineHandler handler) {
		this.appContext = appContext;
		this.handler = handler;
		initCertMgr(appContext);
	}

	private void checkMainThread() {
		Asserts.checkIfMainThread(TAG);
	}

	/**
	 * Runs on the StartOperation background thread. It pushes stored preferences, falling back to
	 * resource defaults, into BizInterface before sipInitialize, and returns that call's result. A
	 * null certsPath still initializes, just without a CA list file.
	 */
	private Boolean doInit(String certsPath) {
		BizInterface.setGlobalUserAgent(Global.getUserAgent());
		final SharedPreferences pref = Global.getGlobalPrefs(appContext);

		int localPort = StringUtils.safeParseInt(pref.getString("settings.local_sip_port", appContext.getString(R.string.default_local_sip_port)), 0);
		BizInterface.setSipPort(localPort);

		BizInterface.setEchoCancellation(pref.getBoolean("settings.audio.echoEnabled", appContext.getResources().getBoolean(R.bool.default_audio_echo_enabled)), 200);

		String selectedAudioType = pref.getString("settings.audio.audio_type", appContext.getString(R.string.default_audio_type));
		BizInterface.setAudioSubsystem(selectedAudioType);

		BizInterface.setVad(pref.getBoolean("settings.audio.vadEnabled", false));

		if (G.D) {
			Log.d(TAG, "set global micGain to " + pref.getString("settings.audio.micGain", appContext.getString(R.string.default_micGain)));
		}
		float micGain = Float.parseFloat(pref.getString("settings.audio.micGain", appContext.getString(R.string.default_micGain)));
		BizInterface.setMicGain(micGain);

		if (null != certsPath) {
			BizInterface.setCertAuthorityListFileName(certsPath);
		}
		else {
			Log.e(TAG, "Starting engine without certificates file");
		}

		boolean ok = BizInterface.sipInitialize();

		// Registered only on success, so a failed start leaves no listener registered.
		if (ok) {
			BizInterface.registerEngineListener(engineListener);
		}

		return ok;
	}

	/**
	 * Allows only one start task at a time; StartOperation.onPostExecute clears the field.
	 */
	private void executeStartOperation(String certPath) {
		if (null == startOperation) {
			startOperation = new StartOperation(this, certPath);
			startOperation.execute();
		} else {
			reportUnexpectedError("the start operation has been already run");
		}
	}

	private void initCertMgr(Context appContext) {
		certMgr = new TrustedCertificateManager(appContext, new TrustedCertificateManager.CertificatesFetchResult() {

			@Override
			public void onFetchDone(String asyncResult, boolean certsUpdated, Exception asyncEx) {
				// Fetched certificates are written out only when a start is waiting for a file;
				// onFileUpdated then launches the start.
				if (certsUpdated) {
					Log.w(TAG, "certificates were updated; waitingForCertFileCreation=" + waitingForCertFileCreation);
					if (waitingForCertFileCreation) {
						certMgr.updateFileAsync();
					}
				} else {
					if (null != asyncEx) {
						//we've failed to fetch the updates
						Log.e(TAG, "certificates update has failed!", asyncEx);
						// A waiting start still proceeds after a failed fetch, using whatever path
						// the manager holds.
						if (waitingForCertFileCreation) {
							waitingForCertFileCreation = false;
							executeStartOperation(certMgr.getCertificatesPath());
						}
					} else {
						if (waitingForCertFileCreation) {
							reportUnexpectedError("Just facts:  1. The engine waits for certificates;   2. we managed to fetch them but they are not updated since the previous fetch.");
						}
					}
				}
			}

			@Override
			public void onFileUpdated(Exception asyncEx) {
				Log.i(TAG, String.format("the certificate file is updated, waitingForCertFileCreation=%b, waitingForCertFileUpdate=%b", waitingForCertFileCreation, waitingForCertFileUpdate));
				// Both flags are cleared so that a later unrelated file update does not launch a
				// second start.
				if (waitingForCertFileCreation || waitingForCertFileUpdate) {
					waitingForCertFileCreation = false;
					waitingForCertFileUpdate = false;

					if (null != asyncEx) {
						//we've failed to update the file. Let's try do our best to start with the old one :)
						Log.e(TAG, "Cannot update file. Trying to start with the old one. Reason: " + asyncEx.getMessage());
					}
					executeStartOperation(certMgr.getCertificatesPath());
				}
			}
		});

	}

	private void reportUnexpectedError(final String errorMessage) {
		Asserts.reportUnexpectedError(TAG, errorMessage);
	}

	EngineStatus getStatus() {
		return engineStatus;
	}

	boolean isRunning() {
		return engineStatus == EngineStatus.RUNNING;
	}

	void startAsync() {
		Log.d(TAG, "start; engineStatus = " + engineStatus);
		checkMainThread();
		// Only a STOPPED engine can start; any other state is reported and the call is ignored.
		if (engineStatus != EngineStatus.STOPPED) {
			reportUnexpectedError("the engine is not in the STOPPED state");
			return;
		}

		final App app = App.Instance;
		final boolean licenseAccepted = app.isLicenceAccepted();
		if (!licenseAccepted) {
			Log.e(TAG, "license check failed");
			// The failure is reported synchronously, and the status stays STOPPED.
			handler.onStartFailure(Error.LICENSE_CHECK_ERROR);
			return;
		}

		// The status becomes STARTING before any wait, so further startAsync calls are rejected
		// while certificates are pending.
		engineStatus = EngineStatus.STARTING;

		if (certMgr.isFileUpdating()) {
			Log.i(TAG, "waiting for the certificate file update");
			waitingForCertFileUpdate = true;
			return;
		}

		// The update check runs even when an existing file lets the start go ahead at once;
		// pending updates are written after the start ends.
		certMgr.checkForUpdatesAsync();
		String certPath = certMgr.getCertificatesPath();
		if (null != certPath) {
			executeStartOperation(certPath);
		} else {
			Log.i(TAG, "waiting for the certificate file creation");
			waitingForCertFileCreation = true;
		}
	}

	void stopAsync() {
		Log.d(TAG, "stopAsync; engineStatus = " + engineStatus);
		checkMainThread();
		// This check comes before the state check and leaves the status untouched, so a RUNNING
		// engine stays RUNNING and the handler gets ACTIVE_LINE_ERROR.
		if (null != Biz.Instance.getLine(0)) {
			Log.e(TAG, "There is at least one active line", new Exception());
			handler.onStopFailure(Error.ACTIVE_LINE_ERROR);
			return;
		}

		if (engineStatus != EngineStatus.RUNNING) {
			reportUnexpectedError("the engine is not in the RUNNING state");
			return;
		}
		engineStatus = EngineStatus.STOPPING;

		if (stopOperation == null) {
			stopOperation = new StopOperation(this);
			stopOperation.execute();
		} else {
			reportUnexpectedError("the stop operation has been already run");
		}
	}

	static class StartOperation extends AsyncTask<Void, Void, Boolean> {

		private final Stopwatch stopwatch = new Stopwatch("engine start");
		/**
		 * A weak reference, so the pending task does not keep the wrapper alive. Once cleared it
		 * stays cleared, so a null result from doInBackground never reaches the unboxing in
		 * onPostExecute.
		 */
		private final WeakReference<EngineWrapper> ref;
		private final String certFilePath;

		StartOperation(EngineWrapper engine, String certPath) {
			ref = new WeakReference<EngineWrapper>(engine);
			this.certFilePath = certPath;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			EngineWrapper engine = ref.get();
			if (engine != null) {
				//runs on the background thread
				return engine.doInit(certFilePath);
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			stopwatch.start();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			stopwatch.stop();
			Log.i(TAG, stopwatch.getReportString());
			EngineWrapper engine = ref.get();
			if (engine != null) {
				// Cleared before the handler runs, so a start it queues can run its operation.
				engine.startOperation = null;
				// The status is set before the handler runs, so its reaction, such as
				// EngineController calling stopAsync, sees the new state.
				if (result) {
					engine.engineStatus = EngineStatus.RUNNING;
					engine.handler.onStart();
				} else {
					engine.engineStatus = EngineStatus.STOPPED;
					Log.e(TAG, "vcelib start failed");
					engine.handler.onStartFailure(Error.VCE_ERROR);
				}
				// Certificate updates held back during the start are written once it ends, whether
				// it succeeded or failed.
				if (engine.certMgr.hasUpdatesToWrite()) {
					engine.certMgr.updateFileAsync();
				}
			}
		}
	}

	static class StopOperation extends AsyncTask<Void, Void, Boolean> {

		private final Stopwatch stopwatch = new Stopwatch("engine stop");
		private final WeakReference<EngineWrapper> ref;

		StopOperation(EngineWrapper engine) {
			ref = new WeakReference<EngineWrapper>(engine);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			Log.d(TAG, "SIP shutdown start");
			boolean ok = BizInterface.sipShutdown();
			Log.d(TAG, "SIP shutdown end result="+ok);
			return ok;
		}

		@Override
		protected void onPreExecute() {
			stopwatch.start();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			stopwatch.stop();
			Log.i(TAG, stopwatch.getReportString());
			EngineWrapper engine = ref.get();
			if (engine != null) {
				// Cleared before the handler runs, so a stop the handler requests is not refused
				// as already running.
				engine.stopOperation = null;
				if (result) {
					BizInterface.registerEngineListener(null);
					engine.engineStatus = EngineStatus.STOPPED;
					engine.handler.onStop();
				} else {
					// On a failed shutdown the engine returns to RUNNING and keeps its listener,
					// so a later stopAsync can retry.
					engine.engineStatus = EngineStatus.RUNNING;
					Log.e(TAG, "vcelib stop failed");
					engine.handler.onStopFailure(Error.VCE_ERROR);
				}
			}
		}
	}

	/**
	 * Measures wall-clock milliseconds between start() and stop(); both are called from the
	 * AsyncTask pre- and post-execute hooks on the main thread.
	 */
	static class Stopwatch {

		private final String operationName;
		private long startTime;
		private long stopTime;

		Stopwatch(String operationName) {
			this.operationName = operationName;
		}

		String getReportString() {
			long delta = stopTime - startTime;
			return "Operation \"" + operationName + "\" - elapsed_time = " + delta + "ms";
		}

		void start() {
			startTime = System.currentTimeMillis();
		}

		void stop() {
			stopTime = System.currentTimeMillis();
		}
	}
}
