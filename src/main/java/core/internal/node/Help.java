/*
 * Holds one help entry's title, body and optional link. The three-argument constructor sets the
 * type to TEXT when link is null and to YOUTUBE otherwise.
 */
package core.internal.node;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.FIELD)
public class Help {

    public String title, body, link;

    /**
     * Empty constructor used by the parcel reader, which then fills the fields directly.
     */
    public Help() { }

    public Help(String title, String body, String link) {
        this.title = title;
        this.body = body;
        this.link = link;
        this.type = (link==null) ? HelpType.TEXT : HelpType.YOUTUBE;
    }

    public HelpType type;

    public enum HelpType {
        TEXT, YOUTUBE
    }
}
