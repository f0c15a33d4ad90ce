/*
 * Keeps a single audio route and mode and pushes route changes to calls in slots 0 through 4.
 * Switch(Route) updates the route, notifies the one subscriber, and then maps the route onto each
 * call's IAudioRouter. Mode is only stored and logged.
 */
package com.telvafen.syronor.callkit;

import com.telvafen.audio.IRouter;
import com.telvafen.audio.Route;
import com.telvafen.syronor.Biz;
import com.telvafen.syronor.G;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import com.telvafen.vce.ICall;

public class CallKitRouter implements IRouter {

    private static final String TAG = Global.tag("audio.CallKitRouter");

    /**
     * Starts at EARPIECE, whereas Reset sets DEFAULT.
     */
    private Route current = Route.EARPIECE;
    private IRouter.Subscriber subscriber;
    private Mode mode = Mode.IDLE;

    public CallKitRouter() {
        if (G.D) Log.d(TAG, "creating an instance");
    }

    private void Notify() {
        if (subscriber != null)
            subscriber.Update(current);
    }

    @Override
    public void Reset() {
        Switch(Mode.IDLE);
        // Reset assigns the route directly, with no Notify and no push to calls.
        current = Route.DEFAULT;
    }

    @Override
    public void Subscribe(IRouter.Subscriber subscriber) {
        // Only the first subscriber is kept. Later ones are ignored until Unsubscribe clears it.
        if (this.subscriber == null)
            this.subscriber = subscriber;
    }

    @Override
    public void Switch(Mode mode) {
        if (mode == this.mode)
            return;
        this.mode = mode;
        Log.i(TAG, "switching the mode to " + mode);
    }

    @Override
    public void Switch(Route route) {
        if (current != route) {
            Log.i(TAG, "switching the route to " + route);
            current = route;
            Notify();

            // Empty slots and calls without a router are skipped. For example, HEADSET becomes
            // BLUETOOTH on each call.
            for (int i = 0; i < 5; i++) {
                ICall call = Biz.Instance.getCallInSlot(i);
                if (call == null)
                    continue;
                ICall.IAudioRouter router = call.GetAudioRouter();
                if (router == null)
                    continue;
                ICall.IAudioRouter.Route callRoute;
                switch (route) {
                    case HEADSET:
                        callRoute = ICall.IAudioRouter.Route.BLUETOOTH;
                        break;
                    case LOUDSPEAKER:
                        callRoute = ICall.IAudioRouter.Route.SPEAKER;
                        break;
                    case EARPIECE:
                        callRoute = ICall.IAudioRouter.Route.EARPEACE;
                        break;
                    default:
                        // This continue moves on to the next slot, so an unmapped route such as
                        // DEFAULT updates no call.
                        continue;
                }
                router.SetRoute(callRoute);
            }
        }
    }

    @Override
    public void Unsubscribe(IRouter.Subscriber subscriber) {
        if (this.subscriber == subscriber)
            this.subscriber = null;
    }

    @Override
    public Mode mode() {
        return mode;
    }

    @Override
    public Route route() {
        return current;
    }
}
