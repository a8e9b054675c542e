/*
 * A navigation menu row with a text and an optional icon that implements Checkable, so a list can
 * mark it as selected. Its child views are found in onFinishInflate, so setChecked, setText and
 * setIcon only work on an inflated row. Checking the row turns the text and icon primaryDark on a
 * navSelect background. Unchecking restores the nav text and icon colors on a transparent
 * background.
 */
package core.internal.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kovdev.core.R;

public class HiddenMenuItem extends LinearLayout implements Checkable {

    private TextView text;
    private MaterialIconTextView icon;

    /**
     * isChecked and toggle read this flag rather than the colors.
     */
    private boolean checked;

    public HiddenMenuItem(Context context) {
        super(context);
    }

    public HiddenMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HiddenMenuItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        text = (TextView) findViewById(R.id.text);
        icon = (MaterialIconTextView) findViewById(R.id.icon);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if(checked) {
            int color = getResources().getColor(R.color.primaryDark);
            text.setTextColor(color);
            icon.setTextColor(color);

            setBackgroundColor(getResources().getColor(R.color.navSelect));
        } else {
            text.setTextColor(getResources().getColor(R.color.navText));
            icon.setTextColor(getResources().getColor(R.color.navIcon));

            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the colors follow the new state.
        setChecked(!checked);
    }

    public void setText(int string) {
        text.setText(string);
    }

    public void setIcon(String icon) {
        // A null icon hides the icon view with GONE instead of showing empty text.
        if(icon != null) {
            this.icon.setText(icon);
            this.icon.setVisibility(View.VISIBLE);
        } else {
            this.icon.setVisibility(View.GONE);
        }
    }
}
