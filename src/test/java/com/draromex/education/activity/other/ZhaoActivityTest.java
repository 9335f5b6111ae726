/*
 * Checks ZhaoActivity under Robolectric against a LevelServer that setUp starts on a free local
 * port; pointAt hands its address to ApiClient through a system property. The activity downloads a
 * level into cacheDir/<id>/ and writes pics.json there. Tests wait for that file with waitFor,
 * which idles the main looper while background work finishes, then advance 500 ms for the level to
 * show. Taps are sent to the two ZhaoViews in server units scaled to view pixels. Some tests swap
 * in small HttpServers that refuse, fail or rewrite replies; each is pointed at with pointAt and
 * stopped in finally.
 */
package com.draromex.education.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draromex.education.Drawing;
import com.draromex.education.TestClock;
import com.draromex.education.dialog.AllResultDialog;
import com.draromex.education.widget.ZhaoView;
import com.jiasheng.zhaobutong.R;
import com.sun.net.httpserver.HttpServer;

import levelserver.LevelServer;
import network.ApiClient;
import store.LevelStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ZhaoActivityTest {

    @Rule
    public final TestClock clock = new TestClock();

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = LevelServer.start(0);
        pointAt(server);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void pointAt(HttpServer server) {
        // The base URL ends with a slash and is set before each activity is built, since every new
        // server gets a new port.
        System.setProperty(ApiClient.BASE_URL_PROPERTY,
                "http://localhost:" + server.getAddress().getPort() + "/");
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 1000 rounds of idle plus a 5 ms sleep, so roughly 5 s, before the final
        // assert fails the test.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    private File levelFile(ZhaoActivity activity, int levelId) {
        // pics.json marks a level as saved. A folder without it is treated as half downloaded and
        // is fetched again.
        return new File(activity.getCacheDir(), levelId + "/pics.json");
    }

    private int countItems(ZhaoActivity activity) {
        RecyclerView list = activity.findViewById(R.id.count_list);
        // There is one item per difference; the base picture is not listed, so a level with 6
        // pictures shows 5.
        return list.getAdapter().getItemCount();
    }

    /** Opens the screen and waits until level levelId is downloaded and shown. */
    private ZhaoActivity openLevel(int levelId) throws InterruptedException {
        ZhaoActivity activity = Robolectric.buildActivity(ZhaoActivity.class).setup().get();
        waitFor(() -> levelFile(activity, levelId).exists());
        clock.advance(500);
        return activity;
    }

    private void tap(ZhaoView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN is enough for the views to register a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void findingEveryDifferenceSavesAndLoadsTheNextLevel() throws Exception {
        ZhaoActivity activity = openLevel(200);
        File[] saved = levelFile(activity, 200).getParentFile().listFiles();
        List<LevelServer.Picture> pictures = LevelServer.level(200);
        // Level 200 has 3 + 200 % 3 = 5 patches plus the base, so its 6 pictures give 7 files with
        // pics.json and 5 listed differences.
        assertEquals(pictures.size() + 1, saved.length);
        assertEquals(pictures.size() - 1, countItems(activity));
        TextView timer = activity.findViewById(R.id.tv_timer);
        assertEquals("01:00", timer.getText().toString());
        clock.advance(1000);
        assertEquals("00:59", timer.getText().toString());

        ZhaoView viewA = activity.findViewById(R.id.view_a);
        ZhaoView viewB = activity.findViewById(R.id.view_b);
        // Gives view pixels per server unit; for example, an 800 px wide view over WIDTH 400 gives
        // 2.
        float scale = (float) viewA.getWidth() / LevelServer.WIDTH;
        // The top-left corner is outside every patch, because patches are centred in 80 x 100
        // cells and are at most 50 wide. This miss is expected to vibrate.
        tap(viewA, 1, 1);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Server y values grow more negative going down, so they are negated to get view pixels. A
        // tap on view B still lowers the count that view A reports.
        tap(viewB, pictures.get(1).x * scale, -pictures.get(1).y * scale);
        assertEquals(pictures.size() - 2, viewA.getCount());
        assertEquals(pictures.size() - 2, countItems(activity));
        // The remaining differences are tapped alternately on the two views, and the last one
        // completes the level.
        for (int i = 2; i < pictures.size(); i++) {
            tap(i % 2 == 0 ? viewA : viewB, pictures.get(i).x * scale, -pictures.get(i).y * scale);
        }
        // Finishing level 200 stores 201 as the highest level and starts downloading level 201.
        assertEquals(201, LevelStore.maxLevel());
        waitFor(() -> levelFile(activity, 201).exists());
        clock.advance(500);
        assertEquals(LevelServer.level(201).size() - 1, countItems(activity));
    }

    @Test
    public void aLevelInTheCacheOpensWithoutTheNetwork() throws Exception {
        ActivityController<ZhaoActivity> first = Robolectric.buildActivity(ZhaoActivity.class).setup();
        waitFor(() -> levelFile(first.get(), 200).exists());
        // The first activity has cached level 200. With the server stopped, the second activity
        // can only load it from the cache.
        first.destroy();
        server.stop(0);

        ZhaoActivity activity = Robolectric.buildActivity(ZhaoActivity.class).setup().get();
        clock.advance(500);
        assertEquals(LevelServer.level(200).size() - 1, countItems(activity));
    }

    @Test
    public void timeOutOffersTheLevelAgainOrLeaves() throws Exception {
        ZhaoActivity activity = openLevel(200);
        // No result dialog shows at 59 s; the timeout dialog appears at 60 s.
        clock.advance(59_000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AllResultDialog);
        clock.advance(1000);
        assertEquals("超时", dialogTitle());
        // Playing again resets the timer to 01:00 once 500 ms pass. A second full minute then
        // times out again, and going back finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_again).performClick();
        clock.advance(500);
        assertEquals("01:00", ((TextView) activity.findViewById(R.id.tv_timer)).getText().toString());

        clock.advance(60_000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void levelSelectListsTheSavedLevelsAndLoadsThePick() throws Exception {
        // With 203 saved, the list holds levels 200 to 203 as four items, and the opened level 200
        // is the selected first one.
        LevelStore.saveZhaoLevel(203);
        ZhaoActivity activity = openLevel(200);
        shadowOf(activity).clickMenuItem(R.id.select);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView levels = ShadowDialog.getLatestDialog().findViewById(R.id.rv_xuan);
        assertEquals(4, levels.getAdapter().getItemCount());
        TextView first = levels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_text);
        TextView last = levels.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_text);
        assertEquals("第1关", first.getText().toString());
        assertTrue(first.isSelected());
        assertEquals("第4关", last.getText().toString());
        assertFalse(last.isSelected());

        // Picking position 2 downloads level 202.
        levels.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> levelFile(activity, 202).exists());
    }

    @Test
    public void aReplyThatIsNotOkShowsItsMessage() throws Exception {
        HttpServer refusing = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        refusing.createContext("/", exchange -> {
            // The HTTP status is 200 but the body's code is not. Its message is toasted and no
            // level folder is made.
            byte[] body = "{\"code\":500,\"message\":\"服务器维护中\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        pointAt(refusing);
        try {
            ZhaoActivity activity = Robolectric.buildActivity(ZhaoActivity.class).setup().get();
            waitFor(() -> "服务器维护中".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(new File(activity.getCacheDir(), "200").exists());
        } finally {
            refusing.stop(0);
        }
    }

    @Test
    public void leavingDuringTheCountdownStopsIt() throws Exception {
        ActivityController<ZhaoActivity> controller = Robolectric.buildActivity(ZhaoActivity.class).setup();
        waitFor(() -> levelFile(controller.get(), 200).exists());
        clock.advance(500);
        // After destroy, a full 61 s passes with no result dialog shown.
        controller.pause().stop().destroy();
        clock.advance(61_000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AllResultDialog);
    }

    @Test
    public void aFailingServerIsAskedOnceAndTheFailureShown() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        failing.createContext("/", exchange -> {
            asked.incrementAndGet();
            // A length of -1 sends no body, so the request fails outright.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        pointAt(failing);
        try {
            ZhaoActivity activity = Robolectric.buildActivity(ZhaoActivity.class).setup().get();
            waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
            // The extra time and idle give any second request a chance to reach the server before
            // the count is checked.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, asked.get());
            assertFalse(new File(activity.getCacheDir(), "200").exists());
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void pictureAddressesWithoutAQueryAreSaved() throws Exception {
        String real = "http://localhost:" + server.getAddress().getPort();
        HttpServer plain = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        plain.createContext("/", exchange -> {
            byte[] body;
            // The proxy fetches the same path from the real server, so the JSON is built with that
            // server's Host. Picture addresses therefore still point at the real server, just
            // without ?v=1.
            try (InputStream in = new URL(real + exchange.getRequestURI()).openStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("?v=1", "")
                        .getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        plain.start();
        pointAt(plain);
        try {
            ZhaoActivity activity = openLevel(200);
            assertEquals(LevelServer.level(200).size() - 1, countItems(activity));
        } finally {
            plain.stop(0);
        }
    }

    @Test
    public void aHalfDownloadedLevelIsFetchedAgain() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "200");
        dir.mkdirs();
        // The folder holds only an empty 1.png and no pics.json. The level is downloaded again,
        // ending with every picture plus pics.json.
        new File(dir, "1.png").createNewFile();
        ZhaoActivity activity = openLevel(200);
        assertEquals(LevelServer.level(200).size() + 1, dir.listFiles().length);
        assertEquals(LevelServer.level(200).size() - 1, countItems(activity));
    }

    @Test
    public void aLayerPictureThatCannotBeReadIsNotDrawn() throws Exception {
        // With this setting, Robolectric decodes unreadable image data to null instead of a
        // placeholder bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "200");
        dir.mkdirs();
        // This cached pics.json uses path keys. The base has an empty path and the patch names a
        // file that does not exist, so neither picture can be decoded.
        Files.write(new File(dir, "pics.json").toPath(), ("[{\"layer\":\"standart\",\"path\":\"\","
                + "\"x\":200,\"y\":-100,\"width\":400,\"height\":200},{\"layer\":\"LayerAMiddle\","
                + "\"path\":\"missing.png\",\"x\":40,\"y\":-40,\"width\":30,\"height\":30}]")
                .getBytes(StandardCharsets.UTF_8));
        ZhaoActivity activity = Robolectric.buildActivity(ZhaoActivity.class).setup().get();
        clock.advance(500);
        // The level still lists its one difference, and view A draws no null bitmap.
        assertEquals(1, countItems(activity));
        assertFalse(new Drawing(activity.findViewById(R.id.view_a)).bitmaps.contains(null));
    }
}
