/*
 * Implements InstitutionDao by forwarding to the Institution.getInstitutions and
 * Institution.createInstitution statements. The insert result is cast to Long and returned as the
 * new key.
 */
package sk.ralbeno.fiit.acm.dao.impl;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import sk.ralbeno.fiit.acm.dao.InstitutionDao;
import sk.ralbeno.fiit.acm.data.Institution;
import sk.ralbeno.fiit.acm.util.Ibatis;

public class InstitutionDaoImpl implements InstitutionDao {
	private SqlMapClient sqlMap = Ibatis.getSqlMap();

	/**
	 * Empty: the client is set by the field initializer, which runs before this body.
	 */
	public InstitutionDaoImpl() throws IOException {
	}

	public List<Institution> getInstitutions() throws SQLException {
		return (List<Institution>) sqlMap.queryForList("Institution.getInstitutions");
	}

	public Long createInstitution(Institution institution) throws SQLException {
		
		return (Long) sqlMap.insert("Institution.createInstitution", institution);
	}
}
