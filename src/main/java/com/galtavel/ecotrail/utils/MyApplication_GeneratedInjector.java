/*
 * Declares the single member-injection method that SingletonC implements; it takes the
 * MyApplication instance to inject.
 */
package com.galtavel.ecotrail.utils;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
