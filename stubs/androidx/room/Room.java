// Stand-in for androidx.room.Room (AndroidX room-runtime, served only from Google's repository):
// builders for the app's databases.
package androidx.room;

import android.content.Context;

public final class Room {
    private Room() {
    }

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        return new RoomDatabase.Builder<>(context, klass, name);
    }

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> inMemoryDatabaseBuilder(Context context, Class<T> klass) {
        return new RoomDatabase.Builder<>(context, klass, null);
    }

    static <T> T getGeneratedImplementation(Class<?> klass, String suffix) {
        // Appends the suffix to the binary name, so a nested class yields Outer$Inner plus suffix,
        // whereas AndroidX joins nested names with underscores.
        String fullName = klass.getName() + suffix;
        try {
            @SuppressWarnings("unchecked")
            Class<T> implClass = (Class<T>) Class.forName(fullName, true, klass.getClassLoader());
            return implClass.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Cannot find implementation for " + klass.getCanonicalName() + ". " + fullName + " does not exist");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to create an instance of " + fullName, e);
        }
    }
}
