/*
 * Parcelable.Creator chosen by kind: kind 8 rebuilds a GameSaveState by reading its fields from
 * the parcel, and any other kind returns an empty ItemRecord without reading anything. newArray
 * follows the same kind test.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator by kind: 8 reads a GameSaveState in its write order, any other kind an
 * ItemRecord.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        if (this.kind != 8) {
            return new ItemRecord();
        }
        // The reads run as titles, urls, pages, current page, query, history, bookmarks,
        // downloads. Parcels are untyped streams, so this order must match the writing order
        // exactly or every later field reads the wrong data.
        GameSaveState state = new GameSaveState();
        state.titles = parcel.createStringArrayList();
        state.urls = parcel.createStringArrayList();
        state.pages = parcel.createTypedArray(ItemRecord.CREATOR);
        state.currentPage = parcel.readInt();
        state.query = parcel.readString();
        state.history = parcel.createStringArrayList();
        state.bookmarks = parcel.createTypedArrayList(ItemRecord.CREATOR);
        state.downloads = parcel.createTypedArrayList(ItemRecord.CREATOR);
        return state;
    }

    @Override
    public final Object[] newArray(int size) {
        // Kind 8 gives GameSaveState arrays, so the array type matches what createFromParcel
        // returns.
        return this.kind == 8 ? new GameSaveState[size] : new ItemRecord[size];
    }
}
