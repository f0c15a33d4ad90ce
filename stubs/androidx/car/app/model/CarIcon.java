// Stand-in for androidx.car.app.model.CarIcon (AndroidX car app library, served only from Google's
// repository): an icon (from an IconCompat) with an optional tint.
package androidx.car.app.model;

import androidx.core.graphics.drawable.IconCompat;

public final class CarIcon {
    public static final int TYPE_CUSTOM = 1;
    public static final int TYPE_BACK = 3;
    public static final int TYPE_APP_ICON = 5;
    public static final int TYPE_ERROR = 6;
    public static final int TYPE_ALERT = 4;

    public static final CarIcon APP_ICON = new CarIcon(null, null, TYPE_APP_ICON);
    public static final CarIcon BACK = new CarIcon(null, null, TYPE_BACK);
    public static final CarIcon ALERT = new CarIcon(null, null, TYPE_ALERT);
    public static final CarIcon ERROR = new CarIcon(null, null, TYPE_ERROR);

    private final IconCompat icon;
    private final CarColor tint;
    private final int type;

    public CarIcon(IconCompat icon, CarColor tint, int type) {
        this.icon = icon;
        this.tint = tint;
        this.type = type;
    }

    public IconCompat getIcon() {
        return icon;
    }

    public CarColor getTint() {
        return tint;
    }

    public int getType() {
        return type;
    }

    public static final class Builder {
        private final IconCompat icon;
        private CarColor tint;

        /**
         * No check on the icon here; the library's Builder validates the IconCompat type and
         * throws for ones it does not support.
         */
        public Builder(IconCompat icon) {
            this.icon = icon;
        }

        public Builder setTint(CarColor tint) {
            this.tint = tint;
            return this;
        }

        public CarIcon build() {
            return new CarIcon(icon, tint, TYPE_CUSTOM);
        }
    }
}
