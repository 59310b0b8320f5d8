package db.dao;

import source.DataSource;

/**
 * 数据源基类
 */
public abstract class BaseSource implements DataSource, SourceProvider
{
}
