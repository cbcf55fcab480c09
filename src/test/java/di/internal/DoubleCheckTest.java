/*
 * Checks that DoubleCheck.doubleCheck wraps a provider so that the wrapped one is called once and
 * its instance is returned every time after.
 */
package di.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.inject.Provider;

import org.junit.Test;

public class DoubleCheckTest {

    @Test
    public void getCallsTheProviderOnceAndKeepsItsInstance() {
        // A one-element array lets the lambda count calls, because a captured local must be
        // effectively final.
        int[] calls = new int[1];
        Provider<Object> provider = DoubleCheck.doubleCheck(() -> {
            calls[0]++;
            return new Object();
        });
        Object first = provider.get();
        assertSame(first, provider.get());
        assertEquals(1, calls[0]);
        // Wrapping an already wrapped provider returns it unchanged instead of adding another
        // layer.
        assertSame(provider, DoubleCheck.doubleCheck(provider));
    }
}
