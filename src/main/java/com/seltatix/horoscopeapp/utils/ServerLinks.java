package com.seltatix.horoscopeapp.utils;

public class ServerLinks {

    /**
     * The other URLs are built from this value when the class is initialised. Reassigning it later
     * does not change them. The system property horoscope.base_url points the app at another
     * server, such as the stand-in on this machine.
     */
    public static String BASE_URL = System.getProperty("horoscope.base_url", "http://horoscope-api.example/zodiac/mobile_api/");

    public static String category_list_url = BASE_URL+"category_list.php";

    /**
     * Ends in "type_id=", so the caller must append the id.
     */
    public static String today_zodiac_url = BASE_URL+"today_zodica.php?type_id=";

    public static String weekly_zodiac_url = BASE_URL+"weekly_zodica.php?type_id=";

    public static String monthly_zodiac_url = BASE_URL+"monthly_zodica.php?type_id=";

    public static String career_zodiac_url = BASE_URL+"career_zodica.php?type_id=";

    public static String personal_zodiac_url = BASE_URL+"personal_zodica.php?type_id=";

    public static String love_single_zodiac_url = BASE_URL+"love_single_zodica.php?type_id=";

    public static String love_couples_zodiac_url = BASE_URL+"love_couples_zodica.php?type_id=";
}
