/*
 * Declares review operations: creating reviews, listing them per article, registering reviewers,
 * changing review flags and the admin email. createRatingSelect is the only method that declares
 * no SQLException, and it returns select markup as a String.
 */
package sk.ralbeno.fiit.acm.dao;

import java.sql.SQLException;
import java.util.List;

import sk.ralbeno.fiit.acm.data.Review;

public interface ReviewDao {

	String createRatingSelect(String name);
	Long createReview(Review review) throws SQLException;
	List getReviewsForArticle(Long aricleId) throws SQLException;
	void registerReviewer(String name, String surname, String login, String password, String institution, String department, String title) throws SQLException;
	void updateAdminEmail(String mail) throws SQLException;
	void disapproveReview(Long id) throws SQLException;
	void setReviewReviewedByReviewer(Long reviewerId) throws SQLException;
	void resetApprovedFlag(Long reviewerId, Long articleId) throws SQLException;
}
