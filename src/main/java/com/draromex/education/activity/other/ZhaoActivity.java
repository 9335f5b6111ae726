/*
 * Runs a spot-the-difference game on two ZhaoView panels that share one level's picture data.
 * loadLevel reads a cached pics.json if there is one; otherwise fetchLevel gets the level's
 * picture list from the server. downloadNext and downloadPicture then fetch the pictures one at a
 * time into the level folder and write pics.json last. showLevel gives the list to both panels and
 * starts a 60 s countdown. A find on either panel is mirrored onto the other, finding all of them
 * advances the level, and a timeout offers a retry of the same level.
 */
package com.draromex.education.activity.other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jiasheng.zhaobutong.R;
import com.draromex.education.databinding.ZhaoActivityBinding;
import com.draromex.education.dialog.AllResultDialog;
import com.draromex.education.dialog.SelectDialog;
import com.draromex.education.widget.ZhaoView;
import com.draromex.utillib.activity.BaseActivity;
import com.draromex.utillib.ad.AdManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import store.LevelStore;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.LevelApi;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.ApiClient;

import util.AppUtils;

public class ZhaoActivity extends BaseActivity {

    /**
     * The select menu labels an id as id minus LEVEL_MIN plus one, so id 200 is listed as level 1.
     */
    private static final int LEVEL_MIN = 200;
    private static final int LEVEL_MAX = 2000;
    private ZhaoActivityBinding binding;
    private BaseQuickAdapter<Integer, BaseViewHolder> countAdapter;
    private Disposable countdownDisposable;
    /**
     * Set to 60000 in startCountdown and lowered by 1000 on each tick.
     */
    private long remainingMillis;
    private Vibrator vibrator;
    private GMInterstitialFullAd fullAd;
    private int levelId = LEVEL_MIN;
    private File levelDir;
    private JsonArray contentArray;
    /**
     * Entries later written to pics.json; each copies layer, x, y, width and height from the
     * server entry and adds the local file path.
     */
    private JsonArray savedPics;
    /**
     * True from the start of a download until pics.json is written or the load fails; onDestroy
     * deletes the level folder while it is set.
     */
    private boolean saving;
    /**
     * Index into contentArray of the picture now being downloaded.
     */
    private int picIndex;
    private Call<ResponseBody> downloadCall;

    /**
     * Copies the reply body to toPath in 1 KB chunks, then moves picIndex on and calls
     * downloadNext, so each picture starts only after the previous one is saved and none run in
     * parallel.
     */
    private void downloadPicture(String url, String toPath) {
        LevelApi api = ApiClient.instance().retrofit().create(LevelApi.class);
        downloadCall = api.downloadFile(url);
        downloadCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        try (InputStream is = response.body().byteStream();
                             FileOutputStream fos = new FileOutputStream(toPath)) {
                            byte[] bufferBytes = new byte[1024];
                            int size = -1;
                            while ((size = is.read(bufferBytes)) != -1) {
                                fos.write(bufferBytes, 0, size);
                            }
                            fos.flush();
                        }
                        // picIndex advances only after the file is fully written, so the progress
                        // shown counts finished pictures.
                        picIndex++;
                        downloadNext();
                    } else {
                        // A non-success reply, a write error or a failed call all discard the
                        // whole level folder, not just this picture, and end the load.
                        resetLevel();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    resetLevel();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                resetLevel();
            }
        });
    }

    private void downloadNext() {
        try {
            // Each pass starts one download whose callback re-enters here, until picIndex passes
            // the last entry and the else branch writes pics.json.
            if (picIndex <= contentArray.size() - 1) {
                JsonObject pic = contentArray.get(picIndex).getAsJsonObject();
                JsonObject toPic = new JsonObject();
                toPic.add("layer", pic.get("layer"));
                toPic.add("x", pic.get("x"));
                toPic.add("y", pic.get("y"));
                toPic.add("width", pic.get("width"));
                toPic.add("height", pic.get("height"));
                String url = pic.get("name").getAsString();
                // The extension runs from the last '.' to a '?' or the end; e.g. ".../a.png?v=1"
                // gives ".png".
                int query = url.lastIndexOf("?");
                String ext = url.substring(url.lastIndexOf("."), query < 0 ? url.length() : query);
                // Names the file by the current millisecond time plus the extension, inside the
                // level folder.
                String toPath = levelDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ext;
                toPic.addProperty("path", toPath);
                // The entry is listed before its download ends; if the download fails, resetLevel
                // deletes the folder, so the list is never written.
                savedPics.add(toPic);
                downloadPicture(url, toPath);
                // Counts pictures finished before this one: with 4 pictures, index 0 shows 0% and
                // index 3 shows 75%; loading is hidden in the else branch rather than showing
                // 100%.
                int percent = picIndex * 100 / contentArray.size();
                showProgress(percent + "%");
            } else {
                // 写数据文件
                hideLoading();
                String data = savedPics.toString();
                File dataFile = new File(levelDir, "pics.json");
                // pics.json appears only after every picture is saved, which is what lets
                // loadLevel treat its presence as a complete level.
                dataFile.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(dataFile)) {
                    fos.write(data.getBytes());
                    fos.flush();
                }
                // Clearing saving before showLevel makes onDestroy keep this folder as a finished
                // cache.
                saving = false;
                showLevel(savedPics);
            }
        } catch (IOException e) {
            e.printStackTrace();
            resetLevel();
        }
    }

    private void fetchLevel() {
        LevelApi api = ApiClient.instance().retrofit().create(LevelApi.class);
        api.getLevel(levelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(JsonObject o) {
                        // Only a code of 200 leads to a download; any other code hides loading and
                        // shows the server's message, with saving left untouched.
                        if (o.get("code").getAsInt() == 200) {
                            JsonObject data = o.get("data").getAsJsonObject();
                            contentArray = data.get("content").getAsJsonArray();
                            // One cache folder per level id; loadLevel treats a folder holding
                            // pics.json as a finished download.
                            levelDir = new File(getCacheDir(), levelId + "");
                            if (!levelDir.exists() || !levelDir.isDirectory()) {
                                levelDir.mkdirs();
                            }
                            savedPics = new JsonArray();
                            saving = true;
                            // Fresh download state for this level; downloadNext then drives the
                            // whole chain.
                            picIndex = 0;
                            downloadNext();
                        } else {
                            hideLoading();
                            String message = o.get("message").getAsString();
                            showMessage(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Ends the load; picking the level again fetches it anew.
                        resetLevel();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only the first entry whose layer is "standart" is used: its picture goes to both panels with
     * the full pics list, and the loop breaks after scheduling the reveal. The panels stay hidden
     * until that reveal.
     */
    private void showLevel(JsonArray pics) {
        View viewA = binding.viewA;
        View viewB = binding.viewB;
        viewA.setVisibility(View.INVISIBLE);
        viewB.setVisibility(View.INVISIBLE);
        for (int i = 0; i < pics.size(); i++) {
            final JsonObject pic = pics.get(i).getAsJsonObject();
            final String layer = pic.get("layer").getAsString();
            final String path = pic.get("path").getAsString();
            final int x = pic.get("x").getAsInt();
            final int y = pic.get("y").getAsInt();
            final int width = pic.get("width").getAsInt();
            final int height = pic.get("height").getAsInt();
            if (!layer.equals("standart")) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            binding.viewA.setImageBitmap(bitmap);
            binding.viewB.setImageBitmap(bitmap);
            // 延迟0.5秒显示
            Observable.just(1)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(Integer ignored) {
                            // 关闭loading
                            hideLoading();
                            // 显示，进入游戏
                            binding.viewA.setData(pics, width);
                            // Both panels get the same entries and the base picture's width; the
                            // counts row and the 60 s countdown start after that.
                            binding.viewB.setData(pics, width);
                            binding.viewA.setVisibility(View.VISIBLE);
                            binding.viewB.setVisibility(View.VISIBLE);
                            updateCounts();
                            startCountdown();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            break;
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Dialog positions are zero-based, so position 0 maps to id 200; the running countdown stops
     * before the new level loads.
     */
    private void onLevelSelected(int position) {
        levelId = position + LEVEL_MIN;
        cancelCountdown();
        loadLevel();
    }

    /**
     * Shows the time left, then takes off a second: from 60000 the ticks show 60 s down to 0. The
     * tick that shows 0 also takes it to -1000, which cancels the countdown and offers to reload
     * the same level.
     */
    private void onTick(Long tick) throws Exception {
        binding.tvTimer.setText(AppUtils.formatTime(remainingMillis));
        remainingMillis -= 1000;
        if (remainingMillis < 0) {
            cancelCountdown();
            new AllResultDialog(ZhaoActivity.this, new AllResultDialog.ResultActionListener() {
                @Override
                public void onConfirm() {
                    loadLevel();
                }

                @Override
                public void onClose() {
                    onBackPressed();
                }
            }).showResult("超时");
        }
    }

    /**
     * Deletes the level folder so loadLevel cannot later read a partial download as cached, then
     * tells the player that the level did not load.
     */
    private void resetLevel() {
        hideLoading();
        saving = false;
        File levelDir = new File(getCacheDir(), levelId + "");
        AppUtils.deleteDir(levelDir);
        showMessage("加载失败");
    }

    /**
     * Past LEVEL_MAX the id wraps to LEVEL_MIN without calling saveZhaoLevel, which runs only when
     * advancing inside the range.
     */
    private void nextLevel() {
        if (levelId < LEVEL_MAX) {
            levelId++;
            LevelStore.saveZhaoLevel(levelId);
        } else {
            levelId = LEVEL_MIN;
        }
        loadLevel();
    }

    private void loadFullAd() {
        // The ready ad is kept in fullAd only so onDestroy can destroy it. onCreate never calls
        // loadLevel directly; the first level load runs from onAdClose here.
        AdManager.instance().loadInterstitial(this, 1, new AdManager.AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdReady(GMInterstitialFullAd ad) {
                fullAd = ad;
            }

            @Override
            public void onAdClose() {
                loadLevel();
            }

        });
    }

    /**
     * A folder holding pics.json is read from it without checking the network; one without it is
     * a broken download, deleted before the level is fetched again.
     */
    private void loadLevel() {
        showLoading();
        File levelDir = new File(getCacheDir(), levelId + "");
        File dataFile = new File(levelDir, "pics.json");
        if (dataFile.exists()) {
            String data = AppUtils.readFile(dataFile);
            JsonParser parser = new JsonParser();
            JsonArray pics = parser.parse(data).getAsJsonArray();
            showLevel(pics);
        } else {
            AppUtils.deleteDir(levelDir);
            fetchLevel();
        }
    }

    /**
     * remainingMillis is reset before any old timer is cancelled; interval(0, 1 s) fires at once,
     * so the first tick shows the full minute.
     */
    private void startCountdown() {
        remainingMillis = 60 * 1000;
        cancelCountdown();
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTick);
    }

    private void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        countdownDisposable = null;
    }

    private void updateCounts() {
        // One item for each value from 0 to viewA.getCount() - 1; convert binds nothing, so only
        // the number of items matters.
        List<Integer> listA = new ArrayList<>();
        for (int i = 0; i < binding.viewA.getCount(); i++) {
            listA.add(i);
        }
        countAdapter.setList(listA);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ZhaoActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // One panel is marked A and the other is not; each panel's callback marks a find on the
        // other, so a find on either shows on both.
        binding.viewA.setIsA(true);
        binding.viewB.setIsA(false);
        binding.viewA.setCallback(new ZhaoView.Callback() {
            @Override
            public void onFound(RectF rectF) {
                binding.viewB.markFound(rectF);
                updateCounts();
            }

            @Override
            public void onAllFound() {
                cancelCountdown();
                nextLevel();
            }

            @Override
            public void onMiss() {
                // A miss on either panel vibrates for 200 ms.
                vibrator.vibrate(200);
            }
        });
        binding.viewB.setCallback(new ZhaoView.Callback() {
            @Override
            public void onFound(RectF rectF) {
                binding.viewA.markFound(rectF);
                updateCounts();
            }

            @Override
            public void onAllFound() {
                cancelCountdown();
                nextLevel();
            }

            @Override
            public void onMiss() {
                vibrator.vibrate(200);
            }
        });
        countAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.zhao_item_count) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Integer item) {
            }
        };
        binding.countList.setAdapter(countAdapter);
        binding.countList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        loadFullAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.zhao, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Teardown order: the ad, then the half-written folder if a download is under way, then
        // the pending download call, then the countdown.
        if (fullAd != null) {
            fullAd.destroy();
        }
        fullAd = null;
        if (saving) {
            File levelDir = new File(getCacheDir(), levelId + "");
            AppUtils.deleteDir(levelDir);
        }
        if (downloadCall != null && !downloadCall.isCanceled()) {
            downloadCall.cancel();
        }
        downloadCall = null;
        cancelCountdown();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.select: {
                List<String> levels = new ArrayList<>();
                // Lists ids from LEVEL_MIN up to LevelStore.maxLevel() inclusive, numbered from 1,
                // with the current id preselected at index levelId - LEVEL_MIN.
                for (int i = LEVEL_MIN; i <= LevelStore.maxLevel(); i++) {
                    levels.add("第" + (i - LEVEL_MIN + 1) + "关");
                }
                new SelectDialog(this, this::onLevelSelected).showItems(levels, levelId - LEVEL_MIN);
            }
            break;
        }
        return true;
    }

}
