/*
 * Handles a dialog button press for a RandomNumberFragment: mode 0 calls confirmDialogAction, and
 * any other mode builds a CSV export. The export reads the fragment's statsLines, resultLines and
 * settings string. It writes a header row and one settings row, then each stats line, then the
 * part of each result line before its first '|'. The text and a timestamped file name go to
 * exportFile, while empty results or any exception show a short Toast instead.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class ExportDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final RandomNumberFragment owner;

    public ExportDialogListener(RandomNumberFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only mode 0 confirms; every other value, not just 1, runs the export.
        switch (this.mode) {
            case 0:
                this.owner.confirmDialogAction();
                return;
            default:
                RandomNumberFragment screen = this.owner;
                ArrayList headerLines = screen.statsLines;
                ArrayList numbers = screen.resultLines;
                String settings = screen.buildSettingsString();
                try {
                    // With no result lines nothing is written and the no-data toast is shown, even
                    // if stats lines exist.
                    if (numbers.size() > 0) {
                        // The file begins with the column header.
                        StringBuilder sb = new StringBuilder();
                        // The locale's date-time format is made usable in a file name by turning
                        // '/', ':' and spaces into '_', and kept one CSV field by dropping commas.
                        String timestamp = DateFormat.getDateTimeInstance().format(new Date()).replace("/", "_").replace(":", "_").replace(",", "").replace(" ", "_");
                        String fileName = "Game_" + timestamp + ".csv";
                        // A non-empty filePrefix replaces "Game_" and is joined to the timestamp
                        // with no separator, so prefix "Run" gives "Run" + timestamp + ".csv".
                        if (!screen.filePrefix.equals("")) {
                            fileName = screen.filePrefix + timestamp + ".csv";
                        }
                        // Settings must have at least 21 '^'-separated fields, because indexes
                        // 2, 5, 8, 11, 12, 19 and 20 (the values in buildSettingsString) are read.
                        // Fewer fields throw and the message is shown by the catch below.
                        String[] split = settings.split("\\^");
                        // Eight header columns line up with the eight fields written next: the
                        // timestamp plus seven settings values.
                        sb.append("Date of Game,Low Value,High Value,Numbers per Game,Number of Games,Unique Numbers,ExtraBall,RandomBall\r\n");
                        sb.append(timestamp);
                        sb.append(",");
                        sb.append(split[2]);
                        sb.append(",");
                        sb.append(split[5]);
                        sb.append(",");
                        sb.append(split[8]);
                        sb.append(",");
                        sb.append(split[11]);
                        sb.append(",");
                        sb.append(split[12]);
                        sb.append(",");
                        sb.append(split[19]);
                        sb.append(",");
                        sb.append(split[20]);
                        sb.append("\r\n");
                        if (headerLines.size() > 0) {
                            // Stats lines are copied as they are, each ending in CRLF.
                            for (int i = 0; i < headerLines.size(); i++) {
                                sb.append((String) headerLines.get(i));
                                sb.append("\r\n");
                            }
                        }
                        sb.append("Lotto Numbers : \r\n");
                        int size = numbers.size();
                        for (int i = 0; i < size; i++) {
                            // Only the text before the first '|' is kept, so "3 7 12|x" becomes "3
                            // 7 12"; a line with no '|' is kept whole.
                            sb.append(((String) numbers.get(i)).split("\\|")[0]);
                            sb.append("\r\n");
                        }
                        // exportFile receives the full CSV text and the file name, and the return
                        // skips the toast below.
                        screen.exportFile(sb.toString(), fileName);
                        return;
                    }
                    Toast.makeText(screen.context, "No data to Export !!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // A list element that is not a String also throws a ClassCastException that
                    // lands here, and its message is what the user sees.
                    Toast.makeText(screen.context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
        }
    }
}
