/*
 * Static helpers shared across the mall screens. They persist login and display settings through
 * PreferenceUtil under fixed keys, pick image URLs according to the stored large-image flag, and
 * route link strings to activities, the dialer, the web view or RongIM chats. The stored token is
 * the login signal: checkLogin reads only it, and handleLink calls checkLogin(Context) before many
 * account-bound targets, so a cleared token sends the user to LoginActivity instead. Events go out
 * on the default EventBus as EventFilter objects that carry an EVENT_ code and an int value.
 */
package com.galnerex.wisdom.mall.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.infomation.ShakeActivity;
import com.galnerex.wisdom.mall.activity.AddressAddActivity;
import com.galnerex.wisdom.mall.activity.AddressListActivity;
import com.galnerex.wisdom.mall.activity.ArticleActivity;
import com.galnerex.wisdom.mall.activity.AttendActivity;
import com.galnerex.wisdom.mall.activity.ClassfiyActivity;
import com.galnerex.wisdom.mall.activity.CouponActivity;
import com.galnerex.wisdom.mall.activity.GoodsDetailActivity;
import com.galnerex.wisdom.mall.activity.LoginActivity;
import com.galnerex.wisdom.mall.activity.LogisticsDetailActivity;
import com.galnerex.wisdom.mall.activity.MainActivity;
import com.galnerex.wisdom.mall.activity.MessageCenterActivity;
import com.galnerex.wisdom.mall.activity.MyCollectionActivity;
import com.galnerex.wisdom.mall.activity.OrderDeatailActivity;
import com.galnerex.wisdom.mall.activity.OrderNotifyActivity;
import com.galnerex.wisdom.mall.activity.OrdersActivity;
import com.galnerex.wisdom.mall.activity.ScoreActivity;
import com.galnerex.wisdom.mall.activity.SearchGoodsActivity;
import com.galnerex.wisdom.mall.activity.SearchHomeActivity;
import com.galnerex.wisdom.mall.activity.SettingActivity;
import com.galnerex.wisdom.mall.activity.ShopCarActivity;
import com.galnerex.wisdom.mall.activity.UserDetailActivity;
import com.galnerex.wisdom.mall.activity.UserInfoActivity;
import com.galnerex.wisdom.mall.activity.WebViewActivity;
import com.galnerex.wisdom.mall.bean.PhotoBean;
import com.galnerex.wisdom.mall.bean.UserBean;
import com.galnerex.wisdom.panorama.PanoramaActivity;
import com.solrebex.mytoolslibrary.utils.DateUtil;
import com.solrebex.mytoolslibrary.utils.EventFilter;
import com.solrebex.mytoolslibrary.utils.PreferenceUtil;
import com.solrebex.mytoolslibrary.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.greenrobot.eventbus.EventBus;

import zxing.activity.CaptureActivity;

/****************************************************************
 *  *                                                            * 
 *  *  @说明:工具类
 *  *                                                            *
 *  *                                                            *
 ****************************************************************/
public class Utils {
    //登录刷新
    public static final int EVENT_LOGIN = 1;
    //登出刷新
    public static final int EVENT_LOGOUT = 2;
    //购物车刷新
    public static final int EVENT_SHOPCAR = 3;
    //跳转tab
    public static final int EVENT_TAB = 4;
    //刷新支付状态
    public static final int EVENT_PAY_STATE = 5;
    //刷新购物车数量
    public static final int FRAGMENT_EVENT_SHOPCAR = 6;
    //论坛二楼刷新
    public static final int FORM_DELETE = 7;
    //接收到论坛消息刷新
    public static final int EVENT_RECIVER_FOURM_MSG = 8;
    //web刷新
    public static final int EVENT_REFRESH_WEB = 9;

    /**
     * 获取用户登录认证令牌
     * @return 返回用户令牌
     */
    public static String getToken()  {
        // Reads the token saved by setToken. checkLogin treats an empty result as logged out, and
        // clearUserData writes an empty string here on logout.
        String token = PreferenceUtil.getString("token");
        return token;
    }
    public static String getImid()  {
        // Returns the IM id stored under "imid", which clearUserData resets to an empty string.
        // The overload getImid(String) builds an id instead of reading one.
        String imid = PreferenceUtil.getString("imid");
        return imid;
    }

    /**
     * 保存用户的认证令牌到本地
     * @param token 用户认证的secret
     */
    public static void setToken(String token)  {
        PreferenceUtil.putString("token",token);
    }
    public static void setImid(String token)  {
        // Despite the parameter name, the value is stored as the IM id under the "imid" key.
        PreferenceUtil.putString("imid",token);
    }
    /**
     * 保存用户id到本地
     * @param id 用户id
     */
    public static void setUserid(String id)  {
        PreferenceUtil.putString("userid",id);
    }

    /**
     * 获取用户登录认证用户ID
     * @return 返回用户ID
     */
    public static String getUserid()  {
        String userid = PreferenceUtil.getString("userid");
        return userid;
    }



    /**
     * 保存用户生态api的令牌到本地
     * @param id 用户令牌
     */
    public static void setEctoken(String id)  {
        PreferenceUtil.putString("ectoken",id);
    }
    /**
     * 获取用户生态api令牌
     * @return 返回用户令牌
     */
    public static String getEctoken()  {
        String ectoken = PreferenceUtil.getString("ectoken");
        return ectoken;
    }

    public static void setCanDeleteForum(boolean data) {
        PreferenceUtil.putBoolean("isforumdelete",data);
    }

    public static boolean getCanDeleteForum() {
        // Defaults to false, so a user who never had the flag set, or one cleared by
        // clearUserData, gets false.
        return PreferenceUtil.getBoolean("isforumdelete",false);
    }

    public static long getJoinTime(){
        // A stored 0 means no join time has been saved. clearUserData writes 0, so after logout
        // the fallback below applies.
        long time = PreferenceUtil.getLong("time");
        if(time==0){
            // Falls back to whatever DateUtil.getPastDate(7) returns, so callers never receive 0
            // from this method.
            time = DateUtil.getPastDate(7);
        }
        return time;
    }
    public static void setJoinTime(long time){
        PreferenceUtil.putLong("time",time);
    }

    public static void setUserData(UserBean user) {

    }

    /**
     * 设置是否显示大图
     *
     * @param isBig 是否显示大图
     */
    public static void setImageData(boolean isBig) {
        PreferenceUtil.putBoolean("image",isBig);
    }

    /**
     * 获取是否显示大图
     *
     * @return 是否显示大图
     */
    public static boolean getImageData() {
        // Defaults to true, so large images are used until the setting is turned off. getImage
        // reads this flag.
        return  PreferenceUtil.getBoolean("image",true);
    }

    /**
     * 设置是否通知
     *
     * @param isBig 是否通知
     */
    public static void setNotifyData(boolean isBig) {
        PreferenceUtil.putBoolean("notify",isBig);
    }

    /**
     * 获取是否通知
     *
     * @return 是否通知
     */
    public static boolean getNotifyData() {
        // Defaults to true, so notifications count as on until the user stores false.
        return  PreferenceUtil.getBoolean("notify",true);
    }
    /**
     * 获取私有设置位置通知
     *
     * @return 是否通知
     */
    public static boolean getPrivateLocationNotifyData() {
        // Defaults to true when nothing has been stored under "locationnotify".
        return  PreferenceUtil.getBoolean("locationnotify",true);
    }

    /**
     * 设置私有设置位置通知
     *
     * @param isBig 是否通知
     */
    public static void setPrivateLocationNotifyData(boolean isBig) {
        PreferenceUtil.putBoolean("locationnotify",isBig);
    }
    public static boolean getPrivateNotifyData() {
        // Defaults to true when nothing has been stored under "privatenotify".
        return  PreferenceUtil.getBoolean("privatenotify",true);
    }

    /**
     * 设置私有设置通知
     *
     * @param isBig
     */
    public static void setPrivateNotifyData(boolean isBig) {
        PreferenceUtil.putBoolean("privatenotify",isBig);
    }
    /**
     * 清空用户数据
     */
    public static void clearUserData() {
        // Resets the account keys written by the setters above. The image and notification
        // settings are not touched, so they survive logout. With the token emptied, checkLogin
        // returns false afterwards.
        setToken("");
        setEctoken("");
        setUserid("");
        setJoinTime(0);
        setCanDeleteForum(false);
        // Writes the "imid" key directly, the same key that setImid uses.
        PreferenceUtil.putString("imid", "");
    }

    public static String getImage(PhotoBean images){
        // A null bean yields an empty string rather than null, so callers can pass the result
        // straight to an image loader.
        if(images==null){
            return "";
        }
        // Chooses the large or the thumbnail URL from the stored preference, which is true by
        // default.
        if(getImageData()){
            return images.getLarge();
        }else{
            return images.getThumb();
        }
    }

    public static String getImage(List<PhotoBean> images){
        // A null or empty list gives "". Otherwise only the first photo is used: a three-photo
        // list returns the first photo's large URL when the large-image setting is on.
        if(images==null||images.isEmpty()){
            return "";
        }
        if(getImageData()){
            return images.get(0).getLarge();
        }else{
            return images.get(0).getThumb();
        }
    }
    public static String getBigImage(PhotoBean images){
        if(images==null){
            return "";
        }
        // Ignores the preference and returns the large URL. getSmallImage is the thumbnail
        // counterpart.
        return images.getLarge();
    }
    public static String getSmallImage(PhotoBean images){
        if(images==null){
            return "";
        }
        return images.getThumb();
    }

    /***
     * 检测是否登录
     *
     * @return
     */
    public static boolean checkLogin() {
        String token = getToken();
        // TextUtils.isEmpty covers both null and "", so a never-set token and one cleared by
        // clearUserData both count as logged out.
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        return true;
    }

    /**
     * 检测是否登录
     *
     * @param context
     * @return
     */
    public static boolean checkLogin(Context context) {
        String token = getToken();
        if (TextUtils.isEmpty(token)) {
            // The login screen is started as a side effect before false is returned.
            // FLAG_ACTIVITY_NEW_TASK lets this work when the context is not an Activity, such as
            // an application context.
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * 发送事件
     */
    public static void postEvent(int type) {
        // Uses 0 as the value when the caller has none to send.
        postEvent(type,0);
    }
    public static void postEvent(int type,int value) {
        // Each subscriber on the default EventBus receives the EventFilter and can branch on its
        // type code, as with postEvent(EVENT_TAB, 4) in handleLink.
        EventBus.getDefault().post(new EventFilter(type,value));
    }


    /**
     * 处理跳转
     */
    public static final void handleLink(String link, String title, Context context) {

        // The branches below fill intent with extras, and j holds the activity class to open.
        // Branches that handle the link themselves leave j null, so the shared launch at the end
        // does nothing.
        Intent intent = new Intent();
        Class j = null;
        // A null or empty link shows a toast, and nothing is launched.
        if (TextUtils.isEmpty(link)) {
            ToastUtils.show(context, "非法的链接");
            return;
        }
        // Anything starting with "http", https included, is treated as a web link. Everything else
        // is matched against the deeplink strings.
        if(link.startsWith("http")){
            // Search-result pages are opened natively: their query parameters become
            // SearchGoodsActivity extras.
            if(link.contains("search-result")){
                //商品分类
                Map<String,String> param = Utils.getValueByName(link);
                // A missing sortKey, sortValue or navTitle is skipped. A non-numeric sort value
                // makes Integer.parseInt throw NumberFormatException.
                String sortKey = param.get("sortKey");
                String sortValue = param.get("sortValue");
                String category = param.get("category");
                String navTitle = param.get("navTitle");
                try {
                    // navTitle arrives URL-encoded, so it is decoded as UTF-8 before it becomes
                    // the search keyword.
                    if (navTitle != null)
                        intent.putExtra("keyword", URLDecoder.decode(navTitle,"UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The category is put as it is, which is null when the parameter is absent.
                intent.putExtra("cateid", category);
                if (sortKey != null)
                    intent.putExtra("sort", Integer.parseInt(sortKey));
                if (sortValue != null)
                    intent.putExtra("value", Integer.parseInt(sortValue));
                intent.setClass(context, SearchGoodsActivity.class);
                j = SearchGoodsActivity.class;
            }else if(link.contains("product/?")){
                //商品详情
                Map<String,String> param = Utils.getValueByName(link);
                // Product page links carry the goods id in the "product" query parameter:
                // ".../product/?product=88" gives goods_id "88".
                String id = param.get("product");
                intent.putExtra("goods_id", id);
                j = GoodsDetailActivity.class;
            }else{
                // Any other http link opens in the in-app web view. j stays null, so the launch at
                // the end is skipped.
                WebViewActivity.show(context, title, link);
            }
        }else {
            if (link.equals("deeplink://goto/index")) {
                jumpToMain(context);
                return;
            } else if (link.equals("deeplink://goto/cart")) {
                // When checkLogin fails it has already opened the login screen and j stays null,
                // so only that screen appears. The same holds for every guarded branch below.
                if (checkLogin(context))
                    j = ShopCarActivity.class;
            } else if (link.equals("deeplink://goto/search")) {
                j = SearchHomeActivity.class;
            } else if (link.equals("deeplink://goto/category/all")) {
                j = ClassfiyActivity.class;
            } else if (link.equals("deeplink://goto/product/all")) {
                j = SearchGoodsActivity.class;
            } else if (link.equals("deeplink://goto/scanner")) {
                j = CaptureActivity.class;
            } else if (link.equals("deeplink://goto/home")) {
                // Tab switches open no activity. The EVENT_TAB event, with value 4 here and 2 for
                // bbs, is posted for a subscriber to act on.
                Utils.postEvent(Utils.EVENT_TAB, 4);
            } else if (link.equals("deeplink://goto/bbs")) {
                Utils.postEvent(Utils.EVENT_TAB, 2);
            } else if (link.equals("deeplink://goto/setting")) {
                j = SettingActivity.class;
            } else if (link.equals("deeplink://goto/profile")) {
                if (checkLogin(context))
                    j = UserInfoActivity.class;
            } else if (link.equals("deeplink://goto/message")) {
                if (checkLogin(context))
                    j = MessageCenterActivity.class;
            } else if (link.startsWith("deeplink://goto/message/")) {
                if (checkLogin(context)) {
                    String id = link.substring("deeplink://goto/message/".length(), link.length());
                    intent.putExtra("from", id);
                    j = MessageCenterActivity.class;
                }
            } else if (link.equals("deeplink://goto/orderMessage/all")) {
                if (checkLogin(context))
                    j = OrderNotifyActivity.class;
            } else if (link.equals("deeplink://goto/cashgift/available")) {
                if (checkLogin(context))
                    j = CouponActivity.class;
            } else if (link.equals("deeplink://goto/score/all")) {
                if (checkLogin(context))
                    j = ScoreActivity.class;
            } else if (link.equals("deeplink://goto/article")) {
                j = ArticleActivity.class;
            } else if (link.equals("deeplink://goto/address/all")) {
                if (checkLogin(context))
                    j = AddressListActivity.class;
            } else if (link.equals("deeplink://goto/address/new")) {
                j = AddressAddActivity.class;
            } else if (link.equals("deeplink://goto/address")) {
                if (checkLogin(context))
                    j = AddressListActivity.class;
            } else if (link.equals("deeplink://goto/favorite/product")) {
                if (checkLogin(context))
                    j = MyCollectionActivity.class;
            } else if (link.equals("deeplink://goto/order/all")) {
                if (checkLogin(context))
                    j = OrdersActivity.class;
            } else if (link.equals("deeplink://goto/order/created")) {
                if (checkLogin(context)) {
                    j = OrdersActivity.class;
                    // The four order-status links map to "from" values 1 through 4 on
                    // OrdersActivity. The order/all and order_list links pass no value.
                    intent.putExtra("from", 1);
                }
            } else if (link.equals("deeplink://goto/order/paid")) {
                if (checkLogin(context)) {
                    j = OrdersActivity.class;
                    intent.putExtra("from", 2);
                }
            } else if (link.equals("deeplink://goto/order/delivering")) {
                if (checkLogin(context)) {
                    j = OrdersActivity.class;
                    intent.putExtra("from", 3);
                }
            } else if (link.equals("deeplink://goto/order/delivered")) {
                if (checkLogin(context)) {
                    j = OrdersActivity.class;
                    intent.putExtra("from", 4);
                }
            } else if (link.equals("deeplink://goto/order_list")) {
                if (checkLogin(context))
                    j = OrdersActivity.class;
            } else if (link.startsWith("deeplink://goto/order/")) {
                //订单详情页
                if (checkLogin(context)) {
                    j = OrderDeatailActivity.class;
                    String id = link.substring("deeplink://goto/order/".length(), link.length());
                    intent.putExtra("id", id);
                }
            } else if (link.startsWith("deeplink://goto/shipping/")) {
                //物流详情
                if (checkLogin(context)) {
                    j = LogisticsDetailActivity.class;
                    String id = link.substring("deeplink://goto/shipping/".length(), link.length());
                    intent.putExtra("id", id);
                }
            } else if (link.startsWith("deeplink://goto/forum/history")) {
                //论坛群组
                if (checkLogin(context)) {
                    // Any link that starts with the forum/history prefix, with or without a
                    // suffix, opens the message center with "from" set to 3.
                    j = MessageCenterActivity.class;
                    intent.putExtra("from", 3);
                }
            } else if (link.startsWith("deeplink://search/product?k=")) {
                //商品搜索
                j = SearchGoodsActivity.class;
                // The keyword is taken raw. Unlike the http search branch, it is not URL-decoded.
                String id = link.substring("deeplink://search/product?k=".length(), link.length());
                intent.putExtra("keyword", id);
            } else if (link.startsWith("deeplink://goto/product/cate/")) {
                //商品分类Id
                j = SearchGoodsActivity.class;
                String id = link.substring("deeplink://goto/product/cate/".length(), link.length());
                intent.putExtra("cateid", id);
            } else if (link.startsWith("deeplink://goto/product/")) {
                j = GoodsDetailActivity.class;
                String id = link.substring("deeplink://goto/product/".length(), link.length());
                intent.putExtra("goods_id", id);
            } else if (link.startsWith("deeplink://goto/tel/")) {
                //拨打电话
                String id = link.substring("deeplink://goto/tel/".length(), link.length());
                // ACTION_DIAL only fills the dialer with the number, and the user still places the
                // call. The method returns early because no activity class is chosen.
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + id));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
                return;
            } else if (link.equals("deeplink://goto/pano")) {
                //全景
                j = PanoramaActivity.class;
            } else if (link.startsWith("deeplink://goto/chat/")) {
                //聊天
                if (Utils.checkLogin(context)) {
                    String id = link.substring("deeplink://goto/chat/".length(), link.length());
                    // RongIM opens the private conversation directly, and j stays null.
                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, id, "");
                }
            } else if (link.equals("deeplink://goto/shake")) {
                if (checkLogin(context)) {
                    j = ShakeActivity.class;
                }
            } else if (link.equals("deeplink://goto/follow/list")){
                if (checkLogin(context)) {
                    intent.putExtra("type", 1);
                    j = AttendActivity.class;
                }
            }else if (link.startsWith("deeplink://goto/userinfo/")) {
                //用户详情
                if (Utils.checkLogin(context)) {
                    String id = link.substring("deeplink://goto/userinfo/".length(), link.length());
                    // showActivity starts the screen itself, so j stays null.
                    UserDetailActivity.showActivity(context, id);
                }
            }else if (link.startsWith("deeplink://goto/servicechat")) {
                //客服聊天
                if (Utils.checkLogin(context)) {
                        CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("示例商城").build();
                        // The customer-service chat is started through RongIM directly, and j
                        // stays null.
                        RongIM.getInstance().startCustomerServiceChat(context, "YOUR_CUSTOMER_SERVICE_ID", "客服咨询", csInfo);
                }
            } else {
                // Any deeplink not matched above ends here with a toast.
                ToastUtils.show(context, "暂未配置跳转");
                return;
            }
        }
        //默认跳转
        if (j != null) {
            // The class is set last, after the branches have added their extras. For search-result
            // links it replaces the class set earlier with the same one.
            intent.setClass(context, j);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /***
     * 读取json文件
     *
     * @param mContext
     * @param fileName
     * @return
     */
    public static String getJson(Context mContext, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = mContext.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops line terminators and none are added back, so the lines are joined
                // end to end. That leaves JSON intact, because newlines there are only whitespace.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the partial content is discarded, and the method returns "".
            stringBuilder.delete(0, stringBuilder.length());
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString().trim();
    }

    /**
     * 格式化为 分:秒
     */
    public static String formatTime(long s) {
        final int mi = 60;
        final int hh = mi * 60;
        final int dd = hh * 24;
        // Days and hours are split off first, but only minutes and seconds are returned, so whole
        // hours do not appear. The input is in seconds: 3725 gives hour 1, minute 2 and second 5,
        // and returns "02:05".
        long day = s / dd;
        long hour = (s - day * dd) / hh;
        long minute = (s - day * dd - hour * hh) / mi;
        long second = s - day * dd - hour * hh - minute * mi;
        // Values under 10 get a leading zero, so 5 becomes "05".
        return (minute < 10 ? "0" + minute : minute + "") + ":" + (second < 10 ? "0" + second : second + "");
    }
    public static  void onClickCopy(String content, Context context) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(content);
        ToastUtils.show(context, "已复制到粘贴板");
    }
    public static void BannerLink(Context context, String url, String title){
        // The argument order differs from handleLink: here the context comes first.
        Utils.handleLink(url,title,context);
    }
    public static Map<String,String> getValueByName(String url) {
        Map<String,String> param = new HashMap<>();
        // With no "?", indexOf gives -1 and substring(0) keeps the whole url. For "a?x=1&y" the
        // pieces are "x=1" and "y", and only x→"1" is kept, because "y" has no "=".
        int index = url.indexOf("?");
        String string = url.substring(index+1);
        String[] keyValue = string.split("&");
        for (String str : keyValue) {
            if (str.contains("=")) {
                String[] item =str.split("=", -1);
                // A later duplicate key overwrites an earlier one. For "a=b=c" only "b" is kept. A
                // pair like "a=" with nothing after the "=" maps the key to an empty string.
                param.put(item[0],item[1]);
            }
        }
        return param;
    }
    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE); // lower case
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE); //no tone
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        // Leading and trailing whitespace is trimmed before conversion.
        char[] input = inputString.trim().toCharArray();
        String output = "";
        try {
            for (char curchar : input) {
                // Each character in the CJK range U+4E00–U+9FA5 is replaced by its first pinyin
                // reading, in lower case, without tone and with ü written as v. Other characters
                // pass through unchanged, so "a中" gives "azhong".
                if (java.lang.Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar,
                            format);
                    output += temp[0];
                } else
                    output += java.lang.Character.toString(curchar);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // On a format error, the characters converted so far are returned.
            e.printStackTrace();
        }
        return output;
    }
    public static String getImid(String uid){
        // Builds an IM id rather than reading the stored one: uid "42" gives "ecapi42".
        return "ecapi"+uid;
    }

    public static  String saveStrInnerSpace(String str){
        // Strips only spaces and newlines at either end, so tabs and inner spaces stay: " a b\n"
        // becomes "a b". An empty string skips both loops.
        while (str.startsWith(" ")||str.startsWith("\n")){
            str = str.substring(1, str.length());
        }
        while (str.endsWith(" ")||str.endsWith("\n")){
            str = str.substring(0, str.length()-1);
        }
        return str;
    }
    public static String getAppname(Context context){
       return context.getResources().getString(R.string.app_name);
    }

    public static void jumpToMain(Context context,String link) {
        Intent intent = new Intent();
        // The link reaches MainActivity as the "link" extra. jumpToMain(Context) passes "".
        intent.putExtra("link", link);
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void jumpToChat(Context context, String user_id, String username, String avatar){
        // The user info is cached before the conversation starts, so the chat can show the given
        // name and avatar.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(user_id, username, Uri.parse(avatar)));
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, user_id, username);
    }

    public static void jumpToMain(Context context) {
        jumpToMain(context,"");
    }


}
