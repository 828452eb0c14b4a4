/*
 * Declares an empty public class whose only member is a no-argument constructor.
 */
package com.fintech.peday;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
