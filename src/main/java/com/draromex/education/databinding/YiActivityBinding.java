/*
 * Wraps the yi_activity layout in a binding whose public fields are its toolbar and its YiView,
 * found by id once at bind time. Callers use inflate and hand getRoot to setContentView. bind can
 * also take a root inflated elsewhere, as long as that root is a ConstraintLayout holding both
 * ids.
 */
package com.draromex.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draromex.education.widget.YiView;
import com.jiasheng.zhaobutong.R;

/**
 * Binds yi_activity: the toolbar and the YiView under yi_view.
 */
public final class YiActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final YiView yiView;

  private YiActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull YiView yiView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.yiView = yiView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container builds layout parameters for the root during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yi_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YiActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.yi_view;
      // A view with this id that is not a YiView fails the typed assignment with a
      // ClassCastException instead of the missing-view error.
      YiView yiView = ViewBindings.findChildViewById(rootView, id);
      if (yiView == null) {
        break missingId;
      }

      return new YiActivityBinding((ConstraintLayout) rootView, toolbar, yiView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
