package app.ads.config;

/**
 * The scene (screen) the next ad is shown in.
 */
public class AdScene {
    public static String scene;

    public static void setScene(String name) {
        scene = name;
    }
}
