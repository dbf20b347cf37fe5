/*
 * Feeds a RecyclerView of stations whose rows are caret-separated strings: onBindViewHolder shows
 * field 1 of each row, and a click on a row goes through RowHolder to the listener with the row's
 * position and its field 0 from itemAt. items, inflater and listener are public fields set from
 * outside, so they must be set before the list is shown or tapped.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.www.radvidfree.R;

import java.util.ArrayList;

/**
 * The station list. Each row is "id^title^url^altUrl"; the row shows the title and a tap plays
 * the station through the listener.
 */
public final class StationAdapter extends RecyclerView.Adapter<StationAdapter.RowHolder> {
    public Context context;
    public String filterMode;
    public LayoutInflater inflater;
    public ArrayList items;
    public NavigationListener listener;

    // The station id of the row at position.
    public final String itemAt(int position) {
        // split takes a regex, so the caret is escaped; "7^Harbour FM^url^alt" gives "7".
        return ((String) items.get(position)).split("\\^")[0];
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new RowHolder(inflater.inflate(R.layout.station_row, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RowHolder rowHolder, int position) {
        // A row without a caret has no field 1 and throws ArrayIndexOutOfBoundsException here.
        rowHolder.title.setText(((String) items.get(position)).split("\\^")[1]);
    }

    public final class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;

        public RowHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.txt_row_title);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // While the row is being removed or rebound the position is NO_POSITION, and such
            // clicks are dropped.
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.playFromList(position, itemAt(position));
            }
        }
    }
}
