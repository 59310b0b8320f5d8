package db.dao;

import serial.annotation.ValueWriter;
import sql.DatabaseHandle;

/**
 * 数据库 Schema 回调类
 */
public abstract class SchemaCallback
{
    /**
     * Final and public, so this instance's callbacks all see one fixed version.
     */
    public final int version;

    /**
     * No range check is made; zero or negative versions are stored unchanged.
     */
    public SchemaCallback(int version)
    {
        this.version = version;
    }

    /**
     * @param database database handle
     */
    public abstract void onCreate(DatabaseHandle database);

    /**
     * @param database database handle
     */
    public abstract void onUpgrade(DatabaseHandle database);

    /**
     * @param database database handle
     */
    public abstract void onDowngrade(DatabaseHandle database);

    /**
     * @param database database handle
     */
    public abstract void onOpen(DatabaseHandle database);

    /**
     * @param database database handle
     * @return 回调结果
     */
    public abstract ValueWriter onConfigure(DatabaseHandle database);

    /**
     * @param database database handle
     */
    public abstract void onCorruption(DatabaseHandle database);
}
