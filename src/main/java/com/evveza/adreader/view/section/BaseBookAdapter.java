/*
 * Flattens sectioned data into the single position list RecyclerView expects, with an optional
 * head row before everything and an optional foot row after it. Subclasses describe their sections
 * through the abstract counts and header/footer flags. refreshIndexes turns that description into
 * four parallel arrays indexed by flat position, which getItemViewType, onBindViewHolder and the
 * span lookup read after subtracting one for the head. A data observer registered in the
 * constructor rebuilds the arrays on every notify call, so subclasses change their data first and
 * then call a notify method.
 */
package com.evveza.adreader.view.section;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseBookAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder, HV extends RecyclerView.ViewHolder, FV extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onCreateViewHolder routes by equality with these constants, so a type returned from
     * getItemType must differ from all five or it is created as that built-in kind.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;
    protected static final int TYPE_HEAD = -4;
    protected static final int TYPE_FOOT = -5;

    /**
     * Parallel arrays with one slot per flat position, head and foot excluded, holding the section
     * number, the position inside the section, and whether the slot is a section header or footer.
     */
    private int[] sectionIndexes = null;
    private int[] positionIndexes = null;
    private boolean[] headerFlags = null;
    private boolean[] footerFlags = null;
    /**
     * Number of section rows (headers, items and footers); head and foot are not counted.
     */
    private int totalCount = 0;

    public boolean hasHead;//用来控制是否在顶部显示head
    public boolean hasFoot;//用来控制是否在底部显示foot
    public boolean showError;//用来控制foot是否处于加载错误状态


    public BaseBookAdapter() {
        super();
        registerAdapterDataObserver(new RefreshObserver());
    }

    /**
     * Walks the sections in order, writing a header slot, then the item slots, then a footer slot.
     * Example: sections of 3 and 2 items, both with headers, put section 0's header at 0 and its
     * items at 1 to 3, then section 1's header at 4 and its items at 5 and 6.
     */
    private void fillIndexes() {
        int accSection = 0;

        int sectionCount = getSectionCount();
        for (int section = 0; section < sectionCount; section++) {
            // Header and footer slots record position 0; only item slots carry a real position
            // within the section.
            if (hasSectionHeader(section))
                setIndex(accSection++, true, false, section, 0);

            for (int position = 0; position < getSectionItemCount(section); position++)
                setIndex(accSection++, false, false, section, position);

            if (hasSectionFooter(section))
                setIndex(accSection++, false, true, section, 0);
        }
    }

    private void setIndex(int accumulatedSection, boolean isHeader, boolean isFooter, int section, int position) {
        headerFlags[accumulatedSection] = isHeader;
        footerFlags[accumulatedSection] = isFooter;
        sectionIndexes[accumulatedSection] = section;
        positionIndexes[accumulatedSection] = position;
    }

    /**
     * Counting comes before allocation, and allocation before filling, because fillIndexes writes
     * into arrays sized by countItems; the subclass counts must not change between the two passes.
     */
    private void refreshIndexes() {
        totalCount = countItems();
        allocateIndexes(totalCount);
        fillIndexes();
    }

    private void allocateIndexes(int totalCount) {
        sectionIndexes = new int[totalCount];
        positionIndexes = new int[totalCount];
        headerFlags = new boolean[totalCount];
        footerFlags = new boolean[totalCount];
    }

    private int countItems() {
        int result = 0;
        int sectionCount = getSectionCount();
        for (int section = 0; section < sectionCount; section++)
            result += (hasSectionHeader(section) ? 1 : 0) + getSectionItemCount(section) + (hasSectionFooter(section) ? 1 : 0);
        return result;
    }

    public void setHasFoot(boolean hasFoot) {
        this.hasFoot = hasFoot;
    }

    public void setHasHead(boolean hasHead) {
        this.hasHead = hasHead;
    }

    @Override
    public int getItemCount() {
        // With no section rows the list shows nothing, not even the head or the foot. Otherwise
        // the head and the foot each add one, so 7 section rows with both flags give 9.
        int count = totalCount;
        if (count == 0)
            return 0;

        if (hasHead)
            count++;
        return hasFoot?count +1:count ;
    }

    @Override
    public int getItemViewType(int position) {
        // Builds the indexes lazily if nothing has triggered a refresh yet.
        if (sectionIndexes == null)
            refreshIndexes();
        if (isHeadPosition(position))
            return TYPE_HEAD;
        if (isFootPosition(position))
            return TYPE_FOOT;

        // Drops the head offset so the position indexes the section arrays.
        position = hasHead?position-1:position;

        int section = sectionIndexes[position];
        int section_localpos = positionIndexes[position];

        if (isSectionHeaderPosition(position))
            return getSectionHeaderViewType(section);

        if (isSectionFooterPosition(position))
            return getSectionFooterViewType(section);

        // Item rows take their type from the subclass hook, which defaults to TYPE_ITEM.
        return getItemType(section, section_localpos);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Rebuilding on attach picks up data set before the adapter joined the RecyclerView, since
        // the observer only fires on notify calls.
        refreshIndexes();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeadPosition(position)) {
            bindHeadViewHolder((HV) holder);
            return;
        }
        if (isFootPosition(position)) {
            bindFootViewHolder((FV) holder);
            return;
        }

        // The arrays already exist here, built on attach or by getItemViewType.
        position = hasHead?position-1:position;
        int section = sectionIndexes[position];
        int section_localpos = positionIndexes[position];

        // The casts to the generic holder types are unchecked; they hold only while each create
        // method returns the holder type its bind method expects.
        if (isSectionHeaderPosition(position))
            bindSectionHeaderViewHolder((H) holder, section);

        else if (isSectionFooterPosition(position))
            bindSectionFooterViewHolder((F) holder, section);

        else bindItemViewHolder((VH) holder, section, section_localpos);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Checks run in the order head, foot, section header, section footer, and any other type
        // gets an item holder.
        if (isHeadViewType(viewType)) {
            holder = createHeadViewHolder(parent, viewType);
        } else if (isFootViewType(viewType)) {
            holder = createFootViewHolder(parent, viewType);
        } else if (isSectionHeaderViewType(viewType))
            holder = createSectionHeaderViewHolder(parent, viewType);

        else if (isSectionFooterViewType(viewType))
            holder = createSectionFooterViewHolder(parent, viewType);

        else
            holder = createItemViewHolder(parent, viewType);

        return holder;
    }

    public boolean isHeadPosition(int position) {
        return hasHead&&position==0;
    }

    /**
     * The foot sits right after the last section row: with 7 rows it is at 7, or at 8 when a head
     * occupies 0. An empty list is not checked here; getItemCount returns 0 then, so no foot is
     * shown.
     */
    public boolean isFootPosition(int position) {
        if (hasFoot){
            if (hasHead){
                return position == totalCount +1;
            }else{
                return position==totalCount;
            }
        }
        return false;
    }

    /**
     * Takes a position already shifted past the head, unlike isHeadPosition and isFootPosition.
     */
    public boolean isSectionFooterPosition(int position) {
        if (footerFlags == null)
            refreshIndexes();
        return footerFlags[position];
    }

    public boolean isSectionHeaderPosition(int position) {
        if (headerFlags == null)
            refreshIndexes();
        return headerFlags[position];
    }

    /**
     * Every kind of change rebuilds the whole index, whatever range is reported.
     */
    class RefreshObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            refreshIndexes();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            refreshIndexes();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshIndexes();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            refreshIndexes();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshIndexes();
        }
    }

    // region abstract
    protected abstract int getSectionCount();

    protected abstract int getSectionItemCount(int section);

    protected abstract boolean hasSectionHeader(int section);

    protected abstract boolean hasSectionFooter(int section);

    protected abstract void bindFootViewHolder(FV holder);

    protected abstract void bindHeadViewHolder(HV holder);;

    protected abstract void bindSectionHeaderViewHolder(H holder, int section);

    protected abstract void bindSectionFooterViewHolder(F holder, int section);

    protected abstract void bindItemViewHolder(VH holder, int section, int position);

    protected abstract FV createFootViewHolder(ViewGroup parent, int viewType);

    protected abstract H createSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F createSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH createItemViewHolder(ViewGroup parent, int viewType);
    protected abstract HV createHeadViewHolder(ViewGroup parent, int viewType);

    /**
     * Overridable type hooks; when one is overridden, the matching isXViewType check also needs
     * overriding so onCreateViewHolder routes the new value.
     */
    protected int getSectionFooterViewType(int section) {
        return TYPE_SECTION_FOOTER;
    }

    protected int getSectionHeaderViewType(int section) {
        return TYPE_SECTION_HEADER;
    }

    protected int getItemType(int section, int position) {
        return TYPE_ITEM;
    }

    protected boolean isFootViewType(int viewType) {
        return viewType == TYPE_FOOT;
    }

    protected boolean isHeadViewType(int viewType) {
        return viewType == TYPE_HEAD;
    }


    protected boolean isSectionHeaderViewType(int viewType) {
        return viewType == TYPE_SECTION_HEADER;
    }

    protected boolean isSectionFooterViewType(int viewType) {
        return viewType == TYPE_SECTION_FOOTER;
    }

    // endregion
}
