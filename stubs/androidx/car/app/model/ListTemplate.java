// Stand-in for androidx.car.app.model.ListTemplate (AndroidX car app library, served only from Google's
// repository): a header over a single list (or a loading state), with optional actions.
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListTemplate implements Template {
    private final Header header;
    private final CarText title;
    private final Action headerAction;
    private final ItemList singleList;
    private final boolean loading;
    private final List<Action> actions;

    ListTemplate(Builder b) {
        this.header = b.header;
        this.title = b.title;
        this.headerAction = b.headerAction;
        this.singleList = b.singleList;
        this.loading = b.loading;
        this.actions = Collections.unmodifiableList(new ArrayList<>(b.actions));
    }

    public Header getHeader() {
        return header;
    }

    public CarText getTitle() {
        return title;
    }

    public Action getHeaderAction() {
        return headerAction;
    }

    public ItemList getSingleList() {
        return singleList;
    }

    public boolean isLoading() {
        return loading;
    }

    public List<Action> getActions() {
        return actions;
    }

    public static final class Builder {
        private Header header;
        private CarText title;
        private Action headerAction;
        private ItemList singleList;
        private boolean loading;
        private final List<Action> actions = new ArrayList<>();

        public Builder setHeader(Header header) {
            this.header = header;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = CarText.create(title);
            return this;
        }

        public Builder setHeaderAction(Action action) {
            this.headerAction = action;
            return this;
        }

        public Builder setSingleList(ItemList list) {
            this.singleList = list;
            return this;
        }

        public Builder setLoading(boolean loading) {
            this.loading = loading;
            return this;
        }

        public Builder addAction(Action action) {
            actions.add(action);
            return this;
        }

        /**
         * Only single lists here; the library also takes sectioned lists (addSectionedList) and
         * counts them in this loading check.
         */
        public ListTemplate build() {
            if (loading && singleList != null) throw new IllegalStateException("Template is in a loading state but lists are added");
            if (!loading && singleList == null) throw new IllegalStateException("A list must be set unless the template is loading");
            return new ListTemplate(this);
        }
    }
}
