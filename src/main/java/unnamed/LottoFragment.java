/*
 * Builds the lotto section's view: it inflates the layout, opens a DatabaseHelper on the host
 * activity and queries every saved game as "name : line", ordered by name then id. The rows go
 * into a plain ArrayAdapter on the ListView. The database helper and root view stay in fields
 * after creation.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telmerex.www.radvidfree.R;

import java.util.ArrayList;

/**
 * The lotto section: the saved lotto games of tbl_gamessaved, one line per game after its name.
 */
public final class LottoFragment extends BaseFragment {
    public View rootView;
    public DatabaseHelper database;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        this.rootView = inflater.inflate(R.layout.fragment_lotto, container, false);
        this.database = new DatabaseHelper(getHostActivity());
        ArrayList games = this.database.query(20, "order by gamename, iautoid", "select gamename || ' : ' || gameline from tbl_gamessaved", 0);
        ListView listView = this.rootView.findViewById(android.R.id.list);
        // With no saved games the list shows the android.R.id.empty view instead of blank space.
        listView.setEmptyView(this.rootView.findViewById(android.R.id.empty));
        listView.setAdapter(new ArrayAdapter(getHostActivity(), R.layout.list_txt_view, games));
        return this.rootView;
    }
}
