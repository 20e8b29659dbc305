/*
 * Tests sending feedback with an attached picture. It covers the detail screen's empty-content
 * check and character counter, picking an image from the album, the image's upload to OSS as a
 * PUT, and the feedback request that carries both the text and the uploaded key.
 */
package com.velnoza.travel.account;

import static com.velnoza.travel.account.Flows.my;
import static com.velnoza.travel.account.Flows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.my.chain.FeedBackActivity;
import com.velnoza.travel.ui.my.chain.FeedBackDetailActivity;
import com.velnoza.travel.widget.imageshowpickerview.ImageShowPickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Feedback with a screenshot uploaded to OSS. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void feedbackWithAScreenshot() throws Exception {
        driver.signIn();
        Activity main = Flows.myTab(driver);
        driver.click(my(main, R.id.tv_feedback));
        FeedBackActivity hub = driver.follow(main);
        driver.click(hub.findViewById(R.id.rl_feedback));
        FeedBackDetailActivity feedback = driver.follow(hub);

        driver.click(feedback.getTvRight());
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_content, "地图打不开");
        // Five typed characters are counted against the 200-character limit.
        assertEquals("5/200", ((TextView) feedback.findViewById(R.id.tv_textleng)).getText().toString());

        ImageShowPickerView picker = feedback.findViewById(R.id.it_picker_view);
        // Position 0 of the picker's list is the add tile, and its first child opens the
        // camera-or-album chooser.
        ViewGroup addTile = picker.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.widgets1_fl_image);
        driver.click(addTile.getChildAt(0));
        Flows.choose(driver, "从相册选择");
        Flows.pickPicture(driver, feedback);
        // The upload runs on its own threads, so settling repeats, up to 100 rounds, until the
        // picker holds the uploaded image.
        for (int i = 0; i < 100 && picker.getDataList().isEmpty(); i++) {
            driver.settle();
        }
        String key = picker.getDataList().get(0).getImageShowPickerUrl();
        // The picker entry holds the uploaded object's key, and the server must have received a
        // PUT to that path.
        assertEquals("PUT", driver.server.requests(key).get(0).method);

        driver.click(feedback.getTvRight());
        Map<String, String> sent = driver.server.requests("api/appInfo/addFeedBack").get(0).params;
        assertEquals("地图打不开", sent.get("content"));
        // The feedback request must name the same key in imgs.
        assertEquals(key, sent.get("imgs"));
        assertTrue(feedback.isFinishing());
    }
}
