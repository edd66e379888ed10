/*
 * Cascading area selector. levels holds the item list loaded for each depth, selected holds the
 * item chosen at each depth, and currentLevel says which list is on screen. A pick trims
 * everything deeper, records the item and asks the listener for the next depth using the picked
 * id; each reply is appended and shown. Selection ends when levelCount items are chosen or a
 * deeper level comes back empty, and the chosen items then go to AreaSelectListener.
 */
package com.galrelio.ui.activity.address;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrelio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐级选择地区（省→市→区→镇）：上方是已选名称的标签，下方是当前级别的列表。
 * 每一级的数据由 AddressPickerListener 提供；选到最后一级或下一级没有数据时回调 AreaSelectListener。
 */
public class AddressPicker extends LinearLayout {
    private final int levelCount;
    private final List<List<AreaItem>> levels = new ArrayList<>();
    /**
     * Index i holds the item picked at depth i; pick trims both lists to the same depth, so this
     * list is never longer than levels.
     */
    private final ArrayList<AreaItem> selected = new ArrayList<>();
    private int currentLevel;
    private AddressPickerListener pickerListener;
    private AreaSelectListener areaSelectListener;
    private final LinearLayout tabs;
    private final ProgressBar progress;
    private final ArrayAdapter<String> adapter;

    public AddressPicker(Context context, int levelCount) {
        super(context);
        this.levelCount = levelCount;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        tabs = new LinearLayout(context);
        scroll.addView(tabs);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into the current level's list because show fills the
                // adapter from that same list, in the same order.
                pick(levels.get(currentLevel).get(position));
            }
        });
        // Zero height with weight 1 lets the list take whatever height the tabs and progress bar
        // leave.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setPickerListener(AddressPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    public void setAreaSelectListener(AreaSelectListener areaSelectListener) {
        this.areaSelectListener = areaSelectListener;
    }

    /**
     * Nothing in this class calls these two methods.
     */
    public void showLoading() {
        progress.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        progress.setVisibility(GONE);
    }

    /** 还没有数据时加载第一级 */
    public void start() {
        // Prevents reloading the first level when the picker is started again, and skips loading
        // when no listener is set.
        if (levels.isEmpty() && pickerListener != null) {
            load(0, 0);
        }
    }

    private void load(final int level, int parentId) {
        pickerListener.onItemPicked(level, parentId, new AddressPickerListener.PickerResultCallback() {
            @Override
            public void onResult(List<AreaItem> items) {
                // An empty first level is still shown, as an empty list, because nothing has been
                // picked yet to report.
                if (items.isEmpty() && level > 0) {
                    // 没有下一级，已选的就是结果
                    finishPick();
                    return;
                }
                // Cuts levels to exactly `level` entries, so the new list lands at index `level`.
                trim(levels, level);
                levels.add(items);
                show(level);
            }
        });
    }

    private void pick(AreaItem item) {
        // Picking again from a shallower tab drops the picks below it: with three picks and
        // currentLevel 1, only the first pick is kept before the new one is added.
        trim(selected, currentLevel);
        selected.add(item);
        trim(levels, currentLevel + 1);
        refreshTabs();
        // With levelCount 4, the pick made at currentLevel 3 ends selection without asking for a
        // fifth level.
        if (currentLevel + 1 >= levelCount) {
            finishPick();
        } else {
            load(currentLevel + 1, item.getId());
        }
    }

    private void finishPick() {
        if (areaSelectListener != null) {
            // A copy is handed out, so later trims of selected don't change the list the listener
            // holds.
            areaSelectListener.onAreaSelected(new ArrayList<>(selected));
        }
    }

    private void show(int level) {
        // Switching tabs only changes the list shown; selected stays as it is until an item is
        // clicked.
        currentLevel = level;
        adapter.clear();
        for (AreaItem item : levels.get(level)) {
            adapter.add(item.getName());
        }
        refreshTabs();
    }

    private void refreshTabs() {
        tabs.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < levels.size(); i++) {
            TextView tab = new TextView(getContext());
            // Tabs past the last pick show the placeholder text; after a first-level pick, the
            // second tab shows it until an item is picked there.
            tab.setText(i < selected.size() ? selected.get(i).getName() : "请选择");
            tab.setPadding(pad, pad, pad, pad);
            tab.setTextColor(i == currentLevel ? ContextCompat.getColor(getContext(), R.color.color_there) : Color.DKGRAY);
            final int level = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(level);
                }
            });
            tabs.addView(tab);
        }
    }

    /**
     * Removes items from the tail until the list has at most size items; a shorter list is left as
     * it is.
     */
    private static void trim(List<?> list, int size) {
        while (list.size() > size) {
            list.remove(list.size() - 1);
        }
    }
}
