/*
 * Four string fields describing one wallpaper: thumbnail url, author, name and full url.
 */
package core.internal.node;

import org.parceler.Parcel;

@Parcel
public class Wallpaper {

    public String thumbUrl, author, name, url;
}
