/*
 * Lets a signed-in user write a review of one scenic spot, with text, an overall star rating,
 * three sub-ratings and photos, and posts it to the home API. The spot id is read from a
 * SpotAskModel serialized as JSON in the launching intent's "json" extra. Photos flow through
 * onActivityResult by request code: 111 (camera, compress, then crop), 110 (album, then crop) and
 * 112 (cropped result, then upload). Each cropped image is uploaded to OSS with credentials
 * fetched just before, and its object key reaches the picker view through headHandle on the
 * activity's looper. Submitting reads those keys plus the rating fields that the bar listeners
 * keep current, and leaving goes through a confirm dialog.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.logger.Logger;
import com.velnoza.travel.tool.ChoosePhotoWaysUtils;
import com.velnoza.travel.tool.EditTextFilterUtils;
import com.velnoza.travel.tool.FileUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.tool.glide.Loader;
import com.velnoza.travel.ui.home.model.OssModel;
import com.velnoza.travel.ui.home.model.SpotAskModel;
import com.velnoza.travel.ui.home.view.StartRatingBar;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.ImageBean;
import com.velnoza.travel.widget.CustomDialogBuilder;
import com.velnoza.travel.widget.imageshowpickerview.ImageShowPickerBean;
import com.velnoza.travel.widget.imageshowpickerview.ImageShowPickerListener;
import com.velnoza.travel.widget.imageshowpickerview.ImageShowPickerView;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ScenicSpotCommentActivity extends BaseAct {
    private static final String TAG = "ScenicSpotCommentActivi";
    private String json;
    private ImageShowPickerView itPickerView;
    private ImageView iv_agreement;
    private EditText etContent;
    private CustomDialogBuilder customDialogBuilder;
    private boolean isAgree = true;
    private String scenicSpotId;
    private TextView tv_des, tv_scene, tv_ploy, tv_cost_performance, tv_evaluate;
    private StartRatingBar srb_evaluate, srb_scene, srb_cost_performance, srb_ploy;
    /**
     * Overall score from srb_evaluate, 0 to 5. It is seeded from the bar in init and then
     * overwritten by ratingChangeListener, and it is sent as "score" and counted in sumScore and
     * isGood.
     */
    public int evaluateCount; // 总评
    private LinearLayout ll_evs;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_scenic_spot_comment;
    }

    /**
     * Wires the views and listeners. The "json" extra must be present and parse to a SpotAskModel,
     * because spotAskModel is dereferenced with no null check.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("写点评");
        setBarRightText("提交", getResources().getColor(R.color.colorPrimary));
        json = getIntent().getStringExtra("json");

        Type type1 = new TypeToken<SpotAskModel>(){}.getType();
        SpotAskModel spotAskModel = new Gson().fromJson(json,type1);
        scenicSpotId = spotAskModel.getScenicSpotId();

        itPickerView = $(R.id.it_picker_view);
        etContent = $(R.id.et_content);
        iv_agreement = $(R.id.iv_agreement);
        tv_des = $(R.id.tv_des);
        // The hint starts at 15 because the field starts empty. The same markup is rebuilt with
        // the live remaining count in onTextChanged.
        Spanned desGuide = Html.fromHtml("还差 <font color='#F39700'>" + 15 + "</font>字，即可发表点评");
        tv_des.setText(desGuide);
        tv_scene = $(R.id.tv_scene);
        tv_ploy = $(R.id.tv_ploy);
        tv_cost_performance = $(R.id.tv_cost_performance);
        srb_evaluate = $(R.id.srb_evaluate);
        srb_scene = $(R.id.srb_scene);
        srb_cost_performance = $(R.id.srb_cost_performance);
        srb_ploy = $(R.id.srb_ploy);
        tv_evaluate = $(R.id.tv_evaluate);
        ll_evs = $(R.id.ll_evs);
        $(R.id.normalize_tv).setOnClickListener(this);
        $(R.id.pic_use_rule_tv).setOnClickListener(this);
        getIvLeft().setOnClickListener(this);
        getTvRight().setOnClickListener(this);
        iv_agreement.setOnClickListener(this);
        // Initial labels are taken from whatever each bar already holds. The sub-rating row is
        // only revealed when the overall bar starts above zero.
        srb_evaluate.setCountSelected(srb_evaluate.getCountSelected());
        setEvaluateStatus(tv_evaluate,srb_evaluate.getCountSelected());
        if (srb_evaluate.getCountSelected() > 0){
            ll_evs.setVisibility(View.VISIBLE);
            setEvaluateStatus(tv_scene,srb_scene.getCountSelected());
            setEvaluateStatus(tv_cost_performance,srb_cost_performance.getCountSelected());
            setEvaluateStatus(tv_ploy,srb_ploy.getCountSelected());
        }
        evaluateCount = srb_evaluate.getCountSelected();

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many characters are still missing before the 15-character mark. For
                // example, typing 9 characters gives 15 - 9 = 6 in the highlighted span, and 15 or
                // more hides the hint. Submission does not check this count; only emptiness is
                // checked in onClick.
                if (s.length() < 15) {
                    tv_des.setVisibility(View.VISIBLE);
                    int remaining = 15 - s.length();
                    Spanned desGuide = Html.fromHtml("还差 <font color='#F39700'>" + remaining + "</font>字，即可发表点评");
                    tv_des.setText(desGuide);
                } else {
                    tv_des.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        list = new ArrayList<>();
        itPickerView.setImageLoaderInterface(new Loader());
        itPickerView.setNewData(list);
        itPickerView.setShowAnim(true);
        itPickerView.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int i) {
                // Opens the camera/album chooser while the index passed by the picker is at most
                // 9. Otherwise it only shows the nine-photo toast.
                if (i<=9){
                    showPhoto();
                }else {
                    ToastUtils.showShort("最多可上传9张照片哦");
                }
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int i, int i1) {
            }

            @Override
            public void delOnClickListener(int i, int i1) {
            }
        });
        itPickerView.show();
        // Each bar gets its own listener so that each one updates its own label and its own count
        // field.
        srb_evaluate.setOnRatingChangeListener(ratingChangeListener);
        srb_scene.setOnRatingChangeListener(ratingSceneChangeListener);
        srb_ploy.setOnRatingChangeListener(ratingPloyChangeListener);
        srb_cost_performance.setOnRatingChangeListener(ratingQualityChangeListener);
        // Attaches the emoji input filter to the review text before any typing happens.
        EditTextFilterUtils.getInstance();
        EditTextFilterUtils.setEmojiFilter(etContent);
    }

    // 总评回调
    private StartRatingBar.OnRatingChangeListener ratingChangeListener = new StartRatingBar.OnRatingChangeListener() {
        @Override
        public void onChange(int countSelected) {
            setEvaluateStatus(tv_evaluate,countSelected);
            if (countSelected > 0){
                ll_evs.setVisibility(View.VISIBLE);
                setEvaluateStatus(tv_scene,srb_scene.getCountSelected());
                setEvaluateStatus(tv_cost_performance,srb_cost_performance.getCountSelected());
                setEvaluateStatus(tv_ploy,srb_ploy.getCountSelected());
            }
            evaluateCount = countSelected;
        }
    };
    /**
     * The three sub-rating listeners are the only writers of sceneryCount, playthingCount and
     * qualityCount. Those fields therefore stay 0 until the user touches the matching bar.
     */
    private StartRatingBar.OnRatingChangeListener ratingSceneChangeListener = new StartRatingBar.OnRatingChangeListener() {
        @Override
        public void onChange(int countSelected) {
            setEvaluateStatus(tv_scene,countSelected);
            sceneryCount = countSelected;
        }
    };
    private StartRatingBar.OnRatingChangeListener ratingPloyChangeListener = new StartRatingBar.OnRatingChangeListener() {
        @Override
        public void onChange(int countSelected) {
            setEvaluateStatus(tv_ploy,countSelected);
            playthingCount = countSelected;
        }
    };
    private StartRatingBar.OnRatingChangeListener ratingQualityChangeListener = new StartRatingBar.OnRatingChangeListener() {
        @Override
        public void onChange(int countSelected) {
            setEvaluateStatus(tv_cost_performance,countSelected);
            qualityCount = countSelected;
        }
    };
    /**
     * Maps a star count to its label, where 0 is the tap-to-rate prompt and 1 to 5 run from very
     * poor to very good. Any other value leaves the text unchanged.
     */
    private void setEvaluateStatus(TextView tv,int Evaluate){
        switch (Evaluate){
            case 0:
                tv.setText("点击评分");
                break;
            case 1:
                tv.setText("很差");
                break;
            case 2:
                tv.setText("差");
                break;
            case 3:
                tv.setText("一般");
                break;
            case 4:
                tv.setText("好");
                break;
            case 5:
                tv.setText("很好");
                break;
        }
    }

    /**
     * Routes taps by view id: the two rule pages, the agreement checkbox, the toolbar submit text
     * and the toolbar back icon.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.normalize_tv) {
            Html5Activity.newIntent(aty, "用户协议", "http://app.travel-portal.example/fdly/#/GVRP", false);
        } else if (view.getId() == R.id.pic_use_rule_tv) {
            Html5Activity.newIntent(aty, "图片使用规则", "http://mweb.scenic-guide.example/cpxl/#/imgUserRule", false);
        } else if (view.getId() == R.id.iv_agreement) {
            // isAgree starts true to match a pre-ticked box. Each tap swaps both the icon and the
            // flag, so the two stay in step.
            if (isAgree) {
                iv_agreement.setImageResource(R.mipmap.ic_general_select_normal);
                isAgree = false;
            } else {
                iv_agreement.setImageResource(R.mipmap.ic_general_select_pressed);
                isAgree = true;
            }
        }else if (view.getId() == R.id.tv_custom_toolbar_right){
            // Checks run in order: empty content is rejected before the agreement tick is looked
            // at, and only when both pass is addComment sent.
            if (TextUtils.isEmpty(getInputStr(etContent))){
                ToastUtils.showShort("请先输入内容再提交哦");
            }else if (!isAgree){
                ToastUtils.showShort("您需要点勾选“我理解并接受用户协议及图片使用规则”");
            }else {
                addComment();
            }
        }else if (view.getId() == R.id.iv_custom_toolbar_left){
            tipDialog();
        }
    }

    /**
     * The hardware back key is consumed here so that it shows the same confirm dialog as the
     * toolbar back icon instead of closing at once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            tipDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the form body from the picker's current items and the four rating fields. The picker
     * holds uploaded object keys added by headHandle, not local paths.
     */
    public void addComment(){
        String da = "";
        // Joins the picker URLs with a trailing comma that is trimmed below. For example, keys a
        // and b give "a,b," and then "a,b". With no photos da stays empty and "imgs" is sent
        // empty.
        for (int i = 0; i < itPickerView.getDataList().size(); i++) {
            da += itPickerView.getDataList().get(i).getImageShowPickerUrl() + ",";
        }
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("content", etContent.getText().toString());
        hashMap.put("scenicSpotId", scenicSpotId);
        hashMap.put("score", evaluateCount + "");
        hashMap.put("scenery", sceneryCount + "");
        hashMap.put("plaything", playthingCount + "");
        hashMap.put("quality", qualityCount + "");
        DecimalFormat df = new DecimalFormat("0.00");
        // The average is taken in float and formatted to two decimals. For example, 5+4+4+3 = 16,
        // 16/4 = 4.0 and the value is "4.00"; 5+4+3+3 = 15 gives "3.75".
        hashMap.put("sumScore",df.format((float) (evaluateCount + sceneryCount + playthingCount + qualityCount) / 4) + "");
        int isGood;
        // This average uses integer division, so the sum must reach 16 for isGood to be 1. For
        // example, 16/4 = 4 gives 1, while 15/4 = 3 gives 0 even though sumScore shows 3.75.
        if ((evaluateCount + sceneryCount + playthingCount + qualityCount) / 4 >= 4){
            isGood = 1;
        }else {
            isGood = 0;
        }
        hashMap.put("isGood",isGood + "");
        if (!TextUtils.isEmpty(da))
        hashMap.put("imgs", da.substring(0, da.length() - 1));
        else hashMap.put("imgs", da);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().addComment(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // Code 1 means accepted. The "update" string is posted on the default EventBus for
                // any subscribers to refresh, then the screen closes; any other code shows the
                // server message.
                if (data.getCode() == 1) {
                    EventBus.getDefault().post("update");
                    goBack();
                } else ToastUtils.showShort(data.getMsg());
            }
        });
    }

    // 分项评分
    public int playthingCount;
    /**
     * Sub-scores for scenery, plaything and quality, each 0 to 5, sent as separate fields and
     * included in both averages.
     */
    public int qualityCount;
    public int sceneryCount;

    /**
     * Starts as an empty list handed to the picker as its initial data. Later images are added
     * through itPickerView.addData.
     */
    private ArrayList<ImageBean> list;

    /**
     * 点击后的照片操作
     */
    private void showPhoto() {
        // Chooser position 1 opens the camera under request 111, and any other position opens the
        // album picker under 110. Both results come back to onActivityResult.
        ChoosePhotoWaysUtils choosePhotoWaysUtils = new ChoosePhotoWaysUtils(this, new ChoosePhotoWaysUtils.DialogOnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                if (position == 1) {
                    Album.camera(ScenicSpotCommentActivity.this)
                            .start(111);
                } else {
                    Album.albumRadio(ScenicSpotCommentActivity.this)
                            .toolBarColor(ContextCompat.getColor(ScenicSpotCommentActivity.this, R.color.colorPrimary))
                            .statusBarColor(ContextCompat.getColor(ScenicSpotCommentActivity.this, R.color.colorPrimaryDark))
                            .navigationBarColor(ActivityCompat.getColor(ScenicSpotCommentActivity.this,R.color.black))
                            .columnCount(2) // 设置列数。
                            .camera(true)   // 是否有拍照功能。
                            .start(110);
                }
            }
        });
        // The popup is anchored to the bottom of the window using etContent as the parent view.
        choosePhotoWaysUtils.showAtLocation(etContent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Camera path: only the first captured file is compressed. After compression succeeds, the
        // crop is started with the paths parsed again from the camera result intent.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            final List<String> imageList = Album.parseResult(data);
            // An empty result ends here, so no crop or upload starts.
            if (imageList.size() == 0) {
                return;
            } else {
                Luban.with(this)
                        .load(new File(imageList.get(0)))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // The compressed output must exist on disk before cropping. If it
                                // does not, a storage toast is shown and the flow stops.
                                boolean b = file.exists();
                                if (b) {
                                    Durban.with(ScenicSpotCommentActivity.this)
                                            // 设置ToolBar 的颜色。
                                            .toolBarColor(ContextCompat.getColor(ScenicSpotCommentActivity.this, R.color.colorPrimary))
                                            // 设置状态栏颜色，建议和ToolBar的颜色一致。
                                            .statusBarColor(ContextCompat.getColor(ScenicSpotCommentActivity.this, R.color.colorPrimaryDark))
                                            // 底部导航栏颜色。
                                            .navigationBarColor(ActivityCompat.getColor(ScenicSpotCommentActivity.this,R.color.black))
                                            //设置要裁剪的图片。
                                            .inputImagePaths(Album.parseResult(data))
                                            // 设置图片的输出目录。
                                            .outputDirectory(FileUtils.getRootPath(ScenicSpotCommentActivity.this).getAbsolutePath())
                                            // 设置裁剪的宽高比。
                                            .aspectRatio(1f, 1f)
                                            // 设置裁剪后的最大宽高。
                                            .maxWidthHeight(500, 500)
                                            // 设置裁剪的请求码。
                                            .requestCode(112)
                                            // 开始启动裁剪。
                                            .start();
                                } else {
                                    ToastUtils.showShort("无存储空间, 保存头像");
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                throwable.printStackTrace();
                                ToastUtils.showShort("图片压缩失败，请重试");
                            }
                        }).launch();
            }
        } else if (requestCode == 110 && resultCode == RESULT_OK) {
            // Album path: the selection goes straight to cropping with no compression step. It
            // uses the same square 1:1 crop, 500 px cap and request code 112 as the camera path,
            // so both paths end in the same branch.
            Durban.with(this)
                    // 设置ToolBar 的颜色。
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    // 设置状态栏颜色，建议和ToolBar的颜色一致。
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    // 底部导航栏颜色。
                    .navigationBarColor(ActivityCompat.getColor(this,R.color.black))
                    //设置要裁剪的图片。
                    .inputImagePaths(Album.parseResult(data))
                    // 设置图片的输出目录。
                    .outputDirectory(FileUtils.getRootPath(ScenicSpotCommentActivity.this).getAbsolutePath())
                    // 设置裁剪的宽高比。
                    .aspectRatio(1f, 1f)
                    // 设置裁剪后的最大宽高。
                    .maxWidthHeight(500, 500)
                    // 设置裁剪的请求码。
                    .requestCode(112)
                    // 开始启动裁剪。
                    .start();
        } else if (requestCode == 112 && resultCode == RESULT_OK) {
            // The cropped files are scanned into the media store first. Only the first path is
            // then uploaded, and only if the file exists.
            List<String> pathList = Durban.parseResult(data);
            new MediaScanner(ScenicSpotCommentActivity.this).scan(pathList);
            if (pathList.size() == 0) {
                return;
            } else {
                boolean b = new File(pathList.get(0)).exists();
                if (b) {
                    Logger.e("permission", "i come here2222");
                    getOssMsg(new File(pathList.get(0)));
                } else {
                    ToastUtils.showShort("无存储空间, 保存头像");
                }
            }
        }
    }

    /**
     * Fetches temporary OSS credentials, endpoint and bucket from the home API, then starts the
     * upload of the given file. The sign parameter is computed by Md5Utils.encryptH from a fixed
     * constant and sent with the stored token.
     */
    public void getOssMsg(final File file) {
        Map<String, String> params = new HashMap<>();
        params.put("sign", Md5Utils.encryptH("SIGN_SECRET_PLACEHOLDER"));
        params.put("token", SPCache.getString("token", ""));
        // The map step returns the model unchanged, so the callback receives the API response as
        // is.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getKey(params).map(new Func1<OssModel, OssModel>() {
            @Override
            public OssModel call(OssModel model) {
                return model;
            }
        }), new CallBack<OssModel>() {
            @Override
            public void onResponse(OssModel data) {
                // The credentials are used right away and are not cached, so every photo triggers
                // its own fetch.
                sendUpLoadFile(file, data.getData().getAccessKeyId(), data.getData().getAccessKeySecret(), data.getData().getSecurityToken(), data.getData().getDomain(), data.getData().getBucket());
            }
        });
    }

    private String headPicStr;

    /**
     * Builds a fresh OSSClient per upload from the STS key id, secret and token, using the
     * server-supplied domain as endpoint. It then picks an object name and starts the put.
     */
    private void sendUpLoadFile(File file, String accessKeyId, String accessKeySecret, String stsToken, String endpoint, String bucket) {
        OSS oss;
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        OSSLog.enableLog();
        // aty is the context passed to the client.
        oss = new OSSClient(aty, endpoint, credentialProvider, conf);
        String fileName = "";
        double max = 7;
        double min = 1;
        // Math.random() is in [0,1), so the value lies in [1,7) and num is an integer from 100000
        // to 699999. For example, 0.5 gives 4.0 and then "400000.png". The name is then passed
        // through FileUtils.createContent before it becomes the object key.
        int num = (int) ((Math.random() * (max - min) + min) * 100000);
        fileName = num + ".png";
        sendUpFileRequest(oss, bucket, FileUtils.createContent(fileName), file);
    }

    /**
     * Created during construction, so it runs on the activity's main looper. Upload callbacks post
     * the object key here so that addData touches the picker view on that thread.
     */
    Handler headHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 0 is handled, with obj holding the uploaded object key string.
            if (msg.what == 0) {
                itPickerView.addData(new ImageBean((String) msg.obj));
            }
        }
    };

    /**
     * Starts an asynchronous put of the file under the given key and logs progress. The boolean is
     * read straight after the task is queued, and sendUpLoadFile discards it.
     */
    private boolean sendUpFileRequest(OSS oss, String bucket, String fileName, File file) {
        PutObjectRequest put = new PutObjectRequest(bucket, fileName, file.getPath());
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize,
                                   long totalSize) {
                Logger.e("PutObject", "currentSize: " + currentSize + " totalSize: "
                        + totalSize);
            }
        });
        // On success the key reaches the picker only through the handler message. On failure the
        // errors are only logged, so nothing is added to the picker and the user sees no message.
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                try {
                    // The key travels in the message itself, so each upload adds its own key.
                    headPicStr = request.getObjectKey();
                    headHandle.sendMessage(headHandle.obtainMessage(0, request.getObjectKey()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // serviceException is non-null when OSS answered with an error. Its code and ids
                // are logged for diagnosis.
                if (serviceException != null) {
                    // 服务异常
                    Logger.e("ErrorCode", serviceException.getErrorCode());
                    Logger.e("RequestId", serviceException.getRequestId());
                    Logger.e("HostId", serviceException.getHostId());
                    Logger.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
        // Reflects the task state at the instant this line runs, not the outcome of the upload.
        return task != null && task.isCompleted();
    }

    /**
     * Builds a new dialog on every call and keeps it in customDialogBuilder so the button handlers
     * can dismiss it. Outside taps do not close it, so the user must choose cancel or confirm.
     */
    private void tipDialog() {
        customDialogBuilder = new CustomDialogBuilder(aty)
                .isCancelableOnTouchOutside(false)
                .withTitle("温馨提示")
                .withMessage("点评尚未提交，确认返回吗？")
                .withCancelText("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogBuilder.dismiss();
                    }
                })
                .withComfirmText("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogBuilder.dismiss();
                        // The dialog is dismissed before goBack, so it does not outlive the screen
                        // it belongs to.
                        goBack();
                    }
                });
        customDialogBuilder.show();
    }
}
