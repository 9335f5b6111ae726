/*
 * Shows a non-cancellable dialog that counts down once a second and, when the count reaches zero,
 * dismisses itself and notifies the listener. Calling show() starts an RxJava interval whose ticks
 * arrive on the main thread and drive tick(). onStop disposes that interval so no tick outlives
 * the dialog.
 */
package com.draromex.education.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.draromex.education.databinding.AllPrepareDialogBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AllPrepareDialog extends AppCompatDialog {

    private AllPrepareDialogBinding binding;
    private PrepareFinishListener listener;
    private int countdown = 4;
    private Disposable countdownDisposable;

    public AllPrepareDialog(Context context, @NonNull PrepareFinishListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Each emission lowers the count by one. Because the interval fires first at time zero, a
     * start of 4 shows 3, 2, 1 and finishes on the fourth emission, about three seconds after
     * show(). The timer is disposed before dismiss() so no further tick runs against the closing
     * dialog.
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
        // Disposing any running interval first keeps a repeated show() from running two timers
        // that would each decrement the shared count.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AllPrepareDialogBinding.inflate(getLayoutInflater());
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

    @Override
    public void show() {
        super.show();
        startCountdown();
    }

    public interface PrepareFinishListener {
        void onFinished();
    }
}
