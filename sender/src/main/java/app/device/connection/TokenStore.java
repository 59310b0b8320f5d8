/*
 * Writes TokenData rows to a Room database through a prebuilt insert statement, each insert in its
 * own transaction.
 */
package app.device.connection;

import com.common.impl.amazon.https.TokenCache_TokenDatabase_Impl;

import androidx.room.RoomDatabase;
import db.statement.InsertStatement;
import db.statement.QueryStatement;

public final class TokenStore {
    public final TokenCache_TokenDatabase_Impl database;
    public final InsertStatement tokenDao;
    public final QueryStatement tokenUpdateDao;

    public TokenStore(TokenCache_TokenDatabase_Impl tokenCacheTokenDatabaseImpl) {
        this.database = tokenCacheTokenDatabaseImpl;
        this.tokenDao = new InsertStatement(tokenCacheTokenDatabaseImpl, 5);
        this.tokenUpdateDao = new QueryStatement(tokenCacheTokenDatabaseImpl, 11);
    }

    public final void saveToken(TokenData tokenData) {
        RoomDatabase tokenCacheTokenDatabaseImpl = this.database;
        // Room throws if this runs on the main thread, so callers must use a background thread.
        tokenCacheTokenDatabaseImpl.assertNotMainThread();
        tokenCacheTokenDatabaseImpl.beginTransaction();
        try {
            this.tokenDao.insert(tokenData);
            // endTransaction in finally commits only if this line was reached. If insert throws,
            // the transaction is rolled back and the exception propagates.
            tokenCacheTokenDatabaseImpl.setTransactionSuccessful();
        } finally {
            tokenCacheTokenDatabaseImpl.endTransaction();
        }
    }
}
