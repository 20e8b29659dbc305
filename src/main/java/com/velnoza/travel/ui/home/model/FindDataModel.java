/*
 * Response model whose BaseModel payload is a list of FindInfo entries.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

public class FindDataModel extends BaseModel<List<FindInfo>> {
}
