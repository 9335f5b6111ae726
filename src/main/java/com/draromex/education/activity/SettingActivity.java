/*
 * Runs the settings screen, with one click handler each for the toolbar's navigation button and
 * the clear, about and privacy rows, all wired in onCreate. Clearing deletes everything under the
 * app's cache folder and confirms with a toast. The about and privacy rows open a dialog with an
 * OK button.
 */
package com.draromex.education.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.jiasheng.zhaobutong.R;
import com.draromex.education.databinding.SettingActivityBinding;
import com.draromex.utillib.activity.BaseActivity;

import util.AppUtils;

/**
 * Settings: clears the downloaded levels and shows the about and privacy texts.
 */
public class SettingActivity extends BaseActivity {

    private SettingActivityBinding binding;

    private void onBackClicked(View view) {
        // With no fragments on the back stack, this finishes the activity and returns to the
        // screen that opened it.
        onBackPressed();
    }

    /**
     * Spot-the-difference levels are downloaded into the cache folder, one folder per level.
     */
    private void onClearClicked(View view) {
        AppUtils.deleteDir(getCacheDir());
        showMessage(getString(R.string.cleared));
    }

    private void onAboutClicked(View view) {
        // If the package lookup fails, version stays empty and the about text is the app name
        // followed by a lone space.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // For example, an app name "A" and versionName "1.0" give the message "A 1.0".
        showText(R.string.about, getString(R.string.app_name) + " " + version);
    }

    private void onPrivacyClicked(View view) {
        showText(R.string.privacy, getString(R.string.privacy_text));
    }

    /**
     * title is a string resource id while text is already resolved. The null listener means OK
     * only dismisses the dialog.
     */
    private void showText(int title, String text) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.tvClear.setOnClickListener(this::onClearClicked);
        binding.tvAbout.setOnClickListener(this::onAboutClicked);
        binding.tvYinsi.setOnClickListener(this::onPrivacyClicked);
    }

}
