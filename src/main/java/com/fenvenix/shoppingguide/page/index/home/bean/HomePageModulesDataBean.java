/*
 * Holds one module item; the pick page shows only its title, as grid cell text.
 */
package com.fenvenix.shoppingguide.page.index.home.bean;

/**
 * One item of a home page module
 */
public class HomePageModulesDataBean {
    private String title;
    private String pic;

    public String getTitle() {
        return title;
    }
}
