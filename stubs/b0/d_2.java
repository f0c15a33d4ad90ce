// Stand-in for androidx.car.app.model.constraints.CarIconConstraints (AndroidX car app library,
// served only from Google's repository) under the short name the code uses: b is the default
// constraint set, and a(icon) checks that an icon can be shown on the car screen.
package b0;

import androidx.core.graphics.drawable.IconCompat;

public final class d_2 {
    public static final d_2 b = new d_2();

    private d_2() {
    }

    /** Throws when there is no icon to show. */
    public void a(IconCompat icon) {
        if (icon == null) {
            throw new IllegalArgumentException("CarIcon must have an icon");
        }
    }
}
