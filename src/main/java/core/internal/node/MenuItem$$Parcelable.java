/*
 * Converts a MenuItem to and from an Android Parcel, behind a -1/1 null marker. The fields are
 * written as icon string, resource id, title id, divider flag and target class, and readMenuItem
 * reads them back in that order. CREATOR rebuilds the wrapper from a parcel, and getParcel returns
 * the wrapped item.
 */
package core.internal.node;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class MenuItem$$Parcelable implements Parcelable, ParcelWrapper<MenuItem> {

    private MenuItem menuItem;

    public MenuItem$$Parcelable(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (menuItem == null) { parcel.writeInt(-1); }
        else {
            parcel.writeInt(1);
            writeMenuItem(menuItem, parcel, i);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public MenuItem getParcel() {
        return menuItem;
    }

    public static final MenuItemCreator CREATOR = new MenuItemCreator();
    private static final class MenuItemCreator implements Parcelable.Creator<MenuItem$$Parcelable> {
        @Override
        public MenuItem$$Parcelable createFromParcel(Parcel parcel) {
            return new MenuItem$$Parcelable(parcel);
        }

        @Override
        public MenuItem$$Parcelable[] newArray(int i) {
            return new MenuItem$$Parcelable[i];
        }
    }

    public MenuItem$$Parcelable(Parcel parcel) {
        menuItem = (parcel.readInt() == -1) ? null : readMenuItem(parcel);

    }

    private MenuItem readMenuItem(Parcel parcel) {
        MenuItem menuItem_ = new MenuItem();

        menuItem_.icon = parcel.readString();
        menuItem_.res = parcel.readInt();
        menuItem_.title = parcel.readInt();
        // The boolean is stored as an int, 1 for true and 0 for false; any value other than 1
        // reads back as false.
        menuItem_.divider = (1 == parcel.readInt());
        // The target class goes through Java serialization and is cast back on reading; a null
        // class stays null.
        menuItem_.clss = (Class<?>) parcel.readSerializable();

        return menuItem_;
    }

    private void writeMenuItem(MenuItem menuItem_, Parcel parcel, int i) {
        parcel.writeString(menuItem_.icon);
        parcel.writeInt(menuItem_.res);
        parcel.writeInt(menuItem_.title);
        parcel.writeInt(menuItem_.divider ? 1 : 0);
        parcel.writeSerializable(menuItem_.clss);
    }
}
