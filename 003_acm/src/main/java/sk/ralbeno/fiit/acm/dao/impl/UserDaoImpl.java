package sk.ralbeno.fiit.acm.dao.impl;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import sk.ralbeno.fiit.acm.dao.UserDao;
import sk.ralbeno.fiit.acm.data.User;
import sk.ralbeno.fiit.acm.util.Ibatis;

/**
 * Implementacia DAO pre uzivatelov.
 */
public class UserDaoImpl implements UserDao {

	private SqlMapClient sqlMap;

        /**
        * Konstruktor.
        * Inicializuje Sql mapu.
        * @throws IOException
        */
        public UserDaoImpl() throws IOException {
            sqlMap = Ibatis.getSqlMap();
	}

	public List<User> getUsers() throws SQLException {
		return (List<User>) sqlMap.queryForList("User.getUsers");
	}

	public User getUserById(Long id) throws SQLException {
		return (User) sqlMap.queryForObject("User.getUserById", id);
	}

	public List<User> searchUsers(String search) throws SQLException {
		return (List<User>) sqlMap.queryForList("User.searchUsers", search);
	}

	public Long createUser(User user) throws SQLException {
		return (Long) sqlMap.insert("User.createUser", user);
	}

	public User getUserByMail(String mailId) throws SQLException {
		return (User) sqlMap.queryForObject("User.getUserByMail", mailId);
	}

	public String getAdminMail() throws SQLException {
		return (String) sqlMap.queryForObject("Review.getAdminMail");
	}

	public List<User> getReviewers() throws SQLException {
		return (List<User>) sqlMap.queryForList("User.getReviewers");
	}
}
