/*
 * Binds BaseModel's type parameter to a single TouristOrderInfo, adding nothing.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

public class TouristOrderModel extends BaseModel<TouristOrderInfo> {

}
