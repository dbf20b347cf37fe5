package unnamed;

import android.view.View;
import android.widget.TextView;

import com.telmerex.www.radvid.MainActivity;
import com.telmerex.www.radvidfree.R;

/**
 * Click handler of MainActivity's buttons. Kind 2 dispatches by the button's tag through
 * btn_onClick, 3 searches the stations and 4 cancels the search.
 */
public final class ButtonListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ButtonListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 2:
                MainActivity.btn_onClick(activity, view);
                break;
            case 3:
                activity.searchStations();
                break;
            case 4:
                try {
                    // The search text is cleared and the list goes back to the current filter.
                    ((TextView) activity.findViewById(R.id.txt_search)).setText("");
                    activity.loadStations(activity.category, activity.country, "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }
}
