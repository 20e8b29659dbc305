/*
 * Describes a channel home page as a list of templates. Each DataBean has a template type and
 * name, plus sortList, the tabs under that template. Each tab holds four lists: hot destinations,
 * extra destinations, scenic spots and themes. A list the JSON omits stays null after parsing, so
 * readers must check each one. Only LineListBean has a setter, for the tab selection kept on the
 * device.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 频道首页（旅游/跟团游/自由行）的模板列表：templateType 1 热门目的地，2 自由行，
 * 3 限时特惠（按主题的线路），4 按天数；每个模板下是若干 tab（sortList）
 */
public class TravelIndexsModel extends BaseModel<List<TravelIndexsModel.DataBean>> {

    public static class DataBean {
        /**
         * templateType is an int, so a missing key gives 0, which matches none of the four listed
         * types.
         */
        private int templateType;
        private String templateName;
        private List<SortListBean> sortList;

        public int getTemplateType() {
            return templateType;
        }

        public String getTemplateName() {
            return templateName;
        }

        public List<SortListBean> getSortList() {
            return sortList;
        }

        public static class SortListBean {
            private String sortName;
            private List<HotDestinationListBean> hotDestinationList;
            /**
             * exDestinationList reuses HotDestinationListBean, so both destination lists share the
             * same id, name and background shape.
             */
            private List<HotDestinationListBean> exDestinationList;
            private List<ScenicListBean> scenicList;
            /**
             * Each lineList entry is a theme with an int id, and the entry itself keeps that tab's
             * selection state.
             */
            private List<LineListBean> lineList;

            public String getSortName() {
                return sortName;
            }

            public List<HotDestinationListBean> getHotDestinationList() {
                return hotDestinationList;
            }

            public List<HotDestinationListBean> getExDestinationList() {
                return exDestinationList;
            }

            public List<ScenicListBean> getScenicList() {
                return scenicList;
            }

            public List<LineListBean> getLineList() {
                return lineList;
            }

            public static class HotDestinationListBean {
                private String destinationId;
                private String destinationName;
                private String destinationBackground;

                public String getDestinationId() {
                    return destinationId;
                }

                public String getDestinationName() {
                    return destinationName;
                }

                public String getDestinationBackground() {
                    return destinationBackground;
                }
            }

            public static class ScenicListBean {
                private String scenicId;
                private String scenicName;
                /**
                 * Scenic entries name their image field background, while destination entries use
                 * destinationBackground; both are plain strings.
                 */
                private String background;

                public String getScenicId() {
                    return scenicId;
                }

                public String getScenicName() {
                    return scenicName;
                }

                public String getBackground() {
                    return background;
                }
            }

            /** 主题；select 只是本地的 tab 选中状态 */
            public static class LineListBean {
                private int themeId;
                private String themeName;
                /**
                 * Gson leaves select false unless the JSON holds that key, and only setSelect
                 * changes it after that. Code that switches tabs must clear the old entry and set
                 * the new one to keep exactly one tab selected.
                 */
                private boolean select;

                public int getThemeId() {
                    return themeId;
                }

                public String getThemeName() {
                    return themeName;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
