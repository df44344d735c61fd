/*
 * Models one post together with its poster, optional media, likers and comments, nested as
 * UserBean, AttachsBean, LikeBean and the package's CommentsBean. Every value is held as set. The
 * counts, flags and lists are separate fields, and nothing here keeps them consistent with each
 * other, so a caller that changes one must update the related fields itself.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

/**
 * 一条帖子, 论坛列表和帖子详情共用。attachs 为空表示没有视频/语音/图片。
 */
public class ForumBean {

    /**
     * id : 101
     * content : 今天天气不错
     * pubdate : 3分钟前
     * address : 浦东新区
     * comment_count : 2
     * like_count : 1
     * liked : false
     * user : {"user_id":"42","user_name":"小王","avatar":"http://api.mall.example/uploads/avatar.jpg","sex":1,"level":"初级","rank":4,"is_me":false}
     * attachs : {"video":{"url":"http://api.mall.example/uploads/v.mp4","thumb":"http://api.mall.example/uploads/v.jpg","length":15,"size":1048576},"audio":{"url":"http://api.mall.example/uploads/a.amr","length":12},"pics":[{"url":"http://api.mall.example/uploads/p.jpg","smallurl":"http://api.mall.example/uploads/p_s.jpg"}]}
     * like : [{"user_id":"7","name":"小李","avatar":"http://api.mall.example/uploads/7.jpg"}]
     * like_list : []
     * comments : []
     */

    private String id;
    private String content;
    /**
     * pubdate is ready-made display text, a relative phrase in the sample, so it cannot be parsed
     * to order posts.
     */
    private String pubdate;
    private String address;
    /**
     * comment_count is independent of comments.size(). The sample shows a count of 2 with an empty
     * comments list, so the list size cannot stand in for the count.
     */
    private int comment_count;
    private int like_count;
    /**
     * liked is not tied to like_count. A caller that toggles liked has to adjust like_count too,
     * for example from the sample's 1 to 2 when liking.
     */
    private boolean liked;
    private UserBean user;
    private AttachsBean attachs;
    /**
     * like and like_list share the LikeBean type but are separate lists. The sample fills like and
     * leaves like_list empty, and nothing here copies between them.
     */
    private List<LikeBean> like;
    private List<LikeBean> like_list;
    /**
     * Reuses CommentsBean, so the to_user of each entry decides whether it is a reply.
     */
    private List<CommentsBean> comments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    /**
     * This boolean uses the isX getter form, unlike getIs_me in UserBean.
     */
    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public AttachsBean getAttachs() {
        return attachs;
    }

    public void setAttachs(AttachsBean attachs) {
        this.attachs = attachs;
    }

    public List<LikeBean> getLike() {
        return like;
    }

    public void setLike(List<LikeBean> like) {
        this.like = like;
    }

    public List<LikeBean> getLike_list() {
        return like_list;
    }

    public void setLike_list(List<LikeBean> like_list) {
        this.like_list = like_list;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    /**
     * 发帖人, sex 1男 2女
     */
    public static class UserBean {

        /**
         * user_id is a String here, as in CommentsBean and LikeBean, so compare ids with equals
         * rather than ==.
         */
        private String user_id;
        private String user_name;
        private String avatar;
        private int sex;
        /**
         * level is free text and rank is an int; nothing here derives one from the other.
         */
        private String level;
        private int rank;
        /**
         * is_me defaults to false, so an unset value reads as another user's post.
         */
        private boolean is_me;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public boolean getIs_me() {
            return is_me;
        }

        public void setIs_me(boolean is_me) {
            this.is_me = is_me;
        }
    }

    /**
     * video, audio and pics are each optional on their own, and nothing here limits a post to one
     * kind. Null-check each of them, not just the enclosing attachs.
     */
    public static class AttachsBean {

        private VideoBean video;
        private AudioBean audio;
        private List<PicsBean> pics;

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        public AudioBean getAudio() {
            return audio;
        }

        public void setAudio(AudioBean audio) {
            this.audio = audio;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        public void setPics(List<PicsBean> pics) {
            this.pics = pics;
        }

        /**
         * length 是秒, size 是字节
         */
        public static class VideoBean {

            private String url;
            private String thumb;
            /**
             * With length in seconds, the sample video of 15 runs 0:15. Its size of 1048576 bytes
             * is 1024 × 1024, or 1 MiB.
             */
            private long length;
            private long size;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public long getLength() {
                return length;
            }

            public void setLength(long length) {
                this.length = length;
            }

            public long getSize() {
                return size;
            }

            public void setSize(long size) {
                this.size = size;
            }
        }

        /**
         * length 是秒
         */
        public static class AudioBean {

            private String url;
            /**
             * Audio length is an int while video length is a long. Both are in seconds, and an int
             * widens to long automatically, so one long-based duration formatter serves both.
             */
            private int length;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getLength() {
                return length;
            }

            public void setLength(int length) {
                this.length = length;
            }
        }

        /**
         * smallurl is a separate address from url and is not derived from it; both are kept
         * exactly as set.
         */
        public static class PicsBean {

            private String url;
            private String smallurl;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getSmallurl() {
                return smallurl;
            }

            public void setSmallurl(String smallurl) {
                this.smallurl = smallurl;
            }
        }
    }

    /**
     * 点赞的人
     */
    public static class LikeBean {

        /**
         * name here plays the role that user_name has in UserBean and CommentsBean. The key
         * spelling differs, so mapping code cannot assume one name across these types.
         */
        private String user_id;
        private String name;
        private String avatar;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
