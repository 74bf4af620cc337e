/*
 * Defines, for each brand, a lowercase name, a main path and a query path. Appending a PARAMETER
 * to its MAIN_URL yields "<main path>/main?brandShopNo=...&brndShopId=...". These query keys match
 * AppConstants.WebKeys.MAP_BRAND_SHOP_NO and MAP_BRAND_SHOP_ID.
 */
package com.qualetra.app;

public class BrandConfig {
    public static final String SSF_SHOP_BRAND_NAME = "qualetra";

    public static final String BEANPOLE_BRAND_NAME = "beanpole";
    public static final String BEANPOLE_MAIN_URL = "/beanpole";
    public static final String BEANPOLE_PARAMETER = "/main?brandShopNo=BDMA01&brndShopId=BPBR";

    public static final String BROOKS_BRAND_NAME = "brooks";
    /**
     * This path is upper case while its name is lower case, and path comparisons are
     * case-sensitive.
     */
    public static final String BROOKS_MAIN_URL = "/BROOKS";
    public static final String BROOKS_PARAMETER = "/main?brandShopNo=BDMA07A16&brndShopId=ECBBX";

    public static final String EIGHT_SECONDS_BRAND_NAME = "eightseconds";
    public static final String EIGHT_SECONDS_MAIN_URL = "/8seconds";
    public static final String EIGHT_SECONDS_PARAMETER = "/main?brandShopNo=BDMA07A01&brndShopId=8SBSS";
}
