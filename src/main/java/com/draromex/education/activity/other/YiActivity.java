/*
 * Runs timed rounds on yiView, which onCreate sets to type 4 once. prepareRound applies the stored
 * level, loads the view's bitmaps and shows the target picture in a prepare dialog, whose callback
 * starts the view and posts onTimeUp after a fixed 15 s. When time is up, the view stops and an
 * input dialog asks for a count. checkAnswer compares that count with getTargetCount, and a
 * correct answer raises the saved level, capped at 9, before the next round.
 */
package com.draromex.education.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.draromex.education.databinding.YiActivityBinding;
import com.draromex.education.dialog.AllResultDialog;
import com.draromex.education.dialog.ImageInputDialog;
import com.draromex.education.dialog.YiPrepareDialog;
import com.draromex.utillib.activity.BaseActivity;

import store.LevelStore;

public class YiActivity extends BaseActivity {

    private YiActivityBinding binding;
    private int level;
    private long timeLimit;
    private Handler handler;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void checkAnswer(int answer) {
        if (answer == binding.yiView.getTargetCount()) {
            showResult(true);
        } else {
            showResult(false);
        }
    }

    private void onTimeUp() {
        showImageInput();
    }

    private void startTimer() {
        binding.yiView.start();
        // The round ends only through this post; onDestroy is the one place it is removed.
        handler.postDelayed(this::onTimeUp, timeLimit);
    }

    private void showResult(boolean good) {
        if (good) {
            // Same cap as the other games: a win at 8 saves 9, and a win at 9 saves nothing.
            if (level < 9) {
                level++;
                LevelStore.saveYiLevel(level);
            }
        }
        String result = good ? "正确" : "错误";
        new AllResultDialog(this, new AllResultDialog.ResultActionListener() {
            @Override
            public void onConfirm() {
                prepareRound();
            }

            @Override
            public void onClose() {
                onBackPressed();
            }
        }).showResult(result);
    }

    private void showImageInput() {
        binding.yiView.stop();
        new ImageInputDialog(this, this::checkAnswer).showImage(binding.yiView.getTargetBitmap());
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, YiActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = YiActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.yiView.setType(4);
        handler = new Handler();
        level = LevelStore.yiLevel();
        prepareRound();
    }

    private void prepareRound() {
        binding.yiView.setDifficulty(level);
        binding.yiView.loadBitmaps();
        timeLimit = 15000L;
        new YiPrepareDialog(this, this::startTimer).showImage(binding.yiView.getTargetBitmap());
    }

    @Override
    protected void onPause() {
        // Forwards the pause to yiView, paired with resume below.
        binding.yiView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.yiView.resume();
    }

    @Override
    protected void onDestroy() {
        binding.yiView.stop();
        // Removes any pending onTimeUp so it cannot open a dialog on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
