/*
 * Holder for one file uploaded for an article, linked to it by articleId, with a numeric type code
 * and the file's url.
 */
package sk.ralbeno.fiit.acm.data;

/**
 * Nahraty subor clanku (1 pdf, 2 zip, 3 dizertacia).
 */
public class Upload {
    private Long id;
    private Long articleId;
    /**
     * MailTest uploads a.pdf, a.zip and t.pdf with types 1, 2 and 3, and getAllUploadUrls returns
     * them in that order.
     */
    private Long type;
    private String url;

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

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
