// Stand-in for androidx.car.app.model.Tab (AndroidX car app library, served only from Google's
// repository): one tab of a TabTemplate: content id, title and icon.
package androidx.car.app.model;

public final class Tab {
    private final String contentId;
    private final CarText title;
    private final CarIcon icon;

    Tab(String contentId, CarText title, CarIcon icon) {
        this.contentId = contentId;
        this.title = title;
        this.icon = icon;
    }

    public String getContentId() {
        return contentId;
    }

    public CarText getTitle() {
        return title;
    }

    public CarIcon getIcon() {
        return icon;
    }

    public static final class Builder {
        private String contentId;
        private CarText title;
        private CarIcon icon;

        public Builder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = CarText.create(title);
            return this;
        }

        public Builder setIcon(CarIcon icon) {
            this.icon = icon;
            return this;
        }

        public Tab build() {
            if (contentId == null || title == null || icon == null) {
                throw new IllegalStateException("A tab needs a content id, a title and an icon");
            }
            return new Tab(contentId, title, icon);
        }
    }
}
