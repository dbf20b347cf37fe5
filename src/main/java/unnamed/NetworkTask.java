package unnamed;

import android.os.AsyncTask;

import com.telmerex.www.radvid.MainActivity;
import com.telmerex.www.radvid.MusicService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Network work off the main thread; kind picks the owner's type and the job. Kind 0
 * (GameController): loadMode 1 downloads games (Getsudoku for sudoku, Getwordnum for word and
 * number guess), any other loadMode uploads uploadList (Setuploadsudoku, Setuploadword); the
 * result is shown on the game screen. Kind 1 (MainActivity): refreshes the stations with the
 * stored dbversion, then reloads the list, shows the result and stops the refresh spinner. Kind 2
 * (MusicService): reads the .m3u playlist at resolvedUrl and returns its first stream address, or
 * a text starting "error!" when that fails.
 */
public final class NetworkTask extends AsyncTask<String, Void, String> {
    public final Object owner;
    public final int kind;

    public NetworkTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected final String doInBackground(String... params) {
        switch (kind) {
            case 0:
                return syncGames((GameController) owner);
            case 1:
                MainActivity activity = (MainActivity) owner;
                ArrayList version = activity.database.query(20, "", "select dbversion from tbl_dbversion", 0);
                return activity.syncWorker.syncRadioStations(activity, version);
            default:
                return readPlaylist(((MusicService) owner).resolvedUrl);
        }
    }

    @Override
    protected final void onPostExecute(String result) {
        switch (kind) {
            case 0:
                GameController game = (GameController) this.owner;
                game.loadMode = 0;
                game.showMessage(result);
                break;
            case 1:
                MainActivity activity = (MainActivity) owner;
                activity.loadStations(activity.category, activity.country, "");
                activity.showStatus(result);
                activity.swipeRefresh.setRefreshing(false);
                break;
            default:
                break;
        }
    }

    public static String syncGames(GameController game) {
        DbSource context = game.context;
        SyncWorker worker = new SyncWorker(4);
        if (game.loadMode == 1) {
            if (game.gameType.equals("0")) {
                return worker.syncSudoku(context, game.solutionId);
            }
            // Word and number lists are asked for by the version stored with the last download.
            ArrayList version = new DatabaseHelper(context).query(20, "", "select extra from tbl_dbversion", 0);
            return worker.syncWordNumbers(context, version.isEmpty() ? "0" : (String) version.get(0), Integer.valueOf(game.gameType));
        }
        if (game.gameType.equals("0")) {
            return worker.uploadSudoku(context, game.uploadList);
        }
        // A word or number goes up as the text, the game type and the text's length.
        String text = (String) game.uploadList.get(game.uploadIndex);
        ArrayList word = new ArrayList();
        word.add(text);
        word.add(game.gameType);
        word.add(String.valueOf(text.length()));
        return worker.uploadWord(context, word);
    }

    // The first line that is neither empty nor a "#" comment is the stream address.
    public static String readPlaylist(String playlistUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(playlistUrl).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.length() > 0 && !line.startsWith("#")) {
                        return line;
                    }
                }
            } finally {
                reader.close();
                connection.disconnect();
            }
            return "error! No stream in " + playlistUrl;
        } catch (Exception e) {
            return "error! " + e;
        }
    }
}
