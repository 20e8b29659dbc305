/*
 * Collects a trip review (free text, an overall star rating, four yes/no checks and uploaded
 * photos) and submits it to the home API. init reads the intent extras, binds the views and wires
 * the listeners. The check and rating callbacks store their state in fields, and addComment turns
 * those fields into string parameters. Photos go from showPhoto through onActivityResult (request
 * codes 111 for camera, 110 for album, 112 for the cropped image), then getOssMsg fetches STS
 * credentials, sendUpLoadFile and sendUpFileRequest push the file to OSS, and headHandle adds the
 * object key to the picker on the main thread.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

/**
 * Screen for writing and submitting a review; both the toolbar back icon and the hardware back key
 * go through a confirmation dialog before goBack closes it.
 */
public class LineCommentActivity extends BaseAct {

    /**
     * Holds the leave-confirmation dialog so its button listeners can dismiss the same instance
     * that tipDialog showed.
     */
    private CustomDialogBuilder customDialogBuilder;
    /**
     * Starts true, so the agreement box begins accepted; onClick flips it on each tap, and
     * submission is refused while it is false.
     */
    private boolean isAgree = true;
    /**
     * Starts empty and is handed to the picker in init; uploaded images are added later through
     * itPickerView.addData.
     */
    private ArrayList<ImageBean> list;
    private ImageShowPickerView itPickerView;
    private CheckBox tv_food_ok, tv_guide_ok, tv_trip_ok,tv_force_consume;
    private TextView tv_des, tv_scene, tv_ploy, tv_cost_performance,tv_evaluate;
    private StartRatingBar srb_evaluate,srb_scene,srb_ploy,srb_cost_performance;
    private EditText etContent;
    private ImageView iv_agreement;
    /**
     * Raw intent extra, parsed into a SpotAskModel only to read the scenic spot id.
     */
    private String json;
    private LinearLayout ll_evs;
    /**
     * addComment sends scenicSpotId under the "orderNum" key when it is non-empty, and this value
     * only when it is empty or absent.
     */
    private String orderNum;
    private String scenicSpotId;
    private static final String TAG = "LineCommentActivity";



    @Override
    protected int getContentLayout() {
        return R.layout.activity_line_comment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("写点评");
        setBarRightText("提交", getResources().getColor(R.color.colorPrimary));
        // Either extra may be missing, in which case getStringExtra gives null.
        json = getIntent().getStringExtra("json");
        orderNum = getIntent().getStringExtra("orderNum");
        Type type = new TypeToken<SpotAskModel>() {
        }.getType();
        // Gson returns null for null input, so a missing "json" extra leaves scenicSpotId null
        // instead of throwing.
        SpotAskModel spotAskModel = new Gson().fromJson(json, type);
        if (spotAskModel!=null){
            scenicSpotId = spotAskModel.getScenicSpotId();
        }
        itPickerView = (ImageShowPickerView) $(R.id.it_picker_view);
        tv_food_ok = (CheckBox) $(R.id.tv_food_ok);
        tv_guide_ok = (CheckBox) $(R.id.tv_guide_ok);
        tv_trip_ok = (CheckBox) $(R.id.tv_trip_ok);
        tv_force_consume = (CheckBox) $(R.id.tv_force_consume);
        etContent = (EditText) $(R.id.et_content);
        iv_agreement = (ImageView) $(R.id.iv_agreement);
        tv_des = (TextView) $(R.id.tv_des);
        // The initial hint says 15 characters are still needed ("还差 15 字"), which matches the
        // threshold the text watcher uses before the user types.
        Spanned desGuide = Html.fromHtml("还差 <font color='#F39700'>" + 15 + "</font>字，即可发表点评");
        tv_des.setText(desGuide);

        tv_scene = (TextView) $(R.id.tv_scene);
        tv_ploy = (TextView) $(R.id.tv_ploy);
        tv_cost_performance = (TextView) $(R.id.tv_cost_performance);
        srb_evaluate = (StartRatingBar) $(R.id.srb_evaluate);
        srb_scene = (StartRatingBar) $(R.id.srb_scene);
        srb_evaluate = (StartRatingBar) $(R.id.srb_evaluate);
        srb_cost_performance = (StartRatingBar) $(R.id.srb_cost_performance);
        srb_ploy = (StartRatingBar) $(R.id.srb_ploy);


        tv_evaluate = (TextView) $(R.id.tv_evaluate);
        ll_evs = (LinearLayout) $(R.id.ll_evs);


        // All these click listeners go to onClick, which tells the views apart by their ids.
        $(R.id.normalize_tv).setOnClickListener(this);
        $(R.id.pic_use_rule_tv).setOnClickListener(this);
        getIvLeft().setOnClickListener(this);
        getTvRight().setOnClickListener(this);
        iv_agreement.setOnClickListener(this);
        // Each checkbox writes its own boolean field, and addComment reads those fields as "1" or
        // "0".
        tv_food_ok.setOnCheckedChangeListener(mOnCheckedChangeFoodListener);
        tv_force_consume.setOnCheckedChangeListener(mOnCheckedChangeConsumeOkListener);
        tv_trip_ok.setOnCheckedChangeListener(mOnCheckedChangeTripListener);
        tv_guide_ok.setOnCheckedChangeListener(mOnCheckedChangeGuideOkListener);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The remaining count is 15 minus the current length: with 10 characters typed the
                // hint reads "还差 5 字"; at 15 or more characters it is hidden.
                if (s.length() < 15) {
                    int recLength = 15 - s.length();
                    Spanned desGuide = Html.fromHtml("还差 <font color='#F39700'>" + recLength + "</font>字，即可发表点评");
                    tv_des.setText(desGuide);
                    tv_des.setVisibility(View.VISIBLE);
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
            public void picOnClickListener(List<ImageShowPickerBean> list, int position, int type) {

            }

            @Override
            public void addOnClickListener(int size) {
                // The picker reports its current size here; at 9 or fewer showPhoto opens the
                // source chooser, above that a toast says at most 9 photos can be uploaded.
                if (size <= 9) {
                    // 选择照片
                    showPhoto();
                } else {
                    ToastUtils.showShort("最多可上传9张照片哦");
                }

            }

            @Override
            public void delOnClickListener(int i, int size) {

            }
        });
        // Called after the loader, data list and listener are set, so the picker renders with all
        // of them in place.
        itPickerView.show();

        // The overall bar drives tv_evaluate and evaluateCount, which addComment sends as sumScore
        // and uses to derive level.
        srb_evaluate.setOnRatingChangeListener(ratingChangeListener);

        EditTextFilterUtils editTextFilterUtils = EditTextFilterUtils.getInstance();
        // Blocks emoji input in the content field via the shared filter utility.
        editTextFilterUtils.setEmojiFilter(etContent);
    }

    @Override
    public void onClick(View view) {
        // The two link views open in-app web pages for the user agreement and the picture-use
        // rules; the agreement icon toggles isAgree and swaps its image to match.
        if (view.getId() == R.id.normalize_tv) {
            Html5Activity.newIntent(aty, "用户协议", "http://app.travel-app.example/fdly/#/GVRP", false);
        } else if (view.getId() == R.id.pic_use_rule_tv) {
            Html5Activity.newIntent(aty, "图片使用规则", "http://mweb.travel-web.example/cpxl/#/imgUserRule", false);
        } else if (view.getId() == R.id.iv_agreement) {
            if (isAgree) {
                iv_agreement.setImageResource(R.mipmap.ic_general_select_normal);
                isAgree = false;
            } else {
                iv_agreement.setImageResource(R.mipmap.ic_general_select_pressed);
                isAgree = true;
            }
        } else if (view.getId() == R.id.tv_custom_toolbar_right) {
            // Checks run in a fixed order: empty content first, then the agreement, and only when
            // both pass is addComment called.
            if (TextUtils.isEmpty(getInputStr(etContent))) {
                ToastUtils.showShort("请先输入问题再提交哦");
            } else if (!isAgree) {
                ToastUtils.showShort("您需要点勾选“我理解并接受用户协议及图片使用规则”");
            } else {
                addComment();
            }
        } else if (view.getId() == R.id.iv_custom_toolbar_left) {
            // The left toolbar icon does not close the screen directly; the confirmation dialog
            // decides.
            tipDialog();
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean executed = false;
        // The back key is consumed (true is returned) and shows the dialog; every other key falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            tipDialog();
            executed = true;
        } else {
            executed = super.onKeyDown(keyCode, event);
        }
        return executed;
    }

    /**
     * checkboxchange
     */
    public int evaluateCount;
    /**
     * Star counts stay 0 until a rating bar reports a selection, so an unrated overall score is
     * sent as "0".
     */
    public int sceneryCount,playthingCount,qualityCount;
    /**
     * All four check flags start false, so an untouched checkbox is sent as "0".
     */
    private boolean isGuideOk;
    private boolean isForceConsume;
    private boolean isFoodOk;
    private boolean isTripOk;

    /**
     * Mirrors the guide checkbox into isGuideOk.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeGuideOkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
            isGuideOk = ischecked;
        }
    };

    /**
     * Mirrors the forced-consumption checkbox into isForceConsume, which is sent as "isForce".
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeConsumeOkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
            isForceConsume = ischecked;
        }
    };

    /**
     * Mirrors the food checkbox into isFoodOk, which is sent as "mealDelicious".
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeFoodListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
            isFoodOk = ischecked;
        }
    };

    /**
     * Mirrors the trip checkbox into isTripOk, which is sent as "tripOk".
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeTripListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
            isTripOk = ischecked;
        }
    };






    /**
     * 综合评分
     */
    private StartRatingBar.OnRatingChangeListener ratingChangeListener = new StartRatingBar.OnRatingChangeListener() {
        @Override
        public void onChange(int countSelected) {
            // Counts 1 to 5 each map to a descriptive sentence; any other count leaves the text
            // unchanged but is still stored in evaluateCount.
            switch (countSelected) {
                case 1:
                    tv_evaluate.setText("很不满意，各方面都很差");
                    break;
                case 2:
                    tv_evaluate.setText("不满意，比较差");
                    break;
                case 3:
                    tv_evaluate.setText("一般般，需要改善");
                    break;
                case 4:
                    tv_evaluate.setText("满意，但仍可改善");
                    break;
                case 5:
                    tv_evaluate.setText("很满意，无可挑剔");
                    break;
            }
            evaluateCount = countSelected;
        }
    };

    /**
     * 风景
     */
    private StartRatingBar.OnRatingChangeListener ratingSceneChangeListener = new StartRatingBar.OnRatingChangeListener() {
        @Override
        public void onChange(int countSelected) {
            // Sets a one-word label from 很差 (1) to 很好 (5) and stores the count in sceneryCount.
            switch (countSelected) {
                case 1:
                    tv_scene.setText("很差");
                    break;
                case 2:
                    tv_scene.setText("差");
                    break;
                case 3:
                    tv_scene.setText("一般");
                    break;
                case 4:
                    tv_scene.setText("好");
                    break;
                case 5:
                    tv_scene.setText("很好");
                    break;
            }
            sceneryCount = countSelected;
        }
    };

    /**
     * 游玩感受
     */
    private StartRatingBar.OnRatingChangeListener ratingPloyChangeListener = new StartRatingBar.OnRatingChangeListener() {
        @Override
        public void onChange(int countSelected) {
            // Same label scale as the scenery listener; the count goes to playthingCount.
            switch (countSelected) {
                case 1:
                    tv_ploy.setText("很差");
                    break;
                case 2:
                    tv_ploy.setText("差");
                    break;
                case 3:
                    tv_ploy.setText("一般");
                    break;
                case 4:
                    tv_ploy.setText("好");
                    break;
                case 5:
                    tv_ploy.setText("很好");
                    break;
            }
            playthingCount = countSelected;
        }
    };

    /**
     * 性价比
     */
    private StartRatingBar.OnRatingChangeListener ratingQualityChangeListener = new StartRatingBar.OnRatingChangeListener() {
        @Override
        public void onChange(int countSelected) {
            // Same label scale again; the count goes to qualityCount.
            switch (countSelected) {
                case 1:
                    tv_cost_performance.setText("很差");
                    break;
                case 2:
                    tv_cost_performance.setText("差");
                    break;
                case 3:
                    tv_cost_performance.setText("一般");
                    break;
                case 4:
                    tv_cost_performance.setText("好");
                    break;
                case 5:
                    tv_cost_performance.setText("很好");
                    break;
            }
            qualityCount = countSelected;
        }
    };





    /**
     * Builds the review parameters from the current field and view state and posts them; on a
     * success code it notifies listeners and closes the screen.
     */
    public void addComment() {
        String picturesStr = "";
        // Joins the picker's image URLs with a trailing comma after each; for keys a.png and b.png
        // this builds "a.png,b.png,", and the final comma is trimmed further down.
        for (int i = 0; i < itPickerView.getDataList().size(); i++) {
            picturesStr +=  itPickerView.getDataList().get(i).getImageShowPickerUrl() + ",";
        }
        HashMap<String, String> params = new HashMap<>();
        // Token comes from the SPCache store with an empty default, so a missing token is sent as
        // an empty string.
        params.put("token", SPCache.getString("token", ""));
        params.put("content",etContent.getText().toString());

        if (TextUtils.isEmpty(scenicSpotId)){
            params.put("orderNum",orderNum);
        }else {
            params.put("orderNum",scenicSpotId);
        }
        // Each checkbox flag is encoded as the string "1" when checked and "0" otherwise.
        params.put("mealDelicious",isFoodOk?"1":"0");
        params.put("guideMajor",isGuideOk?"1":"0");
        params.put("tripOk",isTripOk?"1":"0");
        params.put("isForce",isForceConsume?"1":"0");
        DecimalFormat df = new DecimalFormat("0.00");
        params.put("sumScore",evaluateCount+"");
        int isGood ;
        // Level is 2 for an overall rating of 4 or 5 and 1 for anything lower, including 0 when no
        // star was chosen.
        if (evaluateCount>=4){
            isGood=2;
        }else {
            isGood=1;
        }
        params.put("level",isGood+"");
        // With photos the last character (the trailing comma) is removed; with none an empty
        // "pictures" value is still sent.
        if (!TextUtils.isEmpty(picturesStr)) {
            params.put("pictures", picturesStr.substring(0, picturesStr.length() - 1));
        }else{
            params.put("pictures",picturesStr);
        }

        // The server message is always toasted; only code 1 posts "update" on the default EventBus
        // and closes the screen, any other code leaves the form open for another try.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().addLineComment(params), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                ToastUtils.showShort(data.getMsg());
                if (data.getCode()==1){
                    EventBus.getDefault().post("update");
                    goBack();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // 111 is the camera request started from showPhoto.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            List<String> pathList = Album.parseResult(result);
            // An empty result list skips compression entirely, so nothing is cropped or uploaded.
            if (pathList.size()!=0){

            // For camera results only the first path goes through Luban; cropping starts from
            // onSuccess and only if the compressed file exists. A compression error ends the flow
            // with a toast.
            Luban.with(this).load(new File(pathList.get(0))).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    if (file.exists()) {
                        Durban.with(LineCommentActivity.this)
                                .toolBarColor(ContextCompat.getColor(LineCommentActivity.this, R.color.colorPrimary))
                                .statusBarColor(ContextCompat.getColor(LineCommentActivity.this, R.color.colorPrimaryDark))
                                .navigationBarColor(ActivityCompat.getColor(LineCommentActivity.this, R.color.black))
                                .inputImagePaths(Album.parseResult(result))
                                .outputDirectory(FileUtils.getRootPath(LineCommentActivity.this).getAbsolutePath())
                                .aspectRatio(1, 1)
                                .maxWidthHeight(500, 500)
                                .requestCode(112)
                                .start();
                    } else {
                        // Shown when the compressed file is missing after Luban reports success.
                        ToastUtils.showShort("无存储空间, 保存头像");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showShort("图片压缩失败");
                }
            }).launch();
        }
        } else if (requestCode == 110 && resultCode == RESULT_OK) {
            // 110 is the album request; selected images go straight to cropping without
            // compression, with the same square 500 by 500 crop and request code 112 used for
            // camera shots.
            Durban.with(this)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .navigationBarColor(ActivityCompat.getColor(this, R.color.black))
                    .inputImagePaths(Album.parseResult(result))
                    .outputDirectory(FileUtils.getRootPath(LineCommentActivity.this).getAbsolutePath())
                    .aspectRatio(1, 1)
                    .maxWidthHeight(500, 500)
                    .requestCode(112)
                    .start();
        } else if (requestCode == 112 && resultCode == RESULT_OK) {
            // Clip(裁剪)result.
            List<String> pathList = Durban.parseResult(result);
            // 通知系统图库更新
            MediaScanner mMediaScanner = new MediaScanner(this);
            // Registers the cropped files with the media scanner so they appear in the system
            // gallery.
            mMediaScanner.scan(pathList);
            // Only the first cropped path is uploaded, and only when the file actually exists on
            // disk.
            if (pathList.size() != 0) {
                if (new File(pathList.get(0)).exists()) {
                    Logger.e("permission", "i come here2222");
                    getOssMsg(new File(pathList.get(0)));
                } else {
                    ToastUtils.showShort("无存储空间, 保存头像");
                }
            }
        }
    }

    /**
     * Fetches temporary OSS credentials and target details from the server, then starts the upload
     * of the given file.
     */
    public void getOssMsg(final File file) {
        Map<String, String> params = new HashMap<>();
        // The request is signed with a value produced by Md5Utils.encryptH and carries the cached
        // token.
        params.put("sign", Md5Utils.encryptH("YOUR_SIGN_KEY"));
        params.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this,
                InsuranceApiFactory.getmHomeApi().getKey(params).map(new Func1<OssModel, OssModel>() {
                    @Override
                    public OssModel call(OssModel ossModel) {
                        return ossModel;
                    }
                }), new CallBack<OssModel>() {

            @Override
            public void onResponse(OssModel data) {
                // The response's data block supplies all five values the upload needs: the STS key
                // id, secret and security token, plus the domain and bucket.
                sendUpLoadFile(file, data.getData().getAccessKeyId(), data.getData().getAccessKeySecret(), data.getData().getSecurityToken()
                        , data.getData().getDomain(), data.getData().getBucket());
            }
        });
    }

    /**
     * Builds an OSS client from the STS credentials and starts an upload under a generated object
     * key.
     */
    private void sendUpLoadFile(final File file, String accessKeyId, String accessKeySecret, String securityToken, String domain, String bucket) {

        // 在移动端使用STS方式初始化OSSClient
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

        ClientConfiguration conf = new ClientConfiguration();
        // 15 * 1000 milliseconds gives the 15-second connect and socket timeouts.
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // Turns on the OSS SDK's own logging for this and later client activity.
        OSSLog.enableLog();

        // The server-provided domain is used as the client endpoint.
        OSS oss = new OSSClient(aty, domain, credentialProvider, conf);
        // Math.random() is in [0, 1), so the expression is in [100000, 700000) before truncation;
        // for example 0.5 gives (3 + 1) * 100000 = 400000 and the name "400000.png".
        int randomNumber = (int) ((Math.random() * 6 + 1) * 100000);
        String fileName = randomNumber + ".png";

        // FileUtils.createContent turns the generated file name into the object key used in the
        // bucket.
        sendUpFileRequest(oss, bucket, FileUtils.createContent(fileName), file);

    }

    /**
     * Set to the object key of the most recent successful upload.
     */
    private String headPicStr;

    /**
     * Queues an asynchronous PUT of the file to the bucket and adds the uploaded key to the picker
     * when it succeeds.
     */
    private boolean sendUpFileRequest(OSS oss, String bucket, final String objectKey, File file) {

        // The request uploads from the file's path on disk under the given bucket and object key.
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, file.getPath());

// 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Logs the byte progress only; nothing in the UI shows it.
                Logger.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // The completion callbacks are not on the main thread, so a successful upload posts the
        // key in a message to headHandle, which updates the picker view.
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                try {
                    // Both the field and the message carry the same object key.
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
                // Service errors log the server's error code, request id, host id and raw message
                // for diagnosis.
                if (serviceException != null) {
                    // 服务异常
                    Logger.e("ErrorCode", serviceException.getErrorCode());
                    Logger.e("RequestId", serviceException.getRequestId());
                    Logger.e("HostId", serviceException.getHostId());
                    Logger.e("RawMessage", serviceException.getRawMessage());
                }
                // The toast is posted through runOnUiThread because this callback does not run on
                // the main thread.
                runOnUiThread(() -> ToastUtils.showShort("图片上传失败，请重试"));
            }
        });

        // asyncPutObject returns at once, so this reports the task's completion state at the
        // moment of return; a null task gives false.
        return task != null ? task.isCompleted() : false;
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so it handles
     * messages on the main looper and may touch views.
     */
    Handler headHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the only one sent, after a successful upload; the picker gets an
            // ImageBean built from the object key carried in msg.obj.
            if (msg.what == 0) {
                itPickerView.addData(new ImageBean((String) msg.obj));
            }
        }
    };

    /**
     * Opens a chooser popup whose choice starts either the camera (request 111) or the album
     * picker (request 110); the results come back in onActivityResult.
     */
    private void showPhoto() {
        ChoosePhotoWaysUtils choosePhotoWaysUtils = new ChoosePhotoWaysUtils(this, new ChoosePhotoWaysUtils.DialogOnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // Position 1 is the camera; every other position opens the album.
                if (position == 1) { //拍照
                    Album.camera(LineCommentActivity.this)
                            .start(111);
                } else { //相册选择
                    // Single-choice album in two columns with a camera entry; its result arrives
                    // with request code 110.
                    Album.albumRadio(LineCommentActivity.this)
                            .toolBarColor(ContextCompat.getColor(LineCommentActivity.this, R.color.colorPrimary))
                            .statusBarColor(ContextCompat.getColor(LineCommentActivity.this, R.color.colorPrimaryDark))
                            .navigationBarColor(ActivityCompat.getColor(LineCommentActivity.this, R.color.black))
                            .columnCount(2)
                            .camera(true)
                            .start(110);
                }
            }
        });
        // The popup is anchored to the bottom of the window, using the content field only for its
        // window token.
        choosePhotoWaysUtils.showAtLocation(etContent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds and shows a fresh confirmation dialog on each call, replacing the stored reference.
     */
    private void tipDialog() {
        // Touching outside does not close it, so only the buttons decide: cancel only dismisses
        // it, while confirm dismisses it and then calls goBack.
        customDialogBuilder = new CustomDialogBuilder(aty)
                .isCancelableOnTouchOutside(false)
                .withTitle("温馨提示")
                .withMessage("确定离开吗")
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
                        goBack();
                    }
                });
        customDialogBuilder.show();
    }

}
