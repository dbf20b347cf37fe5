/*
 * Parcelable entry that writes nothing to a parcel, so reading one back through CREATOR (kind 0)
 * just yields a fresh empty ItemRecord.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page, bookmark or download entry of GameSaveState.
 */
public final class ItemRecord implements Parcelable {
    public static final Creator<ItemRecord> CREATOR = new ParcelCreatorFactory(0);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
    }
}
