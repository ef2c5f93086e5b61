/*
 * Runs the ArticleBean workflows that send mail against a local GreenMail SMTP server, checking
 * both what is stored and who received which mail. Each test starts from a fresh database and a
 * new server. mails() takes a snapshot and then empties the server, so tests call it once to drop
 * mail from setup steps and again to see only what the step under test sent. Entries are found by
 * their "to|subject" prefix, and links are cut out as 32-character tokens that getUrlByHash
 * resolves back to addresses.
 */
package sk.ralbeno.fiit.acm;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import sk.ralbeno.fiit.acm.dao.impl.ArticleDaoImpl;
import sk.ralbeno.fiit.acm.data.Article;
import sk.ralbeno.fiit.acm.data.Magazine;
import sk.ralbeno.fiit.acm.data.MagazineUpload;
import sk.ralbeno.fiit.acm.data.Review;
import sk.ralbeno.fiit.acm.data.User;
import sk.ralbeno.fiit.acm.service.ArticleBean;
import sk.ralbeno.fiit.acm.util.HashComputer;
import sk.ralbeno.fiit.acm.util.logging.AcmLogger;

/** The jobs that send mail, with an SMTP receiver on 127.0.0.1:3025 (acm.properties). */
public class MailTest {
	/**
	 * Addresses the mails are matched against; ADMIN receives the admin notices and the newsletter
	 * mails in these tests.
	 */
	static final String ADMIN = "admin@127.0.0.1", AUTHOR = "jana@127.0.0.1", SUPERVISOR = "skolitel@127.0.0.1";
	GreenMail smtp;
	ArticleBean service;

	/**
	 * Order matters: the schema is reset first so ids and lists start empty, and the server
	 * listens before the service can send.
	 */
	@Before
	public void start() throws Exception {
		Database.fresh();
		smtp = new GreenMail(new ServerSetup(3025, "127.0.0.1", "smtp"));
		smtp.start();
		service = Example.createService();
	}

	@After
	public void stop() {
		smtp.stop();
	}

	/** Mails received since the last call, as "to|subject|body" (BCC recipients get their own copy). */
	List<String> mails() throws Exception {
		// Lists every message GreenMail holds, one per delivered recipient, so a mail with one To
		// address and one BCC address appears twice with the same To text.
		List<String> list = new ArrayList<String>();
		for (MimeMessage m : smtp.getReceivedMessages())
			list.add(String.join(",", recipients(m)) + "|" + m.getSubject() + "|" + m.getContent());
		// Purging makes the next call return only mail sent after this one.
		smtp.purgeEmailFromAllMailboxes();
		return list;
	}

	/** The one mail whose "to|subject" starts so, and what it says. */
	static String mail(List<String> mails, String start) {
		// Returns the first entry with that prefix; it does not check that only one matches.
		for (String m : mails)
			if (m.startsWith(start)) return m;
		throw new AssertionError("no mail " + start + " in " + mails);
	}

	/** The 32 hex digits of the token that follows the start of a link in a mail. */
	static String link(String mail, String start) {
		assertTrue(mail, mail.contains(start));
		// Takes exactly 32 characters after the first occurrence of start, e.g. the 32 hex digits
		// after "supervisor?hash="; with fewer left, substring throws
		// StringIndexOutOfBoundsException.
		return mail.substring(mail.indexOf(start) + start.length()).substring(0, 32);
	}

	static List<String> recipients(MimeMessage m) throws Exception {
		List<String> to = new ArrayList<String>();
		// JavaMail returns null when a message has no To header, and the loop would then throw
		// NullPointerException.
		for (javax.mail.Address a : m.getRecipients(Message.RecipientType.TO)) to.add(a.toString());
		return to;
	}

	/**
	 * Submits one article of the given type with its three files (types 1, 2 and 3) and a
	 * supervisor address, and returns the new article id.
	 */
	Long submit(long type) throws Exception {
		User author = new User();
		author.setLastname("Nováková");
		author.setEmail(AUTHOR);
		Article a = new Article();
		a.setTitle("Stromy");
		a.setAuthors("Jana Nováková");
		a.setType(type);
		a.setSupervisorEmail(SUPERVISOR);
		a.setSupervisorLastname("Školiteľ");
		return service.uploadArticle(author, a, Example.upload(1, "a.pdf"), Example.upload(2, "a.zip"), Example.upload(3, "t.pdf"));
	}

	/**
	 * A fresh submission sends exactly two mails: an admin notice with title, authors and a
	 * format-check link, and a receipt to the author greeted by last name.
	 */
	@Test
	public void submitMailsAdminAndAuthor() throws Exception {
		Long id = submit(1);
		assertEquals(List.of("a.pdf", "a.zip", "t.pdf"), service.getAllUploadUrls(id));
		List<String> m = mails();
		assertEquals(2, m.size());
		assertTrue(mail(m, ADMIN + "|New article submitted|").contains("Stromy</b> (Jana Nováková)"));
		assertTrue(mail(m, ADMIN + "|New article submitted|").contains("/admin/checkFormat.html"));
		mail(m, AUTHOR + "|Your article was received|<p>Dear Nováková,");
	}

	/**
	 * The first mails() drops the submission mail. Passing null as the third upload keeps t.pdf
	 * while the other two urls are replaced, and the state goes back to "Uploaded".
	 */
	@Test
	public void reuploadUpdatesFilesAndMailsAdmin() throws Exception {
		Long id = submit(1);
		mails();
		service.reuploadArticle(id, Example.upload(1, "b.pdf"), Example.upload(2, "b.zip"), null);
		assertEquals(List.of("b.pdf", "b.zip", "t.pdf"), service.getAllUploadUrls(id));
		assertEquals("Uploaded", service.getArticleStateName(new ArticleDaoImpl().getArticleById(id).getState().intValue()));
		List<String> m = mails();
		assertEquals(1, m.size());
		assertTrue(mail(m, ADMIN + "|New article submitted|").contains("articledetail.html?id=" + id));
	}

	/**
	 * For a type 3 article, approving the format sends three mails, and the supervisor's token
	 * resolves to the supervisor page for this article id.
	 */
	@Test
	public void formatApprovedMailsSupervisorAuthorAndNewsletter() throws Exception {
		Long id = submit(3);
		mails();
		service.confirmFormalState(id, true, null);
		List<String> m = mails();
		assertEquals(3, m.size());
		mail(m, ADMIN + "|ACM newsletter: new article|");
		String supervisor = mail(m, SUPERVISOR + "|Please confirm the content of an abstract|<p>Dear Školiteľ,");
		String token = link(supervisor, "http://127.0.0.1:8080/acm/supervisor?hash=");
		assertEquals("http://127.0.0.1:8080/acm/supervisor?articleId=" + id, service.getUrlByHash(token));
		mail(m, AUTHOR + "|Your abstract was published|");
	}

	/**
	 * Rejecting with a comment sends one mail that carries the comment text and a reupload token;
	 * updateState to 3 then returns "Commented".
	 */
	@Test
	public void formatRejectedMailsReuploadLink() throws Exception {
		Long id = submit(1);
		mails();
		service.confirmFormalState(id, false, "okraje");
		List<String> m = mails();
		assertEquals(1, m.size());
		String mail = mail(m, AUTHOR + "|Your abstract needs a new format|");
		assertTrue(mail.contains("okraje"));
		assertEquals("http://127.0.0.1:8080/acm/reupload?articleId=" + id, service.getUrlByHash(link(mail, "/acm/reupload?hash=")));
		assertEquals("Commented", service.updateState(id, 3L));
	}

	/**
	 * Two type 2 articles separate reviewed from merely assigned: after one review, id is in the
	 * reviewed list while other still awaits review. getReviewers().get(0) relies on the newly
	 * registered reviewer being the only one in the fresh database.
	 */
	@Test
	public void reviewerIsInvitedAssignedAndReviews() throws Exception {
		Long id = submit(2), other = submit(2);
		service.inviteReviewer("peter@127.0.0.1");
		service.registerReviewer("Peter", "Recenzent", "peter@127.0.0.1", "tajne", "FIIT", "UISI", "Ing.");
		Long reviewer = service.getReviewers().get(0).getId();
		mails();
		service.assignReviewerToArticle(id, reviewer);
		List<String> m = mails();
		assertTrue(m.get(0).startsWith("peter@127.0.0.1|An article was assigned to you|<p>Dear Recenzent,"));
		assertTrue(m.get(0).contains("/review/review.html?id=" + id));
		service.assignArticleToReviewer(other, reviewer);
		Review r = new Review();
		r.setArticleId(id);
		r.setReviewer(reviewer);
		r.setOverallAppraisal("4");
		long reviewId = service.reviewArticle(r, true);
		m = mails();
		assertTrue(m.get(0).startsWith(ADMIN + "|A review was written|<p>Peter Recenzent wrote a review of the article <b>Stromy</b>"));
		assertEquals(1, service.getReviewedArticles().size());
		assertTrue(reviewId > 0);
		assertEquals("[" + other + " Stromy]", Example.titles(service.getArticlesForReviewByUser(reviewer)));
		assertEquals("[" + id + " Stromy]", Example.titles(service.getArticlesReviewedByUser(reviewer)));
	}

	/**
	 * The invitation link's hash begins with the text "reviewer".
	 */
	@Test
	public void inviteMailsTheNewReviewerLink() throws Exception {
		service.inviteReviewer("peter@127.0.0.1");
		List<String> m = mails();
		assertTrue(m.get(0).startsWith("peter@127.0.0.1|Invitation to review|") && m.get(0).contains("/newReviewer.html?hash=reviewer"));
	}

	/**
	 * Three decisions give four mails because approving also sends the newsletter notice;
	 * afterwards only the approved article is forthcoming.
	 */
	@Test
	public void decisionsMailTheAuthor() throws Exception {
		Long accepted = submit(1), rejected = submit(1), commented = submit(1);
		mails();
		service.approveArticle(accepted);
		service.rejectArticle(rejected);
		service.confirmReview(commented, 3L, "doplniť zdroje");
		List<String> m = mails();
		assertEquals(4, m.size());
		mail(m, ADMIN + "|ACM newsletter: new article|");
		mail(m, AUTHOR + "|Your article was accepted|");
		mail(m, AUTHOR + "|Your article was rejected|");
		assertTrue(mail(m, AUTHOR + "|Your article needs rework|").contains("doplniť zdroje"));
		assertEquals(List.of(accepted), service.getForthcomingArticles().stream().map(Article::getId).toList());
	}

	@Test
	public void newsletterSubscribersGetNewArticlesAndIssues() throws Exception {
		// The token is the MD5 of the address followed by "newsletters", and it equals the hash in
		// the confirmation link.
		String reader = "citatel@127.0.0.1", token = HashComputer.MD5(reader + "newsletters");
		assertEquals(1, service.addNewsletterUser(reader));
		// Adding the same address again returns 0 and sends no second confirmation mail.
		assertEquals(0, service.addNewsletterUser(reader));
		List<String> m = mails();
		assertEquals(1, m.size());
		assertTrue(m.get(0).startsWith(reader + "|Confirm your newsletter subscription|") && m.get(0).contains("confirmNewsletterUser.html?hash=" + token));
		assertEquals(1, service.confirmNewsletterUser(token));
		assertTrue(mails().get(0).startsWith(reader + "|Your newsletter subscription is confirmed|"));

		Long id = submit(1);
		mails();
		service.approveArticle(id);
		// Counted without purging because the subscriber's copy goes by BCC, so its To text would
		// match the admin's entry.
		assertEquals(3, smtp.getReceivedMessages().length); // admin, the subscriber in BCC, the author
		mails();
		Magazine issue = new Magazine();
		issue.setTitle("ACM 2008/1");
		Long magazine = service.createMagazine(issue);
		MagazineUpload pdf = new MagazineUpload();
		pdf.setUrl("acm-2008-1.pdf");
		service.uploadMagazine(magazine, pdf);
		assertEquals("acm-2008-1.pdf", service.getMagazineUploadUrl(magazine));
		m = mails();
		assertEquals(2, m.size());
		assertTrue(mail(m, ADMIN + "|ACM newsletter: new issue|").contains("issueDetail.html?id=" + magazine));

		// Removal takes the same token; a second removal returns 0.
		assertEquals(1, service.removeNewsletterUser(token));
		assertTrue(mails().get(0).startsWith(reader + "|You left the newsletter|"));
		assertEquals(0, service.removeNewsletterUser(token));
	}

	@Test
	public void mailFailureIsLoggedAndTheArticleKept() throws Exception {
		// The server is stopped before submitting, so every send in this test fails.
		smtp.stop();
		List<String> logged = new ArrayList<String>();
		// Collects the rendered text of each event logged to the error logger.
		AcmLogger.getErrorLogger().addAppender(new AppenderSkeleton() {
			protected void append(LoggingEvent e) { logged.add(e.getRenderedMessage()); }
			public void close() { }
			public boolean requiresLayout() { return false; }
		});
		Long id = submit(1);
		assertNotNull(id);
		assertEquals(List.of("a.pdf", "a.zip", "t.pdf"), service.getAllUploadUrls(id));
		// Exactly one error is logged for the failed submission, yet the article and its files are
		// stored.
		assertEquals(List.of("Nastala MessagingException v metode uploadArticle: "), logged);
		service.registerReviewer("Peter", "Recenzent", "peter@127.0.0.1", "tajne", "FIIT", "UISI", "Ing.");
		Review r = new Review();
		r.setArticleId(id);
		r.setReviewer(service.getReviewers().get(0).getId());
		// With no server running, reviewArticle still returns an id and the review is stored.
		assertTrue(service.reviewArticle(r, true) > 0);
		assertEquals(1, service.getReviewedArticles().size()); // the review stays when its mail fails
		// A new server is started so that stop() in @After has a running one to stop.
		smtp = new GreenMail(new ServerSetup(3025, "127.0.0.1", "smtp"));
		smtp.start();
	}
}
