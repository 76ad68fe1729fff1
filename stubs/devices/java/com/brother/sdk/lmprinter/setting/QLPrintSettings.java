// Stand-in for the label printer SDK's QLPrintSettings (com.brother.sdk.lmprinter.setting): the
// app only declares a field of this type.
package com.brother.sdk.lmprinter.setting;

public class QLPrintSettings {
}
