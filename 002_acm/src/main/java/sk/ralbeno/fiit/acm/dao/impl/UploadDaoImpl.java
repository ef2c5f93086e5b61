/*
 * Stores and reads upload records for articles: two inserts (plain and zip) and an update write
 * Upload objects, while the URL queries take an article id and return stored URLs. Each method is
 * one call on the SQL map from the constructor.
 */
package sk.ralbeno.fiit.acm.dao.impl;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import sk.ralbeno.fiit.acm.dao.UploadDao;
import sk.ralbeno.fiit.acm.data.Upload;
import sk.ralbeno.fiit.acm.util.Ibatis;

/**
 * Implementacia DAO pre ulozenie zadosti o publikaciu.
 */
public class UploadDaoImpl implements UploadDao {

	private SqlMapClient sqlMap;

        /**
         * Konstruktor.
         * Inicializuje Sql mapu.
         * @throws IOException
         */
	public UploadDaoImpl() throws IOException {
		sqlMap = Ibatis.getSqlMap();
	}

	public Long createUpload(Upload upload) throws SQLException {
		return (Long) sqlMap.insert("Upload.createUpload", upload);
	}

	public String getUploadUrl(Long articleId) throws SQLException {
		// The cast assumes the mapped statement returns one string column; null comes back when no
		// row matches the article id.
		return (String) sqlMap.queryForObject("Upload.getUploadUrl", articleId);
	}

        public Long createZipUpload(Upload upload) throws SQLException {
		return (Long) sqlMap.insert("Upload.createZipUpload", upload);
	}

        public String getZipUploadUrl(Long articleId) throws SQLException {
		return (String) sqlMap.queryForObject("Upload.getZipUploadUrl", articleId);
	}

	public List<String> getAllUploadUrls(Long articleId) throws SQLException {
		// Unlike the single-URL getters, this returns every matching row, and an empty list when
		// none match.
		return (List<String>) sqlMap.queryForList("Upload.getAllUploadUrls", articleId);
	}

	public void updateUpload(Upload upload) throws SQLException {
		sqlMap.update("Upload.updateUpload", upload);
	}

        public String getDissertationUploadUrl(Long articleId) throws SQLException {
            return (String) sqlMap.queryForObject("Upload.getDissertationUploadUrl", articleId);
        }
}
