/*
 * Runs the games section as a fragment: onCreateView wires buttons, key rows and the value picker,
 * then setupGame picks the game and showBoard shows its controls. Every game draws on one
 * RecyclerView grid whose squares BoardAdapter fills through drawCell, with taps reaching
 * onCellClick. Sudoku state lives in three parallel row-major lists (cellValues, solutionValues,
 * givenCells), saved row by row to tbl_suokudosln by saveState. Tic-tac-toe lives in the
 * nine-entry marks array, and the guess games in cellValues plus one saved row per table.
 * resetBoard must run before a board is filled, and drawBoard after, because the square count
 * comes from the filled lists.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.www.radvidfree.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The games section: sudoku (type "0"), tic-tac-toe against the phone ("1") and for two players
 * ("2"), word guess ("3") and number guess ("4"). The board is a RecyclerView of cells
 * (R.id.info_text); GameButtonListener works on this controller's fields. Sudoku values are kept
 * as the theme writes them ("1".."9", or "a".."i" for letters; "y" is an empty square) and stored
 * as digits.
 */
public class GameController extends BaseFragment implements View.OnClickListener, NumberPicker.OnValueChangeListener {
    // Pictures of the values 1..9 in each picture theme.
    public static final String[] FRUITS = {"watermelon", "cherry", "orange", "plum", "peach", "kiwi", "apple", "pineapple", "bananas"};
    public static final String[] ANIMALS = {"cheeta", "cow", "dog", "frog", "horse", "lion", "monkey", "snake", "tiger"};
    public static final String[] FLAGS = {"australia", "canada", "brazil", "belgium", "italy", "uk", "germany", "japan", "usa"};
    /**
     * The place of a letter here is its value index, so "a" stands for 1 and "c" for 3. Likewise
     * index k of each picture array is the picture of value k+1.
     */
    public static final String LETTERS = "abcdefghi";
    // The lines of three squares on the tic-tac-toe board.
    public static final int[][] LINES = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};

    /**
     * Opened in onCreateView; every load and save in this class goes through it.
     */
    public DatabaseHelper db;
    public HostActivity context;
    public View rootView;
    public RecyclerView board;
    public Spinner spinner;
    public Spinner loadSpinner;
    public TableLayout playTable;
    public TextView currentCell;
    public ConnectivityManager connectivityManager;
    /**
     * Shared scratch row for inserts and updates, cleared before each use so columns of an earlier
     * write are not carried along.
     */
    public final ContentValues contentValues = new ContentValues();
    /**
     * Single reused selection argument, overwritten before each update that needs it.
     */
    public final String[] whereArgs = new String[1];
    public String gameType = "0";
    public String theme = "number";
    /**
     * "2" for 4x4, "6" for 6x6, "9" for 9x9, as set by setupGame; sideLength turns it into squares
     * per side.
     */
    public String boardSize = "9";
    public String gameLevel = "any";
    /**
     * The isolution of the sudoku on the board, taken from its rows in fillSudoku and stored with
     * each row by saveState.
     */
    public String gameNumber = "";
    public String gameSuffix = "";
    public String solutionId = "499";
    public String selectedLoad = "-99";
    public String humanMark = "x";
    public String androidMark = "o";
    /**
     * Starts as "" from newStringArray and becomes "y" (free) on resetBoard; moves write "x" or
     * "o", which are also the drawable names drawCell shows.
     */
    public final String[] marks = newStringArray(9);
    /**
     * Sudoku: side*side entries, square i at row i/side and column i%side. Guess games:
     * (length+1)*length letters, one row per guess.
     */
    public final ArrayList<String> cellValues = new ArrayList<>();
    public final ArrayList<String> solutionValues = new ArrayList<>();
    // "1" for a square given by the puzzle, "0" for one the player fills.
    public final ArrayList<String> givenCells = new ArrayList<>();
    // The snumbers of each board row as stored in tbl_suokudosln.
    public final ArrayList<String> solutions = new ArrayList<>();
    // "index=previousValue", "99" for a square that was empty.
    public final ArrayList<String> undoHistory = new ArrayList<>();
    public ArrayList uploadList = new ArrayList();
    public int uploadIndex = 0;
    public int loadMode = 0;
    /**
     * Becomes TRUE on the first picker change and FALSE again on resetBoard; placeValue refuses to
     * place a value until it is TRUE.
     */
    public Boolean numberPicked = Boolean.FALSE;
    /**
     * Set by restoreGame when the saved game's first guess is non-empty.
     */
    public boolean gradePending = false;

    /**
     * Entries start as "" rather than null, so equals and length calls on them work before
     * anything is written.
     */
    public static String[] newStringArray(int size) {
        String[] values = new String[size];
        Arrays.fill(values, "");
        return values;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Any exception ends the setup at that step, and the view inflated so far is still
        // returned.
        try {
            this.rootView = inflater.inflate(R.layout.fragment_games, container, false);
            this.context = getHostActivity();
            this.db = new DatabaseHelper(this.context);
            this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            this.board = this.rootView.findViewById(R.id.game_board);
            // drawBoard sizes the board to all its rows, so it does not scroll on its own.
            this.board.setNestedScrollingEnabled(false);
            // The position in this list is the GameButtonListener action; the last is the default.
            int[] buttons = {R.id.btn_game_new, R.id.btn_game_hint, R.id.btn_game_download, R.id.txt_1, R.id.btn_game_undo,
                    R.id.btn_game_check, R.id.btn_game_solve, R.id.btn_game_play, R.id.btn_game_counts, R.id.btn_game_resume};
            // Button i gets GameButtonListener action i, so reordering the array changes what each
            // button does.
            for (int i = 0; i < buttons.length; i++) {
                this.rootView.findViewById(buttons[i]).setOnClickListener(new GameButtonListener(this, i));
            }
            // txt_2 shares action 3 with txt_1; in tic-tac-toe the two show whose turn it is.
            this.rootView.findViewById(R.id.txt_2).setOnClickListener(new GameButtonListener(this, 3));
            // Load, share and setup go to this class's own onClick rather than GameButtonListener.
            this.rootView.findViewById(R.id.btn_game_load).setOnClickListener(this);
            this.rootView.findViewById(R.id.btn_game_share).setOnClickListener(this);
            this.rootView.findViewById(R.id.btn_game_setup).setOnClickListener(this);
            ((NumberPicker) this.rootView.findViewById(R.id.numpick)).setOnValueChangedListener(this);
            LinearLayout words = this.rootView.findViewById(R.id.game_word_keys);
            for (String keys : new String[]{"QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"}) {
                // Splitting on "" gives one-character strings, so each letter is both a key's text
                // and its tag.
                addKeys(words, keys.split(""), keys.split(""));
            }
            // The word panel's delete and enter keys carry the tags "nbs" and "nenter", while the
            // number panel's carry "txtbsn" and "txtent", so one action 3 handler can tell the
            // panels apart.
            addKeys(words, new String[]{this.context.getString(R.string.lb_del), this.context.getString(R.string.lb_enter)}, new String[]{"nbs", "nenter"});
            LinearLayout numbers = this.rootView.findViewById(R.id.game_number_keys);
            for (String keys : new String[]{"12345", "67890"}) {
                addKeys(numbers, keys.split(""), keys.split(""));
            }
            addKeys(numbers, new String[]{this.context.getString(R.string.lb_del), this.context.getString(R.string.lb_enter)}, new String[]{"txtbsn", "txtent"});
            // The section opens on the sudoku in play, its size and theme set on the setup spinners;
            // with none saved, on a new game of the spinners' choice.
            int savedRows = this.db.select("select rownumber from tbl_suokudosln").size();
            if (savedRows > 0) {
                select(R.id.spinsize, savedRows + "x" + savedRows);
                // Reads the theme that setupGame writes to tbl_settings; get(0) expects that
                // settings row to exist.
                select(R.id.spindecs, this.db.select("select valuetxt from tbl_settings where settingname = 'game_theme'").get(0));
            }
            // Type "0" with fromLoad false: the saved sudoku is restored when its size matches,
            // else a new one is drawn from tbl_suokudo.
            setupGame(selectedText(R.id.spindecs), selectedText(R.id.spinsize), selectedText(R.id.spinstyle), "0", false);
            showBoard();
        } catch (Exception e) {
        }
        return this.rootView;
    }

    public final String selectedText(int spinnerId) {
        // Takes the text of the selected spinner item, such as "9x9" from the size spinner.
        return ((Spinner) this.rootView.findViewById(spinnerId)).getSelectedItem().toString();
    }

    public final void select(int spinnerId, String text) {
        Spinner spinner = this.rootView.findViewById(spinnerId);
        // Looks up the position of the text in the spinner's adapter and selects it.
        spinner.setSelection(((ArrayAdapter<CharSequence>) spinner.getAdapter()).getPosition(text));
    }

    // One row of keys, each with its text and tag, typing through GameButtonListener action 3.
    public final LinearLayout addKeys(LinearLayout panel, String[] texts, String[] tags) {
        // Returned to the caller so showValueKeys can set pictures on the keys it just added.
        LinearLayout row = new LinearLayout(this.context);
        for (int i = 0; i < texts.length; i++) {
            // Inflated against row for its layout parameters but not attached; addView attaches it
            // below.
            TextView key = (TextView) LayoutInflater.from(this.context).inflate(R.layout.game_key, row, false);
            key.setText(texts[i]);
            key.setTag(tags[i]);
            key.setOnClickListener(new GameButtonListener(this, 3));
            row.addView(key);
        }
        panel.addView(row);
        return row;
    }

    // Load, share and setup buttons.
    @Override
    public final void onClick(View view) {
        // Only load, share and setup are registered here, so the default case is the setup button,
        // which shows both play tables.
        switch (view.getId()) {
            case R.id.btn_game_load:
                showLoadDialog();
                break;
            case R.id.btn_game_share:
                // A yes answer goes to DialogClickHandler kind 1 with the current sudoku number.
                new AlertDialog.Builder(this.context)
                        .setMessage(this.context.getString(R.string.msg_share, this.gameNumber))
                        .setPositiveButton("yes", new DialogClickHandler(this, 1, this.gameNumber))
                        .setNegativeButton("No", null)
                        .show();
                break;
            default:
                setShown(R.id.tblplay, true);
                setShown(R.id.tblplay1, true);
                break;
        }
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        // Only records that a value was chosen; placeValue reads the picker's current value when a
        // square is tapped.
        this.numberPicked = Boolean.TRUE;
    }

    public final Context getAppContext() {
        return this.context.getApplicationContext();
    }

    public final Resources resources() {
        return this.context.getResources();
    }

    public final void startIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * resetBoard clears this line by passing "".
     */
    public final void showMessage(String message) {
        ((TextView) this.rootView.findViewById(R.id.txt_game_msg)).setText(message);
    }

    public final void setShown(int id, boolean shown) {
        this.rootView.findViewById(id).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    // Squares per side of the sudoku: boardSize "2" is 4x4, "6" 6x6, "9" 9x9.
    public final int sideLength() {
        // setupGame stores "4x4" as "2", so "2" maps to 4 and "6" or "9" parse as they are.
        return this.boardSize.equals("2") ? 4 : Integer.parseInt(this.boardSize);
    }

    public final boolean isPictureTheme() {
        return this.theme.equals("fruits") || this.theme.equals("animals") || this.theme.equals("flags");
    }

    // 0-based place of a value "1".."9" or "a".."i".
    public static int valueIndex(String value) {
        int letter = LETTERS.indexOf(value);
        // "c" gives 2 and "7" gives 6; callers keep "y" out before calling, since it is neither a
        // letter here nor a number.
        return letter >= 0 ? letter : Integer.parseInt(value) - 1;
    }

    // A stored digit as the theme writes it.
    public final String themed(String digit) {
        // Only the letters theme rewrites: "3" gives index 2 and so "c". Picture and number themes
        // keep digits, so their cellValues hold digits.
        if (digit.equals("y") || !this.theme.equals("letters")) {
            return digit;
        }
        return String.valueOf(LETTERS.charAt(valueIndex(digit)));
    }

    // A value as it is stored: a digit, or "y".
    public static String stored(String value) {
        // Reverses themed: "c" and "3" both store as "3", and an empty "y" stays "y".
        return value.equals("y") ? value : String.valueOf(valueIndex(value) + 1);
    }

    // The drawable name of a value in the picture theme.
    public final String imageNameFor(String value) {
        // Any theme other than fruits or animals falls to FLAGS, so callers check isPictureTheme
        // first.
        switch (this.theme) {
            case "fruits":
                return FRUITS[valueIndex(value)];
            case "animals":
                return ANIMALS[valueIndex(value)];
            default:
                return FLAGS[valueIndex(value)];
        }
    }

    // The value stays as the cell's text, but transparent; its picture is the background.
    public final void setCellImage(TextView cell, String value) {
        cell.setText(value);
        cell.setTextColor(Color.TRANSPARENT);
        // The picture is found by drawable name at run time, e.g. value "2" in fruits gives
        // "cherry".
        cell.setBackgroundResource(resources().getIdentifier(imageNameFor(value), "drawable", this.context.getPackageName()));
    }

    /**
     * Takes the spinners' theme, size ("4x4", "6x6", "9x9"), level and game type. The saved game
     * of that type comes back when there is one, else a new game is loaded; fromLoad leaves the
     * board empty for a game that is loaded next.
     */
    public final void setupGame(String theme, String size, String level, String type, boolean fromLoad) {
        this.theme = theme;
        // "4x4" becomes "2", "6x6" becomes "6" and "9x9" becomes "9".
        this.boardSize = size.startsWith("4") ? "2" : size.substring(0, 1);
        this.gameLevel = level;
        this.gameType = type;
        // Clearing first matters because restoreGame and loadBoard append to the lists.
        resetBoard();
        // The saved game comes first; a new game is loaded only when restoreGame returns false.
        // fromLoad skips both and leaves the board cleared.
        if (!fromLoad && !restoreGame()) {
            loadBoard();
        }
        // Only sudoku writes the theme, which onCreateView reads back on the next opening.
        if (type.equals("0")) {
            // The theme is kept with the sudoku in play.
            this.contentValues.clear();
            this.contentValues.put("valuetxt", theme);
            this.whereArgs[0] = "game_theme";
            this.db.update("tbl_settings", this.contentValues, "settingname = ? ", this.whereArgs);
        }
    }

    public final void resetBoard() {
        this.cellValues.clear();
        this.solutionValues.clear();
        this.givenCells.clear();
        this.solutions.clear();
        this.undoHistory.clear();
        // All nine squares become free, replacing the "" that newStringArray left.
        Arrays.fill(this.marks, "y");
        this.humanMark = "x";
        this.androidMark = "o";
        this.numberPicked = Boolean.FALSE;
        showMessage("");
    }

    // Starts a new game of the current type.
    public final void loadBoard() {
        // Types "1" and "2" fall to the default case; only "0", "3" and "4" load stored games.
        switch (this.gameType) {
            case "0":
                // Picks one random isolution of the board size, matching the level unless the
                // level is "any", where the third argument makes the condition true.
                ArrayList<String> picked = this.db.select("select isolution from tbl_suokudo where game_size = ? and (gamelevel = ? or ? = 'any') group by isolution order by random() limit 1",
                        this.boardSize, this.gameLevel, this.gameLevel);
                if (picked.isEmpty()) {
                    resetBoard();
                    // cellValues was just cleared, so drawBoard gets zero squares and the board
                    // shrinks to its padding.
                    drawBoard(sideLength());
                    showMessage(this.context.getString(R.string.msg_no_games));
                } else {
                    loadSavedGame(picked.get(0));
                }
                break;
            case "3":
                loadByWord("", false, "");
                break;
            case "4":
                loadByNumber("", false, "");
                break;
            default:
                TextView first = this.rootView.findViewById(R.id.txt_1);
                TextView second = this.rootView.findViewById(R.id.txt_2);
                // Both turn markers start enabled, with the star on txt_1 because X plays first.
                first.setEnabled(true);
                second.setEnabled(true);
                first.setText("*");
                second.setText("");
                ((TextView) this.rootView.findViewById(R.id.txt_possiblevalues)).setText(this.context.getString(R.string.msg_turn, "X"));
                // drawBoard uses nine squares for tic-tac-toe whatever the list sizes, so marks
                // alone drives this board.
                drawBoard(3);
                break;
        }
    }

    // Puts the saved game of the current type back on the board; false when there is none.
    public final boolean restoreGame() {
        switch (this.gameType) {
            case "0": {
                ArrayList<String> rows = this.db.select("select snumbers, slnnumbers, compnumids, isolution from tbl_suokudosln order by rownumber");
                // A saved game of another size does not count; e.g. 9 saved rows with 4x4 chosen
                // return false, so a new game is loaded instead.
                if (rows.size() != sideLength()) {
                    return false;
                }
                fillSudoku(rows);
                for (String row : rows) {
                    // solutions gets the stored snumbers of each row, so saveState updates these
                    // rows instead of inserting them again.
                    this.solutions.add(row.split("\\|")[0]);
                }
                drawBoard(sideLength());
                return true;
            }
            case "3":
            case "4": {
                // One saved row holds the target in gtype and up to eight guesses in wg1..wg8, its
                // columns joined by "|".
                ArrayList<String> rows = this.db.select("select gtype, wg1, wg2, wg3, wg4, wg5, wg6, wg7, wg8 from " + guessTable() + " limit 1");
                if (rows.isEmpty()) {
                    return false;
                }
                // The -1 limit keeps trailing empty guesses, so saved always has nine entries.
                String[] saved = rows.get(0).split("\\|", -1);
                int length = saved[0].length();
                // length+1 rows: a 5-letter target gives rows 0..5 from wg1..wg6, i.e. 30 cells. A
                // guess whose length differs, such as an empty one, leaves its row blank.
                for (int row = 0; row <= length; row++) {
                    String guess = row < 8 ? saved[row + 1] : "";
                    for (int col = 0; col < length; col++) {
                        this.cellValues.add(guess.length() == length ? guess.substring(col, col + 1) : "");
                    }
                }
                // Records whether the first guess row holds anything.
                this.gradePending = saved[1].length() > 0;
                drawBoard(length);
                return true;
            }
            default:
                return false;
        }
    }

    public final String guessTable() {
        // Type "3" is word guess and any other type uses the number table.
        return this.gameType.equals("3") ? "tbl_wordguesssave1" : "tbl_numberguesssave1";
    }

    // Rows "snumbers|slnnumbers|compnumids|isolution" (comma-separated values) fill the board.
    public final void fillSudoku(ArrayList<String> rows) {
        for (String row : rows) {
            // Each row comes as its columns joined by "|", and the -1 limit keeps an empty
            // compnumids field.
            String[] fields = row.split("\\|", -1);
            String[] values = fields[0].split(",");
            String[] solution = fields[1].split(",");
            // compnumids holds column numbers within the row, so contains(String.valueOf(i)) marks
            // given squares.
            List<String> given = Arrays.asList(fields[2].split(","));
            for (int i = 0; i < values.length; i++) {
                // Stored digits are trimmed and shown in the current theme.
                this.cellValues.add(themed(values[i].trim()));
                this.solutionValues.add(themed(solution[i].trim()));
                this.givenCells.add(given.contains(String.valueOf(i)) ? "1" : "0");
            }
            // Every row of one game has the same isolution, so the last row's value stands.
            this.gameNumber = fields[3];
        }
        this.gameSuffix = this.boardSize;
    }

    // Loads sudoku number from tbl_suokudo as the game in play.
    public final void loadSavedGame(String number) {
        ArrayList<String> rows = this.db.select("select snumbers, slnnumbers, compnumids, isolution from tbl_suokudo where isolution = ? order by rownumber", number);
        resetBoard();
        // The saved game is deleted before the rows are checked, so a failed load also leaves
        // nothing to restore.
        this.db.delete("tbl_suokudosln", "", null);
        // A game with fewer or more rows than the board side is not shown; the empty board and a
        // message appear instead.
        if (rows.size() != sideLength()) {
            drawBoard(sideLength());
            showMessage(this.context.getString(R.string.msg_no_games));
            return;
        }
        fillSudoku(rows);
        // resetBoard emptied solutions, so saveState inserts every row of the new game.
        saveState();
        drawBoard(sideLength());
    }

    public final void loadByWord(String word, boolean fromLoad, String number) {
        // ssytem "1" selects word targets; loadByNumber passes "2" for number targets.
        startGuess(word, fromLoad, number, "1");
    }

    public final void loadByNumber(String word, boolean fromLoad, String number) {
        startGuess(word, fromLoad, number, "2");
    }

    /**
     * A new word (ssytem "1") or number (ssytem "2") game: the target is word, else the one with
     * svalue number when fromLoad, else a random one. The board has one row more than the
     * target has letters; GameButtonListener keeps eight rows, so targets have at most seven.
     */
    public final void startGuess(String word, boolean fromLoad, String number, String system) {
        if (word.equals("")) {
            // wlegth < 8 keeps targets to seven letters at most, so the board needs at most eight
            // guess rows.
            ArrayList<String> rows = fromLoad
                    ? this.db.select("select gword from tbl_wordguess where ssytem = ? and svalue = ? and wlegth < 8", system, number)
                    : this.db.select("select gword from tbl_wordguess where ssytem = ? and wlegth < 8 order by random() limit 1", system);
            // With no target found, the previous board stays as it was.
            if (rows.isEmpty()) {
                showMessage(this.context.getString(R.string.msg_no_games));
                return;
            }
            word = rows.get(0);
        }
        resetBoard();
        // The saved game becomes the target with eight empty guesses, replacing any earlier one
        // through kind 0.
        this.contentValues.clear();
        this.contentValues.put("gtype", word);
        String[] guesses = newStringArray(8);
        for (int i = 0; i < guesses.length; i++) {
            this.contentValues.put("wg" + (i + 1), guesses[i]);
        }
        if (system.equals("1")) {
            saveWordGuess(0, this.contentValues, this.whereArgs);
        } else {
            saveNumberGuess(0, this.contentValues, this.whereArgs);
        }
        // length*(length+1) empty cells, e.g. 5*6 = 30 for a five-letter target.
        for (int i = 0; i < word.length() * (word.length() + 1); i++) {
            this.cellValues.add("");
        }
        drawBoard(word.length());
    }

    public final void saveWordGuess(int kind, ContentValues values, String[] args) {
        saveGuess("tbl_wordguesssave1", kind, values, args);
    }

    public final void saveNumberGuess(int kind, ContentValues values, String[] args) {
        saveGuess("tbl_numberguesssave1", kind, values, args);
    }

    // Kind 0 replaces the saved game with values; any other kind updates its guesses.
    public final void saveGuess(String table, int kind, ContentValues values, String[] args) {
        // Kind 0 deletes all rows before inserting, so the table holds one saved game.
        if (kind == 0) {
            this.db.delete(table, "", null);
            this.db.insert(table, values);
        } else {
            // Updates every saved row whose gtype differs from args[0].
            this.db.update(table, values, "gtype <> ? ", args);
        }
    }

    /**
     * Stores the sudoku in play in tbl_suokudosln, one row per board row (values as digits,
     * comma-separated). Rows already stored are written again only when they changed.
     */
    public final void saveState() {
        int side = sideLength();
        // Only a complete sudoku is written, so a cleared or half-loaded board never overwrites
        // the saved rows.
        if (!this.gameType.equals("0") || this.cellValues.size() != side * side) {
            return;
        }
        for (int row = 0; row < side; row++) {
            StringBuilder values = new StringBuilder();
            StringBuilder solution = new StringBuilder();
            StringBuilder given = new StringBuilder();
            for (int col = 0; col < side; col++) {
                int i = row * side + col;
                // The first column gets no comma, so a 4x4 row reads e.g. "y,3,1,y".
                String separator = col > 0 ? "," : "";
                values.append(separator).append(stored(this.cellValues.get(i)));
                solution.append(separator).append(stored(this.solutionValues.get(i)));
                // Given squares are written by column number, e.g. given columns 0 and 3 give
                // "0,3".
                if (this.givenCells.get(i).equals("1")) {
                    given.append(given.length() > 0 ? "," : "").append(col);
                }
            }
            // Cleared per row, so an update carries only snumbers and an insert only this row's
            // columns.
            this.contentValues.clear();
            this.contentValues.put("snumbers", values.toString());
            // rownumber is 1-based, so board row 0 updates rownumber 1. Rows that did not change
            // cause no write.
            if (row < this.solutions.size()) {
                if (!values.toString().equals(this.solutions.get(row))) {
                    this.whereArgs[0] = String.valueOf(row + 1);
                    this.db.update("tbl_suokudosln", this.contentValues, "rownumber = ? ", this.whereArgs);
                    this.solutions.set(row, values.toString());
                }
            } else {
                this.contentValues.put("isolution", this.gameNumber);
                this.contentValues.put("rownumber", row + 1);
                this.contentValues.put("slnnumbers", solution.toString());
                this.contentValues.put("compnumids", given.toString());
                this.contentValues.put("gametype", this.gameType);
                this.db.insert("tbl_suokudosln", this.contentValues);
                this.solutions.add(values.toString());
            }
        }
    }

    // A new board of columns squares a row; its squares are drawn by drawCell. The board is as
    // high as all its rows, so every square is on screen.
    public final void drawBoard(int columns) {
        // Tic-tac-toe always has nine squares; other games draw as many as cellValues holds.
        int count = this.gameType.equals("1") || this.gameType.equals("2") ? 9 : this.cellValues.size();
        // Square size in dp, capped at 80: 9 columns give 300/9 = 33, 4 give 75, and 3 give 100,
        // capped to 80; then scaled by screen density.
        int height = (int) (Math.min(300 / columns, 80) * resources().getDisplayMetrics().density);
        // Rows are count/columns rounded up, e.g. 30 cells in 5 columns give 6 rows, plus the top
        // and bottom padding.
        this.board.getLayoutParams().height = (count + columns - 1) / columns * height + this.board.getPaddingTop() + this.board.getPaddingBottom();
        this.board.setLayoutManager(new GridLayoutManager(this.context, columns));
        // A new adapter each time, so squares are drawn again from the current lists.
        this.board.setAdapter(new BoardAdapter(this, count, height));
    }

    // The controls of the current game type, with its instructions.
    public final void showBoard() {
        boolean sudoku = this.gameType.equals("0");
        boolean ticTacToe = this.gameType.equals("1") || this.gameType.equals("2");
        setShown(R.id.game_sudoku_keys, sudoku);
        setShown(R.id.game_sudoku_buttons, sudoku);
        setShown(R.id.txt_numscounts, sudoku);
        setShown(R.id.game_marks, ticTacToe);
        setShown(R.id.btn_game_load, !ticTacToe);
        setShown(R.id.btn_game_download, !ticTacToe);
        setShown(R.id.game_word_keys, this.gameType.equals("3"));
        setShown(R.id.game_number_keys, this.gameType.equals("4"));
        ((TextView) this.rootView.findViewById(R.id.txt_inst))
                .setText(resources().getStringArray(R.array.games_instructions)[Integer.parseInt(this.gameType)]);
        if (!ticTacToe) {
            ((TextView) this.rootView.findViewById(R.id.txt_possiblevalues)).setText("");
        }
        if (sudoku) {
            showValueKeys();
        }
    }

    // Keys n1..nN and the picker of the sudoku values, written in the theme.
    public final void showValueKeys() {
        int side = sideLength();
        String[] names = new String[side];
        String[] tags = new String[side];
        for (int k = 0; k < side; k++) {
            String digit = String.valueOf(k + 1);
            // Keys show picture names in picture themes, "a".."i" in letters, digits otherwise;
            // tags stay n1..nN either way.
            names[k] = isPictureTheme() ? imageNameFor(digit) : themed(digit);
            tags[k] = "n" + digit;
        }
        LinearLayout keys = this.rootView.findViewById(R.id.game_value_keys);
        // Old keys are removed so a size or theme change does not add a second row.
        keys.removeAllViews();
        LinearLayout row = addKeys(keys, names, tags);
        // In picture themes each key also gets its picture, with its text made transparent.
        for (int k = 0; k < side && isPictureTheme(); k++) {
            setCellImage((TextView) row.getChildAt(k), String.valueOf(k + 1));
        }
        NumberPicker picker = this.rootView.findViewById(R.id.numpick);
        // Displayed values are cleared before the range changes and set again after, so the names
        // match the range 1..side.
        picker.setDisplayedValues(null);
        picker.setMinValue(1);
        picker.setMaxValue(side);
        picker.setDisplayedValues(names);
    }

    // Background of a sudoku square: the blocks take box_rect, box_rect2 and box_rect1 in turn.
    public final int blockShade(int i) {
        int side = sideLength();
        // Box row plus box column: 9x9 uses 3x3 boxes, 6x6 boxes two rows high and three columns
        // wide, and 4x4 uses 2x2. E.g. 9x9 square 40 is row 4, column 4, block 1+1 = 2, giving
        // box_rect1.
        int block = (i / side) / (side == 9 ? 3 : 2) + (i % side) / (side == 4 ? 2 : 3);
        // Neighbouring boxes differ by one in block number, so side by side and stacked boxes
        // never share a shade.
        return new int[]{R.drawable.box_rect, R.drawable.box_rect2, R.drawable.box_rect1}[block % 3];
    }

    public final void drawCell(TextView cell, int i) {
        switch (this.gameType) {
            case "0": {
                String value = this.cellValues.get(i);
                // A filled square in a picture theme shows only its picture; the colour and shade
                // lines below are skipped.
                if (!value.equals("y") && isPictureTheme()) {
                    setCellImage(cell, value);
                    break;
                }
                cell.setText(value.equals("y") ? "" : value);
                // Given squares are black and the player's dark gray.
                cell.setTextColor(this.givenCells.get(i).equals("1") ? Color.BLACK : Color.DKGRAY);
                cell.setBackground(DrawableLoader.load(this.context, blockShade(i)));
                break;
            }
            case "1":
            case "2":
                cell.setText("");
                if (this.marks[i].equals("y")) {
                    cell.setBackground(DrawableLoader.load(this.context, R.drawable.box_rect));
                } else {
                    // A mark is drawn by drawable name, "x" or "o".
                    cell.setBackgroundResource(resources().getIdentifier(this.marks[i], "drawable", this.context.getPackageName()));
                }
                break;
            default:
                // Guess games show the letter or digit as plain text.
                cell.setText(this.cellValues.get(i));
                break;
        }
    }

    public final void onCellClick(int position, TextView cell) {
        switch (this.gameType) {
            case "0":
                placeValue(position, cell);
                break;
            case "1":
            case "2":
                playSquare(position);
                break;
            // In the guess games, taps on the board do nothing; input comes from the key panels.
            default:
                break;
        }
    }

    // The picked value goes into a square the puzzle did not give.
    public final void placeValue(int position, TextView cell) {
        // Squares the puzzle gave cannot change.
        if (this.givenCells.get(position).equals("1")) {
            return;
        }
        if (!this.numberPicked) {
            showMessage(this.context.getString(R.string.msg_pick_value));
            return;
        }
        String previous = this.cellValues.get(position);
        // The previous value is kept themed, with "99" for an empty square, e.g. "12=99" or
        // "12=c".
        this.undoHistory.add(position + "=" + (previous.equals("y") ? "99" : previous));
        this.currentCell = cell;
        int value = ((NumberPicker) this.rootView.findViewById(R.id.numpick)).getValue();
        // The picker runs 1..side, e.g. 3 becomes "c" in letters or "3" otherwise.
        this.cellValues.set(position, themed(String.valueOf(value)));
        drawCell(cell, position);
        // Only the row holding this square changes, so saveState writes just that row.
        saveState();
    }

    // A move on a free square; against the phone, the phone answers.
    public final void playSquare(int position) {
        // A taken square or a finished game with a full line ignores the tap; a full board has no
        // free square, so it is ignored too.
        if (!this.marks[position].equals("y") || lineWinner() != null) {
            return;
        }
        boolean twoPlayers = this.gameType.equals("2");
        // Two players alternate by mark counts; against the phone the player always sets
        // humanMark.
        this.marks[position] = twoPlayers ? nextMark() : this.humanMark;
        drawSquare(position);
        if (gameOver()) {
            return;
        }
        if (twoPlayers) {
            String next = nextMark();
            ((TextView) this.rootView.findViewById(R.id.txt_1)).setText(next.equals("x") ? "*" : "");
            ((TextView) this.rootView.findViewById(R.id.txt_2)).setText(next.equals("o") ? "*" : "");
            ((TextView) this.rootView.findViewById(R.id.txt_possiblevalues))
                    .setText(this.context.getString(R.string.msg_turn, next.toUpperCase(Locale.US)));
            return;
        }
        // gameOver returned false, so some square is still "y" and a valid move exists.
        int move = chooseMoveIndex(this.androidMark);
        this.marks[move] = this.androidMark;
        drawSquare(move);
        gameOver();
    }

    public final void drawSquare(int position) {
        // Redraws just that square's cell instead of rebuilding the board.
        drawCell(this.board.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.info_text), position);
    }

    // X plays first, so it is X's turn when both have as many squares.
    public final String nextMark() {
        int x = 0;
        int o = 0;
        for (String mark : this.marks) {
            x += mark.equals("x") ? 1 : 0;
            o += mark.equals("o") ? 1 : 0;
        }
        // E.g. two x and one o give "o"; one of each gives "x".
        return x == o ? "x" : "o";
    }

    // Shows the winner or a draw; true when the game has ended.
    public final boolean gameOver() {
        // A win is checked before a full board, so a win on the last square is not called a draw.
        String winner = lineWinner();
        if (winner != null) {
            showMessage(this.context.getString(R.string.msg_wins, winner.toUpperCase(Locale.US)));
            return true;
        }
        if (!Arrays.asList(this.marks).contains("y")) {
            showMessage(this.context.getString(R.string.msg_draw));
            return true;
        }
        return false;
    }

    // The mark that fills a line, or null.
    public final String lineWinner() {
        for (int[] line : LINES) {
            String mark = this.marks[line[0]];
            // "y" is skipped so three free squares never count as a line.
            if (!mark.equals("y") && mark.equals(this.marks[line[1]]) && mark.equals(this.marks[line[2]])) {
                return mark;
            }
        }
        return null;
    }

    // The square for mark: one that wins, else one that blocks the other mark, else the first free one.
    public final int chooseMoveIndex(String mark) {
        // First a square that wins for mark, then one that blocks the other mark, e.g. o on 0 and
        // 1 with 2 free gives 2.
        int move = completingSquare(mark);
        if (move < 0) {
            move = completingSquare(mark.equals("x") ? "o" : "x");
        }
        if (move < 0) {
            // With nothing to win or block, the lowest-numbered free square is taken.
            move = Arrays.asList(this.marks).indexOf("y");
        }
        return move;
    }

    // The free square of a line where mark has the other two; -1 when there is none.
    public final int completingSquare(String mark) {
        for (int[] line : LINES) {
            int count = 0;
            int free = -1;
            for (int square : line) {
                if (this.marks[square].equals(mark)) {
                    count++;
                } else if (this.marks[square].equals("y")) {
                    free = square;
                }
            }
            // A line holding the other mark leaves free at -1 and is passed over.
            if (count == 2 && free >= 0) {
                return free;
            }
        }
        return -1;
    }

    // The load/upload dialog: the games of the current type that can be loaded, and an upload box.
    public final void showLoadDialog() {
        View view = this.context.getLayoutInflater().inflate(R.layout.game_load, null);
        ArrayList<String> entries = new ArrayList<>();
        // The first entry is the "none" label, ahead of the games.
        entries.add(this.context.getString(R.string.lb_load_none));
        if (this.gameType.equals("0")) {
            for (String row : this.db.select("select isolution, gamelevel from tbl_suokudo where game_size = ? group by isolution order by isolution", this.boardSize)) {
                // Each game appears as its number and level, joined by " - ".
                entries.add(row.replace("|", " - "));
            }
        } else {
            // Word guess reads ssytem "1" and number guess "2", each label filled with the value
            // and its length.
            String system = this.gameType.equals("3") ? "1" : "2";
            int label = this.gameType.equals("3") ? R.string.lb_letters : R.string.lb_digits;
            for (String row : this.db.select("select svalue, wlegth from tbl_wordguess where ssytem = ? and wlegth < 8 order by iautoid", system)) {
                String[] fields = row.split("\\|");
                entries.add(this.context.getString(label, fields[0], fields[1]));
            }
        }
        ((Spinner) view.findViewById(R.id.spinload)).setAdapter(new ArrayAdapter<>(this.context, android.R.layout.simple_spinner_item, entries));
        // Only the box for the current guess type is shown; sudoku shows neither.
        view.findViewById(R.id.txtword).setVisibility(this.gameType.equals("3") ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.txtnum).setVisibility(this.gameType.equals("4") ? View.VISIBLE : View.GONE);
        new AlertDialog.Builder(this.context)
                .setView(view)
                .setPositiveButton("ok", new DialogClickHandler(this, 0, view))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
