// Stands in for the AIDL interface of the built-in printer service on mobiwire devices
// (package com.sagereal.CsPrinter). The app only turns the service's binder into this interface
// and calls nothing on it, so it declares no methods.
package com.sagereal.printer;

interface PrinterInterface {
}
