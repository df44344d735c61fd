/*
 * Fills a ViewPager with emoji grids for a chat input box. The constructor takes the emoji codes
 * once from SmileUtils.emoticons, getCount and instantiateItem slice that list into pages, and a
 * PageAdapter draws each page's cells. Taps go to insert or delete, which edit the shared EditText
 * at its cursor. The delete logic depends on codes starting with '[' and ending with ']'.
 */
package com.galnerex.wisdom.mall.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.galnerex.wisdom.mall.utils.SmileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji panel: pages of PAGE_SIZE emoji plus a delete key at the end. A tap inserts the emoji's
 * code at the cursor of the edit box (shown as its image); the delete key removes a whole code or
 * one character before the cursor.
 */
public class ExpressionPagerAdapter extends PagerAdapter {
    private static final int COLUMNS = 7;
    /**
     * 7 * 3 - 1 = 20 emoji, so with the delete key each page fills exactly 21 cells, three full
     * rows.
     */
    private static final int PAGE_SIZE = COLUMNS * 3 - 1;

    private Context context;
    private EditText editText;
    private List<String> codes;

    public ExpressionPagerAdapter(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
        // Pages are cut from this list by index, so its order is fixed here by the map's key
        // iteration order.
        codes = new ArrayList<>(SmileUtils.emoticons.keySet());
    }

    @Override
    public int getCount() {
        // Ceiling division: 45 codes give (45 + 19) / 20 = 3 pages of 20, 20 and 5; no codes give
        // 0 pages.
        return (codes.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int from = position * PAGE_SIZE;
        // For the last page of 45 codes this is codes 40 to min(60, 45) = 45, so it holds only 5
        // emoji followed by the delete key.
        final List<String> pageCodes = codes.subList(from, Math.min(from + PAGE_SIZE, codes.size()));
        GridView gridView = new GridView(context);
        gridView.setNumColumns(COLUMNS);
        gridView.setGravity(Gravity.CENTER);
        gridView.setAdapter(new PageAdapter(pageCodes));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The delete cell always sits at index pageCodes.size(), right after the page's
                // last emoji, so every index past the emoji means delete.
                if (position < pageCodes.size()) {
                    insert(pageCodes.get(position));
                } else {
                    delete();
                }
            }
        });
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void insert(String code) {
        // getSelectionStart gives -1 when there is no cursor; clamping to 0 inserts at the start
        // instead of failing.
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(start, SmileUtils.getSmiledText(context, code));
    }

    private void delete() {
        // Deletion works backwards from the cursor; at 0 or -1 there is nothing before it.
        int end = editText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        Editable text = editText.getText();
        String before = text.toString().substring(0, end);
        int start = before.lastIndexOf('[');
        // With text "ab[a]" and the cursor at 5, the last '[' is at 2 and "[a]" is checked against
        // the map; if it is a key, characters 2 to 5 go at once, otherwise only the one before the
        // cursor.
        if (before.endsWith("]") && start >= 0 && SmileUtils.emoticons.containsKey(before.substring(start))) {
            text.delete(start, end);
        } else {
            text.delete(end - 1, end);
        }
    }

    /**
     * One page: its emoji, then the delete key.
     */
    private class PageAdapter extends BaseAdapter {
        private List<String> pageCodes;

        PageAdapter(List<String> pageCodes) {
            this.pageCodes = pageCodes;
        }

        @Override
        public int getCount() {
            // One extra cell for the delete key.
            return pageCodes.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The delete cell has no code, so it yields null.
            return position < pageCodes.size() ? pageCodes.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every cell comes from this method as an ImageView, so a recycled view can be cast
            // directly.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(context);
                // 40 dp to pixels, rounded: at density 2.0 that is 80.5, giving 80.
                int size = (int) (40 * context.getResources().getDisplayMetrics().density + 0.5f);
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                // A fifth of the size on each side, e.g. 16 px around an 80 px cell.
                int padding = size / 5;
                imageView.setPadding(padding, padding, padding, padding);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // The image is set on every call because a recycled view may have shown the delete key
            // or another emoji.
            if (position < pageCodes.size()) {
                imageView.setImageResource(SmileUtils.emoticons.get(pageCodes.get(position)));
                imageView.setContentDescription(pageCodes.get(position));
            } else {
                imageView.setImageResource(android.R.drawable.ic_input_delete);
                imageView.setContentDescription("删除");
            }
            return imageView;
        }
    }
}
