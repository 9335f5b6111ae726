/*
 * Holds the five views of zhao_activity as final fields: the count list, the toolbar, the timer
 * text and two ZhaoView pictures, A and B. inflate creates the tree, and bind resolves every child
 * by id before constructing anything, so a binding object never exists with a child missing. The
 * lookups run count_list, toolbar, tv_timer, view_a, view_b, and the first absent one is named in
 * the thrown NullPointerException.
 */
package com.draromex.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draromex.education.widget.ZhaoView;
import com.jiasheng.zhaobutong.R;

/**
 * Binds zhao_activity: the toolbar, the timer, the count list and the two pictures.
 */
public final class ZhaoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView countList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTimer;

  /**
   * viewA and viewB share the ZhaoView type and differ only by the id they were found under.
   */
  @NonNull
  public final ZhaoView viewA;

  @NonNull
  public final ZhaoView viewB;

  private ZhaoActivityBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView countList,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvTimer, @NonNull ZhaoView viewA,
      @NonNull ZhaoView viewB) {
    this.rootView = rootView;
    this.countList = countList;
    this.toolbar = toolbar;
    this.tvTimer = tvTimer;
    this.viewA = viewA;
    this.viewB = viewB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhaoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root to parent after inflation. false leaves it detached for the
   * caller, which is what the one-argument form does with a null parent.
   */
  @NonNull
  public static ZhaoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zhao_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhaoActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.count_list;
      RecyclerView countList = ViewBindings.findChildViewById(rootView, id);
      if (countList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.view_a;
      ZhaoView viewA = ViewBindings.findChildViewById(rootView, id);
      if (viewA == null) {
        break missingId;
      }

      id = R.id.view_b;
      ZhaoView viewB = ViewBindings.findChildViewById(rootView, id);
      if (viewB == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast, so a layout whose top element is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new ZhaoActivityBinding((ConstraintLayout) rootView, countList, toolbar, tvTimer,
          viewA, viewB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
