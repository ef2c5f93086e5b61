/*
 * Holder for one set of login data: username, password and a numeric role id, with no checks or
 * transformation on any of them.
 */
package sk.ralbeno.fiit.acm.data;

/**
 * Prihlasovacie udaje pouzivatela; id je id pouzivatela.
 */
public class Login {
    private Long id;
    private String username;
    private String password;
    /**
     * Role as a bare Long code; nothing here limits which values are allowed.
     */
    private Long roleId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }
}
