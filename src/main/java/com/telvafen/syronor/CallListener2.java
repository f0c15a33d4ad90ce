/*
 * Relays each call event from the voice engine onto Biz's task queue, so the handling runs there
 * and not on the calling thread. Each queued task logs the event with the other party's number and
 * then calls the Biz method of the same name. It then, in that order, passes the event to the
 * call's self listener if the call has one. A small consumer interface lets one helper do the null
 * check for every event.
 */
package com.telvafen.syronor;

import com.telvafen.syronor.callkit.CallSelfListener;
import com.telvafen.vce.ICall;
import com.telvafen.vce.ICallListener;

public class CallListener2 implements ICallListener {
    /**
     * Does nothing when the call has no self listener.
     */
    private void callSelfListener(ICall call, CallSelfListenerConsumer callSelfListenerConsumer) {
        CallSelfListener lookSelfListener = call.getSelfListener();
        if (lookSelfListener != null) {
            callSelfListenerConsumer.accept(lookSelfListener);
        }
    }

    private void log(ICall call, String event) {
        // The number is read from the call info when the queued task runs, not when the event
        // arrives.
        Log.d("CallListener2", String.format("event=%s, call=%s", event, call.getCallInfo().otherSIPIDNumber));
    }

    @Override
    public void RemoteAttachedDataChanged(ICall call) {
        Biz.Instance.enqueueTask(() -> {
            log(call, "RemoteAttachedDataChanged");
            Biz.Instance.RemoteAttachedDataChanged(call);
            callSelfListener(call, CallSelfListener::RemoteAttachedDataChanged);
        });
    }

    @Override
    public void RequestFailed(ICall call, int origStatusCode, int sipReason, String sipPhrase) {
        Biz.Instance.enqueueTask(() -> {
            log(call, "RequestFailed");
            Biz.Instance.RequestFailed(call, origStatusCode, sipReason, sipPhrase);
            // The failure details are captured by the lambda and passed unchanged to both Biz and
            // the self listener.
            callSelfListener(call, listener -> listener.RequestFailed(origStatusCode, sipReason, sipPhrase));
        });
    }

    @Override
    public void dialing(ICall call) {
        Biz.Instance.enqueueTask(() -> {
            log(call, "dialing");
            Biz.Instance.dialing(call);
            callSelfListener(call, CallSelfListener::dialing);
        });
    }

    @Override
    public void ended(ICall call) {
        Biz.Instance.enqueueTask(() -> {
            log(call, "ended");
            Biz.Instance.ended(call);
            callSelfListener(call, CallSelfListener::ended);
        });
    }

    @Override
    public void established(ICall call) {
        Biz.Instance.enqueueTask(() -> {
            log(call, "established");
            Biz.Instance.established(call);
            callSelfListener(call, CallSelfListener::established);
        });
    }

    @Override
    public void held(ICall call) {
        Biz.Instance.enqueueTask(() -> {
            log(call, "held");
            Biz.Instance.held(call);
            callSelfListener(call, CallSelfListener::held);
        });
    }

    @Override
    public void hold(ICall call) {
        Biz.Instance.enqueueTask(() -> {
            log(call, "hold");
            Biz.Instance.hold(call);
            callSelfListener(call, CallSelfListener::hold);
        });
    }

    @Override
    public void ringing(ICall call) {
        Biz.Instance.enqueueTask(() -> {
            log(call, "ringing");
            Biz.Instance.ringing(call);
            callSelfListener(call, CallSelfListener::ringing);
        });
    }

    /**
     * Lets method references such as CallSelfListener::ended and argument-taking lambdas share the
     * callSelfListener helper.
     */
    private interface CallSelfListenerConsumer {
        void accept(CallSelfListener listener);
    }
}
