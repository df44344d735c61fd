/*
 * Checks how TagFlowLayout selects tags when they are tapped or preset through the adapter. The
 * adapter builds a TextView for each of three colour tags and makes the middle one, 蓝 at position
 * 1, not clickable. Taps go to the TagView wrappers the layout holds as children. The select
 * listener stores the last set it was given, and the click listener counts calls and returns true.
 * setMaxSelectCount must be called before setAdapter in each test.
 */
package com.solrebex.mytoolslibrary.library.flowlayout;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {
    private TagFlowLayout layout;
    private TagAdapter<String> adapter;
    /**
     * Stays null until the layout first reports a selection.
     */
    private Set<Integer> selected;
    private int clicks;

    @Before
    public void setUp() {
        layout = new TagFlowLayout(RuntimeEnvironment.getApplication(), null);
        List<String> tags = Arrays.asList("红", "蓝", "绿");
        adapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, TagView tagView, int position, String s) {
                // Only position 1, 蓝, is made not clickable.
                tagView.setEnaleClick(!"蓝".equals(s));
                TextView tv = new TextView(parent.getContext());
                tv.setText(s);
                return tv;
            }
        };
        layout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selected = selectPosSet;
            }
        });
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                clicks++;
                return true;
            }
        });
    }

    @Test
    public void singleSelectMovesTheChoiceAndATapOnItClearsIt() {
        layout.setMaxSelectCount(1);
        layout.setAdapter(adapter);
        tap(0);
        // With a limit of 1, tapping another tag moves the choice and unchecks the first one.
        assertEquals(set(0), selected);
        tap(2);
        assertEquals(set(2), selected);
        assertFalse(tag(0).isChecked());
        tap(2);
        // Tapping the chosen tag again reports an empty set rather than keeping it.
        assertEquals(Collections.<Integer>emptySet(), selected);
    }

    @Test
    public void aTagThatIsNotClickableIsNeitherSelectedNorReported() {
        layout.setMaxSelectCount(-1);
        layout.setAdapter(adapter);
        tap(1);
        // The not-clickable tag neither triggers a select callback nor counts as a click.
        assertEquals(null, selected);
        assertEquals(0, clicks);
        tap(0);
        tap(2);
        // Under -1 two tags can be selected at the same time.
        assertEquals(set(0, 2), selected);
        assertEquals(2, clicks);
    }

    @Test
    public void selectedListCallsAddUp() {
        layout.setMaxSelectCount(-1);
        layout.setAdapter(adapter);
        // The second call adds position 2 without dropping position 0.
        adapter.setSelectedList(0);
        adapter.setSelectedList(2);
        assertTrue(tag(0).isChecked());
        assertFalse(tag(1).isChecked());
        assertTrue(tag(2).isChecked());
    }

    private TagView tag(int i) {
        // Children keep the adapter's order, so child i is the wrapper for tag i.
        return (TagView) layout.getChildAt(i);
    }

    private void tap(int i) {
        tag(i).performClick();
    }

    private static Set<Integer> set(Integer... values) {
        return new HashSet<Integer>(Arrays.asList(values));
    }
}
