package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.telmerex.www.radvidfree.R;

/**
 * The floating action button: shows the app's name in a snackbar.
 */
public final class FabListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        Snackbar.make(view, R.string.app_name, Snackbar.LENGTH_LONG).show();
    }
}
