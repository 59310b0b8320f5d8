/*
 * Runs one database insert per call: insert takes a statement holder from the BaseWriter parent,
 * has the subclass bind the input into it, executes it, and then releases the holder.
 */
package db.dao;

import sql.SqlStatementHolder;
import writer.BaseWriter;

/**
 * 数据库插入数据的命令
 */
public abstract class InsertCommand extends BaseWriter
{
    public InsertCommand(DatabaseTransaction transaction)
    {
        super(transaction);
    }

    /**
     * 插入输入的数据
     *
     * @param input 输入数据对象
     */
    public final void insert(Object input)
    {
        SqlStatementHolder holder = acquireStatement();
        try
        {
            bindValues(holder, input);
            holder.statement.executeInsert();
        }
        finally
        {
            // Sits in finally, so the holder is released even when bindValues or executeInsert
            // throws.
            releaseStatement(holder);
        }
    }

    /**
     * 绑定运行时参数到SQL语句
     *
     * @param stmt  待绑定参数的SQL语句
     * @param input 输入数据
     */
    public abstract void bindValues(SqlStatementHolder stmt, Object input);
}
