/*
 * Checks how RecyclerAdapter counts and builds rows once a header, an empty view or an error view
 * is added. A small anonymous subclass inflates the platform's simple list item for every view
 * type and logs each bind as "position:item", so a test can see the data index its rows get. The
 * tests add items to the shared list after the adapter is built and see getItemCount change, so
 * the adapter reads that same list. viewAt builds and binds one position without a RecyclerView or
 * layout pass.
 */
package com.solrebex.mytoolslibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Header, empty and error states of RecyclerAdapter, and the data index its rows and clicks get.
 */
@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {

    private Context context;
    private FrameLayout parent;
    /**
     * Handed to the adapter in setUp; the tests fill it later to simulate data arriving.
     */
    private final List<String> items = new ArrayList<>();
    /**
     * Holds one "position:item" entry per bind, in call order.
     */
    private final List<String> bound = new ArrayList<>();
    private RecyclerAdapter<String> adapter;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        parent = new FrameLayout(context);
        adapter = new RecyclerAdapter<String>(context, items) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, String item, int position) {
                // text1 is the TextView inside simple_list_item_1.
                holder.setText(android.R.id.text1, item);
                bound.add(position + ":" + item);
            }
        };
    }

    @Test
    public void headerIsTheFirstRowAndRowsAndClicksGetTheDataIndex() {
        View header = new View(context);
        adapter.setHeaderView(header);
        items.add("a");
        items.add("b");
        final List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                clicked.add(position);
            }
        });

        // The header is counted as a row: 1 header plus 2 items gives 3.
        assertEquals(3, adapter.getItemCount());
        assertSame(header, viewAt(0));
        View row = viewAt(2);
        assertEquals("b", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        // Row 2 on screen is bound with data index 1, so the header offset is removed before
        // bindData.
        assertEquals("[1:b]", bound.toString());
        row.performClick();
        // The click also reports the data index 1, not the adapter position 2.
        assertEquals("[1]", clicked.toString());
    }

    @Test
    public void emptyStateShowsTheEmptyViewOnlyWithoutData() {
        View header = new View(context);
        adapter.setHeaderView(header);
        assertEquals(1, adapter.getItemCount());

        adapter.setLoadEmpty();
        // The empty state adds a row after the header, showing the default text until a custom
        // view replaces it.
        assertEquals(2, adapter.getItemCount());
        assertEquals("暂无数据", ((TextView) viewAt(1)).getText().toString());

        View custom = new View(context);
        adapter.setEmptyView(custom);
        assertSame(custom, viewAt(1));

        items.add("a");
        // With data present the empty view is dropped: header plus one item is still 2 rows, and
        // row 1 binds item 0.
        assertEquals(2, adapter.getItemCount());
        viewAt(1);
        assertEquals("[0:a]", bound.toString());

        items.clear();
        // Clearing the data and calling setLoadRest leaves only the header.
        adapter.setLoadRest();
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void errorStateShowsTheGivenOrDefaultErrorViewUntilDataArrives() {
        adapter.setLoadError();
        // With no header, the error view is the only row.
        assertEquals(1, adapter.getItemCount());
        assertEquals("网络连接异常,请稍后再试", ((TextView) viewAt(0)).getText().toString());

        View error = new View(context);
        adapter.setLoadError(error);
        assertSame(error, viewAt(0));

        // A later successful load fills the list without resetting the state.
        items.add("a");
        assertEquals(1, adapter.getItemCount());
        viewAt(0);
        // Row 0 binds data index 0 while the error state is still set.
        assertEquals("[0:a]", bound.toString());
    }

    private View viewAt(int position) {
        // Creates a fresh holder each call, so every viewAt binds again and adds to bound.
        RecyclerViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
