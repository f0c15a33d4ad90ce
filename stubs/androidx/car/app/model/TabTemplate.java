// Stand-in for androidx.car.app.model.TabTemplate (AndroidX car app library, served only from Google's
// repository): tabs, the active tab's id and its contents; tab picks go to its TabCallback.
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TabTemplate implements Template {
    public interface TabCallback {
        default void onTabSelected(String tabContentId) {
        }
    }

    private final TabCallback tabCallback;
    private final Action headerAction;
    private final List<Tab> tabs;
    private final String activeTabContentId;
    private final TabContents tabContents;
    private final boolean loading;

    TabTemplate(Builder b) {
        this.tabCallback = b.tabCallback;
        this.headerAction = b.headerAction;
        this.tabs = Collections.unmodifiableList(new ArrayList<>(b.tabs));
        this.activeTabContentId = b.activeTabContentId;
        this.tabContents = b.tabContents;
        this.loading = b.loading;
    }

    public TabCallback getTabCallback() {
        return tabCallback;
    }

    public Action getHeaderAction() {
        return headerAction;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public String getActiveTabContentId() {
        return activeTabContentId;
    }

    public TabContents getTabContents() {
        return tabContents;
    }

    public boolean isLoading() {
        return loading;
    }

    public static final class Builder {
        private final TabCallback tabCallback;
        private Action headerAction;
        private final List<Tab> tabs = new ArrayList<>();
        private String activeTabContentId;
        private TabContents tabContents;
        private boolean loading;

        public Builder(TabCallback callback) {
            this.tabCallback = callback;
        }

        public Builder setHeaderAction(Action action) {
            this.headerAction = action;
            return this;
        }

        public Builder addTab(Tab tab) {
            tabs.add(tab);
            return this;
        }

        public Builder setActiveTabContentId(String id) {
            this.activeTabContentId = id;
            return this;
        }

        public Builder setTabContents(TabContents contents) {
            this.tabContents = contents;
            return this;
        }

        public Builder setLoading(boolean loading) {
            this.loading = loading;
            return this;
        }

        public TabTemplate build() {
            // While loading, this stub skips every check, so tabs may also be set on a loading
            // template; the library's builder throws IllegalStateException when a template is
            // loading and also has tabs.
            if (!loading) {
                if (tabs.isEmpty()) throw new IllegalStateException("Tabs must be set");
                if (tabContents == null) throw new IllegalStateException("Tab contents must be set");
                boolean found = false;
                for (Tab t : tabs) if (t.getContentId().equals(activeTabContentId)) found = true;
                if (!found) throw new IllegalStateException("The active tab content id must match a tab");
            }
            return new TabTemplate(this);
        }
    }
}
