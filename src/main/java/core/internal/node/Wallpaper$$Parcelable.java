/*
 * Converts a Wallpaper to and from an Android Parcel. A leading int is -1 for null, or 1 when the
 * four strings follow: author, name, thumbnail url and full url. readWallpaper must read them in
 * the same order, since a parcel carries no field names. Swapping two writes would quietly swap
 * the values on the reading side. CREATOR rebuilds the wrapper from a parcel, and getParcel
 * returns the wrapped value.
 */
package core.internal.node;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Wallpaper$$Parcelable implements Parcelable, ParcelWrapper<Wallpaper> {

    private Wallpaper wallpaper;

    public Wallpaper$$Parcelable(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (wallpaper == null) { parcel.writeInt(-1); }
        else {
            parcel.writeInt(1);
            writeWallpaper(wallpaper, parcel, i);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Wallpaper getParcel() {
        return wallpaper;
    }

    public static final WallpaperCreator CREATOR = new WallpaperCreator();
    private static final class WallpaperCreator implements Parcelable.Creator<Wallpaper$$Parcelable> {
        @Override
        public Wallpaper$$Parcelable createFromParcel(Parcel parcel) {
            return new Wallpaper$$Parcelable(parcel);
        }

        @Override
        public Wallpaper$$Parcelable[] newArray(int i) {
            return new Wallpaper$$Parcelable[i];
        }
    }

    public Wallpaper$$Parcelable(Parcel parcel) {
        // A marker of -1 gives a null wallpaper; any other marker reads the four strings.
        wallpaper = (parcel.readInt() == -1) ? null : readWallpaper(parcel);

    }

    private Wallpaper readWallpaper(Parcel parcel) {
        Wallpaper wallpaper_ = new Wallpaper();

        wallpaper_.author = parcel.readString();
        wallpaper_.name = parcel.readString();
        wallpaper_.thumbUrl = parcel.readString();
        wallpaper_.url = parcel.readString();

        return wallpaper_;
    }

    private void writeWallpaper(Wallpaper wallpaper_, Parcel parcel, int i) {
        parcel.writeString(wallpaper_.author);
        parcel.writeString(wallpaper_.name);
        parcel.writeString(wallpaper_.thumbUrl);
        parcel.writeString(wallpaper_.url);
    }
}
