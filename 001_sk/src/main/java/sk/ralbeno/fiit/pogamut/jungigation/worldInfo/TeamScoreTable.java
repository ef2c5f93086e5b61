package sk.ralbeno.fiit.pogamut.jungigation.worldInfo;

import cz.cuni.amis.pogamut.base.communication.worldview.IWorldView;
import cz.cuni.amis.pogamut.base.communication.worldview.object.IWorldObjectEventListener;
import cz.cuni.amis.pogamut.base.communication.worldview.object.event.WorldObjectUpdatedEvent;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.TeamScore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.score.TeamScoreChanged;

/**
 * Trieda reprezentujuca tabulku skore.
 */
public class TeamScoreTable implements IWorldObjectEventListener<TeamScore, WorldObjectUpdatedEvent<TeamScore>> {
	
	////////////////////////////////
	// Zaciatok implementacie API //
	////////////////////////////////

	/**
	 * Prida udalost zmeny skore daneho tymu do listu
	 */
	public void addTeamScoreChangedListener(TeamScoreChanged list) { listeners.add(list); }
	
	/**
	 * Odstrani udalost zmeny skore daneho tymu z listu
	 */
	public void removeTeamScoreChangedListener(TeamScoreChanged list) { listeners.remove(list); }
	
	//////////////////////////////
	// Koniec implementacie API //
	//////////////////////////////
	
	/**
	 * Reprezentuje zoznam defaultnych udalosti pre tabulku skore
	 */
	private final List<TeamScoreChanged> listeners = Collections.synchronizedList(new ArrayList<TeamScoreChanged>());
	
	/**
	 * reprezentuje najvacsie skore u cervenych ....
	 */
	private int redScore = 0;
	
	/**
	 * .... a modrych
	 */
	private int blueScore = 0;
	
	/**
	 * Konstruktor, pripoji sa na pridanu udalost na mapu
	 * @param worldView worldView
	 */
	public TeamScoreTable(IWorldView worldView) {
		// Only TeamScore update events reach notify.
		worldView.addObjectListener(TeamScore.class, WorldObjectUpdatedEvent.class, this); 
	}
	
	@Override
	public void notify(WorldObjectUpdatedEvent<TeamScore> event) {
		TeamScore ts = event.getObject();
		// Team 0 is red and team 1 is blue. Any other team number is ignored.
		int team = ts.getTeam(); 
		switch (team) {
		case 0: setRedScore(ts.getScore()); break;
		case 1: setBlueScore(ts.getScore()); break;
	    }
	}

	/**
	 * Nastavi skore modrych hracov a ak nastane zmena pre vsetkych v liste vyvola tieto spravy
	 */
	private void setBlueScore(int newScore) {
		// Listeners fire only on a change, so an update that repeats 0 after start notifies
		// nobody.
		if (blueScore == newScore) return;
		blueScore = newScore;
		TeamScoreChanged[] listenersArray;
		// Copies the listeners under the list's lock, then calls them outside it. A listener can
		// add or remove listeners during the callback without a ConcurrentModificationException.
		synchronized (listeners) { // synchronize on list
		    listenersArray = new TeamScoreChanged[listeners.size()];
		    listenersArray = listeners.toArray(listenersArray);
		}
		for (TeamScoreChanged tsc : listenersArray) {
			// Each listener gets blueScored first, then teamScoreChanged with both current scores.
			tsc.blueScored();
			tsc.teamScoreChanged(redScore, blueScore);
		}
	}

	/**
	 * Nastavi skore cervenych hracov a ak nastane zmena pre vsetkych v liste vyvola tieto spravy
	 */
	private void setRedScore(int newScore) {
		// Same rules as setBlueScore, for the red team.
		if (redScore == newScore) return;
		redScore = newScore;
		TeamScoreChanged[] listenersArray;
		synchronized (listeners) { // synchronize on list
		    listenersArray = new TeamScoreChanged[listeners.size()];
		    listenersArray = listeners.toArray(listenersArray);
		}
		for (TeamScoreChanged tsc : listenersArray) {
			tsc.redScored();
			tsc.teamScoreChanged(redScore, blueScore);
		}
	}

}
