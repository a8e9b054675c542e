package core.internal.widget.search;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;

/**
 * A SearchView that reports window attach and detach to a listener as expand and collapse, so
 * callers can track the action view without a menu item listener.
 */
public class SearchViewCompat extends SearchView {
    
    private OnActionExpandListenerCompat mOnActionExpandListenerCompat;

    
    public SearchViewCompat(Context context) {
        super(context);
    }

    public SearchViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void setOnActionExpandListenerCompat(
            OnActionExpandListenerCompat listener) {
        mOnActionExpandListenerCompat = listener;
    }
    
    // Detaching from the window is reported as a collapse of the action view.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // No null check: the listener must be set before the view is attached or detached, or this
        // throws.
        mOnActionExpandListenerCompat.onMenuItemActionCollapse(this);
    }
    
    // Attaching to the window is reported as an expansion of the action view.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mOnActionExpandListenerCompat.onMenuItemActionExpand(this);
    }

    /**
     * The boolean results are ignored by this class.
     */
    public interface OnActionExpandListenerCompat {
        boolean onMenuItemActionCollapse(SearchViewCompat searchView);
        
        boolean onMenuItemActionExpand(SearchViewCompat searchView);
    }

}
