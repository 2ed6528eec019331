// Stand-in for the Alipay mobile-RPC SDK's RPC configuration, under the obfuscated name the
// project's app/report code uses (aa; a(String) sets the product id). Not the vendor's code.
package com.alipay.android.phone.mrpc.core;

public class aa {
    private String productId;

    public void a(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
