package com.module.rate;

import unnamed.JavaClassKt;
import unnamed.PropertyReferenceBase;
import unnamed.ReflectionSupport;
import unnamed.TaggedMarker;
import unnamed.ValueTransform;

/**
 * Property reference named javaClass; INSTANCE is the single object whose hashCode RateHelper
 * keeps.
 */
final class JavaClassFunction extends PropertyReferenceBase {
   public static final ValueTransform INSTANCE = new JavaClassFunction();

   @Override
   public final Object convert(Object value) {
      // Values that are not a RateDialog throw ClassCastException here.
      return (Object)JavaClassKt.javaClass((RateDialog)value);
   }

   @Override
   public final String getName() {
      return "javaClass";
   }

   @Override
   public final String getSignature() {
      return "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;";
   }

   @Override
   public final TaggedMarker getMarker() {
      return ReflectionSupport.getOrCreatePackage(JavaClassKt.class, "app_release");
   }
}
