/*
 * Holder for one category, known both by a numeric id and by a separate text id.
 */
package sk.ralbeno.fiit.acm.data;

/**
 * Kategoria ACM.
 */
public class Category {
    private Long id;
    /**
     * Links to the parent by its id rather than by object reference; as a Long it may be null.
     */
    private Long parentCategoryId;
    private String textId;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(Long parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
