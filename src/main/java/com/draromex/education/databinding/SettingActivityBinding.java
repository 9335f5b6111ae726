/*
 * Exposes the setting_activity layout's children as typed final fields: a FrameLayout container, a
 * Toolbar, three plain TextViews and a top AppCompatTextView. inflate builds the tree without
 * attaching it, optionally adds it to a parent, then hands the root to bind. bind resolves the six
 * children in the order layout_ad, toolbar, tv_about, tv_clear, tv_top, tv_yinsi and calls the
 * constructor only when all are found, so every field on a returned instance is non-null.
 */
package com.draromex.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jiasheng.zhaobutong.R;

public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout looked up by layout_ad; this binding adds no children to it.
   */
  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final AppCompatTextView tvTop;

  @NonNull
  public final TextView tvYinsi;

  /**
   * Private; bind is the only caller and passes the arguments in lookup order.
   */
  private SettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutAd, @NonNull Toolbar toolbar, @NonNull TextView tvAbout,
      @NonNull TextView tvClear, @NonNull AppCompatTextView tvTop, @NonNull TextView tvYinsi) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
    this.toolbar = toolbar;
    this.tvAbout = tvAbout;
    this.tvClear = tvClear;
    this.tvTop = tvTop;
    this.tvYinsi = tvYinsi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's own root, which bind then searches and
    // casts.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_top;
      AppCompatTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Last lookup: an absent tv_yinsi is reported only after the other five have been found,
      // while an earlier absence stops binding before this point.
      id = R.id.tv_yinsi;
      TextView tvYinsi = ViewBindings.findChildViewById(rootView, id);
      if (tvYinsi == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, else ClassCastException is
      // thrown.
      return new SettingActivityBinding((ConstraintLayout) rootView, layoutAd, toolbar, tvAbout,
          tvClear, tvTop, tvYinsi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
