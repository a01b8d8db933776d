/*
 * Page change listener for a ViewPager backed by a CardPagerSource. While the pager scrolls, it
 * blends the elevation, and optionally the scale, of the card being left and the card being
 * reached. The constructor registers the listener on the pager. onPageScrolled does the per-frame
 * work, and setScaled animates the current card when scaling is switched on or off. The other
 * callbacks and transformPage do nothing.
 */
package com.braratra.ui.widget.slider;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * Scales and raises the cards of a ViewPager while it scrolls.
 */
public class CardPagerPageListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    /**
     * Holds the positionOffset from the previous callback; comparing the new offset against it
     * tells the scroll direction.
     */
    private float lastOffset;
    private CardPagerSource adapter;
    /**
     * When false, onPageScrolled changes only elevation and leaves scale untouched.
     */
    private boolean scaled;

    private ViewPager viewPager;

    public CardPagerPageListener(ViewPager viewPager, CardPagerSource adapter) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int realCurrentPosition;
        int nextPosition;
        float baseElevation = adapter.getElevation();
        float realOffset;
        boolean goingLeft = lastOffset > positionOffset;

        // If we're going backwards, onPageScrolled receives the last position
        // instead of the current one
        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }

        // Ignore offsets that point past the last page
        if (nextPosition > adapter.getCount() - 1
                || realCurrentPosition > adapter.getCount() - 1) {
            return;
        }

        CardView currentCard = adapter.getCardView(realCurrentPosition);

        if (currentCard != null) {

            if (scaled) {
                // Example: with realOffset 0.25, the current card scales to 1.075 and the next to
                // 1.025. With a base elevation of 2, they get elevations 2 + 14 × 0.75 = 12.5 and
                // 2 + 14 × 0.25 = 5.5.
                float currentScale = (float) (1 + (1 - realOffset) * 0.1);
                currentCard.setScaleX(currentScale);
                currentCard.setScaleY(currentScale);
            }

            currentCard.setCardElevation((baseElevation + baseElevation * 7 * (1 - realOffset)));
        }

        CardView nextCard = adapter.getCardView(nextPosition);

        if (nextCard != null) {
            if (scaled) {
                float nextScale = (float) (1 + realOffset * 0.1);
                nextCard.setScaleX(nextScale);
                nextCard.setScaleY(nextScale);
            }

            nextCard.setCardElevation((baseElevation + baseElevation * 7 * realOffset));
        }

        // Stored after the cards are updated, so the next callback compares against this frame's
        // offset.
        lastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void transformPage(View view, float v) {

    }

    public void setScaled(boolean scaled) {
        // Acts only when the flag actually changes. It animates the current card to 1 or to 1.1,
        // the scale onPageScrolled gives a settled card when realOffset is 0.
        if (this.scaled && !scaled) {
            // A CardView is a FrameLayout, so the returned card can be held under this type.
            FrameLayout card = adapter.getCardView(viewPager.getCurrentItem());
            if (card != null) {
                card.animate().scaleY(1f);
                card.animate().scaleX(1f);
            }
        } else if (!this.scaled && scaled) {
            FrameLayout card = adapter.getCardView(viewPager.getCurrentItem());
            if (card != null) {
                card.animate().scaleY(1.1f);
                card.animate().scaleX(1.1f);
            }
        }


        this.scaled = scaled;
    }
}
