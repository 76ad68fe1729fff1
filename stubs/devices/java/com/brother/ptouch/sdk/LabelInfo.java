// Stand-in for the label printer SDK's LabelInfo (com.brother.ptouch.sdk): the one QL label size
// the app names.
package com.brother.ptouch.sdk;

public class LabelInfo {

    public enum QL700 { W29H90 }
}
