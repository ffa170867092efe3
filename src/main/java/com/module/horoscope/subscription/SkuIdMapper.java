/*
 * Singleton function object that maps an SbuItem to its SKU id string, throwing if the item, its
 * SkuDetails or its SKU is null.
 */
package com.module.horoscope.subscription;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Transformer;

final class SkuIdMapper extends Lambda implements Transformer {

  public static final SkuIdMapper INSTANCE = new SkuIdMapper();

  @Override
  public final Object apply(Object object) {
    SbuItem item = (SbuItem) object;
    Intrinsics.checkNotNullParameter(item, "it");
    Intrinsics.checkNotNullExpressionValue(
        item.getSkuDetails(),
        "it.skuDetails"
    );
    String sku = item.getSkuDetails().getSku();
    Intrinsics.checkNotNullExpressionValue(
        sku,
        "it.skuDetails.sku"
    );
    return sku;
  }

  SkuIdMapper() {
    // Passes arity 1 to the Kotlin Lambda base, matching the single argument of apply.
    super(1);
  }
}
