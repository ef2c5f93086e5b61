package sk.ralbeno.fiit.acm.search;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import sk.ralbeno.fiit.acm.dao.ArticleDao;
import sk.ralbeno.fiit.acm.data.Article;

/**
 * <p>Class auxiliating article searches according to plain text queries.
 * 
 * <p>Basic algorithm: pattern is tokenized into words. At the beginning, 
 * the stop words are removed from the string. Next step is, to search for 
 * all possible articles fulfilling the stored pattern. (The searching feature
 * is used from the ArticleDao.)
 * Then duplicate articles are removed from the result set.
 */
public class FulltextSearch {
    //search key pattern
    private String pattern;
    //search key title
    private String title;
    //search key author
    private String author;
    //articledao
    ArticleDao articleDao;

    /**
     * Empty constructor for empty construction of search result.
     */
    public FulltextSearch() {
    }

    /**
     * Search construction according to provided search keys.
     * 
     * @param title search key for searching in article titles
     * @param author search key for searching in article authors
     * @param pattern search key for fulltext search
     */
    public FulltextSearch(String title, String author, String pattern, ArticleDao articleDao) {
        this.pattern = pattern;
        this.author = author;
        this.title = title;
        this.articleDao = articleDao;
    }
    
    /**
     * 
     * @return article data access object
     */
    public ArticleDao getArticleDao() {
        return articleDao;
    }

    /**
     * Set article data access object
     * 
     * @param articleDao 
     */
    public void setArticleDao(ArticleDao articleDao) {
        this.articleDao = articleDao;
    }

    /**
     * 
     * @return get author search key
     */
    public String getAuthor() {
        return author;
    }

    /**
     * Set author search key
     * 
     * @param author set author search key
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * 
     * @return get fulltext search key
     */
    public String getPattern() {
        return pattern;
    }

    /**
     * Set fulltext search key.
     * 
     * @param pattern fulltext search key
     */
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * 
     * @return get title search key
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set title search key
     * 
     * @param title  title search key
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * The core method of searching of articles.  
     * 
     * @return list of found articles
     * @throws SQLException 
     */
    public List<Article> search() throws SQLException{
        List<Article> keywordMatches = new ArrayList<Article>();
        List<Article> annotationMatches = new ArrayList<Article>();
        List<Article> list = new ArrayList<Article>();
        
        // The result is the union over all words: an article matching any one word is returned. If
        // every token is a stop word, the list is empty. A null articleDao, the state after the
        // empty constructor, throws NullPointerException once there is a word to search.
        List<Word> tokens = getTokens();
        List<Word> words = removeStopWords(tokens);
        
        //search individual words in keywords and annotation
        for (Word word : words) {
            // Each word runs two queries, both restricted by the same title and author keys.
            // Keyword hits are added before annotation hits, so keyword matches come first in the
            // result.
            keywordMatches.addAll(articleDao.searchInKeywords(title, author, word.getWord()));
            annotationMatches.addAll(articleDao.searchInAnnotation(title, author, word.getWord()));
        }
        keywordMatches.addAll(annotationMatches);
        
        //delete duplicates
        for (Article article : keywordMatches) {
            // Duplicates are found with Article.equals, and the first occurrence is kept. contains
            // scans the list, so cost grows quadratically with the number of hits.
            if (!list.contains(article))
                list.add(article);
        }
        
        return list;
    }

    
    /**
     * Tokenization of the query pattern.
     * 
     * @return list of words in query
     */
    private List<Word> getTokens (){
        // This splits on single spaces only, so "a  b" gives "a", "", "b", and tabs are not
        // separators. A null pattern throws NullPointerException, which is also the state after
        // the empty constructor until setPattern is called.
        String[] tokens = pattern.split(" ");
        List<Word> words = new ArrayList<Word>();
        for (String s : tokens) {
            Word w = new Word(s);
            words.add(w);
        }
        return words;
    }

    /**
     * Removing stop words.
     * 
     * @param tokens list of words (not necessary the stop words)
     * @return list of words after stop word removal 
     */
    private List<Word> removeStopWords (List<Word> tokens) {
        List<Word> words = new ArrayList<Word>();
        for (Word word : tokens) {
            if (!word.isStopWord())
                words.add(word);
        }
        return words;
    }
}
