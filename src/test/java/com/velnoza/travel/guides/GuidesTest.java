package com.velnoza.travel.guides;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.TourGuideActivity;
import com.velnoza.travel.ui.home.model.DestinationSelectCityModel;
import com.velnoza.travel.ui.my.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stub.server.StubServer;

/** What the guide-area tests share: the driver, the way in from the home page, and taps on dialogs. */
abstract class GuidesTest {

    AppDriver driver;

    @Before
    public void startServer() throws Exception {
        driver = new AppDriver();
    }

    static String read(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get("src/test/resources/data", path)), StandardCharsets.UTF_8);
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    /** Signs in as the sample user; as a guide (isGuide 1) when asked. */
    void signIn(boolean guide) throws Exception {
        driver.signIn();
        if (guide) {
            UserInfo.DataBean user = DataSupport.findFirst(UserInfo.DataBean.class);
            Field field = UserInfo.DataBean.class.getDeclaredField("isGuide");
            field.setAccessible(true);
            field.setInt(user, 1);
            user.save();
            // the "me" tab reloads the account and stores it again
            driver.server.reply("api/center/getAccountInfo",
                    read("api/center/getAccountInfo.json").replace("\"isGuide\":0", "\"isGuide\":1"));
        }
    }

    /** From the app's start: the home page's guide entry opens TourGuideActivity. */
    TourGuideActivity tourGuide() throws Exception {
        Activity main = driver.startApp(false);
        driver.click(main.findViewById(R.id.ll_guide));
        return driver.follow(main);
    }

    /** Opens the side menu from the toolbar icon and taps one of its items. */
    <T extends Activity> T menu(Activity from, int item) throws Exception {
        View icon = from.findViewById(R.id.iv_custom_toolbar_right);
        assertTrue(icon.isShown());
        driver.click(icon);
        driver.click(ShadowDialog.getLatestDialog().findViewById(item));
        return driver.follow(from);
    }

    void confirm() throws InterruptedException {
        driver.click(ShadowDialog.getLatestDialog().findViewById(R.id.widgets1_tv_confirm));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The shown view whose text is exactly this, under root. */
    static View text(View root, String text) {
        return AppDriver.find(root, text);
    }

    static View text(Activity activity, String text) {
        View view = text(activity.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, view != null);
        return view;
    }

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        AppDriver.type(activity, id, text);
    }

    /** The parameters of the last request to this path. */
    Map<String, String> sent(String path) {
        List<StubServer.Request> list = driver.server.requests(path);
        assertFalse("nothing sent to " + path, list.isEmpty());
        return list.get(list.size() - 1).params;
    }

    /** A destination picked on DestinationActivity, posted as its city list does. */
    static void pickCity(String id, String name) {
        DestinationSelectCityModel city = new DestinationSelectCityModel();
        city.setAreaId(id);
        city.setAreaName(name);
        EventBus.getDefault().postSticky(city);
    }

    /**
     * Takes a picture for the screen: the trigger opens the photo chooser, its 拍照 item the
     * camera, which hands back a picture file (and the crop, where one follows); then waits for
     * its OSS upload (a PUT) to finish.
     */
    void takePhoto(Activity activity, View trigger) throws Exception {
        int puts = puts();
        driver.click(trigger);
        View chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        driver.click(text(chooser, "拍照"));
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        for (int i = 0; i < 100 && puts() == puts; i++) {
            driver.settle();
            // a screen that crops first (Durban) gets the picture back as its crop
            ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
            if (crop != null) {
                ArrayList<String> cropped = new ArrayList<>();
                cropped.add(picture.getAbsolutePath());
                shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
                        new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", cropped));
            }
        }
        assertTrue("no upload", puts() > puts);
        driver.settle();
    }

    int puts() {
        int n = 0;
        for (StubServer.Request r : driver.server.requests()) {
            if ("PUT".equals(r.method)) {
                n++;
            }
        }
        return n;
    }
}
