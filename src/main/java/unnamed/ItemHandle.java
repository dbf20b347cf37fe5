package unnamed;

/**
 * The item a TimedItem pairs with a time.
 */
public final class ItemHandle {
}
