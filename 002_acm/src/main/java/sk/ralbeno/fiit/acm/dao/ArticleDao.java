package sk.ralbeno.fiit.acm.dao;

import java.sql.SQLException;
import java.util.List;

import sk.ralbeno.fiit.acm.data.Article;
import sk.ralbeno.fiit.acm.data.ArticleState;

public interface ArticleDao {

	List<Article> getArticles() throws SQLException;

	Article getArticleById(Long articleId) throws SQLException;

	Long createArticle(Article article) throws SQLException;

	List<Article> searchArticles(String title, String author, String keywords) throws SQLException;

	List<Article> getIssueArticles(Long magazineId) throws SQLException;

	String editAnnotationText(String annotation);

	int getArticlesCount(String title, String author, String keywords) throws SQLException;

	List<Article> getArticlesForReview() throws SQLException;
	List<Article> getAbstractsForReview() throws SQLException;
	List<ArticleState> getArticleStates() throws SQLException;
	void updateArticle(Article article) throws SQLException;

	Long getForthcomingArticlesCount(String title, String author, String keywords) throws SQLException;

	Long getExtendedAbstractsCount(String title, String author, String keywords) throws SQLException;

	List<Article> searchForthcomingArticles(String title, String author, String keywords) throws SQLException;

	List<Article> searchExtendedAbstracts(String title, String author, String keywords) throws SQLException;

	List<Article> getNewArticles() throws SQLException;

	void approveArticle(Long id) throws SQLException;

	void rejectArticle(Long id) throws SQLException;

	List<Article> getForthcomingArticles() throws SQLException;

	void removeArticlesFromForthcoming(List ids) throws SQLException;

	void rejectFormat(Long id) throws SQLException;

	void assignArticleToReviewer(Long articleId, Long reviewerId) throws SQLException;

	List<Article> getArticlesForFormatCheck() throws SQLException;

	List getReviewedArticles() throws SQLException;

	List getArticlesToAssignReviewers() throws SQLException;

	List getArticlesForReviewByUser(Long id) throws SQLException;

	List getArticlesReviewedByUser(Long id) throws SQLException;

	void approveFormat(Long id) throws SQLException;

	Long Disertation(Article article, Long abstractId) throws SQLException;

	List<Article> getArticlesByIssue(Long issueId) throws SQLException;

	List<Article> searchInKeywords(String title, String author, String word) throws SQLException;

	List<Article> searchInAnnotation(String title, String author, String word) throws SQLException;

	void confirmReview(Long id, Long state) throws SQLException;

	void addArticleToMagazine(Article article) throws SQLException;

	List getReviewersByArticle(Long id) throws SQLException;

	List<Article> getArticlesForNews() throws SQLException;
}
