// Stand-in for androidx.car.app.model.Header (AndroidX car app library, served only from Google's
// repository): a template's header: title and start/end actions.
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Header {
    private final CarText title;
    private final Action startHeaderAction;
    private final List<Action> endHeaderActions;

    Header(Builder b) {
        this.title = b.title;
        this.startHeaderAction = b.startHeaderAction;
        this.endHeaderActions = Collections.unmodifiableList(new ArrayList<>(b.endHeaderActions));
    }

    public CarText getTitle() {
        return title;
    }

    public Action getStartHeaderAction() {
        return startHeaderAction;
    }

    public List<Action> getEndHeaderActions() {
        return endHeaderActions;
    }

    public static final class Builder {
        private CarText title;
        private Action startHeaderAction;
        private final List<Action> endHeaderActions = new ArrayList<>();

        /**
         * A null title becomes empty text here, whereas the library's CarText.create throws on
         * null; build then accepts it, since it only tests for null.
         */
        public Builder setTitle(CharSequence title) {
            this.title = CarText.create(title);
            return this;
        }

        public Builder setTitle(CarText title) {
            this.title = title;
            return this;
        }

        public Builder setStartHeaderAction(Action action) {
            this.startHeaderAction = action;
            return this;
        }

        public Builder addEndHeaderAction(Action action) {
            endHeaderActions.add(action);
            return this;
        }

        public Header build() {
            if (title == null && startHeaderAction == null) {
                throw new IllegalStateException("Either the title or start header action must be set");
            }
            return new Header(this);
        }
    }
}
