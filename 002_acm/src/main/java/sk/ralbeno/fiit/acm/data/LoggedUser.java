/*
 * Bundles a user's profile with that user's login data; the two are set separately and nothing
 * here checks that they match.
 */
package sk.ralbeno.fiit.acm.data;

/**
 * Prihlaseny pouzivatel s jeho prihlasovacimi udajmi.
 */
public class LoggedUser {
    private User user;
    private Login login;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }
}
