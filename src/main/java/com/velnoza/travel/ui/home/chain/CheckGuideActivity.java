/*
 * Collects a tour guide's certification details and three photos (ID card front, ID card back,
 * work card), then posts them to the auth endpoint. A photo goes through showPhoto and then the
 * camera or the album. Camera shots are compressed; album picks are cropped. The result goes to
 * getOssMsg, which fetches temporary OSS credentials, and then to an asynchronous OSS upload.
 * headHandle then stores the returned object key in the field for the slot that was tapped. The
 * slot starts in type, is captured when credentials are requested, and is carried through
 * uploadSlot and the message's arg1. Destinations arrive as a list on EventBus.
 */
package com.velnoza.travel.ui.home.chain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.velnoza.travel.tool.RegexUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.model.DestinationSelectCityModel;
import com.velnoza.travel.ui.home.model.OssModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.widget.TypeSelectButtonDialog;
import com.velnoza.travel.widget.edittext.ClearableEditText;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Func1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Description: 认证导游
 */
public class CheckGuideActivity extends BaseAct {
    @BindView(R.id.et_username)
    ClearableEditText etUsername;
    @BindView(R.id.tv_workcard_reupdate)
    TextView tvWorkcardReupdate;
    @BindView(R.id.img_workcard_reupdate)
    ImageView imgWorkcardReupdate;
    @BindView(R.id.et_usersimple_name)
    ClearableEditText etUsersimpleName;
    @BindView(R.id.lv_card_type)
    TextView lvCardType;
    @BindView(R.id.et_phone)
    ClearableEditText etPhone;
    @BindView(R.id.lv_gopalce)
    TextView lvGopalce;
    @BindView(R.id.et_userletter)
    ClearableEditText etUserletter;
    @BindView(R.id.img_idcard_front)
    ImageView imgIdcardFront;
    @BindView(R.id.img_idcard_back)
    ImageView imgIdcardBack;
    @BindView(R.id.et_service)
    ClearableEditText etService;
    @BindView(R.id.rl_card_type)
    RelativeLayout rlCardType;
    private TypeSelectButtonDialog typeSelectButtonDialog;
    /**
     * Slot of the image being picked: 1 is the ID front, 2 the ID back, 3 the work card. It is set
     * just before showPhoto and read once in getOssMsg.
     */
    int type = 0;
    /**
     * OSS object keys for the three photos, where an empty string means no upload yet. They are
     * sent as idFront, idBack and guidePhoto and are filled only by headHandle.
     */
    String ID_Front_IMG = "";
    String ID_Back_IMG = "";
    String Work_Front_IMG = "";
    @BindView(R.id.tv_idcard_reupdate)
    TextView tvIdcardReupdate;

    /**
     * Holds the last object key delivered by headHandle, whatever slot it belonged to.
     */
    private String headPicStr;
    /**
     * Carries the captured slot from the credential callback into sendUpFileRequest, because
     * sendUpLoadFile has no slot parameter.
     */
    private int uploadSlot;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_guide_check;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setBarRightText("提交", getResources().getColor(R.color.colorPrimary));
        setTitle("认证导游");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // Registration lets onEventMainThread receive the destination list posted on EventBus;
        // nothing here reads a result back through onActivityResult for destinations.
        EventBus.getDefault().register(this);
    }

    private int submitType = 0;

    /**
     * Joins area names with a trailing comma and then strips the last character. For example,
     * areas A and B give "A,B," and then "A,B". An empty list leaves the current text untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<DestinationSelectCityModel> object) {
        String placeData = "";
        for (int i = 0; i < object.size(); i++) {
            placeData += object.get(i).getAreaName()+",";
        }
        if (placeData.length() > 0) {
            lvGopalce.setText(placeData.substring(0, placeData.length() - 1));
        }
    }

    /**
     * Launches this screen with no extras; the screen needs no input.
     */
    public static void instance(Context context) {
        Intent intent = new Intent(context, CheckGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_custom_toolbar_right:
                // checkStatue only tests for non-empty values. CheckGuide then applies the
                // ID-number and phone format checks before any request is sent.
                if (checkStatue()) {
                    CheckGuide();
                } else {
                    Toast.makeText(aty, "请先完善信息", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }


    @OnClick({R.id.tv_idcard_reupdate, R.id.tv_workcard_reupdate, R.id.lv_card_type, R.id.lv_gopalce, R.id.img_idcard_back, R.id.img_idcard_front, R.id.img_workcard_reupdate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_idcard_reupdate:
                // Both ID images are reset together. Placeholders are restored and both keys are
                // emptied, so checkStatue fails until both are uploaded again.
                imgIdcardFront.setImageResource(R.mipmap.ic_guide_front_bg);
                imgIdcardBack.setImageResource(R.mipmap.ic_guide_back_bg);
                ID_Front_IMG = "";
                ID_Back_IMG = "";
                break;
            case R.id.tv_workcard_reupdate:
                // Resets only the work-card preview and its key; the ID card images are
                // unaffected.
                imgWorkcardReupdate.setImageResource(R.mipmap.ic_data_license_bg);
                Work_Front_IMG = "";
                break;
            case R.id.lv_card_type:
                // The two labels offered here are exactly the strings checkSex maps to codes, so
                // any other text would submit an empty sex value.
                ArrayList<String> da = new ArrayList<>();
                da.add("男");
                da.add("女");
                typeSelectButtonDialog = new TypeSelectButtonDialog(this, da);
                typeSelectButtonDialog.setOnClickListener(sexSelectListen);
                typeSelectButtonDialog.show();
                break;
            case R.id.lv_gopalce:
                // The isCondition extra configures DestinationActivity. The chosen places come
                // back through the EventBus subscriber, not through onActivityResult.
                Intent intent = new Intent(this, DestinationActivity.class);
                intent.putExtra("isCondition", true);
                startActivity(intent);
                break;
            case R.id.img_idcard_back:
                // type must be set before showPhoto. getOssMsg reads it later, when the picked
                // image has been processed, to decide which view and key the upload fills.
                type = 2;
                showPhoto();
                break;
            case R.id.img_idcard_front:
                type = 1;
                showPhoto();
                break;
            case R.id.img_workcard_reupdate:
                type = 3;
                showPhoto();
                break;
        }
    }

    /**
     * Takes the clicked button's tag as the label text and casts it to String, then closes the
     * dialog.
     */
    View.OnClickListener sexSelectListen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            lvCardType.setText((String) v.getTag());
            typeSelectButtonDialog.dismiss();
        }
    };

    //认证导游
    public void CheckGuide() {
        // Checks the 18-digit ID number first, then the mobile number. The first failure shows a
        // toast and returns without any request.
        if (!RegexUtils.isIDCard18(etUserletter.getText().toString())) {
            Toast.makeText(aty, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!RegexUtils.isMobileSimple(etPhone.getText().toString())) {
            Toast.makeText(aty, "请输入正确的联系电话", Toast.LENGTH_SHORT).show();

            return;
        }
        // The user token comes from SPCache. Sex is sent as the code from checkSex, not the label,
        // and each photo is sent as its OSS object key rather than a URL.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("name", "" + etUsersimpleName.getText().toString());
        hashMap.put("sex", "" + checkSex(lvCardType.getText().toString()));
        hashMap.put("phone", "" + etPhone.getText().toString());
        hashMap.put("destinationNames", "" + lvGopalce.getText().toString());
        hashMap.put("idNum", "" + etUserletter.getText().toString());
        hashMap.put("idFront", "" + ID_Front_IMG);
        hashMap.put("idBack", "" + ID_Back_IMG);
        hashMap.put("guideNum", "" + etUsername.getText().toString());
        hashMap.put("guidePhoto", "" + Work_Front_IMG);
        hashMap.put("serviceTenet", "" + etService.getText().toString());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().auth(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // The server message is always shown. With code 1, the message text picks the
                // result screen: "审核中" opens the pending state and "失败" opens the failed state.
                // Any other code-1 message opens nothing. A message containing both substrings
                // would start both screens.
                Toast.makeText(CheckGuideActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    if (data.getMsg().contains("审核中")) {
                        GuideCheckResultActivity.instance(CheckGuideActivity.this, GuideCheckResultActivity.RESULT_LOADING);
                    }
                    if (data.getMsg().contains("失败")) {
                        GuideCheckResultActivity.instance(CheckGuideActivity.this, GuideCheckResultActivity.RESULT_FAILD);
                    }

                }
            }
        });
    }

    /**
     * Returns false at the first empty value, in form order. It checks the two ID image keys along
     * with the text fields.
     */
    public boolean checkStatue() {
        if (TextUtils.isEmpty(etUsersimpleName.getText().toString())) {
            return false;
        }

        if (TextUtils.isEmpty(lvCardType.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(lvGopalce.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(etUserletter.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(ID_Front_IMG)) {
            return false;
        }
        if (TextUtils.isEmpty(ID_Back_IMG)) {
            return false;
        }
        if (TextUtils.isEmpty(etUsername.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(etService.getText().toString())) {
            return false;
        }
        return true;
    }

    /**
     * Maps the dialog labels to codes: "男" gives "1", "女" gives "2", and any other text, including
     * empty, gives "".
     */
    public String checkSex(String sex) {

        if (sex.equals("男")) {
            return "1";
        }
        if (sex.equals("女")) {
            return "2";
        }
        return "";
    }

    //选择照片
    private void showPhoto() {
        ChoosePhotoWaysUtils choosePhotoWaysUtils = new ChoosePhotoWaysUtils(this, new ChoosePhotoWaysUtils.DialogOnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // Position 1 opens the camera with request 111. Every other position opens a
                // single-choice album with request 110, two columns and a camera entry.
                if (position == 1) {
                    Album.camera(CheckGuideActivity.this) // 照相功能。
                            .start(111);
                } else {
                    Album.albumRadio(CheckGuideActivity.this)
                            .toolBarColor(ContextCompat.getColor(CheckGuideActivity.this, R.color.colorPrimary))
                            .statusBarColor(ContextCompat.getColor(CheckGuideActivity.this, R.color.colorPrimaryDark))
                            .navigationBarColor(ActivityCompat.getColor(CheckGuideActivity.this, R.color.black))
                            .columnCount(2)
                            .camera(true)
                            .start(110);
                }
            }
        });
        // imgWorkcardReupdate only supplies the window token for the popup. The popup always sits
        // at the bottom, whichever image was tapped.
        choosePhotoWaysUtils.showAtLocation(imgWorkcardReupdate, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Camera result: the first image is compressed with Luban and uploaded without cropping.
        // Only the first path is used, and an empty list does nothing.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            List<String> imageList = Album.parseResult(data);
            if (imageList.size() != 0) {
                Luban.with(this)
                        .load(new File(imageList.get(0))) // 传人要压缩的图片
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {//压缩成功后调用，返回压缩后的图片文件
                                // Uploads only if the compressed file exists; otherwise a toast is
                                // shown and no key changes.
                                if (file.exists()) {
                                    Logger.e("permission", "i come here2222");
                                    getOssMsg(file);
                                } else {
                                    ToastUtils.showShort("无存储空间, 保存头像");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showShort("图片压缩失败，请重试");
                            }
                        }).launch();    //启动压缩
            }
        } else if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            // Album result: every picked path goes to Durban for a square crop of at most 500 by
            // 500 into the app root path. The crop returns here as request 112.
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
            // Crop result: the cropped paths are scanned into the media store. The first existing
            // file is uploaded directly, without Luban compression.
            List<String> imageList = Durban.parseResult(data);
            //刷新相册
            new MediaScanner(this).scan(imageList);
            if (imageList.size() != 0) {
                if (new File(imageList.get(0)).exists()) {
                    Logger.e("permission", "i come here2222");
                    getOssMsg(new File(imageList.get(0)));
                } else {
                    ToastUtils.showShort("无存储空间, 保存头像");
                }
            }
        }
    }

    /**
     * 获取OSS信息  上传图片
     */
    public void getOssMsg(File file) {
        // Requests temporary OSS credentials, signed with an MD5 of a fixed string plus the user
        // token. A failed request never reaches onResponse, so no upload starts.
        Map<String, String> params = new HashMap<>();
        params.put("sign", Md5Utils.encryptH("YOUR_SIGN_KEY"));
        params.put("token", SPCache.getString("token", ""));
        // The slot is captured now, so a later tap that changes type before the credentials arrive
        // does not redirect this upload.
        final int slot = type;
        // The map step passes the model through unchanged.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getKey(params).map(new Func1<OssModel, OssModel>() {
            @Override
            public OssModel call(OssModel ossModel) {
                return ossModel;
            }
        }), new CallBack<OssModel>() {
            @Override
            public void onResponse(OssModel data) {
                // uploadSlot is written just before sendUpLoadFile. That call reaches
                // sendUpFileRequest synchronously, which copies the value into a local before
                // anything else can overwrite it.
                uploadSlot = slot;
                sendUpLoadFile(file, data.getData().getAccessKeyId(), data.getData().getAccessKeySecret(), data.getData().getSecurityToken(), data.getData().getDomain(), data.getData().getBucket());
            }
        });


    }

    /**
     * 上传图片到阿里OSS
     */
    private void sendUpLoadFile(final File file, String keyId, String keySecret, String token, String domain, String bucket) {

        //初始化OSSClient
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(keyId, keySecret, token);
        // 15-second connection and socket timeouts, at most 5 concurrent requests, and up to 2
        // retries after a failure.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时15秒
        conf.setSocketTimeout(15000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // 开启OSS日志
        OSSLog.enableLog();
        // A fresh client is built for each upload from the STS credentials and the returned domain
        // as the endpoint.
        OSS oss = new OSSClient(aty, domain, credentialProvider, conf);

        // A random UUID with its dashes removed (32 hex characters) plus ".png", whatever the
        // actual image format. FileUtils.createContent turns it into the object key.
        final String fileName = UUID.randomUUID().toString().replace("-", "") + ".png"; //图片上传阿里云时的随机文件名

        sendUpFileRequest(oss, bucket, FileUtils.createContent(fileName), file);
    }

    /**
     * 异步上传文件到指定bucket
     */
    private boolean sendUpFileRequest(OSS oss, String bucketName, String uploadFilePath, File file) {
        // The object is read from the local file path and stored under the key built in
        // sendUpLoadFile.
        PutObjectRequest put = new PutObjectRequest(bucketName, uploadFilePath, file.getPath());
        // A final local keeps the slot for the completion callback, independent of later writes to
        // uploadSlot.
        final int slot = uploadSlot;

        // 上传进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Logger.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // Results are posted to headHandle instead of touching views or fields inside the OSS
        // callbacks. handleMessage then does the updates on the handler's thread.
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                try {
                    String resStr = request.getObjectKey();


                    // what 0 marks success; arg1 carries the slot and obj the object key that
                    // handleMessage stores.
                    headHandle.obtainMessage(0, slot, 0, resStr).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are logged and reported to the user through headHandle. The image field
            // keeps its previous key.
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
                // what 1 shows the failure toast.
                headHandle.sendEmptyMessage(1);
            }
        });
        // isCompleted is read right after the asynchronous upload starts, and the caller discards
        // the returned value.
        return task != null && task.isCompleted();     //上传任务已完成时返回true
    }

    /**
     * Created without a Looper argument during construction, so it binds to the creating thread's
     * looper. Both message kinds are handled there.
     */
    Handler headHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // The slot is the one recorded when the upload started (1 front, 2 back, 3 work
                // card), carried in arg1, and the object key is carried in obj.
                int slot = msg.arg1;
                // The key is recorded before the slot check, so a slot outside 1 to 3 updates
                // headPicStr but no view or photo key.
                headPicStr = (String) msg.obj;
                if (slot == 1) {
                    // The preview URL is the fixed OSS prefix plus the object key. Only the bare
                    // key is kept in the field for submission.
                    GlideUtils.loadCustomeImg(imgIdcardFront, Constants.Api.ossPicPre + headPicStr);
                    ID_Front_IMG = headPicStr;
                }

                if (slot == 2) {
                    GlideUtils.loadCustomeImg(imgIdcardBack, Constants.Api.ossPicPre + headPicStr);
                    ID_Back_IMG = headPicStr;
                }

                if (slot == 3) {
                    GlideUtils.loadCustomeImg(imgWorkcardReupdate, Constants.Api.ossPicPre + headPicStr);
                    Work_Front_IMG = headPicStr;
                }

            }
            if (msg.what == 1) {
                ToastUtils.showShort("图片上传失败，请重试");
            }
        }
    };
}
