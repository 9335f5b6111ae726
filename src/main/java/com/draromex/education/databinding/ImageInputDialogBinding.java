/*
 * Holds typed references into image_input_dialog: a commit text view, an edit text, an image view
 * and a label. inflate produces the tree and passes it to bind, which resolves the four children
 * in declaration order. Construction happens only after all four are present, so every field of a
 * returned instance is usable, and a missing child stops binding with an exception naming its
 * resource.
 */
package com.draromex.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.jiasheng.zhaobutong.R;

public final class ImageInputDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCommit;

  @NonNull
  public final AppCompatEditText etCount;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final MaterialTextView tv1;

  /**
   * Private constructor: only bind calls it, after each lookup has succeeded.
   */
  private ImageInputDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCommit, @NonNull AppCompatEditText etCount,
      @NonNull AppCompatImageView ivImage, @NonNull MaterialTextView tv1) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etCount = etCount;
    this.ivImage = ivImage;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the dialog's own root, which bind
    // needs; when a parent is given it only lends layout parameters.
    View root = inflater.inflate(R.layout.image_input_dialog, parent, false);
    // Requires parent to be non-null when attachToParent is true, since addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageInputDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Order matters only for reporting: with et_count and tv_1 both missing, the message names
      // et_count, the earlier lookup.
      id = R.id.btn_commit;
      AppCompatTextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_count;
      AppCompatEditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_1;
      MaterialTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      return new ImageInputDialogBinding((ConstraintLayout) rootView, btnCommit, etCount, ivImage,
          tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
