package com.braratra.ui.widget.slider;

import androidx.cardview.widget.CardView;

/**
 * Gives CardPagerPageListener access to the cards and base elevation of an adapter.
 */
public interface CardPagerSource {
    public CardView getCardView(int position);
    public float getElevation();
    public int getCount();
}
