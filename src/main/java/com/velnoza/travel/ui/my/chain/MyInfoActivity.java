/*
 * Shows and edits the user's profile: head picture, nick name, birthday, sign and phone. The
 * screen reads the first UserInfo.DataBean row stored through LitePal; init shows it at once, and
 * each onResume refetches from the server, replaces the stored row and redraws. Birthday and head
 * picture are saved here through editInfo, which shows the server message and refetches on
 * success, while the other text rows open MessageItemChangeActivity. A new head picture comes from
 * the camera, compressed with Luban, or from the album, cropped square with Durban. It is then
 * previewed, uploaded to OSS under temporary credentials, and its object key is saved as headPic.
 */
package com.velnoza.travel.ui.my.chain;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.TimePickerView;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.ChoosePhotoWaysUtils;
import com.velnoza.travel.tool.FileUtils;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.StringUtils;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.model.OssModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.ui.home.chain.MessageItemChangeActivity;
import com.velnoza.travel.widget.CircleImageView;
import com.velnoza.travel.widget.CommonDialog;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.litepal.crud.DataSupport;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人资料
 */
public class MyInfoActivity extends BaseAct implements View.OnClickListener {

    @BindView(R.id.iv_head_pic)
    CircleImageView mIvHeadPic;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.labels_ll)
    LinearLayout mLabelsLl;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.ll_nick_name)
    LinearLayout ll_nick_name;
    @BindView(R.id.tv_birth)
    TextView mTvBirth;
    @BindView(R.id.ll_birth)
    LinearLayout mLlBirth;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.rl_sign)
    RelativeLayout rl_sign;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_sure)
    TextView mTVSure;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;

    private int flag;
    private static final String TAG = "MyInfoActivity";
    /**
     * These request codes keep the three result flows apart in onActivityResult; the crop result
     * also returns here because Durban is started from this activity with CROP_REQUEST_CODE.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int CROP_REQUEST_CODE = 2;




    private boolean rwPermission;
    private boolean cameraPermission;
    private Dialog mDialog;
    public final int tagNickName = 0;
    public final int tagBirth = 1;
    public final int tagPersonLabels = 2;
    public final int tagHead = 3;
    public static final int LABEL_CODE = 3;
    private ArrayList<String> labels = new ArrayList<>();
    private CommonDialog dialog;

    @Override
    protected void initData() {
        // The page is marked successful right away, so the locally stored profile drawn by
        // initView is visible without waiting for a request.
        loadingPageView.state=Constants.ResponseStatus.STATE_SUCCESS;loadingPageView.showPage();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 资料可能刚在别的页面改过
        getpersonInfo();
    }

    /**
     * 重新拉取资料、存库并显示
     */
    private void getpersonInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getAccountInfo(map), new CallBack<UserInfo>() {
            @Override
            public void onResponse(UserInfo data) {
                // Only code 1 changes anything. Deleting every stored row before saving leaves a
                // single row, so findFirst in showUser returns this fresh copy.
                if (data.getCode() == 1) {
                    DataSupport.deleteAll(UserInfo.DataBean.class);
                    data.getData().save();
                    showUser();
                }
            }
        });
    }

    protected void initView() {
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", 0);
        initTitle();
        // Draws the stored copy immediately; the refetch started in onResume redraws it again when
        // its response arrives.
        showUser();
    }

    private void initTitle() {
        setHasBack();
        setTitle("个人资料");
    }

    private void showUser() {
        // Relies on a row already stored, such as the one getpersonInfo writes. The picture URL is
        // the OSS prefix constant plus the stored object key, which is the value uploadHead saves
        // as headPic. The phone goes through StringUtils.getTelEncrypt, so tvPhone holds that form
        // rather than the stored value.
        UserInfo.DataBean user = DataSupport.findFirst(UserInfo.DataBean.class);
        GlideUtils.CircleImage(this, Constants.Api.ossPicPre + user.getHeadPic(), mIvHeadPic);
        mTvNickName.setText(user.getNickName());
        mTvBirth.setText(user.getBirthday());
        mTvSign.setText(user.getSign());
        mTvPhone.setText(StringUtils.getTelEncrypt(user.getPhone()));
    }

    /**
     * 保存一项资料（editAccountInfo），成功后重新拉取
     */
    private void editInfo(String key, String value) {
        // Sends one field per call under key, for example "birthday" with yyyy-MM-dd text or
        // "headPic" with an object key. The server message is shown whatever the code, and only
        // code 1 triggers getpersonInfo, which redraws from the fresh copy.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put(key, value);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().editAccountInfo(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                ToastUtils.showShort(data.getMsg());
                if (data.getCode() == 1) {
                    getpersonInfo();
                }
            }
        });
    }

    /**
     * 头像：取 OSS 临时凭证上传，成功后把对象名存为 headPic
     */
    private void uploadHead(final File file) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", Md5Utils.encryptH("SIGN_SECRET_PLACEHOLDER"));
        map.put("token", SPCache.getString("token", ""));
        // Works in two steps: getKey returns the endpoint, bucket and STS credentials, then the
        // file is put asynchronously. The sign value is an Md5Utils.encryptH hash of a constant
        // string.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getKey(map), new CallBack<OssModel>() {
            @Override
            public void onResponse(OssModel data) {
                OssModel.DataBean key = data.getData();
                OSSClient oss = new OSSClient(aty, key.getDomain(), new OSSStsTokenCredentialProvider(
                        key.getAccessKeyId(), key.getAccessKeySecret(), key.getSecurityToken()));
                // The object name is built by FileUtils.createContent around a number from 100000
                // to 699999. Math.random() lies in [0,1), so *6+1 gives [1,7), and *100000 with
                // truncation gives the range; e.g. 0.5 gives 4.0, then 400000 and "400000.png".
                PutObjectRequest put = new PutObjectRequest(key.getBucket(),
                        FileUtils.createContent((int) ((Math.random() * 6 + 1) * 100000) + ".png"), file.getPath());
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Both outcomes go through runOnUiThread before starting the follow-up
                        // request or showing a toast. On success the uploaded object key becomes
                        // the new headPic; on failure the preview set before the upload stays on
                        // screen.
                        runOnUiThread(() -> editInfo("headPic", request.getObjectKey()));
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException e, ServiceException e1) {
                        runOnUiThread(() -> ToastUtils.showShort("头像上传失败"));
                    }
                });
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    @OnClick({R.id.iv_head_pic, R.id.ll_nick_name, R.id.rl_sign, R.id.iv_add, R.id.ll_birth, R.id.ll_phone, R.id.tv_sure})
    public void onViewClicked(View view) {
        // Each text row opens the one-field editor with a title extra and its current trimmed
        // value. Clicks on iv_add match no case and start nothing.
        Intent intent = new Intent(this,MessageItemChangeActivity.class);
        switch (view.getId()){

            case R.id.ll_nick_name:
                intent.putExtra("title","更改昵称");
                intent.putExtra("nickName",mTvNickName.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.ll_phone:
                intent.putExtra("title","手机号码");
                // The phone extra is the text of tvPhone, which is the getTelEncrypt output, not
                // the stored phone value.
                intent.putExtra("phone",mTvPhone.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.rl_sign:
                intent.putExtra("title","个性签名");
                intent.putExtra("sign",mTvSign.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.ll_birth:
                Calendar start = Calendar.getInstance();
                start.set(1900, 0, 1);
                // The picker shows only year, month and day, because the boolean array enables
                // just the first three columns, and it is limited to the span from the start set
                // above to now. The chosen date is formatted as yyyy-MM-dd and saved straight away
                // through editInfo.
                new TimePickerView.Builder(this, (date, v) -> editInfo("birthday",
                        new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)))
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setRangDate(start, Calendar.getInstance())
                        .setTitleText("选择生日")
                        .build().show();
                break;

            case R.id.iv_head_pic:
                ChoosePhotoWaysUtils choosePhotoWaysUtils = new ChoosePhotoWaysUtils(this, new ChoosePhotoWaysUtils.DialogOnItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, int position) {
                        // Item position 1 opens the camera; any other position opens the
                        // single-choice album with two columns and a camera tile. Camera results
                        // skip cropping while album results are cropped first, and both paths end
                        // in uploadHead.
                        if(position==1){
                            Album.camera(MyInfoActivity.this)
                                    .start(CAMERA_REQUEST_CODE);
                        }else{
                            Album.albumRadio(MyInfoActivity.this) // 参数是Activity、Activity、Fragment中的一个。
                                    .toolBarColor(ContextCompat.getColor(MyInfoActivity.this, R.color.colorPrimary)) // Toolbar颜色。
                                    .statusBarColor(ContextCompat.getColor(MyInfoActivity.this, R.color.colorPrimaryDark)) // StatusBar颜色。
                                    .navigationBarColor(ActivityCompat.getColor(MyInfoActivity.this, R.color.black)) // 虚拟键导航栏颜色，Android5.0+生效，默认是和statusBar一样的颜色。
                                    .columnCount(2)
                                    .camera(true)
                                    .start(IMAGE_REQUEST_CODE);
                        }
                    }
                });
                // The popup is shown at the bottom of the window; mLlBirth serves as the anchor
                // view that showAtLocation needs.
                choosePhotoWaysUtils.showAtLocation(mLlBirth, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_sure:
                dialog = CommonDialog.getAlertDialog(this, "test", "111", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.showShort("22");
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ToastUtils.showShort("33");
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results that are not RESULT_OK match no branch and are ignored. In the camera flow only
        // the first returned path is used: Luban compresses it, and on success the compressed file
        // is previewed and uploaded. A compression error shows a toast and uploads nothing.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> pathList = Album.parseResult(intent);
            if (pathList.size() != 0) {
                Luban.with(this)
                        .load(new File(pathList.get(0)))
                        //传入原图
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                mIvHeadPic.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                                uploadHead(file);
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showShort("图片压缩失败");
                            }
                        }).launch();

            }
        } else if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            // The album flow uploads nothing yet. It starts a square crop capped at 500x500,
            // written into the app root directory, and the cropped result comes back with
            // CROP_REQUEST_CODE.
            Durban.with(this)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .navigationBarColor(ActivityCompat.getColor(this, R.color.black))
                    .inputImagePaths(Album.parseResult(intent))
                    .outputDirectory(FileUtils.getRootPath(this).getAbsolutePath())
                    .aspectRatio(1, 1)
                    .maxWidthHeight(500, 500)
                    .requestCode(CROP_REQUEST_CODE)
                    .start();
        } else if (requestCode == CROP_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> pathList = Durban.parseResult(intent);
            // The crop output is registered with the media scanner, then the first path is
            // previewed and uploaded without Luban compression.
            new MediaScanner(this).scan(pathList);
            if (pathList.size() != 0) {
                mIvHeadPic.setImageBitmap(BitmapFactory.decodeFile(pathList.get(0)));
                uploadHead(new File(pathList.get(0)));
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
