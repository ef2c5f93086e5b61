/*
 * Implements HashDao by forwarding each method to a Hash statement on a SqlMapClient obtained from
 * Ibatis at construction. Only createHash makes more than one call.
 */
package sk.ralbeno.fiit.acm.dao.impl;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import sk.ralbeno.fiit.acm.dao.HashDao;
import sk.ralbeno.fiit.acm.data.Hash;
import sk.ralbeno.fiit.acm.util.Ibatis;

public class HashDaoImpl implements HashDao {
	private SqlMapClient sqlMap = Ibatis.getSqlMap();

	public HashDaoImpl() throws IOException {
	}

	public Long createHash(Hash hash) throws SQLException {
		// If the key returned by the insert finds no row (for example a null key), the id is
		// fetched again using the hash object itself, so the result comes from a stored row.
		Long id = (Long) sqlMap.insert("Hash.createHash", hash);
		if (null == sqlMap.queryForObject("Hash.getHashById", id)) {
			id = (Long) sqlMap.queryForObject("Hash.getHashId",  hash);
		}
		return id;
	}

	public Hash getHash(String hash) throws SQLException {
		return (Hash) sqlMap.queryForObject("Hash.getHash", hash);
	}

	public List<Hash> getAllHashes() throws SQLException {
		return (List<Hash>) sqlMap.queryForList("Hash.getAllHashes");
	}
	public void removeHash(Long id) throws SQLException {
		sqlMap.delete("Hash.removeHash", id);
		
	}
	public List<Hash> getHashesForCleaning() throws SQLException {
		return (List<Hash>) sqlMap.queryForList("Hash.getHashesForCleaning");
	}
}
