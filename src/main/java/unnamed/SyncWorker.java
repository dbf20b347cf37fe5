/*
 * Runs the app's background sync work: an event log built from typed records, a per-operation
 * cache of open entries, SOAP calls that pull sudoku, word and radio rows into local SQLite
 * tables, uploads of user entries, and a queue of Runnables tied to a session. The two fields take
 * different types depending on the constructor, and each method casts them to the type it needs,
 * so a method only works on an instance built by the matching constructor. The sync methods need
 * the ContentValues buffer, addRecord and updateCache need the event list and entry cache, and the
 * queue methods need the Session. updateCache writes its records through SyncHub.worker rather
 * than this instance. Every network method builds a request, calls the service at serviceUrl and
 * splits each returned row on "|^|". It tracks its progress in a status string, and returns that
 * string's last value or wraps it in an error message.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public final class SyncWorker {

    /**
     * Not final. The Session constructor puts the Runnable queue here, and the int constructor
     * puts an IdSet or an EntryCache here, or leaves it null when what == 4. Every sync or upload
     * call overwrites it with the DatabaseHelper it creates.
     */
    public Object holder;
    /**
     * Final, so its type is fixed at construction: a Session, a HashSet, a ContentValues, a
     * synchronized event list or a String. The sync methods reuse the same ContentValues for every
     * row they write.
     */
    public final Object buffer;
    // The web service endpoint; a test host points it at a local stand-in.
    public static String serviceUrl = "https://webservice.example/units.asmx";

    // Build a record and append it to the event list.
    public void addRecord(int eventId, String opId, String arg1, String arg2, boolean usesPath) {
        // buildRecord fills the opId, the event code, both timestamps and both args. It throws
        // NullPointerException for a null string or an id outside 1 to 8, before anything is
        // appended.
        EventRecordBuilder b = buildRecord(opId, eventId, arg1, arg2);
        // Only event 4 with usesPath set is flagged. addRecord(4, id, a, b, true) stores code 6
        // with flagged true and bit 0x80 set, while the same call with false stores code 6
        // unflagged.
        if (eventId == 4 && usesPath) {
            // copyOnWrite runs before b.instance is touched, and instance is read again after it,
            // so the flag lands on the object the builder will build.
            b.copyOnWrite();
            EventRecord flaggedRec = b.instance;
            flaggedRec.bitField |= 0x80;
            flaggedRec.flagged = true;
        }
        // build() happens before the append, so a failure while building leaves the list
        // unchanged.
        EventRecord rec = b.build();
        ((List<EventRecord>) buffer).add(rec);
    }

    // Log the start of an operation, closing a previous idle entry for it first.
    public void updateCache(String opId, String arg1, String arg2) {
        // The map comes from the EntryCache in holder, so this cast only succeeds on a worker
        // built by the default branch of the int constructor.
        EntryMap map = ((EntryCache) holder).map;
        CacheEntry entry = map.get(opId);

        // An entry in state 1 or 2 only resets the timer.
        if (entry != null && (entry.state == 1 || entry.state == 2)) {
            // Returning here skips both records and leaves the map entry unchanged.
            TimerUtil.reset(0L);
            return;
        }

        // A state-0 entry gets an event-7 record, carrying its own arg1 and a formatted elapsed
        // time, ahead of the new start record. No entry, or an entry in a state other than 0, 1 or
        // 2, skips this step and is simply replaced below.
        if (entry != null && entry.state == 0) {
            long now = System.currentTimeMillis();
            long t0 = entry.time;
            long dt  = now - t0;
            // If the wall clock went back since t0, dt is clamped to 0 and t0 moves to now. A
            // stored time of 5000 with now at 4000 gives formatElapsed(4000, 0), while a stored
            // time of 1000 with now at 4000 gives formatElapsed(1000, 3000).
            if (dt < 0L) {
                dt = 0L;
                t0 = now;
            }
            String arg = EntryCache.formatElapsed(t0, dt);
            // Goes through SyncHub.worker, not this instance, so the record lands in that worker's
            // list.
            SyncHub.worker.addRecord(7, opId, entry.arg1, arg, false);
        }

        // The new start is logged as event 1 before the cache changes. A null arg1 or arg2 throws
        // inside buildRecord here and leaves the map as it was, though an event-7 record may
        // already have been appended.
        SyncHub.worker.addRecord(1, opId, arg1, arg2, false);

        // The replacement entry is built fresh from the default instance with the current wall
        // time, state 0 and both args, so the next elapsed interval is measured from this call.
        CacheEntryBuilder cb = CacheEntry.DEFAULT_INSTANCE.createBuilder();
        long nowSys = System.currentTimeMillis();
        cb.copyOnWrite();
        CacheEntry ce = cb.instance;
        ce.bitField |= 2;
        ce.time = nowSys;
        cb.setState(0);
        cb.copyOnWrite();
        ce = cb.instance;
        // getClass() works as a null check: a null argument throws NullPointerException before the
        // field is set.
        arg1.getClass();
        ce.bitField |= 4;
        ce.arg1 = arg1;
        cb.copyOnWrite();
        ce = cb.instance;
        arg2.getClass();
        ce.bitField |= 8;
        ce.arg2 = arg2;
        // put replaces any existing entry for opId, including one in a state other than 0, 1 or 2.
        map.put(opId, cb.build());
        // Both the early return and this path end with reset(0L), so every call that completes
        // normally resets the timer.
        TimerUtil.reset(0L);
    }

    /**
     * Returns the builder rather than the built record, so addRecord can still set the flag
     * afterwards. Each field write is paired with its own bitField bit, and copyOnWrite is called
     * and instance read again before every write. A null opId, arg1 or arg2 throws
     * NullPointerException through getClass().
     */
    public static EventRecordBuilder buildRecord(String opId, int eventId, String arg1, String arg2) {
        EventRecordBuilder b = EventRecord.DEFAULT_INSTANCE.createBuilder();
        b.copyOnWrite();
        EventRecord rec = b.instance;
        opId.getClass();
        rec.bitField |= 2;
        rec.opId = opId;
        b.copyOnWrite();
        rec = b.instance;
        // Event id 0 and any id outside 1 to 8 both throw NullPointerException, so callers must
        // pass an id in that range.
        if (eventId == 0) {
            throw new NullPointerException();
        }
        rec.bitField |= 4;
        int evtCode;
        // Map the event id to its stored code
        switch (eventId) {
            // Each id maps to itself plus 2: 1 gives 3, 4 gives 6 and 7 gives 9.
            case 1:
                evtCode = 3;
                break;
            case 2:
                evtCode = 4;
                break;
            case 3:
                evtCode = 5;
                break;
            case 4:
                evtCode = 6;
                break;
            case 5:
                evtCode = 7;
                break;
            case 6:
                evtCode = 8;
                break;
            case 7:
                evtCode = 9;
                break;
            case 8:
                evtCode = 10;
                break;
            default:
                throw new NullPointerException();
        }
        rec.evtId = evtCode;
        // Two clocks are recorded. elapsedRealtime counts from boot and ignores wall-clock
        // changes, while currentTimeMillis is wall time and can jump.
        long tsRt = SystemClock.elapsedRealtime();
        b.copyOnWrite();
        rec = b.instance;
        rec.bitField |= 0x10;
        rec.tsRt = tsRt;
        long tsWall = System.currentTimeMillis();
        b.copyOnWrite();
        rec = b.instance;
        rec.bitField |= 8;
        rec.tsWall = tsWall;
        b.copyOnWrite();
        rec = b.instance;
        arg1.getClass();
        rec.bitField |= 0x20;
        rec.arg1 = arg1;
        b.copyOnWrite();
        rec = b.instance;
        arg2.getClass();
        rec.bitField |= 0x40;
        rec.arg2 = arg2;
        return b;
    }

    /**
     * Fetches sudoku rows for iNumber and inserts the ones not yet stored into tbl_suokudo.
     * Exceptions from the steps inside the try blocks are caught and turned into an "error!"
     * string built from the last status.
     */
    public String syncSudoku(DbSource context, String iNumber) {
        // newtrxstatus is set before each step, so an error message names the step that failed.
        // For example, if the call itself throws, the result is "error!Connecting .... Check
        // internet connection.".
        String newtrxstatus = null;
        DatabaseHelper dbh = null;
        // This cast fails unless the worker was built with what == 4.
        ContentValues values = (ContentValues) this.buffer;
        ArrayList refreshData = new ArrayList<>();

        try {
            dbh = new DatabaseHelper(context);
            // holder now points at this helper, replacing whatever the constructor stored there.
            holder = dbh;

            // Runs before any request is built. If it throws, newtrxstatus is still null when the
            // outer catch builds the message.
            NetworkGuard.check();
            newtrxstatus = "Creating Request ....";

            SoapObject request = new SoapObject("https://webservice.example/webservices/", "Getsudoku");

            PropertyInfo pi = new PropertyInfo();
            pi.setName("icase");
            pi.setValue(iNumber);
            pi.setType(String.class);
            request.addProperty(pi);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
            // dotNet makes ksoap2 encode the parameters the way an ASP.NET service expects.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            newtrxstatus = "Creating Call ...";

            HttpTransportSE ht = new HttpTransportSE(serviceUrl);

            try {
                newtrxstatus = "Connecting ....";
                // The SOAP action is the namespace plus the method name, and the response body is
                // left in envelope.bodyIn.
                ht.call("https://webservice.example/webservices/Getsudoku", envelope);

                newtrxstatus = "Retrieved Data ....";
                SoapObject response = (SoapObject) envelope.bodyIn;
                newtrxstatus = "Begin Process ....";
                // The first property of the response body holds the rows, one child property per
                // row.
                SoapObject result = (SoapObject) response.getProperty(0);

                int length = result.getPropertyCount();

                try {
                    if (length > 0) {

                        for (int ctr = 0; ctr < length; ctr++) {

                            // Rows separate their fields with "|^|". That separator is turned into
                            // "*" so split can use a simple escaped pattern, and the row text
                            // stays in newtrxstatus so an error names the row.
                            newtrxstatus = result.getProperty(ctr).toString();
                            newtrxstatus = newtrxstatus.replace("|^|", "*");
                            String[] a = newtrxstatus.split("\\*");

                            // Only type-0 rows are stored; other types are skipped. A type-0 row
                            // needs at least 11 fields because a[10] is read, and a shorter row
                            // throws and returns the error message with that row's text.
                            switch (a[0]) {
                                case "0":
                                    // clear() comes first because the same ContentValues is reused
                                    // for every row, so keys from an earlier row would otherwise
                                    // be inserted again.
                                    values.clear();
                                    values.put("snumbers", a[1]);
                                    values.put("isolution", a[2]);
                                    values.put("rownumber", a[3]);
                                    values.put("gamecreate", "usercreated");
                                    values.put("game_type", a[7]);
                                    values.put("game_size", a[10]);

                                    values.put("compnumids", a[9]);
                                    values.put("gamelevel", a[5]);

                                    values.put("slnnumbers", a[4]);
                                    // Duplicate check on isolution plus rownumber. Single quotes
                                    // are doubled so the values stay valid SQL string literals,
                                    // and a match leaves the existing row as it is.
                                    refreshData = dbh.query(20,
                                            "",
                                            "select isolution from tbl_suokudo where isolution = '" + a[2].replace("'", "''") + "' and rownumber = '" + a[3].replace("'", "''") + "'", 0);

                                    if (refreshData.isEmpty()) {

                                        dbh.insert("tbl_suokudo", values);
                                    }

                                    newtrxstatus = "Updating games ....";

                                    break;
                                default:
                                    break;
                            }

                        }

                    } else {
                        newtrxstatus = "No Data to Update ....!";
                    }

                    // Returns "Updating games ...." when the last row was type 0, or that row's
                    // text with "*" separators when it was not.
                    return newtrxstatus;
                } catch (Exception e) {

                    return "error!" + newtrxstatus + " Check internet connection.";
                }

            } catch (Exception e) {
                return "error!" + newtrxstatus + " Check internet connection.";
            }

        } catch (Exception e) {
            return StringUtil.concat("error!", newtrxstatus, " Check internet connection.");
        }
    }

    /**
     * Fetches word rows for iNumber and isys and removes the stored rows whose ssytem is 1 or 2.
     * It then inserts the received rows that are not already present and writes the extra value
     * from the last type-0 row to tbl_dbversion. A null isys throws at toString() before the call
     * and comes back as the error string.
     */
    public String syncWordNumbers(DbSource context, String iNumber, Integer isys) {
        String newtrxstatus = null;
        // Sent as the iextra parameter; the value is always -99.
        Integer iextra = -99;
        DatabaseHelper dbh = null;
        ContentValues wvalues = (ContentValues) this.buffer;
        ArrayList refreshData = new ArrayList<>();

        try {
            dbh = new DatabaseHelper(context);
            holder = dbh;

            NetworkGuard.check();
            newtrxstatus = "Creating Request ....";

            SoapObject request = new SoapObject("https://webservice.example/webservices/", "Getwordnum");

            PropertyInfo pi = new PropertyInfo();
            pi.setName("icase");
            pi.setValue(iNumber);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("isys");
            pi.setValue(isys.toString());
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("iextra");
            pi.setValue(iextra.toString());
            pi.setType(String.class);
            request.addProperty(pi);

            // Uses SOAP 1.1, as uploadWord does, while syncSudoku, syncRadioStations and
            // uploadSudoku use 1.2.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            newtrxstatus = "Creating Call ...";

            HttpTransportSE ht = new HttpTransportSE(serviceUrl);

            try {
                newtrxstatus = "Connecting ....";
                ht.call("https://webservice.example/webservices/Getwordnum", envelope);

                newtrxstatus = "Retrieved Data ....";
                SoapObject response = (SoapObject) envelope.bodyIn;
                newtrxstatus = "Begin Process ....";
                SoapObject result = (SoapObject) response.getProperty(0);

                int length = result.getPropertyCount();


                try {
                    // The delete runs only when the response has rows, so an empty response keeps
                    // the existing ssytem 1 and 2 rows.
                    if (length > 0) {
                        String WordExtra = "0";

                        SQLiteDatabase db = dbh.getWritableDatabase();

                        // A SQLException from the delete is printed and ignored, and the insert
                        // loop still runs.
                        try {
                            // Remove word entries with ssytem 1 or 2
                            db.execSQL("delete from tbl_wordguess where ssytem in (1,2)");
                        } catch (SQLException eDb) {
                            // Log the exception for debugging
                            eDb.printStackTrace();
                        } finally {
                            // Close database connection if it's not null and is open
                            if (db != null && db.isOpen()) {
                                db.close();
                            }
                        }
                        for (int ctr = 0; ctr < length; ctr++) {

                            newtrxstatus = result.getProperty(ctr).toString();
                            newtrxstatus = newtrxstatus.replace("|^|", "*");
                            String[] b = newtrxstatus.split("\\*");

                            // Type 0 falls through into type 1, so both types are stored the same
                            // way, and only type 0 also updates WordExtra. Both need at least 7
                            // fields because b[6] is read.
                            switch (b[0]) {
                                case "0":

                                case "1":
                                    wvalues.clear();
                                    wvalues.put("gword", b[2]);
                                    wvalues.put("wlegth", b[3]);
                                    wvalues.put("ssytem", b[4]);
                                    wvalues.put("svalue", b[5]);
                                    wvalues.put("extra1", b[6]);
                                    wvalues.put("extra2", b[6]);
                                    // Matches case-insensitively by upper-casing both sides,
                                    // compares against b[1], and looks only among rows with ssytem
                                    // 0. A match skips the insert.
                                    refreshData = dbh.query(20,
                                            "",
                                            "select gword from tbl_wordguess where upper(gword) = '" + b[1].toUpperCase().replace("'", "''") + "' and ssytem = 0", 0);

                                    if (refreshData.isEmpty()) {

                                        dbh.insert("tbl_wordguess", wvalues);
                                    }

                                    // The last type-0 row wins: rows with b[6] of "5" and then "8"
                                    // leave WordExtra at "8".
                                    if (b[0].equals("0")) {
                                        WordExtra = b[6];
                                    }

                                    newtrxstatus = "Updating games ....";

                                    break;
                                default:
                                    break;
                            }

                        }

                        // "0" is the unset value, so a type-0 row whose b[6] is "0" also leaves
                        // tbl_dbversion untouched.
                        if (!WordExtra.equals("0")) {

                            wvalues.clear();
                            String[] whereArgs = new String[1];
                            wvalues.put("extra", WordExtra);
                            dbh.update("tbl_dbversion", wvalues, "", whereArgs);
                        }


                    } else {
                        newtrxstatus = "No Data to Update ....!";
                    }

                    return newtrxstatus;
                } catch (Exception e) {

                    return "error!" + newtrxstatus + " Check internet connection.";
                }

            } catch (Exception e) {
                return "error!" + newtrxstatus + " Check internet connection.";
            }

        } catch (Exception e) {
            return StringUtil.concat("error!", newtrxstatus, " Check internet connection.");
        }
    }


    /**
     * Sends the version at iArray index 0, then upserts station, country and category rows into
     * their tables according to each row's type. Afterwards it stores the database version taken
     * from the last station row. An empty iArray throws at get(0) and returns the error string
     * with a null status.
     */
    public String syncRadioStations(Context context, ArrayList iArray) {
        String newtrxstatus = null;
        DatabaseHelper dbh = null;
        ContentValues values = (ContentValues) this.buffer;
        ArrayList refreshData = new ArrayList<>();

        // A one-slot argument array reused by every update below; each update sets slot 0 first.
        String[] whereArgs = new String[1];

        try {

            dbh = new DatabaseHelper(context);
            holder = dbh;

            NetworkGuard.check();
            String iversion = iArray.get(0).toString();
            newtrxstatus = "Creating Request ....";

            SoapObject request = new SoapObject("https://webservice.example/webservices/", "GetRadioNew");

            PropertyInfo pi = new PropertyInfo();
            pi.setName("icase");
            pi.setValue(iversion);
            pi.setType(ArrayList.class);
            request.addProperty(pi);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            newtrxstatus = "Creating Call ...";

            HttpTransportSE ht = new HttpTransportSE(serviceUrl);

            try {
                newtrxstatus = "Connecting ....";
                ht.call("https://webservice.example/webservices/GetRadioNew", envelope);

                newtrxstatus = "Retrieved Data ....";
                SoapObject response = (SoapObject) envelope.bodyIn;
                newtrxstatus = "Begin Process ....";
                SoapObject result = (SoapObject) response.getProperty(0);

                int length = result.getPropertyCount();

                try {
                    if (length > 0) {
                        String DBVersion = "";
                        for (int ctr = 0; ctr < length; ctr++) {
                            newtrxstatus = result.getProperty(ctr).toString();
                            newtrxstatus = newtrxstatus.replace("|^|", "*");
                            String[] a = newtrxstatus.split("\\*");

                            switch (a[0]) {
                                // Station rows need at least 14 fields because a[13] is read, and
                                // sys_def in a[12] is the key.
                                case "0":

                                    // Overwritten by each station row, so the last station row
                                    // sets the version written after the loop.
                                    DBVersion = a[13];

                                    values.clear();
                                    values.put("country", a[2]);
                                    values.put("category", a[3]);
                                    values.put("location", a[4]);
                                    values.put("station", a[6]);
                                    values.put("device", a[7]);
                                    values.put("year", a[8]);
                                    values.put("duration", a[9]);
                                    values.put("album", a[10]);
                                    values.put("artist", a[11]);

                                    refreshData = dbh.query(20,
                                            "",
                                            "select * from tbl_radio where sys_def = '" + a[12].replace("'", "''") + "'", 0);

                                    // Upsert: a row whose sys_def already exists is updated in
                                    // place with the other columns. Otherwise sys_def is added to
                                    // values and the row is inserted.
                                    if (!refreshData.isEmpty()) {
                                        whereArgs[0] = a[12];
                                        dbh.update("tbl_radio", values, "sys_def = ? ", whereArgs);

                                    } else {
                                        values.put("sys_def", a[12]);
                                        dbh.insert("tbl_radio", values);

                                    }

                                    newtrxstatus = "Updating radio stations ....";

                                    break;
                                // Country rows need at least 4 fields and are keyed by the name in
                                // a[3]. Category rows below follow the same pattern against
                                // tbl_categories.
                                case "1":

                                    values.clear();
                                    values.put("country", a[3]);
                                    refreshData.clear();
                                    refreshData = dbh.query(20,
                                            "",
                                            "select * from tbl_country where country = '" + a[3].replace("'", "''") + "'", 0);

                                    if (!refreshData.isEmpty()) {
                                        whereArgs[0] = a[3];
                                        dbh.update("tbl_country", values, "country = ? ", whereArgs);

                                    } else {
                                        dbh.insert("tbl_country", values);

                                    }

                                    newtrxstatus = "Updating country ....";

                                    break;

                                case "2":

                                    values.clear();
                                    values.put("category", a[3]);
                                    refreshData.clear();
                                    refreshData = dbh.query(20,
                                            "",
                                            "select * from tbl_categories where category = '" + a[3].replace("'", "''") + "'", 0);
                                    if (!refreshData.isEmpty()) {
                                        whereArgs[0] = a[3];
                                        dbh.update("tbl_categories", values, "category = ? ", whereArgs);

                                    } else {
                                        dbh.insert("tbl_categories", values);

                                    }

                                    newtrxstatus = "Updating category ....";

                                    break;
                                default:
                                    break;
                            }


                        }

                        // DBVersion stays empty when no station row arrived, so a response with
                        // only country or category rows leaves tbl_dbversion alone.
                        if (DBVersion.length() > 0) {
                            values.clear();
                            values.put("dbversion", DBVersion);
                            dbh.update("tbl_dbversion", values, "", whereArgs);

                        }

                        // length counts every row, including country, category and unknown ones,
                        // so 5 stations and 2 countries give "Added/Updated 7 stations!".
                        newtrxstatus = "Added/Updated " + length + " stations!";
                    } else {
                        newtrxstatus = "No Data to Update ....!";
                    }

                    return newtrxstatus;
                } catch (Exception e) {

                    return "error!" + newtrxstatus + " Check internet connection.";
                }

            } catch (Exception e) {
                return "error!" + newtrxstatus + " Check internet connection.";
            }

        } catch (Exception e) {
            return StringUtil.concat("error!", newtrxstatus, " Check internet connection.");
        }
    }

    /**
     * Needs at least 4 items. str4 and str5 come from items 4 and 5 only when there are more than
     * 5 items. str6 and str7 come from items 6 and 7 only when there are more than 7, and str8 from
     * item 8 only when there are more than 8. str9 is always the last item. Example: 6 items send
     * items 0 to 5, empty str6 to str8, and item 5 again as str9. 4 items send items 0 to 3, empty
     * str4 to str8, and item 3 as str9.
     */
    public String uploadSudoku(DbSource context, ArrayList iArray) {

        String newtrxstatus = null;

        try {

            // With fewer than 4 items, a get() below throws after the status reads "Creating
            // Request ....", and the outer catch returns the error string built from that status.
            int ctrTble = iArray.size();

            holder = new DatabaseHelper(context);

            NetworkGuard.check();
            newtrxstatus = "Creating Request ....";

            SoapObject request = new SoapObject("https://webservice.example/webservices/", "Setuploadsudoku");

            PropertyInfo pi = new PropertyInfo();
            pi.setName("str");
            pi.setValue(iArray.get(0).toString());
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("str1");
            pi.setValue(iArray.get(1).toString());
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("str2");
            pi.setValue(iArray.get(2).toString());
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("str3");
            pi.setValue(iArray.get(3).toString());
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("str4");
            String sValue = "";
            // Both str4 and str5 need more than 5 items. With exactly 5 items, item 4 is not sent
            // as str4 but still goes out as str9.
            if (ctrTble > 5) {
                sValue = iArray.get(4).toString();
            }

            pi.setValue(sValue);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("str5");

            sValue = "";

            if (ctrTble > 5) {
                sValue = iArray.get(5).toString();
            }
            pi.setValue(sValue);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("str6");
            sValue = "";
            if (ctrTble > 7) {
                sValue = iArray.get(6).toString();
            }
            pi.setValue(sValue);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("str7");

            sValue = "";
            if (ctrTble > 7) {
                sValue = iArray.get(7).toString();
            }
            pi.setValue(sValue);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("str8");

            sValue = "";
            if (ctrTble > 8) {
                sValue = iArray.get(8).toString();
            }
            pi.setValue(sValue);
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("str9");

            // With 9 items, item 8 is sent as both str8 and str9.
            sValue = iArray.get(ctrTble - 1).toString();


            pi.setValue(sValue);
            pi.setType(String.class);
            request.addProperty(pi);

            // Uses SOAP 1.2, like syncSudoku.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            newtrxstatus = "Creating Call ...";

            HttpTransportSE ht = new HttpTransportSE(serviceUrl);

            try {
                newtrxstatus = "Connecting ....";
                ht.call("https://webservice.example/webservices/Setuploadsudoku", envelope);

                newtrxstatus = "Retrieved Data ....";
                SoapObject response = (SoapObject) envelope.bodyIn;
                newtrxstatus = "Begin Process ....";
                SoapObject result = (SoapObject) response.getProperty(0);

                int length = result.getPropertyCount();

                try {
                    if (length > 0) {

                        for (int ctr = 0; ctr < length; ctr++) {

                            // Each response row needs at least 3 fields. The status becomes
                            // "b0-b1-b2" for every row whatever its type, so the last row decides
                            // the return value: a row "0|^|17|^|ok" returns "0-17-ok".
                            newtrxstatus = result.getProperty(ctr).toString();
                            newtrxstatus = newtrxstatus.replace("|^|", "*");
                            String[] b = newtrxstatus.split("\\*");
                            newtrxstatus = b[0] + "-" + b[1] + "-" + b[2];
                            switch (b[0]) {
                                case "0":
                                    newtrxstatus = b[0] + "-" + b[1] + "-" + b[2];

                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        newtrxstatus = "No Data to Update ....!";
                    }

                    return newtrxstatus;
                } catch (Exception e) {

                    return "error!" + newtrxstatus + " Check internet connection.";
                }

            } catch (Exception e) {
                return "error!" + newtrxstatus + " Check internet connection.";
            }

        } catch (Exception e) {
            return StringUtil.concat("error!", newtrxstatus, " Check internet connection.");
        }
    }

    /**
     * Sends items 0 to 2 of iArray as str, str1 and str2 over SOAP 1.1 and returns the last
     * response row as "b0-b1". Fewer than 3 items throws and comes back as the error string.
     */
    public String uploadWord(DbSource context, ArrayList iArray) {

        String newtrxstatus = null;

        try {

            int ctr = iArray.size();

            holder = new DatabaseHelper(context);

            NetworkGuard.check();
            newtrxstatus = "Creating Request ....";

            SoapObject request = new SoapObject("https://webservice.example/webservices/", "Setuploadword");

            PropertyInfo pi = new PropertyInfo();
            pi.setName("str");
            pi.setValue(iArray.get(0).toString());
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("str1");
            pi.setValue(iArray.get(1).toString());
            pi.setType(String.class);
            request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("str2");
            pi.setValue(iArray.get(2).toString());
            pi.setType(String.class);
            request.addProperty(pi);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            newtrxstatus = "Creating Call ...";

            HttpTransportSE ht = new HttpTransportSE(serviceUrl);

            try {
                newtrxstatus = "Connecting ....";
                ht.call("https://webservice.example/webservices/Setuploadword", envelope);

                newtrxstatus = "Retrieved Data ....";
                SoapObject response = (SoapObject) envelope.bodyIn;
                newtrxstatus = "Begin Process ....";
                SoapObject result = (SoapObject) response.getProperty(0);

                int length = result.getPropertyCount();

                try {
                    if (length > 0) {

                        for (int ctr2 = 0; ctr2 < length; ctr2++) {

                            newtrxstatus = result.getProperty(ctr2).toString();
                            newtrxstatus = newtrxstatus.replace("|^|", "*");
                            // Each row needs at least 2 fields: a row "0|^|42" returns "0-42".
                            String[] b = newtrxstatus.split("\\*");
                            newtrxstatus = b[0] + "-" + b[1];
                            switch (b[0]) {
                                case "0":
                                    newtrxstatus = b[0] + "-" + b[1];

                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        newtrxstatus = "No Data to Update ....!";
                    }

                    return newtrxstatus;
                } catch (Exception e) {

                    return "error!" + newtrxstatus + " Check internet connection.";
                }

            } catch (Exception e) {
                return "error!" + newtrxstatus + " Check internet connection.";
            }

        } catch (Exception e) {
            return StringUtil.concat("error!", newtrxstatus, " Check internet connection.");
        }
    }

    /**
     * Queue mode: buffer holds the Session whose status gates postIfNotClosed, and holder holds an
     * empty Runnable list.
     */
    public SyncWorker(Session session) {
        this.buffer = session;
        holder = new ArrayList<Runnable>();
    }

    /**
     * The copy and the clear happen under the worker's monitor, the same one postIfNotClosed
     * takes. A concurrently posted Runnable therefore ends up in this batch or a later one, never
     * in both.
     */
    public static ArrayList<Runnable> drainPending(SyncWorker synchronizer){
        synchronized (synchronizer) {
            ArrayList<Runnable> drained = new ArrayList<>((ArrayList<Runnable>) synchronizer.holder);
            ((ArrayList<Runnable>) synchronizer.holder).clear();
            return drained;
        }
    }

    /**
     * Removes the stored timestamp only if it reads as nonzero. A missing key and a stored 0 both
     * read as 0 and need no edit.
     */
    public static void clearTimestampPref() {
        AppStateData state = AppState.data;

        PrefsStore prefs = PrefsProvider.get(Session.instance.context);
        if (prefs.getLong("usrcmbtr_timestamp", 0L) != 0L) {
            PrefsEditor editor = new PrefsEditor(prefs);
            editor.remove("usrcmbtr_timestamp");
            Session.commitEdit(editor);
        }
    }

    /**
     * Refuses the Runnable and returns false when the session status is 3. Otherwise it queues the
     * Runnable for the next drainPending and returns true, reading the status under the same lock
     * as the queue.
     */
    public static boolean postIfNotClosed(SyncWorker synchronizer, Runnable r) {
        synchronized (synchronizer) {
            if (!(((Session) synchronizer.buffer).status == 3)) {
                ((ArrayList<Runnable>) synchronizer.holder).add(r);

                return true;
            }
        }
        return false;
    }




    /**
     * what == 1 gives an IdSet and an empty HashSet. what == 4 gives the ContentValues buffer the
     * sync methods need, with holder left null until one of them sets it. Any other value gives
     * the entry cache and event list used by updateCache and addRecord.
     */
    public SyncWorker(int what) {
        switch (what) {
            case 1:
                holder = new IdSet();
                buffer = new HashSet<>();
                break;
            case 4:
                buffer = new ContentValues();
                break;
            default:
                // Entry cache and a synchronized list of event records
                holder = new EntryCache(16);
                // Collections.synchronizedList makes each single call, such as add, lock the list;
                // code that iterates over it must hold that lock itself.
                buffer = Collections.synchronizedList(new SyncedList(EventRecord.DEFAULT_INSTANCE.emptyList()));
                break;
        }
    }

    /**
     * Stores the array and the string as given, without copying either.
     */
    public SyncWorker(byte[] prot, String sign){
        holder = prot;
        buffer = sign;
    }

}
