/*
 * Checks rules that run without a database: FulltextSearch against a proxy ArticleDao that records
 * its calls, MD5 hex output, the system-property override in Config, and state names from
 * ArticleBeanImpl.
 */
package sk.ralbeno.fiit.acm;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import sk.ralbeno.fiit.acm.dao.ArticleDao;
import sk.ralbeno.fiit.acm.data.Article;
import sk.ralbeno.fiit.acm.search.FulltextSearch;
import sk.ralbeno.fiit.acm.service.impl.ArticleBeanImpl;
import sk.ralbeno.fiit.acm.util.Config;
import sk.ralbeno.fiit.acm.util.HashComputer;

/** The rules that need no database. */
public class RulesTest {

	/**
	 * Only the id is set; the list assertions compare articles through Article.equals, which looks
	 * at the id alone.
	 */
	static Article article(long id) {
		Article a = new Article();
		a.setId(id);
		return a;
	}

	@Test
	public void fulltextSearchSplitsDropsStopWordsAndDuplicates() throws Exception {
		List<String> calls = new ArrayList<String>();
		// A dynamic proxy stands in for the DAO: each call is recorded as "name:[args]", and the
		// third argument is the searched word.
		ArticleDao dao = (ArticleDao) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ArticleDao.class },
				(proxy, method, args) -> {
					calls.add(method.getName() + ":" + Arrays.toString(args));
					// every word finds article 1 in keywords; "graph" also finds article 2 in the annotation
					boolean annotation = method.getName().equals("searchInAnnotation");
					return annotation && args[2].equals("graph") ? List.of(article(2)) : List.of(article(1));
				});
		// "the", "of" and "a" are stop words and the double space yields an empty word, also a
		// stop word, so only "graph" and "tree" are searched, each in keywords then annotation.
		// The calls return articles 1, 2, 1, 1; dropping duplicates in first-seen order gives [1,
		// 2].
		List<Article> found = new FulltextSearch("T", "A", "the graph of  a tree", dao).search();
		assertEquals(List.of(article(1), article(2)), found);
		assertEquals(List.of("searchInKeywords:[T, A, graph]", "searchInAnnotation:[T, A, graph]",
				"searchInKeywords:[T, A, tree]", "searchInAnnotation:[T, A, tree]"), calls);
	}

	@Test
	public void md5IsLowerCaseHex() throws Exception {
		// "abc" is the standard MD5 test vector; the second case has non-ASCII letters, so it
		// checks that text is encoded as UTF-8 before hashing.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", HashComputer.MD5("abc"));
		assertEquals("1afcf3973eccb6882f2a91e92e08987f", HashComputer.MD5("čučoriedka"));
	}

	@Test
	public void systemPropertyOverridesSettingsFile() {
		// The key must be in acm.properties for the first assertion; the system property is
		// cleared in finally so later tests see the file value again.
		String key = "sk.ralbeno.fiit.acm.4si.url";
		assertNotNull(Config.getParameter(key));
		System.setProperty(key, "http://127.0.0.1/acm");
		try {
			assertEquals("http://127.0.0.1/acm", Config.getParameter(key));
		} finally {
			System.clearProperty(key);
		}
		// A key found in neither place gives null.
		assertNull(Config.getParameter("sk.ralbeno.fiit.acm.4si.no.such.key"));
	}

	@Test
	public void articleStateNames() throws Exception {
		// The bean is made with new, and no database is reset first.
		ArticleBeanImpl bean = new ArticleBeanImpl();
		assertEquals("Approved", bean.getArticleStateName(1));
		assertEquals("Published", bean.getArticleStateName(6));
	}
}
