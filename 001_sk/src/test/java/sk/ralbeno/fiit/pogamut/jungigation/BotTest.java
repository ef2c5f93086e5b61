/*
 * Runs ExampleBot inside ExampleGame's world and checks what it plans and learns. The first test
 * hooks a score listener before the bot starts, then runs one logic step. It checks the navigation
 * graph file for the example map, the planned nav point route from the red flag base to the blue
 * one, the enemy flag home and the known pickups. After game.play it checks the enemy's fuzzy
 * location, the flag holder, visible items and the score events. The second test checks that a
 * target no path reaches yields an empty path.
 */
package sk.ralbeno.fiit.pogamut.jungigation;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import cz.cuni.amis.pogamut.base3d.worldview.object.ILocated;
import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.NavPoint;
import sk.ralbeno.fiit.pogamut.jungigation.example.ExampleBot;
import sk.ralbeno.fiit.pogamut.jungigation.example.ExampleGame;
import sk.ralbeno.fiit.pogamut.jungigation.objects.NavigationGraphProviderForMap;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.TeamScoreTable;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objects.SimpleGamerInfo;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.score.TeamScoreChanged;

/** The example bot in the example's world. */
public class BotTest {

	/**
	 * Casts every path element to NavPoint, so a path holding any other ILocated fails with a
	 * ClassCastException.
	 */
	static List<String> ids(List<ILocated> path) {
		List<String> ids = new ArrayList<String>();
		for (ILocated l : path) ids.add(((NavPoint) l).getId().getStringId());
		return ids;
	}

	@Test
	public void botPlansToTheEnemyFlagAndItsProphetsFollowTheGame() throws Exception {
		ExampleGame game = new ExampleGame();
		List<String> scores = new ArrayList<String>();
		// Registered before the bot starts and the game plays, so it hears every score message.
		// blueScored records nothing, so the expected list "red", "1:0" also fixes the order:
		// redScored fires before teamScoreChanged.
		new TeamScoreTable(game.world).addTeamScoreChangedListener(new TeamScoreChanged() {
			public void teamScoreChanged(int red, int blue) { scores.add(red + ":" + blue); }
			public void blueScored() { }
			public void redScored() { scores.add("red"); }
		});
		ExampleBot bot = game.startBot(false);
		assertTrue(NavigationGraphProviderForMap.getInstance().getGraphFile(ExampleGame.MAP).exists());
		bot.logic();
		assertEquals(List.of("xRedFlagBase0", "PathNode1", "PathNode2", "xBlueFlagBase0"), ids(bot.path.get()));
		assertEquals(new Location(3000, 0, 0), bot.mapExpert.getEnemyFlagHome(0));
		assertEquals(2, bot.items.getKnownPickups().size());

		game.play();
		SimpleGamerInfo enemy = bot.prophet.getGamersProphet().getEnemyGamers().getMap().get(ExampleGame.ENEMY);
		assertFalse(enemy.getFuzzyLocation().isEmpty());
		assertEquals(ExampleGame.SELF, bot.prophet.getFlagsProphet().getEnemySimpleFlag().getHolder());
		assertEquals(1, bot.items.getVisibleItems().size());
		assertEquals(List.of("red", "1:0"), scores);
		// After re-estimation, the enemy must be the very same SimpleGamerInfo object in the
		// all-gamers map and in the enemy map, not merely an equal one.
		bot.prophet.getGamersProphet().reestimateAllPlayers();
		assertSame(bot.prophet.getGamersProphet().getGamers().getMap().get(ExampleGame.ENEMY), bot.prophet.getGamersProphet().getEnemyGamers().getMap().get(ExampleGame.ENEMY));
	}

	@Test
	public void targetThatNoPathReachesGivesAnEmptyPath() throws Exception {
		ExampleGame game = new ExampleGame();
		ExampleBot bot = game.startBot(false);
		// The target is the nav point "Island", which the test expects no path to reach.
		bot.target = game.navPoints.get("Island");
		bot.logic();
		assertTrue(bot.path.get().isEmpty());
	}
}
