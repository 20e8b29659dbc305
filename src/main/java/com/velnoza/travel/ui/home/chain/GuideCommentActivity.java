/*
 * Shows a comment form for a guide-service order, sends it to the server, and keeps an unsent
 * comment as a per-order draft. Two star bars set the service and guide scores, a text field takes
 * the comment, and a picker holds uploaded photo keys. A photo goes from camera or album through
 * Luban compression (camera only) and Durban cropping, then the app fetches STS credentials from
 * the server and uploads the photo to OSS, and the picker shows the resulting object key. The
 * shared mCommentParam collects scores as they change; content and image keys are added only at
 * submit. The draft is read from SPManager in init, written when the user confirms leaving, and
 * cleared after a successful submit.
 */
package com.velnoza.travel.ui.home.chain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.BaseModel;
import com.velnoza.travel.common.SPManager;
import com.velnoza.travel.common.utils.GsonUtils;
import com.velnoza.travel.logger.Logger;
import com.velnoza.travel.tool.ChoosePhotoWaysUtils;
import com.velnoza.travel.tool.FileUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.tool.glide.Loader;
import com.velnoza.travel.ui.home.model.GuideCommentInfo;
import com.velnoza.travel.ui.home.model.GuideCommentParam;
import com.velnoza.travel.ui.home.model.OssModel;
import com.velnoza.travel.ui.home.model.event.GuideOrderCommentEvent;
import com.velnoza.travel.ui.home.view.StartRatingBar;
import com.velnoza.travel.ui.my.model.ImageBean;
import com.velnoza.travel.widget.CustomDialogBuilder;
import com.velnoza.travel.widget.imageshowpickerview.ImageShowPickerBean;
import com.velnoza.travel.widget.imageshowpickerview.ImageShowPickerListener;
import com.velnoza.travel.widget.imageshowpickerview.ImageShowPickerView;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @Description: 导服评价
 */
public class GuideCommentActivity extends BaseAct {

    /**
     * The minimum comment length: submit is refused below 15 characters,
     * and the counter counts down to it.
     */
    private final int COMMENT_MIN_LEN = 15;

    /**
     * Intent extra key that actionStart writes and init reads back to get the order number.
     */
    private static final String EXTRA_ORDER_NUMBER = "extra_order_number";

    private ImageShowPickerView mImgPicker;

    private EditText mEdComment;

    private StartRatingBar mSrbService;
    private StartRatingBar mSrbGuide;

    private TextView mTvServiceStar;
    private TextView mTvGuideStar;

    private ImageView mIvAgree;

    /**
     * Order number from the launching intent. It is both the guide order id in the request and the
     * key under which SPManager stores this order's draft, so each order keeps its own draft.
     */
    private String mOrderNumber;

    /**
     * Agreement checkbox state. It starts checked, and submit is refused while it is false.
     */
    private boolean mIsAgree = true;

    /**
     * Request parameters created once in init. The rating listener and useDraft write the scores;
     * content and images are set only when submit passes validation.
     */
    private GuideCommentParam mCommentParam;

    /**
     * List handed to the picker at setup; later images reach the picker through addData calls.
     */
    private List<ImageBean> mListPic = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_guide_comment;
    }

    /**
     * Binds the views and listeners, creates mCommentParam, and finally restores any draft. The
     * parameter object must exist before useDraft, because draft scores are written into it. The
     * text watcher must be attached before useDraft, so restored text also updates the
     * remaining-characters hint.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mOrderNumber = getIntent().getStringExtra(EXTRA_ORDER_NUMBER);
        setHasBack();
        setTitle("评论");
        setBarRightText("提交", getResources().getColor(R.color.main));

        mSrbService = (StartRatingBar) findViewById(R.id.srb_service_guide_comment_ac);
        mSrbGuide = (StartRatingBar) findViewById(R.id.srb_guide_guide_comment_ac);

        mTvServiceStar = (TextView) findViewById(R.id.tv_service_guide_comment_ac);
        mTvGuideStar = (TextView) findViewById(R.id.tv_guide_guide_comment_ac);

        mEdComment = (EditText) findViewById(R.id.ed_comment_guide_comment_ac);

        final TextView tvLastNumber = (TextView) findViewById(R.id.tv_last_number_comment_guide_comment_ac);

        mImgPicker = (ImageShowPickerView) findViewById(R.id.imgPicker_guide_comment_ac);

        mIvAgree = (ImageView) findViewById(R.id.iv_agree_guide_comment_ac);

        mSrbService.setOnRatingChangeListener(new OnRatingChangeListener(mSrbService.getId()));
        mSrbGuide.setOnRatingChangeListener(new OnRatingChangeListener(mSrbGuide.getId()));

        // Applies the icon for the initial checked state so the image matches mIsAgree before any
        // tap.
        changeAgree(mIsAgree);

        initImgPicker();

        // Token comes from SPCache and falls back to an empty string when none is stored.
        mCommentParam = new GuideCommentParam();
        mCommentParam.setToken(SPCache.getString("token", ""));
        mCommentParam.setGuideOrderId(mOrderNumber);

        mIvAgree.setOnClickListener(this);
        findViewById(R.id.tv_user_protocol_guide_comment_ac).setOnClickListener(this);
        findViewById(R.id.tv_pic_protocol_guide_comment_ac).setOnClickListener(this);


        mEdComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Updates the hint on every edit from the raw length, spaces included. For example, 9
            // characters gives 15 − 9 = 6, and the hint reads "还差 6字" with the number colored. At
            // 15 or more characters the hint is hidden.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < COMMENT_MIN_LEN) {
                    int remaining = COMMENT_MIN_LEN - s.length();
                    Spanned desGuide = Html.fromHtml("还差 <font color='#F39700'>" + remaining + "</font>字，即可发表点评");
                    tvLastNumber.setText(desGuide);
                    tvLastNumber.setVisibility(View.VISIBLE);
                } else {
                    tvLastNumber.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs last so that setText on the comment field passes through the watcher above and the
        // counter reflects the restored text.
        useDraft();
    }

    /**
     * Connects the picker to the Glide-based loader and the shared list, and opens the photo
     * chooser when the add slot is tapped.
     */
    private void initImgPicker() {
        mImgPicker.setImageLoaderInterface(new Loader());
        mImgPicker.setNewData(mListPic);
        mImgPicker.setShowAnim(true);
        mImgPicker.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int size) {
                // The chooser opens only while the picker reports a size of at most 9; otherwise a
                // toast reports the nine-photo limit.
                if (size <= 9) {
                    showPhoto();
                } else {
                    ToastUtils.showShort("最多可上传9张照片哦");
                }
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int position, int size) {

            }

            @Override
            public void delOnClickListener(int position, int size) {

            }
        });
        mImgPicker.show();
    }

    /**
     * Dispatches the agreement toggle, the toolbar back and submit buttons, and the two protocol
     * links.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_agree_guide_comment_ac:
                changeAgree(!mIsAgree);

                break;
            // Toolbar back goes through onBackPressed, so it gets the same save-draft prompt as
            // the system back key.
            case R.id.iv_custom_toolbar_left:
                onBackPressed();
                break;
            // Checks run in a fixed order: non-blank text, at least 15 characters, both star bars
            // rated, agreement checked. The first check that fails shows a toast and returns
            // before any request is built.
            case R.id.tv_custom_toolbar_right:
                final String edComment = mEdComment.getText().toString();
                if (TextUtils.isEmpty(edComment.trim())) {
                    Toast.makeText(aty, "请先进行点评再提交哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Uses the untrimmed length, so leading and trailing spaces count toward the 15
                // characters.
                if (edComment.length() < COMMENT_MIN_LEN) {
                    Toast.makeText(aty, "评价不能少于" + COMMENT_MIN_LEN + "个字哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mSrbService.getCountSelected() == 0 || mSrbGuide.getCountSelected() == 0) {
                    Toast.makeText(aty, "请对服务/导游进行星级点评", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mIsAgree) {
                    Toast.makeText(aty, "您需要点勾选“我理解并接受用户协议及图片使用规则", Toast.LENGTH_SHORT).show();
                    return;
                }

                mCommentParam.setContent(edComment);

                // Image keys are joined with commas. They are the OSS object keys added after
                // upload or restored from the draft.
                mCommentParam.setImgs(mImgPicker.getImages(","));
                HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().
                        sendGuideComment(mCommentParam.getMap()), new CallBack<BaseModel>() {
                    @Override
                    public void onResponse(BaseModel data) {
                        // A null response does nothing. Code 1 posts GuideOrderCommentEvent,
                        // clears the draft and closes the screen. The server message is shown for
                        // every non-null response, whether or not it succeeded.
                        if (data != null) {
                            if (data.getCode() == 1) {
                                EventBus.getDefault().post(new GuideOrderCommentEvent());
                                deleteDraft();
                                finish();
                            }
                            Toast.makeText(GuideCommentActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.tv_user_protocol_guide_comment_ac:
                Html5Activity.newIntent(aty, "", "", false);
                break;
            case R.id.tv_pic_protocol_guide_comment_ac:
                Html5Activity.newIntent(aty, "", "", false);
                break;
        }
    }

    /**
     * Leaves at once only when the comment is blank, both ratings are zero and no images are
     * present; the agreement toggle alone does not count as input. Otherwise a dialog asks before
     * leaving.
     */
    @Override
    public void onBackPressed() {
        final String comment = mEdComment.getText().toString();
        final int serviceStar = mSrbService.getCountSelected();
        final int guideStar = mSrbGuide.getCountSelected();
        final String img = mImgPicker.getImages(",");

        if (TextUtils.isEmpty(comment.trim()) && serviceStar == 0 && guideStar == 0 && TextUtils.isEmpty(img)) {
            super.onBackPressed();
        } else {
            // Touching outside does not close the dialog. "留在本页" only dismisses it. "确定离开" saves
            // the draft, and saveDraft itself finishes the activity.
            mSaveDialog = new CustomDialogBuilder(GuideCommentActivity.this).
                    isCancelableOnTouchOutside(false).
                    withTitle("温馨提示").
                    withMessage("确定保存草稿后离开吗？").
                    withCancelText("留在本页", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSaveDialog.dismiss();
                        }
                    }).
                    withComfirmText("确定离开", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSaveDialog.dismiss();
                            saveDraft();
                        }
                    });
            mSaveDialog.show();
        }

    }

    //保存草稿
    private CustomDialogBuilder mSaveDialog;

    /**
     * Serves both star bars. The view id given at construction tells the instance which label and
     * which score field it updates.
     */
    private class OnRatingChangeListener implements StartRatingBar.OnRatingChangeListener {

        private int vId;

        private OnRatingChangeListener(int vId) {
            this.vId = vId;
        }

        /**
         * Unknown view ids return before anything changes. Counts 0–5 map to a label, with 0
         * meaning "点击评分"; any other count leaves the label as it was. The score is stored as a
         * string in either case, for example 4 becomes "4".
         */
        @Override
        public void onChange(int countSelected) {
            TextView tvStar;
            if (vId == R.id.srb_service_guide_comment_ac) {
                tvStar = mTvServiceStar;
            } else if (vId == R.id.srb_guide_guide_comment_ac) {
                tvStar = mTvGuideStar;
            } else {
                return;
            }
            switch (countSelected) {
                case 0:
                    tvStar.setText("点击评分");
                    break;
                case 1:
                    tvStar.setText("很差");
                    break;
                case 2:
                    tvStar.setText("差");
                    break;
                case 3:
                    tvStar.setText("一般");
                    break;
                case 4:
                    tvStar.setText("好");
                    break;
                case 5:
                    tvStar.setText("很好");
                    break;
                default:
                    break;
            }
            if (vId == R.id.srb_service_guide_comment_ac) {
                mCommentParam.setServiceScore(String.valueOf(countSelected));
            } else if (vId == R.id.srb_guide_guide_comment_ac) {
                mCommentParam.setGuideScore(String.valueOf(countSelected));
            }
        }
    }

    /**
     * Keeps the flag and the checkbox icon in step; every change to mIsAgree goes through here.
     */
    private void changeAgree(boolean agreeStatus) {
        mIsAgree = agreeStatus;
        mIvAgree.setImageResource(agreeStatus ? R.mipmap.ic_general_select_pressed : R.mipmap.ic_general_select_normal);
    }

    /**
     * An empty stored string means no draft, which is also what deleteDraft writes. Each field is
     * applied only when it is non-empty or non-zero. Scores are written into mCommentParam here as
     * well as set on the bars, so a restored rating is sent even if the user never touches the bar
     * again.
     */
    private void useDraft() {
        final String commentJson = SPManager.getGuideCommentDraft(mOrderNumber);
        if (!TextUtils.isEmpty(commentJson)) {
            final GuideCommentInfo info = GsonUtils.parseObjectEntity(commentJson, GuideCommentInfo.class);

            final String comment = info.getComment();
            if (!TextUtils.isEmpty(comment)) {
                mEdComment.setText(comment);
            }

            final int serviceStar = info.getServiceStar();
            if (serviceStar != 0) {
                mSrbService.setCountSelected(serviceStar);
                mCommentParam.setServiceScore(String.valueOf(serviceStar));
            }

            final int guideStar = info.getGuideStar();
            if (guideStar != 0) {
                mSrbGuide.setCountSelected(guideStar);
                mCommentParam.setGuideScore(String.valueOf(guideStar));
            }

            final String imgs = info.getImgs();
            if (!TextUtils.isEmpty(imgs)) {
                final List<ImageBean> imgList = new ArrayList<>();
                // Splits on the same comma separator that saveDraft used through getImages(",").
                // For example, "a.png,b.png" becomes two ImageBeans added to the picker at once.
                for (String img : imgs.split(",")) {
                    ImageBean imgBean = new ImageBean(img);
                    imgList.add(imgBean);
                }
                mImgPicker.addData(imgList);
            }
        }
    }

    /**
     * Takes a snapshot of the current text, both star counts, the image keys and the agreement
     * flag, stores it as JSON under the order number, and then closes the screen.
     */
    private void saveDraft() {
        final String comment = mEdComment.getText().toString();
        final int serviceStar = mSrbService.getCountSelected();
        final int guideStar = mSrbGuide.getCountSelected();
        final String img = mImgPicker.getImages(",");
        final boolean isAgree = mIsAgree;

        GuideCommentInfo draftInfo = new GuideCommentInfo();
        draftInfo.setComment(comment);
        draftInfo.setServiceStar(serviceStar);
        draftInfo.setGuideStar(guideStar);
        draftInfo.setImgs(img);
        draftInfo.setAgreen(isAgree);

        final String strDraft = GsonUtils.toJson(draftInfo);
        SPManager.saveGuideCommentDraft(mOrderNumber, strDraft);
        finish();
    }

    /**
     * Overwrites rather than removes the entry; useDraft treats the empty string as no draft.
     */
    private void deleteDraft() {
        SPManager.saveGuideCommentDraft(mOrderNumber, "");
    }


    /**
     * 拍照以及相册
     */
    private void showPhoto() {
        // Opens a chooser anchored to the bottom of the comment field. Position 1 starts the
        // camera with request 111. Any other position opens single-photo album selection, two
        // columns with a camera option, with request 110. Both results are handled in
        // onActivityResult.
        final ChoosePhotoWaysUtils choosePhotoWaysUtils = new ChoosePhotoWaysUtils(this,
                new ChoosePhotoWaysUtils.DialogOnItemClickListener() {
                    @Override
                    public void onItemClickListener(View v, int position) {
                        if (position == 1) {
                            Album.camera(GuideCommentActivity.this)
                                    .start(111);
                        } else {
                            Album.albumRadio(GuideCommentActivity.this)
                                    .toolBarColor(ContextCompat.getColor(GuideCommentActivity.this, R.color.colorPrimary))
                                    .statusBarColor(ContextCompat.getColor(GuideCommentActivity.this, R.color.colorPrimaryDark))
                                    .navigationBarColor(ActivityCompat.getColor(GuideCommentActivity.this, R.color.black))
                                    .columnCount(2)
                                    .camera(true)
                                    .start(110);
                        }
                    }
                });

        choosePhotoWaysUtils.showAtLocation(mEdComment, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Runs the photo chain by request code. 111 (camera) compresses the first photo with Luban
     * and, if the compressed file exists, starts the Durban crop on the camera result paths. 110
     * (album) goes straight to the crop. Both crops are square, at most 500×500, written under
     * FileUtils' root path, and return with 112. For 112 the first cropped file is uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 111 && resultCode == RESULT_OK) {
            final List<String> imageList = Album.parseResult(data);
            // An empty camera result ends the chain before compression starts.
            if (imageList.size() == 0) {
                return;
            }
            Luban.with(GuideCommentActivity.this)
                    .load(new File(imageList.get(0)))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            if (file.exists()) {
                                Durban.with(GuideCommentActivity.this)
                                        .toolBarColor(ContextCompat.getColor(GuideCommentActivity.this, R.color.colorPrimary))
                                        .statusBarColor(ContextCompat.getColor(GuideCommentActivity.this, R.color.colorPrimaryDark))
                                        .navigationBarColor(ActivityCompat.getColor(GuideCommentActivity.this, R.color.black))
                                        .inputImagePaths(Album.parseResult(data))
                                        .outputDirectory(FileUtils.getRootPath(GuideCommentActivity.this).getAbsolutePath())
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
                            ToastUtils.showShort("图片处理失败，请重试");
                        }
                    }).launch();

        } else if (requestCode == 110 && resultCode == RESULT_OK) {
            Durban.with(GuideCommentActivity.this)
                    .toolBarColor(ContextCompat.getColor(GuideCommentActivity.this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(GuideCommentActivity.this, R.color.colorPrimaryDark))
                    .navigationBarColor(ActivityCompat.getColor(GuideCommentActivity.this, R.color.black))
                    .inputImagePaths(Album.parseResult(data))
                    .outputDirectory(FileUtils.getRootPath(GuideCommentActivity.this).getAbsolutePath())
                    .aspectRatio(1, 1)
                    .maxWidthHeight(500, 500)
                    .requestCode(112)
                    .start();
        } else if (requestCode == 112 && resultCode == RESULT_OK) { // Durban 回调

            List<String> imageList = Durban.parseResult(data);

            // Cropped files are passed to the media scanner before the empty-result check; the
            // upload uses only the first path.
            new MediaScanner(this).scan(imageList);

            if (imageList.size() == 0) {
                return;
            }
            if (new File(imageList.get(0)).exists()) {
                Logger.e("permission", "i come here2222");
                getOssMsg(new File(imageList.get(0)));
            } else {
                ToastUtils.showShort("无存储空间, 保存头像");
            }


        }
    }

    /**
     * Requests temporary OSS credentials. The request carries the session token and a sign value
     * computed by Md5Utils.encryptH. The response supplies the key id, secret, STS token, the
     * domain used as the endpoint, and the bucket, all passed on to sendUpLoadFile.
     */
    public void getOssMsg(final File file) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sign", Md5Utils.encryptH("YOUR_SIGN_KEY"));
        params.put("token", SPCache.getString("token", ""));
        Observable<OssModel> getObjectConfig = InsuranceApiFactory.getmHomeApi().getKey(params).
                map(new Func1<OssModel, OssModel>() {
                    @Override
                    public OssModel call(OssModel ossModel) {
                        return ossModel;
                    }
                });
        HttpUtils.invoke(this, this, getObjectConfig, new CallBack<OssModel>() {
            @Override
            public void onResponse(OssModel data) {
                sendUpLoadFile(file, data.getData().getAccessKeyId(),
                        data.getData().getAccessKeySecret(), data.getData().getSecurityToken(),
                        data.getData().getDomain(), data.getData().getBucket());
            }
        });
    }

    /**
     * Builds an OSS client from STS token credentials. Timeouts are 15 seconds, at most 5 requests
     * run at once, and a failed request is retried up to 2 times. The object name is then derived
     * and the upload started.
     */
    private void sendUpLoadFile(File file, String accessKeyId, String accessKeySecret, String securityToken, String endPoint, String mBucket) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog();
        OSS oss = new OSSClient(aty, endPoint, credentialProvider, conf);

        // Math.random() lies in [0,1), so rand lies in [1,7) and rand × 100000 truncates to an
        // integer from 100000 to 699999. For example, 0.5 gives rand 4.0 and the name
        // "400000.png". FileUtils.createContent then turns that name into the object key.
        Double rand = 1 + Math.random() * 6;
        String filekey = String.valueOf(Double.valueOf((rand * 100000)).intValue()) + ".png";
        String fileTime = FileUtils.createContent(filekey);
        sendUpFileRequest(oss, mBucket, fileTime, file);
    }

    /**
     * Starts an asynchronous put of the file into the bucket under the given key. Completion
     * callbacks post their work to the picker's view, so the list update and the toast run on the
     * UI thread. The return value is true only if the task reports itself completed right after it
     * is started.
     */
    private boolean sendUpFileRequest(OSS oss, String sBucket, String oFilename, final File file) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(sBucket, oFilename, file.getPath());
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Logger.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                mImgPicker.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The object key itself, not a URL, becomes the picker entry, and
                            // submit later joins these keys into imgs.
                            String headPicStr = request.getObjectKey();
                            mImgPicker.addData(new ImageBean(headPicStr));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Logger.e("ErrorCode", serviceException.getErrorCode());
                    Logger.e("RequestId", serviceException.getRequestId());
                    Logger.e("HostId", serviceException.getHostId());
                    Logger.e("RawMessage", serviceException.getRawMessage());
                }
                mImgPicker.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("图片上传失败，请重试");
                    }
                });
            }
        });

        if (task != null && task.isCompleted()) {
            return true;
        }
        return false;
    }

    /**
     * Entry point for other screens; the order number passed here selects both the order that is
     * rated and the draft that is restored.
     */
    public static void actionStart(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, GuideCommentActivity.class);
        intent.putExtra(EXTRA_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }

}
