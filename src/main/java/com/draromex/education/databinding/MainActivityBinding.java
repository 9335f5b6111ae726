/*
 * Exposes the main_activity layout as typed fields so callers can reach the settings image, the
 * five container layouts and the toolbar directly. Both inflate overloads end in bind, and bind is
 * the only code that calls the private constructor, so a binding exists only once every child
 * lookup has succeeded. A caller that already holds an inflated tree can call bind on its root
 * directly.
 */
package com.draromex.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jiasheng.zhaobutong.R;

/**
 * Binds main_activity: a settings icon, five LinearLayoutCompat containers and the toolbar. All
 * are non-null after bind.
 */
public final class MainActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; kept private while the children are public
   * final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSetting;

  /**
   * The five containers are separate fields bound from ids layout_main_1 to layout_main_5; they
   * are not held in an array, so code that picks one by number must map numbers to fields itself.
   */
  @NonNull
  public final LinearLayoutCompat layoutMain1;

  @NonNull
  public final LinearLayoutCompat layoutMain2;

  @NonNull
  public final LinearLayoutCompat layoutMain3;

  @NonNull
  public final LinearLayoutCompat layoutMain4;

  @NonNull
  public final LinearLayoutCompat layoutMain5;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; arguments arrive in the same order as the lookups in bind.
   */
  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSetting, @NonNull LinearLayoutCompat layoutMain1,
      @NonNull LinearLayoutCompat layoutMain2, @NonNull LinearLayoutCompat layoutMain3,
      @NonNull LinearLayoutCompat layoutMain4, @NonNull LinearLayoutCompat layoutMain5,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.layoutMain1 = layoutMain1;
    this.layoutMain2 = layoutMain2;
    this.layoutMain3 = layoutMain3;
    this.layoutMain4 = layoutMain4;
    this.layoutMain5 = layoutMain5;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root rather than the parent,
    // which is what bind and its ConstraintLayout cast expect.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    // Needs parent to be non-null when attachToParent is true; addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Seven lookups, one per field. Any absent id ends the block and is reported by its resource
    // name, and the views already found are dropped.
    missingId: {
      // Example: if layout_main_3 is absent, ivSetting, layoutMain1 and layoutMain2 are found,
      // then the break skips layout_main_4 onward and the exception names layout_main_3.
      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_main_1;
      LinearLayoutCompat layoutMain1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain1 == null) {
        break missingId;
      }

      id = R.id.layout_main_2;
      LinearLayoutCompat layoutMain2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain2 == null) {
        break missingId;
      }

      id = R.id.layout_main_3;
      LinearLayoutCompat layoutMain3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain3 == null) {
        break missingId;
      }

      id = R.id.layout_main_4;
      LinearLayoutCompat layoutMain4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain4 == null) {
        break missingId;
      }

      id = R.id.layout_main_5;
      LinearLayoutCompat layoutMain5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes main_activity's root element is a ConstraintLayout; otherwise
      // ClassCastException is thrown here even though all seven children were found.
      return new MainActivityBinding((ConstraintLayout) rootView, ivSetting, layoutMain1,
          layoutMain2, layoutMain3, layoutMain4, layoutMain5, toolbar);
    }
    // id still holds the last value assigned before the break, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
