/*
 * Declares the Retrofit service used to call the travel backend, with one abstract method per
 * server endpoint and no logic of its own. Each method's annotation gives the HTTP verb and a
 * path, and its return type is an RxJava 1 Observable of the model that the response body is
 * converted into. Most methods take a single string map sent as URL query parameters, even on
 * POST, so requests carry no body. A caller builds the map (token, paging, ids and so on), gets
 * the Observable from a Retrofit-created proxy and subscribes to it. Several paths appear more
 * than once with different return types or parameter styles, so the caller's choice of method
 * decides how the same response is parsed.
 */
package com.velnoza.travel.api;

import com.velnoza.travel.base.BaseModel;
import com.velnoza.travel.model.HomeDrawDetailModel;
import com.velnoza.travel.model.PayModel;
import com.velnoza.travel.ui.home.chain.MainActivity;
import com.velnoza.travel.ui.home.chain.MoreCompareActivity;
import com.velnoza.travel.ui.home.fragment.IndexFragment;
import com.velnoza.travel.ui.home.model.AddComboListModel;
import com.velnoza.travel.ui.home.model.AuthorizeLoginModel;
import com.velnoza.travel.ui.home.model.CashRecordModel;
import com.velnoza.travel.ui.home.model.DestinationDataModel;
import com.velnoza.travel.ui.home.model.DestinationDetailModel;
import com.velnoza.travel.ui.home.model.DestinationInfoModel;
import com.velnoza.travel.ui.home.model.DestinationLineListModel;
import com.velnoza.travel.ui.home.model.DestinationModel;
import com.velnoza.travel.ui.home.model.FindDataModel;
import com.velnoza.travel.ui.home.model.FlashSaleModel;
import com.velnoza.travel.ui.home.model.GuideInfoModel;
import com.velnoza.travel.ui.home.model.HomeDataModel;
import com.velnoza.travel.ui.home.model.HomeProductModel;
import com.velnoza.travel.ui.home.model.HotCityModel;
import com.velnoza.travel.ui.home.model.ImInfoModel;
import com.velnoza.travel.ui.home.model.IndexCityListModel;
import com.velnoza.travel.ui.home.model.IndexpopModel;
import com.velnoza.travel.ui.home.model.MessageModel;
import com.velnoza.travel.ui.home.model.OrderDataModel;
import com.velnoza.travel.ui.home.model.OrderGiftDetailModel;
import com.velnoza.travel.ui.home.model.OrderGiftListModel;
import com.velnoza.travel.ui.home.model.OrderRefundModel;
import com.velnoza.travel.ui.home.model.OssModel;
import com.velnoza.travel.ui.home.model.PlayCaptureModel;
import com.velnoza.travel.ui.home.model.RecentBroseModel;
import com.velnoza.travel.ui.home.model.RefferGuideModel;
import com.velnoza.travel.ui.home.model.RefferRouteModel;
import com.velnoza.travel.ui.home.model.ScenicModel;
import com.velnoza.travel.ui.home.model.SearchBeforeModel;
import com.velnoza.travel.ui.home.model.SearchingDataModel;
import com.velnoza.travel.ui.home.model.ThemdIdmodel;
import com.velnoza.travel.ui.home.model.TouristDemandListModel;
import com.velnoza.travel.ui.home.model.TouristOrderModel;
import com.velnoza.travel.ui.home.model.TradeDetailModel;
import com.velnoza.travel.ui.home.model.TravelIndexsModel;
import com.velnoza.travel.ui.my.model.Admodel;
import com.velnoza.travel.ui.my.model.BankCard;
import com.velnoza.travel.ui.my.model.BankCardListModel;
import com.velnoza.travel.ui.my.model.CarryRecordModel;
import com.velnoza.travel.ui.my.model.CollectListModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.ComboPriceListModel;
import com.velnoza.travel.ui.my.model.CommonAddressListModel;
import com.velnoza.travel.ui.my.model.CouponModel;
import com.velnoza.travel.ui.my.model.CouponTypeTitleModel;
import com.velnoza.travel.ui.my.model.GiftCardBuyRecordModel;
import com.velnoza.travel.ui.my.model.GiftCardList;
import com.velnoza.travel.ui.my.model.GiftListModel;
import com.velnoza.travel.ui.my.model.GuideTriListModel;
import com.velnoza.travel.ui.my.model.LineOrderDetailModel;
import com.velnoza.travel.ui.my.model.LineOrderListModels;
import com.velnoza.travel.ui.my.model.LootDetailModel;
import com.velnoza.travel.ui.my.model.LootModel;
import com.velnoza.travel.ui.my.model.MemberDetailModel;
import com.velnoza.travel.ui.my.model.MemberShopModel;
import com.velnoza.travel.ui.my.model.PassengerModel;
import com.velnoza.travel.ui.my.model.PicketBlance;
import com.velnoza.travel.ui.my.model.ReceiveCouponModel;
import com.velnoza.travel.ui.my.model.SearchConditionModel;
import com.velnoza.travel.ui.my.model.SearchProductModel;
import com.velnoza.travel.ui.my.model.ShopModels;
import com.velnoza.travel.ui.my.model.ShopOederModel;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.ui.my.model.VersionModel;
import com.velnoza.travel.ui.my.model.WalletInfoModel;
import com.velnoza.travel.ui.my.model.YUnPaymModel;
import com.velnoza.travel.ui.my.model.YunModel;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
*  http请求的接口api接口
        * */
public interface ApiInterface<T> {

    //1.获取验证码
    @POST("api/message/getRegisterCode")
        //注册
    Observable<ComModel> getRegisterCode(@QueryMap Map<String,String> map);
    /**
     * Sends the map's entries as query parameters to the password-recovery code endpoint and
     * parses the reply as the shared ComModel status type. Retrofit rejects a QueryMap that holds
     * a null key or null value, so callers must drop such entries before calling.
     */
    @POST("api/message/getFindPasswordCode")
        //找回密码申请
    Observable<ComModel> getFindPasswordCode(@QueryMap Map<String,String> map);

    /**
     * The gesture-password reset code request, built the same way as the other message endpoints
     * and returning ComModel.
     */
    @POST("api/message/getResetGesturesCode")
        //重置手势密码
    Observable<ComModel> getResetGesturesCode(@QueryMap Map<String,String> map);

    /**
     * Requests the code for phone binding; the reply is a plain ComModel, so any code value the
     * server sends must fit that type.
     */
    @POST("api/message/getBindingCode")
        //绑定手机申请
    Observable<ComModel> getBindingCode(@QueryMap Map<String,String> map);

    /**
     * Requests the code for dynamic (SMS) login, which the later dynamicLogin call on the account
     * path then consumes together with the user's input.
     */
    @POST("api/message/getDynamicCode")
        //动态登录获取验证码
    Observable<ComModel> getDynamicCode(@QueryMap Map<String,String> map);

    /**
     * Requests the SMS code used when setting the payment password; same message prefix and
     * ComModel reply as its neighbours.
     */
    @POST("api/message/getSetPayPwdCode")
    Observable<ComModel> getSetPayPwdCode(@QueryMap Map<String,String> map);

    /**
     * Requests a code sent to the currently bound phone, the first step of changing the bound
     * number.
     */
    @POST("api/message/updateOldPhoneCode")
    Observable<ComModel> updateOldPhoneCode(@QueryMap Map<String,String> map);


    /**
     * Requests a code sent to the new phone number during a phone change; its reply type matches
     * the old-phone request.
     */
    @POST("api/message/updateNewPhoneCode")
    Observable<ComModel> updateNewPhoneCode(@QueryMap Map<String,String> map);

    /**
     * Loads the home product list; the path is relative, so Retrofit resolves it under the base
     * URL's own path rather than from the host root.
     */
    @POST("api/product/getList")
            //首页商品列表
    Observable<HomeProductModel> getIndexProductList(@QueryMap Map<String,String> map);


    /**
     * Bank card list for the account; the generic method name gives no domain hint, so callers
     * rely on the BankCardListModel return type.
     */
    @POST("api/bank/getList")
            //银行卡列表
    Observable<BankCardListModel> getList(@QueryMap Map<String,String> map);


    /**
     * Deletes a bank card; which card is chosen depends only on the keys the caller puts into the
     * map.
     */
    @POST("api/bank/del")
            //删除
    Observable<ComModel> bankcardel(@QueryMap Map<String,String> map);




    //登录
    @POST("api/account/login")
    Observable<ComModel> login(@QueryMap Map<String, String> map);

    //三方登录
    @POST("api/account/czhLogin")
    Observable<ComModel> czhLogin(@QueryMap Map<String, String> map);
    //注册
    @POST("api/account/register")
    Observable<ComModel> register(@QueryMap Map<String, String> map);

    //是否存在账号
    @POST("/api/account/isExist")
    Observable<ComModel> isExist(@QueryMap Map<String, String> map);


    //绑定手机
    @POST("/api/account/bindingPhone")
    Observable<ComModel> bindingPhone(@QueryMap Map<String, String> map);

    //获取基本信息
    @POST("api/center/getAccountInfo")
    Observable<UserInfo> getAccountInfo(@QueryMap Map<String, String> map);

    //修改基本信息
    @POST("api/center/editAccountInfo")
    Observable<ComModel> editAccountInfo(@QueryMap Map<String, String> map);

    //设置手势密码
    @POST("api/gestures/set")
    Observable<ComModel> set(@QueryMap Map<String, String> map);

    //开启手势密码
    @POST("api/gestures/open")
    Observable<ComModel> open(@QueryMap Map<String, String> map);

    //关闭手势密码
    @POST("api/gestures/close")
    Observable<ComModel> close(@QueryMap Map<String, String> map);

    //重置手势密码
    @POST("api/gestures/reSet")
    Observable<ComModel> reSet(@QueryMap Map<String, String> map);

    //更新绑定手机
    @POST("api/center/updatePhone")
    Observable<ComModel> updatePhone(@QueryMap Map<String, String> map);

    //验证短信动态验证码
    @POST("api/gestures/verifySmsCode")
    Observable<ComModel> gestures_verifySmsCode(@QueryMap Map<String, String> map);

    //修改密码
    @POST("api/center/updatePsd")
    Observable<ComModel> centerupdatePsd(@QueryMap Map<String, String> map);

    //设置支付密码
    @POST("api/center/updatePayPsd")
    Observable<ComModel> updatePayPsd(@QueryMap Map<String, String> map);

    //忘记支付重置密码
    @POST("api/center/reSetPayPsd")
    Observable<BankCard> reSetPayPsd(@QueryMap Map<String, String> map);

    //绑定银行卡 获取短信验证码
    @POST("api/bank/binding")
    Observable<BankCard> binding(@QueryMap Map<String, String> map);

//验证银行卡短信验证
    @POST("api/bank/verifySmsCode")
    Observable<ComModel> verifySmsCode(@QueryMap Map<String, String> map);

    //绑定银行卡
    @POST("/api/bank/realName")
    Observable<ComModel> realName(@QueryMap Map<String, String> map);

    //打卡
    @POST("api/sign/signin")
    Observable<ComModel> signin(@QueryMap Map<String, String> map);

    //验证手机验证码
    @POST("api/center/verifyPhoneCode")
    Observable<ComModel> verifyPhoneCode(@QueryMap Map<String, String> map);

    //动态登录
    @POST("api/account/dynamicLogin")
    Observable<ComModel> dynamicLogin(@QueryMap Map<String, String> map);

    //云闪付下单
    @POST("/api/yunPay/placeOrder")
    Observable<YUnPaymModel> placeOrder(@QueryMap Map<String, String> map);

    //云闪付预支付
    @POST("/api/yunPay/prepayOrder")
    Observable<ShopOederModel>prepayOrder(@QueryMap Map<String, String> map);

    //零售飞商品列表
    @POST("api/index/tourIndex")
    Observable<TravelIndexsModel> tourIndex(@QueryMap Map<String, String> map);

    //几事飞商品列表
    @POST("api/index/freeTourIndex")
    Observable<TravelIndexsModel> freeTourIndex(@QueryMap Map<String, String> map);

    //闪电飞商品列表
    @POST("/api/index/flashSale")
    Observable<FlashSaleModel> flashSale(@QueryMap Map<String, String> map);

    //踵飞商品列表
    @POST("api/index/heelTourIndex")
    Observable<TravelIndexsModel> heelTourIndex(@QueryMap Map<String, String> map);

    //措飞商品列表
    @POST("api/index/joinTourIndex")
    Observable<TravelIndexsModel> joinTourIndex(@QueryMap Map<String, String> map);

    //嫌飞列表
    @POST("api/index/flashSaleMore")
    Observable<MoreCompareActivity.MoreCompareBean> flashSaleMore(@QueryMap Map<String, String> map);

    //获取keys
    @POST("api/service/getKey")
    Observable<OssModel>getKey(@QueryMap Map<String, String> map);

    //updatePsd 修改密码
    @POST("api/account/updatePsd")
    Observable<ComModel>updatePsd(@QueryMap Map<String, String> map);

    //绑定微信提现账户
    @POST("/api/bindingAccount/binding")
    Observable<ComModel>yunPay(@QueryMap Map<String, String> map);

    //appIndex首页
    @POST("api/index/appIndex")
    Observable<HomeDataModel>appHomeIndex(@QueryMap Map<String, String> map);

    //首页地区列表
    @POST("api/area/appIndexArea")
    Observable<IndexCityListModel> appIndexArea(@QueryMap Map<String, String> map);

    //首页热门地区
    @POST("api/area/appIndexHotArea")
    Observable<HotCityModel> appIndexHotArea(@QueryMap Map<String, String> map);

      //获取地址信息列表
    @POST("/api/addressee/getList")
    Observable<CommonAddressListModel>addresseeGetList(@QueryMap Map<String, String> map);

    /**
     * Edits a saved address. This group uses leading-slash paths, which Retrofit resolves from the
     * host root: with a base URL path segment such as v1/, "/api/addressee/edit" drops it while
     * "api/..." would keep it.
     */
    @POST("/api/addressee/edit")
            //修改地址信息
    Observable<ComModel>addressEdit(@QueryMap Map<String, String> map);

    /**
     * Adds a new address; shares the addressee prefix and ComModel reply with the edit and delete
     * calls around it.
     */
    @POST("/api/addressee/add")
            //新增
    Observable<ComModel>addaddress(@QueryMap Map<String, String> map);

    /**
     * Deletes a saved address through the same query-map convention as its add and edit siblings.
     */
    @POST("/api/addressee/del")
            //删除地址信息
    Observable<ComModel>addressDel(@QueryMap Map<String, String> map);

    //提交定制
    @POST("/api/personalTailor/add")
    Observable<ComModel>addPrivateCustom(@QueryMap Map<String, String> map);

    /**
     * Posts to the personalTailor route under the message prefix, separate from addPrivateCustom
     * above, which posts to the personalTailor add path; both return ComModel.
     */
    @POST("/api/message/personalTailor")
    Observable<ComModel>personalTailor(@QueryMap Map<String, String> map);

    //获取卡券分类
    @POST("/api/discount/getCouponCat")
    Observable<CouponTypeTitleModel>getCouponCat(@QueryMap Map<String, String> map);

    //领券中心
    @POST("/api/discount/concessionCenter")
    Observable<ReceiveCouponModel>concessionCenter(@QueryMap Map<String, String> map);

    //优惠券领取
    @POST("/api/discount/receiveCoupon")
    Observable<ComModel>receiveCoupon(@QueryMap Map<String, String> map);


    //兑换码 兑换卡券
    @POST("/api/discount/exchangeCoupon")
    Observable<ComModel>exchangeCoupon(@QueryMap Map<String, String> map);

    //我的卡券
    @POST("/api/discount/getMyReceiveCoupon")
    Observable<CouponModel>getMyReceiveCoupon(@QueryMap Map<String, String> map);

    //系统消息列表
    @POST("/api/systemMsg/getList")
    Observable<MessageModel> getSysMsgList(@QueryMap Map<String, String> map);

    //是否未读消息
    @POST("/api/systemMsg/isShowRed")
    Observable<ComModel> readSysMsg(@QueryMap Map<String, String> map);

    //即时通讯信息
    @POST("/api/systemMsg/getIMInfo")
    Observable<ImInfoModel> getIMInfo(@QueryMap Map<String, String> map);

    //行程状态更改
    @POST("/api/guide/updateTripStatus")
    Observable<ComModel> updateTripStatus(@QueryMap Map<String, String> map);

    //删除行 删除套餐
    @POST("/api/guide/updateTripComboStatus")
    Observable<ComModel> updateTripComboStatus(@QueryMap Map<String, String> map);

    /**
     * Updates an existing trip; the trip's identifying fields travel as query parameters like
     * every other map-based call here.
     */
    @POST("/api/guide/editTrip")
    //修改行程
    Observable<ComModel> editTrip(@QueryMap Map<String, String> map);

    //套餐更新
    @POST("/api/guide/editTripCombo")
    Observable<ComModel> editTripCombo(@QueryMap Map<String, String> map);
    /**
     * Fetches the guide's trip list and parses it into GuideTriListModel.
     */
    @POST("/api/guide/getTripList")
    //行程列表
    Observable<GuideTriListModel> getTripList(@QueryMap Map<String, String> map);

    /**
     * Fetches trip code values; because the reply type is ComModel, any enumeration data must be
     * read from that general model.
     */
    @POST("/api/guide/getTripCode")
    //行程枚举
    Observable<ComModel> getTripCode(@QueryMap Map<String, String> map);

    /**
     * Lists combos for a trip, returned as AddComboListModel.
     */
    @POST("/api/guide/getTripComboList")
    //套餐
    Observable<AddComboListModel> getTripComboList(@QueryMap Map<String, String> map);

    /**
     * Loads combo pricing into ComboPriceListModel, the data that editTripComboPrice below then
     * writes back.
     */
    @POST("/api/guide/getTripComboPrice")
    //套餐价格
    Observable<ComboPriceListModel> getTripComboPrice(@QueryMap Map<String, String> map);


    /**
     * Saves edited combo prices; the reply is ComModel.
     */
    @POST("/api/guide/editTripComboPrice")
    //编辑套餐价格
    Observable<ComModel> editTripComboPrice(@QueryMap Map<String, String> map);

    //保存旅程
    @POST("/api/guide/addTrip")
    Observable<ComModel> addTrip(@QueryMap Map<String, String> map);

    //添加套餐
    @POST("/api/guide/addTripCombo")
    Observable<ComModel> addTripCombo(@QueryMap Map<String, String> map);

    //保存套餐价格
    @POST("/api/guide/addTripComboPrice")
    Observable<ComModel> addTripComboPrice(@QueryMap Map<String, String> map);

    /**
     * Same path as addTripComboPrice but with three named parameters. token and guideTripId are
     * percent-encoded by Retrofit, while priceJson has encoded = true, so Retrofit passes it
     * through without encoding it again: a value holding "%7B" stays "%7B" instead of becoming
     * "%257B", and the caller must encode the JSON beforehand.
     */
    @POST("/api/guide/addTripComboPrice")
    //保存套餐价格
    Observable<ComModel> addTripComboPrice2(@Query(value="token",encoded = false) String token, @Query(value="guideTripId",encoded = false) String guideTripId, @Query(value = "priceJson",encoded = true) String priceJson);


    //保存套餐行程详情
    @POST("/api/guide/addTripDetail")
    Observable<ComModel> addTripDetail(@QueryMap Map<String, String> map);

    //乘客信息列表
    @POST("api/passenger/getList")
    Observable<PassengerModel> getListPassenger(@QueryMap Map<String, String> map);

    //删除乘客信息
    @POST("api/passenger/del")
    Observable<ComModel> delPassenger(@QueryMap Map<String, String> map);

    //修改乘客信息
    @POST("api/passenger/edit")
    Observable<ComModel> editPassenger(@QueryMap Map<String, String> map);

    //添加乘客
    @POST("api/passenger/add")
    Observable<ComModel> addPassenger(@QueryMap Map<String, String> map);

    //云闪付查询余额
    @POST("/api/yunPay/authorizeLogin")
    Observable<YunModel> authorizeLogin(@QueryMap Map<String, String> map);



    /**
     * The only GET in the interface; the map is appended to the URL as with the POST calls, and
     * the reply is parsed into HomeDrawDetailModel.
     */
    @GET("api/index/getStyleByTopType")
    Observable<HomeDrawDetailModel> getDrawDetail(@QueryMap Map<String, String> map);

    //广告信息
    @POST("/api/advert/getInfo")
    Observable<Admodel> getInfo(@QueryMap Map<String, String> map);

    //游客需求列表
    @POST("/api/demand/getTouristDemandList")
    Observable<TouristDemandListModel> getTouristDemandList(@QueryMap Map<String, String> map);

    //导游端消息列表
    @POST("/api/demand/getGuideDemandList")
    Observable<TouristDemandListModel> getGuideDemandList(@QueryMap Map<String, String> map);

    /**
     * Scenic spot list, parsed into ScenicModel.
     */
    @POST("/api/scenic/getList")
    //景点列表
    Observable<ScenicModel> getScenicList(@QueryMap Map<String, String> map);

    //游客取消需求
    @POST("/api/demand/touristCancleDemand")
    Observable<ComModel> touristCancleDemand(@QueryMap Map<String, String> map);

    //导游取消需求
    @POST("/api/demand/guideCancleDemand")
    Observable<LootDetailModel> guideCancleDemand(@QueryMap Map<String, String> map);

    //抢单人数
    @POST("/api/demand/getGuideCount")
    Observable<ComModel> getGuideCount(@QueryMap Map<String, String> map);


    //需求详情
    @POST("/api/demand/detail")
    Observable<LootDetailModel> getLootDetail(@QueryMap Map<String, String> map);

    /**
     * Lists demands filtered by destination name, parsed into LootModel.
     */
    @POST("/api/demand/getListByDestinationName")
    Observable<LootModel> getListByDestinationName(@QueryMap Map<String, String> map);

    /**
     * Posts to the theme product list path, which methods further down also use with other models;
     * this variant reads the reply as LootModel, so only the matching fields are filled.
     */
    @POST("/api/product/getListByThemeId")
    Observable<LootModel> getLoot(@QueryMap Map<String, String> map);


    /**
     * Explicit parameters instead of a map: each of token, bankId and cash is percent-encoded, and
     * Retrofit leaves out any of them that is passed as null rather than sending an empty value.
     */
    @POST("/api/bank/carryCash")
    Observable<ComModel> carryCash(@Query(value="token",encoded = false) String token,@Query(value="bankId",encoded = false) String bankId,@Query(value="cash",encoded = false) String cash);

    /**
     * Starts payment for a guide order; the path segment is spelled guideOrcder and must stay that
     * way to match the server route, and the reply is the BaseModel type rather than ComModel.
     */
    @POST("/api/guideOrcder/pay")
    Observable<BaseModel> createGuideOrderPay(@QueryMap Map<String, String> map);



    //导游认证
    @POST("/api/guide/auth")
    Observable<ComModel> auth(@QueryMap Map<String, String> map);

    //服务评分评论
    @POST("/api/guideEvaluate/add")
    Observable<BaseModel> sendGuideComment(@Query(value="token",encoded = false)  String  token,@Query(value="guideOrderId",encoded = false)  String  guideOrderId,@Query(value="serviceScore",encoded = false)  String  serviceScore,@Query(value="guideScore",encoded = false)  String  guideScore,@Query(value="scoreLevel",encoded = false)  int scoreLevel,@Query(value="content",encoded = false)  String content,@Query(value="imgs",encoded = false)  String  imgs);
    /**
     * Overload of sendGuideComment on the same path. The seven-argument form always sends
     * scoreLevel, since an int cannot be null, and skips null strings; this map form sends exactly
     * the keys the caller puts in.
     */
    @POST("/api/guideEvaluate/add")
    Observable<BaseModel> sendGuideComment(@QueryMap Map<String, String> map);

    //给游客下单
    @POST("/api/guideOrcder/getListByGuide")
    Observable<OrderDataModel> getDataByGuide(@Query(value="token",encoded = false) String  token, @Query(value="orderStatus",encoded = false) int  orderStatus);

    //给导游接单
    @POST("/api/guideOrcder/getListByAccount")
    Observable<OrderDataModel> getDataByAccount(@Query(value="token",encoded = false)String  token, @Query(value="orderStatus",encoded = false) int status);

    /**
     * Recommended trips for a demand, parsed into RefferRouteModel; compare getRefferRouteList,
     * which reads the theme product path into the same type.
     */
    @POST("/api/demand/getRecommendTripList")
    Observable<RefferRouteModel> getRecommendTripList(@QueryMap Map<String, String> map);

    /**
     * Guides recommended for a demand, parsed into RefferGuideModel, the same type
     * getRefferGuideList reads from the theme product path.
     */
    @POST("/api/demand/getGuideList")
    Observable<RefferGuideModel> getGuideList(@QueryMap Map<String, String> map);

    //导游信息
    @POST("/api/guide/getInfo")
    Observable<GuideInfoModel> getGuideInfo(@QueryMap Map<String, String> map);

    //     导游接单
    @POST("/api/demand/rob")
    Observable<LootDetailModel> rob(@QueryMap Map<String, String> map);

    //调取游客订单详情 orderNum
    @POST("/api/guideOrcder/getDetailByAccount")
    Observable<TouristOrderModel> getOrderDetailByTourist(@Query(value="token",encoded = false) String token,@Query(value="orderNum",encoded = false) String orderNum);

    /**
     * Guide-side twin of getOrderDetailByTourist: same token and orderNum parameters and
     * TouristOrderModel reply, differing only in the path suffix.
     */
    @POST("/api/guideOrcder/getDetailByGuide")
    Observable<TouristOrderModel> getOrderDetailByGuide(@Query(value="token",encoded = false) String token,@Query(value="orderNum",encoded = false) String orderNum);


    /**
     * Pays a guide order from the wallet; the reply is PayModel, like the other wallet payment
     * calls.
     */
    @POST("/api/guideOrcder/walletPay")
    Observable<PayModel> guideOrderPayByWallet(@QueryMap Map<String, String> map);

    //取消订单
    @POST("/api/guideOrcder/cancelOrder")
    Observable<BaseModel> cancelOrder(@Query(value="token",encoded = false) String token,@Query(value="orderNum",encoded = false) String orderNum);

    /**
     * Repays a pending guide order through the guideOrderRepay route and returns BaseModel.
     */
    @POST("/api/guideOrcder/guideOrderRepay")
    Observable<BaseModel> payGuideOrderWait(@QueryMap Map<String, String> map);

    //导游服务订单确认付款
    @POST("/api/guideOrcder/surePay")
    Observable<BaseModel> guideOrderSurePay(@Query(value="token",encoded = false) String token,@Query(value="orderNum",encoded = false) String orderNum);


    //搜索前信息
    @POST("/api/serach/before")
    Observable<SearchBeforeModel> searchBefore(@QueryMap Map<String, String> map);

    //发布问题
    @POST("/api/scenic/question/add")
    Observable<ComModel> addAsk(@QueryMap Map<String, String> map);

    /**
     * Posts an answer to a scenic question; the pairing with a question is carried by whatever id
     * the caller adds to the map.
     */
    @POST("/api/scenic/question/answer")
    //发表回答
    Observable<ComModel> addAnswer(@QueryMap Map<String, String> map);

    //删除
    @POST("/api/myCollection/delCollection")
    Observable<ComModel> delCollection(@QueryMap Map<String, String> map);

    //发表评论
    @POST("/api/scenic/comment/add")
    Observable<ComModel> addComment(@QueryMap Map<String, String> map);

    //添加收藏
    @POST("/api/myCollection/add")
    Observable<ComModel> addCollect(@QueryMap Map<String, String> map);

    //取消收藏
    @POST("/api/myCollection/del")
    Observable<ComModel> delCollect(@QueryMap Map<String, String> map);

    //是否收藏
    @POST("/api/myCollection/isCollection")
    Observable<ComModel> isCollection(@QueryMap Map<String, String> map);

    //我的收藏
    @POST("/api/myCollection/getList")
    Observable<CollectListModel> collectList(@QueryMap Map<String, String> map);

    //搜索条件

    @POST("/api/serach/searchConditionList")
    Observable<SearchConditionModel> searchConditionList(@QueryMap Map<String, String> map);

    //相关商品

    @POST("/api/serach/searchProduct")
    Observable<SearchProductModel> searchProduct(@QueryMap Map<String, String> map);


    //发布需求
    @POST("/api/demand/add")
    Observable<DestinationLineListModel> addNeedOrder(@QueryMap Map<String, String> map);

    //游客需求详情
    @POST("/api/demand/getTouristDemandDetail")
    Observable<LootDetailModel> getNeedOrderDetailByTourist(@QueryMap Map<String, String> map);

    //搜索关键词
    @POST("/api/serach/searching")
    Observable<SearchingDataModel> searching(@QueryMap Map<String, String> map);


    //钱包信息
    @POST("/api/line/order/walletInfo")
    Observable<WalletInfoModel> walletInfo(@QueryMap Map<String, String> map);

    //钱包支付
    @POST("/api/line/order/walletPay")
    Observable<PayModel> walletPay(@QueryMap Map<String, String> map);

    //支付订单
    @POST("/api/line/order/pay")
    Observable<PayModel> payW(@QueryMap Map<String, String> map);

    /**
     * Same path as payW and with the same PayModel type; the two differ only in name, so behaviour
     * depends wholly on the map contents.
     */
    @POST("/api/line/order/pay")
    Observable<PayModel> payWeixin(@QueryMap Map<String, String> map);

    /**
     * Same order pay path, but the reply is parsed into ComModel, so a caller that needs a
     * PayModel-shaped response must use payW or payWeixin.
     */
    @POST("/api/line/order/pay")
    Observable<ComModel> payAil(@QueryMap Map<String, String> map);

    //线路提问
    @POST("/api/interlocution/addQuestion")
    Observable<ComModel> addLineQuestion(@QueryMap Map<String, String> map);

    //线路评论
    @POST("/api/line/comment/add")
    Observable<ComModel> addLineComment(@QueryMap Map<String, String> map);


    //目的地线路列表
    @POST("/api/destination/productList")
    Observable<DestinationLineListModel> productList(@QueryMap Map<String, String> map);

    //目的地详情
    @POST("/api/destination/detail")
    Observable<DestinationDetailModel> detail(@QueryMap Map<String, String> map);




    //回答
    @POST("/api/interlocution/answer")
    Observable<ComModel> lineAnswer(@QueryMap Map<String, String> map);

    /**
     * Third reader of the theme product path, here returning RefferRouteModel; the server reply is
     * the same, only the target model differs.
     */
    @POST("/api/product/getListByThemeId")
        //推荐路线
    Observable<RefferRouteModel> getRefferRouteList(@QueryMap Map<String, String> map);
    /**
     * Theme product path parsed into ThemdIdmodel.
     */
    @POST("/api/product/getListByThemeId")
    Observable<ThemdIdmodel>getListByThemeId(@QueryMap Map<String, String> map);


    /**
     * Theme product path parsed into RefferGuideModel, matching the type getGuideList returns from
     * the demand route.
     */
    @POST("/api/product/getListByThemeId")
    Observable<RefferGuideModel> getRefferGuideList(@QueryMap Map<String, String> map);

    /**
     * Destination index page, parsed into DestinationModel.
     */
    @POST("/api/destination/index")
    Observable<DestinationModel> getDestinationIndex(@QueryMap Map<String, String> map);

    /**
     * Destination info is served from the area route rather than the destination route, and is
     * parsed into DestinationInfoModel.
     */
    @POST("/api/area/getDestinationInfo")
    Observable<DestinationInfoModel> getDestinationInfo(@QueryMap Map<String, String> map);


    //全部
    @POST("api/destination/dauqan")
    Observable<DestinationDataModel> dauqan(@QueryMap Map<String, String> map);

    //获取攻略
    @POST("/api/destination/strategy")
    Observable<PlayCaptureModel> getStrategy(@QueryMap Map<String, String> map);

    /**
     * Submits user feedback; the path is relative, like mainConfig and updateRecommend, so it
     * resolves beneath the base URL's path.
     */
    @POST("api/appInfo/addFeedBack")
    Observable<ComModel> addFeedBack(@QueryMap Map<String, String> map);


    //最近浏览
    @POST("/api/recentlyBrowse/getList")
    Observable<RecentBroseModel>recentBorseList(@QueryMap Map<String, String> map);

    //删除最近浏览信息
    @POST("/api/recentlyBrowse/del")
    Observable<ComModel>delRecentBorse(@QueryMap Map<String, String> map);

    //删除单条最近浏览信息
    @POST("/api/recentlyBrowse/delById")
    Observable<ComModel>delById(@QueryMap Map<String, String> map);

    //版本更新
    @POST("/api/appInfo/getAppVersion")
    Observable<VersionModel>getAppVersion(@QueryMap Map<String, String> map);

    //站内信删除
    @POST("/api/systemMsg/deleteSysMsg")
    Observable<ComModel>deleteSysMsg(@QueryMap Map<String, String> map);

    //发现景点列表
    @POST("/api/scenic/getFindScenicList")
    Observable<FindDataModel>getFindDataList(@QueryMap Map<String, String> map);
    //申请商家
    @POST("/api/recommend/submitAudit")
    Observable<ComModel>submitAudit (@QueryMap Map<String, String> map);

    //修改商家申请
    @POST("/api/recommend/editAudit")
    Observable<ComModel>editAudit (@QueryMap Map<String, String> map);

    //轮询商家认证
    @POST("/api/recommend/judgeAuditStatus")
    Observable<ComModel>judgeAuditStatus (@QueryMap Map<String, String> map);

    //续费
    @POST("/api/recommend/renew")
    Observable<ComModel>renew (@QueryMap Map<String, String> map);

    /**
     * Unlike the other recommend routes here this path has no leading slash, so it resolves
     * against the base URL's path rather than the host root.
     */
    @POST("api/recommend/updateRecommend")
    Observable<ComModel>updateRecommend (@QueryMap Map<String, String> map);

    //商家详情
    @POST("/api/recommend/info")
    Observable<ShopModels>info (@QueryMap Map<String, String> map);
    //分销商
    @POST("/api/recommend/getDistributorList")
    Observable<MemberShopModel>getDistributorList (@QueryMap Map<String, String> map);

    //会员列表
    @POST("/api/recommend/getMemberList")
    Observable<MemberShopModel>getMemberList (@QueryMap Map<String, String> map);
    //会员详情
    @POST("/api/recommend/getRecommendDetai")
    Observable<MemberDetailModel>getRecommendDetai (@QueryMap Map<String, String> map);

    //订单列表以及详情
    @POST("/api/order/getLineOrderList")
    Observable<LineOrderListModels>getLineOrderList (@QueryMap Map<String, String> map);

    /**
     * Detail of one line order, the companion to getLineOrderList above, which lists them.
     */
    @POST("/api/order/getLineOrderDetail")
    Observable<LineOrderDetailModel>getLineOrderDetail(@QueryMap Map<String, String> map);

    //提现记录
    @POST("/api/bank/carryRecord")
    Observable<CarryRecordModel>carryRecord(@QueryMap Map<String, String> map);

    //查看余额
    @POST("/api/bank/getBalance")
    Observable<PicketBlance>bankGetBalance(@QueryMap Map<String, String> map);

    //礼品订单
    @POST("/api/order/getGiftOrderList")
    Observable<OrderGiftListModel>getGiftOrderList(@QueryMap Map<String, String> map);

    /**
     * Detail of one gift order, read into OrderGiftDetailModel.
     */
    @POST("/api/order/getGiftOrderDetail")
    Observable<OrderGiftDetailModel>getGiftOrderDetail(@QueryMap Map<String, String> map);

    //礼品退款订单
    @POST("/api/order/getRetreatingList")
    Observable<OrderRefundModel>getRetreatingList(@QueryMap Map<String, String> map);

    //退款支付
    @POST("/api/order/retreatingPay")
    Observable<ComModel>retreatingPayGift(@QueryMap Map<String, String> map);

    /**
     * Same refund pay path as retreatingPayGift and with the same ComModel type; only the name and
     * the caller's map differ.
     */
    @POST("/api/order/retreatingPay")
    Observable<ComModel>retreatingPayAli(@QueryMap Map<String, String> map);

    /**
     * Wallet variant of refund payment, with its own path and a PayModel reply.
     */
    @POST("/api/order/retreatingWalletPay")
    Observable<PayModel>retreatingWalletPay(@QueryMap Map<String, String> map);

    /**
     * Third use of the refund pay path, this time parsed into PayModel so payment parameters in
     * the reply can be read.
     */
    @POST("/api/order/retreatingPay")
    Observable<PayModel>retreatingPayW(@QueryMap Map<String, String> map);



    /**
     * Line order repay parsed into PayModel; the two methods after it post to the same path but
     * read ComModel.
     */
    @POST("/api/order/lineOrderRepay")
    Observable<PayModel>lineOrderRepay(@QueryMap Map<String, String> map);

    /**
     * Same repay path, reply parsed into ComModel.
     */
    @POST("/api/order/lineOrderRepay")
    Observable<ComModel>lineOrderRepayAli(@QueryMap Map<String, String> map);

    /**
     * Same repay path and type as lineOrderRepayAli; the two differ only in name.
     */
    @POST("/api/order/lineOrderRepay")
    Observable<ComModel>lineOrderRepayGift(@QueryMap Map<String, String> map);

    //支付
    @POST("/api/order/giftOrderRepay")
    Observable<PayModel>giftOrderRepayW(@QueryMap Map<String, String> map);

    /**
     * Gift order repay parsed into ComModel, while giftOrderRepayW reads the same path as
     * PayModel.
     */
    @POST("/api/order/giftOrderRepay")
    Observable<ComModel>giftOrderRepayAli(@QueryMap Map<String, String> map);

    /**
     * Same path and type as giftOrderRepayAli; only the method name differs.
     */
    @POST("/api/order/giftOrderRepay")
    Observable<ComModel>giftOrderRepayYun(@QueryMap Map<String, String> map);
    //查看个人业绩
    @POST("/api/center/cashRecord")
    Observable<CashRecordModel>cashRecord(@QueryMap Map<String, String> map);
    //电子卡包
    @POST("/api/giftcard/getList")
    Observable<GiftListModel>giftcardgetList(@QueryMap Map<String, String> map);

    /**
     * Gift card transaction records, parsed into TradeDetailModel.
     */
    @POST("/api/giftcard/record")
    Observable<TradeDetailModel>record(@QueryMap Map<String, String> map);

    /**
     * Gift card purchase history, parsed into GiftCardBuyRecordModel.
     */
    @POST("/api/giftcard/buyRecord")
    Observable<GiftCardBuyRecordModel>giftCardBuyRecord(@QueryMap Map<String, String> map);
    //礼品页面
    @POST("/api/giftcard/index")
    Observable<GiftCardList>giftcardindex(@QueryMap Map<String, String> map);

    //订单支付
    @POST("/api/giftcardOrder/pay")
    Observable<PayModel>giftcardOrderPay(@QueryMap Map<String, String> map);

    /**
     * Same gift card pay path as giftcardOrderPay, but read as ComModel instead of PayModel.
     */
    @POST("/api/giftcardOrder/pay")
    Observable<ComModel>giftcardOrderPay2(@QueryMap Map<String, String> map);
    /**
     * Requests the authorization data for the yunPay route, parsed into AuthorizeLoginModel.
     */
    @POST("/api/yunPay/gerYunPayAuthorize")
    Observable<AuthorizeLoginModel>gerYunPayAuthorize(@QueryMap Map<String, String> map);




    //首页弹窗
    @POST("/api/index/popup")
    Observable<IndexpopModel>indexPopup();




    /**
     * App config request with a relative path; the reply is bound to the COnfigBean type nested in
     * MainActivity, so that class must stay reachable for the conversion to work.
     */
    @POST("api/index/config")
    Observable<MainActivity.COnfigBean>mainConfig(@QueryMap Map<String, String> map);

    //微信app生成订单
    @POST("/api/weiXinPay/appPay")
    Observable<PayModel>weiappPay(@QueryMap Map<String, String> map);


//解除绑定
    @POST("/api/bindingAccount/untie")
    Observable<ComModel>untie(@QueryMap Map<String, String> map);

//解除微信代扣
    @POST("/api/bindingAccount/untie")
    Observable<ComModel>untieYunPay(@QueryMap Map<String, String> map);

    //商家
    @POST("api/mall/getToken")
    Observable<IndexFragment.TokenBean> getToken(@QueryMap Map<String, String> map);

    //生成代扣订单
    @POST("/api/alipay/appPay")
    Observable<ComModel>appPay(@QueryMap Map<String, String> map);
}
