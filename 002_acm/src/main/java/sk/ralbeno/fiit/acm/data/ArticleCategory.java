/*
 * Mutable holder pairing an article id with a category id, exposed through plain getters and
 * setters without validation.
 */
package sk.ralbeno.fiit.acm.data;

public class ArticleCategory {
    /**
     * Both ids start null and are package-private.
     */
    Long articleId;
    Long categoryId;
    
    public Long getArticleId() {
        return articleId;
    }

    public void setArticleId(Long id) {
        this.articleId= id;
    }
    
    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long id) {
        this.categoryId= id;
    }
    
}
