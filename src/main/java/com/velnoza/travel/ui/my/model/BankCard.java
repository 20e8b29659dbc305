package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

/**
 * 绑定银行卡、重置支付密码的返回，只读取 code 和 msg
 */
public class BankCard extends BaseModel<Object> {
}
