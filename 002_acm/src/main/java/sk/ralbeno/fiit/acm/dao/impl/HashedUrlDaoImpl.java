/*
 * Implements HashedUrlDao with two HashedUrl statements on a SqlMapClient from Ibatis: the insert
 * returns the new Long key, and the lookup returns the stored URL.
 */
package sk.ralbeno.fiit.acm.dao.impl;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.IOException;
import java.sql.SQLException;

import sk.ralbeno.fiit.acm.dao.HashedUrlDao;
import sk.ralbeno.fiit.acm.data.HashedUrl;
import sk.ralbeno.fiit.acm.util.Ibatis;

public class HashedUrlDaoImpl implements HashedUrlDao {
	private SqlMapClient sqlMap = Ibatis.getSqlMap();
	public HashedUrlDaoImpl() throws IOException {
	}
	public String getUrl(Long  urlId) throws SQLException {
		HashedUrl url = (HashedUrl) sqlMap.queryForObject("HashedUrl.getHashedUrl", urlId);
		// A missing row yields null here instead of a NullPointerException from calling getUrl.
		return url == null ? null : url.getUrl();
	}
	public Long createHashedUrl(HashedUrl url) throws SQLException{
		return (Long) sqlMap.insert("HashedUrl.createHashedUrl", url);
	}
}
