/*
 * Process-wide mutable state for the current user and the selected subject, chapter and topic,
 * shared through static fields.
 */
package com.oblara.properlearning.utility;

public class CommonContent {
    /**
     * Values start at 0 or empty strings, so a read before assignment never returns null. Nothing
     * here persists them beyond the process.
     */
    public static Integer USER_ID = 0;
    public static Integer SubjectId = 0;
    public static Integer ChapterId = 0;
    public static Integer TopicId = 0;
    public static Integer Topiccompletepercentage = 0;
    public static String Chapter_Name = "";
    public static String Topic_Name = "";

    public static String USER_NAME = "";
    public static String Subject_Name = "";
    public static String SubjectImage = "";

}
