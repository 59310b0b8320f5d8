package app.consent;

import com.dalvevan.mirror.sender.utils.PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl;

import db.dao.DatabaseTransaction;

import dbaccess.DeviceDataInsertionAdapter;

/**
 * Inserts device rows inside a database transaction.
 */
public final class RoomTransactionRunner {
    public final PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl database;
    public final DeviceDataInsertionAdapter dao;

    public RoomTransactionRunner(PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl privateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl) {
        this.database = privateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl;
        this.dao = new DeviceDataInsertionAdapter(privateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl, 4);
    }

    public final void runInTransaction(DeviceData deviceData) {
        DatabaseTransaction databaseTransaction = this.database;
        // Runs before beginTransaction, so a failed assertion leaves no transaction open.
        databaseTransaction.assertNotSuspendingTransaction();
        databaseTransaction.beginTransaction();
        try {
            this.dao.insert(deviceData);
            // Marked successful only if the insert returned; an exception skips this, and
            // endTransaction in finally rolls the insert back.
            databaseTransaction.setTransactionSuccessful();
        } finally {
            databaseTransaction.endTransaction();
        }
    }
}
