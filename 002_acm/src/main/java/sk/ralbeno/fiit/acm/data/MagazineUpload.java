/*
 * Holder for the stored file of a magazine issue, its id and url.
 */
package sk.ralbeno.fiit.acm.data;

/**
 * PDF vydania casopisu.
 */
public class MagazineUpload {
    private Long id;
    private String url;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
