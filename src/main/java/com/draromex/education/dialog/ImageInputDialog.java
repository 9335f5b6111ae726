/*
 * Shows an image with a number field in a non-cancellable dialog. The commit button parses the
 * field and, only when it holds an integer, dismisses the dialog and passes the value to the
 * listener.
 */
package com.draromex.education.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.draromex.education.databinding.ImageInputDialogBinding;

import util.AppUtils;

public class ImageInputDialog extends AppCompatDialog {

    private ImageInputDialogBinding binding;
    private NumberInputListener listener;

    public ImageInputDialog(Context context, @NonNull NumberInputListener listener) {
        super(context);
        this.listener = listener;
    }

    private void onConfirmClick(View view) {
        String countStr = binding.etCount.getText().toString();
        try {
            // Empty text, non-digits or values outside the int range make parseInt throw, so the
            // dialog stays open and a toast asks for a number. A signed value such as -3 parses
            // and is passed through.
            int count = Integer.parseInt(countStr);
            dismiss();
            listener.onNumberInput(count);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(getContext(), "请输入数字！");
        }
    }

    public void showImage(Bitmap bitmap) {
        // show() comes first so that onCreate has created the binding before the image is set.
        super.show();
        binding.ivImage.setImageBitmap(bitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageInputDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(null);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        binding.btnCommit.setOnClickListener(this::onConfirmClick);
    }

    public interface NumberInputListener {
        void onNumberInput(int number);
    }
}
