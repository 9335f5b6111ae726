/*
 * Shows a non-cancellable result dialog with a title and two buttons. Each button dismisses the
 * dialog and then reports which one was tapped: tvAgain as onConfirm and tvBack as onClose.
 */
package com.draromex.education.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.jiasheng.zhaobutong.R;
import com.draromex.education.databinding.AllResultDialogBinding;

public class AllResultDialog extends AppCompatDialog {

    private final ResultActionListener listener;
    private AllResultDialogBinding binding;

    public AllResultDialog(@NonNull Context context, @NonNull ResultActionListener listener) {
        super(context, R.style.DialogBase);
        this.listener = listener;
    }

    private void onConfirmClick(View view) {
        dismiss();
        listener.onConfirm();
    }

    private void onCloseClick(View view) {
        dismiss();
        listener.onClose();
    }

    public void showResult(String result) {
        // Showing first matters: Dialog.show() runs onCreate on first display, and that creates
        // the binding, so setting the title before it would dereference a null binding.
        super.show();
        binding.tvTitle.setText(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AllResultDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back presses and outside taps are ignored, so the only way to close the dialog is one of
        // the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding.tvAgain.setOnClickListener(this::onConfirmClick);
        binding.tvBack.setOnClickListener(this::onCloseClick);
    }

    public interface ResultActionListener {
        void onConfirm();
        void onClose();
    }
}
