// Stand-in for com.telvafen.vce.Call of the native SIP engine library (not available here): the
// engine's call object. It keeps the state the app sets (mute, hold, record, orientation, video
// surfaces) and reports each change the app asks for back to its ICallListener at once, as the
// engine does after the SIP exchange; no SIP message goes out. While its outgoing video runs, its
// PjCamera captures from the selected capture device; the call's end stops it.
package com.telvafen.vce;

import android.view.Surface;
import org.pjsip.PjCamera;

public class Call implements ICall {
    private final long handle;
    private final CallInfo callInfo;
    private final SipDialogIdentifier sipDialogIdentifier;
    private ICallListener listener;
    private CallSelfListener selfListener;
    private CallState state;
    private boolean soundMuted;
    private boolean microphoneMuted;
    private boolean recording;
    private boolean freed;
    private Orientation orientation;
    private String captureDevice;
    private Surface localWindow;
    private Surface remoteWindow;
    private final StringBuilder dtmf = new StringBuilder();
    private String divertedTo;
    private String replaces;
    private final PjCamera camera;

    /**
     * An incoming call starts ringing, an outgoing one dialing.
     */
    public Call(long handle, CallInfo callInfo, SipDialogIdentifier sipDialogIdentifier, boolean incoming, ICallListener listener) {
        this.handle = handle;
        this.callInfo = callInfo != null ? callInfo : new CallInfo();
        this.sipDialogIdentifier = sipDialogIdentifier;
        this.state = incoming ? CallState.RINGING : CallState.DIALING;
        this.listener = listener;
        this.camera = new PjCamera(handle);
    }

    /** The engine's camera capture of this call's outgoing video. */
    public PjCamera getCamera() {
        return camera;
    }

    @Override
    public CallSelfListener getSelfListener() {
        return selfListener;
    }

    @Override
    public void setSelfListener(CallSelfListener selfListener) {
        this.selfListener = selfListener;
    }

    @Override
    public SipDialogIdentifier getSipDialogIdentifier() {
        return sipDialogIdentifier;
    }

    @Override
    public long getHandle() {
        return handle;
    }

    @Override
    public synchronized void setListener(ICallListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public boolean isScheduledAnswer() {
        return false;
    }

    @Override
    public boolean isScheduledVoicemail() {
        return false;
    }

    @Override
    public boolean isScheduledDrop() {
        return false;
    }

    @Override
    public synchronized boolean isSoundMuted() {
        return soundMuted;
    }

    @Override
    public synchronized boolean isMicrophoneMuted() {
        return microphoneMuted;
    }

    @Override
    public synchronized boolean isEnded() {
        return state == CallState.ENDED || state == CallState.PEERENDED || state == CallState.TRANSFER_SUCCEED;
    }

    @Override
    public String getCallerName() {
        return callInfo.otherSIPIDDisplayName;
    }

    @Override
    public synchronized CallState getState() {
        return state;
    }

    // Never null: a call built without one gets an empty CallInfo.
    @Override
    @androidx.annotation.NonNull
    public CallInfo getCallInfo() {
        return callInfo;
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    public synchronized Orientation getOrientation() {
        return orientation;
    }

    public synchronized String getCaptureDevice() {
        return captureDevice;
    }

    public synchronized String getSentDtmf() {
        return dtmf.toString();
    }

    /** The call this one replaces (a pickup's Replaces value); null for a plain call. */
    public synchronized String getReplaces() {
        return replaces;
    }

    synchronized void setReplaces(String replaces) {
        this.replaces = replaces;
    }

    /** Where the call was diverted (blind-transferred) to; null while it was not. */
    public synchronized String getDivertedTo() {
        return divertedTo;
    }

    @Override
    public synchronized boolean setNativeWindowHandles(Surface localWindowHandle, Surface remoteWindowHandle) {
        if (freed) return false;
        localWindow = localWindowHandle;
        remoteWindow = remoteWindowHandle;
        return true;
    }

    @Override
    public void startVideoTransmission() {
        ICallListener l;
        boolean wasStarted;
        String device;
        synchronized (this) {
            if (freed || isEnded()) return;
            wasStarted = callInfo.videoOutStarted;
            callInfo.videoOutStarted = true;
            l = listener;
            device = captureDevice;
        }
        if (!wasStarted) camera.start(device);
        if (l != null) l.videoOutStarted(this);
    }

    @Override
    public synchronized boolean record(boolean start) {
        if (freed || isEnded()) return false;
        recording = start;
        return true;
    }

    @Override
    public boolean retrieve() {
        ICallListener l;
        synchronized (this) {
            if (freed || (state != CallState.HOLD && state != CallState.HELD)) return false;
            state = CallState.ESTABLISHED;
            l = listener;
        }
        if (l != null) l.established(this);
        return true;
    }

    @Override
    public boolean hold() {
        ICallListener l;
        synchronized (this) {
            if (freed || state != CallState.ESTABLISHED) return false;
            state = CallState.HOLD;
            l = listener;
        }
        if (l != null) l.hold(this);
        return true;
    }

    @Override
    public boolean transferMute(String targetNumber) {
        if (targetNumber == null || targetNumber.isEmpty()) return false;
        synchronized (this) {
            divertedTo = targetNumber;
        }
        BizInterface.sentOn(callInfo.otherSIPIDNumber, targetNumber);
        return end(CallState.TRANSFER_SUCCEED);
    }

    @Override
    public boolean transferAttendant(ICall otherCall) {
        if (otherCall == null || otherCall == this) return false;
        if (!end(CallState.TRANSFER_SUCCEED)) return false;
        if (otherCall instanceof Call) ((Call) otherCall).end(CallState.TRANSFER_SUCCEED);
        return true;
    }

    @Override
    public boolean drop(RejectMethod method) {
        return end(CallState.ENDED);
    }

    @Override
    public boolean answer() {
        ICallListener l;
        synchronized (this) {
            if (freed || state != CallState.RINGING) return false;
            state = CallState.ESTABLISHED;
            l = listener;
        }
        if (l != null) l.established(this);
        return true;
    }

    /**
     * The far end picks up this outgoing call while it dials: it is established, reported on the
     * engine's thread after its dialing, as the engine reports an answer.
     */
    public void farEndAnswers() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            ICallListener l;
            synchronized (this) {
                if (freed || state != CallState.DIALING) return;
                state = CallState.ESTABLISHED;
                l = listener;
            }
            if (l != null) l.established(this);
        });
    }

    @Override
    public boolean divert(String destinationNumber) {
        if (destinationNumber == null || destinationNumber.isEmpty()) return false;
        synchronized (this) {
            divertedTo = destinationNumber;
        }
        BizInterface.sentOn(callInfo.otherSIPIDNumber, destinationNumber);
        return end(CallState.ENDED);
    }

    @Override
    public synchronized void muteMicrophone(boolean muted) {
        microphoneMuted = muted;
    }

    @Override
    public synchronized void muteSound(boolean muted) {
        soundMuted = muted;
    }

    @Override
    public synchronized boolean sendDTMF(int key, int durationInMillis) {
        if (freed || state != CallState.ESTABLISHED) return false;
        dtmf.append((char) key);
        return true;
    }

    @Override
    public void selectCaptureDevice(String deviceId) {
        synchronized (this) {
            captureDevice = deviceId;
            if (freed || isEnded() || !callInfo.videoOutStarted) return;
        }
        camera.start(deviceId);
    }

    @Override
    public synchronized void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public void FreeResources() {
        synchronized (this) {
            freed = true;
            localWindow = null;
            remoteWindow = null;
        }
        camera.stop();
    }

    @Override
    public StreamStatistics[] GetStreamStatistics() {
        return new StreamStatistics[0];
    }

    /**
     * Ends the call once (ENDED, or TRANSFER_SUCCEED after a transfer) and reports it as ended; a call
     * already ended stays as it is.
     */
    private boolean end(CallState finalState) {
        ICallListener l;
        synchronized (this) {
            if (freed || isEnded()) return false;
            state = finalState;
            recording = false;
            l = listener;
        }
        camera.stop();
        if (l != null) l.ended(this);
        return true;
    }
}
