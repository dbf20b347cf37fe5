/*
 * Section view listing other apps. Its only state is the inflated root view, and a row tap turns
 * the row's position into a web link opened with an ACTION_VIEW intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telmerex.www.radvidfree.R;

/**
 * The more-apps section: a list of other apps (R.array.more_apps); a tap opens that app's web page
 * (the same row of R.array.more_apps_links).
 */
public final class MoreAppsFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_more_apps, container, false);
        ((ListView) rootView.findViewById(R.id.lst_more_apps)).setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any failure, such as a position past the end of the links array or no app able to open
        // the link, is caught and the tap does nothing.
        try {
            // The tapped position indexes the links array directly, so R.array.more_apps_links
            // must keep the same order and at least as many rows as the list shown.
            String link = getResources().getStringArray(R.array.more_apps_links)[position];
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception ignored) {
        }
    }
}
