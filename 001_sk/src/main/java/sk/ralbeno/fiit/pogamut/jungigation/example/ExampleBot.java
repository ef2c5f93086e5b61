/*
 * A minimal bot that builds its helpers once, when Pogamut reports it initialized, and then, on
 * each logic call, picks a target if none is set and asks the path planner for a route to it.
 * botInitialized must run before logic, because logic uses mapExpert and pathPlanner, which stay
 * null until then. The helpers read the inherited navigationGraph, navpoints and bot, so the
 * superclass call comes first.
 */
package sk.ralbeno.fiit.pogamut.jungigation.example;

import cz.cuni.amis.pogamut.base.agent.navigation.IPathFuture;
import cz.cuni.amis.pogamut.base.utils.math.DistanceUtils;
import cz.cuni.amis.pogamut.base3d.worldview.object.ILocated;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.ConfigChange;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.GameInfo;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.InitedMessage;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.NavPoint;
import jung.myalghoritm.FloydWarshallShortestPath;
import sk.ralbeno.fiit.pogamut.jungigation.bot.AbstractBotWithJungigation;
import sk.ralbeno.fiit.pogamut.jungigation.objects.MyEdge;
import sk.ralbeno.fiit.pogamut.jungigation.objects.MyVertice;
import sk.ralbeno.fiit.pogamut.jungigation.pathPlanners.MapExpert;
import sk.ralbeno.fiit.pogamut.jungigation.pathPlanners.UniversalPathPlanner;
import sk.ralbeno.fiit.pogamut.jungigation.transformers.EdgeToTimeNumberTransformer;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.SharedItems;
import sk.ralbeno.fiit.pogamut.jungigation.worldInfo.prophets.WorldProphet;

/**
 * Najkratsi bot s navigaciou: pri inicializacii dostane graf mapy, proroka sveta a zoznam predmetov;
 * v logike si vyberie ciel (predvolene domov nepriatelskej vlajky) a naplanuje k nemu cestu.
 */
public class ExampleBot extends AbstractBotWithJungigation {

    /**
     * Team number of the bot; passed to the prophet and used to find the enemy flag home.
     */
    private final int team;
    /**
     * Only passed on to WorldProphet.getInstance.
     */
    private final boolean prophetWindow;
    /**
     * The four helpers below are null until botInitialized.
     */
    public WorldProphet prophet;
    public SharedItems items;
    public MapExpert mapExpert;
    public UniversalPathPlanner pathPlanner;
    /** ciel navigacie; null: vyberie sa domov nepriatelskej vlajky */
    public ILocated target;
    /**
     * Result of the last computePath; replaced on every logic call.
     */
    public IPathFuture<ILocated> path;

    /**
     * Only stores the settings; nothing is built until botInitialized.
     */
    public ExampleBot(int team, boolean prophetWindow) {
        this.team = team;
        this.prophetWindow = prophetWindow;
    }

    @Override
    public void botInitialized(GameInfo gameInfo, ConfigChange config, InitedMessage init) {
        super.botInitialized(gameInfo, config, init);
        prophet = WorldProphet.getInstance(getWorldView(), team, gameInfo, prophetWindow);
        items = new SharedItems(getWorldView());
        mapExpert = new MapExpert(navigationGraph);
        // Shortest paths come from Floyd-Warshall over the shared navigation graph, with each edge
        // weighted by EdgeToTimeNumberTransformer.
        pathPlanner = new UniversalPathPlanner(navigationGraph, bot, navpoints,
                new FloydWarshallShortestPath<MyVertice, MyEdge>(navigationGraph, new EdgeToTimeNumberTransformer(), true));
    }

    @Override
    public void logic() {
        // The target is chosen only once; after that, later calls reuse it until someone sets
        // target again.
        if (target == null) {
            target = DistanceUtils.getNearest(navpoints, mapExpert.getEnemyFlagHome(team));
        }
        // The path is recomputed on every call, even when the target has not changed.
        path = pathPlanner.computePath(target);
    }

    /**
     * @return NavPoint ciela
     */
    public NavPoint getTargetNavPoint() {
        // The target can be any location, so it is mapped to its nearest navpoint.
        return DistanceUtils.getNearest(navpoints, target);
    }
}
