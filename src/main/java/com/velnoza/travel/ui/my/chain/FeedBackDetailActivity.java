/*
 * Feedback form where the user types text, attaches screenshots and taps the toolbar's right text
 * to submit. Each photo taken or picked is uploaded at once by upload. That method first asks the
 * app server for temporary OSS credentials and then puts the file into the bucket. The resulting
 * object key, not the local path, is added to the picker view. On submit, onClick sends the token,
 * the text and the picker's images joined by commas, and closes the page when the server answers
 * with code 1.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.ChoosePhotoWaysUtils;
import com.velnoza.travel.tool.FileUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.tool.glide.Loader;
import com.velnoza.travel.ui.home.model.OssModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.ImageBean;
import com.velnoza.travel.widget.imageshowpickerview.ImageShowPickerBean;
import com.velnoza.travel.widget.imageshowpickerview.ImageShowPickerListener;
import com.velnoza.travel.widget.imageshowpickerview.ImageShowPickerView;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 意见反馈：内容（200 字以内）+ 截图（上传 OSS 后提交对象名），工具栏右侧“提交”
 */
public class FeedBackDetailActivity extends BaseAct {
    @BindView(R.id.it_picker_view)
    ImageShowPickerView itPickerView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_textleng)
    TextView tvTextleng;

    public static void instance(Context context) {
        context.startActivity(new Intent(context, FeedBackDetailActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before the listeners below touch etContent, tvTextleng or itPickerView, which
        // stay null until they are bound.
        ButterKnife.bind(this);
        setHasBack();
        setTitle("意见反馈");
        setBarRightText("提交", getResources().getColor(R.color.colorPrimary));
        // onClick matches this click by the id tv_custom_toolbar_right.
        getTvRight().setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A live counter only; typing "hello" shows "5/200".
                tvTextleng.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        itPickerView.setImageLoaderInterface(new Loader());
        // Starts with no images; entries are added only by successful uploads.
        itPickerView.setNewData(new ArrayList<ImageBean>());
        itPickerView.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int position) {
                // Option 1 opens the camera with request code 111, and anything else opens the
                // single-pick album with 110; onActivityResult accepts exactly these two codes.
                new ChoosePhotoWaysUtils(aty, (v, p) -> {
                    if (p == 1) {
                        Album.camera(aty).start(111);
                    } else {
                        Album.albumRadio(aty).start(110);
                    }
                }).showAtLocation(etContent, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void delOnClickListener(int groupPosition, int position) {
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int groupPosition, int position) {
            }
        });
        itPickerView.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_custom_toolbar_right) {
            // Blank content stops here with a toast; images are optional.
            if (TextUtils.isEmpty(getInputStr(etContent))) {
                ToastUtils.showShort("请输入反馈内容");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("token", SPCache.getString("token", ""));
            map.put("content", getInputStr(etContent));
            // The picker holds the OSS object keys added in upload, so this sends those keys
            // separated by commas.
            map.put("imgs", itPickerView.getImages(","));
            HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().addFeedBack(map), new CallBack<ComModel>() {
                @Override
                public void onResponse(ComModel data) {
                    ToastUtils.showShort(data.getMsg());
                    // Any other code leaves the form filled, so the user can retry after reading
                    // the message.
                    if (data.getCode() == 1) {
                        goBack();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned path is used, which fits the single-pick album and the one-shot
        // camera.
        List<String> paths = Album.parseResult(data);
        // Cancelled results or results for other request codes fall through without an upload.
        if ((requestCode == 110 || requestCode == 111) && resultCode == RESULT_OK && paths.size() > 0) {
            upload(new File(paths.get(0)));
        }
    }

    /**
     * 取 OSS 临时凭证上传截图，成功后对象名加入选图控件
     */
    private void upload(final File file) {
        // Two steps: getKey returns short-lived STS credentials, the bucket and the endpoint
        // domain, and the OSS SDK then uploads with them.
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", Md5Utils.encryptH("SIGN_SECRET_PLACEHOLDER"));
        map.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getKey(map), new CallBack<OssModel>() {
            @Override
            public void onResponse(OssModel data) {
                OssModel.DataBean key = data.getData();
                // The endpoint comes from the server's domain field. The credential provider takes
                // the access key id, secret and security token returned with it.
                OSSClient oss = new OSSClient(aty, key.getDomain(), new OSSStsTokenCredentialProvider(
                        key.getAccessKeyId(), key.getAccessKeySecret(), key.getSecurityToken()));
                // The name is a random whole number. Math.random() is in [0,1), so the factor is
                // in [1,7); after multiplying by 100000 and truncating, the value is 100000 to
                // 699999. A draw of 0.5 gives 4.0, which becomes "400000.png". The result passes
                // through FileUtils.createContent before becoming the object key.
                PutObjectRequest put = new PutObjectRequest(key.getBucket(),
                        FileUtils.createContent((int) ((Math.random() * 6 + 1) * 100000) + ".png"), file.getPath());
                // The SDK reports on its own thread, so both callbacks post to the UI thread
                // before touching views or toasts.
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Adds the object key as the new image entry; submit sends this key later.
                        runOnUiThread(() -> itPickerView.addData(new ImageBean(request.getObjectKey())));
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException e, ServiceException e1) {
                        runOnUiThread(() -> ToastUtils.showShort("图片上传失败"));
                    }
                });
            }
        });
    }
}
