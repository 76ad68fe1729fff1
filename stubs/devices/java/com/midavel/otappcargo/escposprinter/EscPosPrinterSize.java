// Stand-in for an ESC/POS printer library that cannot be had: the printer's size, as
// AsyncEscPosPrinter extends it.
package com.midavel.otappcargo.escposprinter;

public class EscPosPrinterSize {

    protected int printerDpi;
    protected float printerWidthMM;
    protected int printerNbrCharactersPerLine;

    public EscPosPrinterSize(int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine) {
        this.printerDpi = printerDpi;
        this.printerWidthMM = printerWidthMM;
        this.printerNbrCharactersPerLine = printerNbrCharactersPerLine;
    }

    public int getPrinterDpi() {
        return printerDpi;
    }

    public float getPrinterWidthMM() {
        return printerWidthMM;
    }

    public int getPrinterNbrCharactersPerLine() {
        return printerNbrCharactersPerLine;
    }
}
