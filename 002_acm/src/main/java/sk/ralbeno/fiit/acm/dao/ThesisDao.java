package sk.ralbeno.fiit.acm.dao;

import java.sql.SQLException;

import sk.ralbeno.fiit.acm.data.Thesis;

/**
 * Rozhranie pre pracu s diplomovymi pracami.
 */
public interface ThesisDao {

        /**
         * Vytvori novu diplomovu pracu.
         * @param thesis objekt diplomovej prace.
         * @throws java.sql.SQLException
         */
        public Long createThesis(Thesis thesis) throws SQLException;
}
