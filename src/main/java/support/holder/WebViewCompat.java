/*
 * Finds the class loader of the WebView provider and reflectively calls a static factory method in
 * the provider's glue class. This yields an InvocationHandler, which is then wrapped as a proxy
 * for the provider-factory boundary interface. FactoryHolder does this once, in its static
 * initializer, the first time it is used. If the glue class cannot be found, it falls back to a
 * ByteConverter. Other reflection failures are rethrown as RuntimeException and escape the
 * initializer. ConverterHolder builds its CompatWrapper from the factory's converter, so reading
 * it first triggers FactoryHolder's initialization.
 */
package support.holder;

import app.codec.ByteConverter;

import android.os.Build;
import android.webkit.WebView;

import boundary.ProxyFactory;

import compat.CompatWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

@SuppressWarnings("ConstantConditions")
public final class WebViewCompat {


    public static InvocationHandler createProviderFactoryHandler() throws IllegalAccessException, InvocationTargetException, ClassNotFoundException, NoSuchMethodException {
        ClassLoader loader;
        // From API 28 the WebView class loader is available through a public method. Below that,
        // it is taken from the provider object returned by the private static getFactory method.
        if (Build.VERSION.SDK_INT >= 28) {
            loader = WebView.getWebViewClassLoader();
        } else {
            try {
                Method getFactoryMethod = WebView.class.getDeclaredMethod("getFactory");
                getFactoryMethod.setAccessible(true);
                Object result = getFactoryMethod.invoke(null);
                // The provider object's own class loader is the one that can load the glue class
                // named below.
                loader = result.getClass().getClassLoader();
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // Passing false loads the glue class without running its static initializer; that runs
        // when the method is invoked.
        Class<?> factory = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, loader);
        Method createMethod = factory.getDeclaredMethod("createWebViewProviderFactory");
        return (InvocationHandler) createMethod.invoke(null);
    }


    public static final class FactoryHolder {

        public static final WebkitConverter FACTORY;

        static {
            WebkitConverter converter;
            try {
                InvocationHandler invh = WebViewCompat.createProviderFactoryHandler();
                WebViewProviderFactoryBoundaryInterface boundary = (WebViewProviderFactoryBoundaryInterface) ProxyFactory.createProxy(WebViewProviderFactoryBoundaryInterface.class, invh);
                converter = new ObjectHolder(boundary, 0);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (ClassNotFoundException e) {
                // Only a missing glue class is tolerated, and it selects the fallback converter.
                // The other reflection errors abort the initializer.
                converter = new ByteConverter();
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            FACTORY = converter;
        }
    }



    public static final class ConverterHolder {

        /**
         * Reading CONVERTER first forces FactoryHolder to initialize, so any failure from the
         * factory setup surfaces at this point.
         */
        public static final CompatWrapper CONVERTER = new CompatWrapper(FactoryHolder.FACTORY.getWebkitToCompatConverter(), 1);
    }
}
