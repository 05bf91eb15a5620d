package singleton;

/**
 * 全局共享实例
 */
public final class SharedInstance extends InstanceBase
{
    /** 静态单例实例 */
    public static final SharedInstance INSTANCE = new SharedInstance();
}
