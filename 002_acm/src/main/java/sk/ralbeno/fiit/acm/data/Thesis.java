/*
 * Holder for a thesis title attached to an article by that article's id.
 */
package sk.ralbeno.fiit.acm.data;

/**
 * Dizertacna praca clanku.
 */
public class Thesis {
    private Long id;
    /**
     * Stores only the article's id, not the Article object.
     */
    private Long articleId;
    private String title;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getArticleId() {
        return articleId;
    }

    public void setArticleId(Long articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
