/*
 * Opens the screen that matches a home shelf item or a goods id. navigateToShelfItem branches
 * first on item type, then on temp type, and starts a browser page, a shelf screen or the goods
 * detail screen. The two other helpers start the goods detail screen directly with the DT goods
 * type. No state is kept between calls.
 */
package com.galrelio.util.app;

import android.text.TextUtils;

import com.galrelio.application.MainApplication;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.bean.MSH.MainHomeDataBean;
import com.galrelio.ui.activity.pay.GoodsDetailsCompatibleActivity;
import com.galrelio.ui.activity.shelf.NewPreferredShelfActivity;
import com.galrelio.ui.activity.shelf.OverseasShoppingRackActivity;

public class GoodsTrackUtil {
	public static void navigateToShelfItem(MainHomeDataBean.ShelfItemDtosBean sdb){
		// A null item shows a toast and returns, so callers need not check for null first.
		if (sdb == null) {
			ToastUtils.show(MainApplication.getApplication(), "数据为空,请重试");
			return ;
		}
		// Putting the constant first keeps a null item type from throwing; an unmatched item type
		// opens nothing.
		if ("LINKTYPE".equals(sdb.getItemType())) {
			if (!TextUtils.isEmpty(sdb.getLinkUrl())) {
				MainApplication.getApplication().getActivity().startActivity(BrowserActivity.createIntent(sdb.getLinkUrl()));
			}
		}else if ("GOODSSHELVESTYPE".equals(sdb.getItemType())) {
			String tempType = sdb.getTempType();
			if ("SELF".equals(tempType)) {
				// SELF and JD both open NewPreferredShelfActivity; any other temp type, including
				// null, opens nothing.
				NewPreferredShelfActivity.start(sdb.getItemId());
			}else if ("OVERSEAS".equals(tempType)) {
				OverseasShoppingRackActivity.start(sdb.getItemId());
			}else if ("JD".equals(tempType)) {
				NewPreferredShelfActivity.start(sdb.getItemId());
			}

		}else if ("SINGLE_PRODUCT".equals(sdb.getItemType())) {
			String tempType = sdb.getTempType();
			if ("SELF".equals(tempType)) {
				// All three temp types start the same HT detail screen with shop id 0L, the fixed
				// keyword, an empty algorithm and "asc".
				GoodsDetailsCompatibleActivity.startWithKeywords(sdb.getItemId(), 0L, GoodsDetailsCompatibleActivity.GOODSTYPES.HT,
						"首页货架商品", "", "asc");
			}else if ("OVERSEAS".equals(tempType)) {
				GoodsDetailsCompatibleActivity.startWithKeywords(sdb.getItemId(), 0L, GoodsDetailsCompatibleActivity.GOODSTYPES.HT,
						"首页货架商品", "", "asc");
			}else if ("JD".equals(tempType)) {
				GoodsDetailsCompatibleActivity.startWithKeywords(sdb.getItemId(), 0L, GoodsDetailsCompatibleActivity.GOODSTYPES.HT,
						"首页货架商品", "", "asc");
			}
		}

	}
	public static void openGoodsDetails(long goodsId,long shopId,String keywordId,String algType,String sortOrder){
		GoodsDetailsCompatibleActivity.startWithKeywords(goodsId, shopId, GoodsDetailsCompatibleActivity.GOODSTYPES.DT,
				keywordId, algType, sortOrder);
	}
	public static void openDefaultGoodsDetails(long goodsId,long shopId){
		// Same launch as openGoodsDetails, but with the fixed keyword, empty algorithm and "asc"
		// used for home shelf items.
		GoodsDetailsCompatibleActivity.startWithKeywords(goodsId, shopId, GoodsDetailsCompatibleActivity.GOODSTYPES.DT,
				"首页货架商品", "", "asc");
	}

}
