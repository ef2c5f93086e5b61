/*
 * Each test resets the database, builds the service through Example and seeds three articles whose
 * type and state codes decide which listing shows them. tree (type 1, state 1) is the one
 * forthcoming article, abs (type 3, state 5) the one extended abstract, and draft (type 1, state
 * 4) is looked for as a dissertation only after a type-3 upload is attached to it. Article lists
 * are compared as text built by Example.titles from the generated ids. Reviews are written through
 * ReviewDaoImpl next to the service, and everything else goes through ArticleBean.
 */
package sk.ralbeno.fiit.acm;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import sk.ralbeno.fiit.acm.dao.impl.ArticleDaoImpl;
import sk.ralbeno.fiit.acm.dao.impl.ReviewDaoImpl;
import sk.ralbeno.fiit.acm.data.Article;
import sk.ralbeno.fiit.acm.data.ArticleReviews;
import sk.ralbeno.fiit.acm.data.Category;
import sk.ralbeno.fiit.acm.data.Hash;
import sk.ralbeno.fiit.acm.data.LoggedUser;
import sk.ralbeno.fiit.acm.data.Magazine;
import sk.ralbeno.fiit.acm.data.Review;
import sk.ralbeno.fiit.acm.data.User;
import sk.ralbeno.fiit.acm.service.ArticleBean;
import sk.ralbeno.fiit.acm.util.logging.AcmLogger;

/** The service's jobs that send no mail, against PostgreSQL, with the service wired as the example wires it. */
public class ServiceDatabaseTest {
	/**
	 * Rebuilt before every test, together with the database, so no state carries over between
	 * tests.
	 */
	ArticleBean service;
	/**
	 * Used only to insert the seed rows; the service then reads those same rows back.
	 */
	ArticleDaoImpl articles;
	/**
	 * Database-assigned ids of the seeded articles, so expected strings are built from them
	 * instead of fixed numbers.
	 */
	Long tree, abs, draft;

	/**
	 * Inserts an article with a fixed author and the given type and state codes, and returns its
	 * generated id; the author search in searchAndBrowse relies on that author string.
	 */
	Long article(String title, long type, long state, String keywords, String annotation) throws Exception {
		Article a = new Article();
		a.setTitle(title);
		a.setAuthors("Jana Nováková");
		a.setType(type);
		a.setState(state);
		a.setKeywords(keywords);
		a.setAnnotation(annotation);
		return articles.createArticle(a);
	}

	/**
	 * The reset comes before the service and DAO are created, and the inserts run in the order
	 * tree, abs, draft, which is the order the unfiltered search lists them.
	 */
	@Before
	public void fresh() throws Exception {
		Database.fresh();
		service = Example.createService();
		articles = new ArticleDaoImpl();
		tree = article("Trees", 1, 1, "graph theory", "About trees.");
		abs = article("Graph abstract", 3, 5, "graphs", "Short.");
		draft = article("Coloring", 1, 4, "colors", "Graph coloring.");
	}

	/**
	 * Gives the bracketed "id title" form the assertions compare, e.g. "[5 Trees]" for an article
	 * with id 5.
	 */
	static String titles(List<Article> list) {
		return Example.titles(list);
	}

	@Test
	public void everyServiceCallIsInTheDebugLog() throws Exception {
		List<String> logged = new java.util.ArrayList<String>();
		// Minimal log4j appender that keeps each rendered message; it needs no layout because only
		// the message text is compared.
		org.apache.log4j.AppenderSkeleton appender = new org.apache.log4j.AppenderSkeleton() {
			protected void append(org.apache.log4j.spi.LoggingEvent e) { logged.add(e.getRenderedMessage()); }
			public void close() { }
			public boolean requiresLayout() { return false; }
		};
		// Attached only around one service call and removed right after, so only messages from
		// that call land in the list.
		AcmLogger.getDefaultLogger().addAppender(appender);
		service.getAdminEmail();
		AcmLogger.getDefaultLogger().removeAppender(appender);
		// The first message is the call entry with the fully qualified method name and the second
		// carries the returned value, so nothing else may log to the default logger in between.
		assertTrue(logged.get(0).startsWith("Volanie metody sk.ralbeno.fiit.acm.service.ArticleBean.getAdminEmail:"));
		assertTrue(logged.get(1).contains("Vystup admin@127.0.0.1"));
	}

	@Test
	public void searchAndBrowse() throws Exception {
		// "graph of" finds all three articles even though none contains "of": tree through its
		// keywords, abs through its title and draft through its annotation.
		assertEquals("[" + tree + " Trees, " + abs + " Graph abstract, " + draft + " Coloring]", titles(service.searchArticles(null, null, "graph of")));
		// The lowercase author name still matches, so author matching ignores case, and the text
		// filter narrows the result to tree.
		assertEquals("[" + tree + " Trees]", titles(service.searchArticles(null, "nováková", "trees")));
		// A title filter and a text filter that match different articles give zero, so the filters
		// are combined, not alternatives.
		assertEquals(0, service.getArticlesCount("Coloring", null, "trees"));
		assertEquals("[" + tree + " Trees]", titles(service.searchForthcomingArticles(null, null, "graph")));
		assertEquals(Long.valueOf(1), service.getForthcomingArticlesCount(null, null, null));
		assertEquals("[" + abs + " Graph abstract]", titles(service.searchExtendedAbstracts(null, null, null)));
		assertEquals(Long.valueOf(1), service.getExtendedAbstractsCount("graph", null, null));
		// The dissertation search is checked only after draft gets an upload of type 3.
		var thesis = Example.upload(3, "files/t.pdf");
		thesis.setArticleId(draft);
		service.createUpload(thesis);
		assertEquals("[" + draft + " Coloring]", titles(service.searchDissertations(null, null, null)));
		assertEquals(Long.valueOf(0), service.getDissertationsCount("Trees", null, null));
		assertEquals(2, service.getNews().size());
	}

	@Test
	public void categories() throws Exception {
		// Subcategories of category 2959 as the fresh database holds them; the first has text id
		// "D." and its own first child is used as the subcategory.
		List<Category> top = service.getSubcategories(2959L);
		assertEquals("D.", top.get(0).getTextId());
		Long sub = service.getSubcategories(top.get(0).getId()).get(0).getId();
		service.addCategoryToArticle(tree, top.get(0).getId());
		service.addCategoryToArticle(tree, sub);
		assertEquals(2, service.getCategoriesByArticleId(tree).size());
		// Assigning a top category and its subcategory counts as two assignments, yet
		// getListOfCategories returns a single path from the top down to the leaf.
		assertEquals(List.of(List.of("D. Software", "D.2 Software Engineering")), service.getListOfCategories(tree));
	}

	@Test
	public void uploadsAndTheirUrls() throws Exception {
		// Type 1 gets the pdf and type 2 the zip; getUploadUrl then returns only the pdf, while
		// getAllUploadUrls returns both in the order they were created.
		for (long type = 1; type <= 2; type++) {
			var u = Example.upload(type, "files/trees." + (type == 1 ? "pdf" : "zip"));
			u.setArticleId(tree);
			assertNotNull(service.createUpload(u));
		}
		assertEquals("files/trees.pdf", service.getUploadUrl(tree));
		assertEquals(List.of("files/trees.pdf", "files/trees.zip"), service.getAllUploadUrls(tree));
		// An article with no uploads yields null rather than an exception.
		assertNull(service.getUploadUrl(abs));
		Article broken = new Article();
		broken.setTitle("Rozbity");
		User author = new User();
		author.setEmail("jana@127.0.0.1");
		// A bare article plus a type-2 upload with a null path makes uploadArticle throw
		// SQLException, and the count of zero after it shows that no article row is left behind.
		assertThrows(java.sql.SQLException.class, () -> service.uploadArticle(author, broken, Example.upload(1, "r.pdf"), Example.upload(2, null), null));
		assertEquals(0, service.getArticlesCount(null, null, "Rozbity"));
	}

	@Test
	public void oneTimeLinks() throws Exception {
		// Each request makes a fresh token, and each token resolves to the page url with the
		// article id as the query parameter.
		String token = service.getHashForSupervisor(tree);
		assertNotEquals(token, service.getHashForSupervisor(tree)); // not computable from the url and the id
		assertNotEquals(sk.ralbeno.fiit.acm.util.HashComputer.MD5("http://127.0.0.1:8080/acm/supervisor" + tree), token);
		assertEquals("http://127.0.0.1:8080/acm/supervisor?articleId=" + tree, service.getUrlByHash(token));
		String reupload = service.getHashForReupload(draft);
		assertEquals("http://127.0.0.1:8080/acm/reupload?articleId=" + draft, service.getUrlByHash(reupload));
		// An unknown token resolves to null.
		assertNull(service.getUrlByHash("no such token"));
		// Two hashes are due for cleaning here; after cleanUpHashes the supervisor token no longer
		// resolves and the list is empty. Only the state change of draft below makes a hash due
		// again, and removing it stops the reupload token from resolving.
		assertEquals(2, service.getHashesForCleaning().size());
		service.cleanUpHashes();
		assertNull(service.getUrlByHash(token));
		List<Hash> left = service.getHashesForCleaning();
		assertTrue(left.isEmpty());
		// updateState returns the name of the new state, and code 1 is named "Approved".
		assertEquals("Approved", service.updateState(draft, 1L));
		service.removeHash(service.getHashesForCleaning().get(0).getId());
		assertNull(service.getUrlByHash(reupload));
	}

	@Test
	public void loginChecksThePassword() throws Exception {
		LoggedUser admin = service.getLoggedUser("admin@127.0.0.1", "admin");
		assertEquals("Admin", admin.getUser().getLastname());
		// The seeded administrator has role id 1.
		assertEquals(Long.valueOf(1), admin.getLogin().getRoleId());
		// The password check is case sensitive: a differently capitalised password gives null, as
		// does an unknown email.
		assertNull(service.getLoggedUser("admin@127.0.0.1", "Admin"));
		assertNull(service.getLoggedUser("nobody@127.0.0.1", "admin"));
		// The new password for user 1, non-ASCII letters included, works on the very next login.
		service.updateUserPassword(1L, "nové");
		assertNotNull(service.getLoggedUser("admin@127.0.0.1", "nové"));
	}

	@Test
	public void magazineIssues() throws Exception {
		Magazine m = new Magazine();
		m.setTitle("ACM 2008/1");
		// A new magazine counts as unpublished, while the published issues stay empty.
		Long id = service.createMagazine(m);
		assertEquals("ACM 2008/1", service.getUnpublishedIssues().get(0).getTitle());
		assertTrue(service.getIssues().isEmpty());
		// Putting tree into the issue lists it there and takes it out of the forthcoming articles.
		service.addArticlesToMagazine(id, List.of(tree));
		assertEquals("[" + tree + " Trees]", titles(service.getArticlesByIssue(id)));
		assertTrue(service.getAllForthcomingArticles().isEmpty());
		// After this call the article's state code maps to the name "Published".
		service.removeArticlesFromForthcoming(List.of(tree));
		assertEquals("Published", service.getArticleStateName(service.getArticlesByIssue(id).get(0).getState().intValue()));
	}

	@Test
	public void reviewersAndReviews() throws Exception {
		// The registered reviewer keeps the given title and can log in at once with the given
		// password.
		service.registerReviewer("Peter", "Recenzent", "peter@127.0.0.1", "tajne", "FIIT", "UISI", "Ing.");
		User reviewer = service.getReviewers().get(0);
		assertEquals("Ing.", reviewer.getTitle());
		assertNotNull(service.getLoggedUser("peter@127.0.0.1", "tajne"));
		// One assignment shows abs in the reviewer's to-review list, the reviewer among the
		// article's reviewers, and abs among the abstracts awaiting review.
		service.assignArticleToReviewer(abs, reviewer.getId());
		assertEquals("[" + abs + " Graph abstract]", titles(service.getArticlesForReviewByUser(reviewer.getId())));
		assertEquals(reviewer.getId(), ((User) service.getReviewersByArticle(abs).get(0)).getId());
		assertEquals("[" + abs + " Graph abstract]", titles(service.getAbstractsForReview()));

		ReviewDaoImpl reviews = new ReviewDaoImpl();
		Review r = new Review();
		r.setArticleId(abs);
		r.setReviewer(reviewer.getId());
		r.setOverallAppraisal("5");
		// Marking the reviewer's reviews as done moves abs from the to-review list to the reviewed
		// list.
		Long reviewId = reviews.createReview(r);
		reviews.setReviewReviewedByReviewer(reviewer.getId());
		assertTrue(service.getArticlesForReviewByUser(reviewer.getId()).isEmpty());
		assertEquals("[" + abs + " Graph abstract]", titles(service.getArticlesReviewedByUser(reviewer.getId())));
		// disapproveReview clears the approved flag seen through getReviewedArticles, and
		// resetApprovedFlag for the article and reviewer sets it back to true.
		service.disapproveReview(reviewId);
		ArticleReviews reviewed = (ArticleReviews) service.getReviewedArticles().get(0);
		assertFalse(((Review) reviewed.getReviews().get(0)).getReviewApproved());
		service.resetApprovedFlag(abs, reviewer.getId());
		reviewed = (ArticleReviews) service.getReviewedArticles().get(0);
		assertTrue(((Review) reviewed.getReviews().get(0)).getReviewApproved());
	}
}
