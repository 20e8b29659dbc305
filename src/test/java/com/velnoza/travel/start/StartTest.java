/*
 * Starts the app first-run and later, and checks three things: the guide leads to MainActivity,
 * MainActivity holds four tab fragments in a fixed order, and the initPos extra picks the tab
 * whether it is an int or a string. No test signs in; setUp only creates the driver and tearDown
 * stops it.
 */
package com.velnoza.travel.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.velnoza.travel.AppDriver;
import com.velnoza.travel.R;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.chain.GuideActivity;
import com.velnoza.travel.ui.home.chain.MainActivity;
import com.velnoza.travel.ui.home.fragment.DestinationFragment;
import com.velnoza.travel.ui.home.fragment.FindFragment;
import com.velnoza.travel.ui.home.fragment.IndexFragment;
import com.velnoza.travel.ui.home.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** Opening the app; the main tabs and initPos. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
    public void firstStartShowsTheGuideThenTheMainScreen() throws Exception {
        // The boolean picks a first start here and a later start in the next test.
        Activity guide = driver.startApp(true);
        assertTrue(guide instanceof GuideActivity);
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        // Move to the last guide page before pressing enter.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        driver.click(guide.findViewById(R.id.btn_guide_enter));
        // Entering must clear FIRST_OPEN; the default true makes a missing key fail too.
        assertFalse(SPCache.getBoolean("FIRST_OPEN", true));
        assertTrue(guide.isFinishing());
        assertTrue(driver.follow(guide) instanceof MainActivity);
    }

    @Test
    public void laterStartsGoStraightToTheFourTabs() throws Exception {
        Activity main = driver.startApp(false);
        assertTrue(main instanceof MainActivity);
        List<String> texts = AppDriver.texts(main);
        assertTrue(texts.containsAll(Arrays.asList("首页", "目的地", "发现", "我的")));
        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(4, pager.getAdapter().getCount());
        Class<?>[] tabs = {IndexFragment.class, DestinationFragment.class, FindFragment.class, MyFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // getItem is called directly on the adapter, so this checks which fragment each
            // position creates, in order.
            assertTrue(tabs[i].isInstance(((FragmentPagerAdapter) pager.getAdapter()).getItem(i)));
        }
        // The third tab button selects pager index 2.
        driver.click(main.findViewById(R.id.rb_main_find));
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void initPosPicksTheTabAsIntOrString() throws Exception {
        // Here initPos is an int read when the activity is created.
        Intent byInt = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("initPos", 3);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, byInt).setup();
        ViewPager pager = controller.get().findViewById(R.id.vp_main);
        assertEquals(3, pager.getCurrentItem());
        // The same key now comes as a String to the running activity; the pager must move to 1, so
        // a string value is parsed and a new intent is handled.
        controller.newIntent(new Intent().putExtra("initPos", "1"));
        assertEquals(1, pager.getCurrentItem());
    }
}
