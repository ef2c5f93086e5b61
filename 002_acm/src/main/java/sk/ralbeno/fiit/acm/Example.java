/*
 * Builds an ArticleBean service from its DAO implementations, a mail sender configured from Config
 * and two loggers. It wraps the service in a Spring AOP proxy so that every call passes through
 * the debug logger. main then goes through one article's life from the command-line arguments:
 * submission with two uploads, the format check, the article's new state, a keyword search, and
 * two admin logins, one with the correct password and one with a wrong one.
 */
package sk.ralbeno.fiit.acm;

import java.io.IOException;

import org.springframework.aop.framework.ProxyFactory;

import sk.ralbeno.fiit.acm.dao.impl.ArticleDaoImpl;
import sk.ralbeno.fiit.acm.dao.impl.CategoryDaoImpl;
import sk.ralbeno.fiit.acm.dao.impl.HashDaoImpl;
import sk.ralbeno.fiit.acm.dao.impl.HashedUrlDaoImpl;
import sk.ralbeno.fiit.acm.dao.impl.InstitutionDaoImpl;
import sk.ralbeno.fiit.acm.dao.impl.LoggedUserDaoImpl;
import sk.ralbeno.fiit.acm.dao.impl.MagazineDaoImpl;
import sk.ralbeno.fiit.acm.dao.impl.ReviewDaoImpl;
import sk.ralbeno.fiit.acm.dao.impl.UploadDaoImpl;
import sk.ralbeno.fiit.acm.dao.impl.UserDaoImpl;
import sk.ralbeno.fiit.acm.data.Article;
import sk.ralbeno.fiit.acm.data.Upload;
import sk.ralbeno.fiit.acm.data.User;
import sk.ralbeno.fiit.acm.notification.MailSender;
import sk.ralbeno.fiit.acm.service.ArticleBean;
import sk.ralbeno.fiit.acm.service.impl.ArticleBeanImpl;
import sk.ralbeno.fiit.acm.util.Config;
import sk.ralbeno.fiit.acm.util.logging.AcmLogger;
import sk.ralbeno.fiit.acm.util.logging.ProxyDebugLogger;

/**
 * Priklad pouzitia kniznice: poskladá sluzbu z jej tried a vykona niekolko uloh.
 * Potrebuje PostgreSQL a SMTP server podla acm.properties.
 *
 * Pouzitie: Example autor@mail "Nazov clanku" "klucove slova" heslo-admina
 */
public class Example {

    /**
     * Sluzba so vsetkymi DAO, postou z Config, logovanim chyb a ladiacim logom okolo kazdeho volania.
     */
    public static ArticleBean createService() throws IOException {
        // Each DAO is given to the bean through its setter before the bean is wrapped, so the
        // proxy delegates to a fully wired bean.
        ArticleBeanImpl bean = new ArticleBeanImpl();
        bean.setArticleDao(new ArticleDaoImpl());
        bean.setCategoryDao(new CategoryDaoImpl());
        bean.setHashDao(new HashDaoImpl());
        bean.setHashedUrlDao(new HashedUrlDaoImpl());
        bean.setInstitutionDao(new InstitutionDaoImpl());
        bean.setLoggedUserDao(new LoggedUserDaoImpl());
        bean.setMagazineDao(new MagazineDaoImpl());
        bean.setReviewDao(new ReviewDaoImpl());
        bean.setUploadDao(new UploadDaoImpl());
        bean.setUserDao(new UserDaoImpl());
        MailSender mailSender = new MailSender();
        mailSender.setSmtpServer(Config.getParameter("sk.ralbeno.fiit.acm.4si.smtp.host"));
        // The port must be in the configuration as a number; otherwise parseInt throws
        // NumberFormatException.
        mailSender.setSmtpPort(Integer.parseInt(Config.getParameter("sk.ralbeno.fiit.acm.4si.smtp.port")));
        mailSender.setEmailFrom(Config.getParameter("sk.ralbeno.fiit.acm.4si.smtp.from"));
        bean.setMailSender(mailSender);
        bean.setErrorLogger(AcmLogger.getErrorLogger());

        ProxyDebugLogger debugLogger = new ProxyDebugLogger();
        debugLogger.setLogger(AcmLogger.getDefaultLogger());
        // ProxyFactory built on the bean exposes the bean's interfaces, so the proxy can be cast
        // to ArticleBean. Calls the bean makes on itself do not pass through the proxy and are not
        // debug-logged.
        ProxyFactory proxy = new ProxyFactory(bean);
        proxy.addAdvice(debugLogger);
        return (ArticleBean) proxy.getProxy();
    }

    static Upload upload(long type, String url) {
        Upload upload = new Upload();
        upload.setType(type);
        upload.setUrl(url);
        return upload;
    }

    public static void main(String[] args) throws Exception {
        // Exits with status 2 unless exactly four arguments are given.
        if (args.length != 4) {
            System.err.println("usage: Example <author e-mail> <title> <keywords> <admin password>");
            System.exit(2);
        }
        ArticleBean service = createService();

        User author = new User();
        author.setFirstname("Ján");
        author.setLastname("Autor");
        author.setEmail(args[0]);
        Article article = new Article();
        article.setTitle(args[1]);
        article.setAuthors("Ján Autor");
        article.setKeywords(args[2]);
        article.setAnnotation("Abstract of " + args[1] + ".");
        article.setType(1L);
        // Submits the article with a type 1 pdf upload and a type 2 zip upload named after the
        // title, passing null as the last argument, and gets the new article's id.
        Long id = service.uploadArticle(author, article, upload(1, "files/" + args[1] + ".pdf"), upload(2, "files/" + args[1] + ".zip"), null);
        System.out.println("submitted article " + id + ", files " + service.getAllUploadUrls(id));

        System.out.println("waiting for the format check: " + titles(service.getArticlesForFormatCheck()));
        // After the check is confirmed, the state is found by scanning every article for the
        // matching id.
        service.confirmFormalState(id, true, null);
        for (Article a : service.getArticles()) {
            // Ids are compared with equals because they are Long objects.
            if (a.getId().equals(id)) {
                System.out.println("after the format check: " + service.getArticleStateName(a.getState().intValue()));
            }
        }

        System.out.println("search for \"" + args[2] + "\": " + titles(service.searchArticles(null, null, args[2])));

        System.out.println("admin login with the given password: " + (service.getLoggedUser(service.getAdminEmail(), args[3]) != null));
        // The same admin login with "x" appended to the password is expected to return no user, so
        // this line prints false.
        System.out.println("admin login with a wrong password: " + (service.getLoggedUser(service.getAdminEmail(), args[3] + "x") != null));
    }

    static String titles(java.util.List<Article> articles) {
        StringBuilder sb = new StringBuilder();
        for (Article a : articles) {
            // The separator is added only once the builder holds text, so two articles print as
            // "[3 A, 4 B]" and none print as "[]".
            sb.append(sb.length() == 0 ? "" : ", ").append(a.getId()).append(" ").append(a.getTitle());
        }
        return "[" + sb + "]";
    }
}
