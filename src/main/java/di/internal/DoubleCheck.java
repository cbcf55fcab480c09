/*
 * Memoizes a Provider. The first get call runs the wrapped provider inside a lock, caches the
 * result in the volatile instance field and drops the provider, so later calls return the cached
 * value without locking. The UNINITIALIZED sentinel marks the empty state, so a null result is
 * cached like any other.
 */
package di.internal;

import dagger.Lazy;
import javax.inject.Provider;

public final class DoubleCheck<T> implements Provider<T>, Lazy<T>
 {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    public static <P extends Provider<T>, T> Provider<T> doubleCheck(P provider) {
        if (provider == null) {
            throw new NullPointerException();
        } else {
            // An existing DoubleCheck is returned as is, so a provider is never wrapped twice.
            return (Provider<T>) (provider instanceof DoubleCheck ? provider : new DoubleCheck(provider));
        }
    }

    // double-checked locking: the wrapped provider is called at most once
    @Override
    public T get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized(this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.provider.get();
                    // The lock is reentrant, so a provider that calls back into get on the same
                    // thread may already have stored a result; if it differs from this one,
                    // checkSameResult throws.
                    checkSameResult(this.instance, result);
                    this.instance = result;
                    this.provider = null;
                }
            }
        }

        return (T) result;
    }

    public static Object checkSameResult(Object previousResult, Object newResult) {
        if (previousResult != UNINITIALIZED && previousResult != newResult) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + previousResult + " & " + newResult + ". This is likely due to a circular dependency.");
        } else {
            return newResult;
        }
    }
}
