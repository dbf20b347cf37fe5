/*
 * Handles RandomNumberFragment's button taps either straight through fragment actions or in two
 * steps: the view click inflates a dialog and keeps its view in dialogView, and the dialog's ok
 * comes back into this same object, switching on the same kind to read that view's fields.
 * dialogView is thus state shared by the two onClick methods, and the view click must run before
 * the dialog click. Saving and retrieving go through the fragment's DatabaseHelper, writing and
 * reading tbl_gamessaved and tbl_stats by gamename.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.telmerex.www.radvidfree.R;

import java.util.ArrayList;

/**
 * Click handler shared by RandomNumberFragment's buttons; kind picks the button: 0 save, 1 retrieve,
 * 2 options, 3 export, 4 view results, 5 delete, 6 extra ball, 7 generate. Save, retrieve, options
 * and delete first open a dialog (dialogView) whose ok comes back to this listener's
 * onClick(DialogInterface, int).
 */
public final class ButtonClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    /**
     * Fixed per instance; it picks both what the tap does and what the dialog's ok does.
     */
    public final int kind;
    public final RandomNumberFragment fragment;
    /**
     * Set by showDialog on each tap, so it holds the last dialog this listener opened.
     */
    public View dialogView;

    public ButtonClickListener(RandomNumberFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RandomNumberFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Only a generated set is saved, like the export dialog
                if (fragment.resultLines.size() == 0) {
                    Toast.makeText(fragment.context, "Can not save a directly retrieved set of numbers. Re-Generate the numbers and then save to a new file name.", Toast.LENGTH_SHORT).show();
                    return;
                }
                showDialog("Save the games as", R.layout.dialog_file_name);
                return;
            case 1:
            case 5:
                // Kind 20 is neither 16 nor 17, so the SQL runs as given with the order clause
                // appended; it is not an all-columns kind either, so column 0 gives one sorted
                // distinct name per row.
                ArrayList names = fragment.database.query(20, "order by gamename", "select distinct gamename from tbl_gamessaved", 0);
                if (names.isEmpty()) {
                    Toast.makeText(fragment.context, "No saved games found.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Retrieve and delete share one layout and differ only in title; the dialog ok
                // tells them apart by kind.
                showDialog(this.kind == 1 ? "Retrieve a saved game" : "Delete a saved game", R.layout.dialog_saved_games);
                ((Spinner) this.dialogView.findViewById(R.id.spn_saved_games)).setAdapter(new ArrayAdapter(fragment.context, android.R.layout.simple_list_item_1, names));
                return;
            case 2:
                // The options start from the defaults and last for the next generation only
                showDialog("Options for the next generation", R.layout.dialog_options);
                ((CheckBox) this.dialogView.findViewById(R.id.chk_opt_nodup)).setChecked(fragment.defaultNoDuplicates);
                ((CheckBox) this.dialogView.findViewById(R.id.chk_opt_index)).setChecked(fragment.defaultShowGameIndex);
                ((EditText) this.dialogView.findViewById(R.id.txt_opt_prefix)).setText(fragment.defaultPrefix);
                ((EditText) this.dialogView.findViewById(R.id.txt_opt_sep)).setText(fragment.defaultSeparator);
                return;
            case 3:
                fragment.showCopyDialog();
                return;
            case 4:
                fragment.showExportDialog();
                return;
            case 6:
                RandomNumberFragment.onPowerBallClick(fragment, view);
                return;
            default:
                // Kind 7 and any other value not listed above generate numbers.
                fragment.generateNumbers();
        }
    }

    private void showDialog(String title, int layout) {
        this.dialogView = this.fragment.context.getLayoutInflater().inflate(layout, null);
        // Cancel gets its own DismissClickListener, so only ok reaches onClick(DialogInterface,
        // int).
        new AlertDialog.Builder(this.fragment.context).setTitle(title).setView(this.dialogView)
                .setPositiveButton("ok", this).setNegativeButton("Cancel", new DismissClickListener(0)).show();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        RandomNumberFragment fragment = this.fragment;
        View v = this.dialogView;
        switch (this.kind) {
            case 0:
                saveGames(((EditText) v.findViewById(R.id.file_name)).getText().toString());
                return;
            case 1:
                retrieveGame(((Spinner) v.findViewById(R.id.spn_saved_games)).getSelectedItem().toString());
                return;
            case 2:
                fragment.noDuplicates = ((CheckBox) v.findViewById(R.id.chk_opt_nodup)).isChecked();
                fragment.showGameIndex = ((CheckBox) v.findViewById(R.id.chk_opt_index)).isChecked();
                fragment.gamePrefix = ((EditText) v.findViewById(R.id.txt_opt_prefix)).getText().toString();
                fragment.customSeparator = ((EditText) v.findViewById(R.id.txt_opt_sep)).getText().toString();
                // Marks that the fields above now hold dialog values rather than the defaults.
                fragment.useCustomValues = Boolean.TRUE;
                return;
            // Kinds 0, 1, 2 and 5 are the only ones that open a dialog, so 5 (delete) is the one
            // that lands here; it asks for confirmation through the fragment instead of deleting.
            default:
                String name = ((Spinner) v.findViewById(R.id.spn_saved_games)).getSelectedItem().toString();
                fragment.showConfirmDialog("Delete the saved game " + name + " ?", name);
        }
    }

    /**
     * Saves the generated lines with the settings string to tbl_gamessaved and the stats lines to
     * tbl_stats under name; a known name is saved over.
     */
    private void saveGames(String name) {
        RandomNumberFragment fragment = this.fragment;
        // An empty name is rejected before any delete, so no saved rows are lost.
        if (name.equals("")) {
            Toast.makeText(fragment.context, "Please Select a Name or click Cancel to Exit", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] whereArgs = new String[]{name};
        // Deleting first makes a known name be replaced rather than appended to; delete returns
        // false when nothing matched, so its result is not counted.
        fragment.database.delete("tbl_gamessaved", "gamename = ? ", whereArgs);
        fragment.database.delete("tbl_stats", "gamename = ? ", whereArgs);
        // Each insert result is ANDed in: with three lines and the second failing, true & false &
        // true gives false, so the error toast shows although the other rows stay written.
        boolean saved = true;
        ContentValues values = new ContentValues();
        // The same ContentValues is reused, so gamename and gamesettings stay and only gameline
        // changes per pass; each saved line carries the settings string.
        values.put("gamename", name);
        values.put("gamesettings", fragment.buildSettingsString());
        for (Object line : fragment.resultLines) {
            values.put("gameline", (String) line);
            saved &= fragment.database.insert("tbl_gamessaved", values);
        }
        // Cleared so the stats rows get only gamename and statline, not the leftover settings and
        // line columns.
        values.clear();
        values.put("gamename", name);
        for (Object line : fragment.statsLines) {
            values.put("statline", (String) line);
            saved &= fragment.database.insert("tbl_stats", values);
        }
        Toast.makeText(fragment.context, saved ? "Successfully saved" : "Error in saving data!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a saved game's lines and stats (savedRows) and puts its settings back on the pickers.
     * The generated lines are cleared, so the shown set is not saved or exported again.
     */
    private void retrieveGame(String name) {
        RandomNumberFragment fragment = this.fragment;
        try {
            ArrayList rows = fragment.database.select("select gameline from tbl_gamessaved where gamename = ? order by iautoid", name);
            ArrayList<String> settingRows = fragment.database.select("select gamesettings from tbl_gamessaved where gamename = ? order by iautoid", name);
            // Every saved line carries the same settings, so the last row's value is taken.
            String settings = settingRows.isEmpty() ? "" : settingRows.get(settingRows.size() - 1);
            // Stats rows are appended after the game lines, each group in iautoid order.
            rows.addAll(fragment.database.select("select statline from tbl_stats where gamename = ? order by iautoid", name));
            // Fields as buildSettingsString writes them: max, min, value of low, high, per game
            // and games, then no-duplicates, show-index, prefix, separator, extra ball max, min,
            // value and the extra-ball and fixed boxes.
            String[] s = settings.split("\\^");
            // The arguments are reordered: the max and min of the four groups (indexes 0, 1, 3, 4,
            // 6, 7, 9, 10) come before their values (2, 5, 8, 11). No-duplicates and show-index
            // become 1 for "true", else 0, with prefix and separator between them. A short or
            // unparsable settings string throws while these arguments are built, before
            // restoreSettings runs and before the lists are cleared, so the screen keeps the
            // previous set.
            fragment.restoreSettings(Integer.valueOf(s[0]), Integer.valueOf(s[1]), Integer.valueOf(s[3]), Integer.valueOf(s[4]), Integer.valueOf(s[6]), Integer.valueOf(s[7]), Integer.valueOf(s[9]), Integer.valueOf(s[10]), Integer.valueOf(s[2]), Integer.valueOf(s[5]), Integer.valueOf(s[8]), Integer.valueOf(s[11]), s[12].equals("true") ? 1 : 0, s[14], s[15], s[13].equals("true") ? 1 : 0, Integer.valueOf(s[16]), Integer.valueOf(s[17]), Integer.valueOf(s[18]), Integer.valueOf(s[19]), Integer.valueOf(s[20]), fragment.mode);
            fragment.resultLines.clear();
            fragment.statsLines.clear();
            // Keeps the shown rows on the fragment alongside the list adapter.
            fragment.savedRows = rows;
            fragment.listView.setAdapter(new ArrayAdapter(fragment.context, R.layout.list_txt_view, rows));
        } catch (Exception e) {
            Toast.makeText(fragment.context, "Error in retrieving data!", Toast.LENGTH_SHORT).show();
        }
    }
}
