package sk.ralbeno.fiit.pogamut.jungigation.objects;

import cz.cuni.amis.pogamut.base3d.worldview.object.Location;

import edu.uci.ics.jung.graph.DirectedSparseGraph;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 *  Synchronized graph for navigation. Added some functions.
 */
public class NavigationGraphSynchronized extends DirectedSparseGraph<MyVertice, MyEdge>{

    /**
     * Time of learning (how long bot has been learning). <br />
     * <br />
     *
     * Default 0.0 (if not permitted otherwise.)
     */
    private double learningTime;

    /**
     * Stucks count: This count indicates how much time bot has been stuck.<br />
     * <br />
     *
     * Default 0
     */
    private long stucksCount;

    /**
     * Respawn count: This count indicates how much time bot has been respawned.<br />
     * <br />
     *
     * Default 0
     */
    private long respawnCount;

    /**
     * Additional properties map.
     */
    private Map<String,String> additionalProperties = null;

    /**
     * Names of the graph properties
     */
    public static final String PROPERTY_LearningTime = "LearningTime";
    public static final String PROPERTY_StucksCount = "StucksCount";
    public static final String PROPERTY_RespawnCount    =   "RespawnCount";

    /**
     *  Constaructor for synchronized Graph. Replaces edges and vertices
     *  collections by synchronized copies.
     */
    public NavigationGraphSynchronized() {
        super();
        // Wraps the parent's vertex and edge maps, so single map calls are synchronized. Iterating
        // them or doing multi-step updates still needs locking on the map. Counters and
        // learningTime are plain fields outside these maps.
        vertices   = Collections.synchronizedMap(vertices);
        edges      = Collections.synchronizedMap(edges);
    }

    /**
     * Constructor for this synchronized graph. Sets basic params.
     *
     * @param learningTime Current learning time
     * @param stucksCount Current stucks count
     * @param respawnCount Current respawn count
     */
    public NavigationGraphSynchronized(double learningTime, long stucksCount, long respawnCount) {
        this();
        this.learningTime = learningTime;
        this.stucksCount = stucksCount;
        this.respawnCount = respawnCount;
    }

    /**
     * Constructor for this synchronized graph. Sets basic params and
     * additional properties.
     *
     * @param learningTime Current learning time
     * @param stucksCount Current stucks count
     * @param respawnCount Current respawn count
	 * @param additionalProperties more properties which will he stored
     */
    public NavigationGraphSynchronized(double learningTime, long stucksCount, long respawnCount,Map<String,String> additionalProperties) {
		// Chains to the no-argument constructor, so the maps get wrapped in every constructor.
		this(learningTime, stucksCount, respawnCount);
        // The given map is stored as is, so later changes by the caller are visible here.
        this.additionalProperties = additionalProperties;
    }

    /**
     * Get vertice from graph, which represents location of navpoint
     *
     * @param navPoint Navpoint which has wanted location
     * @return Vertice from graph with same location
     */
    public MyVertice getVerticeFromLocation(Location navPoint){
        // Linear scan over all vertices using Location.equals. The first match is returned, and a
        // miss throws instead of returning null.
        for (MyVertice vert: this.getVertices() ){
            if (vert.getLocation().equals(navPoint)) return vert;
        }
        throw new RuntimeException("Vertice not found. Given location:"+ navPoint);
    }

    /**
     * @return the learningTime rounded to two decimal places
     */
    public double getLearningTime() {
        // Rounding happens only on read. For example, 12.3456 reads as 12.35, while
        // addLearningTime keeps adding to the unrounded value.
        return Math.round(learningTime * 100) / 100.0;
    }

    /**
     * @return the stucksCount
     */
    public long getStucksCount() {
        return stucksCount;
    }

    /**
     * @return the respawnCount
     */
    public long getRespawnCount() {
        return respawnCount;
    }

    /**
     * Increase stucks count. Called when bot is stucked. This count indicates
     * how much time bot has been stuck.
     */
    public void increaseStucksCount() {
        stucksCount++;
    }

    /**
     * Increase respawn count. Called when bot is respawned. This count
     * indicates how much time bot has been respawned.
     */
    public void increaseRespawnCount() {
        respawnCount++;
    }

    /**
     * @param time the learningTime to add
     */
    public void addLearningTime(double time) {
        this.learningTime += time;
    }

    /**
     * Return edge between two vertices. If there is no valid edge between these vertices,
     * it will throw RuntimeExeption
     * @param from source vertice
     * @param to target vertice
     * @return MyEdge which joins given vertices (from, to)
     */
    public MyEdge getEdgeBetweenVertices(MyVertice from,MyVertice to){
		// findEdge gives null when there is no edge from "from" to "to". This is a directed graph,
		// so the reverse edge does not match.
		MyEdge navrat = this.findEdge(from, to);
		if (navrat != null) return navrat;
		else throw new RuntimeException("No edge found between vertice " + from + " and vertice " + to + "!");
    }

    /**
     * Returns additional properties map. If map is null, new empty map is created and returned.
     * 
     * @return Map with additional properties.
     */
    public Map<String,String> getAdditionalProperties(){
        // Constructors without a map leave it null. It is created on first access, so callers
        // never get null.
        if (this.additionalProperties == null) this.additionalProperties = new HashMap<String,String>();
        return this.additionalProperties;
    }

	/**
	 * Add additional parameter to Mpa. If exists existing, will be replaced
	 * 
	 * @param key Identification
	 * @param value String value to add
	 */
	public void addAdditionalParameter(String key, String value){
		// An existing value under the same key is replaced.
		this.getAdditionalProperties().put(key, value);
	}

	/**
	 * Get additional parameter by key
	 * @param key String for searching  in map
	 * @return String value from map.
	 */
	public String getAdditionalParameter(String key){
		// Returns null for a key that was never added.
		return this.getAdditionalProperties().get(key);
	}

}
