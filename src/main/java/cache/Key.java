package cache;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A cache key. Implementations feed their identity into a digest so that equal keys produce the
 * same cache file name, and must override equals and hashCode consistently with updateDigest.
 */
public interface Key {
  String STRING_CHARSET_NAME = "UTF-8";
  /**
   * A fixed charset keeps the digest bytes of string parts, and so the file names, the same on
   * every device.
   */
  Charset CHARSET = Charset.forName(STRING_CHARSET_NAME);

  /**
   * Adds all uniquely identifying information of this key to the given digest.
   */
  void updateDigest(MessageDigest messageDigest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
