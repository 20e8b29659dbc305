/*
 * Robolectric tests that drive both home-page custom-travel entries through the destination picker
 * and the contact form. They check the parameters posted to the stub server and the result screen
 * that follows. Both tests share the private contact helper: it needs a form activity already on
 * screen, and it leaves the submission as the last request to api/personalTailor/add. Each test
 * then reads that request and follows the contact page to CunstomResultActivity. The second test
 * queues a refusing reply before starting the app, so its result page shows failure.
 */
package com.velnoza.travel.guides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velnoza.travel.R;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.ui.home.chain.ContactActivity;
import com.velnoza.travel.ui.home.chain.PrivateCustomActivity2;
import com.velnoza.travel.ui.my.chain.CunstomResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Request private custom travel, from the home page's two entries. */
@RunWith(RobolectricTestRunner.class)
public class CustomTravelTest extends GuidesTest {

    /** From a custom form with a destination picked: the contact page, filled in and submitted. */
    private ContactActivity contact(Activity form) throws Exception {
        // The destination tap starts the destination screen, and following it keeps the driver in
        // step. pickCity then posts the city as a sticky event, which is how the choice reaches
        // the form before tv_sure opens the contact page.
        driver.click(form.findViewById(R.id.tv_destination));
        driver.follow(form);
        pickCity("350200", "厦门市");
        driver.click(form.findViewById(R.id.tv_sure));
        ContactActivity contact = driver.follow(form);
        driver.click(contact.findViewById(R.id.tv_custom_toolbar_right));
        // A submit with every field empty must be refused with this toast. It is checked before
        // anything is typed, so the empty-form case is covered in both tests.
        assertEquals("请先输入信息再提交哦", ShadowToast.getTextOfLatestToast());
        type(contact, R.id.et_input_need, "亲子游");
        type(contact, R.id.et_name, "张三");
        type(contact, R.id.et_phone, "13800138000");
        driver.click(contact.findViewById(R.id.tv_get_code));
        // The code request carries a sign equal to Md5Utils.encryptH of the phone number followed
        // by the fixed suffix "nb". The test recomputes that value instead of holding a literal
        // hash.
        assertEquals(Md5Utils.encryptH("13800138000nb"), sent("api/message/personalTailor").get("sign"));
        type(contact, R.id.et_code, "1234");
        // This second submit posts api/personalTailor/add; the callers read that request through
        // sent().
        driver.click(contact.findViewById(R.id.tv_custom_toolbar_right));
        return contact;
    }

    @Test
    public void customTripIsRequested() throws Exception {
        signIn(false);
        Activity main = driver.startApp(false);
        driver.click(main.findViewById(R.id.index_customized_tv));
        Activity custom = driver.follow(main);
        driver.click(custom.findViewById(R.id.ll_go_num));
        // Tapping the people count opens a dialog. confirm accepts it untouched, which the asserts
        // below expect as one adult and no children.
        confirm();
        ContactActivity contact = contact(custom);

        Map<String, String> request = sent("api/personalTailor/add");
        assertEquals("厦门市", request.get("destinationName"));
        assertEquals("1", request.get("adultNum"));
        assertEquals("0", request.get("childrenNum"));
        // The test never sets travelDays, yet this entry sends "1" while PrivateCustomActivity2
        // sends "2" in refusedRequestOffersNewForm.
        assertEquals("1", request.get("travelDays"));
        assertEquals("1234", request.get("verifiCode"));
        CunstomResultActivity result = driver.follow(contact);
        // The contact page finishes itself once it has started the result page.
        assertTrue(contact.isFinishing());
        assertEquals(1, result.getIntent().getIntExtra("type", -1));
    }

    @Test
    public void refusedRequestOffersNewForm() throws Exception {
        signIn(false);
        // The reply is queued before the app starts, so the only add request gets code 0 with a
        // message. The result page has to treat that code as a failure.
        driver.server.reply("api/personalTailor/add", "{\"code\":0,\"msg\":\"验证码错误\"}");
        Activity main = driver.startApp(false);
        driver.click(main.findViewById(R.id.index_privateavel_tv));
        PrivateCustomActivity2 form = driver.follow(main);
        ContactActivity contact = contact(form);
        assertEquals("2", sent("api/personalTailor/add").get("travelDays"));
        CunstomResultActivity result = driver.follow(contact);
        assertEquals("提交失败", shown(result, R.id.tv_show));
        // From a failed result, continue_cuntom must lead back to a new PrivateCustomActivity2
        // form.
        driver.click(result.findViewById(R.id.continue_cuntom));
        assertTrue(driver.follow(result) instanceof PrivateCustomActivity2);
    }
}
