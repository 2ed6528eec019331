// Stand-in for AndPermission's Action: not the vendor's code.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
