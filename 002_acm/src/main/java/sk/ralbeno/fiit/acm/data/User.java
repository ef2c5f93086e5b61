/*
 * Holder for one user's profile; login data is kept in a separate Login object, which LoggedUser
 * pairs with a User.
 */
package sk.ralbeno.fiit.acm.data;

/**
 * Pouzivatel (autor, recenzent, administrator).
 */
public class User {
    private Long id;
    private String firstname;
    private String lastname;
    private String email;
    /**
     * Plain text, not an Institution id.
     */
    private String institution;
    private String department;
    private String title;
    /**
     * Boxed Boolean, so an unset value is null, not false.
     */
    private Boolean isRegistered;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInstitution() {
        return institution;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Named getIsRegistered rather than isRegistered because the type is Boolean; bean tools see
     * the property as isRegistered.
     */
    public Boolean getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(Boolean isRegistered) {
        this.isRegistered = isRegistered;
    }
}
