package sk.ralbeno.fiit.acm.dao;

import java.sql.SQLException;
import java.util.List;

import sk.ralbeno.fiit.acm.data.User;

public interface UserDao {

	/*
	 * User
	 */
	public List<User> getUsers() throws SQLException;
	public User getUserById(Long id) throws SQLException;
	public List<User> searchUsers(String search) throws SQLException;
	public Long createUser(User user) throws SQLException;

	public User getUserByMail(String mail) throws SQLException;
	public String getAdminMail() throws SQLException;
	public List<User> getReviewers() throws SQLException;
}
