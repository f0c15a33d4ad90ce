// Stand-in for the fragment library's animation effect info (androidx.fragment.app.DefaultSpecial
// EffectsController.SpecialEffectsInfo; AndroidX fragment, served only from Google's repository)
// under the short names the code gives it: c is the effect, whose controller (a) is told through c
// that the effect has completed.
package androidx.fragment.app;

import java.util.LinkedHashSet;
import java.util.Set;

public class d_2 {
    public final Effect c;

    public d_2(Effect effect) {
        this.c = effect;
    }

    public static final class Effect {
        public final Controller a;

        public Effect(Controller controller) {
            this.a = controller;
        }
    }

    /** Keeps the effects still running; c marks one as completed. */
    public static final class Controller {
        private final Set<d_2> running = new LinkedHashSet<>();

        public void start(d_2 info) {
            running.add(info);
        }

        public void c(d_2 info) {
            running.remove(info);
        }

        public boolean isRunning() {
            return !running.isEmpty();
        }
    }
}
