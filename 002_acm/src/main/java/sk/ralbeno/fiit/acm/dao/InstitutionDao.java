/*
 * Declares two operations: listing all institutions and creating one, which returns a Long key.
 */
package sk.ralbeno.fiit.acm.dao;

import java.sql.SQLException;
import java.util.List;

import sk.ralbeno.fiit.acm.data.Institution;

public interface InstitutionDao {

	List<Institution> getInstitutions() throws SQLException;
	Long createInstitution(Institution institution) throws SQLException;

}
