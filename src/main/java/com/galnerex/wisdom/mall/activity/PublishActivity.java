/*
 * Lets the user write a post with text and optional attachments, then publish it: up to nine
 * images, one recorded video with its thumbnail, one voice clip and a location. The BaseActivity
 * hooks bind the views, build the image adapter, watch keyboard height and location, set up five
 * attachment tabs and bind the upload service. They depend on each other: processLogic uses
 * context and adapter, which are set in findViewById. On submit, every local file is gathered into
 * ossList and sent to UpLoadToOssServices. When the bound service reports success, ossList is
 * replaced and the handler calls publishData, which posts the text, coordinates, address and a
 * JSON attachment array. A post with no attachments skips the upload and goes straight to the
 * handler.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.Poi;
import com.bumptech.glide.Glide;
import com.galnerex.ksymedialib.camera.RecordActivity;
import com.galnerex.ksymedialib.camera.utils.ExtractVideoInfoUtil;
import com.galnerex.wisdom.MyApp;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.adapter.ExpressionPagerAdapter;
import com.galnerex.wisdom.mall.adapter.UploadImageAdapter;
import com.galnerex.wisdom.mall.bean.OssBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.service.UpLoadToOssServices;
import com.galnerex.wisdom.mall.utils.RecycleViewDivider;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.CirclePageIndicator;
import com.galnerex.wisdom.mall.widget.MyDialog;
import com.galnerex.wisdom.mall.widget.MyProgessLinearLayout;
import com.galnerex.wisdom.mall.widget.VoiceRecorderLayout;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.pictureutil.PictureUtil;
import com.solrebex.mytoolslibrary.utils.StringUtil;
import com.solrebex.mytoolslibrary.widget.SquareItemLayout;
import com.solrebex.mytoolslibrary.widget.loading.SpotsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishActivity extends BaseActivity {


    @Bind(R.id.progess)
    MyProgessLinearLayout progess;
    @Bind(R.id.root_view)
    RelativeLayout rootview;
    @Bind(R.id.rich_input_editor)
    EditText richInputEditor;
    @Bind(R.id.rich_input_text_length_hint)
    TextView richInputTextLengthHint;
    @Bind(R.id.rich_input_btn_emotion)
    FrameLayout richInputBtnEmotion;
    @Bind(R.id.rich_input_btn_image)
    FrameLayout richInputBtnImage;
    @Bind(R.id.rich_input_btn_video)
    FrameLayout richInputBtnVideo;
    @Bind(R.id.rich_input_btn_voice)
    FrameLayout richInputBtnVoice;
    @Bind(R.id.rich_input_btn_addr)
    FrameLayout richInputBtnAddr;
    @Bind(R.id.inner_view_pager)
    ViewPager innerViewPager;
    @Bind(R.id.inner_pager_indicator)
    CirclePageIndicator innerPagerIndicator;
    @Bind(R.id.inner_pager_layout)
    RelativeLayout innerPagerLayout;
    @Bind(R.id.emoj_ll)
    LinearLayout emojLl;
    @Bind(R.id.image_cam_tv)
    TextView image_cam_tv;
    @Bind(R.id.image_photo_tv)
    TextView image_photo_tv;
    @Bind(R.id.rich_input_image_edit_hint)
    TextView richInputImageEditHint;

    @Bind(R.id.pic_ll)
    LinearLayout picLl;
    @Bind(R.id.video_ll)
    LinearLayout videoLl;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.rich_input_video_btn_record)
    ImageView richInputVideoBtnRecord;
    @Bind(R.id.rich_input_video_view)
    ImageView richInputVideoView;
    @Bind(R.id.rich_input_video_thumb)
    ImageView richInputVideoThumb;
    @Bind(R.id.rich_input_video_icon_play)
    ImageView richInputVideoIconPlay;
    @Bind(R.id.rich_input_video_size)
    TextView richInputVideoSize;
    @Bind(R.id.rich_input_video_btn_delete)
    ImageView richInputVideoBtnDelete;
    @Bind(R.id.rich_input_video_container)
    SquareItemLayout richInputVideoContainer;

    @Bind(R.id.rich_input_addr_layout)
    LinearLayout rich_input_addr_layout;
    @Bind(R.id.rich_input_addr_text)
    TextView richInputAddrText;
    @Bind(R.id.address_ll)
    LinearLayout addressLl;
    @Bind(R.id.rich_input_selector_container)
    FrameLayout richInputSelectorContainer;
    @Bind(R.id.pic_number_tv)
    TextView pic_number_tv;
    @Bind(R.id.vido_number_tv)
    TextView vido_number_tv;
    @Bind(R.id.voice_number_tv)
    TextView voiceNumberTv;
    @Bind(R.id.voicerecorderlayout)
    VoiceRecorderLayout voicerecorderlayout;
    @Bind(R.id.voice_ll)
    LinearLayout voiceLl;


    /**
     * Shows imageList in the horizontal RecyclerView. Its notifyData override also refreshes the
     * picture count badge, so the image list must change through that call.
     */
    private UploadImageAdapter adapter;
    private Context context;
    /**
     * Holds the local paths of chosen images. The adapter gets this same list object, so appending
     * here and then calling adapter.notifyData is enough to show new items.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Rebuilt on every submit. After the upload it is replaced by the list the service returns,
     * and publishData reads server URLs from those beans.
     */
    private ArrayList<OssBean> ossList = new ArrayList<>();
    /**
     * thumbBean and videoBean are set together from a recording result and cleared together by the
     * delete button. voiceBean is read again from the recorder each time the user submits.
     */
    private OssBean thumbBean, videoBean, voiceBean;
    /**
     * Both stay 0 until a location callback arrives. publishData sends each one only when it is
     * greater than 0.
     */
    private double lon, lat;
    private String addrStr = "";
    ViewTreeObserver.OnGlobalLayoutListener listener;
    /**
     * Visible bottom edge seen on the last layout pass. It starts at 0, so the first layout pass
     * always runs the keyboard check.
     */
    private int usableHeightPrevious;
    /**
     * Index i here is the tab button for panel linearLayouts[i]: 0 emoji, 1 image, 2 video, 3
     * address, 4 voice.
     */
    private FrameLayout[] frameLayouts;
    private LinearLayout[] linearLayouts;
    /**
     * Read once when the view loads. When true, setListener starts location updates and
     * publishData may include the address.
     */
    private boolean isLocationprivate;
    private MyDialog mdialog;


    /**
     * ButterKnife.bind has to come after setContentView, because it looks up views in the layout
     * that call inflates. The recorder callback shows a badge of 1 when a new voice file exists
     * and hides it otherwise.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_rich_input);
        ButterKnife.bind(this);
        isLocationprivate = Utils.getPrivateLocationNotifyData();//是否开启定位隐私
        voicerecorderlayout.setFileChangeListener(new VoiceRecorderLayout.FileChangeListener() {
            @Override
            public void onFileChange(boolean isHasnewvoice) {
                setUnreadnumber(voiceNumberTv, isHasnewvoice ? 1 : 0);
            }
        });

    }

    @Override
    protected void findViewById() {
        setSwipeBackEnable(false);
        context = this;
        progess.initMessage("正在上传");
        // The anonymous subclass keeps the picture badge equal to imageList.size() after each
        // notifyData call.
        adapter = new UploadImageAdapter(context, imageList) {
            @Override
            public void notifyData() {
                super.notifyData();
                setUnreadnumber(pic_number_tv, imageList.size());  //设置图片未读数
            }
        };
    }

    @Override
    protected void setListener() {
        // Detects the soft keyboard from the visible window frame. Example: root height 1920 and
        // visible bottom 1100 give a difference of 820, which is more than 1920/5 = 384, so
        // onKeyShow(820) runs. A bottom of 1900 gives 20, so onKeyHide runs.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootview.getWindowVisibleDisplayFrame(r);
                int statusBarHeight = 0;
                // 获取可见区域的底部位置
                int usableHeightNow = r.bottom + statusBarHeight;
                // The check runs only when the visible bottom has moved, so repeated layout passes
                // with no keyboard change do not toggle the tabs again.
                if (usableHeightNow != usableHeightPrevious) {
                    // 获取rootview的高度
                    int usableHeightSansKeyboard = rootview.getRootView().getHeight();
                    // 计算差值
                    int heightDifference = usableHeightSansKeyboard - usableHeightNow;
                    if (heightDifference > (usableHeightSansKeyboard / 5)) {
                        // 键盘弹出了
                        onKeyShow(heightDifference);
                    } else {
                        onKeyHide();
                    }
                    usableHeightPrevious = usableHeightNow;
                }

            }
        };
        if (isLocationprivate){  //开启定位
            // Each callback overwrites lon, lat and addrStr. An empty address puts the prompt text
            // back in the address row.
            MyApp.getInstance().startLocation(new MyApp.LocationSuccessfulListener() {
                @Override
                public void LoctionInfoBack(double lati, double longti, String addr, List<Poi> poiList) {
                    lon = longti;
                    lat = lati;
                    addrStr = addr;
                    if (TextUtils.isEmpty(addrStr)) {
                        richInputAddrText.setText("点此添加位置");
                    } else {
                        richInputAddrText.setText(addrStr);
                    }
                }
            });
        }
        rich_input_addr_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChoseLocationActivity.class);
                // onActivityResult does not check request code 200. The address result is
                // recognised there by resultCode 402 instead.
                startActivityForResult(intent, 200);
            }
        });
        rootview.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }


    /**
     * Makes the selector container as tall as the keyboard, for example 820 px in the case above.
     * It changes the layout params only when the height is different, and it clears the current
     * tab's selected state while the keyboard is up.
     */
    public void onKeyShow(int heigth) {
        ViewGroup.LayoutParams params = richInputSelectorContainer.getLayoutParams();
        if (params.height != heigth) {
            params.height = heigth;
            richInputSelectorContainer.setLayoutParams(params);
        }
        setNom();

    }

    /**
     * When the keyboard goes away, the current tab is selected again. See setShow for the case
     * where no tab has been chosen yet.
     */
    public void onKeyHide() {
        setShow();
    }


    @Override
    protected void processLogic() {
        int w = dip2px(context, 25);
        Drawable ph = getResources().getDrawable(R.drawable.rich_input_pic);
        ph.setBounds(0, 0, w, w);//必须设置图片大小，否则不显示
        image_photo_tv.setCompoundDrawables(ph, null, null, null);

        Drawable ca = getResources().getDrawable(R.drawable.rich_input_camera);
        ca.setBounds(0, 0, w, w);
        image_cam_tv.setCompoundDrawables(ca, null, null, null);
        // The emoji pager inserts into richInputEditor. The indicator follows the same pager, so
        // it must be attached after setAdapter.
        innerViewPager.setAdapter(new ExpressionPagerAdapter(this, richInputEditor));
        innerPagerIndicator.setViewPager(innerViewPager);


        // The index order here has to match the positions onClick passes to setCurrenView: voice
        // is 4 and address is 3, not in button order.
        linearLayouts = new LinearLayout[5];
        linearLayouts[0] = emojLl;
        linearLayouts[1] = picLl;
        linearLayouts[2] = videoLl;
        linearLayouts[3] = addressLl;
        linearLayouts[4] = voiceLl;

        frameLayouts = new FrameLayout[5];
        frameLayouts[0] = richInputBtnEmotion;
        frameLayouts[1] = richInputBtnImage;
        frameLayouts[2] = richInputBtnVideo;
        frameLayouts[3] = richInputBtnAddr;
        frameLayouts[4] = richInputBtnVoice;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.addItemDecoration(new RecycleViewDivider(LinearLayoutManager.HORIZONTAL, dip2px(context, 20), Color.WHITE));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        //绑定上传服务
        Intent intent = new Intent(this, UpLoadToOssServices.class);
        // Binding with BIND_AUTO_CREATE lets onServiceConnected set the upload listener before any
        // upload starts. The binding is released in onDestroy.
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * One handler for every annotated view, told apart by id. Some cases change attachment state
     * that publishData reads later.
     */
    @OnClick({R.id.rich_input_bkg, R.id.rich_input_btn_cancel, R.id.rich_input_btn_submit,
            R.id.rich_input_image_from_gallery, R.id.rich_input_image_from_camera,
            R.id.rich_input_video_btn_record, R.id.rich_input_video_btn_delete, R.id.rich_input_video_icon_play,
            R.id.rich_input_btn_emotion, R.id.rich_input_btn_image, R.id.rich_input_btn_video, R.id.rich_input_btn_voice,
            R.id.rich_input_btn_addr})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rich_input_bkg:
                finish();
                break;
            case R.id.rich_input_btn_cancel: //取消
                finish();
                break;
            case R.id.rich_input_btn_submit:   //提交到服务器
                // The input must pass two checks. First the raw text must not be empty, then the
                // text returned by Utils.saveStrInnerSpace must not be empty. Either failure puts
                // focus back on the editor.
                String str = richInputEditor.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    showToast("请输入内容");
                    richInputEditor.requestFocus();
                    showSoftInput(richInputEditor);
                } else if (TextUtils.isEmpty(Utils.saveStrInnerSpace(str))) {  //处理全是空格的情况
                    showToast("请输入内容");
                    richInputEditor.requestFocus();
                    showSoftInput(richInputEditor);
                } else {
                    //上传图片视频到oss
                    ossList.clear();
                    if (!imageList.isEmpty()) {
                        // After the images, the thumbnail, voice and video are appended, so the
                        // queue order is images, thumb, audio, video.
                        //图片列表  类型：jpg png ...
                        for (String url : imageList) {
                            OssBean ossBean = new OssBean();
                            ossBean.setLocalUrl(url);
                            File file = new File(url);
                            // Paths that no longer point to a regular file are skipped without
                            // notice, so ossList can hold fewer images than imageList.
                            if (file.exists() && file.isFile()) {
                                // The type is the file extension, such as jpg. publishData treats
                                // any type other than audio, video or thumb as an image.
                                String type = getcontentType(file);
                                ossBean.setType(type);
                                ossList.add(ossBean);
                            }
                        }
                    }

                    //视频缩略图 类型：thumb
                    if (thumbBean != null) {
                        ossList.add(thumbBean);
                    }
                    //语音 类型：audio
                    voiceBean = voicerecorderlayout.getData();
                    // The voice clip is taken from the recorder only at submit time, so a
                    // recording made while the screen is open is included.
                    if (voiceBean != null) {
                        ossList.add(voiceBean);
                    }
                    //视频 类型：video
                    if (videoBean != null) {
                        ossList.add(videoBean);
                    }

                    // With no attachments, message 1 goes straight to the handler, which hides the
                    // progress view and publishes the text alone.
                    if (ossList.isEmpty()) {
                        handler.sendEmptyMessage(1);
                    } else {
                        Intent intent = new Intent(this, UpLoadToOssServices.class);
                        // ArrayList goes through the Serializable extra, so the service works on
                        // its own copy. Results come back through the binder listener, not through
                        // this list.
                        intent.putExtra("list", ossList);
                        startService(intent);
                        // While the progress view is visible, onBackPressed ignores the back key,
                        // so the user cannot leave during an upload.
                        if (progess.getVisibility() != View.VISIBLE) {
                            progess.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case R.id.rich_input_btn_emotion:  //表情
                setCurrenView(0);
                break;
            case R.id.rich_input_btn_image:  //图片
                setCurrenView(1);
                break;
            case R.id.rich_input_btn_video:   //视频
                setCurrenView(2);
                break;
            case R.id.rich_input_btn_voice:
                setCurrenView(4);
                break;
            case R.id.rich_input_btn_addr:   //地址
                setCurrenView(3);
                break;
            case R.id.rich_input_image_from_gallery:
                // Remaining slots are nine minus the number already chosen. For example, with 7
                // images the picker is asked for at most 2, and with 9 only the toast is shown.
                int size1 = 9 - imageList.size();
                if (size1 <= 0) {
                    showToast("最多上传9张!");
                } else {
                    PictureUtil.takePhotoListFromLocal(this, 9 - imageList.size());
                }
                break;
            case R.id.rich_input_image_from_camera:
                if (!hasCameraPer()) {
                    showToast("请在手机权限设置里开启相机权限");
                } else {
                    int size = 9 - imageList.size();
                    if (size <= 0) {
                        showToast("最多上传9张!");
                    } else {
                        // The camera adds one photo per shot, so the only check needed is whether
                        // the list is already full.
                        PictureUtil.takePhoto(this);
                    }
                }
                break;
            case R.id.rich_input_video_btn_record:
                // checkPre checks camera and then microphone access before opening the recorder
                // with request code 10001.
                checkPre(true);
                break;
            case R.id.rich_input_video_btn_delete:
                // Both beans are cleared together. setVideoView then shows the record button again
                // and hides the video badge.
                videoBean = null;
                thumbBean = null;
                setVideoView();
                break;
        }
    }

    /**
     * Results are handled in this order. Request 10002 is ignored, and request 10001 is a recorded
     * video. Otherwise resultCode 402 means an address came back. Every other result goes to
     * PictureUtil, which decides whether it holds photos.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 10002) {
            return;
        }
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                final String videoPath = data.getStringExtra("video");
                // Reading the video length and extracting a frame run on a worker thread. The
                // beans are built on the UI thread, so setVideoView and the submit code read them
                // there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final ExtractVideoInfoUtil extractVideoInfoUtil = new ExtractVideoInfoUtil(videoPath);
                        final String duration = extractVideoInfoUtil.getVideoLength();
                        final String thumb = extractVideoInfoUtil.extractFrames(RecordActivity.getRecordFileFolder(PublishActivity.this, "ksy_sv"));
                        PublishActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                thumbBean = new OssBean();
                                thumbBean.setLocalUrl(thumb);
                                thumbBean.setType("thumb");
                                File file = new File(videoPath);
                                videoBean = new OssBean();
                                videoBean.setType("video");
                                videoBean.setLocalUrl(videoPath);
                                // Integer division by 1000 drops the remainder, for example
                                // "15300" becomes 15.
                                final long t = Long.parseLong(duration) / 1000;
                                videoBean.setLength(t);
                                videoBean.setSize(file.length());
                                Log.e("success",videoBean.toString());
                                setVideoView();
                            }
                        });
                    }
                }).start();
            }
        } else if (resultCode == 402) {  //地址回来
            // Only the address text comes back from this screen; lon and lat keep their earlier
            // values.
            addrStr = data.getStringExtra("add");
            if (TextUtils.isEmpty(addrStr)) {
                richInputAddrText.setText("点此添加位置");
            } else {
                richInputAddrText.setText(addrStr);
            }
        } else {
            // The dialog stays up while PictureUtil resolves paths off the UI thread. It is
            // closed, and new paths are appended, back on the UI thread.
            final SpotsDialog dialog = new SpotsDialog(context, "请稍后...");
            dialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<String> pathlist = PictureUtil.getPhotoPath(requestCode,
                            resultCode, data, PublishActivity.this,
                            false);
                    PublishActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (pathlist != null && !pathlist.isEmpty()) {
                                // The nine-image limit is applied before picking, through the
                                // count passed to PictureUtil. This branch appends whatever paths
                                // come back.
                                imageList.addAll(pathlist);
                                adapter.notifyData();
                            }
                        }
                    });
                }
            }).start();

        }
    }

    /**
     * -1 means no attachment tab has been chosen yet. Otherwise it holds the index into
     * frameLayouts and linearLayouts.
     */
    int currposition = -1;

    /**
     * Hides the keyboard, selects tab position and deselects the others. Panel visibility changes
     * only when position differs from currposition, so tapping the open tab again leaves the
     * panels as they are.
     */
    private void setCurrenView(int position) {
        hideSoftInput(richInputEditor);
        for (int i = 0; i < 5; i++) {
            if (position == i) {
                if (currposition != position) {
                    linearLayouts[i].setVisibility(View.VISIBLE);
                }
                frameLayouts[i].setSelected(true);
            } else {
                frameLayouts[i].setSelected(false);
                if (currposition != position) {
                    linearLayouts[i].setVisibility(View.GONE);
                }
            }
        }
        currposition = position;
    }

    /**
     * Deselects the current tab, if there is one, while the keyboard covers the panels.
     */
    private void setNom() {
        if (currposition != -1) {
            frameLayouts[currposition].setSelected(false);
        }
    }

    /**
     * When no tab has been chosen, currposition becomes 0 but tab 0 stays unselected.
     */
    private void setShow() {
        if (currposition != -1) {
            frameLayouts[currposition].setSelected(true);
        } else {
            currposition = 0;
            frameLayouts[currposition].setSelected(false);
        }
    }

    /**
     * 获取文件类型
     */
    public static String getcontentType(File f) {
        // Returns the text after the last dot, for example photo.jpg gives jpg. A name with no dot
        // gives lastIndexOf −1 plus 1 = 0, so the whole name is returned.
        String file = f.getName();
        int typeIndex = file.lastIndexOf(".") + 1;
        String substring = file.substring(typeIndex, file.length());
        return substring;
    }


    /**
     * Can read thumbBean whenever videoBean is set, because the two are always assigned and
     * cleared together in this class.
     */
    private void setVideoView() {
        if (videoBean == null) {
            richInputVideoBtnRecord.setVisibility(View.VISIBLE);
            richInputVideoContainer.setVisibility(View.GONE);
            setUnreadnumber(vido_number_tv, 0);  //设置小视频未读数
        } else {
            richInputVideoBtnRecord.setVisibility(View.GONE);
            richInputVideoContainer.setVisibility(View.VISIBLE);
            richInputVideoSize.setText(StringUtil.getFormatSize(videoBean.getSize()));
            Glide.with(context).load(thumbBean.getLocalUrl())
                    .fitCenter().placeholder(R.drawable.default_image_360_360)
                    .error(R.drawable.default_image_360_360)
                    .dontAnimate()
                    .into(richInputVideoThumb);
            setUnreadnumber(vido_number_tv, 1);  //设置小视频未读数
        }
    }

    /**
     * Called only from the handler. By then ossList holds the beans returned by the upload
     * service, or it is empty.
     */
    public void publishData() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("title", "帖子标题");
        params.addFormDataPart("content", Utils.saveStrInnerSpace(richInputEditor.getText().toString()));
        if (lon > 0) {
            params.addFormDataPart("lng", lon);
        }
        if (lat > 0) {
            params.addFormDataPart("lat", lat);
        }
        // The address is sent only when it is not empty and the location flag read at start-up is
        // true.
        if (!TextUtils.isEmpty(addrStr)&&isLocationprivate  ) {  //开启定位隐私
            params.addFormDataPart("address", addrStr);
        }
        // Each audio or image bean becomes its own array element. The video and thumb beans are
        // merged into one object, for example type video, length 15, size, url and thumb, which is
        // added last and only while videoBean is set.
        if (!ossList.isEmpty()) {
            try {
                JSONArray array = new JSONArray();
                JSONObject videoobject = null;
                for (OssBean bean : ossList) {
                    if ("audio".equals(bean.getType())) {
                        JSONObject audioobject = new JSONObject();
                        audioobject.put("type", bean.getType());
                        audioobject.put("length", bean.getLength());
                        audioobject.put("url", bean.getServerUrl());
                        array.put(audioobject);
                    }else if ("video".equals(bean.getType())) {
                        if (videoobject == null) {
                            videoobject = new JSONObject();
                        }
                        videoobject.put("type", bean.getType());
                        videoobject.put("length", bean.getLength());
                        videoobject.put("size", bean.getSize());
                        videoobject.put("url", bean.getServerUrl());
                    } else if ("thumb".equals(bean.getType())) {
                        if (videoobject == null) {
                            videoobject = new JSONObject();
                        }
                        videoobject.put("thumb", bean.getServerUrl());
                    } else {
                        JSONObject imageobject = new JSONObject();
                        imageobject.put("type", bean.getType());
                        imageobject.put("url", bean.getServerUrl());
                        array.put(imageobject);
                    }
                }
                if (videoBean != null && videoobject!=null){
                    array.put(videoobject);
                }
                params.addFormDataPart("attach", array.toString());
            } catch (JSONException e) {
                // If building the JSON fails, the attach field is left out but the post is still
                // sent.
                e.printStackTrace();
            }
        }
        // On success the caller gets result code 400 and this screen closes.
        HttpRequest.post("http://api.example/ecapp/api/forum_add", params, new BaseCallBack<String>(context, "正在发布") {
            @Override
            protected void onSuccess(String response) {
                showToast("发布成功");
                PublishActivity.this.setResult(400);
                PublishActivity.this.finish();
            }
        });
    }

    /**
     * 0 hides the badge, 1 to 99 are shown as they are, and anything above 99 is shown as 99+.
     */
    public void setUnreadnumber(TextView numberTV, int num) {
        if (num == 0) {
            numberTV.setVisibility(View.GONE);
        } else {
            String size;
            if (num > 99) {
                size = "99+";
            } else {
                size = Integer.toString(num);
            }
            numberTV.setText(size);
            numberTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the keyboard before closing. The background and cancel buttons also close the screen
     * through this method.
     */
    @Override
    public void finish() {
        hideSoftInput(richInputEditor);
        super.finish();
    }

    /**
     * Back is ignored while the upload progress view is visible.
     */
    @Override
    public void onBackPressed() {
        if (progess.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }

    /**
     * 匿名服务连接
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // The listener is set when the service connects. When an upload succeeds, the returned
            // list replaces ossList so publishData can read the server URLs.
            final UpLoadToOssServices.MyBinder binder = (UpLoadToOssServices.MyBinder) service;
            if (binder != null) {
                binder.setListener(new UpLoadToOssServices.UploadListener() {
                    @Override
                    public void onUploadSuccess(ArrayList<OssBean> list) {
                        //上传成功回调
                        ossList = list;
                        // Same message that submit sends when there is nothing to upload, so both
                        // paths go through the handler.
                        handler.sendEmptyMessage(1);
                    }
                });


            }
        }


        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

    };

    /**
     * Created on the UI thread, so handleMessage runs there. It ignores the message contents and
     * always hides progress, then publishes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progess.setVisibility(View.GONE);
            publishData();
        }
    };

    @Override
    protected void onDestroy() {
        // The voice recorder is released first, and the upload service is unbound after the base
        // class finishes destroying.
        voicerecorderlayout.onDestory();
        super.onDestroy();
        unbindService(conn);
    }

    /**
     * 校验相机和录音权限
     */
    private void checkPre(boolean record) {
        // Camera access is checked first and ends the check early. Only after it passes is the
        // microphone probed.
        if (!hasCameraPer()) {
            showToast("请在手机权限设置里开启相机权限");
            return;
        }
        if (!isHasPermission()) {
            showToast("请在手机权限设置里开启录音权限");
        } else {
            Intent intent = new Intent(context, RecordActivity.class);
            startActivityForResult(intent, 10001);
        }
    }

    /**
     * Checks microphone access by actually starting a 44100 Hz stereo 16-bit recording. It returns
     * true only if the recorder reaches the recording state, and releases the recorder on both
     * paths.
     */
    public static boolean isHasPermission() {
        final int audioSource = MediaRecorder.AudioSource.MIC;
        //设置采样频率
        final int sampleRateInHz = 44100;
        // 设置通道CHANNEL_IN_STEREO为双通道，CHANNEL_IN_MONO为单通道
        final int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        // 音频数据格式:PCM16是所有android系统都保证支持的，PCM8不是所有的设备都支持。
        final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

        // 获取该采样频率、采样精度、通道配置下所需的最小缓冲区大小
        final int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig,
                audioFormat);
        // Built with the smallest buffer this format allows, since it only has to start and stop
        // once.
        final AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, minBufferSize);
        try {
            audioRecord.startRecording();// 检测是否可以进入初始化状态
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        Log.i("录音权限", "录音权限"+audioRecord.getRecordingState());

        // 检测是否在录音中
        if (!(audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)) {
            audioRecord.release();
            return false;
        }

        audioRecord.stop();
        audioRecord.release();
        return true;
    }

    /**
     * Checks camera access by opening the default camera and setting its own parameters back. Any
     * exception gives false, and an opened camera is always released.
     */
    private boolean hasCameraPer() {
        Camera mCamera = null;
        boolean isCanUse = true;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isCanUse;
    }
}
