package com.zensavo.intelligentsignin.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the USB label printer, a device: attach() puts a printer with one of the vendor /
 * product ids that PrinterUtil looks for on the USB bus (one interface, a bulk OUT and a bulk IN
 * endpoint), with the app's permission granted. Connection, a shadow of UsbDeviceConnection that a
 * test registers with @Config(shadows = UsbPrinterStandIn.Connection.class), records every byte
 * sent with bulkTransfer and answers the status controlTransfer with the status byte that
 * answerStatus set (0x00, no error, from attach()), so a run can read the label that was printed:
 * its commands and the PCX graphics they download.
 */
public final class UsbPrinterStandIn {

    public static final int VENDOR_ID = 1137;
    public static final int PRODUCT_ID = 360;

    private static final ByteArrayOutputStream sReceived = new ByteArrayOutputStream();
    private static volatile byte sStatus;

    private UsbPrinterStandIn() {
    }

    /** Plugs the printer in, with nothing received yet. */
    public static UsbDevice attach() {
        clear();
        answerStatus(0x00);
        UsbEndpoint out = endpoint(0x01);
        UsbEndpoint in = endpoint(0x81);
        UsbInterface usbInterface = ReflectionHelpers.callConstructor(UsbInterface.class,
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "printer"),
                ClassParameter.from(int.class, UsbConstants.USB_CLASS_PRINTER), ClassParameter.from(int.class, 1), ClassParameter.from(int.class, 2));
        ReflectionHelpers.callInstanceMethod(usbInterface, "setEndpoints", ClassParameter.from(Parcelable[].class, new Parcelable[]{out, in}));
        UsbConfiguration configuration = ReflectionHelpers.callConstructor(UsbConfiguration.class,
                ClassParameter.from(int.class, 1), ClassParameter.from(String.class, "label"), ClassParameter.from(int.class, 0xC0), ClassParameter.from(int.class, 50));
        ReflectionHelpers.callInstanceMethod(configuration, "setInterfaces", ClassParameter.from(Parcelable[].class, new Parcelable[]{usbInterface}));
        try {
            Object builder = ReflectionHelpers.callConstructor(Class.forName("android.hardware.usb.UsbDevice$Builder"),
                    ClassParameter.from(String.class, "/dev/bus/usb/001/002"), ClassParameter.from(int.class, VENDOR_ID),
                    ClassParameter.from(int.class, PRODUCT_ID), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                    ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "Label printer"),
                    ClassParameter.from(String.class, "Label printer"), ClassParameter.from(String.class, "1.0"),
                    ClassParameter.from(UsbConfiguration[].class, new UsbConfiguration[]{configuration}),
                    ClassParameter.from(String.class, "0001"), ClassParameter.from(boolean.class, false),
                    ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                    ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false));
            Class<?> serialReader = Class.forName("android.hardware.usb.IUsbSerialReader");
            UsbDevice device = ReflectionHelpers.callInstanceMethod(builder, "build", ClassParameter.from(serialReader,
                    ReflectionHelpers.callConstructor(Class.forName("android.hardware.usb.IUsbSerialReader$Default"))));
            UsbManager manager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
            shadowOf(manager).addOrUpdateUsbDevice(device, true);
            return device;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static UsbEndpoint endpoint(int address) {
        return ReflectionHelpers.callConstructor(UsbEndpoint.class, ClassParameter.from(int.class, address),
                ClassParameter.from(int.class, UsbConstants.USB_ENDPOINT_XFER_BULK), ClassParameter.from(int.class, 512),
                ClassParameter.from(int.class, 0));
    }

    /** Everything sent to the printer since attach() or clear(). */
    public static byte[] received() {
        synchronized (sReceived) {
            return sReceived.toByteArray();
        }
    }

    /** The status byte the printer answers from now on, such as 0x04 while it prints. */
    public static void answerStatus(int status) {
        sStatus = (byte) status;
    }

    public static void clear() {
        synchronized (sReceived) {
            sReceived.reset();
        }
    }

    @Implements(UsbDeviceConnection.class)
    public static class Connection extends ShadowUsbDeviceConnection {

        @Implementation
        @Override
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            return bulkTransfer(endpoint, buffer, 0, length, timeout);
        }

        @Implementation
        @Override
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            synchronized (sReceived) {
                sReceived.write(buffer, offset, length);
            }
            return length;
        }

        /** The status request: byte 0 is the status that answerStatus set. */
        @Implementation
        @Override
        protected int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length, int timeout) {
            if (buffer != null && length > 0) {
                buffer[0] = sStatus;
            }
            return length;
        }
    }
}
