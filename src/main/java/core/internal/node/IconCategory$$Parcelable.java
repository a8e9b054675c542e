/*
 * Moves an IconCategory and its icons through an Android Parcel. After the -1/1 null marker,
 * writeIconCategory writes the category name, then the list length (-1 for a null list). Each
 * element follows with its own null marker and the four icon fields, and readIconCategory reads
 * everything back in the same order. The icon field layout is repeated here in private helpers, so
 * any change to Icon's fields must be made both here and in Icon$$Parcelable.
 */
package core.internal.node;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

public class IconCategory$$Parcelable implements Parcelable, ParcelWrapper<IconCategory> {

    private IconCategory iconCategory;

    public IconCategory$$Parcelable(IconCategory iconCategory) {
        this.iconCategory = iconCategory;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (iconCategory == null) { parcel.writeInt(-1); }
        else {
            parcel.writeInt(1);
            writeIconCategory(iconCategory, parcel, i);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public IconCategory getParcel() {
        return iconCategory;
    }

    public static final IconCategoryCreator CREATOR = new IconCategoryCreator();
    private static final class IconCategoryCreator implements Parcelable.Creator<IconCategory$$Parcelable> {
        @Override
        public IconCategory$$Parcelable createFromParcel(Parcel parcel) {
            return new IconCategory$$Parcelable(parcel);
        }

        @Override
        public IconCategory$$Parcelable[] newArray(int i) {
            return new IconCategory$$Parcelable[i];
        }
    }

    public IconCategory$$Parcelable(Parcel parcel) {
        iconCategory = (parcel.readInt() == -1) ? null : readIconCategory(parcel);

    }

    private IconCategory readIconCategory(Parcel parcel) {
        IconCategory iconCategory_ = new IconCategory();

        iconCategory_.category= parcel.readString();
        // Example: a list of three icons writes length 3, then three marker-and-field groups. A
        // null list writes -1 and reads back as null, while an empty list writes 0 and reads back
        // as an empty list.
        int length = parcel.readInt();
        // With a negative length the loop never runs, so add is never called on the null list.
        List<Icon>  iconList = (length < 0 ? null : new ArrayList<Icon> ());
        for (int total=0; total<length; total++) {
            // A null element keeps its place as a null entry, so list positions are preserved.
            Icon iconList_ = (parcel.readInt() == -1) ? null : readIcon(parcel);
            iconList.add(iconList_) ;
        }
        iconCategory_.iconList = iconList;

        return iconCategory_;
    }

    /**
     * Reads the same field order that writeIcon below writes.
     */
    private Icon readIcon(Parcel parcel) {
        Icon icon_ = new Icon();

        icon_.categoryName = parcel.readString();
        icon_.res = parcel.readInt();
        icon_.name = parcel.readString();
        icon_.searchName = parcel.readString();

        return icon_;
    }

    private void writeIconCategory(IconCategory iconCategory_, Parcel parcel, int i) {
        parcel.writeString(iconCategory_.category);
        if (iconCategory_.iconList == null) { parcel.writeInt(-1);
        } else {
            parcel.writeInt(iconCategory_.iconList.size());
            for (Icon element : iconCategory_.iconList) {
                if (element == null) { parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeIcon(element, parcel, i);
                }
            }
        }
    }

    private void writeIcon(Icon icon_, Parcel parcel, int i) {
        parcel.writeString(icon_.categoryName);
        parcel.writeInt(icon_.res);
        parcel.writeString(icon_.name);
        parcel.writeString(icon_.searchName);
    }
}
