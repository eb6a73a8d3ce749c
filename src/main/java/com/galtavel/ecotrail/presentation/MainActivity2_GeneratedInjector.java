/*
 * Declares one method for injecting dependencies into a MainActivity2 instance.
 */
package com.galtavel.ecotrail.presentation;

public interface MainActivity2_GeneratedInjector {
  void injectMainActivity2(MainActivity2 mainActivity2);
}
