/*
 * Writes a Help into an Android Parcel and reads it back. A leading int marks null (-1) or present
 * (1). Then body, title, link and the type enum follow in a fixed order, and readHelp must read
 * them in that same order because a parcel stores no field names. CREATOR rebuilds the wrapper
 * from a parcel, and getParcel returns the wrapped Help.
 */
package core.internal.node;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Help$$Parcelable implements Parcelable, ParcelWrapper<Help> {

    private Help help;

    public Help$$Parcelable(Help help) {
        this.help = help;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (help == null) { parcel.writeInt(-1); }
        else {
            parcel.writeInt(1);
            writeHelp(help, parcel, i);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Help getParcel() {
        return help;
    }

    public static final HelpCreator CREATOR = new HelpCreator();
    private static final class HelpCreator implements Parcelable.Creator<Help$$Parcelable> {
        @Override
        public Help$$Parcelable createFromParcel(Parcel parcel) {
            return new Help$$Parcelable(parcel);
        }

        @Override
        public Help$$Parcelable[] newArray(int i) {
            return new Help$$Parcelable[i];
        }
    }

    public Help$$Parcelable(Parcel parcel) {
        // Any marker other than -1 means a Help follows.
        help = (parcel.readInt() == -1) ? null : readHelp(parcel);

    }

    private Help readHelp(Parcel parcel) {
        Help help_ = new Help();

        help_.body = parcel.readString();
        help_.title = parcel.readString();
        help_.link = parcel.readString();
        // The enum travels as a Serializable, so a null type comes back as null.
        help_.type = (Help.HelpType) parcel.readSerializable();

        return help_;
    }

    private void writeHelp(Help help_, Parcel parcel, int i) {
        parcel.writeString(help_.body);
        parcel.writeString(help_.title);
        parcel.writeString(help_.link);
        parcel.writeSerializable(help_.type);
    }
}
