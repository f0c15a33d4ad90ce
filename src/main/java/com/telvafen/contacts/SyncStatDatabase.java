package com.telvafen.contacts;

import app.sync2.Database;

import persistence.TransactionScope;

public abstract class SyncStatDatabase extends TransactionScope {
    public abstract Database statDao();
}
