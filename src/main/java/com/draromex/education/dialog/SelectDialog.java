/*
 * Lists strings in a cancellable dialog, highlights the one at a given position, and reports the
 * tapped position to the listener after dismissing. showItems shows the dialog, which creates the
 * adapter in onCreate, then records the selected index and hands the list to the adapter. The
 * adapter's convert marks a row selected when its position matches that index.
 */
package com.draromex.education.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.textview.MaterialTextView;
import com.jiasheng.zhaobutong.R;
import com.draromex.education.databinding.SelectDialogBinding;

import java.util.List;

public class SelectDialog extends AppCompatDialog {

    private SelectDialogBinding binding;
    private ItemSelectListener listener;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    
    /**
     * Position of the highlighted row; a value outside the list range highlights no row.
     */
    private int selectedIndex;

    public SelectDialog(Context context, @NonNull ItemSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dismiss();
        listener.onItemSelected(position);
    }

    public void showItems(List<String> items, int selectedItem) {
        // This must run before the adapter is touched, because the adapter exists only once
        // onCreate has run during the first show.
        super.show();

        selectedIndex = selectedItem;
        adapter.setList(items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(null);
        // Tapping outside or pressing back closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        (adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.select_dialog_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String str) {
                int index = holder.getAdapterPosition();
                MaterialTextView textView = holder.getView(R.id.tv_text);
                textView.setText(str);
                textView.setSelected(index == selectedIndex);
            }
        }).setOnItemClickListener(this::onItemClick);
        binding.rvXuan.setAdapter(adapter);
        binding.rvXuan.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }
}
