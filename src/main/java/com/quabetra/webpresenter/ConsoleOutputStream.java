package com.quabetra.webpresenter;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * Sends what is printed to System.out to the Android log, one log entry per line.
 */
public class ConsoleOutputStream extends OutputStream {
    final Context context;
    private final ByteArrayOutputStream line = new ByteArrayOutputStream();

    public ConsoleOutputStream(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void write(int b) {
        if (b == '\n') {
            Log.i("**********WebPresenter", line.toString());
            line.reset();
        } else {
            line.write(b);
        }
    }
}
