/*
 * Static key names for stored entries such as the login flag, user details and role. The first
 * five fields hold the literal "false" rather than a key name.
 */
package com.oblara.properlearning.utility;

public class SharedPrefernceKeys {
    public static String readPermissionAccepted = "false";
    public static String accesscrosslocation = "false";
    public static String accessfinelocation = "false";
    public static String accesscrosscamera = "false";
    public static String writePermissionAccepted = "false";



    /**
     * The string values, not the field names, are what get stored. For example, RoleId is
     * "Roleidd" and Userid is "userid", so changing a value leaves data saved under the old key
     * unreachable.
     */
    public static String IsLogin = "IsLogin";
    public static String UserName = "UserName";
    public static String UserEmail = "UserEmail";
    public static String Userid = "userid";
    public static String Pass = "Pass";
    public static String Unm = "Unm";
    public static String IsAdmin = "IsAdmin";
    public static String RoleId = "Roleidd";
    public static String ProjectID = "projectID";
    public static String UserAddress = "UserAddress";
    public static String CompName = "CompName";
}
