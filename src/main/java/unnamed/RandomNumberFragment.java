/*
 * Builds sets of random numbers for a number of games, each drawn either from the low..high range
 * of two pickers or, in a non-"0" mode, from a comma-separated list saved in the database under
 * fileName. generateNumbers fills resultLines with one formatted line per game and keeps draw
 * counts in numberHistory and extraBallHistory, which it turns into statsLines. showExportDialog,
 * showCopyDialog, exportFile and sendEmail then show, save and send that text. Picker bounds,
 * values and formatting flags come from a defaults row via loadNumberDefaults, can be packed into
 * a caret-separated string by buildSettingsString, and are applied back by restoreSettings. Every
 * view lookup goes through rootView, so onCreateView must run before any other method here.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.www.radvid.MainActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class RandomNumberFragment extends BaseFragment {
    /**
     * Created in onCreateView from the host activity; onCreateView, loadNumberDefaults and
     * generateNumbers all query through it.
     */
    public DatabaseHelper database;
    /**
     * One field is reused for both chk_power and chk_fixed: each method looks up the box it needs
     * before reading it, so the value left here between calls does not say which box it holds.
     */
    public CheckBox checkBox;
    public View rootView;
    /**
     * Host activity from getHostActivity, used for every toast, dialog, inflater and adapter here.
     */
    public HostActivity context;
    public SwipeRefreshLayout swipeRefresh;
    public ListView listView;
    /**
     * Rows read from tbl_numberdefaults; only the first row is used, as a '|'-separated record.
     */
    public ArrayList defaultRows = new ArrayList();
    /**
     * One formatted line per game; generateNumbers clears it at the start of each run. While it is
     * empty, onResume regenerates and showExportDialog refuses to export.
     */
    public final ArrayList resultLines = new ArrayList();
    public ArrayList savedRows = new ArrayList();
    public String pendingData = "";
    /**
     * The default* options come from loadNumberDefaults, from the database row or its fallback
     * values, and generateNumbers uses them whenever useCustomValues is false.
     */
    public Boolean defaultNoDuplicates = Boolean.TRUE;
    public Boolean defaultShowGameIndex = Boolean.TRUE;
    /**
     * When true, generateNumbers opens the export dialog after every run.
     */
    public Boolean defaultShowExport = Boolean.TRUE;
    public String defaultPrefix = "";
    public String defaultSeparator = "";
    /**
     * Picks the custom option set over the defaults for one generation only; generateNumbers sets
     * it back to false once the list is filled.
     */
    public Boolean useCustomValues = Boolean.FALSE;
    /**
     * Custom options, written by restoreSettings and read by generateNumbers and
     * buildSettingsString only while useCustomValues is true.
     */
    public Boolean showGameIndex = Boolean.TRUE;
    public String gamePrefix = "";
    public String customSeparator = "";
    public Boolean noDuplicates = Boolean.TRUE;
    // History entries hold the drawn value once per draw, each followed by '^'
    public final ArrayList numberHistory = new ArrayList();
    /**
     * Text lines of the statistics table, rebuilt by each generateNumbers run and shown in the
     * export dialog.
     */
    public final ArrayList statsLines = new ArrayList();
    /**
     * Uses the same '^' repetition format as numberHistory, but counts extra-ball values, at most
     * one per game, kept in ascending order.
     */
    public final ArrayList extraBallHistory = new ArrayList();
    public final ArrayList unusedHistory = new ArrayList();
    /**
     * Names read from the vwlottouserdef view and listed in the options spinner; onCreateView
     * calls setupOptionsSpinner only when this is non-empty.
     */
    public ArrayList savedFileNames = new ArrayList();
    /**
     * "0" draws from the low/high pickers; any other value draws from the saved list named by
     * fileName. restoreSettings sets it.
     */
    public String mode = "0";
    /**
     * Matched against txtname in tbl_userdefined when mode is not "0".
     */
    public String fileName = "";
    // A non-empty filePrefix replaces "Game_" in export file names.
    public String filePrefix = "";

    /**
     * Static entry point that forwards a click to pball, so a listener holding only the fragment
     * can toggle the extra-ball box.
     */
    public static void onPowerBallClick(RandomNumberFragment fragment, View view) {
        fragment.pball(view);
    }

    /**
     * Flips chk_power, then shows chk_fixed and num_pb only while it is ticked. Because each call
     * flips the box, callers that want a set state must first set the opposite one, as
     * restoreSettings does.
     */
    private void pball(View cb) {
        try {
            this.checkBox = (CheckBox) this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.chk_power);
            if (this.checkBox.isChecked()) {
                this.checkBox.setChecked(false);
            } else {
                this.checkBox.setChecked(true);
            }
            // The state after the flip decides visibility, so a box that was ticked ends unticked
            // with both extra-ball controls hidden.
            boolean mPBisChecked = this.checkBox.isChecked();
            if (mPBisChecked) {
                this.checkBox = (CheckBox) this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.chk_fixed);
                this.checkBox.setVisibility(View.VISIBLE);
                NumberPicker mPnumberPicker = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_pb);
                mPnumberPicker.setVisibility(View.VISIBLE);
            } else {
                this.checkBox = (CheckBox) this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.chk_fixed);
                this.checkBox.setVisibility(View.GONE);
                NumberPicker mPnumberPicker = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_pb);
                mPnumberPicker.setVisibility(View.GONE);
            }
        } catch (Exception unused) {
            Toast.makeText(this.context, "Error in setup values, check input data and try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows resultLines and statsLines in one dialog built from the stats layout. The ok button
     * hands off to ExportDialogListener kind 0. Any exception is swallowed with no message.
     */
    public final void showExportDialog() {
        ArrayList result = this.resultLines;
        try {
            if (result.size() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                builder.setTitle("Do you want to export this Data ?");
                View inflate = this.context.getLayoutInflater().inflate(com.telmerex.www.radvidfree.R.layout.stats, null);
                ListView listView = inflate.findViewById(com.telmerex.www.radvidfree.R.id.lst_stats_dialog);
                // The layout holds two lists: lst_stats_dialog for the statistics and
                // android.R.id.list for the game lines.
                listView.setAdapter(new ArrayAdapter(this.context, com.telmerex.www.radvidfree.R.layout.list_txt_stats, this.statsLines));
                ((ListView) inflate.findViewById(android.R.id.list)).setAdapter(new ArrayAdapter(this.context, com.telmerex.www.radvidfree.R.layout.list_txt_view, result));
                builder.setView(inflate).setPositiveButton("ok", new ExportDialogListener(this, 0)).setNegativeButton("Cancel", new DismissClickListener(6));
                builder.create();
                builder.show();
                return;
            }
            // Reached when there are no result lines, for example after a retrieve that left
            // resultLines empty.
            Toast.makeText(this.context, "Can not save a directly retrieved set of numbers. Re-Generate the numbers and then save to a new file name.", Toast.LENGTH_SHORT).show();
        } catch (Exception unused) {
        }
    }

    /**
     * Runs one full generation: clear old data, read pickers, work out the range and the count per
     * game, draw each game, record counts, format the lines, build the statistics and optionally
     * open the export dialog. Input errors from the pickers or the saved list end in the catch
     * block, where a toast replaces any partial result.
     */
    public final void generateNumbers() {
        ArrayList result = this.resultLines;
        ArrayList statisticsResult = this.statsLines;
        ArrayList extraBallHistory = this.extraBallHistory;
        ArrayList numbersHistory = this.numberHistory;
        // Starts as ten null entries and is replaced only when the saved-set query returns a row.
        String[] mSavedNumbers = new String[10];
        try {
            // All histories are cleared first, so the statistics describe only this run.
            numbersHistory.clear();
            statisticsResult.clear();
            extraBallHistory.clear();
            this.unusedHistory.clear();
            ListView listView = this.rootView.findViewById(android.R.id.list);
            // The old adapter is told the list emptied before a new adapter is set near the end,
            // so the screen does not show stale lines while the draw runs.
            if (result.size() > 0) {
                result.clear();
                ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
            }
            int mNumGames = ((NumberPicker) this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_game)).getValue();
            int mNumPerGame = ((NumberPicker) this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_per_game)).getValue();
            int rng_lp = ((NumberPicker) this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_low)).getValue();
            int pcHiglp = ((NumberPicker) this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_high)).getValue();
            boolean numericGame;
            // Mode "0" draws from the low/high pickers and shows them. Any other mode draws from
            // the saved set named by fileName and hides them.
            if (this.mode.equals("0")) {
                NumberPicker lowerRange = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_low);
                if (lowerRange.getVisibility() == View.GONE) {
                    lowerRange.setVisibility(View.VISIBLE);
                }
                TextView loWtV = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.textView2);
                if (loWtV.getVisibility() == View.GONE) {
                    loWtV.setVisibility(View.VISIBLE);
                }
                TextView highTV = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.textView21);
                if (highTV.getVisibility() == View.GONE) {
                    highTV.setVisibility(View.VISIBLE);
                }
                NumberPicker highrange = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_high);
                if (highrange.getVisibility() == View.GONE) {
                    highrange.setVisibility(View.VISIBLE);
                }
                numericGame = true;
            } else {
                TextView loWtV = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.textView2);
                if (loWtV.getVisibility() == View.VISIBLE) {
                    loWtV.setVisibility(View.GONE);
                }
                TextView highTV = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.textView21);
                if (highTV.getVisibility() == View.VISIBLE) {
                    highTV.setVisibility(View.GONE);
                }
                NumberPicker lowerRange = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_low);
                if (lowerRange.getVisibility() == View.VISIBLE) {
                    lowerRange.setVisibility(View.GONE);
                }
                NumberPicker highrange = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_high);
                if (highrange.getVisibility() == View.VISIBLE) {
                    highrange.setVisibility(View.GONE);
                }
                ArrayList pcUserDefinedRows = new ArrayList();
                // Quotes in the file name are doubled so the SQL literal stays intact
                String selection = " where txtname = '" + String.valueOf(this.fileName).replace("'", "''") + "'";
                pcUserDefinedRows = this.database.query(17, selection, " tbl_userdefined ", 2);
                if (!pcUserDefinedRows.isEmpty()) {
                    // The saved row is split on commas, and the draw range becomes the indices
                    // 0..length-1; for example a list "red,blue,green" gives low 0 and high 2, so
                    // each draw picks one entry.
                    mSavedNumbers = ((String) pcUserDefinedRows.get(0)).split("\\,");
                    if (mSavedNumbers.length > 0) {
                        pcHiglp = mSavedNumbers.length - 1;
                        rng_lp = 0;
                    }
                }
                numericGame = false;
            }
            // Extra-ball picker value and bounds are read once, before the game loop.
            NumberPicker mPnumberPicker = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_pb);
            int mPbnumber = mPnumberPicker.getValue();
            int mPbnumberMax = mPnumberPicker.getMaxValue();
            int mPbnumberMin = mPnumberPicker.getMinValue();
            this.checkBox = (CheckBox) this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.chk_fixed);
            // Ticking chk_fixed makes the extra ball random within the picker's bounds; leaving it
            // unticked uses the picker's current value in every game.
            boolean mPBfixedValue = this.checkBox.isChecked();
            this.checkBox = (CheckBox) this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.chk_power);
            boolean mPBisChecked = this.checkBox.isChecked();
            // The game text starts with ',' and keeps a trailing ',' after each entry, so the
            // duplicate check can match whole entries: ",4,17," contains ",17," but not ",1,".
            StringBuilder currentGame = new StringBuilder(",");
            int perGameCount;
            // perGameCount first holds the spread, which is high minus low: low 1 and high 45 give
            // 44.
            if (rng_lp < pcHiglp) {
                perGameCount = pcHiglp - rng_lp;
            } else {
                // For an inverted or equal range, low is recomputed as high minus the count per
                // game. For example, high 10 and 6 per game give 4. The picker takes it only if it
                // is not below the picker's minimum, and perGameCount becomes 0.
                rng_lp = pcHiglp - mNumPerGame;
                Toast.makeText(this.context, "Lowest number must be smaller then the hightest game number! Auto Value " + rng_lp, Toast.LENGTH_SHORT).show();
                NumberPicker mlowM = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_low);
                if (rng_lp >= mlowM.getMinValue()) {
                    mlowM.setValue(rng_lp);
                }
                perGameCount = 0;
            }
            Boolean mNoDup;
            Boolean mShowNumbers;
            String mPreFix;
            String mSep;
            // The custom set wins only when useCustomValues is true, which holds for this single
            // run.
            if (this.useCustomValues) {
                mNoDup = this.noDuplicates;
                mShowNumbers = this.showGameIndex;
                mPreFix = this.gamePrefix;
                mSep = this.customSeparator;
            } else {
                mNoDup = this.defaultNoDuplicates;
                mShowNumbers = this.defaultShowGameIndex;
                mPreFix = this.defaultPrefix;
                mSep = this.defaultSeparator;
            }
            // Without duplicates a game cannot hold more numbers than the spread. For example, low
            // 1, high 5 and 7 per game give a spread of 4, so 4 numbers are drawn and the per-game
            // picker is set to 4 if it allows it. Otherwise the picker's count is used.
            if (mNoDup && perGameCount <= mNumPerGame - 1) {
                Toast.makeText(this.context, "Number per game equal to or < difference between selected lowest & highest values! Values adjust to " + perGameCount, Toast.LENGTH_SHORT).show();
                NumberPicker numbersPerGameN = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_per_game);
                if (perGameCount > numbersPerGameN.getMinValue() - 1 && perGameCount < numbersPerGameN.getMaxValue() + 1) {
                    numbersPerGameN.setValue(perGameCount);
                }
            } else {
                perGameCount = mNumPerGame;
            }
            boolean isHigher = false;
            // Each game gets a fresh Random. The game index i is zero-based and also appears in
            // the output prefix.
            for (int i = 0; i < mNumGames; i++) {
                Random rng = new Random();
                int j2 = 0;
                int picked = 0;
                int di = 0;
                // The loop really ends through the break on picked, which counts accepted draws.
                // j2 only steps back on a duplicate, so it never runs ahead of picked.
                while (j2 < perGameCount) {
                    // Draws inclusively in low..high: low 1 and high 45 give nextInt(45)+1, which
                    // is 1..45.
                    int number = rng.nextInt((pcHiglp - rng_lp) + 1) + rng_lp;
                    // In saved-set mode the drawn number is only an index into the saved list, and
                    // data is the entry text.
                    String data = numericGame ? Integer.toString(number) : mSavedNumbers[number];
                    if (mNoDup) {
                        // A value already in this game is rejected. Without the ",value," match, a
                        // drawn 1 would clash with 17.
                        if (currentGame.toString().contains("," + data + ",")) {
                            // Duplicate in this game: step back and draw again
                            j2--;
                            if (j2 < 0) {
                                j2 = 0;
                            }
                            isHigher = false;
                            continue;
                        }
                        currentGame.append(data);
                        currentGame.append(",");
                        boolean foundIt;
                        // The scan does two things at once: it finds an existing entry to count
                        // the value again, and in numeric mode it finds the first entry whose
                        // value is not below the draw (di) for sorted insertion. An empty history
                        // just takes the value as its first entry.
                        if (numbersHistory.size() > 0) {
                            int idx = 0;
                            isHigher = false;
                            boolean diz = false;
                            while (true) {
                                if (idx >= numbersHistory.size()) {
                                    foundIt = false;
                                    break;
                                }
                                String[] mdata = ((String) numbersHistory.get(idx)).split("\\^");
                                if (numericGame) {
                                    if (!diz) {
                                        if (number > Integer.parseInt(mdata[0])) {
                                            isHigher = true;
                                        } else {
                                            di = idx;
                                            isHigher = false;
                                            diz = true;
                                        }
                                    }
                                } else {
                                    // For saved sets di is overwritten on every step and ends on
                                    // the last index, so a new value goes just before the final
                                    // entry and this history has no sorted order.
                                    di = idx;
                                    isHigher = false;
                                    diz = true;
                                }
                                // A match on the first field appends one more "value^", so "7^7^"
                                // becomes "7^7^7^", a count of three.
                                if (mdata[0].equals(data)) {
                                    numbersHistory.set(idx, ((String) numbersHistory.get(idx)) + data + "^");
                                    foundIt = true;
                                    break;
                                }
                                idx++;
                            }
                        } else {
                            numbersHistory.add(data + "^");
                            foundIt = true;
                            isHigher = false;
                        }
                        // isHigher stays true only when the draw exceeds every entry, and then it
                        // is appended. Otherwise it goes in at di. For example, ["3^","8^"] with 5
                        // drawn has di=1, and after the shift the list is ["3^","5^","8^"].
                        if (!foundIt) {
                            if (!isHigher) {
                                // Insert at position di and shift the following entries down
                                numbersHistory.add(data + "^");
                                String returnString = (String) numbersHistory.get(di);
                                numbersHistory.set(di, data + "^");
                                int i2 = di;
                                while (i2 < numbersHistory.size() - 1) {
                                    i2++;
                                    String lowest = (String) numbersHistory.get(i2);
                                    numbersHistory.set(i2, returnString);
                                    returnString = lowest;
                                }
                            } else {
                                numbersHistory.add(data + "^");
                            }
                        }
                        // Once the last needed number is accepted the loop stops, so each game
                        // holds exactly perGameCount numbers.
                        if (picked == perGameCount - 1) {
                            break;
                        }
                    } else {
                        currentGame.append(data);
                        currentGame.append(",");
                        boolean foundIt2;
                        if (numbersHistory.size() > 0) {
                            int idx2 = 0;
                            isHigher = false;
                            boolean diz = false;
                            while (true) {
                                if (idx2 >= numbersHistory.size()) {
                                    foundIt2 = false;
                                    break;
                                }
                                String[] gdata = ((String) numbersHistory.get(idx2)).split("\\^");
                                if (numericGame) {
                                    if (!diz) {
                                        if (number > Integer.parseInt(gdata[0])) {
                                            isHigher = true;
                                        } else {
                                            di = idx2;
                                            isHigher = false;
                                            diz = true;
                                        }
                                    }
                                } else {
                                    di = idx2;
                                    isHigher = false;
                                    diz = true;
                                }
                                if (gdata[0].equals(data)) {
                                    numbersHistory.set(idx2, ((String) numbersHistory.get(idx2)) + data + "^");
                                    foundIt2 = true;
                                    break;
                                }
                                idx2++;
                            }
                        } else {
                            numbersHistory.add(data + "^");
                            foundIt2 = true;
                            isHigher = false;
                        }
                        if (!foundIt2) {
                            if (!isHigher) {
                                numbersHistory.add(data + "^");
                                String returnString2 = (String) numbersHistory.get(di);
                                numbersHistory.set(di, data + "^");
                                int i3 = di;
                                while (i3 < numbersHistory.size() - 1) {
                                    i3++;
                                    String lowest3 = (String) numbersHistory.get(i3);
                                    numbersHistory.set(i3, returnString2);
                                    returnString2 = lowest3;
                                }
                            } else {
                                numbersHistory.add(data + "^");
                            }
                        }
                        if (picked == perGameCount - 1) {
                            break;
                        }
                    }
                    picked++;
                    j2++;
                }
                // The extra ball is appended after the game's numbers and counted in its own
                // history, so it does not affect the main statistics.
                if (mPBisChecked) {
                    int mPdata;
                    if (mPBfixedValue) {
                        mPdata = new Random().nextInt((mPbnumberMax - mPbnumberMin) + 1) + mPbnumberMin;
                        currentGame.append(mPdata);
                        currentGame.append(",");
                    } else {
                        currentGame.append(mPbnumber);
                        currentGame.append(",");
                        mPdata = mPbnumber;
                    }
                    int insertAt;
                    boolean foundIt3;
                    // Sorted insertion as in numberHistory, always numeric. The first entry is
                    // always compared, so isHigher is set before use.
                    if (extraBallHistory.size() > 0) {
                        int idx3 = 0;
                        boolean positioned = false;
                        insertAt = 0;
                        while (true) {
                            if (idx3 >= extraBallHistory.size()) {
                                foundIt3 = false;
                                break;
                            }
                            String[] gdata2 = ((String) extraBallHistory.get(idx3)).split("\\^");
                            if (!positioned) {
                                if (mPdata > Integer.parseInt(gdata2[0])) {
                                    isHigher = true;
                                } else {
                                    insertAt = idx3;
                                    isHigher = false;
                                    positioned = true;
                                }
                            }
                            if (gdata2[0].equals(Integer.toString(mPdata))) {
                                extraBallHistory.set(idx3, ((String) extraBallHistory.get(idx3)) + mPdata + "^");
                                foundIt3 = true;
                                break;
                            }
                            idx3++;
                        }
                    } else {
                        extraBallHistory.add(mPdata + "^");
                        foundIt3 = true;
                        insertAt = 0;
                    }
                    if (!foundIt3) {
                        if (!isHigher) {
                            extraBallHistory.add(mPdata + "^");
                            String returnString3 = (String) extraBallHistory.get(insertAt);
                            extraBallHistory.set(insertAt, mPdata + "^");
                            while (insertAt < extraBallHistory.size() - 1) {
                                insertAt++;
                                String lowest5 = (String) extraBallHistory.get(insertAt);
                                extraBallHistory.set(insertAt, returnString3);
                                returnString3 = lowest5;
                            }
                        } else {
                            extraBallHistory.add(mPdata + "^");
                        }
                    }
                }
                // Formatting trims the outer commas and swaps the rest for the separator, or for a
                // space when it is empty. For example, ",4,17,23," with separator "-", prefix "G"
                // and index shown at game 0 becomes "G0 : 4-17-23". No space is added after the
                // prefix.
                if (!currentGame.toString().equals(",")) {
                    if (currentGame.toString().startsWith(",")) {
                        currentGame = new StringBuilder(currentGame.substring(1));
                    }
                    if (currentGame.toString().endsWith(",")) {
                        currentGame = new StringBuilder(currentGame.substring(0, currentGame.length() - 1));
                    }
                    StringBuilder newGame;
                    if (!mSep.equals("")) {
                        newGame = new StringBuilder(currentGame.toString().replace(",", mSep));
                    } else {
                        newGame = new StringBuilder(currentGame.toString().replace(",", " "));
                    }
                    if (mShowNumbers) {
                        newGame.insert(0, mPreFix + i + " : ");
                    } else {
                        newGame.insert(0, mPreFix);
                    }
                    result.add(newGame.toString());
                    currentGame = new StringBuilder(",");
                }
            }
            // A new adapter shows the finished list.
            listView.setAdapter(new ArrayAdapter(this.context, com.telmerex.www.radvidfree.R.layout.list_txt_view, result));
            // The custom options apply to one run only; later runs fall back to the defaults
            // unless useCustomValues is set again.
            this.useCustomValues = Boolean.FALSE;
            if (numbersHistory.size() > 0) {
                // The denominator is the total number of main draws: 25 games of 7 numbers gives
                // 175.
                int mCountsum = mNumGames * perGameCount;
                statisticsResult.add("Number Stats (Excluding Extra Ball Number)");
                statisticsResult.add("Number,Number Count,(%)");
                int counterSum = 0;
                double percentSum = 0.0d;
                for (int j3 = 0; j3 < numbersHistory.size(); j3++) {
                    String[] counds = ((String) numbersHistory.get(j3)).split("\\^");
                    // The split on '^' drops the trailing empty piece, so the length is the draw
                    // count. A number drawn 5 times in 175 draws shows 2.86.
                    double percent = (double) counds.length / mCountsum * 100.0d;
                    statisticsResult.add(counds[0] + "     ,     " + counds.length + "     ,     " + String.format("%.2f", Double.valueOf(percent)));
                    counterSum += counds.length;
                    percentSum += percent;
                }
                // Each accepted draw is recorded exactly once, so counterSum equals mCountsum and
                // the overall percentage comes to 100, apart from rounding.
                statisticsResult.add("Overall Number count : " + counterSum + " Overall % : " + String.format("%.2f", Double.valueOf(percentSum)));
                if (extraBallHistory.size() > 0) {
                    statisticsResult.add("ExtraBall Number Stats only");
                    statisticsResult.add("ExtraBall Number, Count , (%) ");
                    int counter2 = 0;
                    double percentSum2 = 0.0d;
                    for (int j4 = 0; j4 < extraBallHistory.size(); j4++) {
                        String[] counds2 = ((String) extraBallHistory.get(j4)).split("\\^");
                        // Extra-ball shares are per game, since each game draws one: value 5 seen
                        // in 10 of 25 games shows 40.00.
                        double percent2 = (double) counds2.length / mNumGames * 100.0d;
                        statisticsResult.add(counds2[0] + "     ,     " + counds2.length + "    ,     " + String.format("%.2f", Double.valueOf(percent2)));
                        counter2 += counds2.length;
                        percentSum2 += percent2;
                    }
                    statisticsResult.add("PowerBall overall Number count : " + counter2 + " Overall % : " + String.format("%.2f", Double.valueOf(percentSum2)));
                }
            }
            // The export dialog opens only when the defaults flag is on; the fallback defaults
            // turn it off.
            if (this.defaultShowExport) {
                showExportDialog();
            }
        } catch (Exception unused) {
            Toast.makeText(this.context, "Error in generating data,check input data,try again,restart App.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The ok of the export dialog: exports the shown set as ExportDialogListener kind 1 does.
     */
    public final void confirmDialogAction() {
        new ExportDialogListener(this, 1).onClick(null, 0);
    }

    /**
     * Writes the export text to fileName in the app's external files folder, then offers it to
     * mail apps.
     */
    public final void exportFile(String text, String fileName) throws IOException {
        // The file lands in the app's own external files folder, and FileWriter replaces any
        // existing file of the same name. A write failure throws out before the toast and the mail
        // offer.
        File file = new File(this.context.getExternalFilesDir(null), fileName);
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        Toast.makeText(this.context, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
        sendEmail(text, fileName);
    }

    /**
     * Asks before exporting; yes runs ExportDialogListener kind 1, the same path that
     * confirmDialogAction calls directly.
     */
    public final void showCopyDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.context);
        alertDialog.setMessage("Copy/Save/Send data ?");
        alertDialog.setPositiveButton("yes", new ExportDialogListener(this, 1));
        alertDialog.setNegativeButton("No", new DismissClickListener(0));
        AlertDialog alertdlg = alertDialog.create();
        alertdlg.show();
    }

    /**
     * Binds savedFileNames to the options spinner. The adapter wraps the list object itself, so
     * when the field is given a new list this method must run again for the spinner to show it.
     */
    public final void setupOptionsSpinner() {
        Spinner mSpinner = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.spn_options);
        try {
            ArrayAdapter mSpnOptionsArrayAdapter = new ArrayAdapter<>(this.context, com.telmerex.www.radvidfree.R.layout.spinner_txt_1, this.savedFileNames);
            mSpnOptionsArrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            mSpinner.setAdapter(mSpnOptionsArrayAdapter);
            mSpinner.setOnItemSelectedListener(new OptionSelectedListener(3, this));
        } catch (Exception ex) {
            Toast.makeText(this.context, "Error! check file access. restart app. main fill func down!" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Packs the current setup into 21 fields, each followed by '^'. The order is: low max, min,
     * value; high max, min, value; per-game max, min, value; games max, min, value; no-duplicates,
     * show-index, prefix, separator; extra-ball max, min, value; the chk_power flag; the chk_fixed
     * flag. On failure it returns an empty string after a toast.
     */
    public final String buildSettingsString() {
        String pcSetUpString;
        try {
            NumberPicker lower = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_low);
            String pcSetUpString2 = "" + lower.getMaxValue() + "^";
            String pcSetUpString3 = pcSetUpString2 + lower.getMinValue() + "^";
            String pcSetUpString4 = pcSetUpString3 + lower.getValue() + "^";
            NumberPicker high = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_high);
            String pcSetUpString5 = pcSetUpString4 + high.getMaxValue() + "^";
            String pcSetUpString6 = pcSetUpString5 + high.getMinValue() + "^";
            String pcSetUpString7 = pcSetUpString6 + high.getValue() + "^";
            NumberPicker perGame = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_per_game);
            String pcSetUpString8 = pcSetUpString7 + perGame.getMaxValue() + "^";
            String pcSetUpString9 = pcSetUpString8 + perGame.getMinValue() + "^";
            String pcSetUpString10 = pcSetUpString9 + perGame.getValue() + "^";
            NumberPicker game = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_game);
            String pcSetUpString11 = pcSetUpString10 + game.getMaxValue() + "^";
            String pcSetUpString12 = pcSetUpString11 + game.getMinValue() + "^";
            String pcSetUpString13 = pcSetUpString12 + game.getValue() + "^";
            // The two booleans are written as "true" or "false", and the prefix and separator as
            // raw text, from whichever option set is active.
            if (this.useCustomValues.booleanValue()) {
                String pcSetUpString14 = pcSetUpString13 + this.noDuplicates + "^";
                String pcSetUpString15 = pcSetUpString14 + this.showGameIndex + "^";
                String pcSetUpString16 = pcSetUpString15 + this.gamePrefix + "^";
                pcSetUpString13 = pcSetUpString16 + this.customSeparator + "^";
            } else {
                String pcSetUpString17 = pcSetUpString13 + this.defaultNoDuplicates + "^";
                String pcSetUpString18 = pcSetUpString17 + this.defaultShowGameIndex + "^";
                String pcSetUpString19 = pcSetUpString18 + this.defaultPrefix + "^";
                pcSetUpString13 = pcSetUpString19 + this.defaultSeparator + "^";
            }
            NumberPicker mPNumberPicker = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_pb);
            String pcSetUpString20 = pcSetUpString13 + mPNumberPicker.getMaxValue() + "^";
            String pcSetUpString21 = pcSetUpString20 + mPNumberPicker.getMinValue() + "^";
            String pcSetUpString22 = pcSetUpString21 + mPNumberPicker.getValue() + "^";
            this.checkBox = (CheckBox) this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.chk_power);
            boolean powerBallActive = this.checkBox.isChecked();
            // The two checkbox states are written as 1 or 0, unlike the booleans above.
            if (powerBallActive) {
                pcSetUpString = pcSetUpString22 + "1^";
            } else {
                pcSetUpString = pcSetUpString22 + "0^";
            }
            this.checkBox = (CheckBox) this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.chk_fixed);
            boolean fixedChecked = this.checkBox.isChecked();
            if (fixedChecked) {
                return pcSetUpString + "1^";
            }
            return pcSetUpString + "0^";
        } catch (Exception unused) {
            Toast.makeText(this.context, "Error in setup data,check input data,try again,restart App.", Toast.LENGTH_SHORT).show();
            return "";
        }
    }

    /**
     * Shows a yes/no question; yes hands fname to DialogClickHandler kind 3.
     */
    public final void showConfirmDialog(String alertmsgStr, String fname) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.context);
            alertDialog.setMessage(alertmsgStr);
            alertDialog.setPositiveButton("yes", new DialogClickHandler(this, 3, fname));
            alertDialog.setNegativeButton("No", new DismissClickListener(7));
            AlertDialog alertdlg = alertDialog.create();
            alertdlg.show();
        } catch (Exception ex) {
            Toast.makeText(this.context, "Error in Alert,check data,try again,restart App..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers the text through the system chooser as a plain-text ACTION_SEND, with the file name
     * starting the subject. When no app can handle it, the ActivityNotFoundException becomes a
     * toast instead of a crash.
     */
    public final void sendEmail(String body, String fname) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
        String emailSubject = fname.concat(" from Create Lotto Random Numbers App");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            startActivity(Intent.createChooser(emailIntent, "Please wait, Sending mail.."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies a saved setup to the pickers, the custom option fields, the two checkboxes and mode.
     * It does not set useCustomValues, so the restored options reach generateNumbers only if that
     * flag is set elsewhere.
     */
    public final void restoreSettings(Integer lowermax, Integer lowermin, Integer highermax, Integer highermin, Integer gameMax, Integer gameMin, Integer numGameMax, Integer numGameMin, Integer lowerValue, Integer higherValue, Integer gamePernumber, Integer numgameValue, Integer noduplicates, String prefix, String separator, Integer gameIndexNumber, Integer mPBmax, Integer mPBmin, Integer mPBValue, Integer showPowerBall, Integer fixedPowerBall, String gameType) {
        try {
            // mode is set first because the visibility checks below read it.
            this.mode = gameType;
            NumberPicker lower = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_low);
            // Each picker gets its bounds before its value, so the value is judged against the new
            // range and not the old one.
            lower.setMaxValue(lowermax.intValue());
            lower.setMinValue(lowermin.intValue());
            lower.setValue(lowerValue.intValue());
            if (this.mode.equals("0")) {
                if (lower.getVisibility() == View.GONE) {
                    lower.setVisibility(View.VISIBLE);
                }
            } else if (lower.getVisibility() == View.VISIBLE) {
                lower.setVisibility(View.GONE);
            }
            NumberPicker high = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_high);
            high.setMaxValue(highermax.intValue());
            high.setMinValue(highermin.intValue());
            high.setValue(higherValue.intValue());
            if (this.mode.equals("0")) {
                if (high.getVisibility() == View.GONE) {
                    high.setVisibility(View.VISIBLE);
                }
            } else if (high.getVisibility() == View.VISIBLE) {
                high.setVisibility(View.GONE);
            }
            NumberPicker game = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_per_game);
            game.setMaxValue(gameMax.intValue());
            game.setMinValue(gameMin.intValue());
            game.setValue(gamePernumber.intValue());
            NumberPicker numGame = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_game);
            numGame.setMaxValue(numGameMax.intValue());
            numGame.setMinValue(numGameMin.intValue());
            numGame.setValue(numgameValue.intValue());
            // Only 1 counts as on; any other number turns the option off. The same holds for the
            // index flag below.
            if (noduplicates.intValue() == 1) {
                this.noDuplicates = true;
            } else {
                this.noDuplicates = false;
            }
            // These go into the custom fields, not the defaults, so loadNumberDefaults does not
            // overwrite them.
            this.gamePrefix = prefix;
            this.customSeparator = separator;
            if (gameIndexNumber.intValue() == 1) {
                this.showGameIndex = true;
            } else {
                this.showGameIndex = false;
            }
            NumberPicker mPnumberPicker = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_pb);
            mPnumberPicker.setMaxValue(mPBmax.intValue());
            mPnumberPicker.setMinValue(mPBmin.intValue());
            mPnumberPicker.setValue(mPBValue.intValue());
            this.checkBox = (CheckBox) this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.chk_power);
            // pball below flips the box, so it is set to the opposite of the flag first.
            if (showPowerBall.intValue() != 1) {
                this.checkBox.setChecked(true);
            } else {
                this.checkBox.setChecked(false);
            }
            pball(this.checkBox);
            // chk_fixed is set after pball, which only changes its visibility and leaves its
            // ticked state alone.
            this.checkBox = (CheckBox) this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.chk_fixed);
            if (fixedPowerBall.intValue() == 1) {
                this.checkBox.setChecked(true);
            } else {
                this.checkBox.setChecked(false);
            }
        } catch (Exception ex) {
            Toast.makeText(this.context, "Error in setup values,check input data,try again,restart App.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the game-type-0 defaults row, or falls back to fixed values, then sets up the five
     * pickers and the three default flags. onCreateView calls it, and onResume calls it again
     * before regenerating an empty result.
     */
    public final void loadNumberDefaults() {
        try {
            String strSQL = " where gametype = 0";
            this.defaultRows = this.database.query(16, strSQL, "tbl_numberdefaults", 0);
            // perGameValue is given 7 here because the fallback branch never assigns it.
            int perGameValue = 7;
            int gamesValue;
            int showIndexFlag;
            int gamesMax;
            int highMax;
            int perGameMin;
            int gamesMin;
            int lowValue;
            int highValue;
            int noDupFlag;
            int pbMax;
            int lowMax;
            int highMin;
            int pbValue;
            int lowMin;
            int perGameMax;
            int pbMin;
            int showExportFlag;
            if (this.defaultRows.size() > 0) {
                // The record is split on '|'. Fields 0-7 are low, high, per-game and games bounds
                // as min/max pairs, fields 8-12 are not read, and 13-24 hold the values, flags,
                // prefix, separator and extra-ball settings. A row with fewer than 25 fields
                // throws.
                String[] gameDefaults = ((String) this.defaultRows.get(0)).split("\\|");
                lowMin = Integer.parseInt(gameDefaults[0]);
                lowMax = Integer.parseInt(gameDefaults[1]);
                highMin = Integer.parseInt(gameDefaults[2]);
                highMax = Integer.parseInt(gameDefaults[3]);
                perGameMin = Integer.parseInt(gameDefaults[4]);
                perGameMax = Integer.parseInt(gameDefaults[5]);
                gamesMin = Integer.parseInt(gameDefaults[6]);
                gamesMax = Integer.parseInt(gameDefaults[7]);
                lowValue = Integer.parseInt(gameDefaults[13]);
                highValue = Integer.parseInt(gameDefaults[14]);
                perGameValue = Integer.parseInt(gameDefaults[15]);
                gamesValue = Integer.parseInt(gameDefaults[16]);
                noDupFlag = Integer.parseInt(gameDefaults[17]);
                this.defaultPrefix = gameDefaults[18];
                this.defaultSeparator = gameDefaults[19];
                showIndexFlag = Integer.parseInt(gameDefaults[20]);
                pbMax = Integer.parseInt(gameDefaults[21]);
                pbMin = Integer.parseInt(gameDefaults[22]);
                pbValue = Integer.parseInt(gameDefaults[23]);
                showExportFlag = Integer.parseInt(gameDefaults[24]);
            } else {
                // Fallback when no defaults row exists: 7 of 1..45 per game across 25 games, with
                // duplicates off, the index shown and the export dialog off.
                perGameMax = 10;
                lowValue = 1;
                lowMin = 1;
                highMin = 1;
                perGameMin = 1;
                gamesMin = 1;
                noDupFlag = 1;
                pbMax = 15;
                highMax = 45;
                lowMax = 45;
                gamesValue = 25;
                highValue = 25;
                showExportFlag = 0;
                pbValue = 5;
                pbMin = 1;
                gamesMax = 50;
                showIndexFlag = 1;
            }
            NumberPicker numberLOWMax = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_low);
            // Each picker gets a PickerTouchListener whose kind number, 0 to 4, tells the pickers
            // apart.
            numberLOWMax.setOnTouchListener(new PickerTouchListener(this, 0));
            numberLOWMax.setMaxValue(lowMax);
            numberLOWMax.setMinValue(lowMin);
            numberLOWMax.setGravity(Gravity.START);
            numberLOWMax.setValue(lowValue);
            numberLOWMax.setScaleX(0.85f);
            numberLOWMax.setScaleY(0.75f);
            NumberPicker numberHIGHMax = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_high);
            numberHIGHMax.setOnTouchListener(new PickerTouchListener(this, 1));
            numberHIGHMax.setMaxValue(highMax);
            numberHIGHMax.setMinValue(highMin);
            numberHIGHMax.setGravity(Gravity.START);
            numberHIGHMax.setValue(highValue);
            numberHIGHMax.setScaleX(0.85f);
            numberHIGHMax.setScaleY(0.75f);
            NumberPicker pnl_numgamesL = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_per_game);
            pnl_numgamesL.setOnTouchListener(new PickerTouchListener(this, 2));
            pnl_numgamesL.setMaxValue(perGameMax);
            pnl_numgamesL.setMinValue(perGameMin);
            pnl_numgamesL.setGravity(Gravity.START);
            pnl_numgamesL.setValue(perGameValue);
            pnl_numgamesL.setScaleX(0.85f);
            pnl_numgamesL.setScaleY(0.75f);
            NumberPicker pnl_numgameh = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_game);
            pnl_numgameh.setOnTouchListener(new PickerTouchListener(this, 3));
            pnl_numgameh.setMaxValue(gamesMax);
            pnl_numgameh.setMinValue(gamesMin);
            pnl_numgameh.setGravity(Gravity.START);
            pnl_numgameh.setValue(gamesValue);
            pnl_numgameh.setScaleX(0.85f);
            pnl_numgameh.setScaleY(0.75f);
            NumberPicker pnl_mPowerBall = this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.num_pb);
            pnl_mPowerBall.setOnTouchListener(new PickerTouchListener(this, 4));
            pnl_mPowerBall.setMaxValue(pbMax);
            pnl_mPowerBall.setMinValue(pbMin);
            pnl_mPowerBall.setGravity(Gravity.START);
            pnl_mPowerBall.setValue(pbValue);
            pnl_mPowerBall.setScaleX(0.85f);
            pnl_mPowerBall.setScaleY(0.75f);
            // As in restoreSettings, only 1 turns a flag on.
            if (noDupFlag == 1) {
                this.defaultNoDuplicates = true;
            } else {
                this.defaultNoDuplicates = false;
            }
            if (showIndexFlag == 1) {
                this.defaultShowGameIndex = true;
            } else {
                this.defaultShowGameIndex = false;
            }
            if (showExportFlag == 1) {
                this.defaultShowExport = true;
            } else {
                this.defaultShowExport = false;
            }
        } catch (Exception unused) {
            // A short or non-numeric row fails before any picker is configured, so the pickers
            // keep their inflated state, though the prefix and separator may already be replaced.
            Toast.makeText(this.context, "Error in setup values, check input data and try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            return;
        }
        HostContextCheck.reportMissingHost(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        try {
            this.rootView = inflater.inflate(com.telmerex.www.radvidfree.R.layout.fragment_random_number, container, false);
            this.context = getHostActivity();
            this.database = new DatabaseHelper(this.context);
            this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.btn_save1).setOnClickListener(new ButtonClickListener(this, 0));
            this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.btn_retrieve1).setOnClickListener(new ButtonClickListener(this, 1));
            this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.btn_opts).setOnClickListener(new ButtonClickListener(this, 2));
            this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.btn_exdata1).setOnClickListener(new ButtonClickListener(this, 3));
            this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.btn_vw_res).setOnClickListener(new ButtonClickListener(this, 4));
            this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.btn_delete1).setOnClickListener(new ButtonClickListener(this, 5));
            this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.btn_info).setOnClickListener(new ButtonClickListener(this, 6));
            this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.btn_go).setOnClickListener(new ButtonClickListener(this, 7));
            this.checkBox = (CheckBox) this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.chk_power);
            loadNumberDefaults();
            this.swipeRefresh = (SwipeRefreshLayout) this.rootView.findViewById(com.telmerex.www.radvidfree.R.id.swipeRefresh1);
            this.swipeRefresh.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
            // One SwipeRefreshHandler type serves both as refresh listener and as child scroll-up
            // callback, each as its own instance.
            this.swipeRefresh.setOnRefreshListener(new SwipeRefreshHandler(this));
            this.listView = (ListView) this.rootView.findViewById(android.R.id.list);
            this.swipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshHandler(this));
            // The spinner is set up only when saved names exist, so with none it keeps no adapter
            // or selection listener.
            this.savedFileNames = this.database.query(17, "", " vwlottouserdef ", 0);
            if (!this.savedFileNames.isEmpty()) {
                setupOptionsSpinner();
            }
        } catch (Exception unused) {
        }
        return this.rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        try {
            if (this.resultLines.size() == 0) {
                // Defaults are reloaded before generating, so the pickers show the stored defaults
                // and not values left from an earlier setup.
                loadNumberDefaults();
                generateNumbers();
            }
            // super.onResume runs after the work and sits inside the try, so an exception before
            // it would skip it silently.
            super.onResume();
        } catch (Exception unused) {
        }
    }
}
