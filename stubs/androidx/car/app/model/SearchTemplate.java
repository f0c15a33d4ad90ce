// Stand-in for androidx.car.app.model.SearchTemplate (AndroidX car app library, served only from Google's
// repository): a search box with its results (or a loading state); typed text goes to its SearchCallback.
package androidx.car.app.model;

public final class SearchTemplate implements Template {
    public interface SearchCallback {
        default void onSearchTextChanged(String searchText) {
        }

        default void onSearchSubmitted(String searchText) {
        }
    }

    private final SearchCallback searchCallback;
    private final Action headerAction;
    private final ItemList itemList;
    private final boolean loading;
    private final String initialSearchText;
    private final String searchHint;
    private final boolean showKeyboardByDefault;

    SearchTemplate(Builder b) {
        this.searchCallback = b.searchCallback;
        this.headerAction = b.headerAction;
        this.itemList = b.itemList;
        this.loading = b.loading;
        this.initialSearchText = b.initialSearchText;
        this.searchHint = b.searchHint;
        this.showKeyboardByDefault = b.showKeyboardByDefault;
    }

    public SearchCallback getSearchCallback() {
        return searchCallback;
    }

    public Action getHeaderAction() {
        return headerAction;
    }

    public ItemList getItemList() {
        return itemList;
    }

    public boolean isLoading() {
        return loading;
    }

    public String getInitialSearchText() {
        return initialSearchText;
    }

    public String getSearchHint() {
        return searchHint;
    }

    public boolean isShowKeyboardByDefault() {
        return showKeyboardByDefault;
    }

    public static final class Builder {
        private final SearchCallback searchCallback;
        private Action headerAction;
        private ItemList itemList;
        private boolean loading;
        private String initialSearchText;
        private String searchHint;
        private boolean showKeyboardByDefault = true;

        public Builder(SearchCallback callback) {
            this.searchCallback = callback;
        }

        /**
         * Stores any action as given, unlike the library, whose builder throws
         * IllegalArgumentException when the header action is neither the app icon action nor the
         * back action.
         */
        public Builder setHeaderAction(Action action) {
            this.headerAction = action;
            return this;
        }

        public Builder setItemList(ItemList list) {
            this.itemList = list;
            return this;
        }

        public Builder setLoading(boolean loading) {
            this.loading = loading;
            return this;
        }

        public Builder setInitialSearchText(String text) {
            this.initialSearchText = text;
            return this;
        }

        public Builder setSearchHint(String hint) {
            this.searchHint = hint;
            return this;
        }

        public Builder setShowKeyboardByDefault(boolean show) {
            this.showKeyboardByDefault = show;
            return this;
        }

        public SearchTemplate build() {
            if (loading && itemList != null) throw new IllegalStateException("Template is in a loading state but a list is set");
            return new SearchTemplate(this);
        }
    }
}
