/*
 * Comparator over the type field, so a list of sections sorts by row type.
 */
package com.velnoza.travel.base;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 多类型列表的分区数据：baseRecylerType 决定行的类型，也是排序的依据（从小到大）
 */
public class BaseRecyclerModel implements Serializable, Comparator<BaseRecyclerModel> {

    private int baseRecylerType;

    public int getBaseRecylerType() {
        return baseRecylerType;
    }

    public void setBaseRecylerType(int baseRecylerType) {
        this.baseRecylerType = baseRecylerType;
    }

    @Override
    public int compare(BaseRecyclerModel o1, BaseRecyclerModel o2) {
        // For example, types 2 and 5 give -3, so type 2 sorts first.
        return o1.getBaseRecylerType() - o2.getBaseRecylerType();
    }
}
