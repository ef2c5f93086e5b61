/*
 * Adds team-relative knowledge on top of the flag cache. It finds the team-0 (red) and team-1
 * (blue) FlagInfo among the world view's flags and maps them to "my" and "enemy" by the team given
 * at construction. It keeps one SimpleFlagInfo for each of those flags. Lookups are lazy and
 * stored in fields, so the first successful call fixes the result for the object's lifetime. On
 * each FlagInfo update, notify lets the parent record it, then rewrites the matching
 * SimpleFlagInfo's holder, last-seen time and fuzzy location. A team other than 0 or 1 makes every
 * team-relative getter throw, while notify only skips the estimate.
 */
package sk.ralbeno.fiit.pogamut.jungigation.worldInfo.prophets;

import cz.cuni.amis.pogamut.base.communication.worldview.IWorldView;
import cz.cuni.amis.pogamut.base3d.worldview.object.Location;
import cz.cuni.amis.pogamut.unreal.communication.messages.UnrealId;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.FlagInfo;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.GameInfo;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objects.SimpleFlagInfo;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.objectsCache.FlagsCache;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.snapshoot.FlagSnapshoot;

/**
 * Tahalo by to definovat flagy podla zadaneho tymu, ktory sa z nastaveni vzal...
 * Moja zakladna/Ich zakladna...
 * 
 */
public class FlagsProphet extends FlagsCache{

    /**
     * Lazily filled: each field stays null until its getter first succeeds, and it is not
     * reassigned after that.
     */
    private FlagInfo redFlag = null;

    private FlagInfo blueFlag = null;

    private FlagInfo enemyFlag = null;

    private FlagInfo myFlag = null;

    /**
     * 0 means red and 1 means blue; any other value makes the team-relative getters throw.
     */
    private final int team;

    private final GameInfo gameInfo;

    private final GamersProphet gamersProphet;

    /**
     * Taken from the world view at construction; getRedFlag and getBlueFlag search it.
     */
    private final Collection<FlagInfo> flags;

    public FlagsProphet(IWorldView worldView, int team,
            GameInfo gameInfo, GamersProphet gamersProphet) {
        super(worldView);

        this.team = team;
        this.gameInfo = gameInfo;
        this.gamersProphet = gamersProphet;
        flags = worldView.getAll(FlagInfo.class).values();

    }

    /**
     * Returns the first flag with team 0. If none is present, it throws and leaves the field null,
     * so a later call searches again.
     */
    protected FlagInfo getRedFlag() {
        if (redFlag == null) {
            for (FlagInfo flag : flags) {
                if (flag.getTeam() == 0) {
                    redFlag = flag;
                    break;
                }
            }
            if (redFlag == null) {
                throw new RuntimeException("Red flag not found!");
            }

        }
        return redFlag;
    }

    protected FlagInfo getBlueFlag() {
        if (blueFlag == null) {
            for (FlagInfo flag : flags) {
                if (flag.getTeam() == 1) {
                    blueFlag = flag;
                    break;
                }
            }
            if (blueFlag == null) {
                throw new RuntimeException("Blue flag not found!");
            }

        }
        return blueFlag;
    }

    /**
     * The opposite colour of team: team 0 gets the blue flag and team 1 the red one.
     */
    protected FlagInfo getEnemyFlag() {
        if (enemyFlag == null) {
            switch (team) {
            case 0:
                enemyFlag = getBlueFlag();
                break;
            case 1:
                enemyFlag = getRedFlag();
                break;
            default:
                throw new RuntimeException(
                        "I am not in red nor in blue team! My team is: "
                        + team);
            }
        }
        return enemyFlag;
    }

    protected FlagInfo getMyFlag() {
        if (myFlag == null) {
            switch (team) {
            case 0:
                myFlag = getRedFlag();
                break;
            case 1:
                myFlag = getBlueFlag();
                break;
            default:
                throw new RuntimeException(
                        "I am not in red nor in blue team! My team is: "
                        + team);
            }
        }
        return myFlag;
    }

    /**
     * Created once by their getters; notify then mutates these same objects instead of replacing
     * them.
     */
    private SimpleFlagInfo enemySimpleFlag = null;
    private SimpleFlagInfo mySimpleFlag = null;

    /**
     * First call: if the enemy flag has no location yet, it guesses the enemy base with weight
     * 0.9; otherwise it uses the exact location with weight 1.0. Later calls return the cached
     * object, which notify keeps updating.
     */
    public SimpleFlagInfo getEnemySimpleFlag() {

        if (enemySimpleFlag == null) {
            FlagInfo enemyF = getEnemyFlag();
            Set<Map.Entry<Location, Double>> location = new HashSet<Map.Entry<Location, Double>>();

            // No known position, so only the base of the other colour is offered.
            if (enemyF.getLocation() == null) {
                switch (team) {

                case 0: // nepriatelska vlajka je na modrej zakladni
                    location.add(new AbstractMap.SimpleImmutableEntry<Location, Double>(
                            gameInfo.getBlueBaseLocation(), 0.9));
                    break;
                case 1: // nepriatelska vlajka je na cervenej zakladni
                    location.add(new AbstractMap.SimpleImmutableEntry<Location, Double>(
                            gameInfo.getRedBaseLocation(), 0.9));
                    break;
                default:
                    throw new RuntimeException(
                            "I am not in red nor in blue team! My team is: "
                            + team);
                }
            } else {
                location.add(new AbstractMap.SimpleImmutableEntry<Location, Double>(
                        enemyF.getLocation(), 1.0));
            }
            enemySimpleFlag = new SimpleFlagInfo(enemyF.getId(), location);
        }
        return enemySimpleFlag;
    }

    /**
     * Mirror of getEnemySimpleFlag for the own flag: the fallback is the own team's base (red base
     * for team 0) with weight 0.9.
     */
    public SimpleFlagInfo getMySimpleFlag() {

        if (mySimpleFlag == null) {
            FlagInfo myF = getMyFlag();
            
            Set<Map.Entry<Location, Double>> location = new HashSet<Map.Entry<Location, Double>>();

            if (myF.getLocation() == null) {
                switch (team) {

                case 0: // moj tim je cerveny
                    location.add(new AbstractMap.SimpleImmutableEntry<Location, Double>(
                            gameInfo.getRedBaseLocation(), 0.9));
                    break;
                case 1: // moj tim je modry
                    location.add(new AbstractMap.SimpleImmutableEntry<Location, Double>(
                            gameInfo.getBlueBaseLocation(), 0.9));
                    break;
                default:
                    throw new RuntimeException(
                            "I am not in red nor in blue team! My team is: "
                            + team);
                }
            } else {
                location.add(new AbstractMap.SimpleImmutableEntry<Location, Double>(
                        myF.getLocation(), 1.0));
            }
            mySimpleFlag = new SimpleFlagInfo(myF.getId(), location);
        }
        return mySimpleFlag;
    }

    // don't call with proprieties gameInfo == null
    protected Location getHomeLocationForBlue() {
        return gameInfo.getBlueBaseLocation();
    }

    // don't call with proprieties gameInfo == null
    protected Location getHomeLocationForRed() {
        return gameInfo.getRedBaseLocation();
    }

    // don't call with proprieties gameInfo == null
    public Location getHomeLocationForEnemy() {
        // Team 0 gets the blue base and team 1 the red base.
        switch (team) {
        case 0:
            return getHomeLocationForBlue();
        case 1:
            return getHomeLocationForRed();
        default:
            throw new RuntimeException(
                    "I am not in red nor in blue team! My team is: "
                    + team);
        }
    }

    /**
     * Team 0 gets the red base and team 1 the blue base; it reads gameInfo just like the enemy
     * variant.
     */
    public Location getHomeLocationForMy() {
        switch (team) {
        case 0:
            return getHomeLocationForRed();
        case 1:
            return getHomeLocationForBlue();
        default:
            throw new RuntimeException(
                    "I am not in red nor in blue team! My team is: "
                    + team);
        }
    }

    @Override
    protected void notify(FlagInfo event) {
        // The parent's handling runs first; the history.get(0) read below relies on this flag's
        // history holding at least one snapshot by then.
        super.notify(event);
        if (team != 0 && team != 1) {
            return; // prorok bez timu (verejne konstruktory WorldProphet) si vedie len historiu vlajok
        }

        // fill / update SimpleFlagInfo..
        // holder may be null
        
        UnrealId holderId = event.getHolder();
        // Index 0 is treated as the latest snapshot.
        List<FlagSnapshoot> history = getFlagHistory(event.getId());
        double lastSeen = event.getSimTime();
        Location flagHomeLocation = null;

        // urcenie domovskej lokacie flagu

        if (event.equals(getMyFlag())) {
            // Equality with the cached flags decides which base counts as this flag's home; a flag
            // matching neither throws.
            flagHomeLocation = getHomeLocationForMy();
        } else if (event.equals(getEnemyFlag())) {
            flagHomeLocation = getHomeLocationForEnemy();
        } else {
            throw new RuntimeException(
                    "Unknown flag info! That flag is not my nor enemy! Flagevent:"
                    + event);
        }

        Set<Map.Entry<Location, Double>> location = new HashSet<Map.Entry<Location, Double>>();

        // generujem pravdepodobnu lokaciu..
        // pravdepodobnost klesa s vekom poslednej spravy
        double probability = history.get(0).getAge() / 30.0;
        // probability starts as age/30. Age 45 gives 1.5, so the flag is assumed at home with 0.9.
        // Age 12 gives 0.4, which is inverted to 0.6 as the weight of the last known location. Age
        // exactly 30 gives 1, which is not above 1, so the weight becomes 0.
        if (probability > 1) {
            // prilis stara sprava, vlajka je asi doma
            location.add(new AbstractMap.SimpleImmutableEntry<Location, Double>(
                    flagHomeLocation, 0.9));
        } else {

            probability = 1 - probability; // invertujem
            // najst prvu znamu lokaciu v historii
            Location loc = null;
            int i = 0;
            // Walks from the newest snapshot to the first one that has a location; i advances
            // before the next test.
            while (loc == null && i < history.size()) {
                loc = history.get(i++).getLocation();
            }
            // No snapshot had a location, so the home base with 0.9 is used instead.
            if(loc == null) {
                // at least
                location.add(new AbstractMap.SimpleImmutableEntry<Location, Double>(
                        flagHomeLocation, 0.9));
            } else {
                location.add(new AbstractMap.SimpleImmutableEntry<Location, Double>(
                        loc, probability));
            }
        }

        // naplnit pre daneho holdera..

        if (event.equals(getMyFlag())) {
            // Calling the getter first guarantees the field is set before the next two lines
            // dereference it directly.
            this.getMySimpleFlag().setHolder(holderId);
            mySimpleFlag.setLastSeenTime(lastSeen);
            mySimpleFlag.setFuzzyLocation(location);
        } else if (event.equals(getEnemyFlag())) {
            // Same pattern for the enemy flag: the getter creates enemySimpleFlag if needed.
            this.getEnemySimpleFlag().setHolder(holderId);
            enemySimpleFlag.setLastSeenTime(lastSeen);
            enemySimpleFlag.setFuzzyLocation(location);
        } else {
            throw new RuntimeException(
                    "Unknown flag info! That flag is not my nor enemy! Flagevent:"
                    + event);
        }

    }
}
