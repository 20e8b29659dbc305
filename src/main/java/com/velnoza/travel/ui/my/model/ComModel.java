/*
 * Response model whose payload is a bare String; it adds nothing to BaseModel except fixing that
 * type.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

public class ComModel extends BaseModel<String> {
}
