package com.velnoza.travel.ui.home.model.event;

/**
 * 导游-行程单列表查询
 */

public class GuideOrderListEvent {
}
