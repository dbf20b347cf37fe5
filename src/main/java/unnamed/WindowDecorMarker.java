package unnamed;

/**
 * Marks an action bar supplied by the window decor (a theme with windowActionBar).
 */
public final class WindowDecorMarker extends ActionBarBase {
}
