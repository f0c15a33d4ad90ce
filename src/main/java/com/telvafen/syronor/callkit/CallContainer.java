/*
 * Wraps an ICall so that each call operation is forwarded to the wrapped call and, where the
 * call's state changes, also mirrored onto an optional telecom Connection. The constructor
 * installs SelfListener on the wrapped call, so the call's own events (dialing, ringing,
 * established, hold, ended, failed requests) drive the connection's state.
 * ConnectionEventsListener, attached in setTelecomConnection, carries system telecom actions the
 * other way into Biz.Instance. AudioRouter turns route requests into CallAudioState routes on the
 * same connection. The connection is null until setTelecomConnection runs, and every use of it
 * checks for null first.
 */
package com.telvafen.syronor.callkit;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.telecom.CallAudioState;
import android.telecom.DisconnectCause;
import android.telecom.TelecomManager;

import com.telvafen.syronor.Biz;
import com.telvafen.syronor.Log;
import com.telvafen.vce.CallInfo;
import com.telvafen.vce.CallState;
import com.telvafen.vce.ICall;
import com.telvafen.vce.ICallListener;

import java.util.Locale;

@TargetApi(Build.VERSION_CODES.O)
public class CallContainer implements ICall {

    private static String TAG = "3CXPhone.CallContainer";

    /**
     * The call that all ICall methods forward to. It is set once in the constructor and must be
     * non-null, because the constructor dereferences it at once.
     */
    private ICall call;
    /**
     * Installed on the wrapped call at construction. getSelfListener returns this instance, so
     * callers see the container's handler and not one of their own.
     */
    private final SelfListener selfListener = new SelfListener();

    /**
     * Telecom-side connection. It stays null until setTelecomConnection, and while it is null all
     * connection updates are skipped.
     */
    private Connection connection;
    private Intent intent;
    /**
     * Kept only for callers through replacesAnotherCall(boolean) and replacesAnotherCall(). It
     * defaults to false and nothing in this class reads it.
     */
    private boolean replacedAnotherCall = false;
    private final AudioRouter router = new AudioRouter();

    public CallContainer(ICall call) {
        this.call = call;
        this.call.setSelfListener(selfListener);
        Log.d(TAG, "created " + call.GetType().name());
    }

    /**
     * Sets the given telecom disconnect cause on the connection and then destroys it. eventName
     * only labels the log line. Without a connection nothing happens. Every caller in this class
     * passes DisconnectCause.REJECTED.
     */
    private void destroyConnection(int telecomCode, String eventName) {
        if (connection != null) {
            DisconnectCause disconnectCause = new DisconnectCause(telecomCode);
            Log.i(TAG, String.format("destroy connection cause=%s, reason=%s, call_id=\"%s\"",
                eventName, disconnectCause.toString(), connection.getCallId()));
            connection.setDisconnected(disconnectCause);
            connection.destroy();
        }
    }

    @Override
    public void FreeResources() {
        // The wrapped call is freed first, then the connection is torn down.
        call.FreeResources();
        destroyConnection(DisconnectCause.REJECTED, "FreeResources");
        Log.d(TAG, "FreeResources");
    }

    @Override
    public IAudioRouter GetAudioRouter() {
        // Returns this container's own router, not the wrapped call's, so route changes reach the
        // telecom connection.
        return router;
    }

    @Override
    public StreamStatistics[] GetStreamStatistics() {
        return call.GetStreamStatistics();
    }

    @Override
    public Type GetType() {
        return call.GetType();
    }

    @Override
    public boolean answer() {
        boolean result = call.answer();
        // The connection is marked active whatever answer returned.
        if (connection != null)
            connection.setActive();
        Log.d(TAG, "answer, result=" + result);
        return result;
    }

    @Override
    public boolean divert(String destination) {
        boolean result = call.divert(destination);
        Log.d(TAG, String.format("divert destination=%s, result=%b", destination, result));
        return result;
    }

    @Override
    public boolean drop(RejectMethod method) {
        boolean result = call.drop(method);
        // The connection is destroyed after the drop request, whether or not the drop succeeded.
        destroyConnection(DisconnectCause.REJECTED, "drop");
        Log.d(TAG, String.format("drop method=%s, result=%b, connection=\"%s\"",
            method.name(), result, connection != null ? connection.getCallId() : ""));
        return result;
    }

    @Override
    public CallInfo getCallInfo() {
        return call.getCallInfo();
    }

    @Override
    public int getCallSlot() {
        return call.getCallSlot();
    }

    @Override
    public String getCallerName() {
        return call.getCallerName();
    }

    @Override
    public long getHandle() {
        return call.getHandle();
    }

    public Intent getIntent() {
        // Null until setIntent has been called.
        return intent;
    }

    @Override
    public String getReplaces() {
        return call.getReplaces();
    }

    @Override
    public CallSelfListener getSelfListener() {
        return selfListener;
    }

    @Override
    public CallState getState() {
        return call.getState();
    }

    @Override
    public String getTag3cx() {
        return call.getTag3cx();
    }

    @Override
    public boolean hasDuplicateCall() {
        return call.hasDuplicateCall();
    }

    @Override
    public boolean hold() {
        boolean result = call.hold();
        // The connection is put on hold whatever the wrapped call's hold returned.
        if (connection != null)
            connection.setOnHold();
        Log.d(TAG, "hold, result=" + result);
        return result;
    }

    @Override
    public boolean isEnded() {
        return call.isEnded();
    }

    @Override
    public boolean isMicrophoneMuted() {
        return call.isMicrophoneMuted();
    }

    @Override
    public boolean isScheduledAnswer() {
        return call.isScheduledAnswer();
    }

    @Override
    public boolean isScheduledDrop() {
        return call.isScheduledDrop();
    }

    @Override
    public boolean isScheduledVoicemail() {
        return call.isScheduledVoicemail();
    }

    @Override
    public boolean isSoundMuted() {
        return call.isSoundMuted();
    }

    @Override
    public void muteMicrophone(boolean bMute) {
        call.muteMicrophone(bMute);
        Log.d(TAG, "muteMicrophone bMute=" + bMute);
    }

    @Override
    public void muteSound(boolean bMute) {
        call.muteSound(bMute);
        Log.d(TAG, "muteSound bMute=" + bMute);
    }

    @Override
    public boolean record(boolean bStart) {
        boolean result = call.record(bStart);
        Log.d(TAG, String.format("record=%b, result=%b", bStart, result));
        return result;
    }

    /**
     * Ends the call through Biz rather than through the wrapped call directly, using BUSY_DEVICE,
     * and then destroys the connection.
     */
    public void release() {
        Log.i(TAG, "release");
        Biz.Instance.DropCall(this, true, ICall.RejectMethod.BUSY_DEVICE);
        destroyConnection(DisconnectCause.REJECTED, "release");
    }

    public void replacesAnotherCall(boolean replaceAnotherCall) {
        this.replacedAnotherCall = replaceAnotherCall;
    }

    public boolean replacesAnotherCall() {
        return replacedAnotherCall;
    }

    @Override
    public boolean retrieve() {
        boolean result = call.retrieve();
        // Returning from hold puts the connection back to active, with the same unconditional
        // pattern as answer.
        if (connection != null)
            connection.setActive();
        Log.d(TAG, "retrieve, result=" + result);
        return result;
    }

    @Override
    public void scheduleAnswer() {
        call.scheduleAnswer();
        Log.d(TAG, "scheduleAnswer");
    }

    @Override
    public void scheduleDrop() {
        call.scheduleDrop();
        Log.d(TAG, "scheduleDrop");
    }

    @Override
    public void scheduleVoicemail() {
        call.scheduleVoicemail();
        Log.d(TAG, "scheduleVoicemail");
    }

    @Override
    public boolean sendDTMF(int buttonType, int maxTimeout, int minTimeout) {
        boolean result = call.sendDTMF(buttonType, maxTimeout, minTimeout);
        Log.d(TAG, String.format(Locale.getDefault(), "sendDTMF code=%d, length=%d, type=%d, result=%b",
            buttonType, maxTimeout, minTimeout, result));
        return result;
    }

    @Override
    public void setCallSlot(int callSlot) {
        call.setCallSlot(callSlot);
        Log.d(TAG, "setCallSlot callSlot=" + callSlot);
    }

    @Override
    public void setDuplicateCall(ICall duplicateCall) {
        call.setDuplicateCall(duplicateCall);
        Log.d(TAG, "setDuplicateCall");
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void setListener(ICallListener listener) {
        call.setListener(listener);
        Log.d(TAG, "setListener");
    }

    @Override
    public void setSelfListener(CallSelfListener callSelfListener) {
        Log.d(TAG, "setSelfListener");
    }

    /**
     * The argument must be non-null because it is dereferenced straight away. Registering
     * ConnectionEventsListener here is what lets system answer, reject, hold and disconnect
     * actions reach Biz for this container.
     */
    public void setTelecomConnection(Connection connection) {
        this.connection = connection;
        this.connection.setListener(new ConnectionEventsListener(this));

        // getCallInfo() and its display name must be non-null, since isEmpty is called on the
        // name. Only incoming connections with a non-empty name get it set with
        // PRESENTATION_ALLOWED.
        String callerDisplayName = call.getCallInfo().otherSIPIDDisplayName();
        if (this.connection.getType().equals(Connection.Type.Incoming) && !callerDisplayName.isEmpty()) {
            this.connection.setCallerDisplayName(callerDisplayName, TelecomManager.PRESENTATION_ALLOWED);
        }

        Log.d(TAG, String.format("setTelecomConnection id=%s, state=%s",
            this.connection.getCallId(), android.telecom.Connection.stateToString(this.connection.getState())));
    }

    @Override
    public boolean transferAttendant(ICall call) {
        // this.call is needed because the parameter named call shadows the field. The parameter is
        // the other call passed through as the transfer target.
        boolean result = this.call.transferAttendant(call);
        Log.d(TAG, "transferAttendant, result=" + result);
        return result;
    }

    @Override
    public boolean transferMute(String destination) {
        boolean result = call.transferMute(destination);
        Log.d(TAG, String.format("retrieve, destination=%s, result=%b", destination, result));
        return result;
    }

    /**
     * Inner, not static, so each SetRoute reads the container's current connection at the time of
     * the call.
     */
    class AudioRouter implements ICall.IAudioRouter {

        private static final String TAG = "3CXPhone.CallContainer.AudioRouter";

        @Override
        public void SetRoute(Route eRoute) {
            Log.d(TAG, "SetRoute " + eRoute.name());
            // Route requests made before a connection is attached are logged and dropped.
            if (connection == null)
                return;

            int route;
            // Maps SPEAKER to ROUTE_SPEAKER, EARPEACE to ROUTE_WIRED_OR_EARPIECE and BLUETOOTH to
            // ROUTE_BLUETOOTH. Any other route is logged as an error and leaves the connection
            // unchanged.
            switch (eRoute) {
                case SPEAKER:
                    route = CallAudioState.ROUTE_SPEAKER;
                    break;
                case EARPEACE:
                    route = CallAudioState.ROUTE_WIRED_OR_EARPIECE;
                    break;
                case BLUETOOTH:
                    route = CallAudioState.ROUTE_BLUETOOTH;
                    break;
                default:
                    Log.e(TAG, String.format("Unknown audio route [%s] !", eRoute.name()));
                    return;
            }
            connection.setAudioRoute(route);
        }
    }

    /**
     * Static and given the container explicitly. It turns telecom callbacks into Biz requests:
     * abort and disconnect both drop with BUSY_EXTENSION, while answer and reject use the
     * WithoutUi variants.
     */
    private static class ConnectionEventsListener implements Connection.IEventsListener {

        private final String TAG = "3CXPhone.CallContainer.ConnectionEventsListener";

        private final CallContainer callContainer;

        ConnectionEventsListener(CallContainer callContainer) {
            this.callContainer = callContainer;
        }

        @Override
        public void onAbort() {
            Log.d(TAG, "onAbort");
            Biz.Instance.DropCall(callContainer, true, ICall.RejectMethod.BUSY_EXTENSION);
        }

        @Override
        public void onAnswer() {
            Log.d(TAG, "onAnswer");
            Biz.Instance.AnswerCallWithoutUi(callContainer);
        }

        @Override
        public void onDisconnect() {
            Log.d(TAG, "onDisconnect");
            Biz.Instance.DropCall(callContainer, true, ICall.RejectMethod.BUSY_EXTENSION);
        }

        @Override
        public void onHold() {
            Log.d(TAG, "onHold");
            // A failed hold is only logged, and the connection state is not changed here.
            if (!Biz.Instance.HoldCall(callContainer)) {
                Log.e(TAG, "Cannot hold a call ");
            }
        }

        @Override
        public void onReject() {
            Log.d(TAG, "onReject");
            Biz.Instance.DropCallWithoutUi(callContainer);
        }

        @Override
        public void onShowIncomingCallUi() {
            Log.d(TAG, "onShowIncomingCallUi");
            Biz.Instance.NotifyUiAboutIncomingCall(callContainer);
        }

        @Override
        public void onUnhold() {
            Log.d(TAG, "onUnhold");
            // After a successful retrieve, Biz's current slot is set to this call's slot. A
            // failure is only logged.
            if (Biz.Instance.RetrieveCall(callContainer)) {
                Biz.Instance.setCurSlot(callContainer.getCallSlot());
            } else {
                Log.e(TAG, "Cannot retrieve a call");
            }
        }
    }

    /**
     * Inner class so it can reach the container's connection. dialing, ringing, established and
     * hold set the matching connection state. ended and RequestFailed destroy the connection. held
     * and RemoteAttachedDataChanged only log.
     */
    class SelfListener implements CallSelfListener {

        private static final String TAG = "3CXPhone.CallContainer.SelfListener";

        @Override
        public void RemoteAttachedDataChanged() {
            Log.d(TAG, "RemoteAttachedDataChanged");
        }

        @Override
        public void RequestFailed(int requestType, int responseCode, String responseText) {
            Log.d(TAG, String.format(Locale.getDefault(), "RequestFailed type=%d, code=%d, text=%s",
                requestType, responseCode, responseText));
            // A failed request tears the telecom connection down in the same way that ended does.
            destroyConnection(DisconnectCause.REJECTED, "RequestFailed");
        }

        @Override
        public void dialing() {
            Log.d(TAG, "dialing");
            if (connection != null)
                connection.setDialing();
        }

        @Override
        public void ended() {
            Log.d(TAG, "ended");
            destroyConnection(DisconnectCause.REJECTED, "ended");
        }

        @Override
        public void established() {
            Log.d(TAG, "established");
            if (connection != null)
                connection.setActive();
        }

        @Override
        public void held() {
            Log.d(TAG, "held");
        }

        @Override
        public void hold() {
            Log.d(TAG, "hold");
            if (connection != null)
                connection.setOnHold();
        }

        @Override
        public void ringing() {
            Log.d(TAG, "ringing");
            if (connection != null)
                connection.setRinging();
        }
    }
}
