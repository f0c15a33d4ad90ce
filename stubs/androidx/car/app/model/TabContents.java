// Stand-in for androidx.car.app.model.TabContents (AndroidX car app library, served only from Google's
// repository): the template shown under the active tab.
package androidx.car.app.model;

public final class TabContents {
    private final Template template;

    TabContents(Template template) {
        this.template = template;
    }

    public Template getTemplate() {
        return template;
    }

    public static final class Builder {
        private final Template template;

        public Builder(Template template) {
            this.template = template;
        }

        public TabContents build() {
            return new TabContents(template);
        }
    }
}
