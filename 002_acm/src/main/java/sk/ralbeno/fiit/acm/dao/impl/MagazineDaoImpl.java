/*
 * Implements MagazineDao on a SqlMapClient obtained from Ibatis, forwarding each method to a
 * Magazine statement. uploadMagazine is the only method that chains several statements. It runs
 * them between the start, commit and end transaction calls of the Ibatis helper, recording the
 * file, publishing the issue and moving the current flag.
 */
package sk.ralbeno.fiit.acm.dao.impl;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sk.ralbeno.fiit.acm.dao.MagazineDao;
import sk.ralbeno.fiit.acm.data.Magazine;
import sk.ralbeno.fiit.acm.data.MagazineUpload;
import sk.ralbeno.fiit.acm.util.Ibatis;

public class MagazineDaoImpl implements MagazineDao {

	private SqlMapClient sqlMap = Ibatis.getSqlMap();

	public MagazineDaoImpl() throws IOException {
	}
	public List<Magazine> getIssues() throws SQLException {
		
		return (List<Magazine>) sqlMap.queryForList("Magazine.getIssues");
	}
	
	public Long createMagazine(Magazine magazine) throws SQLException {
		return (Long) sqlMap.insert("Magazine.createMagazine", magazine);
	}
	
	public List<Magazine> getUnpublishedIssues() throws SQLException {
		
		return (List<Magazine>) sqlMap.queryForList("Magazine.getUnpublishedIssues");
	}
	
	public void uploadMagazine(Long magazineId, MagazineUpload pdfUpload) throws SQLException{
		try {		
			// The transaction starts before any statement. The finally block ends it even when a
			// step throws before commitTransaction is reached.
			Ibatis.startTransaction();
			Map  map = new HashMap();
			// The insert comes first because its returned key goes into the map used by
			// setUploadId.
			Long uploadId = (Long) sqlMap.insert("Magazine.createMagazineUpload", pdfUpload);
			map.put("uploadId", uploadId);
			map.put("magazineId", magazineId);
			sqlMap.update("Magazine.setPublished", magazineId);
			sqlMap.update("Magazine.setUploadId", map);			
			// The flag is cleared before setActual runs. In the reverse order, this parameterless
			// clear could undo the flag just set on this magazine.
			sqlMap.update("Magazine.clearCurrentFlag");
			sqlMap.update("Magazine.setActual", magazineId);    
			Ibatis.commitTransaction();
		} finally {
			Ibatis.endTransaction();
		}		
	}
	
	public Magazine getMagazineById(Long id) throws SQLException {
		return (Magazine) sqlMap.queryForObject("Magazine.getMagazineById", id);
	}
	public void clearCurrentFlag() throws SQLException {
		sqlMap.update("Magazine.clearCurrentFlag");
		
	}
	public String getMagazineUploadUrl(Long magazineId) throws SQLException {
		return (String) sqlMap.queryForObject("Magazine.getMagazineUploadUrl", magazineId);
		
	}
	public List<Magazine> getIssuesForNews() throws SQLException {
		return (List<Magazine>) sqlMap.queryForList("Magazine.getIssuesForNews");
	}
}
