package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item-selected listener of spn_options (kind 3). Entry 0 of vwlottouserdef is the pickers' range
 * (mode "0"); any other entry draws from the saved set of that name. A new choice regenerates.
 */
public final class OptionSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final RandomNumberFragment fragment;

    public OptionSelectedListener(int kind, RandomNumberFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String mode = position == 0 ? "0" : "1";
        String fileName = position == 0 ? "" : parent.getItemAtPosition(position).toString();
        // The spinner also reports its first layout; the same choice keeps the current set.
        if (mode.equals(this.fragment.mode) && fileName.equals(this.fragment.fileName)) {
            return;
        }
        this.fragment.mode = mode;
        this.fragment.fileName = fileName;
        this.fragment.generateNumbers();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
