/*
 * Drives the older goods details screen against the local test backend, which is started once
 * before all tests of the class and stopped once after them. The first test follows a good: link
 * from the main screen through LinkRouter to the started intent. It then builds the screen from
 * that intent so goods 1014 loads, and checks its texts, the buy dialog and the banner. The second
 * test builds the screen once with no goods id and once with an id the backend does not know.
 */
package com.galrelio.ui.activity.pay;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.Taps;
import com.galrelio.callback.LinkRouter;
import com.galrelio.ui.dialog.GoodsCalculateDialog;
import com.galrelio.view.photoview.PhotoViewPagerActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.bgabanner.BGABanner;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older goods details (GoodsDetailsActivity), as good: links and goods coupons open it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void aGoodLinkShowsTheGoodsWithItsPricesAndPictures() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinkRouter.openLink(main, "good:1014");
        // Taps.next takes the intent the main screen started and checks that it targets
        // GoodsDetailsActivity; the number after good: in the link arrives as the int extra
        // goods_id.
        Intent link = Taps.next(main, GoodsDetailsActivity.class);
        assertEquals(1014, link.getIntExtra("goods_id", 0));
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class, link).setup().get();
        // The name appears only after the backend answers, so the test waits for it; the fields
        // below are read without waiting and rely on being filled in the same pass.
        assertTrue(Robo.waitUntil(() -> "IH 电饭煲 4L".equals(text(details, R.id.goods_name_text))));
        assertEquals("¥399.00", text(details, R.id.current_price));
        assertEquals("¥599.00", text(details, R.id.market_price));
        // The market price must be drawn struck through: the paint flags are masked with
        // STRIKE_THRU_TEXT_FLAG, and any set bit passes.
        assertTrue((((TextView) details.findViewById(R.id.market_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("¥35.65", text(details, R.id.month_pay_price)); // 12 months at the seeded rate
        assertEquals("已售1900件", text(details, R.id.goods_sold));
        assertEquals("已选 \"4L\"", text(details, R.id.tv_specifications));

        Robo.tap(details.findViewById(R.id.btn_buy));   // 立即购买: the instalment trial of the chosen spec
        Dialog trial = Taps.dialog();
        assertTrue(trial instanceof GoodsCalculateDialog);
        // The trial dialog fills in after its own data arrives, so the test waits for the chosen
        // spec's price times the count, here 399.00 for one item.
        assertTrue(Robo.waitUntil(() -> Taps.text(trial.getWindow().getDecorView(), "¥399.00 x 1") != null));
        trial.dismiss();

        Robo.settle(300);
        ((BGABanner) details.findViewById(R.id.banner_guide_content)).getItemView(0).performClick();
        Intent photos = Taps.next(details, PhotoViewPagerActivity.class);
        assertEquals(0, photos.getIntExtra("position", -1));
    }

    @Test
    public void withoutAGoodsTheScreenClosesAndAnUnknownOneShowsTheServersMessage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoodsDetailsActivity none = Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent(main, GoodsDetailsActivity.class)).setup().get();
        // With no goods_id extra, the screen finishes during setup instead of loading anything.
        assertTrue(none.isFinishing());

        GoodsDetailsActivity unknown = Robolectric.buildActivity(GoodsDetailsActivity.class, GoodsDetailsActivity.newIntent(9999)).setup().get();
        assertTrue(Robo.waitUntil(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast())));
        // After the error toast, the screen still shows its empty-list placeholder rather than any
        // goods.
        assertTrue(Robo.texts(unknown).contains("暂无记录"));
    }

    private static String text(GoodsDetailsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
