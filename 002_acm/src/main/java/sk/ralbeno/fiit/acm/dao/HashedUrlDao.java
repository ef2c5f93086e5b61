/*
 * Declares storing a HashedUrl for a Long key and reading the URL back by an id.
 */
package sk.ralbeno.fiit.acm.dao;

import java.sql.SQLException;

import sk.ralbeno.fiit.acm.data.HashedUrl;

public interface HashedUrlDao {
	String getUrl(Long urlId) throws SQLException;
	Long createHashedUrl(HashedUrl hashedUrl) throws SQLException;
}
