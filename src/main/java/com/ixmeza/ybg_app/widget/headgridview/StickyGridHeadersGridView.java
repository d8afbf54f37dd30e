/*
 * Turns sectioned adapter data into a flat cell list that a plain GridView can lay out, with
 * header rows and padding cells. setAdapter wraps a StickyGridHeadersBaseAdapter in
 * HeadersAdapterWrapper, whose rebuild maps every grid position to a header, filler or item cell
 * for the current column count. The rebuild reruns on delegate data changes, on setNumColumns, and
 * on measures that change the count. HeaderCell occupies only the first column yet measures and
 * lays out its header at the grid's full content width, and setClipChildren(false) lets that
 * overflow be drawn. FillerCell copies the height of the cell before it, so a row keeps one
 * height.
 */
package com.ixmeza.ybg_app.widget.headgridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView for a StickyGridHeadersBaseAdapter: each header takes a whole row above its items. The
 * adapter is wrapped so a header row is the header cell (drawn across the full width) plus empty
 * cells, and a section's last item row is padded with empty cells so the next header starts a row.
 */
public class StickyGridHeadersGridView extends GridView {

    private HeadersAdapterWrapper wrapper;
    /** Set through setNumColumns from GridView's constructor, so it has no initializer. */
    private int requestedColumns;

    public StickyGridHeadersGridView(Context context) {
        super(context);
        // Without this, the grid would clip each header to its one-column cell.
        setClipChildren(false);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClipChildren(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaching the old wrapper's observer stops the previous adapter from rebuilding a
        // wrapper that is no longer shown.
        if (wrapper != null) {
            wrapper.release();
            wrapper = null;
        }
        // Other adapters are passed to GridView unwrapped, without header rows.
        if (adapter instanceof StickyGridHeadersBaseAdapter) {
            wrapper = new HeadersAdapterWrapper((StickyGridHeadersBaseAdapter) adapter);
            adapter = wrapper;
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        requestedColumns = numColumns;
        // The flat list depends on the column count, so it is rebuilt and the grid is told to
        // refresh.
        if (wrapper != null) {
            wrapper.rebuild();
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With auto_fit the column count is known only now; the rows are laid out again for it.
        if (wrapper != null && wrapper.columns != columns()) {
            wrapper.rebuild();
            wrapper.notifyDataSetChanged();
        }
    }

    private int columns() {
        // GridView's AUTO_FIT is -1, so auto_fit falls through to the count GridView measured. 1
        // is used while it reports none, which keeps rebuild from dividing by zero.
        if (requestedColumns > 0) {
            return requestedColumns;
        }
        return getNumColumns() > 0 ? getNumColumns() : 1;
    }

    private class HeadersAdapterWrapper extends BaseAdapter {
        private static final int KIND_HEADER = 0;
        private static final int KIND_FILLER = 1;
        private static final int KIND_ITEM = 2;

        private final StickyGridHeadersBaseAdapter delegate;
        /**
         * Parallel lists indexed by grid position: kinds gives the cell kind, and indexes gives
         * the matching number, -1 for fillers.
         */
        private final ArrayList<Integer> kinds = new ArrayList<Integer>();
        /** Header number for a header cell, the delegate's position for an item. */
        private final ArrayList<Integer> indexes = new ArrayList<Integer>();
        private int columns;

        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                rebuild();
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                rebuild();
                notifyDataSetInvalidated();
            }
        };

        HeadersAdapterWrapper(StickyGridHeadersBaseAdapter delegate) {
            this.delegate = delegate;
            delegate.registerDataSetObserver(observer);
            rebuild();
        }

        void release() {
            delegate.unregisterDataSetObserver(observer);
        }

        void rebuild() {
            // The column count is captured here so onMeasure can tell when it has changed.
            columns = columns();
            kinds.clear();
            indexes.clear();
            // Item positions run on across sections, so the delegate is addressed with one flat
            // position for all its items.
            int item = 0;
            for (int header = 0; header < delegate.getNumHeaders(); header++) {
                add(KIND_HEADER, header);
                // A header row is the header cell plus columns - 1 fillers.
                for (int c = 1; c < columns; c++) {
                    add(KIND_FILLER, -1);
                }
                int count = delegate.getCountForHeader(header);
                for (int i = 0; i < count; i++) {
                    add(KIND_ITEM, item++);
                }
                // Pads a section's last row when it is only partly filled; a remainder of 0 adds
                // nothing. Example: 3 columns and sections of 4 and 3 items give H F F, I I I, I F
                // F, H F F, I I I: 15 cells in 5 rows.
                for (int c = count % columns; c > 0 && c < columns; c++) {
                    add(KIND_FILLER, -1);
                }
            }
        }

        private void add(int kind, int index) {
            kinds.add(kind);
            indexes.add(index);
        }

        @Override
        public int getCount() {
            return kinds.size();
        }

        @Override
        public Object getItem(int position) {
            return kinds.get(position) == KIND_ITEM ? delegate.getItem(indexes.get(position)) : null;
        }

        @Override
        public long getItemId(int position) {
            return kinds.get(position) == KIND_ITEM ? delegate.getItemId(indexes.get(position)) : -1;
        }

        /**
         * false makes the grid ask isEnabled per position, so headers and fillers cannot be
         * clicked or selected.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return kinds.get(position) == KIND_ITEM && delegate.isEnabled(indexes.get(position));
        }

        @Override
        public int getViewTypeCount() {
            // Delegate types keep their numbers 0..n-1, headers take n and fillers n + 1, so
            // recycled views never cross kinds. Example: a delegate with one type gives header
            // type 1, filler type 2 and a count of 3.
            return delegate.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            switch (kinds.get(position)) {
                case KIND_HEADER:
                    return delegate.getViewTypeCount();
                case KIND_FILLER:
                    return delegate.getViewTypeCount() + 1;
                default:
                    return delegate.getItemViewType(indexes.get(position));
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            switch (kinds.get(position)) {
                case KIND_HEADER:
                    HeaderCell cell = convertView instanceof HeaderCell
                            ? (HeaderCell) convertView : new HeaderCell(getContext());
                    // The cell's current header is handed to the delegate as its convertView, and
                    // the child is replaced only when a different view comes back.
                    View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
                    View header = delegate.getHeaderView(indexes.get(position), old, cell);
                    if (header != old) {
                        cell.removeAllViews();
                        cell.addView(header);
                    }
                    return cell;
                case KIND_FILLER:
                    if (convertView instanceof FillerCell) {
                        // Measured again: the row it now pads may be of another height.
                        convertView.forceLayout();
                        return convertView;
                    }
                    return new FillerCell(getContext());
                default:
                    // Item cells go straight to the delegate with the flat position translated
                    // back to the delegate's own position.
                    return delegate.getView(indexes.get(position), convertView, parent);
            }
        }
    }

    /** First cell of a header row; its header view spans the grid's whole width. */
    private class HeaderCell extends FrameLayout {

        /**
         * Inner rather than static so it can read the enclosing grid's width and padding.
         */
        HeaderCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View header = getChildAt(0);
            if (header == null) {
                // A cell with no header takes no height.
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
                return;
            }
            StickyGridHeadersGridView grid = StickyGridHeadersGridView.this;
            int fullWidth = grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
            // Before the grid's first layout its width is 0, so the width offered to the cell is
            // used instead.
            if (fullWidth <= 0) {
                fullWidth = MeasureSpec.getSize(widthMeasureSpec);
            }
            // A positive fixed height is kept; MATCH_PARENT, WRAP_CONTENT and zero let the header
            // choose its own height.
            int heightSpec = header.getLayoutParams().height > 0
                    ? MeasureSpec.makeMeasureSpec(header.getLayoutParams().height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            header.measure(MeasureSpec.makeMeasureSpec(fullWidth, MeasureSpec.EXACTLY), heightSpec);
            // The cell reports only its column width to the grid, while its height is the
            // header's, which sets the row height.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            View header = getChildAt(0);
            if (header != null) {
                // Placed at the cell's origin with its full measured width, so the header reaches
                // past the cell to the right.
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            }
        }
    }

    /**
     * An empty cell as tall as the cell before it in its row, since the grid starts the next row
     * below the last cell of a row.
     */
    private static class FillerCell extends View {

        FillerCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // At child index 0 there is no cell before it, and the height stays 0. Example: in an
            // item row I F F, both fillers end up as tall as the item, the second by copying the
            // first.
            int height = 0;
            if (getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                int index = parent.indexOfChild(this);
                if (index > 0) {
                    height = parent.getChildAt(index - 1).getMeasuredHeight();
                }
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }
}
