/*
 * Holds app-wide settings: a production flag, the API base URL, the built-in version string, and
 * the key names used to look up version limits, the new app link and the app-block alert.
 */
package com.garromex.reposcustomer.utils;

public class Constant {
    public static final boolean is_app_in_production = true;

    public static String url = "https://api.backend.example/api/";

    public static String current_version = "1.72";

    //key:prod_latest_ed_customer_app_version
    public static String prod_latest_ed_customer_app_version = "prod_latest_ed_customer_app_version";// latest app version

    //key:prod_min_ed_customer_app_version
    public static String prod_min_ed_customer_app_version = "prod_min_ed_customer_app_version";// minimum supported app version

    public static String new_app_url = "new_app_url";

    /**
     * The field name differs from its string value, and lookups use the value "is_app_block".
     */
    public static String is_app_blocked = "is_app_block";
    public static String app_block_alert_title = "app_block_alert_title";
    public static String app_block_alert_message = "app_block_alert_message";

    public static final String noInternetErrorMessage = "no internet connection available";
}
