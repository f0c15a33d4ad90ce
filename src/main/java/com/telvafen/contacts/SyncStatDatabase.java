/*
 * Room database that exposes its single stats data access object through statDao, which Room
 * implements.
 */
package com.telvafen.contacts;

import app.sync2.Database;

import androidx.room.RoomDatabase;

public abstract class SyncStatDatabase extends RoomDatabase {
    public abstract Database statDao();
}
