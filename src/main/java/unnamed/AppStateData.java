package unnamed;

/**
 * The data AppState holds.
 */
public final class AppStateData {
}
