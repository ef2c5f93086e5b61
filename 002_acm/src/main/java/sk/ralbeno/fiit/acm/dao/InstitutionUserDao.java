/*
 * An empty interface with no operations; InstitutionUserDaoImpl implements it.
 */
package sk.ralbeno.fiit.acm.dao;

public interface InstitutionUserDao {

}
