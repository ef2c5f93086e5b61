/*
 * Implements ArticleDao by forwarding each call to a named statement in the Article namespace,
 * using the SqlMapClient fetched once in the constructor. Filtering methods build a HashMap, and
 * its keys (title, author, keywords, word, type, state, issue, article_id, reviewer_id) must match
 * the names those statements read. Several counts are the size of the list that a search statement
 * returns. Most writes are a single update or insert. confirmReview(Long, Long) instead reads the
 * article, changes its state and writes the whole object back. editAnnotationText only works on
 * the string it is given.
 */
package sk.ralbeno.fiit.acm.dao.impl;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sk.ralbeno.fiit.acm.dao.ArticleDao;
import sk.ralbeno.fiit.acm.data.Article;
import sk.ralbeno.fiit.acm.data.ArticleState;
import sk.ralbeno.fiit.acm.util.Ibatis;

/**
 * Implementacia DAOs s vyuzitim ibatis.
 */
public class ArticleDaoImpl implements ArticleDao {

    /**
     * Client for every statement in this class; it is assigned once in the constructor and never
     * reassigned, so all methods share it.
     */
    private SqlMapClient sqlMap;

    /**
     * Konstruktor Inicializuje Sql mapu.
     * @throws IOException
     */
    public ArticleDaoImpl() throws IOException {
        // This is the constructor's only statement, so the declared IOException can only arise
        // from getting the client here.
        sqlMap = Ibatis.getSqlMap();
    }

    public List<Article> getArticles() throws SQLException {
        return (List<Article>) sqlMap.queryForList("Article.getArticles");
    }

    public Article getArticleById(Long id) throws SQLException {
        return (Article) sqlMap.queryForObject("Article.getArticleById", id);
    }

    public Long createArticle(Article article) throws SQLException {
        return (Long) sqlMap.insert("Article.createArticle", article);
    }

    /**
     * Counts by running the full Article.searchArticles query and taking the list size, so every
     * matching row is loaded just to be counted. The map is built exactly as in searchArticles, so
     * for the same arguments and unchanged data the count equals that method's list length.
     */
    public int getArticlesCount(String title, String authorName,
            String keywords) throws SQLException {
        Map param = new HashMap();
        // The type key is present but null, exactly as in searchArticles, so both methods pass the
        // statement identical maps.
        param.put("type", null);
        param.put("title", title);
        param.put("author", authorName);
        param.put("keywords", keywords);


        List<Article> articles = sqlMap.queryForList("Article.searchArticles", param);
        return articles.size();
    }

    /**
     * Shortens long annotation text. Text over 201 characters is cut at the first space at index
     * 200 or later, or at 200 characters when there is none, and "..." is appended. Example: a
     * 300-character text whose first such space is at index 215 becomes its first 215 characters
     * plus "...", 218 in all. Null and texts of up to 201 characters come back unchanged.
     */
    public String editAnnotationText(String annotation) {
        // The null check runs first so null passes through. The threshold is 201 while the search
        // starts at 200, so a text of exactly 201 characters is never cut.
        if (annotation != null && annotation.length() > 201) {
            // indexOf searches from index 200 onward, so a space exactly at index 200 cuts the
            // text to 200 characters, and spaces before that index are ignored.
            int gapPos = annotation.indexOf(" ", 200);
            // ak za 200. znakom nie je medzera, orezat presne na 200 znakov
            if (gapPos < 0) {
                gapPos = 200;
            }
            // A cut only happens above 201 characters, and indexOf returns an index below the
            // length, so gapPos always lies inside the string and substring cannot throw.
            annotation = annotation.substring(0, gapPos).concat("...");
        }
        return annotation;
    }

    public List<Article> searchArticles(String title, String authorName,
            String keywords) throws SQLException {
        Map param = new HashMap();
        param.put("type", null);
        param.put("title", title);
        param.put("author", authorName);
        param.put("keywords", keywords);

        return (List<Article>) sqlMap.queryForList("Article.searchArticles", param);
    }

    public List<Article> getArticlesForReview() throws SQLException {
        return (List<Article>) sqlMap.queryForList("Article.getArticlesForReview");
    }

    public List<Article> getAbstractsForReview() throws SQLException {
        return (List<Article>) sqlMap.queryForList("Article.getAbstractsForReview");
    }

    public List<ArticleState> getArticleStates() throws SQLException {
        return (List<ArticleState>) sqlMap.queryForList("Article.getArticleStates");
    }

    public void updateArticle(Article article) throws SQLException {
        sqlMap.update("Article.updateArticle", article);
    }

    /**
     * The count is the size of the list from Article.getForthComingArticles, the same statement
     * and map that searchForthcomingArticles uses, so the two agree for the same arguments. Unlike
     * searchArticles, this map has no type key.
     */
    public Long getForthcomingArticlesCount(String title, String author, String keywords) throws SQLException {
        Map map = new HashMap();
        map.put("title", title);
        map.put("author", author);
        map.put("keywords", keywords);
        List list = sqlMap.queryForList("Article.getForthComingArticles",map);
        return new Long(list.size());
    }
    public Long getExtendedAbstractsCount(String title, String author, String keywords) throws SQLException {
        Map map = new HashMap();
        // The type 3 and state 5 values are fixed here and repeated in searchExtendedAbstracts, so
        // change both together. Unlike the list-size counts, this count comes back as one Long
        // from its own count statement.
        map.put("type", 3);
        map.put("state", 5);
        map.put("title", title);
        map.put("author", author);
        map.put("keywords", keywords);
        return (Long) sqlMap.queryForObject("Article.getExtendedAbstractsCount", map);
    }
    public List<Article> searchForthcomingArticles(String title, String author, String keywords) throws SQLException {
        Map map = new HashMap();
        map.put("title", title);
        map.put("author", author);
        map.put("keywords", keywords);
        return (List<Article>) sqlMap.queryForList("Article.getForthComingArticles",map);
    }

    public List<Article> searchExtendedAbstracts(String title, String author, String keywords) throws SQLException {
        Map map = new HashMap();
        map.put("type", 3);
        map.put("state", 5);
        map.put("title", title);
        map.put("author", author);
        map.put("keywords", keywords);

        return (List<Article>) sqlMap.queryForList("Article.getExtendedAbstracts", map);
    }

    public List<Article> getIssueArticles(Long magazineId) throws SQLException {
        return (List<Article>) sqlMap.queryForList("Article.getIssueArticles", magazineId);
    }

    public List<Article> getNewArticles() throws SQLException {
        Map param = new HashMap();
        // The state filter is boxed as an Integer with value 1 and passed to the generic
        // Article.getArticlesByState statement.
        param.put("state", new Integer(1));
        return (List<Article>) sqlMap.queryForList("Article.getArticlesByState", param);
    }

    public void approveArticle(Long id) throws SQLException {
        sqlMap.update("Article.approveArticle", id);
    }

    public void approveFormat(Long id) throws SQLException {
        sqlMap.update("Article.approveFormat", id);
    }

    public void rejectArticle(Long id) throws SQLException {
        sqlMap.update("Article.rejectArticle", id);
    }

    /**
     * Builds the same map as searchForthcomingArticles with all three filters null, so this equals
     * searchForthcomingArticles(null, null, null).
     */
    public List<Article> getForthcomingArticles() throws SQLException {
        Map map = new HashMap();
        map.put("title", null);
        map.put("author", null);		
        map.put("keywords", null);		
        return (List<Article>) sqlMap.queryForList("Article.getForthComingArticles", map);
        
    }

    /**
     * Runs Article.publishArticles once per id, in list order. This method opens no transaction
     * and does not undo updates already issued for earlier ids if a later call throws. Every
     * element must be a Long or the cast throws ClassCastException. An empty list makes no calls.
     */
    public void removeArticlesFromForthcoming(List ids) throws SQLException {
        Iterator it = ids.iterator();

        while (it.hasNext()) {
            Long id = (Long) it.next();
            sqlMap.update("Article.publishArticles", id);
        }
    }

    /**
     * Unlike approveFormat, which passes the bare id, this statement receives a map holding the id
     * under article_id, so keep each parameter shape matched to its statement.
     */
    public void rejectFormat(Long id) throws SQLException {
        Map param = new HashMap();
        param.put("article_id", id);
        sqlMap.update("Article.rejectFormat", param);
    }

    public void assignArticleToReviewer(Long articleId, Long reviewerId) throws SQLException {
        Map param = new HashMap();
        param.put("article_id", articleId);
        param.put("reviewer_id", reviewerId);
        // Stored with insert rather than update. The keys article_id and reviewer_id are the names
        // the statement reads.
        sqlMap.insert("Article.assignArticleToReviewer", param);
    }

    public List<Article> getArticlesForFormatCheck() throws SQLException {
        Map param = new HashMap();
        // An empty map is passed as the parameter object instead of no parameter.
        return (List<Article>) sqlMap.queryForList("Article.getArticlesForFormatCheck", param);
    }

    public List getReviewedArticles() throws SQLException {
        return sqlMap.queryForList("Article.getReviewedArticles");
    }

    public List getArticlesToAssignReviewers() throws SQLException {
        return sqlMap.queryForList("Article.getArticlesToAssignReviewers");
    }

    public List getArticlesForReviewByUser(Long reviewerId) throws SQLException {
        return sqlMap.queryForList("Article.getArticlesForReviewByUser", reviewerId);
    }

    public List getArticlesReviewedByUser(Long reviewerId) throws SQLException {
        return sqlMap.queryForList("Article.getArticlesReviewedByUser", reviewerId);
    }

    public void confirmReview(Long articleId, int recommendation) throws SQLException {
    }

    public Long Disertation(Article article, Long oldArticle) throws SQLException {
        Long id =new Long(1);
        return id;
    }

    public List<Article> getArticlesByIssue(Long issueId) throws SQLException {
        return (List<Article>) sqlMap.queryForList("Article.getArticlesByIssue", issueId);
    }

    public List<Article> searchInKeywords(String title, String author, String word) throws SQLException {
        Map map = new HashMap();
        map.put("title", title);
        map.put("author", author);		
        map.put("word", word);		
        return (List<Article>) sqlMap.queryForList("Article.searchInKeywords", map);		
    }
    public List<Article> searchInAnnotation(String title, String author, String word) throws SQLException {
        Map map = new HashMap();
        map.put("title", title);
        map.put("author", author);		
        map.put("word", word);		
        return (List<Article>) sqlMap.queryForList("Article.searchInAnnotation", map);
    }

    /**
     * Returns one Long from Article.getDissertationCount, using the same map as
     * searchDissertations with state and issue always null.
     */
    public Long getDissertationCount(String title, String authorName, String keywords) throws SQLException {
        Map param = new HashMap();
        param.put("state", null);
        param.put("issue", null);
        param.put("title", title);
        param.put("author", authorName);
        param.put("keywords", keywords);


        return (Long) sqlMap.queryForObject("Article.getDissertationCount", param);
    }

    public List<Article> searchDissertations(String title, String authorName, String keywords) throws SQLException {
        Map param = new HashMap();
        param.put("state", null);
        param.put("issue", null);
        param.put("title", title);
        param.put("author", authorName);
        param.put("keywords", keywords);

        return (List<Article>) sqlMap.queryForList("Article.searchDissertations", param);
    }
    /**
     * Loads the article, sets the new state and writes the whole object back through
     * Article.updateArticle, so every other field is rewritten with the values just read. If no
     * article has this id, the lookup returns null and setState throws NullPointerException. The
     * read and the write are separate calls, and no transaction is opened here.
     */
    public void confirmReview(Long articleId, Long state) throws SQLException {
        Article article = getArticleById(articleId);
        article.setState(state);
        sqlMap.update("Article.updateArticle", article);		
        
    }
    /**
     * Writes the whole passed article through Article.updateArticle, the same as updateArticle, so
     * any magazine link must already be set on the object.
     */
    public void addArticleToMagazine(Article article) throws SQLException {
        sqlMap.update("Article.updateArticle", article);		
        
    }

    
    public List getReviewersByArticle(Long id) throws SQLException {
        
        return sqlMap.queryForList("Article.getReviewersByArticle", id);
        
        
    }

    public List<Article> getArticlesForNews() throws SQLException {
        return (List<Article>) sqlMap.queryForList("Article.getArticlesForNews");
    }
}
