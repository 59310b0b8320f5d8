/*
 * Inserts one DeviceData row into the upload database inside an explicit transaction. The row is
 * written through an InsertStatement created once per runner.
 */
package app.consent;

import com.dalvevan.mirror.sender.utils.PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl;

import androidx.room.RoomDatabase;

import db.statement.InsertStatement;

public final class RoomTransactionRunner {
    public final PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl database;
    public final InsertStatement dao;

    public RoomTransactionRunner(PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl privateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl) {
        this.database = privateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl;
        this.dao = new InsertStatement(privateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl, 4);
    }

    public final void runInTransaction(DeviceData deviceData) {
        RoomDatabase databaseTransaction = this.database;
        // Room throws here if a suspending transaction owns this thread, because this blocking
        // transaction cannot join one.
        databaseTransaction.assertNotSuspendingTransaction();
        databaseTransaction.beginTransaction();
        try {
            this.dao.insert(deviceData);
            // If insert throws, this line is skipped and endTransaction rolls the insert back
            // instead of committing it.
            databaseTransaction.setTransactionSuccessful();
        } finally {
            databaseTransaction.endTransaction();
        }
    }
}
