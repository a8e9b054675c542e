/*
 * Builds a named category of icons from two string-array resources read side by side by index: one
 * of drawable names and one of search names. Each drawable name is looked up in the app's own
 * package, and names with no matching drawable are skipped.
 */
package core.internal.node;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.FIELD)
public class IconCategory {

    public String category;

    public List<Icon> iconList;

    public IconCategory() { }

    public IconCategory(Context context, String category, int item, int itemSearch) {
        this.category = category;
        this.iconList = new ArrayList<>();
        String[] itemNames = context.getResources().getStringArray(item);
        String[] itemSearchNames = context.getResources().getStringArray(itemSearch);
        // Loops over the first array's length, so the search-name array needs at least as many
        // entries.
        for (int x = 0; x < itemNames.length; x++) {
            String nodeItem = itemNames[x];
            String nodeItemSearch = itemSearchNames[x];

            int res = context.getResources().getIdentifier(nodeItem, "drawable", context.getPackageName());
            // getIdentifier returns 0 when no resource matches; such names are dropped, so the
            // list can end up shorter than the arrays.
            if (res == -1 || res == 0) continue;

            // Following the constructor's parameter order, the search-array entry becomes the
            // icon's name and the drawable name becomes its searchName.
            Icon entry = new Icon(nodeItemSearch, nodeItem, this.category, res);

            this.iconList.add(entry);
        }
    }
}
