/*
 * Pairs one article with the list of its reviews; the setters store whatever they are given, and
 * either part may be null.
 */
package sk.ralbeno.fiit.acm.data;

import java.util.List;

/**
 * Clanok s jeho recenziami.
 */
public class ArticleReviews {
    private Article article;
    private List<Review> reviews;

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public List<Review> getReviews() {
        return reviews;
    }

    public void setReviews(List<Review> reviews) {
        this.reviews = reviews;
    }
}
