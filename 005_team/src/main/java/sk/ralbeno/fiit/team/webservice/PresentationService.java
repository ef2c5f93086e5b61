/*
 * Exposes the presentation controls as a SOAP service. A client first calls autentify to get an
 * identifier and then passes it to every other service call. Each of those calls checks it through
 * NetworkManager, either as any authorised user (read-only queries such as notes, zoom and slide
 * counts) or as the current master (control such as starting, paging and switching mode). Paging
 * takes a slide from PresentationManager, shows it locally through ImageHelper and returns it as
 * Base64-encoded PNG text. The static running flag and last slide are shared by all instances, so
 * startPresentation and disconnect decide how next behaves, and switchMode can redraw the last
 * slide. Role changes reach clients as digit flags collected by hello.
 */
package sk.ralbeno.fiit.team.webservice;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;
import javax.jws.WebService;

import org.apache.log4j.Logger;

import sk.ralbeno.fiit.team.exceptions.AuthorizationException;
import sk.ralbeno.fiit.team.exceptions.PresentationException;
import sk.ralbeno.fiit.team.exceptions.UserNotFoundException;
import sk.ralbeno.fiit.team.flags.FlagManager;
import sk.ralbeno.fiit.team.flags.FlagType;
import sk.ralbeno.fiit.team.gui.ImageFrame;
import sk.ralbeno.fiit.team.helpers.ImageHelper;
import sk.ralbeno.fiit.team.managers.MasterManager;
import sk.ralbeno.fiit.team.managers.PresentationManager;
import sk.ralbeno.fiit.team.network.Klient;
import sk.ralbeno.fiit.team.network.NetworkManager;
import sk.ralbeno.fiit.team.resources.ResourceBundlerHelper;

/**
 * The WSDL contract comes from the Service interface named here, so the public next and previous
 * overloads with the extra boolean are not published.
 */
@WebService(endpointInterface = "sk.ralbeno.fiit.team.webservice.Service")
public class PresentationService implements Service {

    private static Logger logg = Logger.getLogger(PresentationService.class);

    /**
     * Registers the user with NetworkManager and returns the identifier the client must send on
     * every later call; the MAC string is turned into bytes with the platform default charset.
     */
    @Override
    public String autentify(String meno, String mac, String heslo) throws AuthorizationException {
        logg.debug(meno + " zavolal autentify()");
        Klient k = NetworkManager.getInstance().addUser(meno, mac.getBytes(), heslo);
        return new String(k.getIdentifier());
    }

    /**
     * Returns the text "true" or "false"; any authorised user may ask, not only the master.
     */
    @Override
    public String isMaster(String identifier) throws AuthorizationException {
        if (!NetworkManager.getInstance().isUserAuthorised(identifier))
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("authorization_exception"));

        return Boolean.toString(NetworkManager.getInstance().isMaster(identifier));
    }

    /**
     * Drops the master client itself; an identifier that passed the master check but cannot be
     * looked up is only logged, and the caller sees no error.
     */
    @Override
    public void dropMaster(String identifier) throws AuthorizationException {
        if (!NetworkManager.getInstance().isMaster(identifier))
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("authorization_exception"));

        try {
            NetworkManager.getInstance().dropKlient(NetworkManager.getInstance().getKlientByIdentifier(identifier));
        } catch (UserNotFoundException e) {
            logg.error(e);
        }
    }

    /**
     * Hands the master role to nextMaster and then drops the caller. If either identifier has no
     * client, the lookup failure reaches the caller as an AuthorizationException. On success the
     * BECAME_MASTER flag is queued for the new master and returned by its next hello call.
     */
    @Override
    public void dropMasterNext(String identifier, String master, String nextMaster) throws AuthorizationException {
        if (!NetworkManager.getInstance().isMaster(identifier))
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("authorization_exception"));

        try {
            Klient nextMasterKlient = NetworkManager.getInstance().getKlientByIdentifier(nextMaster);
            Klient oldMaster = NetworkManager.getInstance().getKlientByIdentifier(identifier);
            //najprv novy master, potom odchod stareho - uz nie mastra, takze sa nevybera prvy zo zoznamu
            NetworkManager.getInstance().setMaster(nextMasterKlient);
            NetworkManager.getInstance().dropKlient(oldMaster);
            FlagManager.getInstance().addFlag(nextMasterKlient, FlagType.BECAME_MASTER);
        } catch (UserNotFoundException e) {
            logg.error(e);
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("client_name_undefined"));
        }
    }

    /**
     * Returns null when NetworkManager offers no candidate.
     */
    @Override
    public String getPotentialNextMaster(String identifier) throws AuthorizationException {
        if (!NetworkManager.getInstance().isUserAuthorised(identifier))
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("authorization_exception"));

        Klient next = NetworkManager.getInstance().getPotentialNextMaster();
        return next == null ? null : next.getIdentifier();
    }

    /**
     * Mode 1 pauses and any other value resumes. Mode 0 also redraws the last slide shown by next
     * or previous, if there is one. For example, mode 2 resumes without redrawing.
     */
    @Override
    public void switchMode(int mode, String identifier) throws AuthorizationException {
        if (!NetworkManager.getInstance().isMaster(identifier))
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("authorization_exception"));

        PresentationManager.pausePresentation(mode == 1);
        if (mode == 0 && poslednySlajd != null) {
            okno = ImageHelper.showImage(poslednySlajd);
        }
    }

    @Override
    public String getTextMode(String identifier) throws AuthorizationException {
        if (!NetworkManager.getInstance().isUserAuthorised(identifier))
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("authorization_exception"));

        return PresentationManager.getTextMode();
    }

    /**
     * Polled by clients: it reports the call to MasterManager, then drains this client's pending
     * flags and encodes each one as a single digit, so flags 2 and 5 become "25". A flag outside 0
     * to 9 raises IllegalStateException, because the digits could not be split apart again. No
     * pending flags, or an unknown client, gives an empty string.
     */
    @Override
    public String hello(String identifier) throws AuthorizationException {
        if (!NetworkManager.getInstance().isUserAuthorised(identifier))
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("authorization_exception"));

        Klient k = null;

        try {
            MasterManager.getInstance().prisielMiHello(identifier);
            k = NetworkManager.getInstance().getKlientByIdentifier(identifier);
            int[] flagy = FlagManager.getInstance().getAndRemoveFlags(k);
            StringBuilder sb = new StringBuilder();

            for (int f : flagy) {
                if (f < 0 || f >= 10) {
                    throw new IllegalStateException("flag moze byt len jednociferny a kladny");
                }
                sb.append(f);
            }

            return sb.toString();
        } catch (UserNotFoundException e) {
            // unknown client: no flags to report
        }

        return "";
    }

    /**
     * Stops the presentation and clears the shared running flag, so a later next starts it again
     * if the manager reports it ready.
     */
    @Override
    public void disconnect(String identifier) throws AuthorizationException {
        if (!NetworkManager.getInstance().isMaster(identifier))
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("authorization_exception"));

        PresentationManager.stopPresentation();
        presentationRunning = false;
    }

    /**
     * Setting the shared flag makes next only advance effects instead of starting the
     * presentation.
     */
    @Override
    public void startPresentation(String identifier) throws AuthorizationException, PresentationException {
        if (!NetworkManager.getInstance().isMaster(identifier))
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("authorization_exception"));

        PresentationManager.startPresentation();
        presentationRunning = true;
    }

    @Override
    public String next(String identifier) throws AuthorizationException, PresentationException {
        return next(identifier, false);
    }

    /**
     * Backs the published next and also serves the bada variant. When bada is true the slide
     * passes through ImageHelper.scale with black before encoding, while the local window still
     * gets the unscaled slide.
     */
    public String next(String identifier, boolean bada) throws AuthorizationException, PresentationException {
        if (!NetworkManager.getInstance().isMaster(identifier))
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("authorization_exception"));

        logg.debug("volam next");
        BufferedImage slide;

        // When startPresentation has not been called, or disconnect reset the flag, but the
        // manager is ready, the presentation is started here before the first effect is taken;
        // presentationRunning itself is left unchanged.
        if (!presentationRunning && PresentationManager.isPresentationReady()) {
            PresentationManager.start();
            slide = PresentationManager.nextEffect();
        } else {
            slide = PresentationManager.nextEffect();
        }

        if (slide == null)
            throw new PresentationException("Unable to retrieve next slide - slide is NULL");
        // Kept so that switchMode(0) can redraw it.
        poslednySlajd = slide;

        // The local window is updated before encoding, so it shows the slide even if the encoding
        // below fails.
        okno = ImageHelper.showImage(slide);
        okno.setObrazok(slide);

        try {
            if (bada) {
                logg.debug("next pre badu");
                slide = ImageHelper.scale(slide, Color.BLACK);
            }
            // 1000 is only the initial capacity; the stream grows to fit the PNG.
            ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
            ImageIO.write(slide, "png", baos);
            // Flush the stream
            baos.flush();
            // The encoded bytes stay in the public static pole after the call returns.
            pole = baos.toByteArray();
            return getStringFromByteArray(pole);
        } catch (IOException e) {
            logg.error(e);
            throw new PresentationException("Error during image sending");
        }
    }

    /**
     * Uses the standard Base64 alphabet with padding and no line breaks.
     */
    private String getStringFromByteArray(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    @Override
    public String previous(String identifier) throws AuthorizationException, PresentationException {
        return previous(identifier, false);
    }

    /**
     * Follows the same steps as next, but without the start-up branch, and the slide comes from
     * previousEffect; the debug line is logged before the master check.
     */
    public String previous(String identifier, boolean bada) throws AuthorizationException, PresentationException {
        logg.debug("volam previous");
        if (!NetworkManager.getInstance().isMaster(identifier))
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("authorization_exception"));

        BufferedImage slide = PresentationManager.previousEffect();

        if (slide == null)
            throw new PresentationException("Unable to retrieve previous slide - slide is NULL");
        poslednySlajd = slide;

        okno = ImageHelper.showImage(slide);
        okno.setObrazok(slide);

        try {
            if (bada) {
                logg.debug("previous pre badu");
                slide = ImageHelper.scale(slide, Color.BLACK);
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
            ImageIO.write(slide, "png", baos);
            // Flush the stream
            baos.flush();
            pole = baos.toByteArray();
            return getStringFromByteArray(pole);
        } catch (IOException e) {
            logg.error(e);
            throw new PresentationException("Error during image sending");
        }
    }

    /**
     * Unlike the other status queries, only the master may ask this one.
     */
    @Override
    public String isPresentationRunning(String identifier) throws AuthorizationException {
        if (!NetworkManager.getInstance().isMaster(identifier))
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("authorization_exception"));

        return Boolean.toString(presentationRunning);
    }

    @Override
    public String getNotes(String identifier) throws AuthorizationException {
        if (!NetworkManager.getInstance().isUserAuthorised(identifier))
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("authorization_exception"));

        return PresentationManager.getNotes();
    }

    /**
     * Returns the selected part of the slide as Base64 PNG. An empty string is returned instead of
     * an exception when PresentationManager gives no image or encoding fails.
     */
    @Override
    public String zoom(String identifier, java.awt.Rectangle zoomSelection) throws AuthorizationException {
        if (!NetworkManager.getInstance().isUserAuthorised(identifier))
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("authorization_exception"));

        BufferedImage vysek = PresentationManager.zoom(zoomSelection);
        if (vysek == null)
            return "";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ImageIO.write(vysek, "png", baos);
            return Base64.getEncoder().encodeToString(baos.toByteArray());
        } catch (IOException e) {
            logg.error(e);
            return "";
        }
    }

    /**
     * Turns the zero-based index into a 1-based number clamped to the range 0 to the slide count.
     * For example, index -2 gives "0", index 4 gives "5", and index 12 with 10 slides gives "10".
     * The count comes from getPocetSlajdov, which checks the identifier again.
     */
    @Override
    public String getAktualnySlajd(String identifier) throws AuthorizationException {
        if (!NetworkManager.getInstance().isUserAuthorised(identifier))
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("authorization_exception"));

        int akt = PresentationManager.getAktualnySlajd() + 1;
        if (akt < 0) return "0";
        int max = Integer.parseInt(getPocetSlajdov(identifier));
        if (akt > max) return String.valueOf(max);
        return String.valueOf(akt);
    }

    @Override
    public String getPocetSlajdov(String identifier) throws AuthorizationException {
        if (!NetworkManager.getInstance().isUserAuthorised(identifier))
            throw new AuthorizationException(ResourceBundlerHelper.getErrorMessage("authorization_exception"));

        return String.valueOf(PresentationManager.getPocetSlajdov());
    }

    /**
     * Static, so every PresentationService instance sees the same running state.
     */
    private static boolean presentationRunning = false;
    /**
     * Last slide returned by next or previous; it is null until the first one.
     */
    private static BufferedImage poslednySlajd;
    /**
     * Per-instance window handle, replaced on each ImageHelper.showImage call.
     */
    private ImageFrame okno;
    public static byte[] pole;
}
