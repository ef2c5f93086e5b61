/*
 * Declares user persistence: listing, searching and fetching users by id or email, creating them,
 * listing reviewers, and changing one user's email or password. It also covers the admin's email
 * and password and newsletter subscribers, who are added with an email and a hash and then
 * fetched, confirmed or deleted by a hash string.
 */
package sk.ralbeno.fiit.acm.dao;

import java.sql.SQLException;
import java.util.List;

import sk.ralbeno.fiit.acm.data.User;

public interface UserDao {

	List<User> getUsers() throws SQLException;

	User getUserById(Long id) throws SQLException;

	List<User> searchUsers(String term) throws SQLException;

	Long createUser(User user) throws SQLException;

	User getUserByMail(String email) throws SQLException;

	String getAdminMail() throws SQLException;

	void updateAdminPassword(String password) throws SQLException;

	List<User> getReviewers() throws SQLException;

	Long addNewsletterUser(String email, String hash) throws SQLException;

	void deleteNewsletterUser(String hash) throws SQLException;

	Object getNewsletterUser(String hash) throws SQLException;

	List<String> getAllNewsletterUser() throws SQLException;

	void confirmNewsletterUser(String hash) throws SQLException;

	void updateUserMail(Long userId, String mail) throws SQLException;

	void updateUserPassword(Long userId, String password) throws SQLException;
}
