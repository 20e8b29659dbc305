/*
 * Covers the native screens that web pages open to post comments, questions and answers. A test
 * either reaches its screen through an app link from a scenic or line page opened with WebTest, or
 * builds the screen from an Intent. It then fills in text, stars and photos, taps the toolbar's
 * right text to submit, and reads the newest request recorded for the endpoint. Each test starts
 * signed in. Each photo goes through the picker's add tile, a simulated camera and crop result,
 * and an upload whose PUT path is compared with the image parameter that is submitted.
 */
package com.velnoza.travel.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.AdvanceH5WithCollectActivity;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.home.chain.LineAskQuetionActivity;
import com.velnoza.travel.ui.home.chain.LineCommentActivity;
import com.velnoza.travel.ui.home.chain.ScenicSpotAskAnswerActivity;
import com.velnoza.travel.ui.home.chain.ScenicSpotAskQuetionActivity;
import com.velnoza.travel.ui.home.chain.ScenicSpotCommentActivity;
import com.velnoza.travel.ui.home.view.StartRatingBar;
import com.velnoza.travel.widget.imageshowpickerview.ImageShowPickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        driver.signIn();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Returns the newest recorded request to path. If none was sent, get throws
     * IndexOutOfBoundsException and the test fails.
     */
    private StubServer.Request last(String path) {
        List<StubServer.Request> list = driver.server.requests(path);
        return list.get(list.size() - 1);
    }

    /**
     * Taps star n of five with a down and an up event at the centre of that star's fifth of the
     * bar. For n = 4 on a 500 px bar, x = 500 * 3.5 / 5 = 350. The settle comes first so the bar
     * has a width; at width 0 every tap lands at x = 0.
     */
    private void star(StartRatingBar bar, int n) throws InterruptedException {
        driver.settle();
        float x = bar.getWidth() * (n - 0.5f) / 5;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /**
     * Depth-first search in child order. It returns the view itself if it has a click listener,
     * otherwise the first descendant that has one, or null. The add tile's listener need not sit
     * on the item view.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * One photo through the picker's add tile: the camera, the crop, then the OSS upload to the
     * endpoint getKey names (the stand-in server). Returns the uploaded object's path.
     */
    private String addPhoto(Activity screen, ImageShowPickerView picker) throws Exception {
        int before = picker.getDataList().size();
        // The add tile comes after the existing photos, at the adapter position equal to the photo
        // count: with no photos it is position 0.
        driver.click(clickable(picker.findViewHolderForAdapterPosition(before).itemView));
        // The tile opens a pop-up, and its 拍照 entry starts the camera for a result.
        Ui.tap(driver, Ui.text(Ui.popup().getContentView(), "拍照"));
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        // A small real JPEG is written to the cache directory, so the crop and upload steps have a
        // readable file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answering the camera request with the file URI makes the screen start the crop step,
        // which is read next.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        driver.settle();
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        ArrayList<String> cropped = new ArrayList<>();
        cropped.add(photo.getAbsolutePath());
        // The crop result hands back the same path in the list extra that the screen reads.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", cropped));
        // The upload runs on the OSS SDK's own threads.
        for (int i = 0; i < 50 && picker.getDataList().size() == before; i++) {
            // Up to 50 settle rounds wait for the picker list to grow. If the upload never lands,
            // the assertion below fails instead of the test hanging.
            driver.settle();
        }
        assertEquals(before + 1, picker.getDataList().size());
        String put = null;
        // Scans every recorded request and keeps the last PUT, so when a test uploads more than
        // once, the newest upload path is returned.
        for (StubServer.Request r : driver.server.requests()) {
            if ("PUT".equals(r.method)) {
                put = r.path;
            }
        }
        assertNotNull("no upload", put);
        return put;
    }

    @Test
    public void scenicCommentWithRatingsAndAPhotoIsSubmitted() throws Exception {
        AdvanceH5WithCollectActivity page = WebTest.openScenicPage(driver);
        // The page's app-link call opens the native comment screen with the JSON parameters, here
        // scenic spot 21.
        page.appLinkNative("nb.native.page.scenicSpotComment", "{\"scenicSpotId\":\"21\"}");
        ScenicSpotCommentActivity comment = driver.follow(page);

        ((EditText) comment.findViewById(R.id.et_content)).setText("风景很好，象鼻山值得一去，拍照很出片");
        // Five stars on the overall bar and four on the scenery bar are sent as score 5 and
        // scenery 4.
        star(comment.findViewById(R.id.srb_evaluate), 5);
        star(comment.findViewById(R.id.srb_scene), 4);
        String upload = addPhoto(comment, comment.findViewById(R.id.it_picker_view));
        driver.click(comment.getTvRight());

        StubServer.Request r = last("/api/scenic/comment/add");
        assertEquals("21", r.params.get("scenicSpotId"));
        assertEquals("5", r.params.get("score"));
        assertEquals("4", r.params.get("scenery"));
        // The submitted imgs value is a tail of the PUT path, so the check is endsWith rather than
        // equality.
        assertTrue(upload, upload.endsWith(r.params.get("imgs")));
        assertTrue(comment.isFinishing());
    }

    // A scenic question (an empty one is refused first), then a line question
    @Test
    public void questionsAboutASpotAndALineAreSubmitted() throws Exception {
        AdvanceH5WithCollectActivity page = WebTest.openScenicPage(driver);
        page.appLinkNative("nb.native.page.scenicSpotAskQuetion", "{\"scenicSpotId\":\"21\",\"destinationId\":\"11\",\"scenicSpotName\":\"象鼻山\"}");
        ScenicSpotAskQuetionActivity ask = driver.follow(page);
        assertNotNull(Ui.text(ask, "象鼻山"));
        // An empty question is refused with a toast, and the endpoint receives no request.
        driver.click(ask.getTvRight());
        assertEquals("请先输入问题再提交哦", Ui.toast());
        assertTrue(driver.server.requests("/api/scenic/question/add").isEmpty());
        ((EditText) ask.findViewById(R.id.destination_et)).setText("几点开门？");
        driver.click(ask.getTvRight());
        StubServer.Request r = last("/api/scenic/question/add");
        assertEquals("几点开门？", r.params.get("question"));
        // destinationId comes from the app-link JSON the page passed.
        assertEquals("11", r.params.get("destinationId"));

        Html5Activity line = WebTest.openLinePage(driver);
        line.appLinkNative("nb.native.page.pdtLineAskQuetion", "{\"productCode\":\"P1001\",\"title\":\"桂林山水三日游\"}");
        LineAskQuetionActivity lineAsk = driver.follow(line);
        assertNotNull(Ui.text(lineAsk, "桂林山水三日游"));
        ((EditText) lineAsk.findViewById(R.id.destination_et)).setText("含门票吗？");
        driver.click(lineAsk.getTvRight());
        // The line question goes to the interlocution endpoint, not the scenic one, and finishes
        // its screen.
        r = last("/api/interlocution/addQuestion");
        assertEquals("P1001", r.params.get("productCode"));
        assertEquals("含门票吗？", r.params.get("question"));
        assertTrue(lineAsk.isFinishing());
    }

    // A line answer with a photo; a scenic answer goes to the scenic endpoint
    @Test
    public void answersWithPhotosGoToTheirEndpoints() throws Exception {
        Html5Activity line = WebTest.openLinePage(driver);
        line.appLinkNative("nb.native.page.pdtLineAnswer", "{\"questionId\":\"71\",\"questionName\":\"要带护照吗\"}");
        // The line answer link opens the same activity class as the scenic answer. The endpoint it
        // posts to depends on which link opened it.
        ScenicSpotAskAnswerActivity answer = driver.follow(line);
        assertNotNull(Ui.text(answer, "要带护照吗"));
        ((EditText) answer.findViewById(R.id.et_content)).setText("不用带");
        String upload = addPhoto(answer, answer.findViewById(R.id.it_picker_view));
        driver.click(answer.getTvRight());
        StubServer.Request r = last("/api/interlocution/answer");
        assertEquals("71", r.params.get("questionId"));
        // The line answer sends its photo as pictures, again the tail of the upload path.
        assertTrue(upload.endsWith(r.params.get("pictures")));

        AdvanceH5WithCollectActivity page = WebTest.openScenicPage(driver);
        page.appLinkNative("nb.native.page.scenicSpotAnswer", "{\"questionId\":\"72\",\"title\":\"停车方便吗\"}");
        ScenicSpotAskAnswerActivity scenicAnswer = driver.follow(page);
        assertNotNull(Ui.text(scenicAnswer, "停车方便吗"));
        ((EditText) scenicAnswer.findViewById(R.id.et_content)).setText("有停车场");
        // The scenic answer carries no photo and posts the question id 72 taken from its link.
        driver.click(scenicAnswer.getTvRight());
        assertEquals("72", last("/api/scenic/question/answer").params.get("questionId"));
    }

    // Built as OrderDetailActivity opens it
    @Test
    public void lineReviewWithChecksStarsAndAPhotoIsSubmitted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineCommentActivity.class).putExtra("orderNum", "L2024");
        // Built with only the orderNum extra; setup takes it through create, start and resume.
        LineCommentActivity review = Robolectric.buildActivity(LineCommentActivity.class, intent).setup().get();
        driver.settle();
        ((EditText) review.findViewById(R.id.et_content)).setText("导游专业，行程安排合理，吃得也好");
        // Tapping the food and guide ok choices is sent as mealDelicious 1 and guideMajor 1.
        driver.click(review.findViewById(R.id.tv_food_ok));
        driver.click(review.findViewById(R.id.tv_guide_ok));
        star(review.findViewById(R.id.srb_evaluate), 4);
        String upload = addPhoto(review, review.findViewById(R.id.it_picker_view));
        driver.click(review.getTvRight());

        StubServer.Request r = last("/api/line/comment/add");
        assertEquals("L2024", r.params.get("orderNum"));
        assertEquals("1", r.params.get("mealDelicious"));
        assertEquals("1", r.params.get("guideMajor"));
        // For this input of four stars and no forcing, the screen sends isForce 0, sumScore 4 and
        // level 2.
        assertEquals("0", r.params.get("isForce"));
        assertEquals("4", r.params.get("sumScore"));
        assertEquals("2", r.params.get("level"));
        assertTrue(upload.endsWith(r.params.get("pictures")));
    }
}
