/*
 * Carries the popular search terms, each wrapped in an object that holds its text.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class SearchHotBean extends BaseRequestBean {

    private List<KeywordsBean> keywords;

    public List<KeywordsBean> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<KeywordsBean> keywords) {
        this.keywords = keywords;
    }

    /**
     * 热门搜索词
     */
    public static class KeywordsBean {

        /**
         * The term text itself; there is one KeywordsBean per term, so read getContent() for
         * display.
         */
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
