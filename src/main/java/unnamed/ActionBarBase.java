package unnamed;

/**
 * An action bar as DelegateImpl holds it.
 */
public abstract class ActionBarBase {

    // The bar's views belong to the activity, so there is nothing of its own to release.
    public void destroy() {
    }
}
