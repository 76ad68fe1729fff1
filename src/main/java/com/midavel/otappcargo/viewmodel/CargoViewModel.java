/*
 * Stores the given Context and does nothing else.
 */
package com.midavel.otappcargo.viewmodel;

import android.content.Context;

public class CargoViewModel {
  Context context;

  public CargoViewModel(Context context) {
    this.context = context;
  }
}
