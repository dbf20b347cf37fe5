/*
 * Routes every button click of a multi-mode puzzle screen to one shared GameController, choosing
 * the behaviour from the integer action fixed when the listener is built. The actions start or
 * reload a board, reveal one cell or the whole solution, fetch a puzzle over the network, take
 * keypad input, undo, check answers, apply the setup spinners and show a tally of values. Keypad
 * input branches again on the controller's gameType string: a noughts-and-crosses side choice, a
 * word guess or a number guess scored row by row, or a plain digit pick. All state lives in the
 * controller. Each handler reads and changes its lists, views, database helper and reused
 * ContentValues and whereArgs buffers in place, often followed by saveState or a save call.
 */
package unnamed;

import android.content.ContentValues;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telmerex.www.radvidfree.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * One instance is attached per button, and many instances can share one controller, so every click
 * acts on the same board, lists and buffers.
 */
public final class GameButtonListener implements View.OnClickListener {
    /**
     * Picks the branch of onClick: 0 through 8 select a specific handler, and any other value
     * reaches the default branch, which hides both play tables and shows the board.
     */
    public final int action;
    /**
     * Shared controller whose fields (cellValues, solutionValues, undoHistory, marks, board,
     * rootView, db and others) the branches read and write directly.
     */
    public final GameController game;

    /**
     * Only stores its arguments and checks nothing, so an unknown action is not an error and
     * simply takes the default branch when clicked.
     */
    public GameButtonListener(GameController game, int action) {
        this.action = action;
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        // Local alias used by every branch; the field is final, so it is the same controller for
        // the life of the listener.
        GameController game = this.game;
        switch (this.action) {
            // Action 0 reloads the board. When the solutions list is non-empty, the db helper's
            // delete is called on tbl_suokudosln before the board is reset and loaded again.
            // Otherwise only game types "1" and "2" are reset before loading, and other types go
            // straight to loadBoard.
            case 0: {
                // Clearing the status text first stops an earlier result or error message from
                // staying on screen over the new board.
                game.showMessage("");
                if (game.solutions.size() > 0) {
                    game.db.delete("tbl_suokudosln", "", null);
                    game.resetBoard();
                    game.loadBoard();
                } else {
                    // Types other than "1" and "2" keep their current board state when there are
                    // no solutions, and loadBoard works on top of it.
                    if (game.gameType.equals("1") || game.gameType.equals("2")) {
                        game.resetBoard();
                    }
                    game.loadBoard();
                }
                return;
            }
            case 1: {
                // Reveals the first empty ("y") cell
                ArrayList solution = game.solutionValues;
                // cellValues holds one entry per cell, with "y" marking an empty one. The loop
                // stops after the first such index, so one click fills exactly one cell. Example:
                // with ["5","y","y"], index 1 takes solutionValues[1] and index 2 is untouched.
                // With no "y" left, the click does nothing.
                ArrayList values = game.cellValues;
                for (int i = 0; i < values.size(); i++) {
                    if (!((String) values.get(i)).equals("y")) {
                        continue;
                    }
                    // The cell is found by adapter position. findViewHolderForAdapterPosition
                    // returns null when no holder is bound for that position, so this line needs a
                    // bound view at index i.
                    game.currentCell = game.board.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                    values.set(i, (String) solution.get(i));
                    // The value is written to cellValues and saved before the view is redrawn, so
                    // the stored state already holds the revealed value.
                    game.saveState();
                    // Picture themes draw the value as an image through setCellImage. Every other
                    // theme shows it as blue text on box_rect4, the same look action 6 gives to
                    // revealed cells.
                    switch (game.theme) {
                        case "fruits":
                        case "animals":
                        case "flags":
                            game.setCellImage(game.currentCell, (String) solution.get(i));
                            break;
                        default:
                            game.currentCell.setTextColor(Color.BLUE);
                            game.currentCell.setBackground(DrawableLoader.load(game.context, R.drawable.box_rect4));
                            game.currentCell.setText((CharSequence) solution.get(i));
                            break;
                    }
                    break;
                }
                return;
            }
            // Action 2 fetches a puzzle over the network. For game type "0" it first picks
            // solutionId from a stored setting and the newest stored solution. Types "0", "3" and
            // "4" set loadMode to 1 before the NetworkTask starts, and other types leave loadMode
            // unchanged.
            case 2: {
                try {
                    String type = game.gameType;
                    if (type.equals("0")) {
                        // Query 21 returns the row with the highest isolution (ordered descending,
                        // limit 1). Its first element becomes the solution id once the delete_one
                        // setting is no longer "0".
                        ArrayList lastSolution = game.db.query(21, "",
                                "Select isolution,compnumids from tbl_suokudo order by isolution desc limit 1", 0);
                        ArrayList settings = game.db.query(31, "",
                                "select valuetxt from tbl_settings where " +
                                        "settingname in ('delete_one') order by settingname ", 0);
                        // When the setting is missing, it is created through execute("setdelete")
                        // and then treated as "0". A "0" setting or an empty solution table both
                        // give "499". Only a non-"0" setting with at least one stored solution
                        // reuses the newest id. Example: setting "1" and newest isolution "512"
                        // give "512".
                        if (settings.isEmpty()) {
                            game.db.execute("setdelete");
                            settings.add("0");
                            game.solutionId = "499";
                        } else if (((String) settings.get(0)).equals("0")) {
                            game.solutionId = "499";
                        } else if (lastSolution.isEmpty()) {
                            game.solutionId = "499";
                        } else {
                            game.solutionId = (String) lastSolution.get(0);
                        }
                        // After a fetch made with the setting at "0", it is updated to "1", so
                        // later fetches take the stored solution id instead. The shared
                        // contentValues buffer is cleared first so that fields from an earlier use
                        // are not written too.
                        if (((String) settings.get(0)).equals("0")) {
                            game.contentValues.clear();
                            game.whereArgs[0] = "delete_one";
                            game.contentValues.put("valuetxt", "1");
                            game.db.update("tbl_settings",
                                    game.contentValues, "settingname = ? ",
                                    game.whereArgs);
                        }
                        // loadMode is set before the connectivity check, so it stays 1 even when
                        // no network is found and the task never runs.
                        game.loadMode = 1;
                    } else if (type.equals("3") || type.equals("4")) {
                        game.loadMode = 1;
                    }
                    // A fresh task is created on each click because an AsyncTask instance can be
                    // executed only once. It runs only when the active network is connected or
                    // connecting; otherwise "No Network found!" is shown.
                    AsyncTask task = new NetworkTask(game, 0);
                    if (game.connectivityManager != null) {
                        NetworkInfo networkInfo = game.connectivityManager.getActiveNetworkInfo();
                        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                            task.execute(new String[0]);
                        } else {
                            game.showMessage("No Network found!");
                        }
                    } else {
                        game.showMessage("No Network found!");
                    }
                } catch (Exception e) {
                }
                return;
            }
            // Action 3 handles keypad keys. The key is identified by its view tag. keyText is the
            // visible label when the key is a TextView and empty otherwise, and the text-entry
            // modes copy that label into cells.
            case 3: {
                String[] marks = game.marks;
                String[] whereArgs = game.whereArgs;
                ContentValues contentValues = game.contentValues;
                // Every keypad view must carry a tag, because toString is called on it without a
                // null check.
                String tag = view.getTag().toString();
                game.showMessage("");
                String keyText;
                if (view instanceof TextView) {
                    keyText = ((TextView) view).getText().toString();
                } else {
                    keyText = "";
                }
                switch (game.gameType) {
                    case "1": {
                        // The player choice is only possible while every square is still empty ("y")
                        boolean started = false;
                        try {
                            // marks holds one entry per square, with "y" for empty. The first
                            // non-"y" entry means a move has already been made. An exception
                            // during the scan leaves started false.
                            for (int i = 0; i < marks.length; i++) {
                                if (!marks[i].equals("y")) {
                                    started = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Once play has begun, the two side-choice keys txt_1 and txt_2 are
                        // disabled instead of switching sides.
                        if (started) {
                            game.rootView.findViewById(R.id.txt_1).setEnabled(false);
                            game.rootView.findViewById(R.id.txt_2).setEnabled(false);
                        } else if (tag.equals("n1")) {
                            game.humanMark = "x";
                            game.androidMark = "o";
                            ((TextView) game.rootView.findViewById(R.id.txt_possiblevalues))
                                    .setText("X Human player, O Android.");
                        } else {
                            game.humanMark = "o";
                            game.androidMark = "x";
                            // chooseMoveIndex picks the square for the Android's opening X. The
                            // mark is written to marks before the view is drawn, so the game state
                            // and the display agree.
                            int move = game.chooseMoveIndex("x");
                            marks[move] = game.androidMark;
                            View cell = game.board.findViewHolderForAdapterPosition(move).itemView.findViewById(R.id.info_text);
                            // The drawable is found by the mark's name in the app package. txt_1
                            // and txt_2 act as turn markers, with "*" on the side to play. The
                            // status text set in either branch is replaced right after this
                            // if/else, so txt_possiblevalues ends up reading "X Android, O Human
                            // player.".
                            if (game.androidMark.equals("x")) {
                                cell.setBackgroundResource(game.resources()
                                        .getIdentifier(game.androidMark, "drawable", game.context.getPackageName()));
                                ((TextView) game.rootView.findViewById(R.id.txt_1)).setText("");
                                ((TextView) game.rootView.findViewById(R.id.txt_2)).setText("*");
                                ((TextView) game.rootView.findViewById(R.id.txt_possiblevalues))
                                        .setText("Player O turn");
                            } else {
                                cell.setBackgroundResource(game.resources()
                                        .getIdentifier(game.androidMark, "drawable", game.context.getPackageName()));
                                ((TextView) game.rootView.findViewById(R.id.txt_1)).setText("*");
                                ((TextView) game.rootView.findViewById(R.id.txt_2)).setText("");
                                ((TextView) game.rootView.findViewById(R.id.txt_possiblevalues))
                                        .setText("Player X turn");
                            }
                            ((TextView) game.rootView.findViewById(R.id.txt_possiblevalues))
                                    .setText("X Android, O Human player.");
                        }
                        ((TextView) game.rootView.findViewById(R.id.txt_inst)).setText("");
                        break;
                    }
                    // Game type "2" takes no cell input from the keypad. A key only disables the
                    // side-choice keys and clears the instruction and count texts.
                    case "2":
                        game.rootView.findViewById(R.id.txt_1).setEnabled(false);
                        game.rootView.findViewById(R.id.txt_2).setEnabled(false);
                        ((TextView) game.rootView.findViewById(R.id.txt_inst)).setText("");
                        ((TextView) game.rootView.findViewById(R.id.txt_numscounts)).setText("");
                        break;
                    case "3": {
                        // The adapter's item count is the grid size, and requireNonNull throws if
                        // no adapter is attached. Rows are runs of word-length cells in adapter
                        // order.
                        int itemCount = Objects.requireNonNull(game.board.getAdapter()).getItemCount();
                        // Key "nenter" scores the complete rows, "nbs" deletes the last typed
                        // letter, and any other key types its label into the next free cell.
                        if (tag.equals("nenter")) {
                            String[] letters = new String[itemCount];
                            // The target word is the first gtype in tbl_wordguesssave1, or
                            // "whales" when that table is empty. Upper-casing with Locale.US keeps
                            // the comparison independent of the device locale.
                            ArrayList saved = game.db.query(28, " limit 1", "select gtype from tbl_wordguesssave1 ", 0);
                            String word = (!saved.isEmpty() ? saved.get(0).toString() : "whales").toUpperCase(Locale.US);
                            // Takes a snapshot of every cell's text, so the scoring below reads
                            // one consistent copy.
                            for (int i = 0; i < itemCount; i++) {
                                TextView cell = game.board.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                                if (cell != null) {
                                    letters[i] = cell.getText().toString();
                                }
                            }
                            // Row r covers indices r*length to r*length+length-1; offset reaches
                            // each start by beginning at -length and adding length on every pass.
                            // rows is length+1, so a six-letter word allows seven guesses, and
                            // guesses has room for eight.
                            int length = word.length();
                            int rows = length + 1;
                            int offset = -length;
                            int[] positions = new int[length];
                            String[] guesses = GameController.newStringArray(8);
                            for (int row = 0; row < rows; row++) {
                                offset += length;
                                String guess = "";
                                // Building a guess stops at the first empty cell. A row shorter
                                // than the word ends the scan, so rows after the first incomplete
                                // one are never scored. Example: with length 5 and row 2 holding
                                // "CRA", reading stops at index 13 and scoring ends there.
                                for (int col = 0; col < length; col++) {
                                    int index = col + offset;
                                    if (letters[index].equals("")) {
                                        break;
                                    }
                                    positions[col] = index;
                                    guess = guess + letters[index];
                                }
                                if (guess.length() < length) {
                                    break;
                                }
                                guesses[row] = guess;
                                boolean found = false;
                                try {
                                    // Query 28 looks for the guess in tbl_wordguess by length and
                                    // by upper-cased word. Doubling each single quote keeps a
                                    // typed quote inside the SQL string literal. A query that
                                    // throws counts as not found.
                                    if (!game.db.query(28,
                                            " where wlegth = " + guess.length() + " and upper(gword) = '"
                                                    + guess.replace("'", "''") + "'",
                                            "select gword from tbl_wordguess ", 0).isEmpty()) {
                                        found = true;
                                    }
                                } catch (Exception e) {
                                }
                                // Earlier rows are read again on every Enter, so they must pass
                                // this lookup every time. A rejected row stops scoring for itself
                                // and every later row.
                                if (!found) {
                                    game.showMessage("Word not in List!");
                                    break;
                                }
                                int col = 0;
                                int correct = 0;
                                // Each letter is scored this way: absent from the word gives red
                                // on box_rect2; the same letter in the same column gives green on
                                // box_opts and counts toward correct; present elsewhere gives blue
                                // on box_rect1. Only enabled cells are recoloured and counted, and
                                // every cell is then disabled, so rows scored earlier keep their
                                // colours and add nothing. Example: WHALES against SHAWLE gives
                                // blue, green, green, blue, blue, blue.
                                for (; col < length; col++) {
                                    int index = positions[col];
                                    if (!letters[index].equals("")) {
                                        TextView cell = game.board.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.info_text);
                                        if (cell.isEnabled()) {
                                            if (word.indexOf(letters[index]) == -1) {
                                                cell.setTextColor(Color.RED);
                                                cell.setBackground(DrawableLoader.load(game.context, R.drawable.box_rect2));
                                            } else if (word.substring(col, col + 1).equals(letters[index])) {
                                                cell.setTextColor(Color.GREEN);
                                                cell.setBackground(DrawableLoader.load(game.context, R.drawable.box_opts));
                                                correct++;
                                            } else {
                                                cell.setTextColor(Color.BLUE);
                                                cell.setBackground(DrawableLoader.load(game.context, R.drawable.box_rect1));
                                            }
                                        }
                                        cell.setEnabled(false);
                                    }
                                }
                                // When every letter in the row is green, scoring ends with the
                                // success message; otherwise the loop moves on to the next row.
                                if (correct == length) {
                                    game.showMessage("Correct ! Good Guessing!");
                                    break;
                                }
                                // After the loop, col equals length, so col+offset is the end of
                                // this row. If that reaches itemCount, this was the last row.
                                // Example: with 42 cells and a six-letter word, row 6 has offset
                                // 36, and 6+36 = 42, so the word is revealed.
                                if (!letters[itemCount - 1].equals("") && col + offset >= itemCount) {
                                    game.showMessage("InCorrect ! Word is :".concat(word));
                                }
                            }
                            // All eight slots are written every time. Rows that were not reached
                            // keep the values newStringArray gave them. The shared buffer is then
                            // passed to saveWordGuess with mode 1 and an empty first where
                            // argument.
                            contentValues.clear();
                            contentValues.put("wg1", guesses[0]);
                            contentValues.put("wg2", guesses[1]);
                            contentValues.put("wg3", guesses[2]);
                            contentValues.put("wg4", guesses[3]);
                            contentValues.put("wg5", guesses[4]);
                            contentValues.put("wg6", guesses[5]);
                            contentValues.put("wg7", guesses[6]);
                            contentValues.put("wg8", guesses[7]);
                            whereArgs[0] = "";
                            game.saveWordGuess(1, contentValues, whereArgs);
                        } else if (tag.equals("nbs")) {
                            for (int i = 0; i < itemCount; i++) {
                                TextView cell = game.board.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                                if (cell != null && cell.isEnabled()) {
                                    if (cell.getText().equals("") && i > 0) {
                                        TextView previous = game.board.findViewHolderForAdapterPosition(i - 1).itemView.findViewById(R.id.info_text);
                                        if (previous.isEnabled()) {
                                            previous.setText("");
                                        }
                                        break;
                                    }
                                    if (i == itemCount - 1) {
                                        TextView last = game.board.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                                        if (last.isEnabled()) {
                                            last.setText("");
                                        }
                                        break;
                                    }
                                }
                            }
                        } else {
                            // Typing fills the first enabled empty cell in adapter order, so
                            // letters go into the current row and then the next one. A full board
                            // ignores the key.
                            for (int i = 0; i < itemCount; i++) {
                                TextView cell = game.board.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                                if (cell != null && cell.isEnabled() && cell.getText().equals("")) {
                                    cell.setText(keyText);
                                    break;
                                }
                            }
                        }
                        break;
                    }
                    // Game type "4" mirrors the word game with the keys "txtbsn" and "txtent". The
                    // secret is the first gtype in tbl_numberguesssave1, or "100000". Unlike the
                    // word game, a complete row is scored without any dictionary lookup.
                    case "4": {
                        int itemCount = Objects.requireNonNull(game.board.getAdapter()).getItemCount();
                        if (tag.equals("txtbsn")) {
                            for (int i = 0; i < itemCount; i++) {
                                TextView cell = game.board.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                                if (cell != null && cell.isEnabled()) {
                                    if (cell.getText().equals("") && i > 0) {
                                        TextView previous = game.board.findViewHolderForAdapterPosition(i - 1).itemView.findViewById(R.id.info_text);
                                        if (previous.isEnabled()) {
                                            previous.setText("");
                                        }
                                        break;
                                    }
                                    if (i == itemCount - 1) {
                                        TextView last = game.board.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                                        if (last.isEnabled()) {
                                            last.setText("");
                                        }
                                        break;
                                    }
                                }
                            }
                        } else if (tag.equals("txtent")) {
                            String[] digits = new String[itemCount];
                            ArrayList saved = game.db.query(28, " limit 1",
                                    "select gtype from tbl_numberguesssave1 ", 0);
                            String number = (!saved.isEmpty() ? saved.get(0).toString() : "100000")
                                    .toUpperCase(Locale.US);
                            for (int i = 0; i < itemCount; i++) {
                                TextView cell = game.board.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                                if (cell != null) {
                                    digits[i] = cell.getText().toString();
                                }
                            }
                            // Uses the same row arithmetic as the word game: row r covers r*length
                            // to r*length+length-1, with length+1 rows allowed. Example: six
                            // digits give rows at offsets 0, 6, 12, 18, 24, 30 and 36.
                            int length = number.length();
                            int offset = -length;
                            int rows = length + 1;
                            int[] positions = new int[length];
                            String[] guesses = GameController.newStringArray(8);
                            for (int row = 0; row < rows; row++) {
                                offset += length;
                                String guess = "";
                                for (int col = 0; col < length; col++) {
                                    int index = col + offset;
                                    if (digits[index].equals("")) {
                                        break;
                                    }
                                    positions[col] = index;
                                    guess = guess + digits[index];
                                }
                                if (guess.length() < length) {
                                    break;
                                }
                                guesses[row] = guess;
                                int col = 0;
                                int correct = 0;
                                // indexOf looks for the digit anywhere in the secret, so a
                                // misplaced digit that occurs anywhere in the number is blue, not
                                // red. Example: secret 100000 and guess 000001 give blue, four
                                // greens, then blue.
                                for (; col < length; col++) {
                                    int index = positions[col];
                                    if (!digits[index].equals("")) {
                                        TextView cell = game.board.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.info_text);
                                        if (cell.isEnabled()) {
                                            if (number.indexOf(digits[index]) == -1) {
                                                cell.setTextColor(Color.RED);
                                                cell.setBackground(DrawableLoader.load(game.context, R.drawable.box_rect2));
                                            } else if (number.substring(col, col + 1).equals(digits[index])) {
                                                cell.setTextColor(Color.GREEN);
                                                cell.setBackground(DrawableLoader.load(game.context, R.drawable.box_opts));
                                                correct++;
                                            } else {
                                                cell.setTextColor(Color.BLUE);
                                                cell.setBackground(DrawableLoader.load(game.context, R.drawable.box_rect1));
                                            }
                                        }
                                        cell.setEnabled(false);
                                    }
                                }
                                if (correct == length) {
                                    game.showMessage("Correct ! Good Guessing!");
                                    break;
                                }
                                // When the final cell is filled and this row ends at or after
                                // itemCount, the last row has been used up and the number is
                                // shown.
                                if (!digits[itemCount - 1].equals("") && col + offset >= itemCount) {
                                    game.showMessage("InCorrect ! Number is :".concat(number));
                                }
                            }
                            // The guesses are stored the same way as in the word game, but through
                            // saveNumberGuess.
                            contentValues.clear();
                            contentValues.put("wg1", guesses[0]);
                            contentValues.put("wg2", guesses[1]);
                            contentValues.put("wg3", guesses[2]);
                            contentValues.put("wg4", guesses[3]);
                            contentValues.put("wg5", guesses[4]);
                            contentValues.put("wg6", guesses[5]);
                            contentValues.put("wg7", guesses[6]);
                            contentValues.put("wg8", guesses[7]);
                            whereArgs[0] = "";
                            game.saveNumberGuess(1, contentValues, whereArgs);
                        } else {
                            // Typing a digit fills the first enabled empty cell, just as letter
                            // entry does.
                            for (int i = 0; i < itemCount; i++) {
                                TextView cell = game.board.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                                if (cell != null && cell.isEnabled() && cell.getText().equals("")) {
                                    cell.setText(keyText);
                                    break;
                                }
                            }
                        }
                        break;
                    }
                    // Other game types use the keypad as a digit chooser: tags "n1" to "n9" set
                    // the picker to that value. numberPicked is set before the tag is tested, so
                    // it becomes TRUE even when the tag is outside that range and the picker is
                    // left as it was.
                    default: {
                        NumberPicker picker = game.rootView.findViewById(R.id.numpick);
                        game.numberPicked = Boolean.TRUE;
                        switch (tag) {
                            case "n1":
                                picker.setValue(1);
                                break;
                            case "n2":
                                picker.setValue(2);
                                break;
                            case "n3":
                                picker.setValue(3);
                                break;
                            case "n4":
                                picker.setValue(4);
                                break;
                            case "n5":
                                picker.setValue(5);
                                break;
                            case "n6":
                                picker.setValue(6);
                                break;
                            case "n7":
                                picker.setValue(7);
                                break;
                            case "n8":
                                picker.setValue(8);
                                break;
                            case "n9":
                                picker.setValue(9);
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                }
                return;
            }
            // Action 4 undoes the newest entry of undoHistory.
            case 4: {
                // Undo entries are stored as "index=previousValue"
                ArrayList history = game.undoHistory;
                int size;
                int last;
                try {
                    size = history.size();
                    // An empty history returns at once, with no message.
                    if (size <= 0) {
                        return;
                    }
                    last = size - 1;
                    // String.split drops trailing empty strings, so an entry such as "12=" splits
                    // into one part and is reported as "Nothing to Undo!". That entry stays in the
                    // history.
                    String[] parts = ((String) history.get(last)).split("=");
                    // A non-numeric index or an unbound view holder throws into the catch below,
                    // which returns before the entry is removed.
                    game.currentCell = game.board.findViewHolderForAdapterPosition(Integer.parseInt(parts[0])).itemView.findViewById(R.id.info_text);
                    if (parts.length <= 1) {
                        game.showMessage("Nothing to Undo!");
                        return;
                    }
                    // A stored "99" is restored as an empty cell.
                    if (parts[1].equals("99")) {
                        parts[1] = "";
                    }
                    game.currentCell.setText(parts[1]);
                    if (game.theme.equals("animals") || game.theme.equals("fruits") || game.theme.equals("flags")) {
                        // The text is transparent, so picture themes never show the
                        // restored value as text. The picture comes from the background instead.
                        game.currentCell.setTextColor(Color.TRANSPARENT);
                        boolean empty = parts[1].equals("");
                        View cell = game.currentCell;
                        // For picture themes, an emptied cell gets back the background of its 3x3
                        // block in a 9x9 grid. The block row is index/27 and the block column is
                        // (index%9)/3. A sum mod 3 of 0 picks box_rect, 1 picks box_rect2 and 2
                        // picks box_rect1. Example: index 40 is block (1,1), sum 2, so box_rect1.
                        // Indices above 80 keep their current background.
                        if (empty) {
                            switch (Integer.parseInt(parts[0])) {
                                case 0:
                                case 1:
                                case 2:
                                case 9:
                                case 10:
                                case 11:
                                case 18:
                                case 19:
                                case 20:
                                case 33:
                                case 34:
                                case 35:
                                case 42:
                                case 43:
                                case 44:
                                case 51:
                                case 52:
                                case 53:
                                case 57:
                                case 58:
                                case 59:
                                case 66:
                                case 67:
                                case 68:
                                case 75:
                                case 76:
                                case 77:
                                    cell.setBackground(DrawableLoader.load(game.context, R.drawable.box_rect));
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 12:
                                case 13:
                                case 14:
                                case 21:
                                case 22:
                                case 23:
                                case 27:
                                case 28:
                                case 29:
                                case 36:
                                case 37:
                                case 38:
                                case 45:
                                case 46:
                                case 47:
                                case 60:
                                case 61:
                                case 62:
                                case 69:
                                case 70:
                                case 71:
                                case 78:
                                case 79:
                                case 80:
                                    cell.setBackground(DrawableLoader.load(game.context, R.drawable.box_rect2));
                                    break;
                                case 6:
                                case 7:
                                case 8:
                                case 15:
                                case 16:
                                case 17:
                                case 24:
                                case 25:
                                case 26:
                                case 30:
                                case 31:
                                case 32:
                                case 39:
                                case 40:
                                case 41:
                                case 48:
                                case 49:
                                case 50:
                                case 54:
                                case 55:
                                case 56:
                                case 63:
                                case 64:
                                case 65:
                                case 72:
                                case 73:
                                case 74:
                                    cell.setBackground(DrawableLoader.load(game.context, R.drawable.box_rect1));
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // A non-empty restored value is drawn with the drawable named by
                            // imageNameFor for that value, looked up in the app package.
                            cell.setBackgroundResource(game.resources()
                                    .getIdentifier(game.imageNameFor(parts[1]), "drawable", game.context.getPackageName()));
                        }
                    }
                } catch (Exception e) {
                    return;
                }
                try {
                    // The entry is removed only after the cell was restored without an exception.
                    // With size 1, clear and remove(last) leave the same empty list. saveState
                    // runs after the removal.
                    if (size == 1) {
                        history.clear();
                    } else {
                        history.remove(last);
                    }
                    game.saveState();
                } catch (Exception e) {
                }
                return;
            }
            // Action 5 checks the entries against the solution. Each filled cell (not "y") that
            // differs from solutionValues turns red on box_rect3 and sets wrong. Matching cells
            // turn green on box_opts, except in picture themes, where they keep their look.
            case 5: {
                ArrayList values = game.cellValues;
                boolean wrong = false;
                for (int i = 0; i < values.size(); i++) {
                    // The view is fetched for every index, filled or not, so each position in
                    // cellValues needs a bound view holder.
                    game.currentCell = game.board.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                    if (!((String) values.get(i)).equals("y")) {
                        if (!((String) values.get(i)).equals(game.solutionValues.get(i))) {
                            game.currentCell.setTextColor(Color.RED);
                            game.currentCell.setBackground(DrawableLoader.load(game.context, R.drawable.box_rect3));
                            wrong = true;
                        } else {
                            switch (game.theme) {
                                case "fruits":
                                case "animals":
                                case "flags":
                                    break;
                                default:
                                    game.currentCell.setTextColor(Color.GREEN);
                                    game.currentCell.setBackground(DrawableLoader.load(game.context, R.drawable.box_opts));
                                    break;
                            }
                        }
                    }
                }
                // Empty cells are skipped, so a partly filled board with no mistakes still reports
                // that all values are correct.
                if (wrong) {
                    game.showMessage("Incorrect values Yellow squares!");
                } else {
                    game.showMessage("All values are correct!");
                }
                return;
            }
            // Action 6 reveals the whole solution. Each index of solutionValues is copied into
            // cellValues, saveState runs after every cell, and the cell is drawn the way action 1
            // draws it.
            case 6: {
                ArrayList solution = game.solutionValues;
                for (int i = 0; i < solution.size(); i++) {
                    game.currentCell = game.board.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                    game.cellValues.set(i, (String) solution.get(i));
                    game.saveState();
                    TextView cell = game.currentCell;
                    switch (game.theme) {
                        case "fruits":
                        case "animals":
                        case "flags":
                            game.setCellImage(cell, (String) solution.get(i));
                            break;
                        default:
                            if (cell instanceof TextView) {
                                game.currentCell = cell;
                                if (!game.theme.equals("animals") && !game.theme.equals("fruits") && !game.theme.equals("flags")) {
                                    game.currentCell.setTextColor(Color.BLACK);
                                } else {
                                    game.currentCell.setTextColor(Color.TRANSPARENT);
                                }
                            }
                            // Whatever colour the branch above chose, the cell ends with blue text
                            // on box_rect4 and the solution value as its text.
                            game.currentCell.setTextColor(Color.BLUE);
                            game.currentCell.setBackground(DrawableLoader.load(game.context, R.drawable.box_rect4));
                            game.currentCell.setText((CharSequence) solution.get(i));
                            break;
                    }
                }
                return;
            }
            // Action 7 applies the setup spinners. gameType becomes the spingame selection
            // position as a string, so the first item gives "0". Java evaluates the setupGame
            // arguments left to right, so game.spinner ends up referring to spinstyle.
            case 7: {
                game.gameType = String.valueOf((game.spinner = game.rootView.findViewById(R.id.spingame))
                        .getSelectedItemPosition());
                // setupGame receives the selected items of spindecs, spinsize and spinstyle as
                // strings, then the new gameType and false.
                game.setupGame((game.spinner = game.rootView.findViewById(R.id.spindecs)).getSelectedItem().toString(),
                        (game.spinner = game.rootView.findViewById(R.id.spinsize)).getSelectedItem().toString(),
                        (game.spinner = game.rootView.findViewById(R.id.spinstyle)).getSelectedItem().toString(),
                        game.gameType, false);
                // The board is shown only after setupGame has run, so it reflects the new
                // settings.
                game.showBoard();
                // playTable is looked up once and cached on the controller; tblplay1 is looked up
                // again on every click.
                if (game.playTable == null) {
                    game.playTable = game.rootView.findViewById(R.id.tblplay);
                }
                // Both play tables are hidden after the board is shown.
                game.playTable.setVisibility(View.GONE);
                game.rootView.findViewById(R.id.tblplay1).setVisibility(View.GONE);
                return;
            }
            // Action 8 rebuilds the tally text from the current cell values.
            case 8:
                updateCounts(view);
                return;
            default:
                // Any other action hides both play tables first and then shows the board, the
                // reverse of the order used by action 7.
                if (game.playTable == null) {
                    game.playTable = game.rootView.findViewById(R.id.tblplay);
                }
                game.playTable.setVisibility(View.GONE);
                game.rootView.findViewById(R.id.tblplay1).setVisibility(View.GONE);
                game.showBoard();
                return;
        }
    }

    /**
     * Counts the values in cellValues and writes them to txt_numscounts as "Counts: " followed by
     * a list of labels. Digit "1" and letter "a" count as the same value, and so on up to "9" and
     * "i". Any other entry, such as "y" for an empty cell, is ignored. boardSize "2", "6" or "9"
     * lists the first four, six or nine counts, and the theme chooses the label for each value.
     */
    private final void updateCounts(View view) {
        TextView p3 = this.game.rootView.findViewById(R.id.txt_numscounts);
        StringBuilder p1b = new StringBuilder("Counts: ");
        int one = 0;
        int two = 0, thr = 0, four = 0, five = 0, six = 0, sev = 0, eight = 0, nine = 0;
        StringBuilder p1 = new StringBuilder();
        int index = 0;
        // Example: cellValues ["1","a","y","3"] gives one = 2 and thr = 1, and the "y" is skipped.
        while(index < this.game.cellValues.size()) {
            switch (this.game.cellValues.get(index)) {
                case "1":  case "a":   one++;      break;
                case "2":  case "b":   two++;      break;
                case "3":  case "c":   thr++;      break;
                case "4":  case "d":   four++;     break;
                case "5":  case "e":   five++;     break;
                case "6":  case "f":   six++;      break;
                case "7":  case "g":   sev++;      break;
                case "8":  case "h":   eight++;    break;
                case "9":  case "i":   nine++;     break;
            }
            index++;
        }
        // Each count is converted to text once, so the size and theme branches below can append
        // them directly.
        String o = String.valueOf(one);       /* One   */
        String t = String.valueOf(two);       /* Two   */
        String th = String.valueOf(thr);      /* Three */
        String f = String.valueOf(four);      /* Four  */
        String fi = String.valueOf(five);     /* Five  */
        String s = String.valueOf(six);       /* Six   */
        String se = String.valueOf(sev);      /* Seven */
        String e = String.valueOf(eight);     /* Eight */
        String n = String.valueOf(nine);      /* Nine  */
        // Example: boardSize "2" with theme "number" and the counts above gives "Counts: 1(2),
        // 2(0), 3(1), 4(0)".
        switch(this.game.boardSize) {
            case "2":
                switch (this.game.theme) {
                case "fruits":            /* Fruits  */
                    p1.append("watermelon(");   p1.append(o);
                    p1.append("),cherry(");     p1.append(t);
                    p1.append("),orange(");     p1.append(th);
                    p1.append("), plum(");      p1.append(f);
                    p1.append(")");
                    break;
                case "number":             /* Number  */
                    p1.append("1(");        p1.append(o);
                    p1.append("), 2(");     p1.append(t);
                    p1.append("), 3(");     p1.append(th);
                    p1.append("), 4(");     p1.append(f);
                    p1.append(")");
                    break;
                case "animals":             /* Animals */
                    p1.append("cheeta(");   p1.append(o);
                    p1.append("), cow(");   p1.append(t);
                    p1.append("), dog(");   p1.append(th);
                    p1.append("), frog(");  p1.append(f);
                    p1.append(")");
                    break;
                case "letters":              /* Letters */
                    p1.append("a(");        p1.append(o);
                    p1.append("), b(");     p1.append(t);
                    p1.append("), c(");     p1.append(th);
                    p1.append("), d(");     p1.append(f);
                    p1.append(")");
                    break;
                case "flags":             /* Flags   */
                    p1.append("Australia(");    p1.append(o);
                    p1.append("),Canada(");     p1.append(t);
                    p1.append("), Brazil(");    p1.append(th);
                    p1.append("), Beliguim(");  p1.append(f);
                    p1.append(")");
                    break;
                }
                break;
            // Size "6" lists six counts, adding the fifth and sixth labels of each theme to the
            // four used for size "2".
            case "6":
                switch (this.game.theme) {
                case "fruits":            /* Fruits  */
                    p1.append("watermelon(");   p1.append(o);
                    p1.append("),cherry(");     p1.append(t);
                    p1.append("), orange(");    p1.append(th);
                    p1.append("), plum(");      p1.append(f);
                    p1.append("), peach(");     p1.append(fi);
                    p1.append("),kiwi(");       p1.append(s);
                    p1.append(")");
                    break;
                case "number":             /* Number  */
                    p1.append("1(");        p1.append(o);
                    p1.append("),2(");      p1.append(t);
                    p1.append("),3(");      p1.append(th);
                    p1.append("), 4(");     p1.append(f);
                    p1.append("), 5(");     p1.append(fi);
                    p1.append("), 6(");     p1.append(s);
                    p1.append("), ");
                    break;
                case "animals":             /* Animals */
                    p1.append("cheeta(");   p1.append(o);
                    p1.append("),cow(");    p1.append(t);
                    p1.append("),dog(");    p1.append(th);
                    p1.append("), frog(");  p1.append(f);
                    p1.append("), horse("); p1.append(fi);
                    p1.append("), lion(");  p1.append(s);
                    p1.append("), ");
                    break;
                case "letters":              /* Letters */
                    p1.append("a(");        p1.append(o);
                    p1.append("),b(");      p1.append(t);
                    p1.append("),c(");      p1.append(th);
                    p1.append("), d(");     p1.append(f);
                    p1.append("), e(");     p1.append(fi);
                    p1.append("), f(");     p1.append(s);
                    p1.append("), ");
                    break;
                case "flags":             /* Flags   */
                    p1.append("Australia(");    p1.append(o);
                    p1.append("),Canada(");     p1.append(t);
                    p1.append("),Brazil(");     p1.append(th);
                    p1.append("), Beliguim(");  p1.append(f);
                    p1.append("),Italy(");      p1.append(fi);
                    p1.append("),UK(");         p1.append(s);
                    p1.append(")");
                    break;
                }
                break;
            // Size "9" lists all nine counts, adding the seventh to ninth labels of each theme.
            case "9":
                switch (this.game.theme) {
                case "fruits":            /* Fruits  */
                    p1.append("watermelon(");   p1.append(o);
                    p1.append("),cherry(");     p1.append(t);
                    p1.append("), orange(");    p1.append(th);
                    p1.append("), plum(");      p1.append(f);
                    p1.append("),peach(");      p1.append(fi);
                    p1.append("), kiwi(");      p1.append(s);
                    p1.append("), apple(");     p1.append(se);
                    p1.append("),pineapple(");  p1.append(e);
                    p1.append("), bananas(");   p1.append(n);
                    p1.append("),");
                    break;
                case "number":             /* Number  */
                    p1.append("1(");        p1.append(o);
                    p1.append("),2(");      p1.append(t);
                    p1.append("),3(");      p1.append(th);
                    p1.append("),4(");      p1.append(f);
                    p1.append("),5(");      p1.append(fi);
                    p1.append("), 6(");     p1.append(s);
                    p1.append("), 7(");     p1.append(se);
                    p1.append("),8(");      p1.append(e);
                    p1.append("), 9(");     p1.append(n);
                    p1.append(")");
                    break;
                case "animals":             /* Animals */
                    p1.append("cheeta(");       p1.append(o);
                    p1.append("),cow(");        p1.append(t);
                    p1.append("),dog(");        p1.append(th);
                    p1.append("), frog(");      p1.append(f);
                    p1.append("),horse(");      p1.append(fi);
                    p1.append("), lion(");      p1.append(s);
                    p1.append("), monkey(");    p1.append(se);
                    p1.append("),snake(");      p1.append(e);
                    p1.append("),tiger(");      p1.append(n);
                    p1.append(")");
                    break;
                case "letters":              /* Letters */
                    p1.append("a(");        p1.append(o);
                    p1.append("), b(");     p1.append(t);
                    p1.append("), c(");     p1.append(th);
                    p1.append("), d(");     p1.append(f);
                    p1.append("), e(");     p1.append(fi);
                    p1.append("), f(");     p1.append(s);
                    p1.append("), g(");     p1.append(se);
                    p1.append("), h(");     p1.append(e);
                    p1.append("), i(");     p1.append(n);
                    p1.append(")");
                    break;
                case "flags":             /* Flags   */
                    p1.append("Australia(");    p1.append(o);
                    p1.append("),Canada(");     p1.append(t);
                    p1.append("),Brazil(");     p1.append(th);
                    p1.append("), Beliguim(");  p1.append(f);
                    p1.append("),Italy(");      p1.append(fi);
                    p1.append("), UK(");        p1.append(s);
                    p1.append("), Germany(");   p1.append(se);
                    p1.append("),Japan(");      p1.append(e);
                    p1.append("), USA(");       p1.append(n);
                    p1.append("),");
                    break;
                }
                break;
        }
        // Any board size or theme not matched above leaves p1 empty, so the view shows only
        // "Counts: ".
        p3.setText(p1b.append(p1.toString()).toString());
    }
}
