// Stand-in for androidx.car.app.model.constraints.CarIconConstraints (AndroidX car app library,
// served only from Google's repository): DEFAULT is the default constraint set, and
// checkSupportedIcon(icon) checks that an icon can be shown on the car screen.
package androidx.car.app.model.constraints;

import androidx.core.graphics.drawable.IconCompat;

public final class CarIconConstraints {
    public static final CarIconConstraints DEFAULT = new CarIconConstraints();

    private CarIconConstraints() {
    }

    /** Throws when there is no icon to show. */
    public IconCompat checkSupportedIcon(IconCompat icon) {
        if (icon == null) {
            throw new IllegalArgumentException("CarIcon must have an icon");
        }
        return icon;
    }
}
