/*
 * Groups one home-page module: its layout settings as a HomePageModulesInfoBean, a name and a type
 * string, and a list of HomePageModulesDataBean entries.
 */
package com.fenvenix.shoppingguide.page.index.home.bean;

import java.util.List;

public class HomePageModulesListBean {

    /**
     * No field has an initialiser, so all four are null until set; a reader has to check
     * module_info and module_data before using them.
     */
    private HomePageModulesInfoBean module_info;
    private String module_name;
    private String module_type;
    private List<HomePageModulesDataBean> module_data;

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through
     * getModule_data.
     */
    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }
}
