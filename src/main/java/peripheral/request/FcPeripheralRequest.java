/*
 * Pairs a peripheral with a request type and defines equality on both, so requests work as map
 * keys or set elements.
 */
package peripheral.request;

import com.pritezo.melritec.sdk.v2.model.special.FcPeripheral;

public final class FcPeripheralRequest {

    public final FcPeripheral peripheral;
    public final int requestType;

    public FcPeripheralRequest(FcPeripheral peripheral, int requestType) {
        this.peripheral = peripheral;
        this.requestType = requestType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FcPeripheralRequest)) return false;
        FcPeripheralRequest that = (FcPeripheralRequest) o;
        // Peripherals are compared by reference, so two distinct but equal peripheral objects make
        // unequal requests.
        return peripheral == that.peripheral && requestType == that.requestType;
    }

    @Override
    public final int hashCode() {
        // A null peripheral makes hashCode throw NullPointerException.
        int result = peripheral.hashCode();
        result = 31 * result + Integer.hashCode(requestType);
        return result;
    }

    @Override
    public final String toString() {
        return "FcPeripheralRequest(peripheral=" + this.peripheral + ", requestType=" + this.requestType + ')';
    }
}
