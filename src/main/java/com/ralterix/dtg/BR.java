/*
 * Integer ids, one per bindable property name, for data binding; InnerBrLookup in
 * DataBinderMapperImpl maps each number back to the same name, with 0 as _all.
 */
package com.ralterix.dtg;

public class BR {
  public static final int _all = 0;

  public static final int autoLogin = 1;

  public static final int dayInfo = 2;

  public static final int downloadHistory = 3;

  public static final int etasId = 4;

  public static final int etasPw = 5;

  public static final int fragment = 6;

  public static final int loginActivity = 7;

  public static final int risk = 8;

  public static final int tripFile = 9;

  public static final int uploadHistory = 10;

  public static final int viewModel = 11;
}
