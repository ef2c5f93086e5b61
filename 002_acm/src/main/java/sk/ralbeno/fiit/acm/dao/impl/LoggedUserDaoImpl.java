/*
 * Authenticates a user in two lookups: the given username is matched as a mail address, then the
 * login record for that user's id supplies the stored password to compare against.
 */
package sk.ralbeno.fiit.acm.dao.impl;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.IOException;
import java.sql.SQLException;

import sk.ralbeno.fiit.acm.dao.LoggedUserDao;
import sk.ralbeno.fiit.acm.data.LoggedUser;
import sk.ralbeno.fiit.acm.data.Login;
import sk.ralbeno.fiit.acm.data.User;
import sk.ralbeno.fiit.acm.util.Ibatis;

/**
 * Implementacia DAO pre prihlaseneho uzivatela.
 */
public class LoggedUserDaoImpl implements LoggedUserDao {

        private SqlMapClient sqlMap;

        /**
        * Konstruktor.  Inicializuje Sql mapu.
        * @throws IOException
        */
        public LoggedUserDaoImpl() throws IOException {
            sqlMap = Ibatis.getSqlMap();
        }

        public LoggedUser getLoggedUser(String username, String password) throws SQLException {
            LoggedUser result = new LoggedUser();
            Object mapResult = null;

            // Null comes back for an unknown mail, for a user with no login record, or for a wrong
            // password, so callers cannot tell these cases apart.
            if((mapResult = sqlMap.queryForObject("User.getUserByMail", username)) != null){
                result.setUser((User) mapResult);

                if((mapResult = sqlMap.queryForObject("Login.getLoginByUserId", result.getUser().getId())) != null){
                    result.setLogin((Login) mapResult);
                    // Compared with equals against the stored value as given, so the match is
                    // exact and case-sensitive, and a null argument never matches.
                    if(result.getLogin().getPassword().equals(password)){
                        return result;
                    }
                    return null;
                }
                return null;
            }

            return null;
        }
}
