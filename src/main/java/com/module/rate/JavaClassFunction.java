/*
 * A Kotlin property reference singleton for the javaClass extension, read on a RateDialog. get
 * casts its argument to RateDialog, so any other type fails with ClassCastException. RateHelper
 * uses only the instance's hash code.
 */
package com.module.rate;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

import unnamed.JavaClassKt;

final class JavaClassFunction extends PropertyReference1 {
   public static final KProperty1 INSTANCE = new JavaClassFunction();

   @Override
   public final Object get(Object value) {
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
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinPackage(JavaClassKt.class, "app_release");
   }
}
