// Stand-in for an ESC/POS printer library that cannot be had: a connection to a printer. Bytes
// written are buffered until send().
package com.midavel.otappcargo.escposprinter.connection;

import com.midavel.otappcargo.escposprinter.exceptions.EscPosConnectionException;

public abstract class DeviceConnection {

    public abstract void connect() throws EscPosConnectionException;

    public abstract boolean isConnected();

    public abstract void write(byte[] bytes);

    public abstract void send() throws EscPosConnectionException;

    public abstract void disconnect();
}
