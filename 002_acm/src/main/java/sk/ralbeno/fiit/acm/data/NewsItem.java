/*
 * One entry of a mixed news list that can stand for either an article or a magazine issue; the
 * type string marks which kind, and id refers to a record of that kind.
 */
package sk.ralbeno.fiit.acm.data;

import java.util.Date;

/**
 * Novinka: clanok alebo vydanie casopisu.
 */
public class NewsItem {
    private String type;
    private String title;
    private Date itemDate;
    private String authors;
    private Long id;

    /**
     * Takes all five fields in one call, in the order type, title, date, authors, id; with no
     * empty constructor, every instance starts with each field given, possibly as null.
     */
    public NewsItem(String type, String title, Date itemDate, String authors, Long id) {
        this.type = type;
        this.title = title;
        this.itemDate = itemDate;
        this.authors = authors;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getItemDate() {
        return itemDate;
    }

    public void setItemDate(Date itemDate) {
        this.itemDate = itemDate;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
