package sk.ralbeno.fiit.acm.dao;

import java.sql.SQLException;
import java.util.List;

import sk.ralbeno.fiit.acm.data.Upload;

public interface UploadDao {

	Long createUpload(Upload upload) throws SQLException;
	String getUploadUrl(Long uploadId) throws SQLException;
	String getZipUploadUrl(Long uploadId) throws SQLException;
	Long createZipUpload(Upload upload) throws SQLException;
	List<String> getAllUploadUrls(Long articleId) throws SQLException;
	void updateUpload(Upload upload) throws SQLException;
	String getDissertationUploadUrl(Long uploadId) throws SQLException;

}
