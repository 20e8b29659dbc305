/*
 * Lets a guide create a new trip or edit an existing one, with a trip code, destination, theme,
 * highlight text and one cover image, and sends it to the home API. init reads an edit flag and an
 * optional DataBean from the intent, fetches a trip code in create mode, and fetches the guide id
 * in both modes. All of these go into mData, which every later step reads and writes. The
 * destination arrives from DestinationActivity as an EventBus event. The image goes through the
 * camera and compression, or the album and cropping, then STS credentials, then an OSS upload
 * whose object key is stored in mData; submitting validates the fields and calls addTrip or
 * editTrip depending on the mode.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.logger.Logger;
import com.velnoza.travel.tool.ChoosePhotoWaysUtils;
import com.velnoza.travel.tool.FileUtils;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.chain.ComboActicvity;
import com.velnoza.travel.ui.home.chain.DestinationActivity;
import com.velnoza.travel.ui.home.model.DestinationSelectCityModel;
import com.velnoza.travel.ui.home.model.GuideInfoModel;
import com.velnoza.travel.ui.home.model.OssModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.GuideTriListModel;
import com.velnoza.travel.widget.edittext.ClearableEditText;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Func1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class IssueTravelActivity extends BaseAct {


    /**
     * Intent extra keys shared by actionStart, which writes them, and init, which reads them back.
     */
    private static final String EXTRA_EDIT = "extra_edit";
    private static final String EXTRA_DATA = "extra_data";
    /**
     * Only used as the denominator of the highlight counter, so typing 37 characters shows
     * "37/200".
     */
    private final int MAX_LIGHT_POINT = 200;
    @BindView(R.id.tv_travel_code)
    TextView tvTravelCode;
    @BindView(R.id.tv_destination)
    TextView tvDestination;
    @BindView(R.id.lv_destination)
    LinearLayout lvDestination;
    @BindView(R.id.et_theme)
    ClearableEditText etTheme;
    @BindView(R.id.te_text)
    TextView teText;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_content)
    ImageView imgContent;
    @BindView(R.id.tv_package_manage)
    TextView tvPackageManage;
    @BindView(R.id.view_div)
    View viewDiv;
    /**
     * Chosen once in init from the intent; it decides whether submit calls addTrip or editTrip and
     * whether the trip code is fetched.
     */
    private boolean mIsEdit;
    /**
     * The single working copy of the trip. It is never null after init; network callbacks, the
     * destination event and the upload callback all write into it.
     */
    private GuideTriListModel.DataBean mData;
    /**
     * Looked up by the same view id as tvTextCount, so both fields point at the counter view.
     */
    private TextView tv_text_count;


    /**
     * Create mode with no starting data; init then builds an empty DataBean.
     */
    public static void actionStart(Context from) {
        actionStart(from, false, null);
    }

    public static void actionStart(Context from, boolean isEdit, GuideTriListModel.DataBean data) {
        Intent intent = new Intent(from, IssueTravelActivity.class);
        intent.putExtra(EXTRA_EDIT, isEdit);
        // data may be null. It goes in as a Parcelable, which is why init reads it with
        // getParcelableExtra.
        intent.putExtra(EXTRA_DATA, data);
        from.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_issue;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("发布行程");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // The extras must be read before the edit branch below, since that branch fills the views
        // from mData.
        Intent intent = getIntent();
        mIsEdit = intent.getBooleanExtra(EXTRA_EDIT, false);
        mData = intent.getParcelableExtra(EXTRA_DATA);
        // An empty DataBean keeps every later mData call non-null in create mode.
        if (mData == null) {
            mData = new GuideTriListModel.DataBean();
        }

        final EditText et_content = findViewById(R.id.et_content);
        tv_text_count = findViewById(R.id.tv_text_count);
        imgContent.setVisibility(View.GONE);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rewrites the counter on every change; an empty field shows "0/200".
                tv_text_count.setText(String.format("%s/%s", String.valueOf(s.length()), String.valueOf(MAX_LIGHT_POINT)));
                // The submit button follows whether the highlight text is empty, though submitting
                // still runs checkStatue.
                if (TextUtils.isEmpty(s.toString())) {
                    tvPackageManage.setEnabled(false);
                } else {
                    tvPackageManage.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Edit mode fills the views from the passed data and shows the stored image by prefixing
        // its object key with ossPicPre. It renames the button to save and adds the toolbar text
        // that opens package management. Create mode instead asks the server for a new trip code.
        if (mIsEdit) {
            tvTravelCode.setText(mData.getCodeX());
            tvDestination.setText(mData.getDestinationName());
            etTheme.setText(mData.getTheme());
            etContent.setText(mData.getBrightSpot());
            GlideUtils.loadCustomeImg(imgContent, Constants.Api.ossPicPre + mData.getImage());
            imgAdd.setVisibility(View.GONE);
            imgContent.setVisibility(View.VISIBLE);
            tvPackageManage.setText("保存");
            setBarRightText("套餐管理", Color.parseColor("#ff03B68F"));
            setTitle("编辑行程");
        } else {
            getTripCode();
        }

        // EventBus throws if the same subscriber is registered twice, so registration is guarded;
        // it is needed for onEventSelectCity to receive the destination.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The guide id is stored into mData asynchronously. Until this reply arrives, mData's
        // guide id keeps whatever value it had.
        getGuideInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops destination events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The right toolbar text is only set in edit mode, so this opens the package screen
            // for the existing trip id.
            case R.id.tv_custom_toolbar_right:
                ComboActicvity.actionStart(this, String.valueOf(mData.getId()));
                break;
            default:
                break;
        }
    }

    /**
     * Creates the trip from mData plus the current text fields. The id returned by the server is
     * then used to open the package screen for the new trip.
     */
    private void issueTravelActivity() {

        if (!TextUtils.isEmpty(String.valueOf(mData.getGuideId()))) {
            // From here on, the button's enabled state also follows the theme field. A new watcher
            // is attached on each call.
            etTheme.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (TextUtils.isEmpty(s.toString())) {
                        tvPackageManage.setEnabled(false);
                    } else {
                        tvPackageManage.setEnabled(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Theme and highlight are copied into mData first, so the request and mData hold the
            // same values.
            mData.setTheme(etTheme.getText().toString());
            mData.setBrightSpot(etContent.getText().toString());
            HashMap<String, String> map = new HashMap<>();
            // The session token comes from SPCache. An empty string is sent if none is cached.
            map.put("token", SPCache.getString("token", ""));
            map.put("guideId", String.valueOf(mData.getGuideId()));
            map.put("code", mData.getCodeX());
            map.put("destinationId", String.valueOf(mData.getDestinationId()));
            map.put("destinationName", mData.getDestinationName());
            map.put("theme", mData.getTheme());
            map.put("brightSpot", mData.getBrightSpot());
            map.put("image", mData.getImage());
            HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().addTrip(map), new CallBack<ComModel>() {
                @Override
                public void onResponse(ComModel data) {

                    if (data.getCode() == 1) {
                        // The reply's data is parsed as the new trip id. Integer.valueOf throws if
                        // it is not a decimal integer string.
                        mData.setId(Integer.valueOf(data.getData()));
                        ComboActicvity.actionStart(IssueTravelActivity.this, String.valueOf(mData.getId()));
                        // After the package screen is started, this screen closes, so going back
                        // does not return to the finished form.
                        goBack();
                    } else {
                        // Any code other than 1 keeps the form open and shows the server's
                        // message.
                        Toast.makeText(IssueTravelActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Sends the edited trip keyed by mData's id. Theme and highlight are read straight from the
     * views, while destination and image come from mData.
     */
    public void editTravelActivity() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("guideTripId", String.valueOf(mData.getId()));//行程id
        map.put("destinationId", String.valueOf(mData.getDestinationId()));
        map.put("destinationName", mData.getDestinationName());
        map.put("theme", etTheme.getText().toString());
        map.put("brightSpot", etContent.getText().toString());
        map.put("image", mData.getImage());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().editTrip(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // The reply code is not checked here. The message is shown and the screen closes
                // whatever the result.
                Toast.makeText(IssueTravelActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                goBack();
            }
        });
    }

    /**
     * 检测编辑框
     * 字段检测
     */
    public boolean checkStatue() {
        // True only when theme, destination text, highlight and image key are all non-blank after
        // trimming. The image key is set only by a finished upload, or by the data passed in edit
        // mode.
        return !TextUtils.isEmpty(etTheme.getText().toString().trim())
                && !TextUtils.isEmpty(tvDestination.getText().toString().trim())
                && !TextUtils.isEmpty(etContent.getText().toString().trim())
                && !TextUtils.isEmpty(mData.getImage())
                && !TextUtils.isEmpty(etContent.getText().toString().trim())
                && !TextUtils.isEmpty(String.valueOf(mData.getDestinationId()));

    }


    /**
     * Both image views open the same picker, so an uploaded image can be replaced by tapping it.
     */
    @OnClick({R.id.img_add, R.id.img_content, R.id.lv_destination, R.id.tv_package_manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add:
            case R.id.img_content:
                showPhoto();
                break;
            case R.id.lv_destination:
                Intent intent = new Intent(this, DestinationActivity.class);
                // The chosen city comes back through onEventSelectCity, not through an activity
                // result.
                startActivity(intent);
                break;
            case R.id.tv_package_manage:
                // Failed validation shows a toast and sends nothing.
                if (!checkStatue()) {
                    Toast.makeText(aty, "请先完善信息", Toast.LENGTH_SHORT).show();
                } else {
                    if (!mIsEdit) {
                        issueTravelActivity();
                    } else {
                        editTravelActivity();
                    }
                }
                break;
        }
    }

    // 获取OSS临时凭证后上传文件
    public void getOssMsg(final File file) {
        Map<String, String> map = new HashMap<>();
        // The sign is the Md5Utils.encryptH digest of a fixed string, sent with the session token.
        map.put("sign", Md5Utils.encryptH("SIGN_SECRET_PLACEHOLDER"));
        map.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getKey(map).map(new Func1<OssModel, OssModel>() {

            @Override
            public OssModel call(OssModel ossModel) {
                // An identity mapping, so the OssModel reaches the callback unchanged.
                return ossModel;
            }
        }), new CallBack<OssModel>() {
            @Override
            public void onResponse(OssModel data) {
                // The reply's domain is used as the OSS endpoint, and its bucket as the target
                // bucket.
                sendUpLoadFile(file, data.getData().getAccessKeyId(), data.getData().getAccessKeySecret(), data.getData().getSecurityToken(), data.getData().getDomain(), data.getData().getBucket());
            }
        });

    }

    /**
     * Builds a fresh OSS client for each upload from the STS key id, secret and token, then picks
     * a random object name.
     */
    private void sendUpLoadFile(File file, String accessKeyId, String accessKeySecret, String stsToken, String endpoint, String bucket) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时15秒
        conf.setSocketTimeout(15000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // Turns on the OSS SDK's own log output for this process.
        OSSLog.enableLog();
        OSS oss = new OSSClient(aty, endpoint, credentialProvider, conf);
        // Math.random() is in [0,1), so the number lies in 100000..699999. For example, 0.5 gives
        // 4 × 100000, so the file is named "400000.png". Two uploads can draw the same name.
        int number = (int) ((Math.random() * 6 + 1) * 100000);
        String fileName = number + ".png";
        // The name is passed through FileUtils.createContent, and its result is the object key.
        sendUpFileRequest(oss, bucket, FileUtils.createContent(fileName), file);
    }

    /**
     * Starts an asynchronous put of the local file under that key. Results arrive only through the
     * callbacks; the returned boolean only reports whether the task had already finished when
     * checked, and the caller ignores it.
     */
    private boolean sendUpFileRequest(OSS oss, String bucket, String fileName, File file) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, fileName, file.getPath());

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Logs progress bytes only; nothing on screen shows progress.
                Logger.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);

            }
        });

        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                try {
                    // The stored key is what checkStatue requires, what is sent as "image", and
                    // what headHandle shows after prefixing it with ossPicPre.
                    mData.setImage(request.getObjectKey());
                    // Views must not be touched from this callback, so the preview update is
                    // posted to headHandle.
                    headHandle.sendEmptyMessage(0);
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
                if (serviceException != null) {
                    // 服务异常
                    Logger.e("ErrorCode", serviceException.getErrorCode());
                    Logger.e("RequestId", serviceException.getRequestId());
                    Logger.e("HostId", serviceException.getHostId());
                    Logger.e("RawMessage", serviceException.getRawMessage());
                }
                // The failure toast is posted to the UI thread for the same reason. Both exception
                // arguments may be null, so each is checked before use.
                runOnUiThread(() -> ToastUtils.showShort("图片上传失败，请重试"));
            }
        });
        return task != null && task.isCompleted();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectCity(DestinationSelectCityModel event) {
        tvDestination.setText(event.getAreaName());
        mData.setDestinationId(Integer.valueOf(event.getAreaId()));
        mData.setDestinationName(event.getAreaName());
        // The button is enabled even if the highlight is empty. checkStatue still blocks the
        // submit.
        tvPackageManage.setEnabled(true);

    }

    /**
     * Created with the activity, so it runs on the main thread. Message 0 swaps the add
     * placeholder for the uploaded image.
     */
    Handler headHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                imgAdd.setVisibility(View.GONE);
                imgContent.setVisibility(View.VISIBLE);
                GlideUtils.loadCustomeImg(imgContent, Constants.Api.ossPicPre + mData.getImage());
            }


        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 111 comes from the camera. Only the first path is used. It is compressed with
        // Luban before uploading and is not cropped. A compress error shows a toast, and nothing
        // is uploaded.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            List<String> pathList = Album.parseResult(data);
            // An empty result list does nothing.
            if (pathList.size() != 0) {
                Luban.with(this)
                        .load(new File(pathList.get(0))).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // A missing output file shows a toast instead of uploading.
                        if (file.exists()) {
                            Logger.e("permission", "i come here2222");
                            getOssMsg(file);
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
        } else if (requestCode == 110 && resultCode == RESULT_OK) {

            // Album picks (110) are sent to Durban for a 1:1 crop capped at 500×500 pixels, saved
            // under FileUtils.getRootPath. The crop result comes back as request 112.
            Durban.with(this)
                    // Global theme color.
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    // Color of the status bar.
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    // Background color of navigation bar.
                    .navigationBarColor(ActivityCompat.getColor(this, R.color.black))
                    // Image path list/array.
                    .inputImagePaths(Album.parseResult(data))
                    // Image output directory.
                    .outputDirectory(FileUtils.getRootPath(this).getAbsolutePath())
                    // Image crop aspect ratio.
                    .aspectRatio(1f, 1f)
                    // The maximum width and height of the output image.
                    .maxWidthHeight(500, 500)
                    .requestCode(112)
                    // Start intent request image processing.
                    .start();
        } else if (requestCode == 112 && resultCode == RESULT_OK) {
            // Request 112 carries the cropped paths; only the first is uploaded.
            List<String> listpath = Durban.parseResult(data);
            // 通知系统图库该图片。
            new MediaScanner(this).scan(listpath);
            // As with the camera path, an empty list does nothing and a missing file shows a
            // toast.
            if (listpath.size() != 0) {
                if (new File(listpath.get(0)).exists()) {
                    Logger.e("permission", "i come here2222");
                    getOssMsg(new File(listpath.get(0)));
                } else {
                    ToastUtils.showShort("无存储空间, 保存头像");
                }
            }
        }
    }

    private void showPhoto() {
        // Position 1 opens the camera (request 111). Any other position opens single-choice album
        // picking (request 110) in a two-column grid with a camera item.
        ChoosePhotoWaysUtils photoWaysUtils = new ChoosePhotoWaysUtils(this, new ChoosePhotoWaysUtils.DialogOnItemClickListener() {//只展示上传图片的弹框
            @Override
            public void onItemClickListener(View v, int position) {
                if (position == 1) {
                    Album.camera(IssueTravelActivity.this)
                            .start(111);
                } else {
                    Album.albumRadio(IssueTravelActivity.this)
                            // Global theme color.
                            .toolBarColor(ContextCompat.getColor(IssueTravelActivity.this, R.color.colorPrimary))
                            // Color of the status bar.
                            .statusBarColor(ContextCompat.getColor(IssueTravelActivity.this, R.color.colorPrimaryDark))
                            // Background color of navigation bar.
                            .navigationBarColor(ActivityCompat.getColor(IssueTravelActivity.this, R.color.black))
                            // Image column count.
                            .columnCount(2)
                            // Whether to show the camera item.
                            .camera(true)
                            .start(110);


                }
            }
        });
        // The chooser is shown anchored at the bottom relative to the trip code view.
        photoWaysUtils.showAtLocation(tvTravelCode, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Fetches the current guide's profile and keeps only its id in mData, which addTrip sends as
     * guideId.
     */
    public void getGuideInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getGuideInfo(map), new CallBack<GuideInfoModel>() {
            @Override
            public void onResponse(GuideInfoModel data) {
                // getData is called before the code check, and the DataBean is read only when the
                // code is 1.
                GuideInfoModel.DataBean listData = data.getData();
                if (data.getCode() == 1) {
                    mData.setGuideId(listData.getId());
                } else {
                    Toast.makeText(IssueTravelActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Only called in create mode. A code 1 reply becomes both mData's code, sent to addTrip, and
     * the code shown on screen; other codes are ignored silently.
     */
    public void getTripCode() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getTripCode(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                if (data.getCode() == 1) {
                    mData.setCodeX(data.getData());
                    tvTravelCode.setText(data.getData());
                }
            }
        });
    }

}
