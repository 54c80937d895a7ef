package cylanor.my.distributor.tracker;

public final class BuildConfig {
    public static final String APPLICATION_ID = "cylanor.my.rex.tracker";
    public static final String APP_ID = APPLICATION_ID;
}
