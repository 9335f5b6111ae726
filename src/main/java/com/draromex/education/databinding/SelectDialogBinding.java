/*
 * Gives typed access to the select_dialog layout: a RecyclerView and a title text view. inflate
 * creates the tree and passes its root to bind, which checks both children before building the
 * object, so neither field is null on a returned instance.
 */
package com.draromex.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.jiasheng.zhaobutong.R;

public final class SelectDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvXuan;

  @NonNull
  public final MaterialTextView tvTitle;

  private SelectDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvXuan,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.rvXuan = rvXuan;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout's own root; a non-null parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.select_dialog, parent, false);
    // Requires parent to be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // If rv_xuan is absent, tv_title is never looked up, and the exception names rv_xuan even
      // when tv_title is also missing.
      id = R.id.rv_xuan;
      RecyclerView rvXuan = ViewBindings.findChildViewById(rootView, id);
      if (rvXuan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SelectDialogBinding((ConstraintLayout) rootView, rvXuan, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
