// Stand-in for androidx.car.app.constraints.ConstraintManager (AndroidX car app library, served only
// from Google's repository): how many items the host lets each kind of template show (the
// library's defaults, since no host reports its own).
package androidx.car.app.constraints;

public class ConstraintManager {
    public static final int CONTENT_LIMIT_TYPE_LIST = 0;
    public static final int CONTENT_LIMIT_TYPE_GRID = 1;
    public static final int CONTENT_LIMIT_TYPE_PLACE_LIST = 2;
    public static final int CONTENT_LIMIT_TYPE_ROUTE_LIST = 3;
    public static final int CONTENT_LIMIT_TYPE_PANE = 4;

    public ConstraintManager() {
    }

    public int getContentLimit(int contentLimitType) {
        switch (contentLimitType) {
            case CONTENT_LIMIT_TYPE_LIST:
            case CONTENT_LIMIT_TYPE_GRID:
            case CONTENT_LIMIT_TYPE_PLACE_LIST:
                return 6;
            case CONTENT_LIMIT_TYPE_ROUTE_LIST:
                return 3;
            case CONTENT_LIMIT_TYPE_PANE:
                return 4;
            default:
                throw new IllegalArgumentException("Unknown content limit type " + contentLimitType);
        }
    }
}
