/*
 * Declares the SOAP contract that PresentationService implements and WebServiceServer publishes.
 * Boolean and numeric results travel as strings, and slides travel as Base64 PNG text.
 */
package sk.ralbeno.fiit.team.webservice;

import java.awt.Rectangle;

import javax.jws.WebMethod;
import javax.jws.WebService;

import sk.ralbeno.fiit.team.exceptions.AuthorizationException;
import sk.ralbeno.fiit.team.exceptions.PresentationException;

@WebService
public interface Service {
    /**
     * Returns the identifier that every other method takes as proof of login.
     */
    @WebMethod
    public String autentify(String meno, String mac, String heslo) throws AuthorizationException;

    @WebMethod
    public String isMaster(String identifier) throws AuthorizationException;

    @WebMethod
    public void dropMaster(String identifier) throws AuthorizationException;

    /**
     * The caller must be the master; the role passes to nextMaster before the caller is dropped.
     */
    @WebMethod
    public void dropMasterNext(String identifier, String master, String nextMaster) throws AuthorizationException;

    @WebMethod
    public String getPotentialNextMaster(String identifier) throws AuthorizationException;

    /**
     * Mode 1 pauses the presentation and other values resume it.
     */
    @WebMethod
    public void switchMode(int mode, String identifier) throws AuthorizationException;

    @WebMethod
    public String getTextMode(String identifier) throws AuthorizationException;

    /**
     * Returns the caller's pending flags as a string of single digits and clears them.
     */
    @WebMethod
    public String hello(String identifier) throws AuthorizationException;

    @WebMethod
    public void disconnect(String identifier) throws AuthorizationException;

    @WebMethod
    public void startPresentation(String identifier) throws AuthorizationException, PresentationException;

    /**
     * Returns the next slide as Base64 PNG and may start the presentation if it is ready.
     */
    @WebMethod
    public String next(String identifier) throws AuthorizationException, PresentationException;

    @WebMethod
    public String previous(String identifier) throws AuthorizationException, PresentationException;

    @WebMethod
    public String isPresentationRunning(String identifier) throws AuthorizationException;

    @WebMethod
    public String getNotes(String identifier) throws AuthorizationException;

    @WebMethod
    public String zoom(String identifier, java.awt.Rectangle zoomSelection) throws AuthorizationException;

    @WebMethod
    public String getAktualnySlajd(String identifier) throws AuthorizationException;

    @WebMethod
    public String getPocetSlajdov(String identifier) throws AuthorizationException;
}
