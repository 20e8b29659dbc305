package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

/**
 * 提现记录的返回，目前只作为接口的返回类型，没有读取其中的字段
 */
public class CarryRecordModel extends BaseModel<Object> {
}
