/*
 * Holds the server URLs as mutable statics that request code reads each time it builds a request.
 * A change made through use therefore affects only requests built after it.
 */
package app.config;

/**
 * Where the school server is. API_URL ends with "/"; endpoints are API_URL + school id + "/" + name.
 * Its default comes from the system property "school.api". The photo formats are built on it when
 * this class loads; whoever points the app elsewhere later calls use(url) so that all three follow.
 */
public class ApiEndpoints {
    public static String API_URL, PHOTO_URL_FORMAT, AVATAR_URL_FORMAT;

    static { use(System.getProperty("school.api", "http://127.0.0.1:8080/api/")); }

    public static void use(String apiUrl) {
        API_URL = apiUrl;
        // teacher photo: school id, teacher id (Integer), file name
        PHOTO_URL_FORMAT = apiUrl + "%s/fotoguru/%d/%s";
        // default avatar: school id
        AVATAR_URL_FORMAT = apiUrl + "%s/fotoguru/avatar.png";
    }
}
