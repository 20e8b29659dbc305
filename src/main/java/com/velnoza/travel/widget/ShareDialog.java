package com.velnoza.travel.widget;

/**
 * 分享弹框。AboutNiuBaiActivity 只声明了此类型的字段，分享本身在那里经 ShareAction 完成，所以这里没有成员。
 */
public class ShareDialog {
}
