/*
 * Screen for writing an answer to a question, attaching pictures and submitting it. init reads the
 * question from the "json" extra, shows its name and sets up the picture picker. A picker tap runs
 * a chain of results: camera (111) is compressed and then cropped, album (110) is cropped
 * directly, and the crop (112) is uploaded. The upload first fetches temporary OSS credentials in
 * getOssMsg, then puts the file in sendUpLoadFile. Each finished upload reaches the picker through
 * headHandle. Submitting checks the text and the agreement box, then posts the picker's image list
 * to one of two endpoints chosen by the "type" extra.
 */
package com.velnoza.travel.ui.home.chain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 我要回答
 */
public class ScenicSpotAskAnswerActivity extends BaseAct {
    /**
     * Holds the answer text and is also the anchor view for the photo chooser popup; init attaches
     * an emoji filter to it.
     */
    @BindView(R.id.et_content)
    EditText mEtContent;
    /**
     * Entries reach the picker only through headHandle after an upload succeeds; addAnswer and
     * lineAnswer read its data list to build the image list they send.
     */
    @BindView(R.id.it_picker_view)
    ImageShowPickerView mItPickerView;
    @BindView(R.id.iv_agreement)
    ImageView mIvAgreement;
    @BindView(R.id.normalize_tv)
    TextView mNormalizeTv;
    @BindView(R.id.pic_use_rule_tv)
    TextView mPicUseRuleTv;
    @BindView(R.id.tv_name)
    TextView mTvName;

    private Unbinder mUnbinder;
    /**
     * Starts true, so the agreement box counts as ticked until the user taps it; submit is refused
     * while it is false.
     */
    private boolean isAgree = true;
    /**
     * Empty list given to the picker as its starting data.
     */
    private ArrayList<ImageBean> list;
    /**
     * Kept as a field so the dialog's button listeners can dismiss the same dialog that tipDialog
     * built.
     */
    private CustomDialogBuilder customDialogBuilder;
    /**
     * Set to the object key of the most recent successful upload.
     */
    private String headPicStr;

    private String json;
    /**
     * Raw "type" extra: "line" selects the question-name field and the lineAnswer endpoint; any
     * other value, null included, selects addAnswer.
     */
    private String type;
    /**
     * Taken from the parsed model and sent as "questionId" with either kind of answer.
     */
    private String questionId;
    private String name;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_scenic_spot_answer;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must run before any bound view field is touched below.
        mUnbinder = ButterKnife.bind(this);
        setHasBack();
        setTitle("我要回答");
        json = getIntent().getStringExtra("json");
        type = getIntent().getStringExtra("type");
        // This local Type shadows the String field of the same name, which is why the code below
        // reads this.type.
        Type type = new TypeToken<SpotAskModel>() {
        }.getType();
        // Expects the "json" extra to hold a SpotAskModel; both the question id and the shown name
        // come from it.
        SpotAskModel model = new Gson().fromJson(json, type);
        questionId = model.getQuestionId();
        // Name choice: null type uses getTitle, "line" uses getQuestionName, and any other value
        // such as "spot" uses getScenicSpotName.
        if (this.type != null) {
            if (this.type.equals("line")) {
                name = model.getQuestionName();
            } else {
                name = model.getScenicSpotName();
            }
        } else {
            name = model.getTitle();
        }
        mTvName.setText(name);
        // Both toolbar ends route to this activity's onClick, which tells them apart by view id.
        getIvLeft().setOnClickListener(this);
        getTvRight().setOnClickListener(this);
        // The right toolbar text acts as the submit button handled in onClick.
        setBarRightText("提交", getResources().getColor(R.color.colorPrimary));
        list = new ArrayList<>();
        mItPickerView.setImageLoaderInterface(new Loader());
        mItPickerView.setNewData(list);
        mItPickerView.setShowAnim(true);
        mItPickerView.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void picOnClickListener(List<ImageShowPickerBean> imageShowPickerBeanList, int position, int clickViewID) {

            }

            @Override
            public void delOnClickListener(int position, int clickViewID) {

            }

            @Override
            public void addOnClickListener(int clickViewID) {
                if (clickViewID <= 9) {
                    showPhoto();
                } else {
                    ToastUtils.showShort("最多可上传9张照片哦");
                }
            }
        });
        mItPickerView.show();
        EditTextFilterUtils.getInstance();
        EditTextFilterUtils.setEmojiFilter(mEtContent);
    }

    /**
     * The two text links open in-app web pages through Html5Activity, each with its own title.
     */
    @OnClick({R.id.iv_agreement, R.id.normalize_tv, R.id.pic_use_rule_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_agreement:
                // The icon and isAgree change together, so the pressed image always means agreed.
                if (isAgree) {
                    mIvAgreement.setImageResource(R.mipmap.ic_general_select_normal);
                    isAgree = false;
                } else {
                    mIvAgreement.setImageResource(R.mipmap.ic_general_select_pressed);
                    isAgree = true;
                }
                break;
            case R.id.normalize_tv:
                Html5Activity.newIntent(aty, "用户协议", "http://app.travel-site.example/fdly/#/GVRP", false);
                break;
            case R.id.pic_use_rule_tv:
                Html5Activity.newIntent(aty, "图片使用规则", "http://mweb.travel-mobile.example/cpxl/#/imgUserRule", false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: empty text first, then the agreement box. A request is sent only
        // when both pass.
        if (v.getId() == R.id.tv_custom_toolbar_right) {
            if (TextUtils.isEmpty(getInputStr(mEtContent))) {
                ToastUtils.showShort("请先输入问题再提交哦");
            } else if (!isAgree) {
                ToastUtils.showShort("您需要点勾选“我理解并接受用户协议”");
            } else {
                // Written as "line".equals(type) so a null type falls through to addAnswer instead
                // of throwing.
                if ("line".equals(type)) {
                    lineAnswer();
                } else {
                    addAnswer();
                }
            }
        } else if (v.getId() == R.id.iv_custom_toolbar_left) {
            // The toolbar back icon asks for the same confirmation as the hardware back key.
            tipDialog();
        }
    }

    /**
     * Builds a form map and posts it to the addAnswer endpoint. On code 1 it broadcasts "update"
     * and leaves the screen; any other code shows the server's message.
     */
    public void addAnswer() {
        String da = "";
        // Joins every picker URL followed by a comma. For example, keys "a.png" and "b.png" give
        // "a.png,b.png,".
        for (int i = 0; i < mItPickerView.getDataList().size(); i++) {
            da = da + mItPickerView.getDataList().get(i).getImageShowPickerUrl() + ",";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("answer", getInputStr(mEtContent));
        map.put("questionId", questionId);
        // Drops the trailing comma, so "a.png,b.png," becomes "a.png,b.png". With no pictures da
        // is empty, and substring(0, -1) would throw, so the empty string is sent as is.
        if (!TextUtils.isEmpty(da)) {
            map.put("imgs", da.substring(0, da.length() - 1));
        } else {
            map.put("imgs", da);
        }

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().addAnswer(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                if (data.getCode() == 1) {
                    // The plain string "update" is posted on the default EventBus for any
                    // subscriber that refreshes the answer list.
                    EventBus.getDefault().post("update");
                    goBack();
                } else {
                    ToastUtils.showShort(data.getMsg());
                }
            }
        });
    }

    /**
     * Same flow as addAnswer but for the "line" type. It calls the lineAnswer endpoint, names the
     * image list "pictures", and sends the raw field text as "content" alongside "answer".
     */
    public void lineAnswer() {
        String da = "";
        for (int i = 0; i < mItPickerView.getDataList().size(); i++) {
            da = da + mItPickerView.getDataList().get(i).getImageShowPickerUrl() + ",";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("answer", getInputStr(mEtContent));
        map.put("questionId", questionId);
        map.put("content", mEtContent.getText().toString());
        // Same trailing-comma trim as in addAnswer, with the same guard for an empty list.
        if (!TextUtils.isEmpty(da)) {
            map.put("pictures", da.substring(0, da.length() - 1));
        } else {
            map.put("pictures", da);
        }

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().lineAnswer(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                if (data.getCode() == 1) {
                    EventBus.getDefault().post("update");
                    goBack();
                } else {
                    ToastUtils.showShort(data.getMsg());
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen closes only through the dialog's
        // confirm button; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            tipDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a new dialog on each call and replaces the field. Touching outside does not close it;
     * cancel only dismisses it, while confirm dismisses it and then leaves the screen.
     */
    private void tipDialog() {
        customDialogBuilder = new CustomDialogBuilder(aty)
                .isCancelableOnTouchOutside(false)
                .withTitle("温馨提示")
                .withMessage("问题尚未提交，确定返回吗？")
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

    /**
     * Shows the chooser popup at the bottom of the window. Position 1 opens the camera with
     * request 111; any other position opens a single-pick album with request 110, whose grid also
     * offers the camera.
     */
    private void showPhoto() {
        ChoosePhotoWaysUtils choosePhotoWaysUtils = new ChoosePhotoWaysUtils(this, new ChoosePhotoWaysUtils.DialogOnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                if (position == 1) {
                    Album.camera(ScenicSpotAskAnswerActivity.this)
                            .start(111);
                } else {
                    Album.albumRadio(ScenicSpotAskAnswerActivity.this)
                            .toolBarColor(ContextCompat.getColor(ScenicSpotAskAnswerActivity.this,
                                    R.color.colorPrimary))
                            .statusBarColor(ContextCompat.getColor(ScenicSpotAskAnswerActivity.this,
                                    R.color.colorPrimaryDark))
                            .navigationBarColor(ActivityCompat.getColor(ScenicSpotAskAnswerActivity.this,
                                    R.color.black))
                            .columnCount(2)
                            .camera(true)
                            .start(110);
                }
            }
        });
        choosePhotoWaysUtils.showAtLocation(mEtContent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results for any request code fall through every branch and are ignored.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {

            List<String> paths = Album.parseResult(data);
            // Only the first returned path is compressed.
            if (paths.size() != 0) {
                Luban.with(this)
                        .load(new File(paths.get(0)))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The crop is started only when the compressed file exists. Its
                                // input paths are parsed again from the camera result intent
                                // captured by this callback.
                                if (file.exists()) {
                                    // Crop settings match the album branch: a square ratio, at
                                    // most 500 by 500, written under the app root path, and
                                    // returning with request 112.
                                    Durban.with(ScenicSpotAskAnswerActivity.this)
                                            .toolBarColor(ContextCompat.getColor(ScenicSpotAskAnswerActivity.this,
                                                    R.color.colorPrimary))
                                            .statusBarColor(ContextCompat.getColor(ScenicSpotAskAnswerActivity.this,
                                                    R.color.colorPrimaryDark))
                                            .navigationBarColor(ActivityCompat.getColor(ScenicSpotAskAnswerActivity.this,
                                                    R.color.black))
                                            .inputImagePaths(Album.parseResult(data))
                                            .outputDirectory(FileUtils.getRootPath(ScenicSpotAskAnswerActivity.this)
                                                    .getAbsolutePath())
                                            .aspectRatio(1, 1)
                                            .maxWidthHeight(500, 500)
                                            .requestCode(112)
                                            .start();
                                } else {
                                    ToastUtils.showShort("无存储空间, 保存头像");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showShort("图片压缩失败");
                            }
                        }).launch();
            }

        } else if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            // An album pick goes straight to the crop step, with no compression.
            Durban.with(this)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .navigationBarColor(ActivityCompat.getColor(this, R.color.black))
                    .inputImagePaths(Album.parseResult(data))
                    .outputDirectory(FileUtils.getRootPath(this).getAbsolutePath())
                    .aspectRatio(1, 1)
                    .maxWidthHeight(500, 500)
                    .requestCode(112)
                    .start();

        } else if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            // Cropped files are added to the media store first; only the first path is then
            // uploaded, and only if that file exists.
            List<String> paths = Durban.parseResult(data);
            new MediaScanner(this).scan(paths);
            if (paths.size() != 0) {
                if (new File(paths.get(0)).exists()) {
                    Logger.e("permission", "i come here2222");
                    getOssMsg(new File(paths.get(0)));
                } else {
                    ToastUtils.showShort("无存储空间, 保存头像");
                }
            }
        }
    }

    /**
     * Requests upload credentials with an MD5 sign and the stored token. The response's key id,
     * secret, security token, domain and bucket go straight to sendUpLoadFile.
     */
    public void getOssMsg(final File file) {
        Map<String, String> params = new HashMap<>();
        params.put("sign", Md5Utils.encryptH("SIGN_SECRET_PLACEHOLDER"));
        params.put("token", SPCache.getString("token", ""));
        // The Func1 returns its input, so the model reaches the callback unchanged.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getKey(params).map(new Func1<OssModel, OssModel>() {
            @Override
            public OssModel call(OssModel ossModel) {
                return ossModel;
            }
        }), new CallBack<OssModel>() {
            @Override
            public void onResponse(OssModel data) {
                sendUpLoadFile(file, data.getData().getAccessKeyId(), data.getData().getAccessKeySecret()
                        , data.getData().getSecurityToken(), data.getData().getDomain(), data.getData().getBucket());
            }
        });
    }

    /**
     * Creates a new OSS client for every upload, using STS token credentials and the returned
     * domain as the endpoint. Timeouts are fifteen seconds, with at most two retries.
     */
    private void sendUpLoadFile(File file, String accessKeyId, String accessKeySecret
            , String securityToken, String domain, String bucket) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog();

        OSS oss = new OSSClient(aty, domain, credentialProvider, conf);
        // Math.random() lies in [0, 1), so the result runs from 100000 to 699999. For example, 0.5
        // gives (3 + 1) * 100000 = 400000, named "400000.png".
        int i = (int) ((Math.random() * 6 + 1) * 100000);//6位随机码
        String uploadObject = i + ".png";

        // The object key uploaded is whatever FileUtils.createContent returns for that file name.
        sendUpFileRequest(oss, bucket, FileUtils.createContent(uploadObject), file);

    }

    /**
     * Starts an asynchronous put and returns at once. The boolean is the task's completion state
     * just after it was queued, and sendUpLoadFile does not use it.
     */
    private boolean sendUpFileRequest(OSS oss, String uploadBucket, String uploadObject
            , File file) {
        PutObjectRequest put = new PutObjectRequest(uploadBucket, uploadObject, file.getPath());
        // Progress is only logged; nothing on screen changes while the upload runs.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Logger.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // OSS completion callbacks can arrive off the UI thread. So the object key travels
                // in the message, and the picker is changed only through headHandle.
                try {
                    headPicStr = request.getObjectKey();
                    headHandle.sendMessage(headHandle.obtainMessage(0, request.getObjectKey()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Either exception may be null depending on whether the client or the server
                // failed, so each is checked before logging.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Logger.e("ErrorCode", serviceException.getErrorCode());
                    Logger.e("RequestId", serviceException.getRequestId());
                    Logger.e("HostId", serviceException.getHostId());
                    Logger.e("RawMessage", serviceException.getRawMessage());
                }
                // The toast is posted to the UI thread because this callback may run on a worker
                // thread.
                runOnUiThread(() -> ToastUtils.showShort("图片上传失败，请重试"));
            }
        });
        if (task != null) {
            return task.isCompleted();
        }
        return false;
    }

    // 上传成功后在主线程把图片加入选择器
    Handler headHandle = new Handler() {
        // A Handler built with no Looper binds to the thread that constructs the activity, the
        // main thread, so this method may touch views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 0 is the only message sent. It carries the object key of the upload that finished,
            // so each upload adds its own key.
            if (msg.what == 0) {
                mItPickerView.addData(new ImageBean((String) msg.obj));
            }
        }
    };


    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before init has bound the views.
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
