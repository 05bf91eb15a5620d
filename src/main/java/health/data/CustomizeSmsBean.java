package health.data;

/**
 * One custom quick-reply text sent to the UTE watch.
 */
public final class CustomizeSmsBean {
    public String content;
}
