package unnamed;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telmerex.www.radvidfree.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The app database. onCreate runs res/raw/schema.sql statement by statement (tables, views and
 * seed rows). query returns one String per row: kinds 16 and 17 read "select * from table where",
 * every other kind runs "sql where"; kinds 16, 27 and 30 join all columns with '|', the others give
 * the column at index column.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    // Media read permissions; entry 1 is the one checked from API 33.
    public static String[] permissions = new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};

    public final Context context;

    public DatabaseHelper(Context context) {
        super(context, "radvid.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Lines starting with "--" are comments; statements end with ';'.
        StringBuilder script = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.schema), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().startsWith("--"))
                    script.append(line).append("\n");
            }
            reader.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        for (String statement : script.toString().split(";")) {
            if (statement.trim().length() > 0)
                db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        getWritableDatabase();
    }

    public ArrayList query(int kind, String where, String tableOrSql, int column) {
        String sql;
        if (kind == 16 || kind == 17)
            sql = "select * from " + tableOrSql + " " + where;
        else
            sql = tableOrSql + " " + where;
        boolean allColumns = kind == 16 || kind == 27 || kind == 30;
        return rows(sql, null, allColumns ? -1 : column);
    }

    // Rows of a select with its values as parameters, all columns joined by '|'.
    public ArrayList<String> select(String sql, String... args) {
        return rows(sql, args, -1);
    }

    // One String per row: the column at index column, or all columns joined by '|' when column is -1.
    public ArrayList rows(String sql, String[] args, int column) {
        ArrayList rows = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = getWritableDatabase().rawQuery(sql, args);
            while (cursor.moveToNext()) {
                if (column < 0) {
                    StringBuilder row = new StringBuilder();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        if (i > 0)
                            row.append("|");
                        row.append(valueAt(cursor, i));
                    }
                    rows.add(row.toString());
                } else
                    rows.add(valueAt(cursor, column));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return rows;
    }

    // A NULL column reads as "".
    public static String valueAt(Cursor cursor, int i) {
        String value = cursor.getString(i);
        return value == null ? "" : value;
    }

    public boolean insert(String table, ContentValues values) {
        try {
            return getWritableDatabase().insert(table, null, values) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when at least one row changed. An empty where updates every row, and its args are
     * dropped then, since the statement has no placeholder for them.
     */
    public boolean update(String table, ContentValues values, String where, String[] args) {
        try {
            if (where.length() == 0)
                args = null;
            return getWritableDatabase().update(table, values, where, args) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    // True when at least one row was removed.
    public boolean delete(String table, String where, String[] args) {
        try {
            return getWritableDatabase().delete(table, where, args) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    // "setdelete" adds the delete_one setting with value "0".
    public void execute(String command) {
        if (command.equals("setdelete")) {
            ContentValues values = new ContentValues();
            values.put("settingname", "delete_one");
            values.put("valuetxt", "0");
            insert("tbl_settings", values);
        }
    }
}
