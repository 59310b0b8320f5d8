package db.statement;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

// Shared update statements of the app's Room databases, chosen by kind (11: a Fire TV client token by id).
public final class QueryStatement extends SharedSQLiteStatement {
    public final int kind;

    public QueryStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "UPDATE `token_data` SET `token` = ? WHERE `id` = ?";
    }
}
