/*
 * addSmiles matches whole bracketed codes against the public static emoticons map. getSmiledText
 * copies the input into a new builder, so the caller's text is left unchanged. addSmiles then
 * scans the copy once, left to right, and lays image spans over matches without changing any
 * character.
 */
package com.galnerex.wisdom.mall.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.galnerex.wisdom.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Emoji codes such as "[微笑]" travel as plain text. getSmiledText shows each known code as its
 * image; unknown brackets and other text stay as they are.
 */
public class SmileUtils {

    /**
     * Code to image, in the order the emoji panel shows them.
     */
    public static final Map<String, Integer> emoticons = new LinkedHashMap<>();

    static {
        emoticons.put("[微笑]", R.drawable.ee_1);
        emoticons.put("[撇嘴]", R.drawable.ee_2);
        emoticons.put("[色]", R.drawable.ee_3);
        emoticons.put("[发呆]", R.drawable.ee_4);
        emoticons.put("[得意]", R.drawable.ee_5);
        emoticons.put("[流泪]", R.drawable.ee_6);
        emoticons.put("[害羞]", R.drawable.ee_7);
        emoticons.put("[闭嘴]", R.drawable.ee_8);
        emoticons.put("[睡]", R.drawable.ee_9);
        emoticons.put("[大哭]", R.drawable.ee_10);
        emoticons.put("[尴尬]", R.drawable.ee_11);
        emoticons.put("[发怒]", R.drawable.ee_12);
        emoticons.put("[调皮]", R.drawable.ee_13);
        emoticons.put("[呲牙]", R.drawable.ee_14);
        emoticons.put("[惊讶]", R.drawable.ee_15);
        emoticons.put("[难过]", R.drawable.ee_16);
        emoticons.put("[酷]", R.drawable.ee_17);
        emoticons.put("[冷汗]", R.drawable.ee_18);
        emoticons.put("[抓狂]", R.drawable.ee_19);
        emoticons.put("[偷笑]", R.drawable.ee_20);
        emoticons.put("[可爱]", R.drawable.ee_21);
        emoticons.put("[白眼]", R.drawable.ee_22);
        emoticons.put("[困]", R.drawable.ee_23);
        emoticons.put("[惊恐]", R.drawable.ee_24);
        emoticons.put("[流汗]", R.drawable.ee_25);
        emoticons.put("[憨笑]", R.drawable.ee_26);
        emoticons.put("[奋斗]", R.drawable.ee_27);
        emoticons.put("[疑问]", R.drawable.ee_28);
        emoticons.put("[晕]", R.drawable.ee_29);
        emoticons.put("[再见]", R.drawable.ee_30);
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        // Null text yields an empty result rather than an exception.
        SpannableStringBuilder spannable = new SpannableStringBuilder(text == null ? "" : text);
        addSmiles(context, spannable);
        return spannable;
    }

    /**
     * Puts an image span over every known code.
     */
    private static void addSmiles(Context context, Spannable spannable) {
        // Spans don't change characters, so indices found in this snapshot stay valid while spans
        // are added.
        String str = spannable.toString();
        // 20 dp in pixels: at density 3 this is 60.5, truncated to 60.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
        int start = str.indexOf('[');
        while (start >= 0) {
            // A '[' with no ']' after it ends the scan, and the text from there on stays plain.
            int end = str.indexOf(']', start);
            if (end < 0) {
                break;
            }
            String code = str.substring(start, end + 1);
            Integer resId = emoticons.get(code);
            if (resId != null) {
                Drawable drawable = ContextCompat.getDrawable(context, resId);
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, end + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // After a match the search resumes past its ']', so matches never overlap.
                start = str.indexOf('[', end + 1);
            } else {
                // Retrying from start + 1 finds a code that follows a stray bracket. In "a[x][微笑]"
                // the unknown "[x]" is passed over and the span covers 4 to 8; in "[[微笑]" the
                // candidate "[[微笑]" fails, but the next try from index 1 matches.
                start = str.indexOf('[', start + 1);
            }
        }
    }
}
