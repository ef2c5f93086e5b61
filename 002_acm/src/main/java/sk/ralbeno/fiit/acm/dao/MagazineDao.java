/*
 * Declares magazine-issue persistence: listing all, unpublished or news issues, creating and
 * fetching an issue, attaching an uploaded file and reading its URL, and clearing the
 * current-issue flag. Every method can throw SQLException.
 */
package sk.ralbeno.fiit.acm.dao;

import java.sql.SQLException;
import java.util.List;

import sk.ralbeno.fiit.acm.data.Magazine;
import sk.ralbeno.fiit.acm.data.MagazineUpload;

public interface MagazineDao {

	List<Magazine> getIssues() throws SQLException;
	Long createMagazine(Magazine magazine) throws SQLException;
	List<Magazine> getUnpublishedIssues() throws SQLException;
	void uploadMagazine(Long magazineId, MagazineUpload magazineUpload) throws SQLException;
	Magazine getMagazineById(Long id) throws SQLException;
	void clearCurrentFlag() throws SQLException;
	String getMagazineUploadUrl(Long magazineId) throws SQLException;
	List<Magazine> getIssuesForNews() throws SQLException;

}
