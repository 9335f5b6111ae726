/*
 * Runs rounds on ouView at a level kept in LevelStore. onCreate reads the stored level.
 * prepareRound passes it to the view and shows a prepare dialog whose callback calls startRound.
 * When the view reports a win through its callback, showResult stops the game, raises and saves
 * the level up to a cap of 9, and shows a result dialog. Its confirm action prepares the next
 * round at the new level, and its close action leaves the activity.
 */
package com.draromex.education.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.draromex.education.databinding.OuActivityBinding;
import com.draromex.education.dialog.AllPrepareDialog;
import com.draromex.education.dialog.AllResultDialog;
import com.draromex.utillib.activity.BaseActivity;

import store.LevelStore;

public class OuActivity extends BaseActivity {

    private OuActivityBinding binding;
    private int level;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onRoundWon() {
        showResult();
    }

    private void startRound() {
        binding.ouView.startGame();
    }

    private void showResult() {
        binding.ouView.stopGame();
        // The check comes before the increment: a win at level 8 saves 9, and a win at 9 saves
        // nothing and replays at 9.
        if (level < 9) {
            level++;
            LevelStore.saveOuLevel(level);
        }
        new AllResultDialog(this, new AllResultDialog.ResultActionListener() {
            @Override
            public void onConfirm() {
                prepareRound();
            }

            @Override
            public void onClose() {
                onBackPressed();
            }
        }).showResult("成功");
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, OuActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = OuActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.ouView.setCallback(this::onRoundWon);
        level = LevelStore.ouLevel();
        prepareRound();
    }

    @Override
    protected void onDestroy() {
        // Drops the callback set in onCreate so the view no longer holds onRoundWon after
        // teardown.
        binding.ouView.setCallback(null);
        super.onDestroy();
    }

    private void prepareRound() {
        binding.ouView.setDifficulty(level);
        new AllPrepareDialog(this, this::startRound).show();
    }

}
