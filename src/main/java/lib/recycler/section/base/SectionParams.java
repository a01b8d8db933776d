/*
 * An immutable pair of layout resource ids, filled through the Builder. SectionAdapter inflates
 * the header id for row 0 and the item id for every other row.
 */
package lib.recycler.section.base;

/**
 * The layouts of a section: one header row and the item rows.
 */
public class SectionParams {
    private final int itemLayoutId;
    private final int headerLayoutId;

    private SectionParams(Builder builder) {
        this.itemLayoutId = builder.itemLayoutId;
        this.headerLayoutId = builder.headerLayoutId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public int getHeaderLayoutId() {
        return headerLayoutId;
    }

    public static class Builder {
        private int itemLayoutId;
        private int headerLayoutId;

        public Builder itemLayout(int itemLayoutId) {
            this.itemLayoutId = itemLayoutId;
            return this;
        }

        public Builder headerLayout(int headerLayoutId) {
            this.headerLayoutId = headerLayoutId;
            return this;
        }

        /**
         * An id left unset stays 0, which names no resource, so inflating it fails; set both ids
         * before building.
         */
        public SectionParams build() {
            return new SectionParams(this);
        }
    }
}
