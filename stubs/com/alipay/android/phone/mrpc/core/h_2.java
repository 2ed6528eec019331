// Stand-in for the Alipay mobile-RPC SDK's default RPC client, under the obfuscated name the
// project's app/report code uses (h_2(Context)). Not the vendor's code.
// The remote service (the vendor's server) cannot be reached from here, so every call through a
// proxy fails with an RpcUnavailableException; callers treat that as "not reported".
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class h_2 extends w_2 {
    public static class RpcUnavailableException extends RuntimeException {
        public RpcUnavailableException(String message) {
            super(message);
        }
    }

    public h_2(Context context) {
    }

    @Override
    public <T> T a(final Class<T> service, final aa config) {
        Object proxy = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object self, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return self == args[0];
                        case "hashCode":
                            return System.identityHashCode(self);
                        default:
                            return service.getName() + " proxy";
                    }
                }
                throw new RpcUnavailableException(service.getSimpleName() + "." + method.getName()
                        + " (product " + config.getProductId() + "): remote service not reachable");
            }
        });
        return service.cast(proxy);
    }
}
