/*
 * Wraps the all_prepare_dialog layout so callers reach its two text views as typed final fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and hand its root to
 * bind, which finds each required child and either returns a fully populated instance or throws,
 * so no field is null on a returned object.
 */
package com.draromex.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.jiasheng.zhaobutong.R;

public final class AllPrepareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvTime;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so bind is the only route to an instance and its non-null checks cannot be skipped.
   */
  private AllPrepareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvTime, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllPrepareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllPrepareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given, so the call returns the
    // layout's own root; parent only supplies layout parameters here, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.all_prepare_dialog, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllPrepareDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // If tv_time and tv_title are both missing, only tv_time is named, because it is looked up
      // first.
      id = R.id.tv_time;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AllPrepareDialogBinding((ConstraintLayout) rootView, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
