/*
 * A value set once through the constructor. moduleDataJsonStr stays unparsed here; the code that
 * shows the module reads it into a typed form, such as MTopBannerData in DetailsStillsAdapter.
 */
package com.ralberix.shoppingguide.page.index.home.obj;

/**
 * One module of the home page's pick: its title and its data as a JSON string.
 */
public class HomePickData {
    private String moduleTitle;
    private String moduleDataJsonStr;

    public HomePickData(String moduleTitle, String moduleDataJsonStr) {
        this.moduleTitle = moduleTitle;
        this.moduleDataJsonStr = moduleDataJsonStr;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleDataJsonStr() {
        return moduleDataJsonStr;
    }
}
