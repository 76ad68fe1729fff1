// Stand-in for an ESC/POS printer library that cannot be had: finds the paired Bluetooth printer.
// The printer itself is a plain device stand-in: what each send() delivers is kept in `sent`.
package com.midavel.otappcargo.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothAdapter;

import com.midavel.otappcargo.escposprinter.connection.DeviceConnection;
import com.midavel.otappcargo.escposprinter.exceptions.EscPosConnectionException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BluetoothPrintersConnections {

    /** Everything the Bluetooth printers received, one entry a send(), as text. */
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<>());

    /** A connection to the first bonded device (the stand-in printer), or null when none is bonded. */
    public static BluetoothPrinter selectFirstPaired() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || adapter.getBondedDevices().isEmpty()) {
            return null;
        }
        return new BluetoothPrinter(adapter);
    }

    public static class BluetoothPrinter extends DeviceConnection {

        private final BluetoothAdapter adapter;
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        private boolean connected;

        BluetoothPrinter(BluetoothAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void connect() throws EscPosConnectionException {
            if (!adapter.isEnabled()) {
                throw new EscPosConnectionException("Bluetooth is off");
            }
            connected = true;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public void write(byte[] bytes) {
            buffer.write(bytes, 0, bytes.length);
        }

        @Override
        public void send() throws EscPosConnectionException {
            if (!connected) {
                throw new EscPosConnectionException("Not connected");
            }
            sent.add(new String(buffer.toByteArray(), StandardCharsets.UTF_8));
            buffer.reset();
        }

        @Override
        public void disconnect() {
            connected = false;
        }
    }
}
