/*
 * Shows an image in a non-cancellable dialog with a countdown that dismisses it and notifies the
 * listener when the count reaches zero. showImage displays the dialog, sets the picture and starts
 * an RxJava interval observed on the main thread. Each tick lowers the shared count, and onStop
 * disposes the interval. A plain show() sets no image and starts no countdown.
 */
package com.draromex.education.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.draromex.education.databinding.YiPrepareDialogBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class YiPrepareDialog extends AppCompatDialog {

    private YiPrepareDialogBinding binding;
    private YiPrepareFinishListener listener;
    private int countdown;
    private Disposable countdownDisposable;

    public YiPrepareDialog(Context context, @NonNull YiPrepareFinishListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * With a start of 4 and a first emission at time zero, the label reads 3, 2, 1, and the fourth
     * emission finishes the countdown roughly three seconds after showImage.
     */
    private void tick(Long tick) throws Exception{
        countdown--;
        if (countdown == 0) {
            cancelCountdown();
            dismiss();
            listener.onFinished();
        } else {
            binding.tvTime.setText(countdown + "");
        }
    }

    private void startCountdown() {
        countdown = 4;
        // A running interval is disposed first so that a second showImage does not double the rate
        // of decrement.
        cancelCountdown();
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    tick(tick);
                });
    }

    private void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        countdownDisposable = null;
    }

    public void showImage(Bitmap bitmap) {
        super.show();
        binding.ivImage.setImageBitmap(bitmap);
        startCountdown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = YiPrepareDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(null);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onStop() {
        cancelCountdown();
        super.onStop();
    }

    public interface YiPrepareFinishListener {
        void onFinished();
    }
}
