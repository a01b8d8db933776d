/*
 * A RelativeLayout measured with its width spec in both directions, so its height matches the
 * width it is offered.
 */
package com.selvevik.cloneapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    /**
     * Only the XML-inflation constructor exists, so code must supply an AttributeSet, which may be
     * null, to create one directly.
     */
    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // Height follows width to keep the layout square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

    }
}
