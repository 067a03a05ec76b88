package com.talnovia;

public final class R {

  public static final class string {

    private string() {
    }

    public static final int app_name = 0x7f0e001d;
  }

  public static final class xml {

    private xml() {
    }

    public static final int device_filter = 0x7f110000;
  }

  private R() {
  }
}
