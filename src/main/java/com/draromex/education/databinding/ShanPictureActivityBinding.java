/*
 * Gives typed access to the two required children of the shan_picture_activity layout. Both
 * inflate methods end in bind. bind looks each child up by id and either returns a binding holding
 * all of them or throws a NullPointerException naming the first id it could not find. The root is
 * cast to ConstraintLayout, so the layout's top element must be of that type.
 */
package com.draromex.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jiasheng.zhaobutong.R;

/**
 * Binds shan_picture_activity: the toolbar and the grid under grid_view.
 */
public final class ShanPictureActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final Toolbar toolbar;

  private ShanPictureActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gridView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShanPictureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and added by hand only when asked, so bind always
   * sees the layout's own root. Passing true with a null parent throws.
   */
  @NonNull
  public static ShanPictureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shan_picture_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShanPictureActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.grid_view;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The lookup order decides what gets reported: with both children missing, the message names
      // grid_view, not toolbar.
      return new ShanPictureActivityBinding((ConstraintLayout) rootView, gridView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
