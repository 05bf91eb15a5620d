package flow;

/**
 * Subscription handle; cancel ends it and request passes a demand of n.
 */
public interface Subscription {

    /** 取消订阅 */
    void cancel();

    /**
     * @param n demand
     */
    void request(long n);

}
