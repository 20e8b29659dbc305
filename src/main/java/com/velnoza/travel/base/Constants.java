/*
 * Holds app-wide constants: storage and intent keys, request codes, server base addresses, and H5
 * page prefixes that a caller completes by appending an id. Most fields are final. A few are plain
 * static and can be reassigned at runtime, such as openShaXiang, ShoptionUrl, CustomerServiceUrl,
 * COMAND_SHARE, WEIPAYl and several Api fields. The only derived values are string concatenations
 * with ActivityManager.packageName and H5PRE.
 */
package com.velnoza.travel.base;

import com.velnoza.travel.manager.ActivityManager;

/**
 * 应用常量类
 */
public class Constants {

    /**
     * Built from ActivityManager.packageName when Constants is first loaded, so it keeps whatever
     * value that field held at that moment. It differs from Receiver.INTENT_ACTION_EXIT_APP, which
     * is a fixed string.
     */
    public final static String INTENT_ACTION_EXIT_APP = ActivityManager.packageName
            + ".intent.action.exitapp";
    public final static String CYPTO_KEY = "YOUR_KEY";
    public static final int UPDATENUM = 3102;

    public final static String FIRST_OPEN = "FIRST_OPEN";
    public final static String FIRST_ENTER_MAIN = "FIRST_ENTER_MAIN";
    public final static String EVERY_DAY_FIRST_ENTER_MAIN = "EVERY_DAY_FIRST_ENTER_MAIN";

    /**
     * 分享主标题
     */
    public final static String SHARE_TITLE = "示例旅行";
    /**
     * 截图分享
     */
    public static boolean openShaXiang = false;

    /**
     * app缓存文件夹名
     */
    public static final String APP_CACAHE_DIRNAME = "/webcache";


    /**
     * 邀请好友分享
     */
    public static final String shareDes = "精致生活 私享旅行";
    public static final String SHAREIMG = "http://oss.travel.example/25049273086621.png";


    /**
     * s序列话存储key
     */
    public static final String cityName = "cityName";
    public static final String cityId = "cityId";
    public static final String switchCityName = "switchCityName";
    public final static String CITY_SELECT = "city_select";
    public final static String CITY_SELECT_ID = "city_select_id";


    /**
     * Like the city keys above, these strings are used as keys. Changing a value leaves anything
     * saved under the old key out of reach.
     */
    public static final String account = "account";
    public static final String setInfo = "setinfo";
    public static final String rememberPsw = "rememberpsw";
    public static final String psw = "psw";
    public static final String lat = "lat";
    public static final String lng = "lng";

    //添加看点
    public static final String destinationId = "destinationId";
    public static final String searchId = "searchId";
    public static final String searchName = "searchName";


    /**
     * 0X56 is 86 and 0X58 is 88. Request codes used by the same screen must stay distinct from
     * each other and from the Images codes 110 to 112.
     */
    public static final int ADD_ADDRESS_REQUEST = 0X56;
    public static final int UPDATE_ADDRESS_REQUEST = 0X58;


    /**
     * The ids are not contiguous: the values skip 2 and 3.
     */
    public static class IndexIdsValue {
        public static final int travelId = 1;
        public static final int togetherId = 4;
        public static final int freeId = 5;
        public static final int destinationId = 6;
        public static final int perimeterId = 7;
    }


    /**
     * 产品详情跳转H5页面
     */
    public static final String productDetailH = "http://app.travel.example/#/lineDetails?productCode=";
    /**
     * These prefixes end in an open query parameter, so a product code is appended directly. For
     * example, productDetail plus a code gives a URL ending in productCode= followed by that code.
     */
    public static final String productDetailL = "http://app.travel.example/#/lineDetails?productCode=";

    //景点详情
    public static final String scenicDetail2 = "http://app.travel.example/jd/#/scenicSpotDetail?scenicSpotId=";

    //攻略详情
    public static final String strategyDetail2 = "http://app.travel.example/jd/#/strategyDetail?strategyId=";
    public static final String strategyDetail3 = "http://app.travel.example//#/strategyDetail?strategyId=";

    //产品详情
    public static final String productDetail = "http://app.travel.example/fdly/#/lineDetails?productCode=";
    public static final String productDetail2 = "http://app.travel.example/cpxl/#/lineDetails?productCode=";


    //导有
    public static final String guideCard = "http://app.travel.example/dy/#/guideHome?guideId=";

    //行程详情
    public static final String lineDetailDy = "http://app.travel.example/dy/#/lineDetails?tripId=";
    public static final String lineDetailL = "http://app.travel.example/#/lineDetails?tripId=";


    /**
     * 注册条款
     */
    public static final String registerProtocal = "http://app.travel.example/fdly/#/GVRP";
    /**
     * 隐私协议
     */
    public static final String privacyPolicy = "http://app.travel.example/fdly/#/privacyPolicy";

    /**
     * 公司经营证信息
     */
    public static final String businessLicence = "http://app.travel.example/fdly/#/businessLicence";


    public static final String aboutUs = "http://app.travel.example/fdly/#/aboutUs";
    public static final String servicePhone = "4000000000";


    // 普通管理
    public static final String IMGUSERRULE = "http://mweb.partner.example/cpxl/#/imgUserRule";
    // 升级为高级
    public static final String levelup = "http://mweb.partner.example/cpxl/#/distributor ";
    // 分享注册参数
    public static final String recommentregist = "http://mweb.partner.example/cpxl/#/register?recommendId=%s";

    //提现规则
    public static final String GIFTRULE = "http://mweb.partner.example/lpk/#/rule";



    /**
     * This one is non-final and ends in recommendId=, so the id is concatenated onto it.
     * recommentregist uses a %s placeholder instead and needs String.format.
     */
    public static String COMAND_SHARE = "http://app.travel.example/fdly/#/register?recommendId=";


    public static String ShoptionUrl = "";

    //行程
    public static String CruiseUrl = "http://cruise.partner.example/index/";

    //客服
    public static String CustomerServiceUrl = "";

    /**
     * Non-final, so it can be reassigned while the app runs.
     */
    public static String WEIPAYl = "http://mall.travel.example";//商城订单
    public static String WEIPAYl2 = "http://cruise.partner.example";//行程类微拍

    /**
     * The BASE_URL fields are final. BaseH5Pre and ossPicPre are not, so code may switch those
     * prefixes at runtime.
     */
    public static class Api {
        public static final String BASE_URL1 = "http://203.0.113.10:8081";
        public static final String BASE_URL2 = "http://app.test.example";
        public static final String BASE_URL3 = "http://192.168.1.55:8889";
        public static final String BASE_URL4 = "http://192.168.1.26:8889";


        public static String BaseH5Pre = "http://mweb.car.example/#/";
        public static final String H5PRE = "http://app.travel.example/";
        public static final String H5PRE_LOCAL = "http://app.travel.example/";
        public static final String H5PRE_LOCAL_H = "http://app.travel.example/";
        public static String ossPicPre = "http://oss.travel.example/";


        /**
         * H5PRE and these suffixes are constant expressions, so Java inlines the joined strings
         * into code that reads them. Changing H5PRE takes effect only after those callers are
         * recompiled.
         */
        public static final String GiftCardTreaty = H5PRE + "lpk/#/rule";
        public static final String UseIntroduce = H5PRE + "lpk/#/list_instructe";
        public static final String GiftProblem = H5PRE + "lpk/#/questions";
        public static final String payTreaty = H5PRE + "lpk/#/payTreaty";

        public static String giftcard_detail_l = "http://192.168.1.82:8888/#/detail?id=";
        public static String giftcard_detail_t = "http://app.travel.example/lpk/#/detail?id=";
        public static String giftcard_detail = "http://app.travel.example/lpk/#/detail?id=";


        public static String Em_LoginName = "demo_user";//客服
        public static String Em_LoginNameT = "demo_user_test";//测试环境环信登录名


    }

    public static class ImageResource {
        public static final String GOODS_IMG_URL = "http://files.travel.example/yffs/upload/product/";
        public static final String STYLE_IMG_URL = "http://files.travel.example/yffs/upload/style/";
        public static final String OSSHEAD = " http://oss.travel.example/";
    }

    /**
     * Five states, numbered 0 to 4. As int constants they are copied into code that uses them, so
     * each value must stay unique.
     */
    public static class ResponseStatus {

        /**
         * 未知状态
         */
        public static final int STATE_UNKNOWN = 0;
        /**
         * 加载数据中状态
         */
        public static final int STATE_LOADING = 1;
        /**
         * 数据加载出错状态
         */
        public static final int STATE_ERROR = 2;
        /**
         * 数据为空状态
         */
        public static final int STATE_EMPTY = 3;
        /**
         * 成功获取数据状态
         */
        public static final int STATE_SUCCESS = 4;

    }

    public static class RequestValue {
        /**
         * 关闭 网络等待的dilog
         */
        public static final int CANCEL_WAIT_DIALOG = 1001;

        /**
         * 用户token失效
         */
        public static final int USER_TOKEN_INVALID = 6263;

    }


    /**
     * Request codes 110, 111 and 112. They must not collide with other request codes handled by
     * the same screen.
     */
    public static class Images {
        public static final int IMAGE_REQUEST_CODE = 110;
        public static final int CAMERA_REQUEST_CODE = 111;
        public static final int CROP_REQUEST_CODE = 112;
    }

    /**
     * Keys for the stored device width and height.
     */
    public static class SharePreference {
        public static final String DEVICE_WIDTH = "device_width";
        public static final String DEVICE_HEIGHT = "device_height";

    }

    /**
     * These actions are fixed strings. A sender and its receiver must use the same constant, since
     * this INTENT_ACTION_EXIT_APP has a different value from the outer one.
     */
    public static class Receiver {
        public static final String INTENT_ACTION_EXIT_APP = "com.dranoren.travel.exit_app";
        public static final String INTENT_ACTION_NET_ERROR = "com.dranoren.travel.net_error";
        public static final String INTENT_ACTION_MONEY_VISIBILITY = "com.dranoren.money_visibility";
        public static final String INTENT_ACTION_MIAN = "com.dranoren.travel.main";
    }


    public static String askService = "https://im.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID";

    public static String SP_NAME = "niubai";


}
