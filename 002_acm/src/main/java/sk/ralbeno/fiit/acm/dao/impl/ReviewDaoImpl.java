/*
 * Implements ReviewDao. Most methods forward to a single Review statement, registerReviewer
 * creates a user and then its login, and createRatingSelect builds select markup without touching
 * the database.
 */
package sk.ralbeno.fiit.acm.dao.impl;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sk.ralbeno.fiit.acm.dao.ReviewDao;
import sk.ralbeno.fiit.acm.data.Login;
import sk.ralbeno.fiit.acm.data.Review;
import sk.ralbeno.fiit.acm.data.User;
import sk.ralbeno.fiit.acm.util.Ibatis;

public class ReviewDaoImpl implements ReviewDao {

	private SqlMapClient sqlMap = Ibatis.getSqlMap();

	public ReviewDaoImpl() throws IOException {
	}

	/**
	 * Returns the five rating options as one markup string. Example: for name rating, the output
	 * opens a select named rating, lists option values 5 down to 1 with their labels from
	 * excellent to low, and then closes the select.
	 */
	public String createRatingSelect(String name) {
		// A LinkedHashMap keeps insertion order, so the options appear from 5 down to 1; a plain
		// HashMap would not guarantee that order.
		Map map = new LinkedHashMap();
		map.put("5", "excellent");
		map.put("4", "good");
		map.put("3", "average");
		map.put("2", "weak average");
		map.put("1", "low");		
		String select = "<select name=" + name + ">";
		Iterator iter = map.keySet().iterator();
		while(iter.hasNext()){
			Object key = iter.next();
			Object val = map.get(key);
			select += ("<option value=" + key + ">" + val + "</option>");
		}
		select += "</select>";
		return select;

	}
	public Long createReview(Review review) throws SQLException {
		return (Long) sqlMap.insert("Review.createReview", review);
	}

	public List getReviewsForArticle(Long articleId) throws SQLException {
		return sqlMap.queryForList("Review.getReviewByArticleId", articleId);
	}
	
	public void registerReviewer(String name, String surname, String login, String password, String institution, String department, String title) throws SQLException{
		
		// The id is left null so the insert supplies the key, and the login string is also stored
		// as the user's email.
		User user = new User();
		user.setId(null);
		user.setFirstname(name);
		user.setLastname(surname);
		user.setInstitution(institution);
		user.setTitle(title);
		user.setIsRegistered(true);
		user.setEmail(login);
		user.setDepartment(department);
		
		// The user row is inserted first because its returned key becomes the login's id.
		Long userId = (Long) sqlMap.insert("User.createUser", user);		
		
		Login reviewerLogin = new Login();
		reviewerLogin.setPassword(password);
		reviewerLogin.setId(userId);
		// The role id is looked up by the name reviewer. If no such role exists, the null value is
		// set on the login unchecked.
		Long roleId = (Long) sqlMap.queryForObject("Login.getRoleIdByName", "reviewer");
		reviewerLogin.setRoleId(roleId);
		reviewerLogin.setUsername(login);
		sqlMap.insert("Login.createLogin", reviewerLogin);		
	}
	
	public void updateAdminEmail(String mail) throws SQLException{
		sqlMap.update("Review.updateAdminEmail", mail);		
	}
	
	public void disapproveReview(Long id) throws SQLException {
		sqlMap.update("Review.disapproveReview", id);		
		
	}
	public void setReviewReviewedByReviewer(Long reviewerId) throws SQLException {
		sqlMap.update("Review.setReviewReviewedByReviewer", reviewerId);
		
	}
	
	public void resetApprovedFlag(Long reviewerId, Long articleId) throws SQLException {
		// The keys articleId and reviewerId must match what Review.resetApprovedFlag reads.
		Map mapa = new HashMap();
		mapa.put("articleId", articleId);
		mapa.put("reviewerId", reviewerId);
		sqlMap.update("Review.resetApprovedFlag", mapa);		
	}
}
