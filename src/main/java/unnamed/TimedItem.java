/*
 * Immutable pairing of an ItemHandle with a time in milliseconds.
 */
package unnamed;

public final class TimedItem {
    public final ItemHandle item;
    public final long timeMillis;

    public TimedItem(ItemHandle item, long timeMillis) {
        this.item = item;
        this.timeMillis = timeMillis;
    }
}
