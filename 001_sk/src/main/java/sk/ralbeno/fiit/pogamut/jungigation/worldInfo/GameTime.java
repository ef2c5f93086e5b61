package sk.ralbeno.fiit.pogamut.jungigation.worldInfo;

import cz.cuni.amis.pogamut.base.communication.worldview.IWorldView;
import cz.cuni.amis.pogamut.base.communication.worldview.event.IWorldEventListener;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.BeginMessage;

/**
 * Táto trieda poskytuje pohlad na aktualny herny cas prislusneho bota.
 */
public class GameTime implements IWorldEventListener<BeginMessage> {

	////////////////////////////////
	// Zaciatok implementacie API //
	////////////////////////////////
	
	/**
	 * Aktualny herny cas
	 */
	public static double actualTime = -11.0;
        
        /**
         * Pripoji posluchaca na event BeginMessage daneho worldView aj vtedy,
         * ked uz update casu bezi (instancia sa vytvori len raz).
         * @param worldView
         * @return vzdy true
         */
        public static boolean forceStartUpdatingTime(IWorldView worldView) {
            // Reuses the single instance and registers it on this world view, so one listener can
            // update the time from several views.
            if (singleton != null) {
                worldView.addEventListener(BeginMessage.class, singleton);
                return true;
            }
            // First call only: creates the shared listener.
            singleton = new GameTime();
            worldView.addEventListener(BeginMessage.class, singleton);
            return true;
        }
        /**
         * Zacne update automaticky (opakovany) akutalneho casu, pokial uz nie je
         * spusteny, vznikne novy objekt GameTime a pripoji sa na event BeginMessage
         * ak sa podari - vrati true ak zacne update, false ak je uz zapnuty
         * @return Info, ci sa podarilo zapnut update
         * @see BeginMessage
         */
        public static boolean startUpdatingTime(IWorldView worldView) {
            // Returns false when the listener already exists, even if it is not registered on this
            // world view.
            if (singleton != null) return false;
            singleton = new GameTime();
            worldView.addEventListener(BeginMessage.class, singleton);
            return true;
        }
	
	//////////////////////////////
	// Koniec implementacie API //
	//////////////////////////////
	
	/**
	 * Jedina instancia posluchaca, ktora aktualizuje herny cas
	 */

	private static GameTime singleton = null;
	
	/**
	 * Konstruktor bez parametrov
	 */
	private GameTime() {

	}

	/**
	 * Overwrites the shared static time on every BeginMessage. actualTime stays -11.0 until the
	 * first one arrives.
	 */
	@Override
	public void notify(BeginMessage event) { actualTime = event.getTime(); }
}
