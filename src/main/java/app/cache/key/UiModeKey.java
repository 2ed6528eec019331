/*
 * Pairs a package signature with the night-mode bits of the current configuration, so keys differ
 * by night setting; updateDigest, equals and hashCode all cover both parts.
 */
package app.cache.key;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import app.util.ListUtil;
import cache.Key;

/**
 * 根据Context获取UiModeKey
 *
 */
public final class UiModeKey implements Key {

  public final int uiMode;
  public final Key key;

  public UiModeKey(int uiMode, Key key) {
    this.uiMode = uiMode;
    this.key = key;
  }

  public static Key forContext(Context context) {
    Key signature = CacheKeyUtil.getSignature(context);
    // The mask drops the UI-mode type bits, so only the night value changes the key.
    int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return new UiModeKey(uiMode, signature);
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    key.updateDigest(messageDigest);
    // Appended after the wrapped key's bytes as four big-endian bytes, ByteBuffer's default order.
    messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof UiModeKey) {
      UiModeKey other = (UiModeKey) o;
      return uiMode == other.uiMode && key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return ListUtil.hash(key, uiMode);
  }
}
