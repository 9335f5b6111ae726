/*
 * Plays a counting round: a square grid whose cells each either show one picture or stay blank is
 * shown briefly, then the player enters how many cells showed it. setupRound derives the show time
 * and grid size from the stored level, picks the picture and opens a prepare dialog whose callback
 * starts the timer chain. That chain calls generateBoard, which fills the grid and counts shown
 * cells into correctCount, then onBoardReady, which empties the grid and opens the input dialog.
 * checkAnswer compares the entry with correctCount, and a correct answer raises the saved level,
 * capped at 9, before the next round.
 */
package com.draromex.education.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jiasheng.zhaobutong.R;
import com.draromex.education.databinding.ShanPictureActivityBinding;
import com.draromex.education.dialog.AllPrepareDialog;
import com.draromex.education.dialog.AllResultDialog;
import com.draromex.education.dialog.ImageInputDialog;
import com.draromex.utillib.activity.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import store.LevelStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ShanPictureActivity extends BaseActivity {

    private ShanPictureActivityBinding binding;
    private BaseQuickAdapter<Boolean, BaseViewHolder> adapter;
    private int level;
    private long interval;
    private int gridSize;
    /**
     * Number of shown cells on the current board; reset to 0 in setupRound and raised only in
     * generateBoard.
     */
    private int correctCount;
    /**
     * Picture drawn in every shown cell and passed to the answer dialog; setupRound recycles the
     * previous one before decoding the next.
     */
    private Bitmap targetBitmap;
    private Disposable timerDisposable;
    private static final Integer[] catImages = {
            R.mipmap.maogou_1, R.mipmap.maogou_2, R.mipmap.maogou_3,
            R.mipmap.maogou_4, R.mipmap.maogou_5, R.mipmap.maogou_6,
            R.mipmap.maogou_7, R.mipmap.maogou_8, R.mipmap.maogou_9,
            R.mipmap.maogou_10, R.mipmap.maogou_11, R.mipmap.maogou_12
    };

    private void setupRound() {
        // Level 0 gives 1000 ms and a 2x2 grid; level 9 gives 1000 - 846 = 154 ms and, since 9 / 2
        // is 4 in integer division, a 6x6 grid.
        interval = 1000 - level * 94L;
        gridSize = 2 + level / 2;
        binding.gridView.setLayoutManager(new GridLayoutManager(this, gridSize));
        correctCount = 0;
        if (targetBitmap != null && !targetBitmap.isRecycled()) {
            targetBitmap.recycle();
        }
        Random random = new Random();
        int index = random.nextInt(catImages.length);
        targetBitmap = BitmapFactory.decodeResource(getResources(), catImages[index]);
        new AllPrepareDialog(this, this::onPrepared).show();
    }

    private void startTimer() {
        cancelTimer();
        // The chain waits 1 s, builds the board on the main thread in doOnNext, waits interval ms
        // on the computation scheduler, then hides the board on the main thread; disposing
        // timerDisposable stops whichever step is still pending.
        timerDisposable = Observable.just(1)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::generateBoard)
                .observeOn(Schedulers.computation())
                .delay(interval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBoardReady);
    }

    private void cancelTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        timerDisposable = null;
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void checkAnswer(int answer) {
        if (answer == correctCount) {
            showResult(true);
        } else {
            showResult(false);
        }
    }

    private void onPrepared() {
        startTimer();
    }

    /**
     * Each of the gridSize * gridSize cells gets its own coin flip, so anywhere from none to all
     * cells can show the picture; a 3x3 board yields nine entries, and correctCount ends at the
     * number that are true.
     */
    private void generateBoard(Integer ignored) throws Exception {
        List<Boolean> list = new ArrayList<>();
        for (int i = 0; i < gridSize * gridSize; i++) {
            Random random = new Random();
            boolean show = random.nextBoolean();
            list.add(show);
        }
        adapter.setList(list);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i)) {
                correctCount++;
            }
        }
    }

    private void onBoardReady(Integer ignored) throws Exception {
        // A null list empties the grid before the answer dialog opens, so the player must answer
        // from memory; cancelTimer then clears the finished chain.
        adapter.setList(null);
        cancelTimer();
        showImageInput();
    }

    private void showResult(boolean good) {
        if (good) {
            // Only a correct answer advances, and only below 9; a wrong answer replays at the same
            // level through setupRound.
            if (level < 9) {
                level++;
                LevelStore.saveShanLevel(level);
            }
        }
        String result = good ? "正确" : "错误";
        new AllResultDialog(this, new AllResultDialog.ResultActionListener() {
            @Override
            public void onConfirm() {
                setupRound();
            }

            @Override
            public void onClose() {
                onBackPressed();
            }
        }).showResult(result);
    }

    private void showImageInput() {
        new ImageInputDialog(this, this::checkAnswer).showImage(targetBitmap);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShanPictureActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ShanPictureActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        adapter = new BaseQuickAdapter<Boolean, BaseViewHolder>(R.layout.shan_picture_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Boolean item) {
                ImageView view = helper.getView(R.id.iv_image);
                // Hidden cells are set INVISIBLE, not GONE, so they keep their slot and the shown
                // cells stay in their grid positions.
                if (item) {
                    if (targetBitmap != null) {
                        view.setImageBitmap(targetBitmap);
                    }
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setImageBitmap(null);
                    view.setVisibility(View.INVISIBLE);
                }
            }
        };
        binding.gridView.setAdapter(adapter);
        level = LevelStore.shanLevel();
        setupRound();
    }

    @Override
    protected void onDestroy() {
        // Disposing the chain keeps a pending board build or answer dialog from firing after
        // destroy.
        cancelTimer();
        super.onDestroy();
    }

}
