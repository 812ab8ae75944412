/*
 * A plain record of a named count and its timestamp, filled by the constructor.
 */
package evlerix;

public class Metric {
    public String name;
    public int count;
    public long timestamp;

    public Metric(String name, int count, long timestamp) {
        this.name = name;
        this.count = count;
        this.timestamp = timestamp;
    }
}
