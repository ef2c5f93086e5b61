package sk.ralbeno.fiit.acm.service.impl;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.MessagingException;

import sk.ralbeno.fiit.acm.dao.ArticleDao;
import sk.ralbeno.fiit.acm.dao.CategoryDao;
import sk.ralbeno.fiit.acm.dao.LoggedUserDao;
import sk.ralbeno.fiit.acm.dao.UploadDao;
import sk.ralbeno.fiit.acm.dao.UserDao;
import sk.ralbeno.fiit.acm.data.Article;
import sk.ralbeno.fiit.acm.data.Category;
import sk.ralbeno.fiit.acm.data.LoggedUser;
import sk.ralbeno.fiit.acm.data.Upload;
import sk.ralbeno.fiit.acm.data.User;
import sk.ralbeno.fiit.acm.notification.MailSender;
import sk.ralbeno.fiit.acm.notification.template.TemplateFilter;
import sk.ralbeno.fiit.acm.search.FulltextSearch;
import sk.ralbeno.fiit.acm.service.ArticleBean;
import sk.ralbeno.fiit.acm.util.Config;
import sk.ralbeno.fiit.acm.util.HashComputer;
import sk.ralbeno.fiit.acm.util.Ibatis;

/** 
* Default implementation of {@link ArticleBean}.
*/
public class ArticleBeanImpl implements ArticleBean {
    MailSender mailSender;
    
    ArticleDao articleDao;
    
    UploadDao uploadDao;
    
    UserDao userDao;
    
    CategoryDao categoryDao;
    
    LoggedUserDao loggedUserDao;
    
    public void setLoggedUserDao(LoggedUserDao loggedUserDao) {
        this.loggedUserDao = loggedUserDao;
    }

    public void setCategoryDao(CategoryDao categoryDao) {
        this.categoryDao = categoryDao;
    }

    public void setUserDao(UserDao userDao) {
        this.userDao = userDao;
    }
   
    public void setArticleDao(ArticleDao articleDao) {
        this.articleDao = articleDao;
    }

    public void setUploadDao(UploadDao uploadDao) {
        this.uploadDao = uploadDao;
    }
    
    public Long uploadArticle(User user, Article article, Upload pdfUpload, Upload zipUpload, Upload thesisUpload) throws SQLException {
        //---------article-------------------------------------------------------
        Long articleId = null;
        Ibatis.startTransaction();
        //--------user-----------------------------------------------------------
        User exist = userDao.getUserByMail(user.getEmail());
        if (exist == null)
        {
            exist=user;
            exist.setId(userDao.createUser(user));
        }
        //----------------------------------------------------------------------
        article.setUserId(exist.getId());
        articleId = articleDao.createArticle(article);       
        if (thesisUpload!=null)
        {
            thesisUpload.setArticleId(articleId);
            uploadDao.createUpload(thesisUpload);
        }
        
        System.out.println("UploadArticle1\n");
        Ibatis.commitTransaction();
           
        return articleId;
    }
 
    public void reuploadArticle(Long articleId, Upload pdfUpload, Upload zipUpload, Upload thesisUpload) throws SQLException
    {
        uploadDao.updateUpload(pdfUpload);
        uploadDao.updateUpload(zipUpload);
        if (thesisUpload!=null)
        {
            thesisUpload.setArticleId(articleId);
            uploadDao.updateUpload(thesisUpload);
        }
    }
   public  Long createUpload(Upload upload)
   {
        try {
            return uploadDao.createUpload(upload);
        } catch (SQLException ex) {
            System.out.println(ex);
            return null;
        }    
   }
   
    public Long getForthcomingArticlesCount(String title, String user, String abstractPattern) throws SQLException {
        return articleDao.getForthcomingArticlesCount(title,user,abstractPattern);
    }

    public Long getExtendedAbstractsCount(String title, String author, String keywords) throws SQLException {
        return articleDao.getExtendedAbstractsCount(title,author,keywords);
    }
    
    public List<Article> searchForthcomingArticles(String title, String user, String abstractPattern) throws SQLException {
       return articleDao.searchForthcomingArticles(title,user,abstractPattern);
    }
        
    public List<Article> searchExtendedAbstracts(String title, String author, String keywords) throws SQLException {
        return articleDao.searchExtendedAbstracts(title,author,keywords);
    }
   
    
  public List<Category> getSubcategories(Long parentId) throws SQLException {
        return categoryDao.getChildrenCategories(parentId);
    }

    public List<Article> searchArticles(String title, String author, String keywords) throws SQLException {
        FulltextSearch fulltextSearch = new FulltextSearch(title, author, keywords, articleDao);
        return fulltextSearch.search();
    }

    /**
     *Returns count of articles found by the fulltext search
     * @param title
     * @param author
     * @param keywords
     * @return
     * @throws SQLException
     */
    public int getArticlesCount(String title, String author, String keywords) throws SQLException {
        FulltextSearch fulltextSearch = new FulltextSearch(title, author, keywords, articleDao);
        return fulltextSearch.search().size();
    }

    public Long getDissertationsCount(String title, String author, String keywords) throws SQLException {
        return articleDao.getDissertationCount(title,author,keywords);
    }

    public List<Article> searchDissertations(String title, String author, String keywords) throws SQLException {
        return articleDao.searchDissertations(title, author, keywords);
    }

    public List<Article> getArticlesForReview() throws SQLException {
        return articleDao.getArticlesForReview();
    }

    public List<Article> getAbstractsForReview() throws SQLException {
        return articleDao.getAbstractsForReview();
    }

    public LoggedUser getLoggedUser(String email, String password) throws SQLException, NoSuchAlgorithmException, UnsupportedEncodingException {
        return loggedUserDao.getLoggedUser(email, HashComputer.MD5(password));
    }

    public void registerReviewer(String name, String surname, String login, String pass, String institution, String position) throws SQLException, NoSuchAlgorithmException, UnsupportedEncodingException {
        HashComputer.MD5(pass);
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void updateAdminEmail(String email) throws SQLException {
       throw new UnsupportedOperationException("Not supported yet.");  
    }

    public List<Article> getForthcomingArticles() throws SQLException {
        return articleDao.getForthcomingArticles();
    }

    public List<Article> getAllForthcomingArticles() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public MailSender getMailSender() {
        return mailSender;
    }

    public void setMailSender(MailSender mailSender) {
        this.mailSender = mailSender;
    }

    /**
     * Assigns the article to the reviewer and notifies the reviewer by mail.
     *
     * @param articleId
     * @param reviewerId
     * @throws SQLException
     */
    public void assignReviewerToArticle(Long articleId, Long reviewerId) throws SQLException {
        try {
            /*this needs to be in ia transaction in real implementation*/
            assignArticleToReviewer(articleId, reviewerId);
            
            /*build message*/
            Article article = articleDao.getArticleById(articleId);
            User reviewer = userDao.getUserById(reviewerId);
            
            HashMap templateMap = new HashMap();
            templateMap.put("article", article);
            templateMap.put("surname", reviewer.getLastname());
            
            String mailContent = TemplateFilter.generate(
                    Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.article_assigned"), templateMap);
            String mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.article_assigned.subject");
            mailSender.sendMail(Arrays.asList(reviewer.getEmail()), mailSubject, mailContent);
        } catch (MessagingException ex) {
            Logger.getLogger(ArticleBeanImpl.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(ArticleBeanImpl.class.getName()).log(Level.SEVERE, null, ex);
        } catch (TemplateException ex) {
            Logger.getLogger(ArticleBeanImpl.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }

    public List<String> getAllUploadUrls(Long id) throws SQLException
    {
       return uploadDao.getAllUploadUrls(id);
    }

    public String getUploadUrl(Long id) throws SQLException
    {
        return uploadDao.getUploadUrl(id);
    }

    public void approveArticle(Long id) throws SQLException
    {
        articleDao.approveArticle(id);
    }

    public void rejectArticle(Long id) throws SQLException
    {
      articleDao.rejectArticle(id);
    }

    public void removeArticlesFromForthcoming(List ids) throws SQLException
    {
        articleDao.removeArticlesFromForthcoming(ids);
    }

    public void rejectFormat(Long id) throws SQLException
    {
        articleDao.rejectFormat(id);
    }

    public List<User> getReviewers() throws SQLException
    {
        return userDao.getReviewers();
    }

    public void assignArticleToReviewer(Long articleId, Long id) throws SQLException
    {
        articleDao.assignArticleToReviewer(articleId, id);
    }
    
    public List<Article> getArticlesForFormatCheck () throws SQLException {
        return articleDao.getArticlesForFormatCheck();
    }
    
    public void addCategoryToArticle(Long articleId, Long categoryId) throws SQLException{
        categoryDao.addCategoryToArticle(articleId,categoryId);
    }    

    public List getArticlesToAssignReviewers() throws SQLException
    {
        return articleDao.getArticlesToAssignReviewers();
    }

    public void inviteReviewer(String email) throws SQLException {
        throw new UnsupportedOperationException();
    }

    public List getArticlesForReviewByUser(Long userId) throws SQLException{
        return articleDao.getArticlesForReviewByUser(userId);
    }

    public List getArticlesReviewedByUser(Long userId) throws SQLException {
        return articleDao.getArticlesReviewedByUser(userId);
    }
  
    
    public List<Category> getCategoriesByArticleId (Long articleId) throws SQLException{
        return categoryDao.getCategoriesByArticleId(articleId);
    }

    public List<List<String>> getListOfCategories(Long articleId) throws SQLException {
        return categoryDao.getListOfCategories(articleId);
    }
   
}
