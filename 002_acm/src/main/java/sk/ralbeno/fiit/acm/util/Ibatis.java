/*
 * Builds one iBATIS SqlMapClient on first use and returns that same instance to every caller, and
 * wraps its transaction calls. Connection settings come from Config and are copied into the jdbc.*
 * properties that SqlMapConfig.xml is built with. A transaction must begin with startTransaction,
 * which also builds the client if needed, since commitTransaction and endTransaction use the field
 * directly.
 */
package sk.ralbeno.fiit.acm.util;

import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;
import java.util.Properties;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

/**
 * Jedna spolocna SqlMapClient pre vsetky DAO (SqlMapConfig.xml, pripojenie z Config),
 * takze transakcia zacata tu plati pre vsetky DAO v tom istom vlakne.
 */
public class Ibatis {

    private static SqlMapClient sqlMap;

    /**
     * Synchronized, so concurrent first calls build the client only once. For "url" it reads
     * sk.ralbeno.fiit.acm.4si.jdbc.url and stores it as jdbc.url; a key found in neither system
     * properties nor acm.properties gives null, which Properties.setProperty rejects with
     * NullPointerException.
     */
    public static synchronized SqlMapClient getSqlMap() throws IOException {
        if (sqlMap == null) {
            Properties props = new Properties();
            for (String key : new String[] {"driver", "url", "username", "password"}) {
                props.setProperty("jdbc." + key, Config.getParameter("sk.ralbeno.fiit.acm.4si.jdbc." + key));
            }
            Reader reader = Resources.getResourceAsReader("SqlMapConfig.xml");
            sqlMap = SqlMapClientBuilder.buildSqlMapClient(reader, props);
            reader.close();
        }
        return sqlMap;
    }

    /**
     * Goes through getSqlMap so the client exists; its IOException is rethrown as SQLException, so
     * callers handle one exception type.
     */
    public static void startTransaction() throws SQLException {
        try {
            getSqlMap().startTransaction();
        } catch (IOException e) {
            throw new SQLException(e);
        }
    }

    /**
     * Reads the field without building it, so calling this before any getSqlMap or
     * startTransaction throws NullPointerException.
     */
    public static void commitTransaction() throws SQLException {
        sqlMap.commitTransaction();
    }

    /**
     * Meant to follow commit, usually in a finally block; in iBATIS, ending a transaction that was
     * not committed rolls it back.
     */
    public static void endTransaction() throws SQLException {
        sqlMap.endTransaction();
    }
}
