/*
 * Holder for one base address of one-time links, with the id that Hash.hashedUrlId stores.
 */
package sk.ralbeno.fiit.acm.data;

/**
 * Zakladna adresa jednorazovych odkazov.
 */
public class HashedUrl {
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
