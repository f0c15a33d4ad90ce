// Stand-in for androidx.car.app.ScreenManager (AndroidX car app library, served only from Google's
// repository): the stack of screens of a session; the top one is resumed, the others stopped, and
// popped screens are destroyed.
package androidx.car.app;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScreenManager {
    private final ArrayDeque<Screen> stack = new ArrayDeque<>();
    private final CarContext carContext;
    private final Session session;

    ScreenManager(CarContext carContext, Session session) {
        this.carContext = carContext;
        this.session = session;
    }

    public Screen getTop() {
        Screen top = stack.peekLast();
        if (top == null) throw new IllegalStateException("Screen stack was empty");
        return top;
    }

    public int getStackSize() {
        return stack.size();
    }

    public List<Screen> getScreenStack() {
        return new ArrayList<>(stack);
    }

    /**
     * Works from any thread in this stub; the library's ScreenManager checks that it is called on
     * the main thread and throws otherwise.
     */
    public void push(Screen screen) {
        stack.remove(screen);
        stack.addLast(screen);
        update();
    }

    public void pushForResult(Screen screen, OnScreenResultListener listener) {
        screen.setOnResultListener(listener);
        push(screen);
    }

    public void pop() {
        if (stack.size() <= 1) return;
        Screen top = stack.removeLast();
        destroy(top);
        update();
    }

    public void popToRoot() {
        List<Screen> removed = new ArrayList<>();
        while (stack.size() > 1) removed.add(stack.removeLast());
        for (Screen s : removed) destroy(s);
        update();
    }

    public void popTo(String marker) {
        List<Screen> removed = new ArrayList<>();
        while (stack.size() > 1 && !marker.equals(stack.peekLast().getMarker())) removed.add(stack.removeLast());
        for (Screen s : removed) destroy(s);
        update();
    }

    public void remove(Screen screen) {
        if (stack.size() <= 1 || !stack.remove(screen)) return;
        destroy(screen);
        update();
    }

    void destroyAll() {
        List<Screen> all = new ArrayList<>(stack);
        stack.clear();
        for (int i = all.size() - 1; i >= 0; i--) destroy(all.get(i));
    }

    private void destroy(Screen screen) {
        screen.moveTo(Lifecycle.State.DESTROYED);
        screen.dispatchResult();
    }

    /** Brings the screens in line with the session: only the top screen runs. */
    void update() {
        Lifecycle.State sessionState = session.getLifecycle().getCurrentState();
        Screen top = stack.peekLast();
        Iterator<Screen> it = stack.iterator();
        while (it.hasNext()) {
            Screen s = it.next();
            if (s == top) s.moveTo(sessionState);
            else s.moveTo(sessionState.isAtLeast(Lifecycle.State.CREATED) ? Lifecycle.State.CREATED : sessionState);
        }
    }
}
