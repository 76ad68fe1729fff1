// Stand-in for the label printer SDK's PrinterModel (com.brother.sdk.lmprinter): the one model
// the app names, looked up with valueOf.
package com.brother.sdk.lmprinter;

public enum PrinterModel { QL_820NWB }
