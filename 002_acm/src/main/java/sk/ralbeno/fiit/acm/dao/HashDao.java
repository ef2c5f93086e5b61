/*
 * Declares storage for Hash records: create one and get a Long key, look it up by its string,
 * remove by id, and list all or those due for cleaning.
 */
package sk.ralbeno.fiit.acm.dao;

import java.sql.SQLException;
import java.util.List;

import sk.ralbeno.fiit.acm.data.Hash;

public interface HashDao {
	Long createHash(Hash hash) throws SQLException;
	Hash getHash(String hash) throws SQLException;
	void removeHash(Long id) throws SQLException;
	List<Hash> getHashesForCleaning() throws SQLException;
	List<Hash> getAllHashes() throws SQLException;
}
