// Stand-in for the Alipay mobile-RPC SDK's RPC factory, under the obfuscated name the project's
// app/report code uses (w_2; a(Class, aa) gives a proxy for a remote service interface).
// Not the vendor's code.
package com.alipay.android.phone.mrpc.core;

public abstract class w_2 {
    public abstract <T> T a(Class<T> service, aa config);
}
