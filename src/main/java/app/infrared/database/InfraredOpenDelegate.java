/*
 * Schema callback for the infrared database: it creates the brand and decode_remote tables, drops
 * them on upgrade and records the open handle on the database object. onConfigure builds the
 * expected TableInfo for each table and compares it with TableInfo.read() from disk. It returns a
 * ValueWriter whose flag is true only when both tables match. The open, upgrade and downgrade
 * hooks also walk the database's registered callbacks.
 */
package app.infrared.database;

import com.common.infrared.InfraredDatabase_Impl;

import db.dao.SchemaCallback;

import app.constants.DatabaseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import log.Preconditions;

import sqlite.DatabaseHandle;

import schema.Column;
import schema.TableInfo;

import serial.annotation.ValueWriter;

public final class InfraredOpenDelegate extends SchemaCallback {
    public final InfraredDatabase_Impl databaseImpl;

    public InfraredOpenDelegate(InfraredDatabase_Impl infraredDatabase_Impl) {
        super(1);
        this.databaseImpl = infraredDatabase_Impl;
    }

    @Override // db.dao.SchemaCallback
    public final void onCreate(DatabaseHandle database) {
        // IF NOT EXISTS makes running onCreate on an existing file harmless; both tables use an
        // autoincrementing id as primary key, and every other column is NOT NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS `brand` (`brand_id` INTEGER NOT NULL, `brand_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `decode_remote` (`brand_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `remote_index_id` INTEGER NOT NULL, `key_name` TEXT NOT NULL, `ir_carrier_frequency` INTEGER NOT NULL, `key_value` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with this fixed id, overwriting any earlier hash.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef45a4e5a42352ac7c6ac7e4d8b5e7b5')");
    }

    @Override // db.dao.SchemaCallback
    public final void onUpgrade(DatabaseHandle database) {
        // Both tables are dropped together with all their rows; nothing in this method creates
        // them again.
        database.execSQL("DROP TABLE IF EXISTS `brand`");
        database.execSQL("DROP TABLE IF EXISTS `decode_remote`");
        ArrayList list = this.databaseImpl.callbacks;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((DatabaseCallback) this.databaseImpl.callbacks.get(i)).getClass();
            }
        }
    }

    @Override // db.dao.SchemaCallback
    public final void onDowngrade(DatabaseHandle database) {
        ArrayList list = this.databaseImpl.callbacks;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((DatabaseCallback) this.databaseImpl.callbacks.get(i)).getClass();
            }
        }
    }

    @Override // db.dao.SchemaCallback
    public final void onOpen(DatabaseHandle database) {
        // The handle is stored before initialize() runs, so it is already set during
        // initialization.
        this.databaseImpl.handle = database;
        this.databaseImpl.initialize(database);
        ArrayList list = this.databaseImpl.callbacks;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((DatabaseCallback) this.databaseImpl.callbacks.get(i)).getClass();
                DatabaseCallback.onOpen(database);
            }
        }
    }

    @Override // db.dao.SchemaCallback
    public final ValueWriter onConfigure(DatabaseHandle database) {
        HashMap map = new HashMap(3);
        // These entries must match the CREATE statements in onCreate or validation fails; id, the
        // primary key there, is the only column built with 1 as its first argument.
        map.put("brand_id", new Column(0, "brand_id", "INTEGER", null, true, 1));
        map.put("brand_name", new Column(0, "brand_name", "TEXT", null, true, 1));
        map.put("id", new Column(1, "id", "INTEGER", null, true, 1));
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo = new TableInfo("brand", map, hashSet, hashSet2);
        TableInfo tableInfo2 = TableInfo.read(database, "brand");
        // On a brand mismatch the method returns at once, so decode_remote is not checked; the
        // message shows the expected and the found table side by side.
        if (!tableInfo.equals(tableInfo2)) {
            return new ValueWriter(false, "brand(com.common.infrared.entity.Brand).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo2);
        }
        HashMap map2 = new HashMap(7);
        map2.put("brand_id", new Column(0, "brand_id", "INTEGER", null, true, 1));
        map2.put("category_id", new Column(0, "category_id", "INTEGER", null, true, 1));
        map2.put("remote_index_id", new Column(0, "remote_index_id", "INTEGER", null, true, 1));
        map2.put("key_name", new Column(0, "key_name", "TEXT", null, true, 1));
        map2.put("ir_carrier_frequency", new Column(0, "ir_carrier_frequency", "INTEGER", null, true, 1));
        map2.put("key_value", new Column(0, "key_value", "TEXT", null, true, 1));
        map2.put("id", new Column(1, "id", "INTEGER", null, true, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        TableInfo tableInfo3 = new TableInfo("decode_remote", map2, hashSet3, hashSet4);
        TableInfo tableInfo4 = TableInfo.read(database, "decode_remote");
        // Only with both tables matching does the result carry true and no message.
        if (tableInfo3.equals(tableInfo4)) {
            return new ValueWriter(true, null);
        }
        return new ValueWriter(false, "decode_remote(com.common.infrared.entity.EncodeRemote).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfo4);
    }

    @Override // db.dao.SchemaCallback
    public final void onCorruption(DatabaseHandle database) {
        // Corruption handling is left entirely to Preconditions.checkCorruption.
        Preconditions.checkCorruption(database);
    }
}
