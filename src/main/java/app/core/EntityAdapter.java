/*
 * Writes one WorkProgress row per insert call through a statement borrowed from SharedStatement:
 * acquire, bind the id and blob, execute, then release in finally, so the statement is returned
 * even if binding or the insert throws.
 */
package app.core;

import android.database.sqlite.SQLiteStatement;

import sql.SharedStatement;

import storage.Database;

/** Inserts WorkProgress rows, values bound as parameters. */
public final class EntityAdapter extends SharedStatement {
    public EntityAdapter(DispatchHolder holder, Database database, int kind) {
        super(database);
    }

    @Override
    public String getQuery() {
        // Parameter 1 is work_spec_id and parameter 2 is progress, matching the bind indices used
        // in insert.
        return "INSERT OR REPLACE INTO WorkProgress (work_spec_id, progress) VALUES (?, ?)";
    }

    public void insert(String workSpecId, byte[] progress) {
        SQLiteStatement stmt = acquire();
        try {
            stmt.bindString(1, workSpecId);
            stmt.bindBlob(2, progress);
            stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }
}
