package sk.ralbeno.fiit.acm.search;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import sk.ralbeno.fiit.acm.dao.ArticleDao;
import sk.ralbeno.fiit.acm.data.Article;

public class FulltextSearch {

    private String pattern; // hľadaný kľúč, fraza

    private String title;   // title hľadaného článku

    private String author;  // autor, alebo aktéri hľadaného článku

    ArticleDao articleDao;

    public FulltextSearch() {
    }

    public FulltextSearch(String title, String author, String pattern, ArticleDao articleDao) {
        this.pattern = pattern;
        this.author = author;
        this.title = title;
        this.articleDao = articleDao;
    }

    public ArticleDao getArticleDao() {
        return articleDao;
    }

    public void setArticleDao(ArticleDao articleDao) {
        this.articleDao = articleDao;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Article> search() throws SQLException {
        List<Article> kList = new ArrayList<Article>();
        List<Article> aList = new ArrayList<Article>();
        List<Article> list = new ArrayList<Article>();
        List<Word> tokens = getTokens();
        List<Word> words = removeStopWords(tokens);
        for(Word word : words) {
            kList.addAll(articleDao.searchInKeywords(title, author, word.getWord()));
            aList.addAll(articleDao.searchInAnnotation(title, author, word.getWord()));
        }
        kList.addAll(aList);
        for (Article article : kList) {
          if (!list.contains(article)) {
              list.add(article);
          }
        }
        return list;
    }

    private List<Word> getTokens () {
        String tokens[] = pattern.split(" ");
        List<Word> words = new ArrayList<Word>();
        for (String s: tokens){
            Word w = new Word(s);
            words.add(w);
        }
        return words;
    }

    private List<Word> removeStopWords(List<Word> tokens) {
        List<Word> words = new ArrayList<Word>();
        for (Word word : tokens) {
            if (!word.isStopWord()) {
                words.add(word);
            }
        }
        return words;
    }
}
