/*
 * Robolectric tests of WelcomeActivity's start path: the agreement dialog, its two links, and the
 * switch check that leads to H5Activity or MainActivity. Before each test, a fresh JSON file is
 * served by a local SwitchServer, and both switch URLs are pointed at it before any activity is
 * built. Because the server re-reads the file on every request, a test can change the answer with
 * answer() before calling welcome(). awaitNext polls, because the next screen is only started once
 * a real HTTP reply comes back.
 */
package com.lin.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lin.app.activity.H5Activity;
import com.lin.app.activity.MainActivity;
import com.lin.app.activity.WebViewActivity;
import com.lin.app.activity.WelcomeActivity;
import com.lin.weiyiyishu.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.dialog.AgreementDialog;
import app.user.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import switchserver.SwitchServer;

public class WelcomeActivityTest extends AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    public SwitchServer server;
    public File data;

    @Before
    public void serve() throws Exception {
        // The rule gives each test a new folder, so every test starts from the default answer
        // written below.
        data = folder.newFile("switch.json");
        // The default has switch status 0, which the agreeing test expects to end on MainActivity.
        answer("{\"switch\": {\"status\": 0}, \"yishu\": {\"status\": 1, \"url\": \"http://127.0.0.1/page\"}}");
        // Port 0 lets the system pick a free port, and baseUrl() then reports the port it chose.
        server = SwitchServer.start(data, 0);
        System.setProperty("api.switch.url", server.baseUrl());
        System.setProperty("api.yishu.url", server.baseUrl());
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * This rewrites the whole file, and the next request served reads the new content.
     */
    public void answer(String json) throws Exception {
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * setup() drives the activity through create, start and resume, so the dialog and the switch
     * request are already under way on return.
     */
    public WelcomeActivity welcome() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    public AgreementDialog agreement(WelcomeActivity activity) {
        // This returns null when no dialog was shown, as in the tests that store the agreed flag
        // first.
        return (AgreementDialog) activity.getSupportFragmentManager().findFragmentByTag("AgreementDialog");
    }

    /** Waits for the switch check's answer to start the next screen. */
    public Intent awaitNext(WelcomeActivity activity) throws Exception {
        // It tries 200 rounds of 25 ms, about five seconds. If nothing starts it returns null, and
        // the caller's getComponent() then fails the test.
        for (int i = 0; i < 200; i++) {
            // Idling runs work posted to the main looper, such as the code that starts the next
            // screen.
            shadowOf(getMainLooper()).idle();
            Intent next = nextStarted(activity);
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void agreeingSavesItAndRunsTheSwitchCheck() throws Exception {
        WelcomeActivity activity = welcome();
        AgreementDialog dialog = agreement(activity);
        // Clicking OK must both store the agreement and start the switch request, and the next two
        // lines check each.
        dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(AppSettings.getInstance().isAgreed());
        assertEquals(MainActivity.class.getName(), awaitNext(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingFinishes() {
        WelcomeActivity activity = welcome();
        // Cancel finishes the activity without storing the agreement.
        agreement(activity).getDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(AppSettings.getInstance().isAgreed());
    }

    @Test
    public void theTwoLinksOpenTheAgreementAndThePrivacyPages() {
        WelcomeActivity activity = welcome();
        TextView content = agreement(activity).getDialog().findViewById(R.id.tv_content);
        // The spans come back in text order, so links[0] is expected to open the agreement and
        // links[1] the privacy page.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent agreementPage = nextStarted(activity);
        links[1].onClick(content);
        Intent privacyPage = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), agreementPage.getComponent().getClassName());
        assertEquals("file:///android_asset/agreement.html", agreementPage.getStringExtra("key_url"));
        assertEquals("file:///android_asset/privacy.html", privacyPage.getStringExtra("key_url"));
        assertFalse(activity.isFinishing());
        // Building WebViewActivity from the captured intent checks that key_url actually reaches
        // the page's web view.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, agreementPage).setup().get();
        assertEquals("file:///android_asset/agreement.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void switchOnOpensTheRemotePage() throws Exception {
        // This writes the agreed flag straight into preferences under "key_agree", so no dialog
        // appears, as assertNull below checks.
        AppSettings.getInstance().preferences().edit().putBoolean("key_agree", true).apply();
        // Switch on and yishu on lead to H5Activity, which gets the yishu url as its "url" extra.
        answer("{\"switch\": {\"status\": 1}, \"yishu\": {\"status\": 1, \"url\": \"http://127.0.0.1/page\"}}");
        WelcomeActivity activity = welcome();
        assertNull(agreement(activity));
        Intent next = awaitNext(activity);
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", next.getStringExtra("url"));
    }

    @Test
    public void remotePageSwitchedOffOpensTheMainScreen() throws Exception {
        AppSettings.getInstance().preferences().edit().putBoolean("key_agree", true).apply();
        // With switch on but yishu status 0, the app still opens MainActivity.
        answer("{\"switch\": {\"status\": 1}, \"yishu\": {\"status\": 0, \"url\": \"http://127.0.0.1/page\"}}");
        assertEquals(MainActivity.class.getName(), awaitNext(welcome()).getComponent().getClassName());
    }

    @Test
    public void unreachableServerOpensTheMainScreen() throws Exception {
        AppSettings.getInstance().preferences().edit().putBoolean("key_agree", true).apply();
        // The server is stopped before the activity is built, so the switch request cannot
        // connect, and MainActivity is expected as the fallback.
        server.stop();
        assertEquals(MainActivity.class.getName(), awaitNext(welcome()).getComponent().getClassName());
    }
}
