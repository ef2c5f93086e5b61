package sk.ralbeno.fiit.acm.service;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.List;

import sk.ralbeno.fiit.acm.data.Article;
import sk.ralbeno.fiit.acm.data.Category;
import sk.ralbeno.fiit.acm.data.LoggedUser;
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
    Long uploadArticle(User user, Article article, Upload pdfUpload, Upload zipUpload, Upload thesisUpload) throws SQLException;
    Long createUpload(Upload upload);
    Long getForthcomingArticlesCount(String title, String user, String abstractPattern) throws SQLException;
    Long getExtendedAbstractsCount(String title, String user, String abstractPattern) throws SQLException;
    List<Article> searchForthcomingArticles (String title, String user, String abstractPattern) throws SQLException;
    List<Article> getAllForthcomingArticles() throws SQLException;
    List<Article> searchExtendedAbstracts (String title, String user, String abstractPattern) throws SQLException;
    List<Category> getSubcategories(Long parentId) throws SQLException;
    List<Article> searchArticles (String title, String user, String abstractPattern) throws SQLException;
    int getArticlesCount (String title, String user, String abstractPattern) throws SQLException;
    Long getDissertationsCount (String title, String user, String abstractPattern) throws SQLException;
    List<Article> searchDissertations (String title, String user, String abstractPattern) throws SQLException;
    LoggedUser getLoggedUser(String login, String password) throws SQLException, NoSuchAlgorithmException, UnsupportedEncodingException;
    void registerReviewer (String firstname, String lastname, String email, String password, String username, String title) throws SQLException, NoSuchAlgorithmException, UnsupportedEncodingException;
    void updateAdminEmail (String email) throws SQLException;
    List<Article> getForthcomingArticles () throws SQLException;
    void assignReviewerToArticle (Long articleId, Long userId) throws SQLException;
    List<String> getAllUploadUrls(Long id) throws SQLException;
    String getUploadUrl(Long id) throws SQLException;
    void reuploadArticle(Long id, Upload pdf, Upload zip, Upload dissertation)throws SQLException;
    void approveArticle(Long id)throws SQLException;
    void rejectArticle(Long id)throws SQLException;
    void removeArticlesFromForthcoming(List list)throws SQLException;
    void rejectFormat(Long id)throws SQLException;
    List<User> getReviewers()throws SQLException;
    void assignArticleToReviewer(Long articleId, Long id)throws SQLException;
    List<Article> getArticlesForFormatCheck () throws SQLException;
    void addCategoryToArticle(Long articleId, Long categoryId)throws SQLException;
    List getArticlesToAssignReviewers() throws SQLException;
    void inviteReviewer(String email)throws SQLException;
    List getArticlesForReviewByUser(Long userId)throws SQLException;
    List getArticlesReviewedByUser(Long userId)throws SQLException;
    List<Category> getCategoriesByArticleId(Long id)throws SQLException;
    List<List<String> > getListOfCategories(Long id)throws SQLException;
    
}
