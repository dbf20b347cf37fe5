/*
 * Builds MainActivity with Robolectric, opens the games section and keeps the GameController
 * fragment tagged "games". Tests play by setting spinners and clicking views, then read cells from
 * the board's view holders. All helpers share the activity and game fields; openSection must run
 * again after a restart or reopen, because it fetches the fragment anew. Game state is also stored
 * through game.db, so tests check both the screen and the saved rows through saved(). The upload
 * test serves a local UnitsService and points SyncWorker.serviceUrl at it.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.www.radvid.MainActivity;
import com.telmerex.www.radvidfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import webservice.UnitsService;

/**
 * The games section as a user plays it: setup, sudoku, tic-tac-toe, word and number guess, the
 * load/upload dialog, download and share; then the move chooser, the grading and the checks.
 */
@RunWith(RobolectricTestRunner.class)
public class GameControllerTest {
    MainActivity activity;
    GameController game;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openSection();
    }

    /**
     * Calls showSection directly, not through the drawer.
     */
    void openSection() {
        activity.showSection(R.id.nav_sudoku);
        idle();
        // Looked up only after idle(), once the fragment change has committed.
        game = (GameController) activity.getSupportFragmentManager().findFragmentByTag("games");
    }

    void idle() {
        // One second of looper time runs posted work and animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Selects every entry that starts with item, so the last match wins. If nothing matches, the
     * selection is left unchanged. Prefixes such as "Tic Tac Toe vs" and "Tic Tac Toe 2" tell the
     * two entries apart.
     */
    void choose(int spinnerId, String item) {
        Spinner spinner = game.rootView.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().startsWith(item)) {
                spinner.setSelection(i);
            }
        }
    }

    // Sets the spinners and taps Play.
    void play(String type, String theme, String size) {
        choose(R.id.spingame, type);
        choose(R.id.spindecs, theme);
        choose(R.id.spinsize, size);
        // The spinners are set first because Play reads them.
        click(game.rootView.findViewById(R.id.btn_game_play));
    }

    void click(View view) {
        view.performClick();
        idle();
    }

    void tap(String tag) {
        // Searches the whole root view by tag, for keys such as "nbs" and "nenter".
        click(game.rootView.findViewWithTag(tag));
    }

    // Taps the sudoku value key of value v.
    void value(String v) {
        // Searches only game_value_keys, so other views with the same tag are not hit. The picked
        // value is entered on the next cell click.
        click(game.rootView.findViewById(R.id.game_value_keys).findViewWithTag("n" + v));
    }

    void type(String keys) {
        // split("") yields one string per character, so "PLANET" taps the tags P, L, A, N, E and
        // T.
        for (String key : keys.split("")) {
            tap(key);
        }
    }

    TextView cell(int i) {
        // The position must already be laid out, or the view holder is null.
        return game.board.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
    }

    String message() {
        return ((TextView) game.rootView.findViewById(R.id.txt_game_msg)).getText().toString();
    }

    String saved(String sql, String... args) {
        // Compares the select result through its toString, for example "[whales|PLANET|||||||]".
        return game.db.select(sql, args).toString();
    }

    // Opens the load dialog, picks the entry starting with item, and taps ok.
    AlertDialog load(String item, boolean upload, int textId, String text) {
        click(game.rootView.findViewById(R.id.btn_game_load));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Spinner entries = dialog.findViewById(R.id.spinload);
        for (int i = 0; i < entries.getCount(); i++) {
            if (entries.getItemAtPosition(i).toString().startsWith(item)) {
                entries.setSelection(i);
            }
        }
        ((CheckBox) dialog.findViewById(R.id.chk_upload)).setChecked(upload);
        ((TextView) dialog.findViewById(textId)).setText(text);
        // The spinner, checkbox and text field are set before ok, because ok reads them.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return dialog;
    }

    // Lets the network task finish until the game shows a message.
    void waitForMessage() throws InterruptedException {
        // Waits up to 400 × 50 ms, or 20 s. The sleep gives the background work time, and idle()
        // runs what it posts back.
        for (int i = 0; i < 400 && message().isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    // The first square of the sudoku that is still empty.
    int firstEmpty() {
        // cellValues marks an empty square with "y"; the result is -1 if none is left.
        return game.cellValues.indexOf("y");
    }

    @Test
    public void playSetsUpTheChosenGameThemeAndSize() {
        play("Sudoku", "letters", "6x6");
        // Size 6x6 gives 6 × 6 = 36 cells.
        assertEquals(36, game.board.getAdapter().getItemCount());
        assertEquals(View.GONE, game.rootView.findViewById(R.id.tblplay).getVisibility());
        assertEquals("a", ((TextView) game.rootView.findViewById(R.id.game_value_keys).findViewWithTag("n1")).getText().toString());
        // givenCells marks a given square with "1", so this is the first given square.
        int given = game.givenCells.indexOf("1");
        assertTrue("abcdef".contains(cell(given).getText()));

        play("Sudoku", "fruits", "4x4");
        given = game.givenCells.indexOf("1");
        // With a picture theme, a given square's text is transparent.
        assertEquals(Color.TRANSPARENT, cell(given).getCurrentTextColor());
        assertEquals("watermelon", ((NumberPicker) game.rootView.findViewById(R.id.numpick)).getDisplayedValues()[0]);

        play("Tic Tac Toe vs", "number", "9x9");
        // Tic-tac-toe has 9 cells even though the size spinner says 9x9.
        assertEquals(9, game.board.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, game.rootView.findViewById(R.id.game_marks).getVisibility());
    }

    @Test
    public void sudokuValuesHintUndoCheckCountsAndSolve() {
        play("Sudoku", "number", "4x4");
        int square = firstEmpty();
        String right = game.solutionValues.get(square);
        // Any value but the right one: "2" when the right value is "1", otherwise "1".
        String wrong = right.equals("1") ? "2" : "1";
        value(wrong);
        click(cell(square));
        assertEquals(wrong, cell(square).getText().toString());
        // The entry is saved to tbl_suokudosln at once.
        assertTrue(saved("select snumbers from tbl_suokudosln").contains(wrong));

        click(game.rootView.findViewById(R.id.btn_game_check));
        assertEquals("Incorrect values Yellow squares!", message());
        click(game.rootView.findViewById(R.id.btn_game_undo));
        // Undo clears the square on screen and sets its cell value back to "y".
        assertEquals("", cell(square).getText().toString());
        assertEquals("y", game.cellValues.get(square));

        click(game.rootView.findViewById(R.id.btn_game_hint));
        assertEquals(right, cell(square).getText().toString());
        click(game.rootView.findViewById(R.id.btn_game_counts));
        assertTrue(((TextView) game.rootView.findViewById(R.id.txt_numscounts)).getText().toString().startsWith("Counts: 1("));

        click(game.rootView.findViewById(R.id.btn_game_solve));
        // Solve fills every cell with the solution values.
        assertEquals(game.solutionValues, game.cellValues);
        click(game.rootView.findViewById(R.id.btn_game_check));
        assertEquals("All values are correct!", message());
    }

    @Test
    public void sudokuIsRestoredInItsSizeAndThemeReplacedByNewGameAndLoadedByNumber() {
        play("Sudoku", "fruits", "4x4");
        int square = firstEmpty();
        String number = game.gameNumber;
        value(game.solutionValues.get(square));
        click(cell(square));

        // Reopening the section must restore the game number, size, theme and entered value.
        openSection();
        assertEquals(number, game.gameNumber);
        assertEquals("4x4", game.selectedText(R.id.spinsize));
        assertEquals("fruits", game.selectedText(R.id.spindecs));
        assertEquals(game.solutionValues.get(square), cell(square).getText().toString());
        assertEquals(Color.TRANSPARENT, cell(square).getCurrentTextColor()); // shown as its picture

        play("Sudoku", "letters", "6x6");
        number = game.gameNumber;
        // A newly built activity; openSection then takes the fragment from its manager.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get(); // a restart
        openSection();
        assertEquals(number, game.gameNumber);
        assertTrue("abcdef".contains(cell(game.givenCells.indexOf("1")).getText()));

        click(game.rootView.findViewById(R.id.btn_game_new));
        // New game copies the puzzle rows for the new number into tbl_suokudosln in row order.
        assertEquals(saved("select snumbers from tbl_suokudo where isolution = ? order by rownumber", game.gameNumber),
                saved("select snumbers from tbl_suokudosln order by rownumber"));

        // The "4 -" entry loads game 4, whose row 4 is then stored as shown.
        load("4 -", false, R.id.txtword, "");
        assertEquals("4", game.gameNumber);
        assertEquals("[2,y,6,5,1,3]", saved("select snumbers from tbl_suokudosln where rownumber = 4"));
    }

    @Test
    public void ticTacToeAgainstThePhoneEndsInADraw() {
        play("Tic Tac Toe vs", "number", "9x9");
        click(game.rootView.findViewById(R.id.txt_2));
        // After txt_2 is tapped, square 0 already holds "x" before any cell is tapped.
        assertEquals("x", game.marks[0]);
        for (int square : new int[]{4, 2, 3, 7}) {
            click(cell(square));
        }
        // After the four taps and the phone's replies, no line of three is left, so the message is
        // a draw.
        assertEquals("[x, x, o, o, o, x, x, o, x]", Arrays.toString(game.marks));
        assertEquals("Draw!", message());
    }

    @Test
    public void ticTacToeForTwoPlayersShowsTurnsAndTheWinner() {
        play("Tic Tac Toe 2", "number", "9x9");
        click(cell(0));
        assertEquals("*", ((TextView) game.rootView.findViewById(R.id.txt_2)).getText().toString());
        // The turns go x at 0, o at 3, x at 1, o at 4 and x at 2, so x fills the top row 0-1-2.
        for (int square : new int[]{3, 1, 4, 2}) {
            click(cell(square));
        }
        assertEquals("X wins!", message());
        click(cell(8));
        // After the win, a tap on square 8 leaves it empty.
        assertEquals("y", game.marks[8]);
    }

    @Test
    public void wordGuessGradesRowsSavesThemAndGradesThemAgainOnReturn() {
        play("Word", "number", "9x9");
        load("1 -", false, R.id.txtword, "");
        // The word board is 7 rows of 6 letters, 42 cells.
        assertEquals(42, game.board.getAdapter().getItemCount());
        type("PLANEX");
        tap("nbs");
        type("T");
        tap("nenter");
        // The guess is PLANET: "PLANEX", then backspace removes X and T is typed. Against whales,
        // P, N and T are not in the word (red), and L is in it at another place (blue). A and E
        // sit in their right places (green).
        assertArrayEquals(new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.RED, Color.GREEN, Color.RED},
                new int[]{cell(0).getCurrentTextColor(), cell(1).getCurrentTextColor(), cell(2).getCurrentTextColor(),
                        cell(3).getCurrentTextColor(), cell(4).getCurrentTextColor(), cell(5).getCurrentTextColor()});
        assertFalse(cell(0).isEnabled());
        // The saved row holds the word, then one field per guess row.
        assertEquals("[whales|PLANET|||||||]", saved("select * from tbl_wordguesssave1"));

        openSection();
        play("Word", "number", "9x9");
        assertEquals("PLANET", game.cellValues.subList(0, 6).toString().replaceAll("[\\[\\], ]", ""));
        assertEquals(Color.GREEN, cell(2).getCurrentTextColor());
        type("QQQQQQ");
        tap("nenter");
        // A word outside the list is refused, so the second row starting at cell 6 stays open.
        assertEquals("Word not in List!", message());
        assertTrue(cell(6).isEnabled());
    }

    @Test
    public void numberGuessGradesEachRowAndRevealsTheNumberAfterTheLast() {
        play("Number", "number", "9x9");
        load("101 -", false, R.id.txtnum, "");
        type("204861");
        tap("txtent");
        // The guess 204861 is checked against 204816. The 8 at cell 3 is in place (green), and the
        // 6 at cell 4 is in the number elsewhere (blue).
        assertEquals(Color.GREEN, cell(3).getCurrentTextColor());
        assertEquals(Color.BLUE, cell(4).getCurrentTextColor());
        assertTrue(saved("select wg1 from tbl_numberguesssave1").contains("204861"));
        for (int row = 1; row < 7; row++) {
            type("111111");
        }
        tap("txtbsn");
        type("2");
        // Backspace drops the last typed digit and "2" takes its place; this final enter ends the
        // board and reveals the number.
        tap("txtent");
        assertEquals("InCorrect ! Number is :204816", message());
    }

    @Test
    public void anUploadedWordComesWithTheNextDownload() throws Exception {
        UnitsService server = new UnitsService(new File("stubs/webservice"));
        // start returns the address that SyncWorker is pointed at; the finally block always stops
        // the server.
        SyncWorker.serviceUrl = server.start();
        try {
            play("Word", "number", "9x9");
            // The "None" entry with upload checked sends the word typed into txtword.
            load("None", true, R.id.txtword, "meadow");
            waitForMessage();
            assertEquals("0-Uploaded meadow", message());
            // The message is cleared so waitForMessage waits for the download's own message.
            game.showMessage("");
            click(game.rootView.findViewById(R.id.btn_game_download));
            waitForMessage();
            assertEquals("Updating games ....", message());
            assertTrue(saved("select gword from tbl_wordguess where ssytem = 1").contains("meadow"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void shareSendsTheGameNumberByMail() {
        click(game.rootView.findViewById(R.id.btn_game_share));
        // The dialog's positive button confirms, which starts a chooser wrapping a send intent.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Please try Sudoku Game No. " + game.gameNumber, mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theMoveChooserWinsFirstThenBlocksThenTakesAFreeSquare() {
        play("Tic Tac Toe vs", "number", "9x9");
        String[][] boards = {
                {"o", "o", "y", "x", "x", "y", "y", "y", "y"},
                {"x", "x", "y", "o", "y", "y", "y", "y", "y"},
                {"x", "o", "x", "x", "o", "o", "o", "x", "y"},
                {"x", "y", "y", "y", "o", "y", "y", "y", "x"}};
        // Expected moves for "o" are: win at 2 on board 0, block x at 2 on board 1, and take the
        // only free square, 8, on board 2. On board 3, with no win or block, it takes square 1,
        // the lowest empty index there.
        int[] moves = {2, 2, 8, 1};
        for (int i = 0; i < boards.length; i++) {
            System.arraycopy(boards[i], 0, game.marks, 0, 9);
            assertEquals(moves[i], game.chooseMoveIndex("o"));
        }
        System.arraycopy(boards[0], 0, game.marks, 0, 9);
        // For "x" on board 0, completing the row 3-4-5 comes before blocking o at 2.
        assertEquals(5, game.chooseMoveIndex("x"));
    }

    @Test
    public void aFullWrongWordBoardRevealsTheWordAndAWinStopsGrading() {
        play("Word", "number", "9x9");
        load("1 -", false, R.id.txtword, "");
        for (int row = 0; row < 7; row++) {
            type("ANIMAL");
        }
        // Seven wrong rows fill the board, so the enter reveals the word.
        tap("nenter");
        assertEquals("InCorrect ! Word is :WHALES", message());

        // Loading the same entry again starts a fresh board for the next guess.
        load("1 -", false, R.id.txtword, "");
        type("WHALES");
        tap("nenter");
        assertEquals("Correct ! Good Guessing!", message());
    }

    @Test
    public void checkMarksOnlyFilledSquaresAndPicturesKeepTheirImage() {
        play("Sudoku", "number", "4x4");
        int right = firstEmpty();
        value(game.solutionValues.get(right));
        click(cell(right));
        int wrong = firstEmpty();
        value(game.solutionValues.get(wrong).equals("1") ? "2" : "1");
        click(cell(wrong));
        int empty = firstEmpty();
        click(game.rootView.findViewById(R.id.btn_game_check));
        assertEquals(Color.GREEN, cell(right).getCurrentTextColor());
        assertEquals(Color.RED, cell(wrong).getCurrentTextColor());
        // Only filled squares are graded: right is green, wrong is red, and an empty square stays
        // dark gray.
        assertEquals(Color.DKGRAY, cell(empty).getCurrentTextColor());

        // The same squares are checked again under a picture theme: a right square keeps its
        // transparent text, while a wrong one still turns red.
        play("Sudoku", "animals", "4x4");
        click(game.rootView.findViewById(R.id.btn_game_check));
        assertEquals(Color.TRANSPARENT, cell(right).getCurrentTextColor());
        assertEquals(Color.RED, cell(wrong).getCurrentTextColor());
    }
}
