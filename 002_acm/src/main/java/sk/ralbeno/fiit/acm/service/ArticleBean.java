/*
 * Declares the operations the presentation layer calls on the service layer. They cover submitting
 * and re-uploading articles with their files; searching and counting articles, extended abstracts
 * and dissertations; and the review and format-check workflow. They also cover magazine issues,
 * reviewers, the administrator account and newsletter subscriptions. The interface holds no state:
 * entity classes such as Article, Review, Upload and Magazine carry data in and out. Every method
 * except createUpload declares SQLException, so callers must handle database failures on nearly
 * each call.
 */
package sk.ralbeno.fiit.acm.service;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.List;

import sk.ralbeno.fiit.acm.data.Article;
import sk.ralbeno.fiit.acm.data.Category;
import sk.ralbeno.fiit.acm.data.Hash;
import sk.ralbeno.fiit.acm.data.LoggedUser;
import sk.ralbeno.fiit.acm.data.Magazine;
import sk.ralbeno.fiit.acm.data.MagazineUpload;
import sk.ralbeno.fiit.acm.data.NewsItem;
import sk.ralbeno.fiit.acm.data.Review;
import sk.ralbeno.fiit.acm.data.Upload;
import sk.ralbeno.fiit.acm.data.User;

/**
 *
 * Business interface.
 * Contract for communication between service layer and presentation layer.
 * Main interface of the system.
 */
public interface ArticleBean {
        
    /**
     * Store article into database.
     * The submitting user is created if not yet stored; returns the id of the new article.
     *
     * @param article to be stored according to DAO interface
     * @throws SQLException
     */
    public Long uploadArticle(User user, Article article,Upload pdfUpload,Upload zipUpload,Upload thesisUpload) throws SQLException;

    /**
     * Declares no checked exception, unlike every other method here, so an implementation must
     * handle or wrap any SQLException itself.
     */
    public Long createUpload(Upload upload);


    public List<Magazine> getUnpublishedIssues() throws SQLException;


    /**
     * Each search method has a count counterpart taking the same three keys in the same order;
     * forthcoming articles and extended abstracts are counted as Long.
     */
    public Long getForthcomingArticlesCount(String title, String author, String keywords) throws SQLException;

    public Long getExtendedAbstractsCount(String title, String author, String keywords) throws SQLException;

    public List<Article> searchForthcomingArticles(String title, String author, String keywords) throws SQLException;

    public List<Article> getAllForthcomingArticles() throws SQLException;
    
    public List<Article> searchExtendedAbstracts(String title, String author, String keywords) throws SQLException;

    public List<Category> getSubcategories(Long parentId) throws SQLException;

    public List<Article> searchArticles(String title, String author, String keywords) throws SQLException;

    /**
     * Returns int, unlike the Long counts of the other searches, so callers comparing counts must
     * convert between the two types.
     */
    public int getArticlesCount(String title, String author, String keywords) throws SQLException;

    /**
     * Returns a primitive long, so an implementation cannot signal a missing result with null.
     */
    public long reviewArticle(Review review,boolean submit)  throws SQLException;

    /**
     * Besides SQLException, callers must handle NoSuchAlgorithmException and
     * UnsupportedEncodingException, the same pair declared by both registerReviewer overloads,
     * updateAdminPassword and updateUserPassword.
     */
    public LoggedUser getLoggedUser(String username,String password) throws SQLException, NoSuchAlgorithmException, UnsupportedEncodingException;
   
    public String getHashForSupervisor(Long articleId) throws SQLException;

    public String getHashForReupload(Long articleId) throws SQLException;

    public String getUrlByHash(String hash) throws SQLException;

    public void registerReviewer(String name, String surname, String login, String pass, String institution,String position,String title) throws SQLException, NoSuchAlgorithmException, UnsupportedEncodingException;

    public void updateAdminEmail(String email) throws SQLException;

    public List<Article> getForthcomingArticles() throws SQLException;

    public List<Hash> getHashesForCleaning() throws SQLException;

    public void cleanUpHashes() throws SQLException;
   
    public List<Article> getArticlesForReview() throws SQLException;

    public List<Article> getAbstractsForReview() throws SQLException;

    public void removeHash(Long hashId) throws SQLException;

    public void confirmFormalState(Long articleId, boolean formatConfirmed, String otherCommment) throws SQLException;

    /**
     * Has the same parameter list as assignArticleToReviewer, both taking the article id first and
     * the reviewer id second.
     */
    public void assignReviewerToArticle(Long articleId, Long reviewerId) throws SQLException;

    public List<String> getAllUploadUrls(Long articleId) throws SQLException;

    public String getUploadUrl(Long articleId) throws SQLException;

    public void reuploadArticle(Long articleId, Upload pdfUpload,Upload zipUpload, Upload thesisUpload) throws SQLException;

    public void approveArticle(Long articleId) throws SQLException;

    public void rejectArticle(Long articleId) throws SQLException;

    /**
     * Takes a raw List, so this contract does not fix the element type of the ids and an
     * implementation must cast them; addArticlesToMagazine takes its ids the same way.
     */
    public void removeArticlesFromForthcoming(List ids) throws SQLException;

    public void rejectFormat(Long articleId) throws SQLException;   

    public List<User> getReviewers() throws SQLException;

    public void assignArticleToReviewer(Long articleId, Long reviewerId) throws SQLException;

    public List<Article> getArticlesForFormatCheck() throws SQLException;

    public Long createMagazine(Magazine magazine) throws SQLException;

    public Magazine getMagazineById(Long magazineId) throws SQLException;

    public void uploadMagazine(Long magazineId, MagazineUpload magazineUpload) throws SQLException;
    
    /**
     * Raw List return, like getArticlesToAssignReviewers, getArticlesForReviewByUser,
     * getArticlesReviewedByUser and getReviewersByArticle: callers must cast the elements
     * themselves.
     */
    public List getReviewedArticles() throws SQLException;

    public void addCategoryToArticle(Long articleId, Long categoryId) throws SQLException;

    public List getArticlesToAssignReviewers() throws SQLException;

    public void inviteReviewer(String email) throws SQLException;

    public List getArticlesForReviewByUser(Long userId) throws SQLException;

    public List getArticlesReviewedByUser(Long userId) throws SQLException;

    public List<Category> getCategoriesByArticleId(Long articleId) throws SQLException;

    /**
     * The state is a Long here and in updateState, while getArticleStateName takes an int, so a
     * state code must be converted between these calls.
     */
    public void confirmReview(Long articleId, Long state, String comment) throws SQLException;

    public List<List<String>> getListOfCategories(Long articleId) throws SQLException;

    public List<Magazine> getIssues()throws SQLException;

    public List<Article> getArticlesByIssue(Long issueId) throws SQLException;

    public String getMagazineUploadUrl(Long magazineId) throws SQLException;

    public void addArticlesToMagazine(Long magazineId, List articlesIds) throws SQLException;
    
    public List getReviewersByArticle(Long articleId) throws SQLException;

    public void disapproveReview(Long reviewId) throws SQLException;

    public void updateAdminPassword(String password) throws SQLException, NoSuchAlgorithmException, UnsupportedEncodingException;

    public void resetApprovedFlag(Long articleId, Long reviewerId) throws SQLException;

    public String getAdminEmail() throws SQLException;

    public List <Article> getArticles() throws SQLException;

    public String getArticleStateName(int stateId) throws SQLException;

    public String updateState(Long articleId, Long state) throws SQLException;

    public List<NewsItem> getNews() throws SQLException;

    /**
     * These newsletter methods return int, whereas UserDaoImpl.addNewsletterUser returns Long and
     * its remove and confirm methods return nothing.
     */
    public int addNewsletterUser(String email)throws SQLException;

    public int removeNewsletterUser(String hash)throws SQLException;

    public int confirmNewsletterUser(String hash)throws SQLException;

    public void updateUserMail(Long userId, String mail) throws SQLException;

    public void updateUserPassword(Long userId, String password) throws SQLException, NoSuchAlgorithmException, UnsupportedEncodingException;

    /**
     * Declared without public, yet public like every interface method. The second key is named
     * user and the third abstractPattern, unlike the title, author and keywords keys of the other
     * searches.
     */
    Long getDissertationsCount (String title, String user, String abstractPattern) throws SQLException;
    List<Article> searchDissertations (String title, String user, String abstractPattern) throws SQLException;
    /**
     * Overloads the earlier registerReviewer without its final title argument, so the two are told
     * apart only by parameter count.
     */
    void registerReviewer (String name, String surname, String login, String pass, String institution, String position) throws SQLException, NoSuchAlgorithmException, UnsupportedEncodingException;

}
