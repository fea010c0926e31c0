/*
 * Shared string constants: storage base URLs for files and videos, and key names for user id, user
 * name and question data.
 */
package com.oblara.properlearning.utility;

public class AppConstants {
    /**
     * Not final, so any code can reassign these at runtime.
     */
    public static String BASE_URL = "https://app-backend.example/storage/app/";
    public static String USER_ID = "USER_ID";
    public static String USER_NAME = "USER_NAME";

    public static String question_data="Question_data";
    public static String VIDEO_BASE_URL = "https://app-backend.example/storage/app/";
}
