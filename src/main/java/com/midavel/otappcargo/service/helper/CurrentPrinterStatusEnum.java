package com.midavel.otappcargo.service.helper;

/**
 * The states reported by the built-in printer's getCurrentPrinterStatus(), by code.
 */
public enum CurrentPrinterStatusEnum {
    PRINTER_STATUS_OK(0),
    PRINTER_STATUS_NO_PAPER(1),
    PRINTER_STATUS_NO_REACTION(2),
    PRINTER_STATUS_GET_FAILE(3),
    PRINTER_STATUS_LOW_POWER(4);

    private final int code;

    CurrentPrinterStatusEnum(int code) {
        this.code = code;
    }

    // A code outside the list means the status could not be read, so it maps to
    // PRINTER_STATUS_GET_FAILE; the result is never null.
    public static CurrentPrinterStatusEnum fromCode(int code) {
        for (CurrentPrinterStatusEnum status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return PRINTER_STATUS_GET_FAILE;
    }
}
