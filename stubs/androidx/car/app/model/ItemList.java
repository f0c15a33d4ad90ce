// Stand-in for androidx.car.app.model.ItemList (AndroidX car app library, served only from Google's
// repository): the items of a list, or the message shown when there are none.
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList {
    private final List<Item> items;
    private final CarText noItemsMessage;

    ItemList(Builder b) {
        this.items = Collections.unmodifiableList(new ArrayList<>(b.items));
        this.noItemsMessage = b.noItemsMessage;
    }

    public List<Item> getItems() {
        return items;
    }

    public CarText getNoItemsMessage() {
        return noItemsMessage;
    }

    public static final class Builder {
        private final List<Item> items = new ArrayList<>();
        private CarText noItemsMessage;

        public Builder addItem(Item item) {
            items.add(item);
            return this;
        }

        public Builder clearItems() {
            items.clear();
            return this;
        }

        public Builder setNoItemsMessage(CharSequence message) {
            this.noItemsMessage = CarText.create(message);
            return this;
        }

        public ItemList build() {
            return new ItemList(this);
        }
    }
}
