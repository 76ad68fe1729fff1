// Stand-in for an ESC/POS printer library that cannot be had: the checked exception thrown when
// the printer cannot be reached.
package com.midavel.otappcargo.escposprinter.exceptions;

public class EscPosConnectionException extends Exception {

    public EscPosConnectionException(String message) {
        super(message);
    }
}
