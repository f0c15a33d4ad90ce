// Stand-in for androidx.recyclerview.selection.StorageStrategy (AndroidX recyclerview-selection, served
// only from Google's repository): names the key type of a selection (only Long keys are used here).
package androidx.recyclerview.selection;

public abstract class StorageStrategy<K> {
    private final Class<K> mType;

    StorageStrategy(Class<K> type) {
        mType = type;
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<Long>(Long.class) {
        };
    }

    Class<K> getType() {
        return mType;
    }
}
