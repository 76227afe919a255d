/*
 * The Gson target for the aggregated category response, read through getters only. It is not a
 * BaseResponse, so it carries status itself and callers check it. Each DataBean is one top-level
 * category with a banner and its own jump pair. sub_class lists its child entries, each with a
 * name, an icon and a jump pair.
 */
package com.fenvenix.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * home/agg-class 的返回：一级分类及其子分类
 */
public class ResponseCategoryPro {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * These are static nested classes, so Gson can create them without an outer instance.
     */
    public static class DataBean {
        private String cid;
        private String name;
        private String banner;
        private int jump_type;
        private String jump_value;
        private List<SubClassBean> sub_class;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }

        public List<SubClassBean> getSub_class() {
            return sub_class;
        }

        public static class SubClassBean {
            private String name;
            private String icon;
            private int jump_type;
            private String jump_value;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getJump_type() {
                return jump_type;
            }

            public String getJump_value() {
                return jump_value;
            }
        }
    }
}
