// Stand-in for androidx.car.app.model.CarColor (AndroidX car app library, served only from Google's
// repository): a host-themed or custom color.
package androidx.car.app.model;

/**
 * Compared by identity here, as equals is not overridden; the library's CarColor compares type and
 * both color values.
 */
public final class CarColor {
    public static final int TYPE_CUSTOM = 0;
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_PRIMARY = 2;
    public static final int TYPE_SECONDARY = 3;
    public static final int TYPE_RED = 4;
    public static final int TYPE_GREEN = 5;
    public static final int TYPE_BLUE = 6;
    public static final int TYPE_YELLOW = 7;

    public static final CarColor DEFAULT = new CarColor(TYPE_DEFAULT, 0, 0);
    public static final CarColor PRIMARY = new CarColor(TYPE_PRIMARY, 0, 0);
    public static final CarColor SECONDARY = new CarColor(TYPE_SECONDARY, 0, 0);
    public static final CarColor RED = new CarColor(TYPE_RED, 0, 0);
    public static final CarColor GREEN = new CarColor(TYPE_GREEN, 0, 0);
    public static final CarColor BLUE = new CarColor(TYPE_BLUE, 0, 0);
    public static final CarColor YELLOW = new CarColor(TYPE_YELLOW, 0, 0);

    private final int type;
    private final int color;
    private final int colorDark;

    private CarColor(int type, int color, int colorDark) {
        this.type = type;
        this.color = color;
        this.colorDark = colorDark;
    }

    public static CarColor createCustom(int color, int colorDark) {
        return new CarColor(TYPE_CUSTOM, color, colorDark);
    }

    public int getType() {
        return type;
    }

    public int getColor() {
        return color;
    }

    public int getColorDark() {
        return colorDark;
    }
}
