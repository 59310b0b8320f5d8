package db.statement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.consent.DeviceData;
import app.device.connection.TokenData;

// Insert adapters of the app's Room databases, chosen by kind (4: found devices, 5: Fire TV client tokens).
public final class InsertStatement extends EntityInsertionAdapter<Object> {
    public final int kind;

    public InsertStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (this.kind == 4) {
            return "INSERT OR ABORT INTO `devices_data` (`uuid`,`filter`,`url`,`ipAddress`,`locationXML`,`friendlyName`,"
                    + "`manufacturer`,`modelName`,`modelNumber`,`udn`,`secProductCap`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
        }
        return "INSERT OR REPLACE INTO `token_data` (`id`,`token`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object value) {
        if (this.kind == 4) {
            DeviceData device = (DeviceData) value;
            String[] columns = {device.uuid, device.filter, device.url, device.ipAddress, device.locationXML, device.friendlyName,
                    device.manufacturer, device.modelName, device.modelNumber, device.udn, device.secProductCap};
            for (int i = 0; i < columns.length; i++) {
                if (columns[i] == null) {
                    statement.bindNull(i + 1);
                } else {
                    statement.bindString(i + 1, columns[i]);
                }
            }
            statement.bindLong(12, device.status);
            return;
        }
        TokenData tokenData = (TokenData) value;
        statement.bindString(1, tokenData.id);
        statement.bindString(2, tokenData.token);
    }
}
