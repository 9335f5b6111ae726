/*
 * Builds the home screen from its view binding and connects each tappable area to the screen it
 * opens. Settings and ZhaoActivity open through plain intents. The other four games open through
 * their own static start methods, which receive this activity as the context. Each click starts a
 * new activity without finishing this one, so going back returns here.
 */
package com.draromex.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.draromex.education.activity.other.FangActivity;
import com.draromex.education.activity.other.OuActivity;
import com.draromex.education.activity.other.ShanPictureActivity;
import com.draromex.education.activity.other.YiActivity;
import com.draromex.education.activity.other.ZhaoActivity;
import com.draromex.education.databinding.MainActivityBinding;
import com.draromex.utillib.activity.BaseActivity;

/**
 * Home screen: one entry per game and the settings icon.
 */
public class MainActivity extends BaseActivity {

    private MainActivityBinding binding;

    private void onSettingClicked(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    private void onZhaoClicked(View view) {
        startActivity(new Intent(this, ZhaoActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated without a parent and its root becomes the content view. Its
        // views exist from this point, which is why the toolbar and the listeners below are set
        // only afterwards.
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.ivSetting.setOnClickListener(this::onSettingClicked);
        binding.layoutMain1.setOnClickListener(this::onZhaoClicked);
        // These lambdas capture the activity itself, so each start method launches from this
        // screen's context.
        binding.layoutMain2.setOnClickListener(view -> FangActivity.start(this));
        binding.layoutMain3.setOnClickListener(view -> OuActivity.start(this));
        binding.layoutMain4.setOnClickListener(view -> YiActivity.start(this));
        binding.layoutMain5.setOnClickListener(view -> ShanPictureActivity.start(this));
    }

}
