/*
 * Singleton registry of authorized clients and banned clients, each held in a synchronized list,
 * plus the current master and the local IP address. Clients join through addUser, which works only
 * after setAcceptNewUsers(true) and with a stored network password. acceptUser then checks the
 * password, bans and duplicates by MAC, and makes the first client master. Listeners are notified
 * of each accepted client. Dropping the master hands the role to the first remaining client or,
 * when none remain, clears it and stops the presentation.
 */
package sk.ralbeno.fiit.team.network;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.event.EventListenerList;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import sk.ralbeno.fiit.team.Main;
import sk.ralbeno.fiit.team.Settings;
import sk.ralbeno.fiit.team.events.NewClientEvent;
import sk.ralbeno.fiit.team.events.NewClientEventListener;
import sk.ralbeno.fiit.team.exceptions.AuthorizationException;
import sk.ralbeno.fiit.team.exceptions.UserNotFoundException;
import sk.ralbeno.fiit.team.flags.FlagManager;
import sk.ralbeno.fiit.team.flags.FlagType;
import sk.ralbeno.fiit.team.managers.PresentationManager;
import sk.ralbeno.fiit.team.resources.ResourceBundlerHelper;

/**
 * Trieda nad klientami.
 */
public class NetworkManager {
    private static Logger logg = Logger.getLogger(NetworkManager.class);
    private static NetworkManager INSTANCE = new NetworkManager();
    private List<Klient> klientList;
    private List<Klient> bannedUserList;
    /**
     * Starts false, so no client can join until setAcceptNewUsers(true) succeeds.
     */
    private boolean acceptNewUsers = false;
    /**
     * Current master client, or null; changed by setMaster, acceptUser, dropKlient and
     * addBannedUser.
     */
    private Klient master = null;
    private InetAddress mojaIP = null;

    private NetworkManager() {
        klientList = Collections.synchronizedList(new LinkedList<Klient>());
        bannedUserList = Collections.synchronizedList(new LinkedList<Klient>());
    }

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public InetAddress getMojaIP() {
        return mojaIP;
    }

    public void setMojaIP(InetAddress mojaIP) {
        // Once set to a non-null address, the IP can be cleared with null but never replaced by
        // another address.
        if (this.mojaIP != null && mojaIP != null) {
            logg.warn("niekto sa pokusa zmenit ipcku aj ked uz raz bola nastavena - samozrejme, ze som ho zablokoval...");
            return;
        }
        this.mojaIP = mojaIP;
    }

    /**
     * List nastaveny pre zachytavanie udalosti novych klientov.
     */
    protected EventListenerList listenerList = new EventListenerList();

    public void addNewClientEventListener(NewClientEventListener listener) {
        listenerList.add(NewClientEventListener.class, listener);
    }

    public void removeNewClientEventListener(NewClientEventListener listener) {
        listenerList.remove(NewClientEventListener.class, listener);
    }

    public void clearListeners() {
        for (NewClientEventListener l : listenerList.getListeners(NewClientEventListener.class)) {
            removeNewClientEventListener(l);
        }
    }

    void fireNewClientEvent(NewClientEvent evt) {
        Object[] listeners = listenerList.getListenerList();
        // EventListenerList stores class and listener pairs, so the loop steps by two and notifies
        // element i+1 whenever element i is the listener class.
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == NewClientEventListener.class) {
                ((NewClientEventListener) listeners[i + 1]).newClientEventOccurred(evt);
            }
        }
    }

    public void setAcceptNewUsers(boolean acceptNewUsers) throws AuthorizationException {
        // Refuses any change, including switching acceptance off, while no network password is
        // stored.
        if (ArrayUtils.isEmpty(Settings.getInstance().getNetworkPassword())) {
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("password_not_set"));
        }
        logg.debug("accept new users is set to: " + acceptNewUsers);
        this.acceptNewUsers = acceptNewUsers;
    }

    public boolean setHeslo(char[] heslo) throws AuthorizationException {
        if (ArrayUtils.isEmpty(heslo)) {
            return false;
        }

        ConnectionManager.getInstance().checkPasswordUnique(heslo);

        // Stored as bytes in the platform default charset; acceptUser encodes the submitted
        // password with heslo.getBytes() the same way before comparing.
        Settings.getInstance().setNetworkPassword(new String(heslo).getBytes());
        return true;
    }

    public String getHeslo() {
        return new String(Settings.getInstance().getNetworkPassword());
    }

    public String getMenoByIdentyficator(String identif) {
        if (StringUtils.isEmpty(identif)) {
            return ResourceBundlerHelper.getErrorMessage("client_name_undefined");
        }
        // Lookup is by generated identifier, not by MAC; an empty or unknown identifier yields the
        // localized undefined-name message.
        for (Klient k : klientList) {
            if (identif.equals(k.getIdentifier())) {
                return k.getMeno();
            }
        }
        return ResourceBundlerHelper.getErrorMessage("client_name_undefined");
    }

    public void clearAuthorisedUsers() {
        klientList.clear();
    }

    public boolean isUserAuthorised(String identifikator) {
        if (StringUtils.isEmpty(identifikator)) {
            return false;
        }
        Klient hladany = new Klient("", identifikator.getBytes());
        if (bannedUserList.contains(hladany)) {
            return false;
        }
        for (Klient k : klientList) {
            if (k.getIdentifier().equals(identifikator)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Synchronized so two concurrent joins cannot both see an empty list and both become master,
     * or both pass the duplicate check.
     */
    public synchronized Klient addUser(String meno, byte[] mac, String heslo) throws AuthorizationException {
        if (!acceptNewUsers) {
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("not_accepting_users"));
        }
        if (ArrayUtils.isEmpty(Settings.getInstance().getNetworkPassword())) {
            //zahlas, ze nieje ulozene
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("pass_not_set"));
        }
        Klient novy = acceptUser(meno, mac, heslo);

        klientList.add(novy);
        // The event flag is true only when this is the first client in the list, the one
        // acceptUser just made master.
        fireNewClientEvent(new NewClientEvent(this, novy, klientList.size() == 1));

        return novy;
    }

    public void setMaster(Klient klient) {
        // A null argument clears the master; a banned client or one not in the list is ignored,
        // and the current master is kept.
        if (klient == null) {
            if (master != null) {
                master.setMaster(false);
            }
            master = null;
            return;
        }
        if (bannedUserList.contains(klient)) {
            return;
        }
        if (!klientList.contains(klient)) {
            return;
        }
        // The old master's flag is reset first, so only one client carries the flag.
        if (master != null) {
            master.setMaster(false);
        }
        master = klient;
        master.setMaster(true);
    }

    public boolean isMaster(String identifier) {
        if (StringUtils.isEmpty(identifier)) {
            return false;
        }

        if (master == null) {
            return false;
        }
        return identifier.equals(master.getIdentifier());
    }

    public void dropKlient(Klient k) {
        if (k == null) {
            return;
        }
        // With an empty list, nothing is removed from it, but the master is still cleared, the
        // presentation stopped and the UI told to remove the client.
        if (klientList.isEmpty()) {
            logg.debug("uz nie su dalsi masterovia");
            master = null;
            PresentationManager.stopPresentation();
            Main.getInstance().removeKlient(k);
            return;
        }
        if (k.isMaster()) {
            //menim mastra
            k.setMaster(false);
            klientList.remove(k);

            if (klientList.isEmpty()) {
                logg.debug("uz nie su dalsi masterovia");
                master = null;
                PresentationManager.stopPresentation();
                //odregistruj z uihko (az po zmene mastra, aby stav v okne bol aktualny)
                Main.getInstance().removeKlient(k);
                return;
            }

            //novym mastrom bude prvy klient zo zoznamu
            master = klientList.get(0);
            master.setMaster(true);
            logg.debug("nasiel som noveho mastera: " + master.getMeno());
            FlagManager.getInstance().addFlag(master, FlagType.BECAME_MASTER);
            Main.getInstance().removeKlient(k);
            return;
        }
        // Non-master clients are removed by MAC equality and unregistered from the UI; the master
        // stays unchanged.
        klientList.remove(k);
        Main.getInstance().removeKlient(k);

    }

    /**
     * @return klient, ktory sa stane mastrom, ked master odide (prvy zo zoznamu okrem mastra), alebo null
     */
    public Klient getPotentialNextMaster() {
        // Scans in list order, matching the choice dropKlient makes after removing the master.
        for (Klient k : klientList) {
            if (!k.isMaster()) {
                return k;
            }
        }
        return null;
    }

    public void dropMaster(byte[] macMaster, byte[] macNextMaster) {
        if (master == null) {
            return;
        }
        if (ArrayUtils.isEmpty(macMaster)) {
            return;
        }
        if (ArrayUtils.isEmpty(macNextMaster)) {
            return;
        }
    }

    private Klient acceptUser(String meno, byte[] mac, String heslo) throws AuthorizationException {
        // An empty or null name, password or MAC raises IllegalArgumentException rather than
        // AuthorizationException.
        if (StringUtils.isEmpty(heslo)) {
            throw new IllegalArgumentException("'heslo' is NULL");
        }
        if (StringUtils.isEmpty(meno)) {
            throw new IllegalArgumentException("'meno' is NULL");
        }
        if (ArrayUtils.isEmpty(mac)) {
            throw new IllegalArgumentException("'mac' is NULL");
        }
        //to require authorisation
        if (!Arrays.equals(Settings.getInstance().getNetworkPassword(), heslo.getBytes())) {
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("wrong_password"));
        }
        Klient klient = new Klient(meno, mac);
        // Ban and duplicate checks use Klient equality, which compares MAC bytes only, so a banned
        // MAC cannot rejoin under another name.
        if (bannedUserList.contains(klient)) {
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("user_banned_exception"));
        }
        if (klientList.contains(klient)) {
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("duplicita_userov"));
        }
        // The first accepted client becomes master; addUser adds it to the list only after this
        // returns.
        if (klientList.size() == 0) {
            klient.setMaster(true);
            master = klient;
        }
        return klient;
    }

    /**
     * Unlike getMenoByIdentyficator, an empty or unknown identifier raises UserNotFoundException;
     * MasterManager catches this when dropping a silent client.
     */
    public Klient getKlientByIdentifier(String identifier) throws UserNotFoundException {
        if (StringUtils.isEmpty(identifier)) {
            throw new UserNotFoundException(identifier);
        }
        for (Klient klient : klientList) {
            if (klient.getIdentifier().equals(identifier)) {
                return klient;
            }
        }
        throw new UserNotFoundException(identifier);
    }

    public boolean isMasterSet() {
        return master != null;
    }

    /**
     * Metoda sluzi, na samotne banovanie klienta, ak by sme sa rozhodli vyhodit ho zo zoznamu
     *
     * @param klient
     */
    public synchronized void addBannedUser(Klient klient) {
        if (klient == null) {
            return;
        }
        bannedUserList.add(klient);
        klientList.remove(klient);
        // Only the master reference is cleared here; unlike in dropKlient, no other client is
        // promoted.
        if (klient.isMaster()) {
            master = null;
        }
    }

    public boolean isPasswordSet() {
        return !ArrayUtils.isEmpty(Settings.getInstance().getNetworkPassword());
    }
}
