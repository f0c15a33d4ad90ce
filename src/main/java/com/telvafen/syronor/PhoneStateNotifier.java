/*
 * Tracks the call state of five slots and tells one subscriber whether any slot is ringing and
 * whether any is talking. The constructor seeds each slot from the call the engine holds in it,
 * and the call-event callbacks then map events to states through Update. The counter array keeps
 * how many slots sit in each state, so a notification fires only when a state's count moves to or
 * from zero. Lock can hold notifications back; the pending flag survives until Notify runs.
 */
package com.telvafen.syronor;

import com.telvafen.audio.Route;
import com.telvafen.syronor.util.NetworkStateNotifier;
import com.telvafen.vce.ICall;

import java.util.Arrays;

public class PhoneStateNotifier implements IUiNotification
{
    /**
     * Reduced per-slot states; the subscriber sees only whether the RINGING and SPEAKING counts
     * are non-zero.
     */
    public enum State { IDLE, RINGING, SPEAKING };

    /**
     * Number of slots in each state, indexed by ordinal; Update and Reset keep the sum equal to
     * slots.length.
     */
    private int[] counter = new int[State.values().length];
    State[] slots;
    Subscriber subscriber;
    Biz biz;
    /**
     * Pending-notification flag; it is set with |= so a change made while locked is not lost, and
     * only Notify clears it.
     */
    boolean notify;
    /**
     * While true, Update and Reset leave notify set instead of calling Notify.
     */
    boolean locked;

    public interface Subscriber
    {
        public void Update(boolean ringing, boolean talking);
    }

    private void Lock(boolean lock)
    {
        if (lock != locked)
        {
            locked = lock;
            // Releasing the lock flushes a notification held back while locked.
            if (!locked && notify)
                Notify();
        }
    }

    private void Notify()
    {
        if (subscriber != null)
        {
            boolean ringing = counter[State.RINGING.ordinal()] > 0;
            boolean talking = counter[State.SPEAKING.ordinal()] > 0;
            subscriber.Update(ringing, talking);
        }
        notify = false;
    }

    private void Update(int slot, State newState)
    {
        // Slot numbers outside 0..4 are ignored.
        if (slot >= 0 && slot < slots.length)
        {
            if (slots[slot] != newState)
            {
                // Example: counts IDLE 4, RINGING 1, SPEAKING 0, with slot 2 going RINGING to
                // SPEAKING. RINGING drops to 0 and SPEAKING rises from 0, so notify is set and the
                // subscriber gets (false, true). A second slot starting to ring while one already
                // rings moves no count across zero and sends nothing.
                notify |= --counter[slots[slot].ordinal()] == 0;
                notify |= counter[newState.ordinal()]++ == 0;
                slots[slot] = newState;
                if (notify && !locked)
                    Notify();
            }
        }
    }

    private State GetState(int slot)
    {
        ICall c = biz.getCallInSlot(slot);
        if (c != null)
        {
            // DIALING, ESTABLISHED and HELD count as SPEAKING and RINGING as RINGING; any other
            // call state, or no call in the slot, gives IDLE.
            switch (c.getState())
            {
                case DIALING:
                case ESTABLISHED:
                case HELD:
                    return State.SPEAKING;
                case RINGING:
                    return State.RINGING;
            }
        }
        return State.IDLE;
    }

    /**
     * Puts all five slots in IDLE with the counts to match, notifying if any slot was ringing or
     * speaking.
     */
    public void Reset()
    {
        // After the reset both flags read false, so a notification is due only if either was true
        // before.
        notify |= counter[State.RINGING.ordinal()] > 0 || counter[State.SPEAKING.ordinal()] > 0;
        Arrays.fill(counter, 0);
        counter[State.IDLE.ordinal()] = slots.length;
        Arrays.fill(slots, State.IDLE);
        if (notify && !locked)
            Notify();
    }

    public PhoneStateNotifier(Biz biz)
    {
        // Five slots, matching the count in the Reset comment; the constructor seeds counts
        // without notifying.
        slots = new State[5];
        this.biz = biz;
        Arrays.fill(counter, 0);
        for (int i = 0; i < slots.length; i++)
        {
            State s = GetState(i);
            slots[i] = s;
            counter[s.ordinal()]++;
        }
    }

    public void Subscribe(Subscriber s)
    {
        // Only one subscriber is kept; later calls are ignored until the current one unsubscribes.
        if (this.subscriber == null)
            this.subscriber = s;
    }

    public void Unsubscribe(Subscriber s)
    {
        // Only the instance currently subscribed can remove itself.
        if (this.subscriber == s)
            this.subscriber = null;
    }

    @Override public void registered(int slot, String username) {}
    @Override public void unregistered(int slot, int status) {}
    @Override public void configurationChanged() {}
    @Override public void curSlotChanged(int slot) {}
    @Override public void makeCall(int slot, String phoneOrUrl) {}
    @Override public void contactResolved(int slot, ContactListHelper.ContactInfo ci) {}

    @Override public void rerouted(Route route) {}
    @Override public void engineInited(boolean failed) {}
    @Override public void engineReset() {}
    @Override public void allEnded() {}
    @Override public void registering(int slot) {}
    @Override public void networkError(int slot) {}
    @Override public void messageWaiting(int slot) {}
    @Override public void incallKeypadEnabled(int slot, boolean enable) {}
    @Override public void RequestFailed(int slot, int reqType, int code, String request) {}
    @Override public void tunnelStatusChanged(int slot) {}
    @Override public void onNetworkStateChange(NetworkStateNotifier.NetworkState state, int slot) {}
    @Override public void onPreferenceChange(String key) {}
    @Override public void dialing(int slot, ICall call) {}
    @Override public void RemoteAttachedDataChanged(int slot, ICall call) {}

    @Override public void ended(int slot, int code) { Update(slot, State.IDLE); }
    @Override public void established(int slot, ICall call) { Update(slot, State.SPEAKING); }
    /**
     * Mapping used by the event callbacks: a slot on hold and the held event both read as
     * SPEAKING.
     */
    @Override public void hold(int slot, ICall call) { Update(slot, State.SPEAKING); }
    @Override public void newCall(int slot, ICall call) { Update(slot, State.RINGING); }
    @Override public void held(int slot, ICall call) { Update(slot, State.SPEAKING); }
    @Override public void callAnswered(int slot, ICall call) { Update(slot, State.SPEAKING); }
    @Override public void replaced(int slot) { Update(slot, State.IDLE); }
    /**
     * A call about to be placed counts as talking at once.
     */
    @Override public void preMakeCall(int slot, String phoneOrUrl) { Update(slot, State.SPEAKING); }
}
