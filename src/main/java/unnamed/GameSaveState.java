/*
 * Parcelable holder that writes its title and URL lists, page records, current page, query,
 * history, bookmarks and downloads to a Parcel; CREATOR builds instances through
 * ParcelCreatorFactory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class GameSaveState implements Parcelable {
    public static final Creator<GameSaveState> CREATOR = new ParcelCreatorFactory(8);

    public ItemRecord[] pages;
    public ArrayList bookmarks;
    public ArrayList downloads;
    public ArrayList history;
    public ArrayList titles;
    public ArrayList urls;
    public int currentPage;
    public String query;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The order of writes defines the format, so the reading side must read the fields back in
        // exactly this sequence.
        parcel.writeStringList(titles);
        parcel.writeStringList(urls);
        parcel.writeTypedArray(pages, flags);
        parcel.writeInt(currentPage);
        parcel.writeString(query);
        parcel.writeStringList(history);
        parcel.writeTypedList(bookmarks);
        parcel.writeTypedList(downloads);
    }
}
