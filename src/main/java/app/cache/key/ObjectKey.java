/*
 * Wraps a non-null object as a Key: equals and hashCode delegate to it, and the digest gets the
 * bytes of its toString.
 */
package app.cache.key;

import java.security.MessageDigest;

import util.Preconditions;
import cache.Key;

/**
 * 对象Key
 *
 */
public final class ObjectKey implements Key {
  public final Object object;

  public ObjectKey(Object object) {
    this.object = Preconditions.checkNotNull(object);
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // CHARSET comes from Key; objects whose toString texts match yield the same digest bytes even
    // when equals tells them apart.
    messageDigest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" +
        "object=" + object +
        '}';
  }
}
