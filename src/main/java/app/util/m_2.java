package app.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The entries list of an enum (Kotlin's EnumEntries) built from its values() array, for Java enums. */
public final class m_2 {
    private m_2() {
    }

    public static <E extends Enum<E>> EnumEntries<E> a(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }
}
