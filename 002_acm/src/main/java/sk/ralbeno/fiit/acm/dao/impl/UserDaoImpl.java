/*
 * Data access for users, newsletter subscribers and login credentials. Each method hands its
 * arguments to one named iBATIS mapped statement on the SqlMapClient obtained in the constructor
 * and returns that statement's result unchanged. The SQL sits behind the string ids in the User,
 * Login and Review namespaces. The class keeps no state besides the client, so its methods may be
 * called in any order.
 */
package sk.ralbeno.fiit.acm.dao.impl;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sk.ralbeno.fiit.acm.dao.UserDao;
import sk.ralbeno.fiit.acm.data.Login;
import sk.ralbeno.fiit.acm.data.User;
import sk.ralbeno.fiit.acm.util.Ibatis;

/**
 * Implementacia DAO pre uzivatelov.
 */
public class UserDaoImpl implements UserDao {
    /**
     * Set only by the constructor; every method below goes through it.
     */
    private SqlMapClient sqlMap;

    /**
     * Konstruktor.
     * Inicializuje Sql mapu.
     * @throws IOException
     */
    public UserDaoImpl() throws IOException {
        // An IOException from Ibatis.getSqlMap propagates out of the constructor, so no instance
        // is created without a client.
        this.sqlMap = Ibatis.getSqlMap();
    }


    public List<User> getUsers() throws SQLException {
        return sqlMap.queryForList("User.getUsers");
    }

    public User getUserById(Long id) throws SQLException {
        // queryForObject returns null when no row matches and throws when more than one row comes
        // back, so callers must handle a null User.
        return (User) sqlMap.queryForObject("User.getUserById", id);
    }

    public List<User> searchUsers(String pattern) throws SQLException {
        return sqlMap.queryForList("User.searchUsers", pattern);
    }

    public Long createUser(User user) throws SQLException {
        // iBATIS insert returns the key produced by the statement's selectKey, which is cast to
        // Long here.
        return (Long) sqlMap.insert("User.createUser", user);
    }

    public User getUserByMail(String email) throws SQLException {
        return (User) sqlMap.queryForObject("User.getUserByMail", email);
    }

    public String getAdminMail() throws SQLException {
        // Uses a statement from the Review namespace rather than User; the result is null when no
        // row is found.
        return (String) sqlMap.queryForObject("Review.getAdminMail");
    }

    public List<User> getReviewers() throws SQLException {
        return sqlMap.queryForList("User.getReviewers");
    }

    public void updateAdminPassword(String password) throws SQLException {
        sqlMap.update("Login.updateAdminPassword", password);
    }

    public Long addNewsletterUser(String email, String hash) throws SQLException {
        // The map keys email and hash are the property names the mapped statement reads, so they
        // must match it exactly.
        Map map = new HashMap();
        map.put("email", email);
        map.put("hash", hash);
        return (Long) sqlMap.insert("User.addNewsletterUser", map);
    }

    public void deleteNewsletterUser(String hash) throws SQLException {
        sqlMap.delete("User.removeNewsletterUser", hash);
    }

    public Object getNewsletterUser(String hash) throws SQLException {
        return sqlMap.queryForObject("User.getNewsletterUser", hash);
    }

    public List <String> getAllNewsletterUser() throws SQLException {
        return sqlMap.queryForList("User.getAllNewsletterUser");
    }

    public void confirmNewsletterUser(String hash) throws SQLException {
        sqlMap.update("User.confirmNewsletterUser", hash);
    }

    public void updateUserMail(Long userId, String mail) throws SQLException {
        // Login only carries the parameters: id selects the row and username carries the new mail,
        // while its other fields stay unset.
        Login login = new Login();
        login.setId(userId);
        login.setUsername(mail);
        sqlMap.update("User.updateUserMail", login);
    }

    public void updateUserPassword(Long userId, String password) throws SQLException {
        Login login = new Login();
        login.setId(userId);
        login.setPassword(password);
        sqlMap.update("User.updateUserPassword", login);
    }

}
