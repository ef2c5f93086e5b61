package sk.ralbeno.fiit.pogamut.jungigation.objects;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.NavPoint;
import cz.cuni.amis.pogamut.ut2004.communication.messages.gbinfomessages.NavPointNeighbourLink;
import edu.uci.ics.jung.io.GraphIOException;
import edu.uci.ics.jung.io.graphml.GraphMLReader2;
import jung.myio.GraphMLWriter2;
import sk.ralbeno.fiit.pogamut.jungigation.transformers.EdgeMetadataTransformer;
import sk.ralbeno.fiit.pogamut.jungigation.transformers.GraphMetadataTransformer;
import sk.ralbeno.fiit.pogamut.jungigation.transformers.HyperEdgeMetadataTransformer;
import sk.ralbeno.fiit.pogamut.jungigation.transformers.MetadataEdgeTransformer;
import sk.ralbeno.fiit.pogamut.jungigation.transformers.MetadataGraphTransformer;
import sk.ralbeno.fiit.pogamut.jungigation.transformers.MetadataNodeTransformer;
import sk.ralbeno.fiit.pogamut.jungigation.transformers.NodeMetadataTransformer;

/**
 * Navigacny graf pre kazdu mapu, jeden pre vsetkych botov na mape. Graf sa nacita zo suboru mapy v GraphML,
 * ak existuje, inak sa postavi z NavPointov (vrchol za kazdy NavPoint, hrana za kazdeho suseda); NavPointy,
 * ktore graf nema, sa don pridaju a graf sa ulozi.
 * Adresar suborov je systemova vlastnost {@link #DIRECTORY_PROPERTY} (predvolene "graphml").
 */
public class NavigationGraphProviderForMap {

    public static final String DIRECTORY_PROPERTY = "jungigation.graphml.directory";

    /** rychlost behu bota (UT jednotky za sekundu), z nej odhad casu prechodu novej hrany */
    public static final double RUN_SPEED = 440;

    private static final Logger log = Logger.getLogger(NavigationGraphProviderForMap.class);

    /**
     * A single instance; the graphs map is only touched inside its synchronized methods.
     */
    private static final NavigationGraphProviderForMap INSTANCE = new NavigationGraphProviderForMap();

    private final Map<String, NavigationGraphSynchronized> graphs = new HashMap<String, NavigationGraphSynchronized>();

    public static NavigationGraphProviderForMap getInstance() {
        return INSTANCE;
    }

    /**
     * @return subor GraphML pre mapu
     */
    public File getGraphFile(String mapName) {
        // Without the property, the directory "graphml" is relative to the working directory.
        return new File(System.getProperty(DIRECTORY_PROPERTY, "graphml"), mapName + ".graphml");
    }

    /**
     * Graf mapy; doplni NavPointy a ich susedov, ktore graf nema, a zmeneny graf ulozi.
     */
    public synchronized NavigationGraphSynchronized getNavigationDataForMapWithChceckAndInitialization(String mapName,
            Collection<NavPoint> navpoints) {
        // A graph already in memory, or the one in the map's file, is extended rather than
        // replaced.
        NavigationGraphSynchronized graph = getNavigationDataForMap(mapName);
        if (graph == null) {
            graph = new NavigationGraphSynchronized();
            graphs.put(mapName, graph);
        }
        boolean changed = false;
        for (NavPoint navPoint : navpoints) {
            // Vertices compare by id, so an existing vertex keeps its values and addVertex returns
            // false for it.
            changed |= graph.addVertex(new MyVertice(navPoint));
        }
        for (NavPoint navPoint : navpoints) {
            MyVertice from = graph.getVerticeFromLocation(navPoint.getLocation()); // vrchol grafu, nie kopia
            for (NavPointNeighbourLink link : navPoint.getOutgoingEdges().values()) {
                MyVertice to = graph.getVerticeFromLocation(link.getToNavPoint().getLocation());
                // Edges already in the graph keep their time; only missing ones get the distance
                // estimate.
                if (graph.findEdge(from, to) == null) {
                    double time = from.getLocation().getDistance(to.getLocation()) / RUN_SPEED;
                    // Each direction is its own edge, named "from->to" by vertex ids.
                    changed |= graph.addEdge(new MyEdge(from + "->" + to, time), from, to);
                }
            }
        }
        // Saved only when a vertex or edge was added. A failed save is only logged, and the graph
        // is still returned from memory.
        if (changed) {
            try {
                saveNavigationDataForMap(mapName);
            } catch (IOException e) {
                log.error("Graph of map " + mapName + " can not be saved.", e);
            }
        }
        return graph;
    }

    /**
     * @return graf mapy zo suboru alebo uz nacitany, null ak ziaden nie je
     */
    public synchronized NavigationGraphSynchronized getNavigationDataForMap(String mapName) {
        NavigationGraphSynchronized graph = graphs.get(mapName);
        File file = getGraphFile(mapName);
        // The file is read only while the map has no graph in memory; later calls return that same
        // object.
        if (graph == null && file.exists()) {
            try {
                graph = readGraph(new FileReader(file));
                graphs.put(mapName, graph);
            } catch (IOException e) {
                log.error("Graph of map " + mapName + " can not be read from " + file, e);
            }
        }
        return graph;
    }

    /**
     * Ulozi graf mapy do jej suboru GraphML.
     */
    public synchronized void saveNavigationDataForMap(String mapName) throws IOException {
        File file = getGraphFile(mapName);
        // Creates the directory on first save.
        file.getAbsoluteFile().getParentFile().mkdirs();
        Writer writer = new FileWriter(file);
        try {
            writeGraph(graphs.get(mapName), writer);
        } finally {
            writer.close();
        }
    }

    public static void writeGraph(NavigationGraphSynchronized graph, Writer writer) throws IOException {
        try {
            new GraphMLWriter2<NavigationGraphSynchronized, MyVertice, MyEdge>(writer, new MetadataGraphTransformer(),
                    new MetadataNodeTransformer(), new MetadataEdgeTransformer(), null).writeGraph(graph);
        } catch (GraphIOException e) {
            // GraphIOException is wrapped, so callers handle one exception type.
            throw new IOException(e);
        }
    }

    public static NavigationGraphSynchronized readGraph(Reader reader) throws IOException {
        GraphMLReader2<NavigationGraphSynchronized, MyVertice, MyEdge> graphReader = new GraphMLReader2<NavigationGraphSynchronized, MyVertice, MyEdge>(
                reader, new GraphMetadataTransformer(), new NodeMetadataTransformer(), new EdgeMetadataTransformer(),
                new HyperEdgeMetadataTransformer());
        try {
            return graphReader.readGraph();
        } catch (GraphIOException e) {
            throw new IOException(e);
        } finally {
            // The reader is closed here even on failure, so the caller must not use it afterwards.
            reader.close();
        }
    }
}
