package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;
import com.velnoza.travel.ui.my.model.Admodel;

/**
 * 首页弹窗（indexPopup 接口的返回）：一张广告图，点击按广告的跳转类型跳转
 */
public class IndexpopModel extends BaseModel<Admodel.DataBean.AdVoListBean> {
}
