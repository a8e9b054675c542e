/*
 * Converts an Icon to and from an Android Parcel. writeToParcel writes -1 for a null icon, or 1
 * followed by the category name, resource id, name and search name. The parcel constructor reads
 * the marker and, unless it is -1, reads the same four fields in the same order. CREATOR rebuilds
 * the wrapper from a parcel, and getParcel returns the wrapped Icon.
 */
package core.internal.node;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Icon$$Parcelable implements Parcelable, ParcelWrapper<Icon> {

    private Icon icon;

    public Icon$$Parcelable(Icon icon) {
        this.icon = icon;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (icon == null) { parcel.writeInt(-1); }
        else {
            parcel.writeInt(1);
            writeIcon(icon, parcel, i);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Icon getParcel() {
        return icon;
    }

    public static final IconCreator CREATOR = new IconCreator();
    private static final class IconCreator implements Parcelable.Creator<Icon$$Parcelable> {
        @Override
        public Icon$$Parcelable createFromParcel(Parcel parcel) {
            return new Icon$$Parcelable(parcel);
        }

        @Override
        public Icon$$Parcelable[] newArray(int i) {
            return new Icon$$Parcelable[i];
        }
    }

    public Icon$$Parcelable(Parcel parcel) {
        icon = (parcel.readInt() == -1) ? null : readIcon(parcel);

    }

    private Icon readIcon(Parcel parcel) {
        Icon icon_ = new Icon();

        icon_.categoryName = parcel.readString();
        // res is an int between three strings, so it must be read with readInt at exactly this
        // position.
        icon_.res = parcel.readInt();
        icon_.name = parcel.readString();
        icon_.searchName = parcel.readString();

        return icon_;
    }

    private void writeIcon(Icon icon_, Parcel parcel, int i) {
        parcel.writeString(icon_.categoryName);
        parcel.writeInt(icon_.res);
        parcel.writeString(icon_.name);
        parcel.writeString(icon_.searchName);
    }
}
