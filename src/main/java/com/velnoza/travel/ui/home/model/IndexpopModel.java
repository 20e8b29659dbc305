package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

/**
 * 首页弹窗（indexPopup 接口的返回）
 */
public class IndexpopModel extends BaseModel<Object> {
}
