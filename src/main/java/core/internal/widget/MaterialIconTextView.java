/*
 * A TextView that, when constructed, switches to the typeface TypefaceHelper returns for
 * "material-icons". It keeps the default typeface when none is returned.
 */
package core.internal.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import core.data.TypefaceHelper;

public class MaterialIconTextView extends TextView {

    public MaterialIconTextView(Context context) {
        this(context, null);
    }

    public MaterialIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface font = TypefaceHelper.get(getContext(), "material-icons");

        if(font != null) {
            this.setTypeface(font);
        }
    }

}
