/*
 * Plain data for one icon: a drawable resource id, a display name, a search name and the name of
 * its category.
 */
package core.internal.node;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.FIELD)
public class Icon {

    public int res;
    public String name;
    public String searchName;
    public String categoryName;

    /**
     * Empty constructor used by the parcel readers, which then fill the fields directly.
     */
    public Icon() { }

    public Icon(String name, String searchName, String categoryName, int res) {
        this.name = name;
        this.searchName = searchName;
        this.res = res;
        this.categoryName = categoryName;
    }
}
