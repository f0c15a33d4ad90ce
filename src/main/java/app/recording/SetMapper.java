package app.recording;

import java.util.Set;

public final class SetMapper implements y7.j_2 {
    public final int mode;
    public final Set items;

    public SetMapper(int mode, Set items) {
        this.mode = mode;
        this.items = items;
    }

    /**
     * Both modes ignore the Boolean input and give the same result built from the held set.
     */
    @Override
    public final Object apply_2(Object o) {
        switch (mode) {
            case 0: {
                Boolean flag = (Boolean) o;
                return kotlin.collections.CollectionsKt.toSet(items);
            }
            default: {
                Boolean flag = (Boolean) o;
                return kotlin.collections.CollectionsKt.toSet(items);
            }
        }
    }
}
