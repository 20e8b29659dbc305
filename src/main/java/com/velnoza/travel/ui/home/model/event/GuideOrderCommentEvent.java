package com.velnoza.travel.ui.home.model.event;

/**
 * 导游订单评论
 */

public class GuideOrderCommentEvent {
}
