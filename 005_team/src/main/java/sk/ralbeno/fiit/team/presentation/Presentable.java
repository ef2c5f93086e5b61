package sk.ralbeno.fiit.team.presentation;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;

import sk.ralbeno.fiit.team.exceptions.EndOfPresentationException;
import sk.ralbeno.fiit.team.exceptions.PresentationException;

/**
 * A presentation seen as a sequence of rendered images. Call prepare before startPresentation and
 * disconnect when done. nextEffect and previousEffect throw EndOfPresentationException at either
 * end rather than returning null. Slide numbering differs between implementations:
 * OOfficePresentation counts from 0 while ImagePresentation reports 1, so indexes given to
 * getNotes and getTextMode must follow getAktualnySlajd of the same instance.
 */
public interface Presentable {

    /**
     * Metoda zabezpeci pripojenie k prislusnym zdrojom na disku, nez sa zacne prezentovat
     * - v pripade ze sa nepodari prezentaciu pripojit vyhodi chybu
     *
     * @param subor
     * @throws PresentationException
     */
    public void prepare(File subor) throws PresentationException;

    /**
     * metoda na odpojenie prezentacie od zdroju na disku
     */
    public void disconnect();

    /**
     * Metoda spusti prezentaciu, vrati prvy slajd
     *
     * @return
     */
    public BufferedImage startPresentation();

    /**
     * metoda na informaciu, ze sa ma vykonat dalsi efekt
     *
     * @return
     * @throws EndOfPresentationException
     */
    public BufferedImage nextEffect() throws EndOfPresentationException;

    /**
     * mettoda na znacenie aby sa vratil spat na predchodzi efekt
     *
     * @return
     * @throws EndOfPresentationException
     */
    public BufferedImage previousEffect() throws EndOfPresentationException;

    /**
     * metoda na info ci ja prezentacia v prevadzke - kvoli dotazom na server ze co by sa malo zobrazit (ci prezetacia semi zacala, skoncila alebo nebola zaciatku)
     *
     * @return
     */
    public boolean isPresentationRunnging();

    /**
     * metoda vrati text ktory tvorcovia vlozili ako poznamky k slajdu
     *
     * @param slide
     * @return
     */
    public String getNotes(int slide);

    /**
     * metoda vrati text ktory sa snaza udrzat korituj pocas presentacie
     *
     * @param slide
     * @return
     */
    public String getTextMode(int slide);

    /**
     * metoda zoomuje obraz aplikacie na urcity pomer
     * - obrazok dedi z dankej triedz, pretoze obrazok sa nachadza v dankej prezentacii
     *
     * @param zoomSelection
     *
     */

    public BufferedImage zoom(Rectangle zoomSelection);

    /**
     * vrati aktualne cislo slajdu
     *
     * @return
     */
    public int getAktualnySlajd();

    /**
     * vrati pocet slajdov ktori sa nachddzaju v danej prezentacii
     *
     * @return
     */
    public int getPocetSlajdov();

}
