/*
 * Robolectric test of the recommendation screens reached from TourGuideActivity. The more link
 * opens a square with a guide tab and a route tab, each loaded for the current city, and tv_lookup
 * opens the guide list. openedUrl taps a list's first row and reads the url that the started page
 * was given.
 */
package com.velnoza.travel.guides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.TourGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recommended guides and routes for the city, and the guide list. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest extends GuidesTest {

    private String openedUrl(RecyclerView list) throws InterruptedException {
        driver.click(list.getChildAt(0).findViewById(R.id.ad_ll));
        // The page is started through the application context, so the intent comes from the
        // application's shadow. Its url sits inside the "bundle" extra.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return page.getBundleExtra("bundle").getString("url");
    }

    @Test
    public void squareAndGuideListShowRecommendations() throws Exception {
        TourGuideActivity tour = tourGuide();
        driver.click(tour.findViewById(R.id.more_reffer_tv));
        Activity square = driver.follow(tour);
        // No city is picked or signed in here, yet the square asks for guides in 广州市.
        assertEquals("广州市", sent("api/demand/getGuideList").get("destinationName"));
        text(square, "李导");
        assertTrue(openedUrl((RecyclerView) square.findViewById(R.id.rv_reffer_guide)).endsWith("guideHome?guideId=7"));

        ((ViewPager) square.findViewById(R.id.cvp_reffer_result)).setCurrentItem(1);
        // Showing the pager's second page loads the routes. settle lets that request and its reply
        // finish before sent() reads it.
        driver.settle();
        assertEquals("广州市", sent("api/demand/getRecommendTripList").get("destinationName"));
        assertTrue(openedUrl((RecyclerView) square.findViewById(R.id.rv_reffer_route)).endsWith("lineDetails?tripId=51"));

        // tour is still alive under the square, so its tv_lookup can be tapped to open the guide
        // list.
        driver.click(tour.findViewById(R.id.tv_lookup));
        text(driver.follow(tour), "李导");
    }
}
