package sk.ralbeno.fiit.acm.dao;

import java.sql.SQLException;
import java.util.List;

import sk.ralbeno.fiit.acm.data.Article;
import sk.ralbeno.fiit.acm.data.ArticleState;

/**
 * Data access for articles, their states, reviewer assignments, forthcoming lists and
 * dissertations. Every database method can throw SQLException.
 */
public interface ArticleDao{
	/*
	 * Article
	 */
	public List<Article> getArticles() throws SQLException;
	public Article getArticleById(Long id) throws SQLException;
	public Long createArticle(Article article) throws SQLException;
	public void updateArticle(Article article) throws SQLException;
	public List<Article> searchArticles(String articleTitle, String authorName,
			String keywords) throws SQLException;
	/**
	 * Vrati zoznam stavov clankov.
	 * @throws java.sql.SQLException
	 * @return Zoznam stavov clankov.
	 */
        public List<ArticleState> getArticleStates() throws SQLException;
	public List<Article> getArticlesForReview() throws SQLException;
	public List<Article> getAbstractsForReview() throws SQLException;
	/**
	 * Vrati clanky daneho vydania casopisu.
	 * @param magazineId ID vydania casopisu.
	 * @throws java.sql.SQLException
         * @return Zoznam clankov daneho vydania casopisu.
         */
        public List<Article> getIssueArticles(Long magazineId) throws SQLException;
        
        /**
         * Returns the number of matches for the same search that searchArticles runs, so the count
         * and the list stay consistent.
         */
        public int getArticlesCount(String title,String author,String keywords) throws SQLException;
        /**
         * Shortens an annotation for display only. It does not touch the database and declares no
         * SQLException.
         */
        public String editAnnotationText(String annotation);
        public Long getForthcomingArticlesCount(String title,String author,String keywords) throws SQLException;
        public Long getExtendedAbstractsCount(String title,String author,String keywords) throws SQLException;	
        public List<Article> searchForthcomingArticles(String title,String author,String keywords) throws SQLException;
        public List<Article> searchExtendedAbstracts(String title,String author,String keywords) throws SQLException;

        public List<Article> getNewArticles() throws SQLException;

        /**
         * Zmeni stav clanku na SCHVALENY.
         * @param id ID clanku
         * @throws java.sql.SQLException
         */
        public void approveArticle(Long id) throws SQLException;

        public void approveFormat(Long id) throws SQLException;

        /**
         * Zamietne clanok.
         * @param id ID clanku
         * @throws java.sql.SQLException
         */
        public void rejectArticle(Long id) throws SQLException;

        /**
         * Vrati clanky, ktore este neboli publikovane.
         * @throws java.sql.SQLException
         * @return Clanky, ktore este neboli publikovane.
         */
        public List<Article> getForthcomingArticles() throws SQLException;
        /**
         * Every element must be a Long article ID. The IDs are handled one at a time.
         */
        public void removeArticlesFromForthcoming(List ids) throws SQLException;

        public void rejectFormat(Long id) throws SQLException;

        public void assignArticleToReviewer(Long articleId, Long reviewerId) throws SQLException;

        public List<Article> getArticlesForFormatCheck() throws SQLException;
	public List getReviewedArticles() throws SQLException;
	public List getArticlesToAssignReviewers() throws SQLException;
	
	/**
	 * Vrati clanky na ktorych posudenie je vybrany dany reviewer
	 *
	 * @param reviewerId ID prihlaseneho reviewera, na ktoreho posudenie su cakajuce clanky
	 * @throws java.sql.SQLException
	 * @return Zoznam cakajucich clankov na posudenie.
	 */
	public List getArticlesForReviewByUser(Long reviewerId) throws SQLException;

	/**
	 * Vrati clanky na ktorych posudenie je vybrany dany reviewer
	 *
	 * @param reviewerId ID prihlaseneho reviewera, na ktoreho posudenie su cakajuce clanky
	 * @throws java.sql.SQLException
	 * @return Zoznam clankov, ktore reviewer prijal na posudenie.
	 */
	public List getArticlesReviewedByUser(Long reviewerId) throws SQLException;
	
        /**
         * This overload takes an int recommendation. The overload with a Long state is the one
         * that stores a state on the article.
         */
        public void confirmReview(Long articleId, int recommendation) throws SQLException;
	
        public List<Article> getArticlesByIssue(Long issueId) throws SQLException;
        public List<Article> searchInKeywords(String title,String author,String word) throws SQLException;
        public List<Article> searchInAnnotation(String title,String author,String word) throws SQLException;

        public Long Disertation(Article article,Long oldArticle) throws SQLException;

        /*
         * Dissertation
         */
        public Long getDissertationCount(String title, String author, String keywords) throws SQLException;
        public List<Article> searchDissertations(String title, String authorName, String keywords) throws SQLException;

	/**
	 * Loads the article, sets the given state on it and writes the whole article back.
	 */
	void confirmReview(Long id, Long state) throws SQLException;

	void addArticleToMagazine(Article article) throws SQLException;

	List getReviewersByArticle(Long id) throws SQLException;

	List<Article> getArticlesForNews() throws SQLException;
}
