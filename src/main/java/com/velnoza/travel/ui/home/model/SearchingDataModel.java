/*
 * Reads the search-as-you-type response, whose groups sit at the top level next to BaseModel's own
 * fields. The payload type is Object because these fields hold the groups instead. Each group
 * reuses a type from SearchingPackDataModel, so it can be packed into that class with no
 * conversion.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 边输入边搜索的结果：各分组在顶层（不在 data 里），TravelSearchActivity 把它们
 * 用 fastjson 打包后再由 Gson 读成 SearchingPackDataModel，所以各分组用那边的类型
 */
public class SearchingDataModel extends BaseModel<Object> {

    private SearchingPackDataModel.StrategyDataBean destinationStrategyList;
    private SearchingPackDataModel.CatDataBean catCountList;
    private SearchingPackDataModel.HotDataBean hotDestinationList;
    private SearchingPackDataModel.RecommendDataBean recommendList;
    /**
     * Unlike the other four groups, scenic spots come as a bare list of ScenicBean rather than as
     * a ScenicDataBean section object.
     */
    private List<SearchingPackDataModel.ScenicDataBean.ScenicBean> scenicSpotList;

    public SearchingPackDataModel.StrategyDataBean getDestinationStrategyList() {
        return destinationStrategyList;
    }

    public SearchingPackDataModel.CatDataBean getCatCountList() {
        return catCountList;
    }

    public SearchingPackDataModel.HotDataBean getHotDestinationList() {
        return hotDestinationList;
    }

    public SearchingPackDataModel.RecommendDataBean getRecommendList() {
        return recommendList;
    }

    public List<SearchingPackDataModel.ScenicDataBean.ScenicBean> getScenicSpotList() {
        return scenicSpotList;
    }
}
