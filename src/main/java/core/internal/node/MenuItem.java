/*
 * Data for one drawer menu entry: title and resource ids, an icon name, a target class and a
 * divider flag that defaults to false.
 */
package core.internal.node;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.FIELD)
public class MenuItem {

    public int title;
    public String icon;
    public int res;
    public Class<?> clss;
    public boolean divider = false;
}
