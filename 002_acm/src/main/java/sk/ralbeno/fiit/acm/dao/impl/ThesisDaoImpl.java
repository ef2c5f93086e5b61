/*
 * Stores a thesis by passing it to the "Thesis.createThesis" insert on the SQL map fetched in the
 * constructor.
 */
package sk.ralbeno.fiit.acm.dao.impl;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.IOException;
import java.sql.SQLException;

import sk.ralbeno.fiit.acm.dao.ThesisDao;
import sk.ralbeno.fiit.acm.data.Thesis;
import sk.ralbeno.fiit.acm.util.Ibatis;

/**
 * Implementacia DAO pre diplomove pracu.
 */
public class ThesisDaoImpl implements ThesisDao {

        private SqlMapClient sqlMap;

        /**
         * Konstruktor.
         * Inicializuje Sql mapu.
         */
        public ThesisDaoImpl() throws IOException {
            sqlMap = Ibatis.getSqlMap();
        }

        public Long createThesis(Thesis thesis) throws SQLException {
            // The Long returned is whatever the mapped insert reports as its key; iBATIS gives
            // null unless the statement defines a selectKey.
            return (Long) sqlMap.insert("Thesis.createThesis", thesis);
        }

}
