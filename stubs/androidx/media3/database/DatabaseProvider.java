// Stand-in for androidx.media3.database.DatabaseProvider (media3, not served here): the database a
// cache keeps its index in.
package androidx.media3.database;

public interface DatabaseProvider {
}
