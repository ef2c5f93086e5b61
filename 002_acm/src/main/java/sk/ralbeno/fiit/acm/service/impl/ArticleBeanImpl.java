/*
 * Runs the article-management service: submitting and re-submitting articles with their uploads,
 * the format-check and review workflow, magazine issues, newsletter subscriptions and one-time
 * hash links. Most methods hand their work to DAO fields that are set through setters. Methods
 * that move an article through its workflow first write to a DAO, then fill a FreeMarker template
 * through TemplateFilter with settings from Config, and send the result through MailSender.
 * Multi-step writes run between Ibatis startTransaction and commitTransaction, with endTransaction
 * in a finally block. Mail, template and IO errors are logged to errorLogger and swallowed, so the
 * database change stands, while SQLException reaches the caller.
 */
package sk.ralbeno.fiit.acm.service.impl;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import javax.mail.MessagingException;

import org.apache.log4j.Logger;

import sk.ralbeno.fiit.acm.dao.ArticleDao;
import sk.ralbeno.fiit.acm.dao.CategoryDao;
import sk.ralbeno.fiit.acm.dao.HashDao;
import sk.ralbeno.fiit.acm.dao.HashedUrlDao;
import sk.ralbeno.fiit.acm.dao.InstitutionDao;
import sk.ralbeno.fiit.acm.dao.LoggedUserDao;
import sk.ralbeno.fiit.acm.dao.MagazineDao;
import sk.ralbeno.fiit.acm.dao.ReviewDao;
import sk.ralbeno.fiit.acm.dao.UploadDao;
import sk.ralbeno.fiit.acm.dao.UserDao;
import sk.ralbeno.fiit.acm.data.Article;
import sk.ralbeno.fiit.acm.data.ArticleReviews;
import sk.ralbeno.fiit.acm.data.Category;
import sk.ralbeno.fiit.acm.data.Hash;
import sk.ralbeno.fiit.acm.data.LoggedUser;
import sk.ralbeno.fiit.acm.data.Magazine;
import sk.ralbeno.fiit.acm.data.MagazineUpload;
import sk.ralbeno.fiit.acm.data.NewsItem;
import sk.ralbeno.fiit.acm.data.Review;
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
 * Session bean na manipaciu s ulozenymi clankami, ktora implementuje prislusne business metody
 * 
 * @see ArticleBean
 */
public class ArticleBeanImpl implements ArticleBean {

    /**
     * Every collaborator is assigned only through the setters below and is never created in this
     * class, so each must be set before any business method that uses it runs.
     */
    MailSender mailSender;
    ArticleDao articleDao;
    UploadDao uploadDao;
    UserDao userDao;
    InstitutionDao institutionDao;
    CategoryDao categoryDao;
    ReviewDao reviewDao;
    LoggedUserDao loggedUserDao;
    HashDao hashDao;
    HashedUrlDao hashedUrlDao;
    MagazineDao magazineDao;
    /**
     * Receives the caught mail, template, IO and hashing errors that the business methods log and
     * then swallow.
     */
    Logger errorLogger;

    public MagazineDao getMagazineDao() {
        return magazineDao;
    }

    public void setMagazineDao(MagazineDao magazineDao) {
        this.magazineDao = magazineDao;
    }

    public HashDao getHashDao() {
        return hashDao;
    }

    public void setHashDao(HashDao hashDao) {
        this.hashDao = hashDao;
    }

    public HashedUrlDao getHashedUrlDao() {
        return hashedUrlDao;
    }

    public Logger getErrorLogger() {
        return errorLogger;
    }

    public void setErrorLogger(Logger errorLogger) {
        this.errorLogger = errorLogger;
    }

    public void setHashedUrlDao(HashedUrlDao hashedUrlDao) {
        this.hashedUrlDao = hashedUrlDao;
    }

    public void setLoggedUserDao(LoggedUserDao loggedUserDao) {
        this.loggedUserDao = loggedUserDao;
    }

    public void setInstitutionDao(InstitutionDao institutionDao) {
        this.institutionDao = institutionDao;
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

    public void setReviewDao(ReviewDao reviewDao) {
        this.reviewDao = reviewDao;
    }

    public List<Magazine> getUnpublishedIssues() throws SQLException {
        return magazineDao.getUnpublishedIssues();
    }

    /**
     * Stores a new submission and its uploads in one transaction, then mails the admin and the
     * author. pdfUpload and zipUpload must be non-null, while thesisUpload may be null. A
     * SQLException propagates, so no id is returned. Mail, IO and template errors are caught after
     * the commit, so the new id is still returned when notification fails.
     */
    public Long uploadArticle(User user, Article article, Upload pdfUpload, Upload zipUpload, Upload thesisUpload) throws SQLException {

        Long articleId = null;

        try {
            Ibatis.startTransaction();

            // overime, ci uzi uries neexistuje v systeme
            User exist = userDao.getUserByMail(user.getEmail());

            // ak neexistuje vytvorime ho
            if (exist == null) {
                // The passed user object becomes the author record and receives the generated id,
                // so the caller sees the id set on its own object. When a user with this email
                // already exists, that stored record is used instead and the other fields of the
                // passed user are not saved.
                exist = user;
                exist.setId(userDao.createUser(user));
            }

            // clanok dostane user_id autora
            article.setUserId(exist.getId());

            // vytvorime clanok
            articleId = articleDao.createArticle(article);

            // upload patri k danemu clanku
            pdfUpload.setArticleId(articleId);
            // The article id exists only after createArticle, so the uploads can be linked to it
            // only at this point, before they are inserted.
            zipUpload.setArticleId(articleId);

            // vytvorime uploady k svojmu clanku
            uploadDao.createUpload(pdfUpload);
            uploadDao.createUpload(zipUpload);

            // The thesis upload is optional: a null thesisUpload is skipped and only the two
            // required uploads are stored.
            if (thesisUpload != null) {
                thesisUpload.setArticleId(articleId);
                uploadDao.createUpload(thesisUpload);
            }
            
            // The commit comes before any mail is built, so a later mail or template error cannot
            // undo the stored article. endTransaction in finally still runs afterwards.
            Ibatis.commitTransaction();

            // vytvorime obsah mailu pre admina
            HashMap templateMap = new HashMap();
            templateMap.put("article", article);
            // The admin link points to the format-check page, which is where a fresh upload is
            // handled next.
            templateMap.put("url", Config.getParameter("sk.ralbeno.fiit.acm.4si.url") + "/admin/checkFormat.html");
            String mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.novy_clanok"), templateMap);
            String mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.subject.novy_clanok");
            // odosleme mail adminovi
            mailSender.sendMail(Arrays.asList(new String[]{userDao.getAdminMail()}), mailSubject, mailContent);

            // vytvorime obsah mailu pre uzivatela
            templateMap = new HashMap();
            templateMap.put("article", article);
            // The surname comes from the passed user, not the stored record, so for a returning
            // author it is whatever the caller supplied.
            templateMap.put("surname", user.getLastname());
            mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.clanok_uploaded"), templateMap);
            mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.clanok_uploaded.subject");
            // The author mail goes to the address used for the lookup above. That address is the
            // same whether the author was new or existing.
            mailSender.sendMail(Arrays.asList(new String[]{user.getEmail()}), mailSubject, mailContent);



        } catch (MessagingException ex) {
            errorLogger.error("Nastala MessagingException v metode uploadArticle: ", ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            errorLogger.error("Nastala IOException v metode uploadArticle: ", ex);
            ex.printStackTrace();
        } catch (TemplateException ex) {
            errorLogger.error("Nastala TemplateException v metode uploadArticle: ", ex);
            ex.printStackTrace();
        } finally {
            // Running this in finally means the transaction is ended after a commit, after a
            // caught mail error, and when a SQLException escapes from a DAO call.
            Ibatis.endTransaction();
        }
        // vrati sa ID clanku aj pri chybe mailu
        return articleId;
    }

    /**
     * Replaces the uploads of an existing article, sets its state back to 4 and mails the admin.
     * No value is returned. SQL errors propagate, and mail errors are logged after the commit.
     */
    public void reuploadArticle(Long articleId, Upload pdfUpload, Upload zipUpload, Upload thesisUpload) throws SQLException {

        try {
            Ibatis.startTransaction();

            // ziskame pre nej clanok
            Article article = articleDao.getArticleById(articleId);

            // updatneme mu stav
            article.setState(new Long(4));
            // getArticleStateName maps state 4 to "Uploaded". The updated article is written
            // inside the same transaction as the new uploads.
            articleDao.updateArticle(article);

            // zmenime uploud s danym articleId
            pdfUpload.setArticleId(articleId);
            zipUpload.setArticleId(articleId);
            // Uses updateUpload rather than createUpload, keyed by the article id set just above.
            // uploadArticle, by contrast, inserts new rows.
            uploadDao.updateUpload(pdfUpload);
            uploadDao.updateUpload(zipUpload);
            // As in uploadArticle, the thesis upload is optional and is only written when it is
            // non-null.
            if (thesisUpload != null) {
                thesisUpload.setArticleId(articleId);
                uploadDao.updateUpload(thesisUpload);
            }
            
            Ibatis.commitTransaction();
            
            // vytvorime obsah mailu pre admina
            HashMap templateMap = new HashMap();
            templateMap.put("article", article);
            // Uses the same template and subject as a new upload, but the link goes to the public
            // detail page. For example, article id 42 gives the configured base URL followed by
            // /articledetail.html?id=42.
            templateMap.put("url", Config.getParameter("sk.ralbeno.fiit.acm.4si.url") + "/articledetail.html?id=" + article.getId());
            String mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.novy_clanok"), templateMap);
            String mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.subject.novy_clanok");
            // odosleme mail adminovi
            mailSender.sendMail(Arrays.asList(new String[]{userDao.getAdminMail()}), mailSubject, mailContent);

        } catch (MessagingException ex) {
            errorLogger.error("Nastala MessagingException v metode reuploadArticle: ", ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            errorLogger.error("Nastala IOException v metode reuploadArticle: ", ex);
            ex.printStackTrace();
        } catch (TemplateException ex) {
            errorLogger.error("Nastala TemplateException v metode reuploadArticle: ", ex);
            ex.printStackTrace();
        } finally {
            Ibatis.endTransaction();
        }


    }

    /**
     * Runs outside any transaction. A SQLException is printed and null is returned instead of
     * being thrown, so callers must treat null as a failed insert.
     */
    public Long createUpload(Upload upload) {
        try {
            return uploadDao.createUpload(upload);
        } catch (SQLException ex) {
            System.out.println(ex);
            return null;
        }
    }

    /**
     * Zisti pocet clankov, ktore hladame v systeme a ktore maju zadane zadane kriteria
     *
     * @param title nazov clanku, ktory hladame
     * @param author meno autora, ktoreho hladame
     * @param keywords klucove slova clanku, ktorehu hladame
     * @return pocet clankov, ktore napasovali zadane kriteria
     * @throws java.sql.SQLException
     */
    public Long getForthcomingArticlesCount(String title, String author, String keywords) throws SQLException {
        return articleDao.getForthcomingArticlesCount(title, author, keywords);
    }

     /**
      * Counts extended abstracts by the same three criteria as the forthcoming-article count
      * above, through a separate DAO query.
      */
     public Long getExtendedAbstractsCount(String title, String author, String keywords) throws SQLException {
        return articleDao.getExtendedAbstractsCount(title, author, keywords);
    }

    /**
     * Vyhlada clanky v systeme, ktore maju zadane kriteria
     *
     * @param title nazov clanku, ktory hladame
     * @param author meno autora, ktoreho hladame
     * @param keywords klucove slova clanku, ktorehu hladame
     * @return clanky, ktore napasovali zadane kriteria
     * @throws java.sql.SQLException
     */
    public List<Article> searchForthcomingArticles(String title, String author, String keywords) throws SQLException {
        return articleDao.searchForthcomingArticles(title, author, keywords);
    }

    public List<Article> searchExtendedAbstracts(String title, String author, String keywords) throws SQLException {
        return articleDao.searchExtendedAbstracts(title, author, keywords);
    }

    /**
     * Returns the direct children of the given parent category as the category DAO reports them.
     */
    public List<Category> getSubcategories(Long parentId) throws SQLException {
        return categoryDao.getChildrenCategories(parentId);
    }

    public List<Article> searchArticles(String title, String author, String keywords) throws SQLException {

        // A new FulltextSearch is built on each call over the shared articleDao. Nothing is cached
        // between calls.
        FulltextSearch fulltextSearch = new FulltextSearch(title, author, keywords, articleDao);

        return fulltextSearch.search();
    }

    /**
     * Gets the count by running the full search and taking the list size, so it costs as much as
     * searchArticles itself. It returns int, whereas the other count methods return Long.
     */
    public int getArticlesCount(String title, String author, String keywords) throws SQLException {
        FulltextSearch fulltextSearch = new FulltextSearch(title, author, keywords, articleDao);

        return fulltextSearch.search().size();
    }

    /**
     * Ziska kolekciu clankov, ktore sa momentalne nechavaju zrecenzovat.
     *
     * @return kolekcia clankov
     * @throws java.sql.SQLException
     */
    public List<Article> getArticlesForReview() throws SQLException {
        return articleDao.getArticlesForReview();
    }

    /**
     * Ziska kolekciu clankov, ktore sa momentalne nechavaju zrecenzovat.
     *
     * @return kolekcia clankov
     * @throws java.sql.SQLException
     */
    public List<Article> getAbstractsForReview() throws SQLException {
        return articleDao.getAbstractsForReview();
    }

    /**
     * Ulozi recenziu clanku a upovedomi admina
     *
     * @param review objekt recenzie
     * @param result vysledok recenzie
     * @return ID vytvorenej recenzie
     * @throws java.sql.SQLException
     */
    public long reviewArticle(Review review, boolean result) throws SQLException {
        // Stores a review and its reviewer flag in one transaction, then mails the admin. The Long
        // id is unboxed to the primitive long on return. SQL errors propagate, and mail or
        // template errors are only logged.
        Long reviewId = null;
        String mailContent = null, mailSubject = null;

        // The article and reviewer are loaded before the transaction starts. These reads only feed
        // the mail template.
        Article article = articleDao.getArticleById(review.getArticleId());
        User user = userDao.getUserById(review.getReviewer());

        HashMap templateMap = new HashMap();
        templateMap.put("article", article);

        // A review without a creation date is stamped with the current time. A date already set by
        // the caller is kept.
        if (review.getCreated() == null) {
            review.setCreated(new Date());
        }
        try {
            Ibatis.startTransaction();
            // Both writes share one transaction, so the review row and the reviewer flag are
            // committed together or not at all.
            reviewId = reviewDao.createReview(review);
            reviewDao.setReviewReviewedByReviewer(user.getId());
            Ibatis.commitTransaction();

            templateMap.put("title", article.getTitle());
            // The reviewer is shown as first name, a space, then last name. For example, first
            // name Ana and last name Novak give "Ana Novak".
            templateMap.put("reviewer", user.getFirstname() + " " + user.getLastname());
            mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.review_created"), templateMap);
            mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.review_created.subject");
            mailSender.sendMail(Arrays.asList(new String[]{userDao.getAdminMail()}), mailSubject, mailContent);

        } catch (MessagingException ex) {
            errorLogger.error("Nastala MessagingException v metode reviewArticle: ", ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            errorLogger.error("Nastala IOException v metode reviewArticle: ", ex);
            ex.printStackTrace();
        } catch (TemplateException ex) {
            errorLogger.error("Nastala TemplateException v metode reviewArticle: ", ex);
            ex.printStackTrace();
        } finally {
            Ibatis.endTransaction();
        }

        return reviewId;

    }

    public LoggedUser getLoggedUser(String email, String password) throws SQLException, NoSuchAlgorithmException, UnsupportedEncodingException {
        // The plain password is hashed with HashComputer.MD5 before the lookup. registerReviewer,
        // updateAdminPassword and updateUserPassword hash the same way, so stored passwords must
        // be in that form for a login to match.
        return loggedUserDao.getLoggedUser(email, HashComputer.MD5(password));
    }

    public String getHashForSupervisor(Long articleId) throws SQLException {
        // Type 1 selects the supervisor URL in computeAndStoreHash and is stored as the hash type.
        return computeAndStoreHash(articleId, new Long(1));
    }

    public String getHashForReupload(Long articleId) throws SQLException {
        // Type 2 selects the reupload URL. confirmFormalState and confirmReview call this each
        // time they ask an author to resubmit.
        return computeAndStoreHash(articleId, new Long(2));
    }

    /**
     * Turns a stored token back into a link: the base URL registered for the token's hashed-URL
     * id, followed by the article id as a query parameter. For example, a base of /supervisor.html
     * and article 42 give /supervisor.html?articleId=42. An unknown token returns null.
     */
    public String getUrlByHash(String value) throws SQLException {
        Hash hash = hashDao.getHash(value);
        if (hash != null) {
            StringBuffer url = new StringBuffer();
            url.append(hashedUrlDao.getUrl(hash.getHashedUrlId()));
            url.append("?articleId=" + hash.getArticleId().toString());
            return url.toString();
        } else {
            return null;
        }
    }

    /**
     * Creates and stores a one-time token for an article. type is used both as the id passed to
     * hashedUrlDao.getUrl and as the type stored in the new Hash.
     */
    private String computeAndStoreHash(Long articleId, long type) throws SQLException {

        String url = hashedUrlDao.getUrl(type);

        String hash = null;
        try {
            // Hashing the URL, article id and a random UUID together makes each call produce a
            // different token, even for the same article and type.
            hash = HashComputer.MD5(url + articleId.toString() + UUID.randomUUID());
        } catch (NoSuchAlgorithmException ex) {
            // Hashing errors are only logged here, and the method then goes on to store and return
            // whatever value hash holds.
            errorLogger.error("Nastala NoSuchAlgorithmException v metode computeAndStoreHash: ", ex);
        } catch (UnsupportedEncodingException ex) {
            errorLogger.error("Nastala UnsupportedEncodingException v metode computeAndStoreHash: ", ex);
        }

        // The token is stored before it is returned, so a link mailed with it can be resolved
        // through getUrlByHash.
        hashDao.createHash(new Hash(articleId, hash, new Long(type)));

        return hash;
    }

    /**
     * The password is hashed before the transaction starts, so hashing exceptions reach the caller
     * without opening one. Only the DAO insert runs inside the transaction.
     */
    public void registerReviewer(String name, String surname, String login, String pass, String institution,
            String position, String title) throws SQLException, NoSuchAlgorithmException, UnsupportedEncodingException {

        String password = HashComputer.MD5(pass);
        try {
            Ibatis.startTransaction();
            reviewDao.registerReviewer(name, surname, login, password, institution, position, title);
            Ibatis.commitTransaction();
        } finally {
            Ibatis.endTransaction();
        }

    }

    public void registerReviewer(String name, String surname, String login, String pass, String institution, String position) throws SQLException, NoSuchAlgorithmException, UnsupportedEncodingException {
        // This six-argument form registers a reviewer without an academic title by passing null
        // for it.
        registerReviewer(name, surname, login, pass, institution, position, null);
    }

    public Long getDissertationsCount(String title, String author, String keywords) throws SQLException {
        // This goes through the DAO method getDissertationCount, whose name is singular, with the
        // same criteria as searchDissertations.
        return articleDao.getDissertationCount(title,author,keywords);
    }

    public List<Article> searchDissertations(String title, String author, String keywords) throws SQLException {
        return articleDao.searchDissertations(title, author, keywords);
    }

    public void updateAdminEmail(String email) throws SQLException {
        reviewDao.updateAdminEmail(email);
    }

    public List<Article> getForthcomingArticles() throws SQLException {
        return articleDao.getForthcomingArticles();
    }

    public List<Article> getAllForthcomingArticles() throws SQLException {
        // Passes null for all three criteria to the same DAO search that searchForthcomingArticles
        // uses. It does not call getForthcomingArticles.
        return articleDao.searchForthcomingArticles(null, null, null);
    }

    public List<Hash> getHashesForCleaning() throws SQLException {
        return hashDao.getHashesForCleaning();
    }

    /**
     * Checks every stored hash against its article's current state and removes the ones whose
     * article is in state 1. It makes one article query per hash.
     */
    public void cleanUpHashes() throws SQLException {
        List<Hash> hashes = hashDao.getAllHashes();

        for (Hash h : hashes) {
            Article article = articleDao.getArticleById(h.getArticleId());
            // getArticleStateName maps state 1 to "Approved". Hashes for articles in any other
            // state are kept.
            if (article.getState().longValue() == 1) {
                hashDao.removeHash(h.getId());
            }
        }
    }

    public void removeHash(Long id) throws SQLException {
        hashDao.removeHash(id);
    }

    public MailSender getMailSender() {
        return mailSender;
    }

    public void setMailSender(MailSender mailSender) {
        this.mailSender = mailSender;
    }

    /**
     * Records the outcome of the format check and sends the matching mails. No transaction is
     * used, so each DAO write commits on its own. SQLException propagates and can stop the mails
     * partway, while mail and template errors are logged.
     */
    public void confirmFormalState(Long articleId, boolean verdict, String comment) throws SQLException {
        System.out.println("som v confirmFormalState: " + articleId + ", " + verdict + ", " + comment);
        // The article is loaded before approveFormat or rejectFormat runs, so every template sees
        // the article as it was before this check.
        Article article = articleDao.getArticleById(articleId);
        HashMap templateMap = new HashMap();

        templateMap.put("article", article);

        String mailContent = null, mailSubject = null;
        try {
            if (verdict == true) {
                // vsetko je v poriadku -> nastavi sa formalna korektnost clanku
                articleDao.approveFormat(articleId);
               
                // getNews labels type 1 as "article". For type 1 only approveFormat is called,
                // with no newsletter and no mail. Every other type gets the newsletter, the
                // supervisor mail and the author mail.
                if (article.getType() != 1) { // clanok bol schopny publikacie je to bud konferencny clanok alebo abstrakt
                    // poslete newsletter uzivatelom
                
                    sendNewsletter(article);

                    // pripravi sa email pre skolitela
                    System.out.println("posilam mail supervisorovi");
                    templateMap.put("surname", article.getSupervisorLastname());
                    // The supervisor token is appended directly to the configured servlet path, so
                    // that path must end where the token belongs. Each call stores a fresh type-1
                    // token.
                    templateMap.put("url", Config.getParameter("sk.ralbeno.fiit.acm.4si.url")
                            + Config.getParameter("sk.ralbeno.fiit.acm.4si.supervisor_servlet")
                            + getHashForSupervisor(article.getId()));
                    mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.potvrdenie_obahjenia"), templateMap);
                    mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.potvrdenie_obahjenia.subject");
                    // The supervisor address comes from the article record itself, not from the
                    // user table.
                    mailSender.sendMail(Arrays.asList(new String[]{article.getSupervisorEmail()}), mailSubject, mailContent);

                    // poslete autorovi email
                    User autor = userDao.getUserById(article.getUserId());
                    templateMap = new HashMap();
                    // In this template the surname key holds the article's authors string, not a
                    // user's last name.
                    templateMap.put("surname", article.getAuthors());
                    templateMap.put("article", article);
                    templateMap.put("url", Config.getParameter("sk.ralbeno.fiit.acm.4si.url") + "/browsearticles.html?browse=extended");
                    mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.publikovanie_abstractu"), templateMap);
                        mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.publikovanie_abstractu.subject");
                    // The author mail goes to the account stored under the article's user id. That
                    // address can differ from the authors text placed in the template.
                    mailSender.sendMail(Arrays.asList(new String[]{autor.getEmail()}), mailSubject, mailContent);
                    }
                
            } else {
                 System.out.println("zly verditc");
                // formalne veci nie su vporiadku
                rejectFormat(articleId);
                // poslite email autorovi
                User user = userDao.getUserById(article.getUserId());
                templateMap.put("surname", user.getLastname());

                // The reviewer's comment is inserted verbatim between HTML line breaks. A null
                // comment appears as the text "null" because of string concatenation.
                templateMap.put("reason", "Your article does not have correct forma.<br/>"
                        + "Details: " + comment + "<br/>");
                // A new type-2 token is stored for every rejection, so each mail carries its own
                // reupload link.
                templateMap.put("url", Config.getParameter("sk.ralbeno.fiit.acm.4si.url")
                        + Config.getParameter("sk.ralbeno.fiit.acm.4si.reupload_servlet")
                        + getHashForReupload(article.getId()));
                mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.prerobenie_abstraktu"), templateMap);
                mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.subject.zly_format");
                mailSender.sendMail(Arrays.asList(new String[]{user.getEmail()}), mailSubject, mailContent);
            }

        } catch (MessagingException ex) {
            errorLogger.error("Nastala MessagingException v metode confirmFormalState: ", ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            errorLogger.error("Nastala IOException v metode confirmFormalState: ", ex);
            ex.printStackTrace();
        } catch (TemplateException ex) {
            errorLogger.error("Nastala TemplateException v metode confirmFormalState: ", ex);
            ex.printStackTrace();
        }
    }

    /**
     * Records the assignment first and then mails the reviewer, so a mail or template error leaves
     * the assignment in place. SQLException from either step propagates.
     */
    public void assignReviewerToArticle(Long articleId, Long reviewerId) throws SQLException {
        try {
            assignArticleToReviewer(articleId, reviewerId);

            Article article = articleDao.getArticleById(articleId);
            User reviewer = userDao.getUserById(reviewerId);

            HashMap templateMap = new HashMap();
            templateMap.put("article", article);
            // The reviewer's link carries the article id. For example, article 42 gives the base
            // URL followed by /review/review.html?id=42.
            templateMap.put("url", Config.getParameter("sk.ralbeno.fiit.acm.4si.url") + "/review/review.html?id=" + article.getId());
            templateMap.put("surname", reviewer.getLastname());

            String mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.article_assigned"), templateMap);
            String mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.article_assigned.subject");
            mailSender.sendMail(Arrays.asList(new String[]{reviewer.getEmail()}), mailSubject, mailContent);
        } catch (MessagingException ex) {
            errorLogger.error("Nastala MessagingException v metode assignReviewerToArticle: ", ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            errorLogger.error("Nastala IOException v metode assignReviewerToArticle: ", ex);
            ex.printStackTrace();
        } catch (TemplateException ex) {
            errorLogger.error("Nastala TemplateException v metode assignReviewerToArticle: ", ex);
            ex.printStackTrace();
        }
    }

    public List<String> getAllUploadUrls(Long articleId) throws SQLException {
        return uploadDao.getAllUploadUrls(articleId);
    }

    public String getUploadUrl(Long articleId) throws SQLException {
        return uploadDao.getUploadUrl(articleId);
    }

    /**
     * Approves the article, sends the newsletter and mails the author. The article and author are
     * loaded before the approval is written, so the templates see the article as it was before.
     */
    public void approveArticle(Long id) throws SQLException {
        HashMap templateMap;
        String mailContent = null, mailSubject = null;
        Article article = articleDao.getArticleById(id);
        User user = userDao.getUserById(article.getUserId());
        // The approval is written outside the try block, so it stands even if the newsletter or
        // author mail fails.
        articleDao.approveArticle(id);
        try {
            // poslete newsletter uzivatelom
            sendNewsletter(article);
            
            templateMap = new HashMap();
            templateMap.put("surname", user.getLastname());
            templateMap.put("article", article);
            mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.article_accepted"), templateMap);
            mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.article_accepted.subject");
            mailSender.sendMail(Arrays.asList(new String[]{user.getEmail()}), mailSubject, mailContent);
        } catch (MessagingException ex) {
            errorLogger.error("Nastala MessagingException v metode approveArticle: ", ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            errorLogger.error("Nastala IOException v metode approveArticle: ", ex);
            ex.printStackTrace();
        } catch (TemplateException ex) {
            errorLogger.error("Nastala TemplateException v metode approveArticle: ", ex);
            ex.printStackTrace();
        }
    }

    /**
     * Mirrors approveArticle but sends no newsletter. The rejection is written before the try
     * block, so mail errors never reverse it.
     */
    public void rejectArticle(Long id) throws SQLException {
        HashMap templateMap;
        String mailContent = null, mailSubject = null;
        Article article = articleDao.getArticleById(id);
        User user = userDao.getUserById(article.getUserId());
        articleDao.rejectArticle(id);
        try {

            templateMap = new HashMap();
            templateMap.put("surname", user.getLastname());
            templateMap.put("article", article);
            mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.article_rejected"), templateMap);
            mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.article_rejected.subject");
            mailSender.sendMail(Arrays.asList(new String[]{user.getEmail()}), mailSubject, mailContent);
        } catch (MessagingException ex) {
            errorLogger.error("Nastala MessagingException v metode rejectArticle: ", ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            errorLogger.error("Nastala IOException v metode rejectArticle: ", ex);
            ex.printStackTrace();
        } catch (TemplateException ex) {
            errorLogger.error("Nastala TemplateException v metode rejectArticle: ", ex);
            ex.printStackTrace();
        }
    }

    /**
     * Passes the raw id list straight to the DAO. Its element type is not checked here.
     */
    public void removeArticlesFromForthcoming(List ids) throws SQLException {
        articleDao.removeArticlesFromForthcoming(ids);
    }

    public void rejectFormat(Long id) throws SQLException {
        articleDao.rejectFormat(id);
    }

    public List<User> getReviewers() throws SQLException {
        return userDao.getReviewers();
    }

    public void assignArticleToReviewer(Long articleId, Long reviewerId) throws SQLException {
        articleDao.assignArticleToReviewer(articleId, reviewerId);
    }

    public List<Article> getArticlesForFormatCheck() throws SQLException {
        return articleDao.getArticlesForFormatCheck();
    }

    /**
     * The return inside the try block is taken after the commit, and finally still ends the
     * transaction before the id reaches the caller.
     */
    public Long createMagazine(Magazine magazine) throws SQLException {
        try {
            Ibatis.startTransaction();
            Long magazineId = magazineDao.createMagazine(magazine);
            Ibatis.commitTransaction();
            return magazineId;
        } finally {
            Ibatis.endTransaction();
        }
    }

    public Magazine getMagazineById(Long id) throws SQLException {
        return magazineDao.getMagazineById(id);
    }

    /**
     * Stores the issue's PDF, then reloads the magazine so the newsletter is built from the stored
     * record. No transaction spans the two steps.
     */
    public void uploadMagazine(Long magazineId, MagazineUpload pdfUpload) throws SQLException {
        magazineDao.uploadMagazine(magazineId, pdfUpload);
        Magazine magazine = magazineDao.getMagazineById(magazineId);
        sendNewsletter(magazine);
    }

    /**
     * Pairs each reviewed article with its reviews in an ArticleReviews holder, keeping the DAO's
     * article order. It issues one review query per article.
     */
    public List getReviewedArticles() throws SQLException {
        List articles = articleDao.getReviewedArticles();
        List reviewedArticles = new ArrayList();
        for (Object article : articles) {
            List reviews = reviewDao.getReviewsForArticle(((Article) article).getId());
            ArticleReviews articleReview = new ArticleReviews();
            articleReview.setArticle((Article) article);
            articleReview.setReviews(reviews);
            reviewedArticles.add(articleReview);
        }

        return reviewedArticles;
    }

    public void addCategoryToArticle(Long articleId, Long categoryId) throws SQLException {
        categoryDao.addCategoryToArticle(articleId, categoryId);
    }

    public List getArticlesToAssignReviewers() throws SQLException {
        return articleDao.getArticlesToAssignReviewers();
    }

    public void inviteReviewer(String email) throws SQLException {
        try {
            HashMap templateMap = new HashMap();
            String mailContent = null, mailSubject = null;
            // The link is three configuration values joined together, with no generated token, so
            // every invited reviewer receives the same URL.
            templateMap.put("url", Config.getParameter("sk.ralbeno.fiit.acm.4si.url")
                    + Config.getParameter("sk.ralbeno.fiit.acm.4si.new_reviewer_url")
                    + Config.getParameter("sk.ralbeno.fiit.acm.4si.reviewer_hash"));
            mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.invite_article"), templateMap);
            mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.invite_article.subject");
            mailSender.sendMail(Arrays.asList(new String[]{email}), mailSubject, mailContent);
        } catch (MessagingException ex) {
            errorLogger.error("Nastala MessagingException v metode inviteReviewer: ", ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            errorLogger.error("Nastala IOException v metode inviteReviewer: ", ex);
            ex.printStackTrace();
        } catch (TemplateException ex) {
            errorLogger.error("Nastala TemplateException v metode inviteReviewer: ", ex);
            ex.printStackTrace();
        }
    }

    public List getArticlesForReviewByUser(Long userId) throws SQLException {
        return articleDao.getArticlesForReviewByUser(userId);
    }

    public List getArticlesReviewedByUser(Long userId) throws SQLException {
        return articleDao.getArticlesReviewedByUser(userId);
    }

    public List<Category> getCategoriesByArticleId(Long articleId) throws SQLException {
        return categoryDao.getCategoriesByArticleId(articleId);
    }

    public List<List<String>> getListOfCategories(Long articleId) throws SQLException {
        return categoryDao.getListOfCategories(articleId);
    }

    public List<Magazine> getIssues() throws SQLException {
        return magazineDao.getIssues();
    }

    /**
     * Writes the review outcome and mails the author according to the state. States 1, 2 and 3 are
     * the values getArticleStateName names Approved, Rejected and Commented. Any other state is
     * stored but sends no mail.
     */
    public void confirmReview(Long articleId, Long state, String comment) throws SQLException {
        articleDao.confirmReview(articleId, state);
        HashMap templateMap = new HashMap();
        String mailContent = null, mailSubject = null;
        // Unlike approveArticle, the article is reloaded after the state is written, so the
        // templates see the new state.
        Article article = articleDao.getArticleById(articleId);

        templateMap.put("article", article);
        User user = userDao.getUserById(article.getUserId());
        try {
            if (state.longValue() == 1L) { //article accepted
                // An accepted article also triggers the newsletter. Its own errors are caught
                // inside sendNewsletter, so the author mail is still attempted.
                sendNewsletter(article);
                templateMap.put("surname", user.getLastname());
                mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.article_accepted"), templateMap);
                mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.article_accepted.subject");
                mailSender.sendMail(Arrays.asList(new String[]{user.getEmail()}), mailSubject, mailContent);
            } else if (state.longValue() == 2L) { // article rejected
                templateMap.put("surname", user.getLastname());
                mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.article_rejected"), templateMap);
                mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.article_rejected.subject");
                mailSender.sendMail(Arrays.asList(new String[]{user.getEmail()}), mailSubject, mailContent);
            } else if (state.longValue() == 3L) { // article commented -> send mail to user
                templateMap.put("surname", user.getLastname());
                // For a commented article the reviewer comment becomes the reason, and a fresh
                // type-2 token gives the author a reupload link.
                templateMap.put("reason", comment);
                templateMap.put("url", Config.getParameter("sk.ralbeno.fiit.acm.4si.url")
                        + Config.getParameter("sk.ralbeno.fiit.acm.4si.reupload_servlet")
                        + getHashForReupload(article.getId()));
                mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.prerobenie_abstraktu"), templateMap);
                mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.subject.zla_praca");
                mailSender.sendMail(Arrays.asList(new String[]{user.getEmail()}), mailSubject, mailContent);
            }
        } catch (MessagingException ex) {
            errorLogger.error("Nastala MessagingException v metode confirmReview: ", ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            errorLogger.error("Nastala IOException v metode confirmReview: ", ex);
            ex.printStackTrace();
        } catch (TemplateException ex) {
            errorLogger.error("Nastala TemplateException v metode confirmReview: ", ex);
            ex.printStackTrace();
        }

    }

    public List<Article> getArticlesByIssue(Long issueId) throws SQLException {
        return articleDao.getArticlesByIssue(issueId);
    }

    public String getMagazineUploadUrl(Long id) throws SQLException {
        return magazineDao.getMagazineUploadUrl(id);
    }

    /**
     * Loads and updates each article one by one, outside any transaction. Every element must be a
     * Long, and a failure partway leaves the earlier articles already assigned.
     */
    public void addArticlesToMagazine(Long magazineId, List articleIds) throws SQLException {
        for (Object id : articleIds) {
            Article article = articleDao.getArticleById((Long) id);
            article.setMagazineId(magazineId);
            articleDao.addArticleToMagazine(article);
        }
    }

    public List getReviewersByArticle(Long articleId) throws SQLException {
        return articleDao.getReviewersByArticle(articleId);
    }

    public void disapproveReview(Long reviewId) throws SQLException {
        reviewDao.disapproveReview(reviewId);
    }

    public void updateAdminPassword(String password) throws SQLException, NoSuchAlgorithmException, UnsupportedEncodingException {

        // The admin password is stored as its MD5 hash, the form that getLoggedUser compares
        // against.
        String pass = HashComputer.MD5(password);
        userDao.updateAdminPassword(pass);

    }

    public void resetApprovedFlag(Long articleId, Long reviewerId) throws SQLException {
        // The DAO takes the reviewer id first, so the two ids are passed in the opposite order
        // from this method's parameters.
        reviewDao.resetApprovedFlag(reviewerId, articleId);
    }

    public String getAdminEmail() throws SQLException {
        return userDao.getAdminMail();
    }

    public List<Article> getArticles() throws SQLException {
        return articleDao.getArticles();
    }

    /**
     * Maps a state number to its display name through an array whose index 0 is unused. For
     * example, 5 gives "Checked format", 0 gives null, and a value below 0 or above 6 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getArticleStateName(int state) throws SQLException {
        String[] states = new String[7];
        states[1] = "Approved";
        states[2] = "Rejected";
        states[3] = "Commented";
        states[4] = "Uploaded";
        states[5] = "Checked format";
        states[6] = "Published";

        return states[state];

    }

    /**
     * The new state is written before its name is looked up, so a state outside 0..6 is saved and
     * then the lookup throws.
     */
    public String updateState(Long articleId, Long state) throws SQLException {

        Article article = articleDao.getArticleById(articleId);
        article.setState(state);
        articleDao.updateArticle(article);
        return getArticleStateName(state.intValue());
    }

    public int addNewsletterUser(String email) throws SQLException {

        try {
            // The token depends only on the email, so the same address always gives the same hash.
            // That hash serves both as the duplicate check and as the token in the remove and
            // confirm links.
            String hash = HashComputer.MD5(email + "newsletters");
            Object user = userDao.getNewsletterUser(hash);
            if (user != null) {
                // An address that is already subscribed returns 0 without writing anything or
                // sending mail.
                return 0;
            }

            userDao.addNewsletterUser(email, hash);

            HashMap templateMap = new HashMap();
            String mailContent = null, mailSubject = null;

            // Both links carry the subscriber's token. For example, a hash h gives the base URL
            // followed by /removeFromNewsletters.html?hash=h.
            templateMap.put("removeUrl", Config.getParameter("sk.ralbeno.fiit.acm.4si.url")
                                + "/removeFromNewsletters.html?hash=" + hash);
            templateMap.put("hash", hash);
            templateMap.put("confirmUrl", Config.getParameter("sk.ralbeno.fiit.acm.4si.url")
                                + "/doscripts/confirmNewsletterUser.html?hash=" + hash);
            mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.new_newsletter_user"),
                    templateMap);
            mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.new_newsletter_user.subject");
            mailSender.sendMail(Arrays.asList(new String[]{email}), mailSubject, mailContent);

        } catch (NoSuchAlgorithmException ex) {
            errorLogger.error("Nastala NoSuchAlgorithmException v metode addNewsletterUser: ", ex);
            ex.printStackTrace();
        } catch (UnsupportedEncodingException ex) {
            errorLogger.error("Nastala NoSuchAlgorithmException v metode addNewsletterUser: ", ex);
            ex.printStackTrace();
        } catch (MessagingException ex) {
            errorLogger.error("Nastala MessagingException v metode addNewsletterUser: ", ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            errorLogger.error("Nastala IOException v metode addNewsletterUser: ", ex);
            ex.printStackTrace();
        } catch (TemplateException ex) {
            errorLogger.error("Nastala TemplateException v metode addNewsletterUser: ", ex);
            ex.printStackTrace();
        }

        // 1 is returned whenever the duplicate check did not end the method, including when a
        // caught exception stopped the insert or the mail.
        return 1;
    }

    /**
     * Removes a subscriber by token and mails a goodbye notice. Returns 0 for an unknown token and
     * 1 otherwise, even when the mail fails.
     */
    public int removeNewsletterUser(String hash) throws SQLException {
        try {
            Object user = userDao.getNewsletterUser(hash);
            if (user == null) {
                return 0;
            }


            // The record is fetched before the delete, so its address is still available for the
            // notice mail.
            userDao.deleteNewsletterUser(hash);

            HashMap templateMap = new HashMap();
            String mailContent = null, mailSubject = null;

            mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.remove_newsletter_user"),
                    templateMap);
            mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.remove_newsletter_user.subject");
            // The looked-up record is cast to String and used as the recipient, so the DAO must
            // return the subscriber's address.
            mailSender.sendMail(Arrays.asList(new String[]{(String) user}), mailSubject, mailContent);

        } catch (UnsupportedEncodingException ex) {
            errorLogger.error("Nastala NoSuchAlgorithmException v metode addNewsletterUser: ", ex);
            ex.printStackTrace();
        } catch (MessagingException ex) {
            errorLogger.error("Nastala MessagingException v metode addNewsletterUser: ", ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            errorLogger.error("Nastala IOException v metode addNewsletterUser: ", ex);
            ex.printStackTrace();
        } catch (TemplateException ex) {
            errorLogger.error("Nastala TemplateException v metode addNewsletterUser: ", ex);
            ex.printStackTrace();
        }

        return 1;
    }

    /**
     * Confirms a pending subscription by token, following the same pattern as
     * removeNewsletterUser: 0 for an unknown token, otherwise an update and a notice mail.
     */
    public int confirmNewsletterUser(String hash) throws SQLException {
        try {
            Object user = userDao.getNewsletterUser(hash);
            if (user == null) {
                return 0;
            }


            userDao.confirmNewsletterUser(hash);

            HashMap templateMap = new HashMap();
            String mailContent = null, mailSubject = null;

            mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.confirm_newsletter_user"),
                    templateMap);
            mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.confirm_newsletter_user.subject");
            mailSender.sendMail(Arrays.asList(new String[]{(String) user}), mailSubject, mailContent);

        } catch (UnsupportedEncodingException ex) {
            errorLogger.error("Nastala NoSuchAlgorithmException v metode addNewsletterUser: ", ex);
            ex.printStackTrace();
        } catch (MessagingException ex) {
            errorLogger.error("Nastala MessagingException v metode addNewsletterUser: ", ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            errorLogger.error("Nastala IOException v metode addNewsletterUser: ", ex);
            ex.printStackTrace();
        } catch (TemplateException ex) {
            errorLogger.error("Nastala TemplateException v metode addNewsletterUser: ", ex);
            ex.printStackTrace();
        }

        return 1;
    }

    /**
     * Merges recent articles and issues into NewsItem objects and returns at most the five newest.
     */
    public List<NewsItem> getNews() throws SQLException {
        List<Article> articles = articleDao.getArticlesForNews();
        List<Magazine> magazines = magazineDao.getIssuesForNews();

        // Article type numbers index this table: 1 is "article", 2 is "conference article" and 3
        // is "extended abstract". Index 0 is unused, and a type above 3 throws.
        String[] types = new String[4];
        types[3] = "extended abstract";
        types[2] = "conference article";
        types[1] = "article";

        // normalize news list
        List<NewsItem> niList = new ArrayList();

        NewsItem ni;
        for (Article article : articles) {
            ni = new NewsItem(types[article.getType().intValue()], article.getTitle(), article.getCreated(),
                    article.getAuthors(), article.getId());
            niList.add(ni);
        }

        for (Magazine magazine : magazines) {
            // Issues are labelled "magazine", with an empty author and their publish date as the
            // item date.
            ni = new NewsItem("magazine", magazine.getTitle(), magazine.getPublished(), "",
                    Long.valueOf(magazine.getId()));
            niList.add(ni);
        }

        // Sorting ascending by date and then reversing puts the newest item first. For example,
        // dates in the order March, January, May come out as May, March, January.
        Collections.sort(niList, new DateComparator());
        Collections.reverse(niList);

        // With more than five items only the first five are kept, returned as a subList view of
        // the merged list. Shorter lists are returned whole.
        return niList.size() > 5 ? niList.subList(0, 5) : niList;
    }

    // object - magazine or article
    private void sendNewsletter(Object object) throws SQLException {
        try {
            // The subscriber list is read once per call. Every newsletter is built from the same
            // template model whether it is for an article or an issue.
            List<String> users = userDao.getAllNewsletterUser();
            HashMap templateMap = new HashMap();
            String mailContent = null, mailSubject = null;

            templateMap.put("object", object);
            // This remove link carries no token, unlike the one mailed by addNewsletterUser.
            templateMap.put("removeUrl", Config.getParameter("sk.ralbeno.fiit.acm.4si.url")
                                + "/removeFromNewsletters.html");
            // Anything that is not an Article is cast to Magazine, so only these two types may be
            // passed.
            if (object instanceof Article) {
                templateMap.put("url", Config.getParameter("sk.ralbeno.fiit.acm.4si.url") + "/articledetail.html?id=" + ((Article) object).getId());
                mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.new_article_newsletter"),
                        templateMap);
                mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.new_article_newsletter.subject");
            } else {
                templateMap.put("url", Config.getParameter("sk.ralbeno.fiit.acm.4si.url") + "/issueDetail.html?id=" + ((Magazine) object).getId());
                mailContent = TemplateFilter.generate(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.new_issue_newsletter"),
                        templateMap);
                mailSubject = Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.new_issue_newsletter.subject");
            }
            // The admin address is the direct recipient, and the subscriber addresses go through
            // the four-argument sendMail as the extra list.
            mailSender.sendMail(Arrays.asList(new String[]{userDao.getAdminMail()}), mailSubject, mailContent, users);

        } catch (UnsupportedEncodingException ex) {
            errorLogger.error("Nastala NoSuchAlgorithmException v metode sendNewsletter: ", ex);
            ex.printStackTrace();
        } catch (MessagingException ex) {
            errorLogger.error("Nastala MessagingException v metode sendNewsletter: ", ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            errorLogger.error("Nastala IOException v metode sendNewsletter: ", ex);
            ex.printStackTrace();
        } catch (TemplateException ex) {
            errorLogger.error("Nastala TemplateException v metode sendNewsletter: ", ex);
            ex.printStackTrace();
        }
    }

    /**
     * Orders NewsItem objects by item date, oldest first. getNews reverses the result afterwards.
     */
    class DateComparator implements Comparator {

        public int compare(Object ni1, Object ni2) {
            Date d1 = ((NewsItem) ni1).getItemDate();
            Date d2 = ((NewsItem) ni2).getItemDate();

            // Both dates must be non-null, because compareTo is called on the first one and is
            // given the second.
            return d1.compareTo(d2);
        }
    }

    public void updateUserMail(Long userId, String mail) throws SQLException {
        userDao.updateUserMail(userId, mail);

    }

    public void updateUserPassword(Long userId, String password) throws SQLException, NoSuchAlgorithmException, UnsupportedEncodingException {
        // The new password is stored as the MD5 hash of the plain text, the same form that
        // getLoggedUser checks.
        userDao.updateUserPassword(userId, HashComputer.MD5(password));
    }
}
