/*
 * Runs a game on fangView with a toolbar back arrow that leaves the screen. onCreate keeps the
 * screen on, sets the view's difficulty to 9.0 and posts startGame to run 500 ms later. onDestroy
 * clears every pending message on the handler before teardown, so the delayed start cannot reach
 * the view once the activity is gone.
 */
package com.draromex.education.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.draromex.education.databinding.FangActivityBinding;
import com.draromex.utillib.activity.BaseActivity;

public class FangActivity extends BaseActivity {

    private FangActivityBinding binding;
    private Handler handler;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void startGame() {
        binding.fangView.startAnimation();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FangActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = FangActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.fangView.setDifficulty(9.0F);
        // A Handler built without a Looper argument binds to the calling thread's looper, here the
        // main thread, so startGame runs on the UI thread.
        handler = new Handler();
        handler.postDelayed(this::startGame, 500L);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
