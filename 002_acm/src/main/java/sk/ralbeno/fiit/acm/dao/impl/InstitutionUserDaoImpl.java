/*
 * Implements the empty InstitutionUserDao; it only obtains a SqlMapClient from Ibatis and has no
 * method that uses it.
 */
package sk.ralbeno.fiit.acm.dao.impl;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.IOException;

import sk.ralbeno.fiit.acm.dao.InstitutionUserDao;
import sk.ralbeno.fiit.acm.util.Ibatis;

public class InstitutionUserDaoImpl implements InstitutionUserDao {
	private SqlMapClient sqlMap = Ibatis.getSqlMap();

	public InstitutionUserDaoImpl() throws IOException {
	}

}
