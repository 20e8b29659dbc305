/*
 * Screen for editing a trip's detail entries, shown as a three-column grid of up to nine image
 * cells that can each carry text, plus three required text fields, and then submitting them.
 * Tapping a cell opens a photo chooser. Camera shots are compressed and gallery picks are cropped,
 * then either result is uploaded to OSS with temporary credentials fetched from the server. The
 * upload callback passes the stored object key to a main-thread handler that inserts or replaces a
 * cell, guided by image_edit and positions set by the earlier tap. Saving turns filled cells into
 * JSON, checks the three fields and posts everything with the guideTripId given to instance.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.velnoza.travel.ui.home.model.OssModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.widget.AddImgContentDialog;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddTripDetailActivity extends BaseAct {

    @BindView(R.id.recycle_json)
    RecyclerView recycleJson;
    @BindView(R.id.et_shoud_know)
    AppCompatEditText etShoudKnow;
    @BindView(R.id.et_free_show)
    AppCompatEditText etFreeShow;
    @BindView(R.id.et_tip)
    AppCompatEditText etTip;
    @BindView(R.id.tv_edit_book_length_add_trip_ac)
    TextView mTvBookLen;
    @BindView(R.id.tv_edit_money_length_add_trip_ac)
    TextView mTvFreeLen;
    @BindView(R.id.tv_edit_tip_length_add_trip_ac)
    TextView mTvTipLen;

    /**
     * Largest number of cells the grid holds. While fewer than nine cells are filled, the last
     * cell is an empty one that acts as the add button. The upload handler and the delete branch
     * both keep the list at or below this size.
     */
    int maxsize = 9;
    private JsonAdapter jsonAdapter;
    /**
     * Index of the filled cell whose image is being replaced. It is set only when a filled cell's
     * image is tapped, and headHandle reads it once the upload finishes.
     */
    int positions = -1;
    /**
     * Handles the three tappable views in each cell, which convert registers with
     * addOnClickListener.
     */
    BaseQuickAdapter.OnItemChildClickListener childClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.img_cont:
                    // An empty cell, with neither image nor text, means a new entry will be added.
                    // A filled cell means the image at this position will be replaced.
                    if (TextUtils.isEmpty(jsonAdapter.getData().get(position).getImgUrl()) && TextUtils.isEmpty(jsonAdapter.getData().get(position).getContent())) {
                        image_edit = false;
                    } else {
                        image_edit = true;
                        positions = position;
                    }
                    showPhoto();
                    break;

                case R.id.tv_cont:
                    // Text can be attached only to a cell that already has an image or text, so a
                    // tap on the empty add cell does nothing.
                    if (!TextUtils.isEmpty(jsonAdapter.getData().get(position).getImgUrl()) || !TextUtils.isEmpty(jsonAdapter.getData().get(position).getContent())) {
                        AddImgContentDialog addImgContentDialog = new AddImgContentDialog(AddTripDetailActivity.this, new AddImgContentDialog.Addcontent() {
                            @Override
                            public void addcontent(String context) {
                                jsonAdapter.getItem(position).setContent(context);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Redraws the grid so the new text shows under the cell.
                                        jsonAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        });
                        addImgContentDialog.show();
                    }
                    break;
                case R.id.img_delete:
                    // A list of nine may have no empty add cell, so after a removal this checks
                    // whether one must be restored. With nine filled cells, deleting one leaves
                    // eight whose last cell is filled, so an empty cell is appended to make nine
                    // again. With eight filled plus the add cell, deleting leaves the add cell
                    // last and nothing is appended.
                    boolean isadd = false;
                    if (jsonAdapter.getData().size() == maxsize) {
                        isadd = true;
                    }
                    jsonAdapter.getData().remove(position);
                    if (isadd) {
                        if (!TextUtils.isEmpty(jsonAdapter.getData().get(jsonAdapter.getData().size() - 1).getImgUrl()) || !TextUtils.isEmpty(jsonAdapter.getData().get(jsonAdapter.getData().size() - 1).getContent())) {
                            jsonAdapter.addData(new JsonDataItem("", ""));
                        }
                    }
                    jsonAdapter.notifyDataSetChanged();
                    break;

            }

        }
    };


    @Override
    protected int getContentLayout() {
        return R.layout.activity_addrip_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("编辑产品详情");


        jsonAdapter = new JsonAdapter();
        recycleJson.setLayoutManager(new GridLayoutManager(this, 3));
        recycleJson.setAdapter(jsonAdapter);
        jsonAdapter.setOnItemChildClickListener(childClickListener);
        jsonAdapter.addData(new JsonDataItem("", ""));

        // This right toolbar text is the save action that onClick handles.
        setBarRightText("保存", Color.parseColor("#FF03B68F"));

        // Each watcher shows the live length against 200. It only displays the count and does not
        // shorten the text.
        etShoudKnow.addTextChangedListener(new OnTextWatcher(etShoudKnow,mTvBookLen,200));
        etFreeShow.addTextChangedListener(new OnTextWatcher(etFreeShow,mTvFreeLen,200));
        etTip.addTextChangedListener(new OnTextWatcher(etTip,mTvTipLen,200));
    }


    /**
     * One grid cell: an uploaded object key, shown by prefixing ossPicPre, and its text. Both
     * getters turn null into an empty string, so callers and the JSON sent on save get "" instead
     * of null.
     */
    public class JsonDataItem {
        String ImgUrl;
        String content;

        public JsonDataItem(String imgUrl, String content) {
            ImgUrl = imgUrl;
            this.content = content;
        }

        public String getImgUrl() {
            if (ImgUrl == null) {
                return "";
            } else {
                return ImgUrl;
            }
        }

        public void setImgUrl(String imgUrl) {
            ImgUrl = imgUrl;
        }

        public String getContent() {
            if (content == null) {
                return "";
            } else {
                return content;
            }
        }

        public void setContent(String content) {
            this.content = content;
        }
    }


    private class JsonAdapter extends BaseQuickAdapter<JsonDataItem, BaseViewHolder> {
        public JsonAdapter() {
            super(R.layout.item_travel_detail_edit);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonDataItem item) {
            // Cells are drawn from the item's state alone, so each branch below must set every
            // view it touches.
            ImageView img = helper.getView(R.id.img_cont);
            int position = helper.getPosition();
            // Rows whose adapter position is above maxsize hide their content container.
            if (position > maxsize) {
                helper.getView(R.id.rl_data).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.rl_data).setVisibility(View.VISIBLE);
            }
            // An empty cell draws the add placeholder and hides the delete button. A filled cell
            // loads its image from the OSS prefix plus the key, and shows the delete button and
            // its text.
            if (TextUtils.isEmpty(item.getImgUrl()) && TextUtils.isEmpty(item.getContent())) {
                img.setImageResource(R.mipmap.ic_idea_print_bg);
                helper.getView(R.id.img_delete).setVisibility(View.GONE);
                helper.setText(R.id.tv_cont, "");
            } else {
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    GlideUtils.loadCustomeImg(img, Constants.Api.ossPicPre + item.getImgUrl());
                }
                helper.getView(R.id.img_delete).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_cont, item.getContent());
            }
            // Registering these ids sends taps on them to childClickListener.
            helper.addOnClickListener(R.id.img_cont);
            helper.addOnClickListener(R.id.tv_cont);
            helper.addOnClickListener(R.id.img_delete);

        }
    }

    /**
     * Starts the screen with the trip id that addTripDetails later sends as guideTripId.
     */
    public static void instance(Context context, String guideTripId) {
        Intent intent = new Intent(context, AddTripDetailActivity.class);
        intent.putExtra("guideTripId", guideTripId);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_custom_toolbar_right:
                addTripDetail();
                break;
        }
    }

    /**
     * Keeps a counter label in step with one edit field as current/max, for example "37/200" after
     * 37 characters.
     */
    private class OnTextWatcher implements TextWatcher {

        private AppCompatEditText edtext;
        private TextView tvLength;
        private int mMaxLength;

        private OnTextWatcher(AppCompatEditText ed, TextView tvLength,int maxLength) {
            this.edtext = ed;
            this.tvLength = tvLength;
            this.mMaxLength = maxLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvLength.setText(String.format("%s/%s", String.valueOf(edtext.length()), String.valueOf(mMaxLength)));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


    /**
     * First step of an upload. It asks the server for temporary storage credentials, sending a
     * sign value and the saved login token. The response passes the key id, secret, security
     * token, endpoint and bucket on to sendUpLoadFile together with the file.
     */
    public void getOssMsg(final File file) {
        Map<String, String> params = new HashMap<>();
        params.put("sign", Md5Utils.encryptH("YOUR_SIGN_KEY"));
        // An empty string is sent when no token is saved.
        params.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getKey(params), new CallBack<OssModel>() {
            @Override
            public void onResponse(OssModel data) {
                sendUpLoadFile(file,
                        data.getData().getAccessKeyId(),
                        data.getData().getAccessKeySecret(),
                        data.getData().getSecurityToken(),
                        data.getData().getDomain(),
                        data.getData().getBucket());
            }
        });
    }


    /**
     * Builds a new OSS client from the temporary credentials for each upload, with 15-second
     * connect and socket timeouts, five concurrent requests and two retries.
     */
    private void sendUpLoadFile(File file, String accessKeyId, String accessKeySecret, String stsToken, String endpoint, String bucket) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒。
        conf.setSocketTimeout(15 * 1000); // socket超时15秒。
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个。
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次。
        OSSLog.enableLog();
        OSS oss = new OSSClient(aty, endpoint, credentialProvider, conf);
        // Math.random() lies in [0,1), so times 6 plus 1 gives [1,7), and times 100000, truncated,
        // gives 100000 to 699999. For example, 0.25 gives 250000.png. The result of
        // FileUtils.createContent on that name becomes the object key.
        int t = (int) ((Math.random() * 6 + 1) * 100000);
        String fileName = t + ".png";

        sendUpFileRequest(oss, bucket, FileUtils.createContent(fileName), file);
    }


    /**
     * Starts an asynchronous put of the file. The outcome arrives through the callbacks; the
     * return value only reports whether the task had already finished when it was checked.
     */
    private boolean sendUpFileRequest(OSS oss, String bucket, String fileName, File file) {
        PutObjectRequest put = new PutObjectRequest(bucket, fileName, file.getPath());
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Logger.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                try {
                    // The grid must change on the main thread, so the key is stored in headPicStr
                    // and the update is handed to headHandle as message 0.
                    headPicStr = request.getObjectKey();
                    headHandle.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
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
            }
        });
        if (task != null) {
            if (task.isCompleted()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Object key of the most recent successful upload. The upload callback writes it and
     * headHandle reads it.
     */
    private String headPicStr;
    /**
     * Created while the activity is constructed on the main thread with the no-argument
     * constructor, so its messages run there. A new image is inserted just before the last (empty
     * add) cell while there are fewer than nine cells. At nine cells, the last cell is filled
     * instead, so the add cell disappears. For example, eight cells (seven filled plus add) grow
     * to nine, and the next upload fills the add cell.
     */
    Handler headHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (!image_edit) {
                    if (jsonAdapter.getData().size() < (maxsize)) {
                        jsonAdapter.addData(jsonAdapter.getItemCount() - 1, new JsonDataItem(headPicStr, ""));
                    } else {
                        List<JsonDataItem> list = jsonAdapter.getData();
                        list.get(list.size() - 1).setImgUrl(headPicStr);
                    }
                } else {
                    // For a replacement, the index from the earlier tap chooses the cell, and its
                    // text is kept.
                    jsonAdapter.getData().get(positions).setImgUrl(headPicStr);
                }
                jsonAdapter.notifyDataSetChanged();
            }

        }
    };
    /**
     * True when the pending upload replaces a tapped filled cell, false when it adds a new one. It
     * is set on every image tap and read when the upload finishes, so it must still describe that
     * tap at that time.
     */
    boolean image_edit = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                final List<String> pathList = Album.parseResult(data);
                // Only the first path is used, and an empty result does nothing.
                if (pathList.size() != 0) {
                    //处理当前选择的图片
                    Luban.with(this)
                            .load(new File(pathList.get(0)))
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // Upload runs only if the compressed file exists. A
                                    // compression error is logged and shown to the user.
                                    if (file.exists()) {
                                        Logger.e("permission", "i come here2222");
                                        getOssMsg(file);
                                    } else {
                                        ToastUtils.showShort("无存储空间, 保存头像");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger.e("compress", String.valueOf(e));
                                    ToastUtils.showShort("图片压缩失败");
                                }
                            }).launch();

                }
            }
        } else if (requestCode == 110) {
            // Gallery picks are cropped to a square of at most 500 by 500 pixels in the app root
            // folder, and the result comes back under 112.
            if (resultCode == RESULT_OK) {
                //选择图片后进入裁剪
                Durban.with(this)
                        // Toolbar颜色。
                        .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        // 状态栏颜色。
                        .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                        // 底部虚拟键颜色。
                        .navigationBarColor(ActivityCompat.getColor(this, R.color.black))
                        // 需要裁剪的图片列表。
                        .inputImagePaths(Album.parseResult(data))
                        // 输出目录。
                        .outputDirectory(FileUtils.getRootPath(this).getAbsolutePath())
                        // 裁剪比例。
                        .aspectRatio(1, 1)
                        // 输出图片的最大宽高。
                        .maxWidthHeight(500,500)
                        // 启动Durban，通过onActivityResult返回。
                        .requestCode(112).start();
                }

        } else if (requestCode == 112) {
            //这边是已经裁剪好的东西在这边获取
            if (resultCode == RESULT_OK) {
                // The cropped files are scanned so the media library sees them, then the first one
                // is uploaded.
                List<String> pathList = Durban.parseResult(data);
                MediaScanner mMediaScanner = new MediaScanner(this);
                mMediaScanner.scan(pathList);
                if (pathList.size() != 0) {
                    //处理当前选择的图片
                    File file = new File(pathList.get(0));
                    // A missing file shows a toast and skips the upload.
                    if (file.exists()) {
                        Logger.e("permission", "i come here2222");
                        getOssMsg(file);
                    } else {
                        ToastUtils.showShort("无存储空间, 保存头像");
                    }
                }

            }
        }
    }

    /**
     * Opens the chooser popup at the bottom of the grid. Entry 1 takes a photo and returns under
     * 111. Any other entry opens a single-choice gallery, which also offers the camera, and
     * returns under 110.
     */
    private void showPhoto() {
        ChoosePhotoWaysUtils choosePhotoWaysUtils = new ChoosePhotoWaysUtils(this, new ChoosePhotoWaysUtils.DialogOnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                if (position == 1) {
                    Album.camera(AddTripDetailActivity.this)
                            .start(111);
                } else {
                    Album.albumRadio(AddTripDetailActivity.this)
                            .toolBarColor(ContextCompat.getColor(AddTripDetailActivity.this, R.color.colorPrimary))
                            .statusBarColor(ContextCompat.getColor(AddTripDetailActivity.this, R.color.colorPrimaryDark))
                            .navigationBarColor(ActivityCompat.getColor(AddTripDetailActivity.this, R.color.black))
                            .columnCount(2)
                            .camera(true)
                            .start(110);
                }
            }
        });
        choosePhotoWaysUtils.showAtLocation(recycleJson, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Turns the cells into {img, desc} objects in grid order, skipping cells with neither image
     * nor text, so the empty add cell never reaches the request.
     */
    public void addTripDetail() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < jsonAdapter.getData().size(); i++) {
            if (!TextUtils.isEmpty(jsonAdapter.getData().get(i).getImgUrl()) || !TextUtils.isEmpty(jsonAdapter.getData().get(i).getContent())) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("img", jsonAdapter.getData().get(i).getImgUrl());
                    jsonObject.put("desc", jsonAdapter.getData().get(i).getContent());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        addTripDetails(jsonArray);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: at least one entry, then
     * booking notes, cost notes and tips must be non-empty. A valid form is posted with the login
     * token. The server's message is shown on each response, and only code 1 closes the screen.
     */
    public void addTripDetails(JSONArray jsonArray) {
        if (jsonArray.length() == 0) {
            Toast.makeText(aty, "请先添加行程明细", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etShoudKnow.getText().toString())) {
            Toast.makeText(aty, "请输入预定须知", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etFreeShow.getText().toString())) {
            Toast.makeText(aty, "请输入费用说明", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etTip.getText().toString())) {
            Toast.makeText(aty, "请输入温馨提示", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", SPCache.getString("token", ""));
            // Read from the extra that instance puts on the intent.
            hashMap.put("guideTripId", getIntent().getStringExtra("guideTripId"));
            hashMap.put("detailed", jsonArray.toString());
            hashMap.put("reserveNote", etShoudKnow.getText().toString());
            hashMap.put("costExplain", etFreeShow.getText().toString());
            hashMap.put("reminder", etTip.getText().toString());
            HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().addTripDetail(hashMap), new CallBack<ComModel>() {
                @Override
                public void onResponse(ComModel data) {
                    Toast.makeText(aty, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                    if (data.getCode() == 1) {
                        goBack();
                    }
                }
            });
        }
    }
}
