/*
 * Shows one expandable help entry: a title row with an arrow, and a content container that is
 * either at full height or collapsed to zero height. setHelpItem stores the Help node and binds
 * the child views, so it must come after inflation and before any click. Each click flips mOpen
 * through setState. When opening, setState inflates a text or YouTube body into the container if
 * the current body does not match the item's type. It then fills in the body and sends YouTube
 * taps to the registered listener with the item's link.
 */
package core.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kovdev.core.R;

import core.internal.node.Help;
import core.internal.node.Help.HelpType;

public class HelpItemView extends LinearLayout implements View.OnClickListener {

    private TextView mTitle;
    private ImageView mArrow;

    private YouTubeClickListener mYouTubeClickListener;
    private LinearLayout mContainer;

    private Help mHelpItem;
    private boolean mOpen = false;

    public HelpItemView(Context context) {
        super(context);
    }

    public HelpItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelpItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setYouTubeClickListener(YouTubeClickListener clickListener) {
        mYouTubeClickListener = clickListener;
    }

    public void setHelpItem(final Help helpItem) {
        mHelpItem = helpItem;
        init();
    }

    /**
     * The duration in milliseconds for expand and collapse; zero makes them end at once.
     */
    public int getAnimationTime() {
        return 0;
    }

    @Override
    public void onClick(final View view) {
        setState(!mOpen, true);
    }

    public void init() {
        // Each child view is looked up only once, so calling init again for a new item only
        // refreshes the title.
        if (mContainer == null) {
            mContainer = (LinearLayout) super.findViewById(R.id.help_content);
        }

        if (mArrow == null) {
            mArrow = (ImageView) super.findViewById(R.id.arrow);
        }

        if (mTitle == null) {
            mTitle = (TextView) super.findViewById(R.id.title);
        }

        mTitle.setText(mHelpItem.title);
    }

    public boolean getCurrentState() {
        return mOpen;
    }

    public boolean setState(final boolean newState, final boolean animate) {
        mOpen = newState;

        // Animated expand/collapse is switched off; layout params are set directly.
        final boolean animated = false;

        if (!newState) {
            mArrow.setImageResource(R.drawable.ic_arrow_hide);

            if (animated) {
                collapse(mContainer);
            } else {
                // A zero-height layout hides the content but keeps it in the hierarchy, so
                // reopening only needs new layout params.
                mContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }
        } else {
            TextView bodyText = (TextView) mContainer.findViewById(R.id.body_text);
            View youtube = mContainer.findViewById(R.id.body_youtube);

            // The body is rebuilt when none exists yet, when a YouTube item lacks the YouTube
            // view, or when a TEXT item still holds one. For example, a container last filled for
            // a YOUTUBE item and then opened for a TEXT item finds body_youtube, so it is rebuilt
            // with view_help.
            if (   (bodyText == null || (youtube == null && mHelpItem.type == HelpType.YOUTUBE))
                || (youtube != null && mHelpItem.type == HelpType.TEXT)) {

                final int layout;

                switch(mHelpItem.type) {
                    case YOUTUBE:
                        layout = R.layout.view_help_youtube;
                        break;
                    default:
                        layout = R.layout.view_help;
                        break;
                }

                View v = LayoutInflater.from(getContext()).inflate(layout, null, false);
                // Old content is removed first, so the container holds only one body at a time.
                mContainer.removeAllViews();
                mContainer.addView(v);
            }

            // Looked up again because the inflation above may have replaced the body view; both
            // layouts are expected to contain body_text.
            bodyText = (TextView) mContainer.findViewById(R.id.body_text);
            bodyText.setText(mHelpItem.body);

            if (mHelpItem.type == HelpType.YOUTUBE) {
                youtube = mContainer.findViewById(R.id.body_youtube);
                // The listener field is read at tap time, so a listener set after opening is still
                // used, and a null one makes taps do nothing.
                youtube.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mYouTubeClickListener != null) {
                            mYouTubeClickListener.onClick(mHelpItem.link);
                        }
                    }
                });
            }

            mArrow.setImageResource(R.drawable.ic_arrow_show);

            if (animated) {
                expand(mContainer);
            } else {
                mContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

        }

        return mOpen;
    }

    public void expand(final View v) {
        v.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);

        Animation a = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Height grows linearly: a target of 200 at interpolatedTime 0.25 gives 50. At
                // exactly 1 the height switches to WRAP_CONTENT, so later content changes still
                // resize the view.
                v.getLayoutParams().height = interpolatedTime == 1 ? LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(getAnimationTime());

        v.startAnimation(a);
    }

    public void collapse(final View v) {
        // Starts from the last measured height, so the view must already have been laid out.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // An initial height of 200 at interpolatedTime 0.25 gives 200 - 50 = 150. At 1
                    // the view becomes GONE instead of being set to zero height.
                    v.getLayoutParams().height = initialHeight
                            - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(getAnimationTime());

        v.startAnimation(a);
    }

    /**
     * Receives the Help item's link when its YouTube view is tapped.
     */
    public static interface YouTubeClickListener {
        void onClick(String link);
    }
}
