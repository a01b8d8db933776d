/*
 * Wraps one Section and shifts every position by one, so row 0 is the header inflated from the
 * header layout and the rest are the section's items. Creating, binding and attach calls are
 * routed by view type. The header is never bound, only told when it attaches.
 */
package lib.recycler.section.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hosts one section: position 0 is its header row, positions 1..n its item rows.
 */
public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Section section;

    public SectionAdapter(Section section) {
        this.section = section;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so a section with 3 items gives the types 0, 1, 1, 1.
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(section.getParams().getHeaderLayoutId(), parent, false);
            return section.onCreateNativeAdViewHolder(view);
        }
        View view = inflater.inflate(section.getParams().getItemLayoutId(), parent, false);
        return section.onCreateCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row is not bound, and item row 3 is bound as section position 2.
        if (position > 0) {
            section.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Attach is passed on only for the header, the row that holds the ad slot.
        if (holder.getItemViewType() == TYPE_HEADER) {
            section.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public int getItemCount() {
        // The count is one more than the section's items, so an empty section still shows its
        // header.
        return section.getItemCount() + 1;
    }
}
