/*
 * Binds ou_activity, giving typed, non-null access to an OuView, a Toolbar and a top text view.
 * inflate builds the layout detached, optionally adds it to a parent and delegates to bind. bind
 * looks the three children up in turn and constructs the binding only when all are present;
 * otherwise it throws with the missing id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jiasheng.zhaobutong.R;
import com.draromex.education.widget.OuView;

public final class OuActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OuView ouView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTop;

  /**
   * Private; bind is the only caller.
   */
  private OuActivityBinding(@NonNull ConstraintLayout rootView, @NonNull OuView ouView,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvTop) {
    this.rootView = rootView;
    this.ouView = ouView;
    this.toolbar = toolbar;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root, not the parent, so bind searches
    // and casts the right view.
    View root = inflater.inflate(R.layout.ou_activity, parent, false);
    // attachToParent true assumes parent is non-null; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OuActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.ou_view;
      OuView ouView = ViewBindings.findChildViewById(rootView, id);
      if (ouView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_top;
      AppCompatTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new OuActivityBinding((ConstraintLayout) rootView, ouView, toolbar, tvTop);
    }
    // id holds whichever lookup failed, for example tv_top if ou_view and toolbar were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
