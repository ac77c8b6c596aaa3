/*
 * Runs InviteActivity under Robolectric against a local ApiServer started at the app's
 * api_base_url before each test. The server rereads a JSON file in a temporary folder on every
 * request, so answer changes the reply mid-test. launch opens the activity through the package's
 * launch intent. launchLoaded also waits for the load status view to go away.
 */
package com.ralberix.shoppingguide.page.personal.invite;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app967607.R;
import com.dtk.lib_base.common.BindPhoneUtils;
import com.ralberix.shoppingguide.Wait;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final String base = app.getString(R.string.api_base_url);
    private Path data;
    private ApiServer server;
    private InviteActivity activity;

    @Before
    public void serve() throws IOException {
        // Each test gets its own copy of the data file, so answer can overwrite it without
        // changing stubs/invite_poster.json.
        data = folder.getRoot().toPath().resolve("invite_poster.json");
        Files.copy(Paths.get("stubs/invite_poster.json"), data);
        server = ApiServer.start(base, data);
    }

    @After
    public void stop() {
        // A test may stop the server itself and null the field, so only a running server is
        // stopped here.
        if (server != null) {
            server.stop();
        }
    }

    private InviteActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails unless the manifest's launch activity is InviteActivity; the same intent then
        // starts it.
        assertEquals(InviteActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(InviteActivity.class, launch).setup().get();
        return activity;
    }

    private InviteActivity launchLoaded() {
        launch();
        assertTrue(Wait.until(() -> view(R.id.load_status_view).getVisibility() == View.GONE));
        return activity;
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Runs what the click posted to the main looper before the test checks the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(String json) throws IOException {
        Files.write(data, json.getBytes(StandardCharsets.UTF_8));
    }

    private CharSequence clipboardText() {
        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        return clip == null ? null : clip.getItemAt(0).getText();
    }

    private List<ShadowContentResolver.InsertStatement> galleryInserts() {
        return shadowOf(app.getContentResolver()).getInsertStatements();
    }

    @Test
    public void openFillsTheScreenFromTheServer() throws Exception {
        launchLoaded();
        // The expected code, poster count and first poster URL come from stubs/invite_poster.json,
        // whose ${base} the server replaces with its own base address.
        assertEquals("RX8K2Q", ((TextView) view(R.id.tv_invite_code)).getText().toString());
        assertEquals(2, ((RecyclerView) view(R.id.recycerview)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(R.id.layout_action).getVisibility());
        assertEquals(base + "poster/1.png", Wait.glideModel(view(R.id.image)));
        assertTrue(Wait.until(() -> ((ImageView) view(R.id.qr_img)).getDrawable() != null));
    }

    @Test
    public void anEmptyPosterListHidesTheActions() throws Exception {
        // With no posters the code still shows, but the list is empty and the action row hidden.
        answer("{\"inviteCode\":\"E1\",\"downloadAddress\":\"d\",\"posterList\":[]}");
        launchLoaded();
        assertEquals("E1", ((TextView) view(R.id.tv_invite_code)).getText().toString());
        assertEquals(0, ((RecyclerView) view(R.id.recycerview)).getAdapter().getItemCount());
        assertEquals(View.GONE, view(R.id.layout_action).getVisibility());
    }

    @Test
    public void aFailedRequestShowsTheErrorAndRetryLoads() throws Exception {
        // With the server gone the request fails; the status view gaining a click listener marks
        // the error state that a later click retries.
        server.stop();
        server = null;
        launch();
        assertTrue(Wait.until(() -> view(R.id.load_status_view).hasOnClickListeners()));
        assertEquals(View.VISIBLE, view(R.id.load_status_view).getVisibility());
        // No code has loaded, so the second copy button must leave the clipboard empty.
        click(R.id.tv_copy1);
        assertNull("nothing to copy without a code", clipboardText());

        // Truncated JSON: the retry reaches the server but cannot be parsed, which is expected to
        // add a second log line under the InviteActivity tag and keep the status view showing.
        answer("{\"inviteCode\":");
        server = ApiServer.start(base, data);
        click(R.id.load_status_view);
        assertTrue(Wait.until(() -> ShadowLog.getLogsForTag("InviteActivity").size() == 2));
        assertEquals(View.VISIBLE, view(R.id.load_status_view).getVisibility());

        // With the good file back, the next retry succeeds and hides the status view.
        Files.copy(Paths.get("stubs/invite_poster.json"), data, StandardCopyOption.REPLACE_EXISTING);
        click(R.id.load_status_view);
        assertTrue(Wait.until(() -> view(R.id.load_status_view).getVisibility() == View.GONE));
        assertEquals("RX8K2Q", ((TextView) view(R.id.tv_invite_code)).getText().toString());
    }

    @Test
    public void choosingAPosterLoadsIt() throws Exception {
        launchLoaded();
        ((RecyclerView) view(R.id.recycerview)).smoothScrollToPosition(1);
        // After the poster list scrolls to item 1, the big image should switch to the second
        // poster; the check repeats because the smooth scroll ends later.
        String second = base + "poster/2.png";
        assertTrue(Wait.until(() -> {
            try {
                return second.equals(Wait.glideModel(view(R.id.image)));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }));
    }

    @Test
    public void bothCopyButtonsCopyTheCode() {
        launchLoaded();
        click(R.id.tv_copy);
        assertEquals("RX8K2Q", clipboardText().toString());
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, "other"));
        // The clip was just replaced, so this shows the second button copies by itself rather than
        // the first copy surviving.
        click(R.id.tv_copy1);
        assertEquals("RX8K2Q", clipboardText().toString());
    }

    @Test
    public void shareWithABoundPhoneOpensTheShareSheet() {
        // A stored bound phone makes share open a chooser around an ACTION_SEND that carries an
        // image stream.
        app.getSharedPreferences(BindPhoneUtils.PREFS, Context.MODE_PRIVATE).edit().putString(BindPhoneUtils.KEY_BIND_PHONE, "13800000000").commit();
        launchLoaded();
        click(R.id.tv_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareWithoutABoundPhoneSavesOnlyWithPermission() {
        launchLoaded();
        // Without a bound phone or storage permission, share shows one toast and inserts nothing
        // into MediaStore.
        click(R.id.tv_share);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(galleryInserts().isEmpty());

        // With both storage permissions granted, the same click saves a dtk_invite_<digits>.jpg
        // image to the gallery and opens no share sheet.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.tv_share);
        assertTrue(Wait.until(() -> !galleryInserts().isEmpty()));
        ContentValues saved = galleryInserts().get(0).getContentValues();
        assertTrue(saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches("dtk_invite_\\d+\\.jpg"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theBackButtonFinishes() {
        launchLoaded();
        ((ViewGroup) view(R.id.top_bar)).getChildAt(0).performClick();
        // The top bar's first child acts as back. finish only marks the activity finishing, and
        // Robolectric runs no further lifecycle here, so it is not destroyed.
        assertTrue(activity.isFinishing());
        assertFalse(activity.isDestroyed());
    }
}
