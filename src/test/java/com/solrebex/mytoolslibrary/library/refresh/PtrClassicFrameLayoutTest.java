/*
 * Checks pull-to-refresh and load-more on PtrClassicFrameLayout wrapping a RecyclerView inside a
 * real activity, so views are measured and laid out. Rows gives 20 rows of 100 px each, wrapped in
 * RecyclerAdapterWithHF, which adds a footer once load-more is on. The handler and the load-more
 * listener only count calls. pullDown feeds touch events to the frame, scrollToEnd and addRows
 * move or grow the list, and each helper ends with idle() so animations and layout settle before
 * the asserts.
 */
package com.solrebex.mytoolslibrary.library.refresh;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrebex.mytoolslibrary.library.refresh.loadmore.OnLoadMoreListener;
import com.solrebex.mytoolslibrary.library.refresh.recyclerview.RecyclerAdapterWithHF;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PtrClassicFrameLayoutTest {
    private PtrClassicFrameLayout ptr;
    private RecyclerView list;
    private Rows rows;
    private RecyclerAdapterWithHF wrapper;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        // setup() takes the activity to resumed, so setContentView below attaches and lays out the
        // frame.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ptr = new PtrClassicFrameLayout(activity, null);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ptr.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rows = new Rows(20);
        // The wrapper adds the load-more footer around the plain row adapter.
        wrapper = new RecyclerAdapterWithHF(rows);
        list.setAdapter(wrapper);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshes++;
            }
        });
        ptr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loads++;
            }
        });
        activity.setContentView(ptr);
        // Lets the first layout pass finish before any test touches the list.
        idle();
    }

    @Test
    public void pullingDownPastTheHeaderRefreshesUntilRefreshComplete() {
        // 40 px stays below the refresh threshold; the header springs back and the list returns to
        // top 0.
        pullDown(40);
        assertEquals(0, refreshes);
        assertEquals(0, list.getTop());

        // A 300 px pull passes the threshold and starts one refresh.
        pullDown(300);
        assertEquals(1, refreshes);
        pullDown(300);
        // Neither another pull nor autoRefresh starts a second refresh while the first is running.
        ptr.autoRefresh();
        assertEquals(1, refreshes);

        ptr.refreshComplete();
        idle();
        // refreshComplete hides the header, and only then does autoRefresh start the next refresh.
        assertEquals(0, list.getTop());
        ptr.autoRefresh();
        assertEquals(2, refreshes);
    }

    @Test
    public void aListScrolledDownIsNotPulled() {
        // Once the list is not at its top, a downward drag scrolls the list instead of pulling the
        // header.
        list.scrollBy(0, 500);
        idle();
        pullDown(300);
        assertEquals(0, refreshes);
    }

    @Test
    public void theEndOfTheListLoadsMoreOnlyWhileEnabledAndThereIsMore() {
        // Load-more is off at first, so reaching the end does nothing.
        scrollToEnd();
        assertEquals(0, loads);

        ptr.setLoadMoreEnable(true);
        ptr.loadMoreComplete(true);
        idle();
        // Turning load-more on adds the footer: 20 rows plus 1 gives 21.
        assertEquals(21, wrapper.getItemCount());
        scrollToEnd();
        assertEquals(1, loads);

        // Until loadMoreComplete is called, new rows and reaching the end do not start another
        // load.
        addRows(20);
        scrollToEnd();
        assertEquals(1, loads);

        ptr.loadMoreComplete(true);
        addRows(20);
        scrollToEnd();
        assertEquals(2, loads);

        // false means there is no more data, so neither reaching the end nor tapping the footer
        // loads.
        ptr.loadMoreComplete(false);
        addRows(20);
        scrollToEnd();
        footer().performClick();
        assertEquals(2, loads);

        ptr.loadMoreComplete(true);
        ptr.setLoadMoreEnable(false);
        addRows(20);
        scrollToEnd();
        assertEquals(2, loads);
        // With load-more off the footer is gone and the wrapper counts only the rows.
        assertEquals(rows.count, wrapper.getItemCount());
    }

    @Test
    public void afterAnErrorTheFooterRetries() {
        ptr.setLoadMoreEnable(true);
        ptr.loadMoreComplete(true);
        idle();
        scrollToEnd();
        assertEquals(1, loads);

        ptr.setErrorData();
        // setErrorData turns the footer into a retry prompt that loads again when tapped.
        assertEquals("加载失败，点击重试", footer().getText().toString());
        footer().performClick();
        assertEquals(2, loads);
    }

    private void pullDown(int distance) {
        long t = SystemClock.uptimeMillis();
        // Starts 20 px down inside the frame.
        float x = 50, y = 20;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart, each a tenth further: for 300 px, y goes 50, 80, … 320;
            // distance * i / 10 is integer arithmetic.
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + distance * i / 10, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + distance, 0));
        idle();
    }

    private void scrollToEnd() {
        // 100000 px is far more than any list here (20 rows × 100 px = 2000), so the last row, the
        // footer once shown, comes into view.
        list.scrollBy(0, 100000);
        idle();
    }

    private void addRows(int more) {
        rows.count += more;
        // Growing count alone is not seen; notifyDataSetChanged makes the wrapper and list reload.
        rows.notifyDataSetChanged();
        idle();
    }

    private TextView footer() {
        // The footer is the wrapper's last position; it must be laid out, so this is called after
        // scrollToEnd.
        return (TextView) list.findViewHolderForAdapterPosition(wrapper.getItemCount() - 1).itemView;
    }

    private static void idle() {
        // Advances the main looper's clock by one second, running scrolls, animations and posted
        // work due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Fixed 100 px rows keep the scroll and content heights predictable.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
