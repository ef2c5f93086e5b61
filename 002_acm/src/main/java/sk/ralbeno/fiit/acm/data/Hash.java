/*
 * Holder for one one-time link: the token string, the id of the article it belongs to, the id of
 * the base address it builds on, and a creation time.
 */
package sk.ralbeno.fiit.acm.data;

import java.util.Date;

/**
 * Jednorazovy odkaz pre clanok.
 */
public class Hash {
    private Long id;
    private Long articleId;
    /**
     * In MailTest such tokens appear in mails as 32 hex digits, the length of an MD5 hex string.
     */
    private String hash;
    private Long hashedUrlId;
    private Date created;

    public Hash() {
    }

    /**
     * Sets only the three link fields and leaves id and created null.
     */
    public Hash(Long articleId, String hash, Long hashedUrlId) {
        this.articleId = articleId;
        this.hash = hash;
        this.hashedUrlId = hashedUrlId;
    }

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

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public Long getHashedUrlId() {
        return hashedUrlId;
    }

    public void setHashedUrlId(Long hashedUrlId) {
        this.hashedUrlId = hashedUrlId;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
