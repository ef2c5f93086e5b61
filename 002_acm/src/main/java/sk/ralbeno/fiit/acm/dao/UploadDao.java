/*
 * Declares storage of upload records tied to article ids: creating and updating regular and zip
 * uploads, and reading back one regular, dissertation or zip URL per article, or all of its URLs.
 */
package sk.ralbeno.fiit.acm.dao;

import java.sql.SQLException;
import java.util.List;

import sk.ralbeno.fiit.acm.data.Upload;

public interface UploadDao {

	/*
	 * Upload
	 */
	public Long createUpload(Upload upload) throws SQLException;
	public String getUploadUrl(Long articleId) throws SQLException;
        public String getDissertationUploadUrl(Long articleId) throws SQLException;
        public String getZipUploadUrl(Long articleId) throws SQLException;
	public Long createZipUpload(Upload upload) throws SQLException;
	public List<String> getAllUploadUrls(Long articleId) throws SQLException;
	public void updateUpload(Upload upload) throws SQLException;
}
