/*
 * Base for the app's screens. Subclasses add RxJava subscriptions to compositeDisposable and call
 * the loading and toast helpers. onDestroy disposes the subscriptions and closes the dialog.
 */
package com.draromex.utillib.activity;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

import util.AppUtils;

/**
 * Base screen: holds the subscriptions to clear on destroy and one non-cancelable loading dialog.
 */
public class BaseActivity extends AppCompatActivity {

    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ProgressDialog loadingDialog;

    /**
     * Creates the dialog on first use and reuses it afterwards. The isShowing check makes repeated
     * calls harmless.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showProgress(String progress) {
        showLoading();
        loadingDialog.setMessage(progress);
    }

    public void hideLoading() {
        // The null check lets this run even when showLoading was never called, as onDestroy does.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showMessage(String message) {
        AppUtils.showToast(this, message);
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are disposed before the activity is torn down, so no result arrives at a
        // destroyed screen.
        compositeDisposable.clear();
        hideLoading();
        super.onDestroy();
    }
}
