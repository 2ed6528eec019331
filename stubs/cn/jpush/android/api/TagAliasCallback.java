// Stand-in for the JPush SDK's TagAliasCallback: not the vendor's code.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** responseCode is 0 on success. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
