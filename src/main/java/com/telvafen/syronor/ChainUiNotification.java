/*
 * Fans each IUiNotification event out to a list of registered listeners, so that one object can
 * stand in for many. Every event method first copies the listener list. For all events but
 * rerouted, it then wraps a loop over that copy in a Runnable handed to Biz.Instance.enqueueTask;
 * rerouted loops over its copy directly on the calling thread. Listeners receive events in the
 * order they were added. addListener, removeListener and hasListener share the single m_listeners
 * list with the event methods, and the nested DummyNotificationCallback implements every callback
 * with an empty body.
 */
package com.telvafen.syronor;

import com.telvafen.audio.Route;
import com.telvafen.syronor.util.NetworkStateNotifier;
import com.telvafen.vce.ICall;

import java.util.ArrayList;

/**
 * Implements the same interface it dispatches, so it can be handed to any code that expects a
 * single IUiNotification.
 */
public class ChainUiNotification implements IUiNotification {
    /**
     * Registered listeners in insertion order; duplicates are kept, so a listener added twice
     * receives each event twice.
     */
    private ArrayList<IUiNotification> m_listeners;

    public ChainUiNotification() {
        m_listeners = new ArrayList<>();
    }

    /**
     * Returns a shallow copy: the list is new but holds the same listener objects. Event methods
     * iterate this copy, so adding or removing listeners after an event is raised cannot change
     * who receives that event, and the loop never walks the live list.
     */
    private ArrayList<IUiNotification> cloneListeners() {
        return (ArrayList<IUiNotification>) m_listeners.clone();
    }

    /**
     * Every event except rerouted goes through here, so the event call only enqueues the delivery
     * loop; when and on which thread the listeners run is decided by Biz.Instance.enqueueTask.
     */
    private void launch(Runnable runnable) {
        Biz.Instance.enqueueTask(runnable);
    }

    /**
     * Compares with equals through ArrayList.contains; callers can use it to avoid the duplicate
     * registration that addListener allows.
     */
    public boolean hasListener(IUiNotification n) {
        return m_listeners.contains(n);
    }

    public void addListener(IUiNotification n) {
        // The header line is logged only for DialerFragment listeners, but the loop below logs
        // every current listener on each add whenever G.D is set.
        if (n instanceof DialerFragment) {
            if (G.D) Log.d("ChainUiNotification", "addListener " + n + ", cur listeners:");
        }
        for (IUiNotification l: m_listeners) {
            if (G.D) Log.d("ChainUiNotification", "listener: " + l);
        }
        // Appended without a duplicate check; the new listener receives events raised after this
        // call, but not events whose snapshot was already taken.
        m_listeners.add(n);
    }

    public void removeListener(IUiNotification n) {
        // Removes only the first equal entry and does nothing when n is absent; events already
        // snapshotted still reach n.
        m_listeners.remove(n);
    }

    @Override
    public void allEnded() {
        // The snapshot is taken on the caller's thread before the task is enqueued; the remaining
        // event methods follow the same pattern, with their own arguments captured by the lambda.
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.allEnded();
            }
        });
    }

    @Override
    public void callAnswered(int slot, ICall c) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.callAnswered(slot, c);
            }
        });
    }

    @Override
    public void configurationChanged() {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.configurationChanged();
            }
        });
    }

    @Override
    public void contactResolved(int slot, ContactListHelper.ContactInfo contactInfo) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.contactResolved(slot, contactInfo);
            }
        });
    }

    @Override
    public void curSlotChanged(int slot) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.curSlotChanged(slot);
            }
        });
    }

    @Override
    public void dialing(int slot, ICall c) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.dialing(slot, c);
            }
        });
    }

    @Override
    public void ended(int slot, int status) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        // slot and status are passed through unchanged, and nothing here filters by slot, so every
        // listener sees every slot's events.
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.ended(slot, status);
            }
        });
    }

    @Override
    public void engineInited(boolean mustResetEngine) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.engineInited(mustResetEngine);
            }
        });
    }

    @Override
    synchronized public void engineReset() {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.engineReset();
            }
        });
    }

    @Override
    public void established(int slot, ICall c) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.established(slot, c);
            }
        });
    }

    @Override
    public void held(int slot, ICall c) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.held(slot, c);
            }
        });
    }

    @Override
    public void hold(int slot, ICall c) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.hold(slot, c);
            }
        });
    }

    @Override
    public void incallKeypadEnabled(int slot, boolean isEnabled) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.incallKeypadEnabled(slot, isEnabled);
            }
        });
    }

    @Override
    public void makeCall(int slot, String audioCodec) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.makeCall(slot, audioCodec);
            }
        });
    }

    @Override
    public void messageWaiting(int numMessages) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.messageWaiting(numMessages);
            }
        });
    }

    @Override
    public void networkError(int status) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.networkError(status);
            }
        });
    }

    @Override
    public void newCall(int slot, ICall c) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.newCall(slot, c);
            }
        });
    }

    @Override
    public void onNetworkStateChange(NetworkStateNotifier.NetworkState networkState, int networkType) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.onNetworkStateChange(networkState, networkType);
            }
        });
    }

    @Override
    public void onPreferenceChange(String prefKey) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.onPreferenceChange(prefKey);
            }
        });
    }

    @Override
    public void preMakeCall(int slot, String number) {
        // An inline clone with the same effect as cloneListeners.
        ArrayList<IUiNotification> listeners = (ArrayList<IUiNotification>) m_listeners.clone();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.preMakeCall(slot, number);
            }
        });
    }

    @Override
    public void registered(int slot, String reason) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.registered(slot, reason);
            }
        });
    }

    @Override
    public void registering(int slot) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.registering(slot);
            }
        });
    }

    @Override
    public void replaced(int slot) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.replaced(slot);
            }
        });
    }

    @Override
    public void rerouted(Route route) {
        // Unlike the other events, rerouted is delivered synchronously: every listener runs before
        // this method returns, and an exception from one listener stops delivery to the ones after
        // it and reaches the caller.
        ArrayList<IUiNotification> listeners = cloneListeners();
        for (IUiNotification n: listeners) {
            n.rerouted(route);
        }
    }

    @Override
    public void tunnelStatusChanged(int status) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.tunnelStatusChanged(status);
            }
        });
    }

    @Override
    public void unregistered(int slot, int code) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.unregistered(slot, code);
            }
        });
    }

    @Override
    public void RemoteAttachedDataChanged(int slot, ICall c) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.RemoteAttachedDataChanged(slot, c);
            }
        });
    }

    @Override
    public void RequestFailed(int status, int method, int sequence, String remoteTag) {
        ArrayList<IUiNotification> listeners = cloneListeners();
        launch(() -> {
            for (IUiNotification n: listeners) {
                n.RequestFailed(status, method, sequence, remoteTag);
            }
        });
    }

    /**
     * A no-op IUiNotification: every callback has an empty body, so an instance can be passed
     * wherever a notification target is required but no reaction is wanted, or subclassed to
     * override only the callbacks of interest.
     */
    public static class DummyNotificationCallback implements IUiNotification {
        @Override
        public void allEnded() {

        }

        @Override
        public void callAnswered(int slot, ICall c) {

        }

        @Override
        public void configurationChanged() {

        }

        @Override
        public void contactResolved(int slot, ContactListHelper.ContactInfo contactInfo) {

        }

        @Override
        public void curSlotChanged(int newSlot) {

        }

        @Override
        public void dialing(int slot, ICall c) {

        }

        @Override
        public void ended(int slot, int status) {

        }

        @Override
        public void engineInited(boolean mustResetEngine) {

        }

        @Override
        public void engineReset() {

        }

        @Override
        public void established(int slot, ICall c) {

        }

        @Override
        public void held(int slot, ICall c) {

        }

        @Override
        public void hold(int slot, ICall c) {

        }

        @Override
        public void incallKeypadEnabled(int slot, boolean isEnabled) {

        }

        @Override
        public void makeCall(int slot, String audioCodec) {

        }

        @Override
        public void messageWaiting(int numMessages) {

        }

        @Override
        public void networkError(int status) {

        }

        @Override
        public void newCall(int slot, ICall c) {

        }

        @Override
        public void onNetworkStateChange(NetworkStateNotifier.NetworkState networkState, int networkType) {

        }

        @Override
        public void onPreferenceChange(String prefKey) {

        }

        @Override
        public void preMakeCall(int slot, String number) {

        }

        @Override
        public void registered(int slot, String reason) {

        }

        @Override
        public void registering(int slot) {

        }

        @Override
        public void replaced(int slot) {

        }

        @Override
        public void rerouted(Route audioRoute) {

        }

        @Override
        public void tunnelStatusChanged(int status) {

        }

        @Override
        public void unregistered(int slot, int code) {

        }

        @Override
        public void RemoteAttachedDataChanged(int slot, ICall c) {

        }

        @Override
        public void RequestFailed(int status, int method, int sequence, String remoteTag) {

        }
    }
}
