package com.module.horoscope.subscription;

import unnamed.BmlwMEL;
import unnamed.LambdaBase;
import unnamed.Transformer;

/**
 * Maps an SbuItem to its SKU id string.
 */
final class SkuIdMapper extends LambdaBase implements Transformer {

  public static final SkuIdMapper INSTANCE = new SkuIdMapper();

  @Override
  public final Object apply(Object object) {
    SbuItem item = (SbuItem) object;
    // The item, its skuDetails and the SKU are each checked under the label given, in that order.
    BmlwMEL.cILKKeA(item, "it");
    BmlwMEL.QXOrxxQ(
        item.getSkuDetails(),
        "it.skuDetails"
    );
    String sku = item.getSkuDetails().getSku();
    BmlwMEL.QXOrxxQ(
        sku,
        "it.skuDetails.sku"
    );
    return sku;
  }

  SkuIdMapper() {
    super(1);
  }
}
