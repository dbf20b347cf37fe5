package unnamed;

import androidx.appcompat.widget.Toolbar;

/**
 * A Toolbar acting as the activity's support action bar: it shows the title and the options menu,
 * and a chosen item reaches onOptionsItemSelected. menuCallback is the toolbar the menu goes to.
 */
public final class ToolbarWrapper extends ActionBarBase {
    public final Toolbar menuCallback;

    public ToolbarWrapper(Toolbar toolbar, CharSequence title, DelegateImpl.WindowCallback windowCallback) {
        this.menuCallback = toolbar;
        windowCallback.activity.setSupportActionBar(toolbar);
        toolbar.setTitle(title);
    }
}
