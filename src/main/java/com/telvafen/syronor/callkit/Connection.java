/*
 * Wraps one self-managed Telecom call so the app can log every framework callback and pass the
 * user-facing ones on. The platform drives the object by calling its on-methods. Seven of them
 * (abort, answer, disconnect, hold, reject, show incoming UI, unhold) notify a single optional
 * listener and then run the base behaviour; the rest only log. Each instance has a fixed direction
 * and call id, and every log line includes the id. The listener can be attached, swapped or
 * cleared at any time after construction.
 */
package com.telvafen.syronor.callkit;

import android.annotation.TargetApi;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.telecom.CallAudioState;
import android.telecom.DisconnectCause;

import com.telvafen.syronor.Log;

import java.util.Locale;

/**
 * Self-managed connections exist only from API 26, so the class is marked for that level.
 */
@TargetApi(26)
public class Connection extends android.telecom.Connection
{
    /**
     * Direction of the call; it is fixed at construction and appears in the creation log line.
     */
    enum Type
    {
        Incoming, Outgoing
    }

    /**
     * Receiver for the user actions Telecom reports; each method is called before the matching
     * base-class handler runs.
     */
    public interface IEventsListener
    {
        void onAbort();

        void onAnswer();

        void onDisconnect();

        void onHold();

        void onReject();

        void onShowIncomingCallUi();

        void onUnhold();
    }

    private static final String TAG = "3CXPhone.CallKitConnection";

    /**
     * Null until setListener is called, so events that arrive earlier are logged but reach no one.
     */
    @Nullable
    private IEventsListener eventsListener = null;

    @NonNull
    private final String callId;

    @NonNull
    private final Type type;

    public Connection(@NonNull Type type, @NonNull String callId)
    {
        // self-managed only
        setConnectionProperties(PROPERTY_SELF_MANAGED);

        this.type = type;
        this.callId = callId;

        logEvent(type.name() + " connection has been created");
    }

    /**
     * Every entry gets the call id appended, e.g. onHold (call id = "42").
     */
    private void logEvent(@NonNull String description)
    {
        Log.i(TAG, String.format("%s (call id = \"%s\")", description, this.callId));
    }

    /**
     * Ends the call from the app side by reporting a REJECTED disconnect to Telecom and then
     * releasing the connection; neither step notifies the listener.
     */
    public void destroySelf()
    {
        logEvent("destroySelf");
        // The disconnected state is set first because destroy releases the connection from
        // Telecom.
        setDisconnected(new DisconnectCause(DisconnectCause.REJECTED));
        destroy();
    }

    @NonNull
    public String getCallId()
    {
        return this.callId;
    }

    @NonNull
    public Type getType()
    {
        return this.type;
    }

    /**
     * Pattern shared by all seven forwarding callbacks: log, notify the listener if one is set,
     * then defer to the base class.
     */
    @Override
    public void onAbort()
    {
        logEvent("onAbort");

        if (this.eventsListener != null)
            this.eventsListener.onAbort();

        super.onAbort();
    }

    @Override
    public void onAnswer()
    {
        logEvent("onAnswer");

        if (this.eventsListener != null)
            this.eventsListener.onAnswer();

        super.onAnswer();
    }

    /**
     * This overload only logs; unlike the no-argument onAnswer, it does not notify the listener.
     */
    @Override
    public void onAnswer(int videoState)
    {
        logEvent("onAnswer videoState=" + videoState);

        super.onAnswer(videoState);
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState state)
    {
        // Formatted with the default locale; the route mask is printed as a decimal bit set, e.g.
        // 9 for earpiece (1) plus speaker (8).
        String description = String.format(Locale.getDefault(),
                "onCallAudioStateChanged state=[route=%s, supported_route_mask=%d, is_muted=%b]",
                CallAudioState.audioRouteToString(state.getRoute()),
                state.getSupportedRouteMask(),
                state.isMuted()
        );

        logEvent(description);

        super.onCallAudioStateChanged(state);
    }

    @Override
    public void onCallEvent(String event, Bundle extras)
    {
        logEvent("onCallEvent event=" + event);

        super.onCallEvent(event, extras);
    }

    @Override
    public void onDisconnect()
    {
        logEvent("onDisconnect");

        if (this.eventsListener != null)
            this.eventsListener.onDisconnect();

        super.onDisconnect();
    }

    @Override
    public void onExtrasChanged(Bundle extras)
    {
        logEvent("onExtrasChanged");

        super.onExtrasChanged(extras);
    }

    @Override
    public void onHold()
    {
        logEvent("onHold");

        if (this.eventsListener != null)
            this.eventsListener.onHold();

        super.onHold();
    }

    @Override
    public void onPlayDtmfTone(char c)
    {
        logEvent("onPlayDtmfTone c=" + c);

        super.onPlayDtmfTone(c);
    }

    @Override
    public void onPostDialContinue(boolean proceed)
    {
        logEvent("onPostDialContinue proceed=" + proceed);

        super.onPostDialContinue(proceed);
    }

    @Override
    public void onPullExternalCall()
    {
        logEvent("onPullExternalCall");

        super.onPullExternalCall();
    }

    @Override
    public void onReject()
    {
        logEvent("onReject");

        if (this.eventsListener != null)
            this.eventsListener.onReject();

        super.onReject();
    }

    /**
     * The reject-with-message variant only logs and does not call the listener's onReject.
     */
    @Override
    public void onReject(String replyMessage)
    {
        logEvent("onReject replyMessage=" + replyMessage);

        super.onReject(replyMessage);
    }

    @Override
    public void onSeparate()
    {
        logEvent("onSeparate");

        super.onSeparate();
    }

    @Override
    public void onShowIncomingCallUi()
    {
        logEvent("onShowIncomingCallUi");

        if (this.eventsListener != null)
            this.eventsListener.onShowIncomingCallUi();

        super.onShowIncomingCallUi();
    }

    @Override
    public void onStateChanged(int state)
    {
        // stateToString is the base class's static helper that turns the state int into a readable
        // name.
        logEvent("onStateChanged state=" + stateToString(state));

        super.onStateChanged(state);
    }

    @Override
    public void onStopDtmfTone()
    {
        logEvent("onStopDtmfTone");

        super.onStopDtmfTone();
    }

    @Override
    public void onUnhold()
    {
        logEvent("onUnhold");

        if (this.eventsListener != null)
            this.eventsListener.onUnhold();

        super.onUnhold();
    }

    /**
     * Replaces any earlier listener; passing null detaches it, so later events are only logged.
     */
    public void setListener(@Nullable IEventsListener eventsListener)
    {
        logEvent("setListener");

        this.eventsListener = eventsListener;
    }
}
