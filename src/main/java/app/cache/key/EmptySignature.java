/*
 * A single shared Key that adds nothing to a digest, so including it leaves the computed hash
 * unchanged.
 */
package app.cache.key;

import java.security.MessageDigest;

import cache.Key;

/**
 * 空的 签名
 *
 */
public final class EmptySignature implements Key {
  public static final EmptySignature INSTANCE = new EmptySignature();

  public static EmptySignature getInstance() {
    return INSTANCE;
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
