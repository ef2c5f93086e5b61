package sk.ralbeno.fiit.pogamut.jungigation.objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;

import sk.ralbeno.fiit.pogamut.jungigation.transformers.SerializableByTransformer;

/**
 *  This class hold edge information. This means simple edge (MyEdge) can hold more than only one time of travel.<br />
 * It can be requested median of all these times, i.e. "median(already obtained times)".  (Or the travel time itself if only one was obtained).
 *
 * <br /> <br />
 *
 * This class also implements SerializableByTransformer because of storing navigation graph and needed time values.
 */
public class MyEdge implements SerializableByTransformer {

    /**
     * All obtained travel times. If more than one
     * value is in "times" array, than is returned median from this array.
     *
     * @see getTravelTime
     */ 
    private ArrayList<Double> times = new ArrayList<Double>();

    /**
     * Id of this edge.
     *
     * @see getId
     */
    private String id;

    /**
     * Create new edge with no travel times and
     * given id. DO NOT USE IT UNLESS YOU KNOW, WHAT ARE YOU DOIING
     *
     * @param id
     */
    public MyEdge(String id) {
        // No travel times are stored, so getTravelTime returns NaN until one is added.
        this.id = id;
    }

    /**
     * Construct triplet route (means: city0310 --- time --> city0311).<br />
     *
     * Sets given id and travel time.
     *
     * @param id
     * @param time 
     */
    public MyEdge(String id, double time) {
        this.id = id;
        times.add(time);
        travelTimeComputed = time;
    }

    /**
     * Constructor creating edge with given id from serialized travel times.
     */
    public MyEdge(String serializedID , String data){
        this.id = serializedID;
        deserialize(data);
    }

    /**
     * Constructor for MyEdge from given time x count.
     * 
     * @param travelTime
     * @param countOfTraveling
     */
    public MyEdge(double travelTime, int countOfTraveling) {
        // The id is left null here. Each travel counts as a separate sample, so a count of 3 makes
        // the median equal travelTime.
        for(int i = 0; i < countOfTraveling ; i++){
            times.add(travelTime);
        }
        travelTimeComputed = 0;
    }

    /**
     * Add another travel time cost to this edge.
     *
     * @param time double value
     */
    public void addNewTravelTime(double time){
        times.add(time);
        // Clearing the cache makes the next getTravelTime recompute the median with this sample.
        travelTimeComputed = 0;
    }

    /**
     * Returns all stored travel times in this edge. 
     * @return ArrayList with all travel times
     */
    public ArrayList<Double> getAllTravelTimes(){
        // Returns the internal list itself, not a copy. Adding through it does not clear the
        // cached median, and getTravelTime reorders it by sorting.
        return times;
    }

    /**
     * 0 means "not computed yet", so an edge whose real median is 0 is recomputed on every call.
     */
    private double travelTimeComputed = 0;

    /**
     * Request for cost on path between two connected cities.
     *
     * @return Double value with median travel time, NaN if no time is stored.
     */
    public double getTravelTime() {
        if (travelTimeComputed != 0) return travelTimeComputed;
        // Sorts the stored list in place, because median needs sorted input. Insertion order is
        // lost.
        Collections.sort(times);
        int count = times.size();
        if (count == 0) return Double.NaN;
        else if (count == 1) return times.get(0);
        else {
            // Example: times 3,1,2 sort to 1,2,3 and give 2. Times 1,2,3,4 give 2.5.
            travelTimeComputed =  median(times.toArray(new Double[count]));
            return travelTimeComputed;
        }
    }

    public int getNumberOfTravelsInArray(){
        return times.size();
    }

    /**
     * Compute median from given values. Used values must be sorted before!
     * @param values sorted values
     * @return Double with median (can been halved if even number of elements)
     */
    public static double median(Double[] values)
    {
        // For an odd length the middle element is the median. For length 4, middle is 2, so
        // elements 1 and 2 are averaged.
        int middle = values.length/2;
        if (values.length%2 == 1) {
            return values[middle];
        } else {
            return (values[middle-1] + values[middle]) / 2.0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Identity equality: two edges with the same id and times are still distinct edges in the
        // graph.
        return super.equals(obj);
    }

    @Override
    public String toString() {
        // Calls getTravelTime, so printing an edge also sorts its times.
        return "MyEdge(" + id + "):" + getTravelTime();
    }


    /*
     * Serialization of travel times
     */

    @Override
    public String serialize(){
        // Format is "count#t1#t2#...". For example, times [1.23456, 2.0] become "2#1.235#2.0#".
        String navrat = "";
        navrat += times.size();
        navrat += "#";
        for (Double time : times){
            // Rounding to three decimals, so deserialized times can differ from the originals.
            time = Math.round(time*1000)/1000.0;
            navrat += time;
            navrat += "#";
        }
        return navrat;
    }
    
    @Override
    public void deserialize(String data){
        // StringTokenizer skips empty tokens, so the trailing "#" and repeated separators are
        // harmless.
        StringTokenizer st = new StringTokenizer(data, "#");
        // On empty data this throws NoSuchElementException, which the try below does not wrap.
        String countS = st.nextToken();
        int count;
        try{
            count = Integer.parseInt(countS);
        }catch(Exception ex){
            throw new RuntimeException("Error while parsing stored edge data count from text (data=" + data + ")! Error:" + ex.getMessage(),ex);
        }
        // Clearing first makes deserialize replace the stored times instead of appending.
        times.clear();
        for(int j = 0; j < count; j++){
            try{
                // Fewer tokens than count raise a wrapped RuntimeException. Tokens beyond count
                // are ignored.
                addNewTravelTime(Double.parseDouble(st.nextToken()));
            }catch(Exception ex){
                throw new RuntimeException("Error while parsing stored edge data (times) from text (data=" + data + ")! Error:" + ex.getMessage(),ex);
            }
        }
    }


    /**
     * Accessor to id of this edge
     * @return String with id
     */
    public String getId() {
        return id;
    }
}
