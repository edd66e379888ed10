// Stand-in for pickerview 3.2.x (com.bigkoo, not served): OptionsPickerView shows a one-column platform NumberPicker
// in an AlertDialog and reports the chosen index.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Builder builder;
    private List<T> items = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options) {
        items = options;
    }

    public void show() {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        final NumberPicker picker = new NumberPicker(builder.context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (labels.length > 0) {
            picker.setMinValue(0);
            picker.setMaxValue(labels.length - 1);
            picker.setDisplayedValues(labels);
            picker.setWrapSelectorWheel(false);
        }
        AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // options2 and options3 are always 0 and the view is always null here,
                        // whereas the library reports all three wheel indexes and the clicked
                        // view.
                        if (builder.listener != null && items.size() > 0)
                            builder.listener.onOptionsSelect(picker.getValue(), 0, 0, null);
                    }
                })
                .show();
        if (builder.submitColor != 0)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.submitColor);
        if (builder.cancelColor != 0)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(builder.cancelColor);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int dividerColor, textColorCenter, cancelColor, submitColor, contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The divider colour, centre text colour and text size are only stored here, whereas the
         * library applies them to its wheels.
         */
        public Builder setDividerColor(int color) { dividerColor = color; return this; }

        public Builder setTextColorCenter(int color) { textColorCenter = color; return this; }

        public Builder setCancelColor(int color) { cancelColor = color; return this; }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        public Builder setContentTextSize(int size) { contentTextSize = size; return this; }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }
}
