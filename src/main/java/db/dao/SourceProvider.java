package db.dao;

import source.DataSource;

/**
 * 数据源提供者，用于获取数据源
 */
public interface SourceProvider
{
    /**
     * 返回数据源实例
     *
     * @return 数据源实例
     */
    DataSource getSource();
}
