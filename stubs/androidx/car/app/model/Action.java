// Stand-in for androidx.car.app.model.Action (AndroidX car app library, served only from Google's
// repository): a button: title and/or icon, background color and click listener, or a standard action (back, app icon).
package androidx.car.app.model;

public final class Action {
    public static final int TYPE_CUSTOM = 1;
    public static final int TYPE_APP_ICON = 65538;
    public static final int TYPE_BACK = 65539;
    public static final int TYPE_PAN = 65540;

    public static final Action APP_ICON = new Action(TYPE_APP_ICON, null, CarIcon.APP_ICON, CarColor.DEFAULT, null);
    public static final Action BACK = new Action(TYPE_BACK, null, CarIcon.BACK, CarColor.DEFAULT, null);
    public static final Action PAN = new Action(TYPE_PAN, null, null, CarColor.DEFAULT, null);

    private final int type;
    private final CarText title;
    private final CarIcon icon;
    private final CarColor backgroundColor;
    private final OnClickListener onClickListener;

    Action(int type, CarText title, CarIcon icon, CarColor backgroundColor, OnClickListener onClickListener) {
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.backgroundColor = backgroundColor;
        this.onClickListener = onClickListener;
    }

    public int getType() {
        return type;
    }

    public boolean isStandard() {
        return type != TYPE_CUSTOM;
    }

    public CarText getTitle() {
        return title;
    }

    public CarIcon getIcon() {
        return icon;
    }

    public CarColor getBackgroundColor() {
        return backgroundColor;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public static final class Builder {
        private CarText title;
        private CarIcon icon;
        private CarColor backgroundColor = CarColor.DEFAULT;
        private OnClickListener onClickListener;

        public Builder setTitle(CharSequence title) {
            // A null title becomes empty text in this stub, whereas the library's CarText.create
            // throws on null.
            this.title = CarText.create(title);
            return this;
        }

        public Builder setTitle(CarText title) {
            this.title = title;
            return this;
        }

        public Builder setIcon(CarIcon icon) {
            this.icon = icon;
            return this;
        }

        public Builder setBackgroundColor(CarColor color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        public Action build() {
            if (icon == null && (title == null || title.isEmpty())) {
                throw new IllegalStateException("An action must have either an icon or a title");
            }
            return new Action(TYPE_CUSTOM, title, icon, backgroundColor, onClickListener);
        }
    }
}
