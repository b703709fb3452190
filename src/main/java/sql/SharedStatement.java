/*
 * Lends one compiled SQLiteStatement for getQuery at a time, compiling it on the first acquire. A
 * caller that finds it held gets a freshly compiled statement instead. release frees the shared
 * statement only when that exact object is passed back.
 */
package sql;

import android.database.sqlite.SQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

import storage.Database;

/** A statement compiled once and reused; while it is held, acquire() compiles a fresh one. */
public abstract class SharedStatement {
    public final Database database;
    private final AtomicBoolean held = new AtomicBoolean();
    private SQLiteStatement shared;

    public SharedStatement(Database database) {
        this.database = database;
    }

    public abstract String getQuery();

    public SQLiteStatement acquire() {
        // compareAndSet claims the shared statement atomically, so two threads never both receive
        // it while it is held.
        if (!held.compareAndSet(false, true)) {
            return database.getWritableDatabase().compileStatement(getQuery());
        }
        if (shared == null) {
            shared = database.getWritableDatabase().compileStatement(getQuery());
        }
        return shared;
    }

    public void release(SQLiteStatement stmt) {
        if (stmt == shared) {
            held.set(false);
        }
    }
}
