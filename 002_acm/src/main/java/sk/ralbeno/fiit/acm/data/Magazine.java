/*
 * Holder for one magazine issue with its title, publication date, a reference to its uploaded file
 * and a flag.
 */
package sk.ralbeno.fiit.acm.data;

import java.util.Date;

/**
 * Vydanie casopisu.
 */
public class Magazine {
    private Long id;
    private String title;
    private Date published;
    /**
     * Refers by id to the separate record of the issue's file; MailTest stores a PDF for an issue
     * with uploadMagazine and reads its url back with getMagazineUploadUrl.
     */
    private Long uploadId;
    /**
     * Boxed Boolean, so it can be null as well as true or false; unboxing it without a check fails
     * on null.
     */
    private Boolean actual;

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

    public Date getPublished() {
        return published;
    }

    public void setPublished(Date published) {
        this.published = published;
    }

    public Long getUploadId() {
        return uploadId;
    }

    public void setUploadId(Long uploadId) {
        this.uploadId = uploadId;
    }

    public Boolean getActual() {
        return actual;
    }

    public void setActual(Boolean actual) {
        this.actual = actual;
    }
}
