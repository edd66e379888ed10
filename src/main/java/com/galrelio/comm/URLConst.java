/*
 * Holds the relative request paths the app sends to its backend, as string constants in the outer
 * class and in nested holder classes. Every value starts with a slash and has no scheme or host,
 * so a caller must join it onto a base address before sending. Code reads a path by its qualified
 * name, such as URLConst.Version300.placeOrder. The class holds no state beyond these final
 * literals.
 */
package com.galrelio.comm;

/**
 * Each field is a public static final String set from a literal, so it is a compile-time constant
 * that javac copies into every class that reads it; after changing a path, recompile all callers
 * or they keep sending the old value. Some field names appear in more than one holder with
 * different values (placeOrder, payDownPayment, applyCredit, queryBillList, queryActiveGoodsList,
 * serviceListPage). Reference the qualified holder, because a static import of two such names
 * would make the unqualified name ambiguous.
 */
public class URLConst {

    //发送验证码
    public static final String getAuthCode = "/login/getAuthCode";
    //验证码登录
    public static final String login = "/login/login";
    //登出
    public static final String logout = "/login/logout";

    //提现验证码
    public static final String queryWithdrawaVerificationCode = "/account/getAuthCode";
    //提现
    public static final String withdrawa = "/account/confirm";
    //查询余额
    public static final String queryBalance = "/account/getBalance";
    //查询可用额度
    public static final String queryLines = "/user/queryUserCredit";
    //重置密码
    public static final String resetPassword = "/zaPay/resetPayPwd";
    //申请信用额度
    public static final String applyCredit = "/zaPay/applyCredit";
    //全部提现
    public static final String fullWithdrawa = "/account/fullLift";
    //查询资金流水
    public static final String queryBillList = "/account/findAccountTrades";

    //静默授权快速提现
    public static final String quickRefund = "/zaPay/quickRefund";
    //静默授权提现
    public static final String mshCash = "/zaPay/mshCash";
    //获取账单
    public static final String billList = "/zaPay/billList";

    //查询可用优惠券列表
    public static final String querySelectCoupon = "/coupon/getEnableCouponList";
    //查询可用优惠券数量
    public static final String getEnableCouponNum = "/coupon/getEnableCouponNum";
    //查询上架商品列表
    public static final String storageRackList = "/shelf/storageRackList";
    //智能货架商品列表
    public static final String queryStorageRackListById = "/shelf/queryStorageRackListById";
    //查询所有智能货架点位
    public static final String queryAllGoodsPositin = "/shelf/queryAllGoodsPositin";
    //查询热卖智能货架点位
    public static final String queryTodaySellGoodsPositin = "/shelf/queryTodaySellGoodsPositin";
    //根据位置id查询货架商品
    public static final String getGoodsByPositionId = "/shelf/findParentShelfGoodsByPositionId";
    //根据位置ID查询货架商品
    public static final String findShelfGoodsByPositionId = "/shelf/findShelfGoodsByPositionId";
    //根据位置id查询货架商品(分组查询)
    public static final String queryGoodsPagesByPositionId = "/shelf/queryGoodsPagesByPositionId";
    //手动配置的货架商品列表
    public static final String manualGoodsList = "/shelf/manualGoodsList";
    /**
     * 查询推荐商品
     */
    public static final String queryMainGoodsShelfInfo = "/shelf/queryMainGoodsShelfInfo";

    /**
     * 特殊位置货架商品
     */
    public static final String querySpecialPositionShelf = "/shelf/querySpecialPositionShelf";

    //立即授权购买下单
    public static final String orderPay = "/order/confirmOrder";
    //授权下单
    public static final String confirmOrder = "/order/confirmOrder";
    //生成自己的分享链接
    public static final String getInviterInfo = "/huaka/getInviterInfo";

    //查询活动广告
    public static final String queryAdvertising = "/advertisingChart/queryList";
    //查询分享活动信息
    public static final String queryShareActive = "/shareActive/getLink/app";


    //测试专用
    public static final String test = "/goods/queryGoodsInfoByName";


    /**
     * Distinct from queryList further down, which points at /banner/queryList; the two names reach
     * separate endpoints.
     */
    public static final String queryBanner = "/banner/query";

    //查询商品
    public static final String goodsQuery = "/goods/query";

    //根据商品名称模糊查询
    public static final String queryGoodsInfoByName = "/goods/queryGoodsInfoByName";

    //根据ID查询Tbk商品信息
    public static final String TbkGoodsInfo = "/goods/queryTbkGoodsInfoByID";

    /**
     * 查询商品详情
     */
    public static final String queryGoodsDetails = "/goods/queryGoodsDetails";
    /**
     * Shares the /goods prefix with goodsQuery and queryGoodsDetails but targets the queryOne
     * endpoint instead.
     */
    public static final String GOODS_QUERY_ONE = "/goods/queryOne";

    //查询订单列表
    public static final String queryOrder = "/order/listUserOrders";
    //支付下单
    public static final String payDownPayment = "/newOrder/payment";
    //取消订单
    public static final String cancelOrder = "/newOrder/cancelOrder";
    //获取收银台信息
    public static final String getCashierDesk = "/newOrder/getCashierDesk";
    //查询订单详情
    public static final String queryOrderDetail = "/order/getOrder";

    //查询轮播图列表
    public static final String queryList = "/banner/queryList";
    //Tbk商品下单
    public static final String TbkGoodsOrder = "/tbkOrder/userDownOrder";
    //获取默认地址
    public static final String queryUserDefaultAddress = "/user/queryUserAddress";
    //获取地址列表
    public static final String queryUserAddressList = "/user/queryUserAddressList";
    //用户下单
    public static final String downOrderVo = "/order/userDownOrder";
    //添加地址
    public static final String addUserAddress = "/user/addUserAddress";
    //修改
    public static final String updateUserAddress = "/user/updateUserAddress";
    //修改默认地址状态
    public static final String updateAddressState = "/user/updateAddressState";
    //查询所有省
    public static final String queryAllProvinceList = "/user/queryAllProvinceList";
    //通过省Id 返回城市
    public static final String queryCitysByProvinceId = "/user/queryCitysByProvinceId";
    //通过城市id查询区
    public static final String queryCountysByCityId = "/user/queryCountysByCityId";
    //通过区查询镇
    public static final String queryTownsByCountyId = "/user/queryTownsByCountyId";
    //删除地址
    public static final String deleteUserAddress = "/user/deleteUserAddress";

    /**
     * One of three category paths, each separate: this parent-id lookup,
     * Version230.queryCategroyAll and Version300.getJdCategoryList.
     */
    public static final String searchSelfByParentId = "/category/searchSelfByParentId";

    /**
     * Coupon lookups are split: this path, querySelectCoupon and getEnableCouponNum are in the
     * outer class, while claiming a coupon uses Version300.grabCoupon.
     */
    public static final String queryCoupon = "/coupon/findCoupon";

    //查询优惠券商品列表
    public static final String queryCouponGoodsList = "/goods/queryCouponGoodsList";

    /**
     * 消息列表
     */
    public static final String queryMessageList = "/messageUser/userMessages";

    /**
     * 更新消息状态
     */
    public static final String updateMsgState = "/messageUser/updateMsgState";

    /**
     * 根据编码查询提示配置
     */
    public static final String queryTips = "/setting/queryOneByCode";


    /**
     * 查询用户邀请列表
     */
    public static final String queryUserInviteList = "/shareActive/queryUserInviteList";

    /**
     * The only path under /goodsStatistics; like every constant here it is a bare path, and the
     * caller chooses the request method.
     */
    public static final String updateGoodsStatistics = "/goodsStatistics/updateGoodsStatistics";


    /**
     * 获取新版本更新包
     */
    public static final String queryNewVersion = "/appVersionController/getNewVersion";

    /**
     * 查询未读消息数量
     */
    public static final String queryMessageNumber = "/messageUser/getNotReadMessageCount";


    /**
     * 查询活动商品详情
     */
    public static final String queryActiveGoodsDetailsById = "/activeGoods/queryActiveGoodsDetailsById";

    /**
     * 查询活动商品列表
     */
    public static final String queryActiveGoods = "/activeGoods/queryActiveGoods";

    /**
     * 查询主商品详细信息
     */
    public static final String QueryActiveCommGoodsById = "/activeGoods/QueryActiveGoodsById";

    //申请售后
    public static final String afsApply = "/jdas/afsApply";
    //售后上传图片
    public static final String asUploadPic = "/jdas/asUploadPic";
    //售后列表
    public static final String serviceListPage = "/jdas/serviceListPage";

    /**
     * 华咖用
     */
    public static final String checkVipIsAccpet = "/huaka/checkVipIsAccpet";
    /**
     * These four uncommented /jdas paths are the complete /jdas set for the class, together with
     * afsApply, asUploadPic and serviceListPage above, and with Version300's sendSku,
     * serviceListPage, serviceDetailInfo and auditCancel.
     */
    public static final String isApplied = "/jdas/isApplied";
    /**
     * Shares the Comp suffix with availableNumberComp and wareReturnJdComp, but each of the three
     * maps to its own endpoint.
     */
    public static final String customerExpectComp = "/jdas/customerExpectComp";
    public static final String availableNumberComp = "/jdas/availableNumberComp";
    public static final String wareReturnJdComp = "/jdas/wareReturnJdComp";

    /**
     * Mixes a reused value with its own routes. queryClassificationGoods repeats the outer
     * goodsQuery value /goods/query. placeOrder and checkOrder use /order, whereas
     * Version300.placeOrder and newCheckOrder use /newOrder.
     */
    public static class Version230 {
        //通过地址信息查询商品
        public static final String queryClassificationGoods = "/goods/query";

        public static final String queryCategroyAll = "/category/queryCategroyAll";

        /**
         * Sends to /order/placeOrder, while Version300.placeOrder holds /newOrder/placeOrder, so
         * the holder named in the reference decides which route receives the order.
         */
        public static final String placeOrder = "/order/placeOrder";
        /**
         * The /order counterpart of Version300.newCheckOrder, which targets /newOrder/checkOrder.
         */
        public static final String checkOrder = "/order/checkOrder";
    }

    /**
     * The largest holder, covering home, goods, /newOrder ordering, coupon claiming, logistics and
     * /jdas after-sales paths. Its serviceListPage holds /jdas/serviceDetailInfo, the same value
     * as serviceDetailInfo below. URLConst.serviceListPage is /jdas/serviceListPage, so the two
     * serviceListPage names reach different endpoints.
     */
    public static class Version300 {
        /**
         * 更新收货地址身份证信息
         */
        public static final String updateAddressIdCard = "/user/updateAddressIdCard";
        /**
         * 查询用户创建的收货地址列表
         */
        public static final String listUserAddress = "/user/listUserAddress";


        /**
         * 获取京东分类列表
         */
        public static final String getJdCategoryList = "/category/getJdCategoryList";

        //查询主页
        public static final String queryHome = "/home/queryHome";

        /**
         * 查询更多拼单
         */
        public static final String queryGroupGoods = "/home/queryGroupGoods";

        //货架商品列表
        public static final String queryShelfDetailForShelf = "/home/queryShelfDetailForShelf";

        //单品商品列表
        public static final String queryShelfDetailForSingleProduct = "/home/queryShelfDetailForSingleProduct";

        //商品列表查询
        public static final String queryGoodsList = "/goods/queryGoodsList";

        //查询商品详情
        public static final String queryGoodsDetail = "/goods/queryGoodsDetail";

        //提交订单
        public static final String placeOrder = "/newOrder/placeOrder";

        /**
         * Paired by route with placeOrder just above, both under /newOrder; Version230.checkOrder
         * is the /order counterpart.
         */
        public static final String newCheckOrder = "/newOrder/checkOrder";
        //领取优惠券
        public static final String grabCoupon = "/coupon/grabCoupon";

        /**
         * 查询活动商品详情
         */
        public static final String queryActiveGoodsDetail = "/activeGoods/queryActiveGoodsDetail";

        /**
         * 发送sku信息
         */
        public static final String sendSku = "/jdas/sendSku";

        /**
         * 货物物流
         */
        public static final String listLogistics = "/logistic/listLogistics";
        /**
         * 根据订单id获取售后列表
         */
        public static final String serviceListPage = "/jdas/serviceDetailInfo";
        /**
         * 售后详情
         */
        public static final String serviceDetailInfo = "/jdas/serviceDetailInfo";

        /**
         * 查询运费
         */
        public static final String getFreight = "/newOrder/getFreight";
        /**
         *  获取当前订单订单总价
         */
        public static final String getBudgetAmount ="/goods/getBudgetAmount";
        /**
         * 售后取消
         */
        public static final String auditCancel = "/jdas/auditCancel";
    }

    /**
     * Holds only queryGoodsDetail, whose value equals Version300.queryGoodsDetail, so either
     * reference sends the same path.
     */
    public static class Version302 {
        //查询商品详情
        public static final String queryGoodsDetail = "/goods/queryGoodsDetail";
    }

    /**
     * Groups vip user info, /huaka reward and invite lookups, vip payment, the summary-price query
     * and the push-status query.
     */
    public static class Version303 {
        /**
         * vip用户信息
         */
        public static final String getVipUserInfo = "/user/getVipUserInfo";
        /**
         * 申请领取华咖奖励
         */
        public static final String applyReward = "/huaka/applyReward";
        /**
         * 查询华咖邀请信息
         */
        public static final String queryHasKaInviteInfo = "/huaka/queryHasKaInviteInfo";
        /**
         * vip支付
         */
        public static final String vipPay = "/newOrder/vipPay";

        /**
         * Differs from Version306.queryActiveGoodsList (/home/queryActiveGoodsList) and from the
         * outer queryActiveGoods (/activeGoods/queryActiveGoods); the holder in the reference
         * picks the route.
         */
        public static final String queryActiveGoodsList = "/activeGoods/queryActiveGoodsList";
        /**
         * 查询合计价格
         */
        public static final String querySummaryAmount = "/goods/querySummaryAmount";

        /**
         * 获取推送活动状态
         */
        public static final String getActivePush = "/home/getActivePush";

    }

    /**
     * Single-entry holder for the feedback submission path under /user.
     */
    public static class Version305 {
        /**
         * 提交建议
         */
        public static final String submitUserIdea = "/user/submitUserIdea";

    }

    /**
     * Holds the account summary, the minimum-cash lookup, the trade list, payment-amount
     * calculation and the five /shoppingCartController paths. Those five are the only cart routes
     * in the class.
     */
    public static class Version306 {
        //查询活动商品列表
        public static final String queryActiveGoodsList = "/home/queryActiveGoodsList";

        /**
         * Sits with getMinCashAmountInfo and getTradeList under /account, the same prefix as the
         * outer queryBalance and queryBillList.
         */
        public static final String getAccountInfo = "/account/getAccountInfo";
        /**
         * 查询最低提现
         */
        public static final String getMinCashAmountInfo = "/account/getMinCashAmountInfo";
        /**
         * 获取购物车数据
         */
        public static final String getCart = "/shoppingCartController/getCart";
        /**
         * 加入购物车
         */
        public static final String addCartItem = "/shoppingCartController/addCartItem";
        /**
         * 购物车数量更新
         */
        public static final String changeNum = "/shoppingCartController/changeNum";
        /**
         * 删除购物车信息
         */
        public static final String delCartItem = "/shoppingCartController/delCartItem";
        /**
         * 获取购物车数量
         */
        public static final String getCartNum = "/shoppingCartController/getCartNum";

        /**
         * 计算支付金额
         */
        public static final String calculatePayAmount = "/newOrder/calculatePayAmount";
        /**
         * 查询用户交易记录
         */
        public static final String getTradeList = "/account/getTradeList";
    }

    /**
     * cardList and unbind are the only paths in the class under /cmbc.
     */
    public static class Version308 {
        /**
         * 查询银行卡列表
         */
        public static final String cardList = "/cmbc/list";
        public static final String unbind = "/cmbc/unbind";

    }

    /**
     * Credit-line paths grouped by prefix: user info, real-name, card binding, carrier checks and
     * passwords under /zaCredit; bills and repayment under /zaRepay; trial and pre-trade under
     * /zaConsum; plus order entries under /order and /newOrder. Several names repeat outer fields
     * with other values. For example, URLConst.applyCredit is /zaPay/applyCredit while
     * ZaCredit.applyCredit is /zaCredit/applyCredit, so the two must not be swapped.
     */
    public static class ZaCredit {

        //获取用户信息
        public static final String queryUserInfo = "/zaCredit/queryUserInfo";

        //实名认证
        public static final String realNameAuth = "/zaCredit/realNameAuth";

        //查询用户已绑定的银行卡
        public static final String queryBindCardList = "/zaCredit/queryBindCardList";

        //绑卡
        public static final String bindCard = "/zaCredit/bindCard";

        //绑卡短信验证
        public static final String bindCardOTP = "/zaCredit/bindCardOTP";

        //设置默认卡
        public static final String setDefaultCard = "/zaCredit/setDefaultCard";

        //查询账单
        public static final String queryBillList = "/zaRepay/queryBillList";

        //账单信息
        public static final String queryBillInfo = "/zaRepay/queryBillInfo";

        //账单详情
        public static final String queryConsumeInfo = "/zaRepay/queryConsumeInfo";

        //还款计划
        public static final String queryRepaymentPlan = "/zaRepay/queryRepaymentPlan";

        //还款详情
        public static final String queryRepayInfo = "/zaRepay/queryRepayInfo";

        //还款
        public static final String repayRefund = "/zaRepay/repay";

        //查询支持银行列表
        public static final String querySupportBanks = "/zaCredit/querySupportBanks";

        //查询未出账单
        public static final String queryNotArrivedBill = "/zaRepay/queryNotArrivedBill";

        //申请授信
        public static final String applyCredit = "/zaCredit/applyCredit";

        //获取芝麻认证url
        public static final String getZhimaInfo = "/zaCredit/getZhimaInfo";

        //校验芝麻认证信息
        public static final String checkZhimaInfo = "/zaCredit/checkZhimaInfo";

        //发送芝麻认证短信
        public static final String sendZhimaSMS = "/zaCredit/sendZhimaSMS";

        //新增联系人
        public static final String saveContactList = "/zaCredit/saveContactList";

        //人脸识别
        public static final String faceRecognize = "/zaCredit/faceRecognize";

        //重置信用额度交易密码(忘记密码)
        public static final String resetTradePassword = "/zaCredit/resetTradePassword";

        //修改信用额度交易密码
        public static final String modifyTradePassword = "/zaCredit/modifyTradePassword";

        //运营商认证
        public static final String createCarrierTask = "/zaCredit/createCarrierTask";
        //校验运营商登录密码
        public static final String validateNewCarrierPwd = "/zaCredit/validateNewCarrierPwd";
        //校验运营商验证码
        public static final String validateCarrierVerifyCode = "/zaCredit/validateCarrierVerifyCode";
        //重置运营商登录密码
        public static final String resetCarrierPwd = "/zaCredit/resetCarrierPwd";
        //运营商认证任务状态
        public static final String queryCarrierTaskStatus = "/zaCredit/queryCarrierTaskStatus";
        //查询卡bin
        public static final String queryCardBin = "/zaCredit/queryCardBin";
        //重新发送运营商验证码
        public static final String resendCarrierVerifyCode = "/zaCredit/resendCarrierVerifyCode";
        //获取运营商信息
        public static final String queryCarrierInfo = "/zaCredit/queryCarrierInfo";
        //运营商任务结果提交
        public static final String submitCarrierTaskResult = "/zaCredit/submitCarrierTaskResult";
        //提交联系人信息
        public static final String collectContactInfo = "/zaCredit/collectContactInfo";
        //查询授信任务结果
        public static final String queryCreditResult = "/zaCredit/queryCreditResult";
        //设置信用额度交易密码
        public static final String setTradePassword = "/zaCredit/setTradePassword";

        /**
         * 查询试算额度
         */
        public static final String consumeTrial = "/zaConsum/consumeTrial";

        /**
         * Pre-trade under /zaConsum; newpreTrade further down, commented as the new-merchant
         * request, targets /newOrder/preTrade instead.
         */
        public static final String preTrade = "/zaConsum/preTrade";

        /**
         * Query companion to preTrade under the same /zaConsum prefix.
         */
        public static final String preTradeQuery = "/zaConsum/preTradeQuery";

        /**
         * Same name as the outer payDownPayment but a different route: this one is
         * /order/payDownPayment, the outer one /newOrder/payment.
         */
        public static final String payDownPayment = "/order/payDownPayment";

        /**
         * 查询试算额度 --老商户
         */
        public static final String newConsumeTrial = "/zaConsum/newConsumeTrial";

        /**
         * 查询试算额度  ---新商户
         */
        public static final String newmshOrderTrial = "/newOrder/mshOrderTrial";

        /**
         * 申请下订单--新商户
         */
        public static final String newpreTrade = "/newOrder/preTrade";
    }


}
