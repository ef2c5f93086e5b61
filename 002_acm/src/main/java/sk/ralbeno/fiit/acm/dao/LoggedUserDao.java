package sk.ralbeno.fiit.acm.dao;

import java.sql.SQLException;

import sk.ralbeno.fiit.acm.data.LoggedUser;

/**
 * Rozhranie pre pracu s prihlasenym uzivatelom.
 */
public interface LoggedUserDao {

        /**
         * Vrati objekt prihlaseneho uzivatela pre dane meno a heslo.
         * @param username Login meno.
         * @param password Login heslo.
         * @throws java.sql.SQLException
         * @return objekt prihlaseneho uzivatela
         */
	public LoggedUser getLoggedUser(String username, String password) throws SQLException;
}
