/*
 * Lists plain strings in item_text_view, one TextView per row, and reports taps on the text to the
 * item child click listener.
 */
package com.galrelio.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;

import java.util.List;

public class ListStringadapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ListStringadapter(@Nullable List<String> data) {
        super(R.layout.item_text_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindText(helper, item);
    }


    protected void bindText(BaseViewHolder holder, String item) {
        TextView textView = holder.getView(R.id.tv_name);
        textView.setText(item);
        // A tap is reported with tv_name as the view and the row's position.
        holder.addOnClickListener(R.id.tv_name);
    }

}
