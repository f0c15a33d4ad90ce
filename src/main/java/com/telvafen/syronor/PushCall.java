/*
 * Stands in for an incoming call announced by a push before a real call exists, and forwards to
 * that call once answer() creates it. Until then, queries return defaults built from the caller id
 * and name: RINGING state, handle 0, no statistics and an empty tag. Before that, divert and drop
 * act through the line's foreign-call methods, keyed by the replaces value. After answer()
 * succeeds, most methods delegate to m_call under the object's lock. FreeResources releases the
 * call and returns the object to its defaults.
 */
package com.telvafen.syronor;

import androidx.annotation.Nullable;

import com.telvafen.syronor.callkit.CallSelfListener;
import com.telvafen.vce.CallInfo;
import com.telvafen.vce.CallState;
import com.telvafen.vce.ICall;
import com.telvafen.vce.ICallListener;
import com.telvafen.vce.Line;

public class PushCall implements ICall {

    private static final String TAG = Global.tag("PushCall");

    /**
     * Null until answer() succeeds, and again after FreeResources; every delegating method checks
     * it first.
     */
    private ICall m_call = null;
    /**
     * -1 until setCallSlot is called; answer() passes it to MakePickupCall and to the new call.
     */
    private int m_callSlot = -1;

    private final Line m_line;

    private final String m_callerId;
    private final String m_callerName;
    /**
     * Identifies the pushed call for pickup, and for divert and drop before it is answered.
     */
    private final String m_replaces;
    private CallSelfListener selfListener;

    public PushCall(Line line, String callerId, String callerName, String replaces) {
        m_line = line;
        m_callerId = callerId;
        m_callerName = callerName;
        m_replaces = replaces;

        // m_defaultCallInfo is declared below, but field initializers run before the constructor
        // body, so it already exists here.
        m_defaultCallInfo.otherSIPIDNumber = m_callerId;
        m_defaultCallInfo.setOtherSIPIDDisplayName(m_callerName);
    }

    private CallInfo m_defaultCallInfo = new CallInfo();

    /**
     * Releases the underlying call. Afterwards the getters fall back to their defaults, so
     * getState reports RINGING again.
     */
    @Override
    public synchronized void FreeResources() {
        if (G.D)
            Log.d(TAG, "FreeResources, call = " + m_call);

        if(m_call!=null)
        {
            m_call.FreeResources();
            m_call = null;
        }
    }

    @Override
    public StreamStatistics[] GetStreamStatistics() {
        return(m_call!=null ? m_call.GetStreamStatistics() : strmstats_def);
    }

    @Override
    public Type GetType() {
        return Type.PUSH_CALL;
    }

    /**
     * Answers at most once: while m_call is set, a second call returns false. Clears the scheduled
     * answer and copies the slot and self listener to the new call. If MakePickupCall returns
     * null, the result is false and the object stays unanswered.
     */
    @Override
    public boolean answer() {
        synchronized(this) {
            if(m_call!=null)
                return false;
            m_scheduledAnswer = false;
            m_call =  Biz.Instance.MakePickupCall(getCallSlot(), false, m_callerId, m_replaces);
            if(m_call!=null) {
                m_call.setCallSlot(getCallSlot());
                m_call.setSelfListener(selfListener);
            }
            return m_call != null;
        }
    }

    /**
     * Only an unanswered call can be diverted. It uses the line given at construction, or the
     * current line if that was null, and fails when neither exists.
     */
    @Override
    public boolean divert(final String diverttarget) {
        synchronized(this) {
            if (m_call != null)
                return false;

            Line line = m_line!=null?m_line:Biz.Instance.getCurLine();
            return(line!=null && line.divertForeignCall(m_replaces, diverttarget));
        }
    }

    /**
     * Before answer() the drop goes to the line as a foreign call; after it, the underlying call
     * handles the drop.
     */
    @Override
    public boolean drop(RejectMethod method) {
        synchronized(this) {
            if (m_call != null)
                return m_call.drop(method);

            Line line = m_line!=null?m_line:Biz.Instance.getCurLine();
            return(line!=null && line.dropForeignCall(m_replaces, method));
        }
    }

    @Override
    public synchronized CallInfo getCallInfo() {
        return(m_call != null ? m_call.getCallInfo(): m_defaultCallInfo);
    }

    @Override
    public int getCallSlot() {
        return(m_callSlot);
    }

    @Override
    public String getCallerName() {
        return(m_callerName);
    }

    @Override
    public long getHandle() {
        return(m_call!=null ? m_call.getHandle() : 0);
    }

    @Override
    public String getReplaces() {
        return(m_replaces);
    }

    @Override
    public CallSelfListener getSelfListener() {
        return null;
    }

    @Override
    @Nullable
    public ICall.IAudioRouter GetAudioRouter() {
        return(null);
    }

    @Override
    public synchronized CallState getState() {
        if (m_call != null)
            return m_call.getState();

        // no underlying call yet, so it is still ringing
        return CallState.RINGING;
    }

    @Override
    public String getTag3cx() {
        return(m_call!=null ? m_call.getTag3cx() : "");
    }

    @Override
    public boolean hasDuplicateCall() {
        return false;
    }

    @Override
    public synchronized boolean hold() {
        synchronized(this) {
            if (m_call != null)
                return m_call.hold();
            return false;
        }
    }

    @Override
    public boolean isEnded() {
        return(m_call!=null?m_call.isEnded():false);
    }

    @Override
    public synchronized boolean isMicrophoneMuted() {
        synchronized(this) {
            if (m_call != null)
                return (m_call.isMicrophoneMuted());
            return false;
        }
    }

    /**
     * Intent flags set by the schedule methods; only m_scheduledAnswer is ever cleared, and only
     * by answer().
     */
    private boolean m_scheduledAnswer=false;
    private boolean m_scheduledVoicemail=false;
    private boolean m_scheduledDrop=false;

    @Override
    public boolean isScheduledAnswer() {
        return(m_scheduledAnswer);
    }

    @Override
    public boolean isScheduledVoicemail() {
        return(m_scheduledVoicemail);
    }

    @Override
    public boolean isScheduledDrop() {
        return(m_scheduledDrop);
    }

    @Override
    public synchronized boolean isSoundMuted() {
        synchronized(this) {
            if (m_call != null)
                return (m_call.isSoundMuted());
            return false;
        }
    }

    @Override
    public synchronized void muteMicrophone(boolean on) {
        if (m_call != null)
            m_call.muteMicrophone(on);
    }

    @Override
    public synchronized void muteSound(boolean on) {
        synchronized(this) {
            if (m_call != null)
                m_call.muteSound(on);
        }
    }

    @Override
    public synchronized boolean record(boolean on) {
        synchronized(this) {
            if (m_call != null)
                return (m_call.record(on));
            return false;
        }
    }

    @Override
    public synchronized boolean retrieve() {
        synchronized(this) {
            if (m_call != null)
                return m_call.retrieve();
            return false;
        }
    }

    @Override
    public void scheduleAnswer() {
        m_scheduledAnswer = true;
    }

    @Override
    public void scheduleDrop() {
        m_scheduledDrop = true;
    }

    @Override
    public void scheduleVoicemail() {
        m_scheduledVoicemail = true;
    }

    @Override
    public synchronized boolean sendDTMF(int keycode, int durationMs, int volume) {
        synchronized(this) {
            if (m_call != null)
                return m_call.sendDTMF(keycode, durationMs, volume);
            return false;
        }
    }

    @Override
    public void setCallSlot(int slot) {
        m_callSlot = slot;
    }

    @Override
    public void setDuplicateCall(ICall call) {
    }

    /**
     * The listener is only forwarded to an existing call and is not stored, so one set before
     * answer() is not applied.
     */
    @Override
    public void setListener(ICallListener listener) {
        if (m_call != null)
            m_call.setListener(listener);
    }

    /**
     * Stored here and handed to the call that answer() creates.
     */
    @Override
    public void setSelfListener(CallSelfListener callListener) {
        this.selfListener = callListener;
    }

    @Override
    public synchronized boolean transferAttendant(ICall call) {
        synchronized(this) {
            if (m_call != null)
                return m_call.transferAttendant(call);
            return false;
        }
    }

    @Override
    public synchronized boolean transferMute(String target) {
        synchronized(this) {
            if (m_call != null)
                return m_call.transferMute(target);
            return false;
        }
    }

    /**
     * Shared empty result returned by GetStreamStatistics while there is no underlying call.
     */
    private StreamStatistics[] strmstats_def=new StreamStatistics[0];
}
