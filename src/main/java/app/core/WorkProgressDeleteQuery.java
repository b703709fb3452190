/*
 * Supplies the SQL text for a shared statement that clears WorkProgress rows, either one work
 * spec's rows or the whole table.
 */
package app.core;

import sql.SharedStatement;

import storage.Database;

public final class WorkProgressDeleteQuery
        extends SharedStatement {
    public final int mode;
    public WorkProgressDeleteQuery(Database database, int mode) {
        this.mode = mode;
        super(database);
    }

    @Override
    public final String getQuery() {
        // Mode 0 needs the work spec id bound to its placeholder; any other mode takes no
        // argument.
        switch (this.mode) {
            default -> {
                return "DELETE FROM WorkProgress";
            }
            case 0 -> {
                return "DELETE from WorkProgress where work_spec_id=?";
            }
        }
    }
}
