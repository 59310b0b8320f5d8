/*
 * Deferred supplier of a DAO from an InfraredDatabase, picked by the kind given at construction.
 */
package app.infrared.database;

import com.common.infrared.InfraredDatabase;

import functions.Invocable;

import log.DialogCallback;

public final class DaoSupplier extends DialogCallback implements Invocable {
    /**
     * Fixed at construction, so one instance always yields the same DAO type; each invoke() asks
     * the database again rather than caching.
     */
    public final int kind;
    public final InfraredDatabase database;

    public DaoSupplier(InfraredDatabase infraredDatabase, int i) {
        super(0);
        this.kind = i;
        this.database = infraredDatabase;
    }

    // Kind 0 supplies the brand DAO, any other kind the encode-remote DAO.
    @Override // functions.Invocable
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.database.getBrandDao();
            default:
                return this.database.getEncodeRemoteDao();
        }
    }
}
