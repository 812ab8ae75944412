/*
 * Holds one named, keyed value of type T with its timestamp, rank, priority, limit and ratio, for
 * subclasses that implement handle with an AdShowListener-typed data argument. Entries sort by
 * ascending rank, and the two age helpers measure time since timestamp against the system clock.
 */
package cyrovel;

import android.content.Context;

import kentish.AdShowListener;

public abstract class Entry<E extends AdShowListener, T> implements Comparable<Entry> {
    public long timestamp;
    protected String name;
    protected String key;
    public String label;
    public T value;
    public int rank;
    private int priority;
    /**
     * These defaults change only through setLimit and setRatio, and within this class only the
     * getters read them.
     */
    private int limit = 100001;
    private double ratio = 0.01;

    public String getName() {
        return this.name;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean isReady(Context context) {
        // The context is not used; an entry counts as ready once setValue has stored a non-null
        // value.
        return this.value != null;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    abstract public void handle(Context context, String name, E data);

    public int getLimit() {
        return this.limit;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public double getRatio() {
        return this.ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void onEvent(Context context, boolean flag) {
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    // Milliseconds since the timestamp, capped at one day
    public int getCappedAge() {
        long age = System.currentTimeMillis() - this.timestamp;
        // The cap keeps the narrowing cast within int range, so a timestamp two days old gives
        // 86,400,000. A timestamp in the future gives a negative age.
        return (int) (age > 86400000L ? 86400000L : age);
    }

    @Override
    public int compareTo(Entry entry) {
        // Orders entries by ascending rank, so an entry with rank 1 sorts before one with rank 3.
        return this.getRank() - entry.getRank();
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getRank() {
        return this.rank;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public long getElapsedSeconds() {
        long now = System.currentTimeMillis();
        long elapsed = now - this.timestamp;
        // A zero timestamp means it was never set, and a timestamp at or after now has no positive
        // age; both cases give -1. Otherwise 2,500 ms ago gives 2, because the division truncates.
        if (elapsed <= 0L || this.timestamp == 0L) {
            return -1L;
        }
        return elapsed / 1000L;
    }
}
