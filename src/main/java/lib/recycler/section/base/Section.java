package lib.recycler.section.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list shown by SectionAdapter: a header row holding the native ad slot, then the item rows.
 */
public abstract class Section {
    private final SectionParams params;

    public Section(SectionParams params) {
        this.params = params;
    }

    public SectionParams getParams() {
        return params;
    }

    public abstract RecyclerView.ViewHolder onCreateNativeAdViewHolder(View view);

    public abstract RecyclerView.ViewHolder onCreateCategoryViewHolder(View view);

    /**
     * Called for the header row only.
     */
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    /**
     * position counts the item rows only, from 0.
     */
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getItemCount();
}
