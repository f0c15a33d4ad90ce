// Stand-in for androidx.room.RoomDatabase (AndroidX room-runtime, served only from Google's
// repository) under the short name the generated WorkManager code gives it: the same base class
// with its calls in short form (b asserts not on the main thread, c begins a transaction, n marks
// it successful, j ends it).
package x2;

import androidx.room.RoomDatabase;

public abstract class u_2 extends RoomDatabase {

    /** assertNotMainThread. */
    public void b() {
        assertNotMainThread();
    }

    /** beginTransaction. */
    public void c() {
        beginTransaction();
    }

    /** setTransactionSuccessful. */
    public void n() {
        setTransactionSuccessful();
    }

    /** endTransaction. */
    public void j() {
        endTransaction();
    }
}
