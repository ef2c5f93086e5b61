/*
 * Computes vertex weights for a weighted path search. Each vertex's weight is its valueAdded,
 * reduced by an item weight looked up in the active interest profile, so vertices holding items of
 * interest get lower weights. Profiles are maps from vertex to item weight, stored by name. The
 * constructor builds the health, armor and time-only profiles from each vertex's item type, and
 * setActiveProfile switches which map the vertex transformer reads. Edge weights come from the
 * EdgeToTimeNumberTransformer passed to the superclass.
 */
package sk.ralbeno.fiit.pogamut.jungigation.pathPlanners.helpers;

import edu.uci.ics.jung.graph.Graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import jung.myalghoritm.dynamicWeigths.EdgeAndVertexToNumberWeightTransformer;
import jung.myalghoritm.dynamicWeigths.WeigthForItem;

import org.apache.commons.collections15.Transformer;
import org.apache.log4j.Logger;

import sk.ralbeno.fiit.pogamut.jungigation.objects.MyEdge;
import sk.ralbeno.fiit.pogamut.jungigation.objects.MyVertice;
import sk.ralbeno.fiit.pogamut.jungigation.transformers.EdgeToTimeNumberTransformer;

public class EdgeAndVertexToNumberAdvancedTransformer extends EdgeAndVertexToNumberWeightTransformer<MyVertice, MyEdge> {

    private static final Logger log = org.apache.log4j.Logger.getLogger(EdgeAndVertexToNumberAdvancedTransformer.class);

    /**
     * The vertex transformer reads this map on every call. Because setActiveProfile replaces it, a
     * profile change takes effect on the next transform with no rebuilding.
     */
    private Map<MyVertice, WeigthForItem> currentMapOfItemInterest;
    private final Map<String, Map<MyVertice, WeigthForItem>> mapsOfWeights = new HashMap<String, Map<MyVertice, WeigthForItem>>();

    public static final String HEALTHINTEREST = "HealthInterest";
    public static final String ARMORINTEREST = "ArmorInterest";
    public static final String JUSTTIMEINTEREST = "JustTimeInterest";

    public EdgeAndVertexToNumberAdvancedTransformer(Graph<MyVertice, MyEdge> navigationGraph) {
        this(navigationGraph, null);
    }

    public EdgeAndVertexToNumberAdvancedTransformer(Graph<MyVertice, MyEdge> navigationGraph, Map<MyVertice, WeigthForItem> mapOfItemInterest) {
        super(navigationGraph, null, new EdgeToTimeNumberTransformer());
        this.currentMapOfItemInterest = mapOfItemInterest;
        // verticeTransformer is already assigned here even though it is declared below. Instance
        // field initializers run right after super() returns and before the rest of this
        // constructor body.
        setCurrentTransformerInterestForVertex(verticeTransformer);

        if (navigationGraph == null) {
            // With a null graph no profiles are registered, so setActiveProfile returns false for
            // every name until putNewProfile is called.
            System.out.println("navigationGraph is null. No profile will be created!");
        } else {
            putNewProfile(HEALTHINTEREST, getHealthInterestMapForNavpoints(this.navigationGraph));
            putNewProfile(ARMORINTEREST, getArmorInterestMapForNavpoints(this.navigationGraph));
            putNewProfile(JUSTTIMEINTEREST, getJustTimeInterestMapForNavpoints(this.navigationGraph));
            // A map passed in by the caller stays active. The armor profile is selected only when
            // no map was given. The three built profiles are registered in both cases.
            if (mapOfItemInterest == null) {
                setActiveProfile(ARMORINTEREST);
            }
        }
    }

    private Transformer<MyVertice, Number> verticeTransformer = new Transformer<MyVertice, Number>() {

        @Override
        public Number transform(MyVertice input) {
            // The weight is valueAdded minus the flat offset, minus multiplier times item amount.
            // For example, valueAdded 2, offset 0.5, multiplier 0.1 and amount 25 give 2 - 0.5 -
            // 2.5 = -1. Vertices with no entry keep plain valueAdded.
            double navrat = input.valueAdded;
            WeigthForItem weigthForItem = currentMapOfItemInterest.get(input);
            if (weigthForItem != null) {
                navrat -= weigthForItem.getOffsetAdd();
                // An amount of -1 means no amount is known, so only the flat offset is subtracted.
                if (input.getItemAmount() != -1) {
                    navrat -= weigthForItem.getAmountMultiplier() * input.getItemAmount();
                }
            }
            // The value is only logged here. It is still returned unchanged.
            if (Double.isInfinite(navrat) || Double.isNaN(navrat)) {
                log.warn("Vertex had no number value! Edge: " + input);
            }
            return navrat;
        }
    };

    public boolean setActiveProfile(String profileName) {
        Map<MyVertice, WeigthForItem> profileMapOfInterest = mapsOfWeights.get(profileName);
        // An unknown name returns false and leaves the current profile active.
        if (profileMapOfInterest == null) {
            return false;
        } else {
            currentMapOfItemInterest = profileMapOfInterest;
            return true;
        }
    }

    public boolean putNewProfile(String profileName, Map<MyVertice, WeigthForItem> profileInterestMap) {
        // Returns true only if the name was not yet used. An existing profile under that name is
        // replaced either way.
        return mapsOfWeights.put(profileName, profileInterestMap) == null;
    }

    /**
     * Returns map of interest of items sorted to Map from navGraph map. Greater number means closer (more interest) to some Item. Creates Map
     * of interests for items for searching HealthPacks.
     *
     * @param navigationGraph
     * @return
     */
    public static Map<MyVertice, WeigthForItem> getHealthInterestMapForNavpoints(Graph<MyVertice, MyEdge> navigationGraph) {
        Map<MyVertice, WeigthForItem> navrat = new HashMap();
        Collection<MyVertice> vertices = navigationGraph.getVertices();
        for (MyVertice vertice : vertices) {
            String itemType = vertice.getItemType();
            // Vertices without an item type, and those whose type matches none of the branches
            // below, get no entry. The transformer then applies no reduction to them.
            if (itemType == null) {
                continue;
            }
            if (itemType.equals("XPickups.HealthPack") || itemType.equals("XPickups.MiniHealthPack")) {
                navrat.put(vertice, new WeigthForItem(0.17f, 5 * 10));
            } else if (itemType.equals("XPickups.AdrenalinePickup")) {
                navrat.put(vertice, new WeigthForItem(1, 1));
            } else if (itemType.equals("XPickups.SuperShieldPack")) {
                navrat.put(vertice, new WeigthForItem(0.1f, 3));
            } else if (itemType.equals("XPickups.ShieldPack")) {
                navrat.put(vertice, new WeigthForItem(0.1f, 3));
            }
        }
        return navrat;
    }

    /**
     * Returns empty map, which cause normal defined WEIGTH.
     *
     * @param navigationGraph
     * @return
     */
    public static Map<MyVertice, WeigthForItem> getJustTimeInterestMapForNavpoints(Graph<MyVertice, MyEdge> navigationGraph) {
        // An empty profile means no vertex gets a reduction, so the search weighs only valueAdded
        // and the edge times.
        Map<MyVertice, WeigthForItem> navrat = new HashMap();
        return navrat;
    }

    /**
     * Returns map of interest of items sorted to Map from navGraph map. Greater number means closer (more interest) to some Item. Creates Map
     * of interests for items for searching ShieldPacks
     *
     * @param navigationGraph
     * @return
     */
    public static Map<MyVertice, WeigthForItem> getArmorInterestMapForNavpoints(Graph<MyVertice, MyEdge> navigationGraph) {
        Map<MyVertice, WeigthForItem> navrat = new HashMap();
        // The loop iterates over a copy of the vertex collection, not over the graph's own
        // collection.
        Collection<MyVertice> vertices = new ArrayList(navigationGraph.getVertices());
        for (MyVertice vertice : vertices) {
            String itemType = vertice.getItemType();
            if (itemType == null) {
                continue;
            }
            //TODO Handle more invetory items in sequence.
            if (itemType.equals("XPickups.HealthPack") || itemType.equals("XPickups.MiniHealthPack")) {
                navrat.put(vertice, new WeigthForItem(0.17f, 1));
            } else if (itemType.equals("XPickups.AdrenalinePickup")) {
                navrat.put(vertice, new WeigthForItem(1, 1));
            } else if (itemType.equals("XPickups.SuperShieldPack")) {
                navrat.put(vertice, new WeigthForItem(0.15f, 4));
            } else if (itemType.equals("XPickups.ShieldPack")) {
                navrat.put(vertice, new WeigthForItem(0.15f, 2));
            }
        }
        return navrat;
    }

    /**
     * Returns map of interest of items sorted to Map from navGraph map. Greater number means closer (more interest) to some Item. Creates Map
     * of interests for items for searching Machineguns.
     *
     * @param navigationGraph
     * @return
     */
    public static Map<MyVertice, WeigthForItem> getMachinegunInterestMapForNavpoints(Graph<MyVertice, MyEdge> navigationGraph) {
        // The constructor does not register this profile. A caller must add it with putNewProfile
        // before setActiveProfile can select it.
        Map<MyVertice, WeigthForItem> navrat = new HashMap();
        Collection<MyVertice> vertices = new ArrayList(navigationGraph.getVertices());
        for (MyVertice vertice : vertices) {
            String itemType = vertice.getItemType();
            if (itemType == null) {
                continue;
            }
            //TODO Handle more invetory items in sequence.
            if (itemType.equals("XPickups.HealthPack") || itemType.equals("XPickups.MiniHealthPack")) {
                navrat.put(vertice, new WeigthForItem(0.17f, 1));
            } else if (itemType.equals("XPickups.AdrenalinePickup")) {
                navrat.put(vertice, new WeigthForItem(1, 1));
            } else if (itemType.equals("XPickups.SuperShieldPack")) {
                navrat.put(vertice, new WeigthForItem(0.1f, 19));
            } else if (itemType.equals("XPickups.ShieldPack")) {
                navrat.put(vertice, new WeigthForItem(0.1f, 12));
            }
        }
        return navrat;
    }
}
