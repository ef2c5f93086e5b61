/*
 * Plain mutable holder for one submitted article, whose identity in equals and hashCode rests only
 * on its database id.
 */
package sk.ralbeno.fiit.acm.data;

import java.util.Date;

/**
 * Clanok (prispevok) a jeho udaje.
 */
public class Article {
    private Long id;
    private String title;
    private String authors;
    private String annotation;
    private String keywords;
    /**
     * Numeric article type; in MailTest, only the type 3 article has its format approval mail a
     * supervisor.
     */
    private Long type;
    /**
     * Numeric state code; RulesTest shows getArticleStateName mapping 1 to "Approved" and 6 to
     * "Published".
     */
    private Long state;
    private Long userId;
    private Long magazineId;
    private Date created;
    private String supervisorEmail;
    private String supervisorLastname;

    /**
     * Compares by id alone, so two instances loaded separately with id 5 are equal whatever their
     * other fields hold. When this id is null the result is false for every argument. Subclass
     * instances also pass the instanceof check.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Article && id != null && id.equals(((Article) o).id);
    }

    /**
     * Kept in step with equals: equal ids give equal hashes, and a null id gives 0.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public Long getState() {
        return state;
    }

    public void setState(Long state) {
        this.state = state;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getMagazineId() {
        return magazineId;
    }

    public void setMagazineId(Long magazineId) {
        this.magazineId = magazineId;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public String getSupervisorEmail() {
        return supervisorEmail;
    }

    public void setSupervisorEmail(String supervisorEmail) {
        this.supervisorEmail = supervisorEmail;
    }

    public String getSupervisorLastname() {
        return supervisorLastname;
    }

    public void setSupervisorLastname(String supervisorLastname) {
        this.supervisorLastname = supervisorLastname;
    }
}
