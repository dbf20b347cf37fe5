/*
 * Handles a dialog's button click by branching on the action code given at construction, then
 * casting owner and argument to the types that branch needs. Action 0 loads a saved game for a
 * GameController and can queue an upload through NetworkTask. Action 1 shares a game number
 * through an email chooser. Action 2 saves radio settings and edits or adds stations for
 * MainActivity. Action 3 deletes a saved random-number game, action 4 deletes a user-defined
 * entry, and any other code saves one. Each branch reads its inputs from widgets, writes through
 * the owner's DatabaseHelper and reports with toasts or status text.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.telmerex.www.radvid.MainActivity;
import com.telmerex.www.radvidfree.R;

import java.util.ArrayList;
import java.util.Locale;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * The receiver of the action; its runtime type must match the branch chosen by action, or the
     * cast in onClick throws ClassCastException.
     */
    public final Object owner;
    /**
     * The dialog's content View for action 0, action 2 and the default branch; a String number or
     * name for actions 1, 3 and 4.
     */
    public final Object argument;
    public final int action;

    public DialogClickHandler(Object owner, int action, Object argument) {
        this.action = action;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch(this.action) {
            case 0:
                GameController gamecontrol = (GameController)this.owner;
                View loadView = (View)this.argument;
                final CheckBox chkbx = loadView.findViewById(R.id.chk_upload);
                gamecontrol.loadSpinner = loadView.findViewById(R.id.spinload);
                // Spinner entries are split at the first dash and the trimmed part before it
                // becomes selectedLoad, e.g. "12 - Easy" gives "12". An entry without a dash sets
                // the "-99" marker, which skips loading below.
                String num = gamecontrol.loadSpinner.getSelectedItem().toString();
                if (num.contains("-")) {
                    gamecontrol.selectedLoad = num.split("\\-")[0].trim();
                } else {
                    gamecontrol.selectedLoad = "-99";
                }
                if (!(gamecontrol.selectedLoad.equals("-99"))) {
                    // Game type "0" loads a saved grid by id; types "3" and "4" pass an empty
                    // string and true with the id; any other type loads nothing.
                    switch (gamecontrol.gameType) {
                        case "0":
                            gamecontrol.loadSavedGame(gamecontrol.selectedLoad);
                            break;
                        case "3":
                            gamecontrol.loadByWord("", true, gamecontrol.selectedLoad);
                            break;
                        case "4":
                            gamecontrol.loadByNumber("", true, gamecontrol.selectedLoad);
                            break;
                    }
                }
                // The upload step depends only on the checkbox, so it runs even when the spinner
                // selection skipped loading.
                if (chkbx.isChecked()) {
                    // Both defaults are one character long and fail the length check below, so
                    // types 3 and 4 only upload text typed into their own field.
                    String wordmessage = "0", puzzlemessage = "s";
                    switch (gamecontrol.gameType) {
                        case "3":
                            wordmessage = ((TextView) loadView.findViewById(R.id.txtword)).getText().toString();
                            break;
                        case "4":
                            puzzlemessage = ((TextView) loadView.findViewById(R.id.txtnum)).getText().toString();
                            break;
                    }
                    Boolean isOnline = false;
                    // The task is built before the payload is known but is executed only after a
                    // payload is queued and a network is found.
                    NetworkTask nettask = new NetworkTask(gamecontrol, 0);
                    // uploadList is cleared first, so entries from an earlier upload never carry
                    // over; type 0 then replaces it with the query result.
                    gamecontrol.uploadList.clear();
                    switch (gamecontrol.gameType) {
                        case "0":
                            gamecontrol.uploadList = gamecontrol.db.query(27, "", "Select snumbers,rownumber,slnnumbers,gametype,compnumids,isolution from tbl_suokudosln order by rownumber", 0);
                            if (!gamecontrol.uploadList.isEmpty()) {
                                // The game number and suffix, joined by "^", are appended after
                                // the query rows as the last entry, and an empty query result
                                // uploads nothing.
                                gamecontrol.uploadList.add(gamecontrol.gameNumber + "^" + gamecontrol.gameSuffix);
                                gamecontrol.uploadIndex = 0;
                                isOnline = true;
                            } else {
                                gamecontrol.showMessage("No current game to upload!");
                            }
                            break;
                        case "4":
                            // Typed text must be longer than four characters, e.g. "12345";
                            // shorter text leaves isOnline false and nothing is sent.
                            if (puzzlemessage.length() > 4) {
                                gamecontrol.uploadList.add(puzzlemessage);
                                gamecontrol.uploadIndex = 0;
                                isOnline = true;
                                break;
                            } else {
                                gamecontrol.uploadIndex = 0;
                                isOnline = false;
                                break;
                            }
                        case "3":
                            if (wordmessage.length() > 4) {
                                gamecontrol.uploadList.add(wordmessage);
                                gamecontrol.uploadIndex = 0;
                                isOnline = true;
                                break;
                            } else {
                                isOnline = false;
                                gamecontrol.uploadIndex = 0;
                                break;
                            }
                    }
                    if (isOnline) {
                        // A missing ConnectivityManager and a network that is absent or not
                        // connecting show the same message and skip execute.
                        if (gamecontrol.connectivityManager != null) {
                            NetworkInfo networkinfo = gamecontrol.connectivityManager.getActiveNetworkInfo();
                            if (networkinfo == null || !networkinfo.isConnectedOrConnecting()) {
                                gamecontrol.showMessage("No Network found.");
                            } else {
                                nettask.execute(new String[0]);
                            }
                        }else {
                            gamecontrol.showMessage("No Network found.");
                        }
                    }
                }
                break;
            case 1:
                // The number is placed in both the subject and the body of the shared message.
                String num_1 = (String) this.argument;
                GameController game = (GameController) this.owner;
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/plain");
                email.putExtra(Intent.EXTRA_SUBJECT, "Sudoku Game No. " + num_1 + " . " + game.getAppContext().getString(R.string.app_name));
                email.putExtra(Intent.EXTRA_TEXT, "Please try Sudoku Game No. " + num_1);
                try {
                    // The chooser lets the user pick a mail app; an ActivityNotFoundException from
                    // startIntent shows a message instead.
                    game.startIntent(Intent.createChooser(email, "Please wait, Sending mail.."));
                } catch (ActivityNotFoundException ex) {
                    game.showMessage("There are no email clients installed.");
                }

                break;
            case 2:
                MainActivity activityRdpower = (MainActivity) this.owner;
                View v = (View) this.argument;
                ContentValues vals = activityRdpower.values;
                DatabaseHelper db_dgcd = activityRdpower.database;
                // checkBox and later stationText on the activity serve as reusable references for
                // each widget this branch reads.
                activityRdpower.checkBox = v.findViewById(R.id.chk_unq1);
                int level;
                // Each checkbox sets a flag on the activity and a matching 1 or 0 that is written
                // to the settings table.
                if (activityRdpower.checkBox.isChecked()) {
                    activityRdpower.randomPlay = true;
                    level = 1;
                } else {
                    activityRdpower.randomPlay = false;
                    level = 0;
                }
                activityRdpower.checkBox = v.findViewById(R.id.chk_popup1);
                int contPlay;
                if (activityRdpower.checkBox.isChecked()) {
                    activityRdpower.continuePlay = true;
                    contPlay = 1;
                } else {
                    activityRdpower.continuePlay = false;
                    contPlay = 0;
                }
                Spinner spnd = v.findViewById(R.id.spn_duration);
                String con_num = spnd.getSelectedItem().toString();
                Spinner spn = v.findViewById(R.id.spn_country);
                activityRdpower.country = spn.getSelectedItem().toString();
                Spinner spnc = v.findViewById(R.id.spn_category);
                activityRdpower.category = spnc.getSelectedItem().toString();
                // Appending "000" multiplies the spinner number by 1000, e.g. "15" becomes 15000.
                activityRdpower.connectTimeout = Long.parseLong(con_num + "000");
                // vals is the activity's shared ContentValues and is cleared before each update,
                // so one setting's value never leaks into the next row.
                vals.clear();
                String[] wherevals = new String[1];
                wherevals[0] = "randomplay";
                vals.put("valuetxt", level);
                String wherecond = "settingname = ? ";
                // The remaining settings are written only when the randomplay row updates; a false
                // result skips all of them.
                if (db_dgcd.update("tbl_settings", vals, wherecond, wherevals)) {
                    vals.clear();
                    vals.put("valuetxt", contPlay);
                    wherevals[0] = "contplay";
                    db_dgcd.update("tbl_settings", vals, wherecond, wherevals);
                    vals.clear();
                    vals.put("valuetxt", con_num);
                    wherevals[0] = "conect_duration";
                    db_dgcd.update("tbl_settings", vals, wherecond, wherevals);
                    vals.clear();
                    // Single quotes in the country are doubled so they stay inside the SQL
                    // literal, e.g. O'Brien becomes O''Brien. The first row of the lookup is
                    // stored as usr_fil_country, and the category below is handled the same way.
                    ArrayList results = db_dgcd.query(17, "where country = '" + activityRdpower.country.replace("'", "''") + "'", " tbl_country ", 0);
                    String ln = (String) results.get(0);
                    vals.put("valuetxt", ln);
                    wherevals[0] = "usr_fil_country";
                    db_dgcd.update("tbl_settings", vals, wherecond, wherevals);
                    vals.clear();
                    results.clear();
                    results = db_dgcd.query(17, "where category = '" + activityRdpower.category.replace("'", "''") + "'", " tbl_categories ", 0);
                    ln = (String) results.get(0);
                    vals.put("valuetxt", ln);
                    wherevals[0] = "usr_fil_cat";
                    db_dgcd.update("tbl_settings", vals, wherecond, wherevals);
                }
                activityRdpower.stationText = v.findViewById(R.id.txt_station);
                // The address is stored as typed; only the check reads it lowercased with Locale.US.
                String stationname = activityRdpower.stationText.getText().toString();
                Boolean isvalid = MainActivity.isPlayablePath(stationname.toLowerCase(Locale.US));
                // The current station's address is rewritten only when it passes the check and
                // stationId is above the -99 marker; an exception from the update is ignored.
                if (isvalid && activityRdpower.stationId > -99) try {
                    activityRdpower.lastTable = "";
                    vals.clear();
                    vals.put("station", stationname);
                    activityRdpower.lastTable = "tbl_radio";
                    activityRdpower.whereClause = "iautoid = ? ";
                    String[] whereArgs = new String[]{String.valueOf(activityRdpower.stationId)};
                    db_dgcd.update(activityRdpower.lastTable, vals, activityRdpower.whereClause, whereArgs);
                } catch (Exception e) {
                }

                activityRdpower.stationText = v.findViewById(R.id.txt_new_cat);
                String strcat = activityRdpower.stationText.getText().toString();
                activityRdpower.stationText = v.findViewById(R.id.txt_new_sub);
                String strsub = activityRdpower.stationText.getText().toString();
                // Non-empty new category and subcategory names are added as filter items 0 and 1.
                if (strcat.length() > 0) {
                    activityRdpower.addFilterItem(0, strcat);
                }
                if (strsub.length() > 0) {
                    activityRdpower.addFilterItem(1, strsub);
                }

                activityRdpower.stationText = v.findViewById(R.id.txt_new_stat_name);
                String strdeffile = activityRdpower.stationText.getText().toString();
                activityRdpower.stationText = v.findViewById(R.id.txt_direct);
                String strnewstat = activityRdpower.stationText.getText().toString();
                // A station is inserted only when both the name and the URL are filled in, the URL
                // passes isPlayablePath, and country and category are set.
                if (strdeffile.length() > 0 && strnewstat.length() > 0) {
                    // canLoad is set only after an insert was attempted and the list reloaded,
                    // which dismisses the dialog at once.
                    boolean canLoad = false;
                    isvalid = MainActivity.isPlayablePath(strnewstat.toLowerCase(Locale.US));
                    try {
                        if (isvalid) {
                            if (activityRdpower.country.length() > 0 && activityRdpower.category.length() > 0) {
                                vals.clear();
                                ArrayList results = db_dgcd.query(17, "where country = '" + activityRdpower.country.replace("'", "''") + "'", " tbl_country ", 0);
                                String ln = (String) results.get(0);
                                vals.put("country", ln);
                                results.clear();
                                results = db_dgcd.query(17, "where category = '" + activityRdpower.category.replace("'", "''") + "'", " tbl_categories ", 0);
                                ln = (String) results.get(0);
                                vals.put("category", ln);
                                vals.put("station", strnewstat);
                                vals.put("location", strdeffile);
                                // The boolean from insert chooses between the success and error
                                // status, and the station list reloads in both cases.
                                boolean isinserted = db_dgcd.insert("tbl_radio", vals);
                                if (isinserted) {
                                    activityRdpower.showStatus("Successfully Saved!");
                                } else {
                                    activityRdpower.showStatus("Error! Check data,try again!");
                                }
                                activityRdpower.loadStations(activityRdpower.category, activityRdpower.country, "");
                                canLoad = true;
                            } else {
                                // An empty country or category shows the same status as an address
                                // that fails the check.
                                activityRdpower.showStatus("Incorrect Url! (don't use mu3,https)");
                            }
                        } else {
                            activityRdpower.showStatus("Incorrect Url! (don't use mu3,https)");
                        }
                    } catch (Exception x) {
                    }
                    if (canLoad) {
                        dialogInterface.dismiss();
                    }
                }
                // The station list reloads and the dialog is dismissed on every path of this
                // branch, including after a skipped or failed insert.
                activityRdpower.loadStations(activityRdpower.category, activityRdpower.country, "");
                dialogInterface.dismiss();
                break;
            case 3:
                RandomNumberFragment randomNumberFragment = (RandomNumberFragment)this.owner;
                final String random_gm_name = (String) this.argument;
                String[] wherevalues = new String[1];
                wherevalues[0] = random_gm_name;
                // Rows for the name are deleted from both the saved-games and the stats tables
                // before the list is cleared.
                randomNumberFragment.database.delete("tbl_gamessaved", "gamename = ? ", wherevalues);
                randomNumberFragment.database.delete("tbl_stats", "gamename = ? ", wherevalues);
                Toast.makeText(randomNumberFragment.context,
                        "Game Saved data deleted !",
                        Toast.LENGTH_SHORT).show();
                ListView lv1 = randomNumberFragment.rootView.findViewById(android.R.id.list);
                ArrayList mlines0 = randomNumberFragment.resultLines;
                // Clearing the fragment's resultLines and notifying the adapter empties the
                // visible list; an already empty list needs no refresh.
                if (mlines0.size() > 0) {
                    mlines0.clear();
                    BaseAdapter aa1 = (BaseAdapter) lv1.getAdapter();
                    aa1.notifyDataSetChanged();
                }
                dialogInterface.dismiss();
                break;
            case 4:
                UserDataFragment userDataFragment = (UserDataFragment)this.owner;
                final String random_name = (String) this.argument;
                String[] wherevalu = new String[1];
                wherevalu[0] = random_name;
                // Deletes the rows whose txtname equals the argument, then calls reloadItems with
                // an empty name, while the save branch passes the new name.
                userDataFragment.database.delete("tbl_userdefined",
                        "txtname = ? ", wherevalu);
                Toast.makeText(userDataFragment.context, "Data deleted !",
                        Toast.LENGTH_SHORT).show();
                userDataFragment.reloadItems("");
                dialogInterface.dismiss();
                break;
            default:
                UserDataFragment userData = (UserDataFragment)this.owner;
                View nameView = (View) this.argument;
                final EditText et = nameView.findViewById(R.id.file_name);
                String filename = et.getText().toString();
                // An empty name only shows a prompt, and break skips both the save and the
                // explicit dismiss at the end.
                if (filename.equals("")) {
                    Toast.makeText(userData.context,
                            "Please Select a Name or click Cancel to Exit",
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                // An existing row with this name turns the save into an update instead of an
                // insert; the name is quote-escaped as in the lookups above.
                ArrayList results = userData.database.query(
                        16,
                        StringUtil.concat(" where txtname = '", filename.replace("'", "''"), "'"),
                        " tbl_userdefined ", 0);
                int isNew = 1;
                if (results.size() > 0)
                    isNew = 0;
                ContentValues vls = new ContentValues();
                String num_str;
                try {
                    userData.userDataInput = (EditText)
                            userData.rootView
                                    .findViewById(R.id.user_data);
                    num_str = userData.userDataInput.getText()
                            .toString();
                    // Newlines are removed first, then one trailing comma is dropped when the text
                    // contains a comma, e.g. "1,2,3,\n" becomes "1,2,3".
                    num_str = num_str.replace("\n", "");
                    if (num_str.contains(",")) {
                        if (num_str.endsWith(","))
                            num_str = num_str.substring(0,
                                    num_str.length() - 1);
                    }
                    vls.put("txtvalues", num_str);
                    boolean saved;
                    if (isNew != 0) {
                        vls.put("txtname", filename);
                        boolean isInserted = userData.database.insert(
                                "tbl_userdefined", vls);
                        saved = isInserted;
                        if (isInserted)
                            userData.reloadItems(filename);
                        else
                            Toast.makeText(userData.context,
                                    "Error in saving data!",
                                    Toast.LENGTH_SHORT).show();
                    } else {
                        String[] whValues = new String[1];
                        whValues[0] = filename;
                        String wherecon = "txtname = ? ";
                        boolean isUpdated = userData.database.update(
                                "tbl_userdefined", vls, wherecon, whValues);
                        saved = isUpdated;
                        if (!isUpdated)
                            Toast.makeText(userData.context,
                                    "Error in saving data!",
                                    Toast.LENGTH_SHORT).show();
                    }
                    // A failed save has shown its error and is not reported as saved.
                    if (saved)
                        Toast.makeText(userData.context,
                                "Successfully saved", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Any exception while reading the field or writing the row shows the generic
                    // save error.
                    Toast.makeText(userData.context,
                            "Error in saving data!",
                            Toast.LENGTH_SHORT).show();
                }

                dialogInterface.dismiss();
                break;
        }
    }
}
