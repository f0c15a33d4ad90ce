// Stand-in for androidx.work.impl.WorkDatabase_Impl (WorkManager's generated Room database;
// WorkManager comes only as an AAR from Google's repository, not served here): the work database
// that WorkManager's own dependency and preference queries run on. Nothing in this app builds one;
// it is only the type those queries are written against.
package androidx.work.impl;

public abstract class WorkDatabase_Impl extends androidx.room.RoomDatabase {
}
