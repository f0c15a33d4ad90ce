// Stand-in for androidx.car.app.model.Row (AndroidX car app library, served only from Google's
// repository): a list row: title, text lines, image, browsable flag and click listener.
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * No toggle, metadata or equals override in this stub, so rows compare by identity; the library's
 * Row has all three.
 */
public final class Row implements Item {
    public static final int IMAGE_TYPE_SMALL = 1;
    public static final int IMAGE_TYPE_ICON = 4;
    public static final int IMAGE_TYPE_LARGE = 2;

    private final CarText title;
    private final List<CarText> texts;
    private final CarIcon image;
    private final int rowImageType;
    private final boolean browsable;
    private final OnClickListener onClickListener;

    Row(Builder b) {
        this.title = b.title;
        this.texts = Collections.unmodifiableList(new ArrayList<>(b.texts));
        this.image = b.image;
        this.rowImageType = b.rowImageType;
        this.browsable = b.browsable;
        this.onClickListener = b.onClickListener;
    }

    public CarText getTitle() {
        return title;
    }

    public List<CarText> getTexts() {
        return texts;
    }

    public CarIcon getImage() {
        return image;
    }

    public int getRowImageType() {
        return rowImageType;
    }

    public boolean isBrowsable() {
        return browsable;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    @Override
    public String toString() {
        return "[title: " + title + ", text count: " + texts.size() + "]";
    }

    public static final class Builder {
        private CarText title;
        private final List<CarText> texts = new ArrayList<>();
        private CarIcon image;
        private int rowImageType = IMAGE_TYPE_SMALL;
        private boolean browsable;
        private OnClickListener onClickListener;

        public Builder setTitle(CharSequence title) {
            this.title = CarText.create(title);
            return this;
        }

        public Builder setTitle(CarText title) {
            this.title = title;
            return this;
        }

        /**
         * A null text becomes an empty line here, whereas the library's CarText.create throws on
         * null.
         */
        public Builder addText(CharSequence text) {
            texts.add(CarText.create(text));
            return this;
        }

        public Builder addText(CarText text) {
            texts.add(text);
            return this;
        }

        public Builder setImage(CarIcon image) {
            return setImage(image, IMAGE_TYPE_SMALL);
        }

        public Builder setImage(CarIcon image, int imageType) {
            this.image = image;
            this.rowImageType = imageType;
            return this;
        }

        public Builder setBrowsable(boolean browsable) {
            this.browsable = browsable;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        public Row build() {
            if (title == null) throw new IllegalStateException("A title must be set on the row");
            if (browsable && onClickListener == null) {
                throw new IllegalStateException("A browsable row must have its onClickListener set");
            }
            return new Row(this);
        }
    }
}
