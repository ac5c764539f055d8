/*
 * Supplies coroutine service implementations as fixed single-element iterators instead of scanning
 * service descriptors.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

/**
 * 直接返回服务实现，不通过ServiceLoader查找
 */
public final class ServiceLoaders {

    /**
     * Any failure while constructing the handler is rethrown as ServiceConfigurationError, the
     * error type a ServiceLoader lookup raises.
     */
    public static Iterator loadExceptionHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch(Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    /**
     * Returns an iterator over one AndroidDispatcherFactory, with errors wrapped the same way.
     */
    public static Iterator loadMainDispatcherFactories() {
        try {
            return Arrays.asList(
                    new MainDispatcherFactory[]{new AndroidDispatcherFactory()}
            ).iterator();
        } catch(Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }
}
