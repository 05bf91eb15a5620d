/*
 * Builds pools that hand out objects through b() and take them back through a(). b() takes from
 * the backing f_2 pool and creates a new object with the Factory when that gives null. For
 * Poolable objects, b() clears the release flag and a() sets it before resetting. simple() always
 * wires in the no-op resetter, so returned objects come back unchanged.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;

import t1.d_2;
import t1.f_2;

public final class FactoryPools {

    /**
     * 创建一个新的池。
     * <p>获取实例时从池中取出现有的实例，池中没有实例时通过工厂创建新的实例。</p>
     */
    @SuppressWarnings("unchecked")
    public static <T> SimplePool<T> simple(int size, Factory<T> factory) {
        f_2<T> pool = new f_2<>(size);
        // The unchecked cast works because noOpResetter ignores its argument, whatever T is.
        Resetter<T> resetter = (Resetter<T>) noOpResetter;
        return new SimplePool<>(pool, factory, resetter);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    /**
     * 接口，允许类通过{@link Poolable#getState()}记录对象当前是否已被池回收。
     */
    public interface Poolable {
        @NonNull
        PoolableState.ReleaseState getState();
    }

    /**
     * Shared by every pool built through simple(); it does nothing with the object.
     */
    public static final Resetter<Object> noOpResetter = new Resetter<Object>() {

        @Override
        public void reset(@NonNull Object object) {

        }

    };


    public static final class SimplePool<T> implements d_2<T> {

        public final Factory<T> factory;
        public final d_2<T> pool;
        public final Resetter<T> resetter;


        public SimplePool(@NonNull f_2<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T b() {

            T result = pool.b();
            // Only a null from the backing pool triggers creation, so the factory must never
            // return null or the getClass() log below would throw.
            if (result == null) {
                result = factory.create();
                // Logs only when verbose logging is enabled for the "FactoryPools" tag.
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // 标记为未被回收
            if (result instanceof Poolable) {
                ((Poolable) result).getState().isReleased = false;
            }
            return result;
        }

        @Override
        public boolean a(@NonNull T instance) {
            // The flag is set and the resetter run before handing over, even if pool.a() then
            // declines the instance.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().isReleased = true;
            }
            resetter.reset(instance);
            // Returns the backing pool's own result unchanged.
            return pool.a(instance);
        }
    }

    private static final String TAG = "FactoryPools";



}
