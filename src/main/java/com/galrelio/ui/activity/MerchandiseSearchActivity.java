/*
 * Runs a product search screen with a query box, a search history saved to preferences, three sort
 * tabs plus a "comprehensive" tab, and a one-page ViewPager holding MerchandiseSearchFragment.
 * Every search or sort change updates the shared criteria field and publishes it as a sticky
 * EventBus event for subscribers. initViewAndData sets up history, sort tabs, pager and input
 * listeners in that order. It then either runs a delayed search for a coupon template or category
 * given in the intent, or focuses the empty query box with the keyboard shown. Focus on the query
 * box switches the layout between the history panel and the results panel.
 */
package com.galrelio.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vise.log.ViseLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.ListStringadapter;
import com.galrelio.adapter.MainItemViewadapter;
import com.galrelio.base.BaseActivity;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.SearchCriteria;
import com.galrelio.comm.GsonUtil;
import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.statistics.sensors.SensorsTracker;
import com.galrelio.ui.fragment.MerchandiseSearchFragment;
import com.galrelio.util.app.KeyboardUtil;
import com.galrelio.util.app.SpUtil;
import com.galrelio.view.EditTextViewPlus;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the keyboard's search action from the query box and cut/copy/paste callbacks from
 * EditTextViewPlus; the paste callback feeds the flag sent with each search's analytics event.
 */
public class MerchandiseSearchActivity extends BaseActivity
        implements TextView.OnEditorActionListener, SensorsEventNames, EditTextViewPlus.ContextMenuListener {

    @BindView(R.id.edit_query)
    EditTextViewPlus editQuery;
    @BindView(R.id.lt_Search_history)
    LinearLayout ltSearchHistory;
    @BindView(R.id.lt_search_data)
    LinearLayout ltSearchData;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.img_deleting)
    ImageView imgDeleting;
    @BindView(R.id.recyclerView)
    RecyclerView deleteRecyclerView;
    @BindView(R.id.lt_newGoods)
    LinearLayout ltNewGoods;
    @BindView(R.id.tv_newGoods)
    TextView tvNewGoods;
    @BindView(R.id.iv_newGoods)
    ImageView ivNewGoods;
    @BindView(R.id.lt_price)
    LinearLayout ltPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.lt_volume)
    LinearLayout ltVolume;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.iv_volume)
    ImageView ivVolume;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_comprehensive)
    TextView tvComprehensive;

    /**
     * Pages for viewPager; initAspectj fills it with a single MerchandiseSearchFragment.
     */
    private List<Fragment> fragments;
    /**
     * Current query and sort state: searchWithFilters replaces it on each new search, and the sort
     * handlers change its sort and order in place before posting it.
     */
    private SearchCriteria criteria;
    /**
     * Stored as a JSON string list under the "History" preference key, with index 0 the most
     * recently added query.
     */
    List<String> searchHistory; //搜索历史
    ListStringadapter historyAdapter; //历史adapter
    /**
     * Sort tab labels in the fixed order new goods, price, volume; indices match typeIcons and the
     * argument of highlightSortType.
     */
    List<TextView> typeLabels;
    /**
     * Arrow icons for the sort tabs; each icon's tag holds its state: 0 unselected, 1 descending,
     * 2 ascending.
     */
    List<ImageView> typeIcons;
    MainItemViewadapter pagerAdapter;
    /**
     * Keyword from the "name" extra; for a category search it is shown as the hint and used as the
     * query.
     */
    private String keyWord;
    private long catId;
    private long couponTemplateId;
    private int activityType;
    /**
     * Set by onPaste and not reset in this class; reported as HasPasted with every search.
     */
    private boolean hasPasted = false;
    /**
     * Set when a history entry is tapped and reported as IsHistoryKeyWord by searchWithFilters.
     */
    private boolean fromHistory = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchandise_search;
    }

    /**
     * No extras are added, so catId and couponTemplateId read as 0 and the screen opens with the
     * focused empty query box.
     */
    public static Intent createIntent(Context context) {
        return createSearchIntent(context, null, 0);
    }
    /**
     * A positive templateId makes initViewAndData run a coupon search (types 3); no "name" extra
     * is set, so the keyword is null.
     */
    public static void start(Activity activity, long templateId) {
        Intent intent = new Intent(activity, MerchandiseSearchActivity.class);
        intent.putExtra("couponTemplateId", templateId);
        activity.startActivity(intent);
    }

    /**
     * Both extras are written only when name is non-empty; for example ("shoes", 5) carries name
     * "shoes" and catId 5, which initViewAndData turns into a category search.
     */
    public static Intent createSearchIntent(Context context, String name, long catId) {
        Intent intent = new Intent(context, MerchandiseSearchActivity.class);
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra("name", name);
        }
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra("catId", catId);
        }
        return intent;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        activityType = getIntent().getIntExtra("isType", 688);
        // Created before any listener is attached, because the sort tab handlers write into it.
        criteria = new SearchCriteria();
        initSearchHistory();
        initSortTypes();
        initAspectj();
        initSearchInput();

        keyWord = getIntent().getStringExtra("name");
        catId = getIntent().getLongExtra("catId", 0);
        couponTemplateId = getIntent().getLongExtra("couponTemplateId", 0);
        editQuery.clearOnDisable();

        // A coupon template takes priority over a category: with both set, only the coupon search
        // runs. Either search is posted to run 150 ms later on the query view's queue instead of
        // inline.
        if(couponTemplateId > 0) {
            editQuery.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchWithFilters(keyWord, 0, couponTemplateId);
                }
            }, 150);
        }else if (catId > 0) {
            // The incoming keyword goes into the hint, not the text, so the query box itself stays
            // empty.
            editQuery.setHint(keyWord);
            editQuery.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchWithFilters(keyWord, catId, 0);
                }
            }, 150);
        }
        else{
            //取得焦点并弹出键盘
            editQuery.setFocusable(true);
            editQuery.setFocusableInTouchMode(true);
            editQuery.requestFocus();
            // Forces the keyboard open for a fresh search; searchWithFilters later switches the
            // window to ALWAYS_HIDDEN.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 输入框监听
     */
    private void initSearchInput() {
        // Routes the keyboard's search action to onEditorAction.
        editQuery.setOnEditorActionListener(this);

        editQuery.setOnFocusChangeListeners(new EditTextViewPlus.FocusChangeListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                // Focus in the query box shows history; losing it, as when searchWithFilters moves
                // focus to ivImg, shows the results panel.
                if (hasFocus) {
                    //获得焦点
                    ltSearchData.setVisibility(View.GONE);
                    ltSearchHistory.setVisibility(View.VISIBLE);
                } else {
                    ltSearchData.setVisibility(View.VISIBLE);
                    ltSearchHistory.setVisibility(View.GONE);
                }
            }
        });

        // Only afterTextChanged does work: it shows the clear button while the box has text and
        // hides it when empty.
        editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    imgDeleting.setVisibility(View.VISIBLE);
                } else {
                    imgDeleting.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 未点击搜索的设置
     */
    private void initSearchHistory() {
        // With nothing stored the empty default skips parsing and the list stays empty.
        String History = (String) SpUtil.get(getActivity2(), "History", "");
        logMessage(History);
        searchHistory = new ArrayList<>();
        //搜索历史记录
        if (!TextUtils.isEmpty(History)) {
            searchHistory = GsonUtil.jsonToList(History, String.class);
            // Removes only one entry per load, so a stored list of 12 becomes 11 before being
            // written back.
            if (searchHistory.size() > 10) {
                //大于10个，删除第一个
                searchHistory.remove(0);
                SpUtil.put(getActivity2(), "History", GsonUtil.toJson(searchHistory));
            }
        }
        historyAdapter = new ListStringadapter(searchHistory);
        deleteRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity2()));
        deleteRecyclerView.setAdapter(historyAdapter);

        //历史搜索的item点击监听
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Tapping an entry fills the box and searches without touching the stored history,
            // which only onEditorAction writes.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                editQuery.setText(searchHistory.get(position));
                search(searchHistory.get(position));

                fromHistory = true;
            }
        });
    }

    /**
     * 排序项
     */
    private void initSortTypes() {
        // Insertion order defines the tab indices 0, 1, 2 used by highlightSortType and
        // typeOnClick.
        typeLabels = new ArrayList<>();
        typeLabels.add(tvNewGoods);
        typeLabels.add(tvPrice);
        typeLabels.add(tvVolume);

        typeIcons = new ArrayList<>();
        // Every icon needs an integer tag before the first click, because highlightSortType casts
        // the tag to int; 0 marks unselected.
        ivNewGoods.setTag(0);
        typeIcons.add(ivNewGoods);
        ivPrice.setTag(0);
        typeIcons.add(ivPrice);
        ivVolume.setTag(0);
        typeIcons.add(ivVolume);
    }

    /**
     * 初始化ViewPager
     */
    private void initAspectj() {
        fragments = new ArrayList<>();
        fragments.add(new MerchandiseSearchFragment());

        pagerAdapter = new MainItemViewadapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * img_deleting clears the query and reopens the keyboard; iv_search_delete removes the stored
     * history and empties the in-memory list and its view.
     */
    @OnClick({R.id.iv_search_delete, R.id.img_deleting})
    public void searchDeleting(View view) {
        switch (view.getId()) {
            case R.id.img_deleting:
                editQuery.setText("");
                editQuery.requestFocus();
                KeyboardUtil.showKeyboard(editQuery);
                break;
            case R.id.iv_search_delete:
                SpUtil.remove(getActivity2(), "History");
                searchHistory.clear();
                historyAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void EventMessage(EventMessage event) {
        // Closes the screen only when what and arg1 are both 688 or both 689; any other pair is
        // ignored.
        if (event.what == 688 && event.arg1 == 688) {
            finish();
        } else if (event.what == 689 && event.arg1 == 689) {
            finish();
        }
    }

    @OnClick(R.id.tv_cancel)
    public void cancelOnClick() {
        finish();
    }

    /**
     * Each sort tab sets criteria.sort and leaves the order to highlightSortType; the
     * comprehensive tab clears sort, forces "asc", resets every icon to tag 0 and posts directly.
     */
    @OnClick({R.id.lt_newGoods, R.id.lt_price, R.id.lt_volume, R.id.tv_comprehensive})
    public void typeOnClick(View view) {
        switch (view.getId()) {
            case R.id.lt_newGoods:
                criteria.sort = "carriageTime";
                highlightSortType(0);
                break;
            case R.id.lt_price:
                criteria.sort = "price";
                highlightSortType(1);
                break;
            case R.id.lt_volume:
                criteria.sort = "saleNum";
                highlightSortType(2);
                break;
            case R.id.tv_comprehensive:
                criteria.sort = "";
                criteria.order = "asc";
                for (int i = 0; i < typeLabels.size(); i++) {
                    typeLabels.get(i).setTextColor(getResources().getColor(R.color.color_464646));
                    typeIcons.get(i).setTag(0);
                    typeIcons.get(i).setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_choice));
                }
                tvComprehensive.setTextColor(getResources().getColor(R.color.color_there));
                postEvent(criteria);
                break;
        }
    }

    /**
     * For the chosen tab the icon tag cycles 0 to 1 to 2 to 1, so tapping price three times posts
     * desc, asc, then desc again. Any index outside 0 to 2, such as the -1 passed by
     * searchWithFilters, matches no tab: all tabs reset and nothing is posted.
     */
    public void highlightSortType(int i) {
        tvComprehensive.setTextColor(getResources().getColor(R.color.color_464646));

        for (int position = 0; position < typeLabels.size(); position++) {
            if (position == i) {
                typeLabels.get(position).setTextColor(getResources().getColor(R.color.color_there));
                ImageView icon = typeIcons.get(position);
                switch ((int) icon.getTag()) {
                    case 0:
                        icon.setTag(1);
                        icon.setBackground(getResources().getDrawable(R.mipmap.ic_lower));
                        this.criteria.order = "desc";
                        break;
                    case 1:
                        icon.setTag(2);
                        icon.setBackground(getResources().getDrawable(R.mipmap.ic_upper));
                        this.criteria.order = "asc";
                        break;
                    case 2:
                        icon.setTag(1);
                        icon.setBackground(getResources().getDrawable(R.mipmap.ic_lower));
                        this.criteria.order = "desc";
                        break;
                }
                // Posted once per call, inside the matching branch, so an out-of-range index posts
                // nothing.
                postEvent(criteria);
            } else {
                typeLabels.get(position).setTextColor(getResources().getColor(R.color.color_464646));
                typeIcons.get(position).setTag(0);
                typeIcons.get(position).setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_choice));
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the IME search action is handled; returning false for other actions leaves their
        // default handling in place.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            String activity_data = textView.getText().toString();
            if (!TextUtils.isEmpty(activity_data)) {
                //检查历史记录是否重复
                boolean state = false;
                // Exact, case-sensitive match; a repeated query keeps its old position rather than
                // moving to the top.
                for (int j = 0; j < searchHistory.size(); j++) {
                    if (activity_data.equals(searchHistory.get(j))) {
                        state = true;
                    }
                }
                if (!state) {
                    // Newest first; when an 11th entry is added, index 10, the oldest, is removed.
                    searchHistory.add(0,activity_data);
                    if (searchHistory.size() > 10) {
                        //大于10个，删除最早的一个
                        searchHistory.remove(10);
                    }
                    SpUtil.put(getActivity2(), "History", GsonUtil.toJson(searchHistory)); //同步
                    historyAdapter.replaceData(searchHistory);
                }
                search(activity_data);
            } else {
                // Empty input shows a prompt instead of searching; true is still returned, so the
                // action counts as handled.
                showToast("请输入搜索关键字！");
            }
            return true;
        }
        return false;
    }

    /**
     * 搜索
     *
     * @param keyWord 搜索关键字
     */
    public void search(String keyWord) {
        searchWithFilters(keyWord, 0, 0);
    }

    /**
     * Moving focus to ivImg takes it from the query box, which swaps in the results panel through
     * the focus listener. A coupon id wins over a category id; for example catId 5 with coupon 0
     * gives types 1 and catId 5.
     */
    public void searchWithFilters(String keyWord, long catId, long couponTemplateId) {
        logMessage(keyWord);
        KeyboardUtil.hideKeyboard(editQuery);
        ivImg.setFocusable(true);
        ivImg.setFocusableInTouchMode(true);
        ivImg.requestFocus();
        // Runs before the new criteria is built and changes no criteria field, only resetting the
        // sort tab visuals.
        highlightSortType(-1);
        // A fresh object, so no sort or order from an earlier tab click carries into the new
        // search.
        criteria = new SearchCriteria();
        criteria.keyWord = keyWord;
        if (couponTemplateId > 0) {
            criteria.couponTemplateId = couponTemplateId;
            criteria.types = 3; //搜索类型（0=综合搜索，1=分类搜索，3=优惠券商品搜索）
        } else if (catId > 0) {
            criteria.catId = catId;
            criteria.types = 1;
        } else {
            criteria.catId = 0;
            criteria.types = 0;
        }
        postEvent(criteria);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Analytics event for each search; IsRecommendKeyWord is always false from this screen.
        SensorsTracker.track2("ClickSearch", new EventParams()
                .add("KeyWord", criteria.keyWord)
                .add("HasPasted", hasPasted)
                .add("IsHistoryKeyWord", fromHistory)
                .add("IsRecommendKeyWord", false));
    }

    /**
     * Posts the criteria field whatever is passed in; every caller here passes criteria, so the
     * result is the same. Being sticky, the latest criteria also reaches subscribers that register
     * after the post.
     */
    @Override
    public void postEvent(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(criteria);
    }

    /**
     * Cut and copy are only logged; they do not affect search state.
     */
    @Override
    public void onCut(String text) {
        ViseLog.d((Object) "剪切");
    }

    @Override
    public void onCopy(String text) {
        ViseLog.d((Object) "复制");
    }

    @Override
    public void onPaste(String text) {
        // Marks the search that follows as having pasted input.
        hasPasted = true;
    }

}
