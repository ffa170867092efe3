/*
 * An immutable cache key built from a model id, a signature, a width and height, and six optional
 * components that are compared only by their getId strings. equals, hashCode and toString all use
 * the same fields, and hashCode and toString cache their results in fields the first time they are
 * called. getSafeKey gives a smaller CacheKey made from just the model id and signature.
 * updateDiskCacheKey feeds the signature, then the id and dimensions, then component ids into a
 * MessageDigest in a fixed order.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

final class EngineKey implements CacheKey2 {
  private final String modelId;
  private final int width;
  private final int height;
  private final ResourceDecoder2 dataClassKey;
  private final ResourceDecoder2 classKey;
  private final ResourceTransformer optionsKey;
  private final CacheKey2 signature;
  /**
   * Created on first call to getSafeKey and reused afterwards.
   */
  private CacheKey2 safeKey;
  private final ResourceDecoder transformationKey;
  private final ResourceTranscoder sizeKey;
  private final ResourceDecoder decoderKey;
  /**
   * 0 means "not computed yet"; a key whose real hash is 0 is recomputed on every call.
   */
  private int cachedHash;
  private String stringKey;

  /**
   * Parameter and field names differ: decodeDataClassKey goes to dataClassKey,
   * decodeResourceClassKey to classKey, decodeFormatKey to sizeKey and encodeResourceClassKey to
   * decoderKey.
   */
  public EngineKey(String modelId, CacheKey2 signature, int width, int height,
                   ResourceDecoder2 decodeDataClassKey, ResourceDecoder2 decodeResourceClassKey, ResourceTransformer optionsKey,
                   ResourceDecoder transformationKey, ResourceTranscoder decodeFormatKey, ResourceDecoder encodeResourceClassKey) {
    this.modelId = modelId;
      this.signature = signature;
      this.width = width;
      this.height = height;
      this.dataClassKey = decodeDataClassKey;
      this.classKey = decodeResourceClassKey;
      this.optionsKey = optionsKey;
      this.transformationKey = transformationKey;
      this.sizeKey = decodeFormatKey;
      this.decoderKey = encodeResourceClassKey;
  }

  public CacheKey2 getSafeKey() {
    if (safeKey == null) {
      safeKey = new CacheKey(modelId, signature);
    }

    return safeKey;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    EngineKey other = (EngineKey) o;

    if (!modelId.equals(other.modelId)) {
        return false;
    }
    if (!signature.equals(other.signature)) {
        return false;
    }
    if (height != other.height) {
        return false;
    }
    if (width != other.width) {
        return false;
    }
    // The XOR is true when exactly one side is null, so a null component matches only a null. When
    // both are null the check passes and the id comparison below is skipped.
    if (optionsKey == null ^ other.optionsKey == null) {
        return false;
    }
    // Components match by id string, so two different objects that return the same getId count as
    // equal.
    if (optionsKey != null && !optionsKey.getId().equals(other.optionsKey.getId())) {
        return false;
    }
    if (dataClassKey == null ^ other.dataClassKey == null) {
        return false;
    }
    if (dataClassKey != null && !dataClassKey.getId().equals(other.dataClassKey.getId())) {
        return false;
    }
    if (classKey == null ^ other.classKey == null) {
        return false;
    }
    if (classKey != null && !classKey.getId().equals(other.classKey.getId())) {
        return false;
    }
    if (transformationKey == null ^ other.transformationKey == null) {
        return false;
    }
    if (transformationKey != null && !transformationKey.getId().equals(other.transformationKey.getId())) {
        return false;
    }
    if (sizeKey == null ^ other.sizeKey == null) {
        return false;
    }
    if (sizeKey != null && !sizeKey.getId().equals(other.sizeKey.getId())) {
        return false;
    }
    if (decoderKey == null ^ other.decoderKey == null) {
        return false;
    }
    if (decoderKey != null && !decoderKey.getId().equals(other.decoderKey.getId())) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier fold in the same field order each time; a null component adds 0, so
    // for example null dataClassKey turns that step into cachedHash = 31 * cachedHash.
    if (cachedHash == 0) {
      cachedHash = modelId.hashCode();
      cachedHash = 31 * cachedHash + signature.hashCode();
      cachedHash = 31 * cachedHash + width;
      cachedHash = 31 * cachedHash + height;
      cachedHash = 31 * cachedHash + (dataClassKey != null ? dataClassKey.getId().hashCode() : 0);
      cachedHash = 31 * cachedHash + (classKey != null ? classKey.getId().hashCode() : 0);
      cachedHash = 31 * cachedHash + (optionsKey != null ? optionsKey.getId().hashCode() : 0);
      cachedHash = 31 * cachedHash + (transformationKey != null ? transformationKey.getId().hashCode() : 0);
      cachedHash = 31 * cachedHash + (sizeKey != null ? sizeKey.getId().hashCode() : 0);
      cachedHash = 31 * cachedHash + (decoderKey != null ? decoderKey.getId().hashCode() : 0);
    }

    return cachedHash;
  }

  @Override
  public String toString() {
    if (stringKey == null) {
      // A key with width 100 and height 200 whose components are all null renders as
      // "EngineKey{id+sig+[100x200]+''+''+''+''+''+''}", with sig being the signature's toString.
      stringKey =
          "EngineKey{"
              + modelId
              + '+'
              + signature
              + "+[" + width + 'x' + height + "]+'"
              + (dataClassKey != null ? dataClassKey.getId() : "") + '\'' + '+'
              + '\'' + (classKey != null ? classKey.getId() : "") + '\'' + '+'
              + '\'' + (optionsKey != null ? optionsKey.getId() : "") + '\'' + '+'
              + '\'' + (transformationKey != null ? transformationKey.getId() : "") + '\'' + '+'
              + '\'' + (sizeKey != null ? sizeKey.getId() : "") + '\'' + '+'
              + '\'' + (decoderKey != null ? decoderKey.getId() : "") + '\'' + '}';
    }

    return stringKey;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
    // Two 4-byte ints in ByteBuffer's default big-endian order, width first; for example width 100
    // gives 00 00 00 64.
    byte[] dimensions = ByteBuffer.allocate(8).putInt(width).putInt(height).array();
    // The signature is written first and the model id second; changing this order changes every
    // digest produced.
    signature.updateDiskCacheKey(messageDigest);

    messageDigest.update(modelId.getBytes("UTF-8"));
    messageDigest.update(dimensions);
    // A null component writes zero bytes. The component ids go in as dataClassKey, classKey,
    // optionsKey, transformationKey, then decoderKey.
    messageDigest.update((dataClassKey != null ? dataClassKey.getId() : "").getBytes("UTF-8"));
    messageDigest.update((classKey != null ? classKey.getId() : "").getBytes("UTF-8"));
    messageDigest.update((optionsKey != null ? optionsKey.getId() : "").getBytes("UTF-8"));
    messageDigest.update((transformationKey != null ? transformationKey.getId() : "").getBytes(
        "UTF-8"));
    messageDigest.update((decoderKey != null ? decoderKey.getId() : "").getBytes("UTF-8"));
  }
}
